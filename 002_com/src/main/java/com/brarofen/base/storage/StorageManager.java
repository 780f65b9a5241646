package com.brarofen.base.storage;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/** The device's mounted external storage directories. */
public class StorageManager {

  private static final StorageManager INSTANCE = new StorageManager();

  private StorageManager() {
  }

  public static StorageManager getInstance() {
    return INSTANCE;
  }

  public List<String> getExternalStorageDirectories() {
    List<String> dirs = new ArrayList<String>();
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      dirs.add(Environment.getExternalStorageDirectory().getPath());
    }
    return dirs;
  }
}
