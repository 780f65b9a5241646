/* Stand-in for the WeChat opensdk's BaseReq: a request to the WeChat app. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
