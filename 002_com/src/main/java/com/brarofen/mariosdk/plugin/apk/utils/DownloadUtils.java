/*
 * Starts file downloads in two ways: it hands a request to the system DownloadManager, which
 * returns a queue id, or it fetches the body over HTTP on the calling thread and writes it into a
 * folder. Both DownloadManager variants use a public external directory when external storage is
 * mounted and fall back to the app's external files directory otherwise. Every exception they
 * catch becomes -1 instead of being thrown. The HTTP variant returns a Boolean, skips the transfer
 * when a file of the reported length already exists, and releases the stream, file and connection
 * manager in its finally block.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Helpers for downloading files, either through the system DownloadManager or
 * over plain HTTP.
 */
public class DownloadUtils {

    /**
     * Private constructor, because the class only holds static helpers.
     */
    private DownloadUtils() {
    }

    private static final String DOWNLOAD_PERMISSION = "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION";
    private static final String DOWNLOAD_DIR = "download";

    /**
     * Enqueues url for mobile or Wi-Fi, with a running notification and an entry in the Downloads
     * UI, saving it as fileName. Returns the DownloadManager id, or -1 if building the request or
     * enqueueing throws.
     */
    @TargetApi(9)
    public static long download(Context context, String url, String fileName) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Request down = new Request(Uri.parse(url));

            down.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
            down.setShowRunningNotification(true);
            down.setVisibleInDownloadsUi(true);
            final String state = Environment.getExternalStorageState();
            // A public directory is only usable on mounted external storage; mkdir creates the
            // single "download" level if it is missing.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File dir = Environment.getExternalStoragePublicDirectory(DOWNLOAD_DIR);
                if (!dir.exists())
                    dir.mkdir();
                down.setDestinationInExternalPublicDir(DOWNLOAD_DIR, fileName);
            } else {
                // Unmounted storage falls back to the app-specific external files root (a null
                // type means no subfolder), so the file lands directly there.
                down.setDestinationInExternalFilesDir(context, null, fileName);
            }

            // A SecurityException from enqueue maps to -1 like every other failure, so callers
            // only need to test for a negative id.
            try {
                return downloadManager.enqueue(down);
            } catch (SecurityException e) {
                return -1;
            }

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Variant with a caller-chosen folder, network and visibility. For example, onlyInWifi=false
     * and visibleInUi=false gives mobile|Wi-Fi networks, no Downloads UI entry and, on API 11+, a
     * hidden notification.
     */
    @TargetApi(9)
    public static long download(Context context, String url, String folderName, String fileName, boolean onlyInWifi,
            boolean visibleInUi) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Request down = new Request(Uri.parse(url));

            down.setAllowedNetworkTypes((onlyInWifi ? Request.NETWORK_WIFI : (Request.NETWORK_MOBILE | Request.NETWORK_WIFI)));

            if (visibleInUi) {
                down.setVisibleInDownloadsUi(true);
            } else {
                down.setVisibleInDownloadsUi(false);
                // setNotificationVisibility exists only from API 11, so older devices keep the
                // default notification even when visibleInUi is false. VISIBILITY_HIDDEN needs the
                // DOWNLOAD_WITHOUT_NOTIFICATION permission; without it enqueue throws a
                // SecurityException, which returns -1 below.
                if (Build.VERSION.SDK_INT >= 11) {
                    down.setNotificationVisibility(Request.VISIBILITY_HIDDEN);
                }
            }

            final String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // mkdirs rather than mkdir, because folderName may span several directory levels.
                File getDir = Environment.getExternalStoragePublicDirectory(folderName);
                if (!getDir.exists())
                    getDir.mkdirs();
                down.setDestinationInExternalPublicDir(folderName, fileName);
            } else {
                // With storage unmounted, a hidden download is refused with -1; only a visible one
                // falls back to the app-specific directory.
                if (!visibleInUi)
                    return -1;
                down.setDestinationInExternalFilesDir(context, null, fileName);
            }

            try {
                return downloadManager.enqueue(down);
            } catch (SecurityException e) {
                return -1;
            }

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Downloads synchronously over HTTP with 7-second connect and read timeouts into folderName,
     * under the external storage root or, when that is not mounted, under the app's internal files
     * directory. Returns true on success or when an existing file already matches, and false on a
     * non-2xx status or any caught exception. It blocks while reading, so it belongs on a
     * background thread.
     */
    public static Boolean downloadFile(String downloadUrl, String folderName, String fileName) {
        HttpClient client = null;
        InputStream inputStream = null;
        FileOutputStream downloadFileOutputStream = null;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 7000);
            HttpConnectionParams.setSoTimeout(httpParams, 7000);
            HttpProtocolParams.setUserAgent(httpParams, "mariosdk");

            HttpGet httpGet = new HttpGet(downloadUrl);
            client = new DefaultHttpClient(httpParams);

            HttpResponse httpResp = client.execute(httpGet);
            StatusLine httpStatus = httpResp.getStatusLine();
            // Any status outside 200–299 (for example 404 or 304) returns false before any file is
            // touched; the finally block still shuts down the client.
            if (httpStatus.getStatusCode() < 200 || httpStatus.getStatusCode() >= 300)
                return false;

            HttpEntity entity = httpResp.getEntity();
            // getContentLength gives -1 when the server reports no length, and then an existing
            // file is never treated as complete.
            long cntLen = entity.getContentLength();
            File downloadDir = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + folderName);
            } else {
                // This fallback needs WandouGamesPlugin.getAppContext() to return a context
                // already.
                downloadDir = new File(WandouGamesPlugin.getAppContext().getFilesDir().getAbsolutePath()
                        + File.separator + folderName);
            }

            if (!downloadDir.exists())
                downloadDir.mkdirs();
            try {
                // An existing file is deleted when its length differs from the reported one, or
                // whenever the length is unknown, so the append-mode stream below starts on an
                // empty file.
                File downloadFile = new File(downloadDir.getAbsolutePath() + File.separator + fileName);
                // an existing file of the expected size is treated as already downloaded
                if (downloadFile.exists())
                    if (cntLen != -1 && downloadFile.length() == cntLen)
                        return true;
                    else
                        downloadFile.delete();

                // Append mode writes after any existing content; the delete above keeps stale
                // bytes from staying in front.
                downloadFileOutputStream = new FileOutputStream(downloadFile.getAbsoluteFile(), true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int readsize;
            inputStream = entity.getContent();
            byte[] drain = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream; the loop would
            // also stop on a 0-byte read.
            while ((readsize = inputStream.read(drain)) > 0) {
                downloadFileOutputStream.write(drain, 0, readsize);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the input, then the output, then shuts down the connection manager; an
            // IOException while closing is rethrown as a RuntimeException, which replaces the
            // method's return value.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (downloadFileOutputStream != null) {
                    downloadFileOutputStream.close();
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
