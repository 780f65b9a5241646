/* Stand-in for UnionPay's UPSEInfoResp: its error names. */
package com.unionpay;

public class UPSEInfoResp {
    public static final String ERROR_TIMEOUT = "timeout";
}
