/*
 * Sends save, read and clear for one uid to the score-list accessors of MarioAppsPreferences.
 * EncryptionStorage uses this stub as one of its storage backends.
 */
package com.brarofen.mariosdk.plugin.apk.encryption.storagestub;

import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;

public class SubmitScoreStub implements BaseSerializableStorageStub {

	@Override
	public void saveData(String uid, String data) {
		MarioAppsPreferences.setScoreList(uid, data);
	}
	
	@Override
	public String getData(String uid) {
		return MarioAppsPreferences.getScoreList(uid);
	}

	@Override
	public void clearData(String uid) {
		MarioAppsPreferences.clearScoreList(uid);
	}

}
