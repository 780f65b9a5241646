package com.brarofen.mariosdk.plugin.apk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Private app files holding one serialized object each (the caches, cloud saves), and plain file
 * helpers.
 */
public class FileUtils {

    protected FileUtils() {
    }

    /**
     * Returns the object stored in the private file, or null when it can't be read.
     */
    public static Object readPrivateFile(Context context, String fileName) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(fileName));
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Stores a Serializable object in the private file, replacing what was there.
     */
    public static void writePrivateFile(Context context, String fileName, Object object) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public static boolean checkPrivateExist(Context context, String fileName) {
        return context.getFileStreamPath(fileName).exists();
    }

    /**
     * Deletes every private file whose name starts with subName, except those that start with one
     * of exceptSubNames.
     */
    public static void deletePrivateFileWithSubName(Context context, String subName, String... exceptSubNames) {
        for (String name : context.fileList()) {
            if (hasSubName(name, subName, exceptSubNames)) {
                context.deleteFile(name);
            }
        }
    }

    public static long getPrivateFileNumWithSubName(Context context, String subName, String... exceptSubNames) {
        long count = 0;
        for (String name : context.fileList()) {
            if (hasSubName(name, subName, exceptSubNames)) {
                count++;
            }
        }
        return count;
    }

    private static boolean hasSubName(String name, String subName, String[] exceptSubNames) {
        for (String except : exceptSubNames) {
            if (name.startsWith(except)) {
                return false;
            }
        }
        return name.startsWith(subName);
    }

    public static void copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(from);
        OutputStream out = null;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Returns the whole file, or null when it can't be read.
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Makes the file's folders and returns its path.
     */
    public static String getPath(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return path;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
