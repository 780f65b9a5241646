/*
 * Sends a crash log left on external storage to the reporting helper when the log is newer than
 * the last reported crash. reportCrashLog compares the file's modification time with a saved
 * timestamp, reports the contents, then renames the file to a second name so a later crash can
 * reuse the first name. The directory helpers return null when storage is not mounted or the
 * folder cannot be created.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;

import java.io.File;

public class CrashLogUtils {

    private static final String CRASH_FILENAME = "jar_crash_log.txt";
    private static final String OLD_CRASH_FILENAME = "sdk_crash_log.txt";
    private static final String ROOT_DIR = "wandoujia_paysdk";

    private CrashLogUtils() {
    }

    /**
     * Checks again that the root path exists or can be created; returns null when there is no root
     * path or when creation fails.
     */
    private static String getExternalContentDirectory() {
        String rootDir = getRootDirectory();
        if (!TextUtils.isEmpty(rootDir)) {
            File contentFile = new File(rootDir);
            if (!contentFile.exists() && !contentFile.mkdirs()) {
                return null;
            }
            return rootDir;
        } else {
            return null;
        }
    }

    /**
     * Builds the storage folder path, ending with a slash so file names can be appended directly,
     * and creates the folder if it is absent.
     */
    private static String getRootDirectory() {
        // A failure while reading the storage state is handled the same way as an unmounted card.
        try {
            // not exists SDCard
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String rootDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + ROOT_DIR + "/";

        File file = new File(rootDir);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }

        return rootDir;
    }

    public static void reportCrashLog() {
        String fileName = getExternalContentDirectory() + CRASH_FILENAME;
        File crashFile = new File(fileName);
        if (crashFile.exists()) {
            long fileTime = crashFile.lastModified();
            // Only a log written after the saved time is sent; for example, modification time 2000
            // against a saved 1500 is reported, while 1500 against 2000 is skipped.
            if (fileTime > MarioAppsPreferences.getLastCrashTime()) {
                byte[] fileContent = FileUtils.readFile(fileName);
                if (fileContent != null) {
                    String content = new String(FileUtils.readFile(fileName));
                    LogHelper.reportCrashLog(content);
                    MarioAppsPreferences.saveLastCrashTime();
                    // Any earlier copy under the second name is deleted first, so the rename
                    // target is free; failures here are ignored because the report has already
                    // been sent.
                    try {
                        String newFileName = getExternalContentDirectory()
                                + OLD_CRASH_FILENAME;
                        File newFile = new File(newFileName);
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        crashFile.renameTo(new File(newFileName));
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
    }

}
