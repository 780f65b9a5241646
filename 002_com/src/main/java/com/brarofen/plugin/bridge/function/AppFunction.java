package com.brarofen.plugin.bridge.function;

import java.util.List;

/**
 * App queries and actions, all keyed by package name.
 */
public interface AppFunction extends BaseFunction {
  /**
   * 打开一个应用
   * @param packageName 对应的Package Name
   * @return 如果成功，返回 True
   */
  public boolean openApp(String packageName);

  /**
   * 打开应用的详情页
   * @param packageName 对应的 Package Name
   */
  public void openAppDetail(String packageName);

  /**
   * 是否安装了对应应用
   * @param packageName 应用的Package Name
   * @return 如果安装，返回 True
   */
  public boolean isInstalled(String packageName);

  /**
   * 获取应用的versionCode
   * @param packageName 应用的Package Name
   * @return 版本号
   */
  public int getAppVersionCode(String packageName);

  /**
   * 获取应用的VersionName
   * @param packageName 应用的Package Name
   * @return 版本名
   */
  public String getAppVersionName(String packageName);

  /**
   * 获取已经安装应用的信息
   * @param packageName 获取相应应用的信息
   */
  public LocalAppInfo getAppInfo(String packageName);

  /**
   * A read-only snapshot of one installed app.
   */
  public static interface LocalAppInfo {
    String getTitle();

    String getPackageName();

    int getVersionCode();

    String getVersionName();

    long getSize();

    String getSourceDir();
  }

  /**
   * 注册应用变化回调
   * @param listener 回调listener
   */
  public void registerAppChangeListener(AppChangeListener listener);

  /**
   * 获取非系统应用列表
   */
  public List<LocalAppInfo> getNonSystemApps();

  /**
   * 获取非系统应用数目
   */
  public int getNonSystemAppCount();

  /**
   * 获取应用列表
   * @param language 语言。例如中文为zh-CN，英文为en-US
   * @param size 应用图标的边长像素数（无论长宽都取此值）
   */
  public List<LocalAppInfo> fetchAppLiteInfoList(String language, String size);

  /**
   * Each event carries the package name and whether it came from an update rather than a fresh
   * install or full removal.
   */
  public interface AppChangeListener {
    void onInstalled(String packageName, boolean isUpdate);

    void onUninstalled(String packageName, boolean isUpdate);

    void onReplaced(String packageName, boolean isUpdate);
  }
}
