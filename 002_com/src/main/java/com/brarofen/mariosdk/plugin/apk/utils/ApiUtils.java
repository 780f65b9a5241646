package com.brarofen.mariosdk.plugin.apk.utils;

import com.brarofen.mariosdk.plugin.api.model.model.AccountType;
import com.brarofen.mariosdk.plugin.api.model.model.InviteeHistory;
import com.brarofen.mariosdk.plugin.api.model.model.InviterHistory;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

/**
 * Builds the public API's result objects.
 */
public class ApiUtils {

    private ApiUtils() {
    }

    public static WandouGamesError genWandouGamesError(WandouGamesError.ErrorType type, String message) {
        return new WandouGamesError(type, message);
    }

    public static InviteeHistory genInviteeHistory(AccountType type, String id, String photo, String name) {
        return new InviteeHistory(type, id, photo, name);
    }

    public static InviterHistory genInviterHistory(AccountType type, String id, String photo, String name) {
        return new InviterHistory(type, id, photo, name);
    }
}
