/*
 * Builds the base invitation request model, passing true for every flag of both the mobile-account
 * and WdjAccount option objects.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import com.brarofen.mariosdk.plugin.apk.model.BaseRequestProfileModel;
import com.brarofen.mariosdk.plugin.apk.model.RequestInvitationModel;

public class UserProfileUtils {
    public static RequestInvitationModel genBaseRequestInvitationModel() {
        RequestInvitationModel requestInvitationModel = new RequestInvitationModel();
        requestInvitationModel.setMobileAccountOptions(new BaseRequestProfileModel.MobileAccountOptions(true, true, true));
        requestInvitationModel.setWdjAccountOptions(new BaseRequestProfileModel.WdjAccountOptions(true, true));
        return requestInvitationModel;
    }
}
