package com.brarofen.mariosdk.plugin.apk.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.brarofen.base.utils.DigestUtils;
import com.google.gson.Gson;
import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.model.appmanager.LocalAppsInfo;
import com.brarofen.mariosdk.plugin.apk.model.appmanager.UpgradeLocalAppInfo;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.net.delegate.GetUpgradableAppsDelegate;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class UploadPnsManager {

  public static void action() {
    Utils.postDelayed(new Runnable() {
      @Override
      public void run() {
        asynRun();
      }
    }, 10 * 1000);
  }

  private static final int ONE_HOUR = 60 * 60 * 1000;

  private static boolean needCheck() {
    long curTime = System.currentTimeMillis();
    long lastTime = MarioAppsPreferences.getLastPnsTime();
    return curTime - lastTime > ONE_HOUR;
  }

  private static void asynRun() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        if (needCheck()) {
          MarioAppsPreferences.saveLastPnsTime();
          uploadPns();
        }
      }
    });
  }

  private static void uploadPns() {
    Context ctx = WandouGamesPlugin.getAppContext();
    List<PackageInfo> packageInfos = null;
    try {
      packageInfos = ctx.getPackageManager().getInstalledPackages(0);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    List<UpgradeLocalAppInfo> userApps = new ArrayList<UpgradeLocalAppInfo>();
    List<UpgradeLocalAppInfo> sysApps = new ArrayList<UpgradeLocalAppInfo>();
    for (PackageInfo packageInfo : packageInfos) {
      UpgradeLocalAppInfo u = new UpgradeLocalAppInfo();
      u.setP(packageInfo.packageName);
      u.setVc(String.valueOf(packageInfo.versionCode));
      if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
        String md5 = DigestUtils.computeMd5forPkg(packageInfo.signatures[0].toByteArray());
        u.setS(md5);
      }
      u.setVn(packageInfo.versionName);
      u.setFi(packageInfo.firstInstallTime);
      u.setLu(packageInfo.lastUpdateTime);
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
        sysApps.add(u);
      } else {
        userApps.add(u);
      }
    }

    LocalAppsInfo localAppsInfo = new LocalAppsInfo();
    localAppsInfo.setUserApps(userApps);
    localAppsInfo.setSysApps(sysApps);
    localAppsInfo.setSdkVersion(Build.VERSION.SDK_INT);
    try {
      GetUpgradableAppsDelegate upgradableAppsDelegate = new GetUpgradableAppsDelegate();
      upgradableAppsDelegate.getRequestBuilder().setData(new Gson().toJson(localAppsInfo));
      String ret = SDKServerHelper.getDataApi().execute(upgradableAppsDelegate);
      Log.d("mario_pns", ret);
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
  }
}
