/*
 * Builds a POST request that creates one or more messages. setMessages turns each PushMessageModel
 * into a JSON object with four fields, and setContentParams later adds the collected objects as
 * one JSON array under the messages key, after the base params. setMessages must have been given a
 * non-empty list before setContentParams runs, or the request fails with IllegalStateException.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.model.PushMessageModel;
import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendPushMsgBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/message/p2p/create";
    private static final String MSG = "messages";
    private static final String MSG_CONTENT = "messageContent";
    private static final String SYS_CONTENT = "systemContent";
    private static final String DEST = "destinationId";
    private static final String TIME_TO_LIVE = "timeToLive";

    /**
     * JSON form of the last list passed to setMessages; null until that setter is called.
     */
    private List<JSONObject> messages;

    public SendPushMsgBuilder() {
        setMethod(Method.POST);
    }

    public SendPushMsgBuilder setMessages(List<PushMessageModel> msgs) {
        // Each call replaces, rather than appends to, any earlier list; a null argument throws
        // NullPointerException in the for-each loop.
        messages = new ArrayList<JSONObject>();
        for (PushMessageModel msgModel : msgs) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(MSG_CONTENT, msgModel.getMessageContent());
            map.put(SYS_CONTENT, msgModel.getSystemContent());
            map.put(DEST, msgModel.getDestinationId());
            map.put(TIME_TO_LIVE, msgModel.getTimeToLive());
            JSONObject json = new JSONObject(map);
            messages.add(json);
        }
        return this;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
        super.setContentParams(params);
        // An empty list is accepted by setMessages and only rejected here, when the params are
        // filled.
        if (messages == null || messages.size() <= 0) {
            throw new IllegalStateException("Must set msg list");
        }
        params.put(MSG, new JSONArray(messages));
    }


}
