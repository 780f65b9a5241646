/*
 * Downloads an APK over HTTP on a background thread into a per-product directory and reports
 * progress to a Handler. startDownload writes the stream to a temporary file named by timestamp,
 * then renames it to the caller's name at end of stream. cancel sets a flag that the copy loop
 * checks after each chunk; the loop then deletes the temporary file. The worker thread updates the
 * megabyte counters before it sends messages 2 and 3, and the getters read those counters.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
	private static final String LOG_TAG = "BaseLib U";

	private boolean downloading = false;
	private boolean cancelled = false;
	public String apkFileName = "";
    private String downloadDir = "";

	private Activity activity;
	private Handler handler;
	
	private int totalMb=0;
	private int downloadedMb=0;
	

	/**
	 * The activity must be set before getDownloadDir runs, because that method falls back to the
	 * activity's cache directory.
	 */
	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
        downloadDir = getDownloadDir();
	}

	public final void startDownload(final String downloadUrl, final String gameName) {
		// Only one download runs at a time. The flag is set here before the thread starts and
		// cleared in its finally block, so repeated calls return until then.
		if (downloading) {
			return;
		}
		downloading = true;
		Thread thread = new Thread() {
			@Override
			public final void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream dfs = null;
				try {
					downloading = true;

					// The name is checked before connecting. A name like ../x.apk that resolves
					// outside the download directory throws, ends in message 4 and writes no file.
					File finalApkFile = resolveInDownloadDir(gameName);
					conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();
					int gamesize = conn.getContentLength();
					// Integer division truncates: 5,500,000 bytes gives 5 MB, and an unknown
					// length of -1 gives 0.
					totalMb=gamesize/1024/1024;
					handler.sendMessage(handler.obtainMessage(2));
					is = conn.getInputStream();
					// Bytes go to a temporary timestamp name, so the final name appears only once
					// the stream has been read to its end.
					apkFileName = System.currentTimeMillis() + ".apk";
					File destApkFile = new File(downloadDir, apkFileName);
					dfs = new FileOutputStream(destApkFile);
					byte[] b = new byte[512];
					int nread = 0;
					int alldload = 0;

					do {
						nread = is.read(b);
						alldload = alldload + nread;
						downloadedMb=alldload/1024/1024;
						handler.sendMessage(handler.obtainMessage(3));
						// end of stream: move the temporary file to its final name
						if(nread <= 0){
							destApkFile.renameTo(finalApkFile);
                            handler.sendEmptyMessage(5);
                            break;
                        }
						dfs.write(b, 0, nread);
					} while (!cancelled);

					// A cancelled download leaves a partial temporary file. The file is removed
					// and the flag reset, so the next download starts uncancelled.
					if (cancelled) {
						deleteApk();
						cancelled = false;
                        handler.sendEmptyMessage(6);
					}

					dfs.close();
					is.close();

				} catch (Exception ex) {
					Log.e(LOG_TAG, "beginDownload ex");
					ExUtils.printThrowableInfo(ex);
					handler.sendMessage(handler.obtainMessage(4, ex.getMessage()));
					deleteApk();
				}

				finally {
					if (dfs != null) {
						try {
							dfs.close();
						} catch (IOException e) {
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
					Log.d(LOG_TAG, "download finish");
					downloading = false;
				}
			}
		};
		thread.start();
	}

	public final void cancel() {
		cancelled = true;
	}

	public final int getDownloadedMb() {
		return downloadedMb;
	}
	
	public final int getTotalMb() {
		return totalMb;
	}

	/**
	 * Canonicalizes both paths and requires the target to sit under the base plus a separator.
	 * Appending the separator rejects a sibling directory whose name starts with the base's name.
	 */
	private File resolveInDownloadDir(String name) throws IOException {
		File base = new File(downloadDir).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getPath().startsWith(basePath)) {
			throw new IOException("invalid apk file name: " + name);
		}
		return target;
	}

	private void deleteApk() {
        File file = new File(downloadDir, apkFileName);
        if (file.exists()) {
            file.delete();
        }
	}

    /**
     * Builds gameApk/<product code> under external storage when it is mounted, otherwise under the
     * activity's cache directory, and creates the directory if it is missing.
     */
    public final String getDownloadDir() {
        String downloadDir;
        String productCode = AppConfig.getInstance().getProductCode();
        String baseDir = "/gameApk/"+productCode;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            downloadDir = Environment.getExternalStorageDirectory() + baseDir;
        } else {
            downloadDir = activity.getCacheDir() + baseDir;
        }
        File dirs = new File(downloadDir);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        Log.e("quicksdk","path:"+downloadDir);
        return downloadDir;
    }
}
