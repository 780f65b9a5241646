/*
 * Builds a POST request that sets a topic on a group, carrying a group id, text content and a list
 * of picture keys. Each setter stores one part. setContentParams adds all three after the base
 * params without checking whether any of them was set.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetTopicRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/game/ff/group/topic/set";

    private static final String PICTURES = "pictures";
    private static final String KEY = "key";

    private static final String GROUP_ID = "groupId";
    private static final String CONTENT = "content";

    /**
     * Each element is an object holding a single key field, built by setPictures.
     */
    private List<JSONObject> pictures;
    private String groupId;
    private String content;

    public SetTopicRequestBuilder() {
        setMethod(Method.POST);
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    public SetTopicRequestBuilder setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetTopicRequestBuilder setPictures(List<String> pictures) {
        // Replaces earlier pictures; for keys a and b the stored list becomes [{key: a}, {key:
        // b}].
        this.pictures = new ArrayList<JSONObject>();
        for (String key : pictures) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(KEY, key);
            JSONObject json = new JSONObject(map);
            this.pictures.add(json);
        }
        return this;
    }

    public SetTopicRequestBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
        super.setContentParams(params);
        // Pictures go in as a JSONArray, while groupId and content are added as plain values.
        params.put(PICTURES, new JSONArray(this.pictures));
        params.put(GROUP_ID, this.groupId);
        params.put(CONTENT, this.content);
    }
}
