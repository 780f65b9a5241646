/*
 * Sends save, read and clear for one uid to the reveal-list accessors of MarioAppsPreferences.
 * EncryptionStorage uses this stub as one of its storage backends.
 */
package com.brarofen.mariosdk.plugin.apk.encryption.storagestub;

import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;

public class AchievementRevealStub implements BaseSerializableStorageStub {

	@Override
	public void saveData(String uid, String data) {
		MarioAppsPreferences.setRevealList(uid, data);
	}

	@Override
	public String getData(String uid) {
		return MarioAppsPreferences.getRevealList(uid);
	}

	@Override
	public void clearData(String uid) {
		MarioAppsPreferences.clearRevealList(uid);
	}

}
