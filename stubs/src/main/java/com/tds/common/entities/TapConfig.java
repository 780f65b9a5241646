/* Stand-in for TapSDK's TapConfig: the game's client id, token, server and region for TapBootstrap. */
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {
    public final Context context;
    public final String clientId;
    public final String clientToken;
    public final String serverUrl;
    public final int regionType;

    private TapConfig(Builder b) {
        context = b.context;
        clientId = b.clientId;
        clientToken = b.clientToken;
        serverUrl = b.serverUrl;
        regionType = b.regionType;
    }

    public static class Builder {
        private Context context;
        private String clientId;
        private String clientToken;
        private String serverUrl;
        private int regionType;

        public Builder withAppContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public TapConfig build() {
            return new TapConfig(this);
        }
    }
}
