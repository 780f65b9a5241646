/* Stand-in for QuickSDK's AppConfig: the product the SDK was initialised with (Sdk.init). */
package com.quicksdk.utility;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private String productCode = "";

    public static AppConfig getInstance() {
        return instance;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
