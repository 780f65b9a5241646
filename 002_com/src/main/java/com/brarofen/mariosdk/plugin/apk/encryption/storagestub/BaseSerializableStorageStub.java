/*
 * Backend contract: save, read and clear one string per uid.
 */
package com.brarofen.mariosdk.plugin.apk.encryption.storagestub;

public interface BaseSerializableStorageStub {

	public void saveData(String uid, String data);
	
	public String getData(String uid);
	
	public void clearData(String uid);
	
}
