/*
 * Keeps a per-user list of T in a pluggable stub: the list goes to JSON with Gson, is encrypted
 * with DesUtils, and is stored as one string keyed by uid. Reads run the same steps in reverse
 * (stub string, decrypt, parse). The uid is taken once when the object is built. Every public
 * method is synchronized on the instance, so a read-clear-write sequence in one call is not
 * interleaved with another call on the same object.
 */
package com.brarofen.mariosdk.plugin.apk.encryption;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.encryption.storagestub.BaseSerializableStorageStub;
import com.brarofen.mariosdk.plugin.apk.utils.DesUtils;

import java.util.List;

public class EncryptionStorage<T> {
	
	/**
	 * Fallback key used when AccountStorage has no uid, so data can still be stored without a
	 * logged-in account.
	 */
	private static final String DEFAULT_UID = "-1";
	private static final Gson gson = new Gson();

	private DesUtils des;
	private String uid;
	private TypeToken<List<T>> listTypeToken;
	private BaseSerializableStorageStub storageStub;

	public EncryptionStorage(String encryPass, BaseSerializableStorageStub stub, TypeToken<List<T>> typeToken) {
		storageStub = stub;
		listTypeToken = typeToken;
		des = new DesUtils(encryPass);
		// The uid is fixed here, so after an account change this instance keeps reading and
		// writing under the old key.
		uid = AccountStorage.getWDJUid() == null ? DEFAULT_UID : AccountStorage.getWDJUid();
	}

	/**
	 * Returns null when nothing is stored, because unserializeTarget maps an empty string to null.
	 */
	public synchronized List<T> getAndClearData() {
		String data = getStorageDatas();
		storageStub.clearData(uid);
		return unserializeTarget(data);
	}

	/**
	 * Appends rather than replaces: if [a,b] is stored and target is [c], then [a,b,c] is written
	 * back. When stored data exists, target must be non-null, since addAll is called with it.
	 */
	public synchronized void saveData(List<T> target) {
		String data = getStorageDatas();
		storageStub.clearData(uid);
		
		// With nothing stored, an empty or null target serializes to null, so storageDatas writes
		// nothing and the key stays cleared.
		if (TextUtils.isEmpty(data)) {
			storageDatas(serializeTarget(target));
		}else {
			List<T> extiseTarget = unserializeTarget(data);
			extiseTarget.addAll(target);
			storageDatas(serializeTarget(extiseTarget));
		}
	}

	public synchronized void clearDatas() {
		storageStub.clearData(uid);
	}

	public synchronized List<T> getDatas() {
		return unserializeTarget(getStorageDatas());
	}

	private String parseDataToSecret(String storageDatas) {
		if (TextUtils.isEmpty(storageDatas)) {
			return null;
		}
		return des.encryptStr(storageDatas);
	}

	private String parseSecretToData(String storageSercet) {
		if (TextUtils.isEmpty(storageSercet)) {
			return null;
		}
		return des.decryptStr(storageSercet);
	}

	/**
	 * A null or empty list gives null instead of "[]", so saving an empty list leaves storage
	 * empty.
	 */
	private String serializeTarget(List<T> target) {
		if (target == null || target.size() < 1) {
			return null;
		}
		// The TypeToken carries the full generic list type, which Gson needs because T is erased
		// at runtime.
		return gson.toJson(target, listTypeToken.getType());
	}

	private List<T> unserializeTarget(String datas) {
		if (TextUtils.isEmpty(datas)) {
			return null;
		}
		return gson.fromJson(datas, listTypeToken.getType());
	}

	private void storageDatas(String strToStorage) {
		if (TextUtils.isEmpty(strToStorage)) {
			return;
		}
		storageStub.saveData(uid, parseDataToSecret(strToStorage));
	}

	private String getStorageDatas() {
		return parseSecretToData(storageStub.getData(uid));
	}

}
