package com.brarofen.mariosdk.plugin.api.model.model.result;

/** The end of a profile edit on the user-info page. */
public class UserInfoSettingResult {
}
