/* Stand-in for the WeChat opensdk's ConstantsAPI: command types. */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
