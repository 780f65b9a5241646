/*
 * Builds a POST request that updates the status of messages. setMessageStatus converts each
 * MessageStatusModel into a JSON object holding its mid plus its old and new statuses.
 * setContentParams then adds the collected objects as a JSON array under messages, after the base
 * params.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.api.model.model.MessageStatusModel;
import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetMsgStatusRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/message/status/set";

    private static final String MESSAGES = "messages";
    private static final String OLD_STATUS = "oldStatus";
    private static final String NEW_STATUS = "newStatus";
    private static final String MID = "mid";

    /**
     * Filled only by setMessageStatus; each object has the keys mid, oldStatus and newStatus.
     */
    private List<JSONObject> messages;

    public SetMsgStatusRequestBuilder() {
        setMethod(Method.POST);
    }

    public SetMsgStatusRequestBuilder setMessageStatus(List<MessageStatusModel> msgs) {
        // Each call discards the previous list rather than adding to it.
        messages = new ArrayList<JSONObject>();
        for (MessageStatusModel msgModel : msgs) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(MID, msgModel.getMid());
            // Statuses are sent through toString, so their string form is what goes into the JSON
            // object.
            map.put(OLD_STATUS, msgModel.getOldStatus().toString());
            map.put(NEW_STATUS, msgModel.getNewStatus().toString());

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
        params.put(MESSAGES, new JSONArray(messages));
    }


}
