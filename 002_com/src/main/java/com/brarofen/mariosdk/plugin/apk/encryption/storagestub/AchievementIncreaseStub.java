/*
 * Connects the BaseSerializableStorageStub operations to the increase-list accessors in
 * MarioAppsPreferences. Each value is keyed by uid, and the data arrives already encrypted from
 * EncryptionStorage.
 */
package com.brarofen.mariosdk.plugin.apk.encryption.storagestub;

import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;

public class AchievementIncreaseStub implements BaseSerializableStorageStub {

	@Override
	public void saveData(String uid, String data) {
		MarioAppsPreferences.setIncreaseList(uid, data);
	}

	@Override
	public String getData(String uid) {
		return MarioAppsPreferences.getIncreaseList(uid);
	}

	@Override
	public void clearData(String uid) {
		MarioAppsPreferences.clearIncreaseList(uid);
	}

}
