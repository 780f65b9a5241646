package com.brarofen.mariosdk.plugin.apk.manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.brarofen.base.utils.IOUtils;
import com.brarofen.base.utils.PermissionUtils;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WebDownloader implements DownloadListener {

  public void onDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {

    String title = " ";
    if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        && PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      download(title, url);
    } else {
      Utils.toast("SD卡未授权");
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void download(String title, String url) {
    Context context = PluginApkResourcesHelper.getContext().getApplicationContext();
    boolean useSysDownload = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      Integer state = null;
      try {
        state =
            context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
      } catch (Throwable ignored) {
      }
      // The system download provider is usable only if it is known and not disabled
      useSysDownload = state != null && !(state == 2 || state == 3 || state == 4);
    }
    if (!useSysDownload) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setData(Uri.parse(url));
      context.startActivity(intent);
      return;
    }

    if (downloadCompleteReceiver == null) {
      downloadCompleteReceiver = new DownloadCompleteReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
      context.registerReceiver(downloadCompleteReceiver, filter);
    }
    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    boolean isDuplicateUrl = false;
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
    Cursor cursor = dm.query(query);
    try {
      int urlColIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI);
      while (cursor.moveToNext()) {
        String downloadingUrl = cursor.getString(urlColIndex);
        if (TextUtils.equals(downloadingUrl, url)) {
          isDuplicateUrl = true;
          break;
        }
      }
    } finally {
      cursor.close();
    }
    if (isDuplicateUrl) {
      return;
    }
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      request.setAllowedOverMetered(false);
    } else {
      request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
    }
    request.setTitle(title);
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, url.hashCode()
        + ".apk");
    dm.enqueue(request);
    String baseMsg = PluginApkResourcesHelper.getString(R.string.mario_downloading);
    baseMsg = baseMsg + "...";
    Toast.makeText(context, baseMsg, Toast.LENGTH_SHORT).show();
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  private static class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
      final long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      if (id < 0) {
        return;
      }
      final DownloadManager downloadManager =
          (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      new AsyncTask<Void, Void, File>() {
        protected File doInBackground(Void... arg0) {
          DownloadManager.Query query = new DownloadManager.Query();
          query.setFilterById(id);
          Cursor cursor = downloadManager.query(query);
          try {
            while (cursor.moveToNext()) {
              File file = null;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                String filePath =
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                if (!TextUtils.isEmpty(filePath)) {
                  file = new File(filePath);
                }
              } else {
                file = new File(context.getExternalCacheDir(), id + ".apk");
                InputStream input = null;
                try {
                  input = context.getContentResolver().openInputStream(
                      Uri.parse(cursor.getString(cursor
                          .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))));
                  IOUtils.write(input, file);
                } catch (IOException e) {
                  e.printStackTrace();
                  file = null;
                } finally {
                  IOUtils.close(input);
                }
              }
              return file;
            }
          } finally {
            cursor.close();
          }
          return null;
        }

        protected void onPostExecute(File file) {
          if (file != null && file.getName().endsWith(".apk")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
          }
        };
      }.execute();
    }
  }

  private static DownloadCompleteReceiver downloadCompleteReceiver;

}
