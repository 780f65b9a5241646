/*
 * Callbacks that pass on login JSON data and named procedure calls with JSON payloads.
 */
package com.elvania.taptapchat;

import org.json.JSONObject;

public interface TapChatCallBack {
    void tapChatLoginHelper(JSONObject jsonData);
    void dispatchMessageToProxyHelper(final String procedureName,final JSONObject jsonData);
}
