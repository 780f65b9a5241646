/*
 * A NetWorkStub that builds a map of contacts from the app's content resolver through
 * ContactUtils, rather than asking a server.
 */
package com.brarofen.mariosdk.plugin.apk.storage.networkstub;

import com.brarofen.contacts.model.ContactPair;
import com.brarofen.contacts.utils.ContactUtils;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.model.config.BaseCacheConfig;

import java.util.Map;

public class ContactsMd5NetworkStub implements
        NetWorkStub<Map<String, ContactPair>, BaseCacheConfig> {
    public ContactsMd5NetworkStub() {
    }

    @Override
    public Map<String, ContactPair> getData(BaseCacheConfig param) {
        // The config is ignored, so every param yields the same map; params differ only in the
        // cache key built from them.
        return ContactUtils.getAllMd5ContactsMap(WandouGamesPlugin.getAppContext()
                        .getContentResolver());
    }

}
