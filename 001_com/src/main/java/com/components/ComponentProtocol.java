package com.components;

import org.json.JSONObject;

/**
 * The way back to the native game side: a component hands it an event name and its parameters.
 */
public interface ComponentProtocol {
    void SendMessageToCpp(String method, JSONObject params);
}
