package com.brarofen.mariosdk.plugin.apk.net.request;

import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.net.base.request.BaseHttpRequestBuilder;

/**
 * The request builder for uploading contacts.<br>
 * Signature method: <code>http post</code>
 * <br>
 * <br>
 * <p/>
 * <span class=strong>Note:</span> Contacts list is put as parameter named <code>contacts</code>.
 */
public class UploadContactsListRequestBuilder extends BaseHttpRequestBuilder {

    private static final String URL = "https://portal-api.example/api/v1/contact";
    private static final String PARAM_CONTACTS = "contacts";
    private static final String PARAM_FROM = "from";
    private static final String PARAM_TELEPHONE = "telephone";
    private static final String FROM_SDK = "sdk";

    private String contactsList;
    private String telephone;

    public UploadContactsListRequestBuilder() {
        setAttachDefaultCookie(true);
        setMethod(Method.POST);
    }

    /**
     * Sets the formatted contacts list.
     *
     * @param contactsList The formatted contacts list.
     * @return Request builder for method chaining.
     */
    public UploadContactsListRequestBuilder setContactsList(String contactsList) {
        this.contactsList = contactsList;
        return this;
    }

    /**
     * Optional. A null or empty telephone is left out of the request.
     */
    public UploadContactsListRequestBuilder setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    /**
     * Final, so subclasses cannot change the parameter set. contacts is required, from is always
     * "sdk", and telephone is added only when non-empty. An empty contacts string passes the
     * check; only null is refused.
     */
    @Override
    protected final void setParams(Params params) {
        super.setParams(params);
        if (contactsList == null) {
            throw new IllegalStateException("Must set contacts list");
        }
        params.put(PARAM_CONTACTS, contactsList);
        params.put(PARAM_FROM, FROM_SDK);
        if (!TextUtils.isEmpty(telephone)) {
            params.put(PARAM_TELEPHONE, telephone);
        }
    }

}
