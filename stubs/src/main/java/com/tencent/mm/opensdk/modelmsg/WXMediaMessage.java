/* Stand-in for the WeChat opensdk's WXMediaMessage: what is shared, with its thumbnail. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public Object mediaObject;
    public byte[] thumbData;
}
