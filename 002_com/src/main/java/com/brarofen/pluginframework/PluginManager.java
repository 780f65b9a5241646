package com.brarofen.pluginframework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.brarofen.pluginframework.config.PluginType;
import com.brarofen.pluginframework.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * Keeps the plug-in packages in the app's private directory (one per plug-in type), installs them
 * from a stream, tells their version codes, and loads the started ones.
 */
public class PluginManager {

  private static final String LOG_TAG = "PluginManager";

  private static PluginManager instance;

  private final Context context;
  private final File pluginDir;
  private final Map<String, ClassLoader> startedPlugins = new HashMap<>();

  private PluginManager(Context context, PluginType pluginType) {
    this.context = context;
    this.pluginDir = context.getDir("plugins_" + pluginType.name().toLowerCase(), Context.MODE_PRIVATE);
  }

  public static synchronized void init(Context context, PluginType pluginType) {
    if (instance == null) {
      instance = new PluginManager(context.getApplicationContext(), pluginType);
    }
  }

  /**
   * null before init.
   */
  public static synchronized PluginManager getInstance() {
    return instance;
  }

  /**
   * Copies the package in; a stream that holds no package is refused and nothing is kept.
   */
  public synchronized void install(String name, InputStream in) throws IOException, PluginVerifyException {
    if (in == null) {
      throw new IOException("no package for plugin " + name);
    }
    File tmp = new File(pluginDir, name + ".tmp");
    OutputStream out = new FileOutputStream(tmp);
    try {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } finally {
      IOUtils.close(out);
    }
    if (readPackageInfo(tmp) == null) {
      tmp.delete();
      throw new PluginVerifyException("not a plugin package: " + name);
    }
    File apk = new File(pluginDir, name);
    apk.delete();
    if (!tmp.renameTo(apk)) {
      throw new IOException("cannot install plugin " + name);
    }
    startedPlugins.remove(name);
  }

  /**
   * Loads an installed plug-in; getPlugin then returns its class loader.
   */
  public synchronized void start(String name) {
    File apk = new File(pluginDir, name);
    if (!apk.exists()) {
      Log.w(LOG_TAG, "plugin not installed: " + name);
      return;
    }
    if (!startedPlugins.containsKey(name)) {
      File optimizedDir = context.getDir("plugins_dex", Context.MODE_PRIVATE);
      startedPlugins.put(name, new DexClassLoader(apk.getPath(), optimizedDir.getPath(), null,
          context.getClassLoader()));
    }
  }

  /**
   * The started plug-in's class loader, or null.
   */
  public synchronized ClassLoader getPlugin(String name) {
    return startedPlugins.get(name);
  }

  /**
   * -1 when the plug-in isn't installed.
   */
  public synchronized int getPluginVersionCode(String name) {
    File apk = new File(pluginDir, name);
    PackageInfo info = apk.exists() ? readPackageInfo(apk) : null;
    return info == null ? -1 : info.versionCode;
  }

  private PackageInfo readPackageInfo(File apk) {
    return context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
  }

  public static class PluginVerifyException extends Exception {

    public PluginVerifyException(String message) {
      super(message);
    }
  }
}
