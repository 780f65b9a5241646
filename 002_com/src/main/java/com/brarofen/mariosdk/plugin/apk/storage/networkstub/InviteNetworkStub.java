/*
 * A NetWorkStub that fetches one page of invitations from SDKServerHelper, using the index and
 * size taken from the InviteConfig.
 */
package com.brarofen.mariosdk.plugin.apk.storage.networkstub;

import com.brarofen.mariosdk.plugin.apk.model.InvitationsModel;
import com.brarofen.mariosdk.plugin.apk.model.config.InviteConfig;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

public class InviteNetworkStub implements NetWorkStub<InvitationsModel, InviteConfig> {
    public InviteNetworkStub() {
    }

    @Override
    public InvitationsModel getData(InviteConfig inviteConfig) {
        // A null config, index or size yields null, which MarioStorage treats as no data and does
        // not cache.
        if (inviteConfig != null && inviteConfig.getIndex() != null && inviteConfig.getSize() != null) {
            return SDKServerHelper.getInvitations(inviteConfig.getIndex(), inviteConfig.getSize());
        }
        return null;
    }
}
