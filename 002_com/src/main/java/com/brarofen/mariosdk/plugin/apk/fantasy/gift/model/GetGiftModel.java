/*
 * Holds the data, error and cdkey strings read from a JSON response object.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.model;

import org.json.JSONObject;

public class GetGiftModel {

    private String data;
    private String error;
    private String cdkey;

    /**
     * A null object leaves all three fields null. A key that is missing or holds JSON null also
     * leaves its field null, rather than an empty string or the text "null".
     */
    public GetGiftModel(JSONObject c) {
        if(c != null){
            if (!c.isNull("data")) {
                data = c.optString("data");
            }
            if (!c.isNull("error")) {
                error = c.optString("error");
            }
            if (!c.isNull("cdkey")) {
                cdkey = c.optString("cdkey");
            }
        }
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getCdkey() {
        return cdkey;
    }
}
