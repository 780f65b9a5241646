/*
 * Initializes PluginManager, reads the plugin list from a ConfigLoader, installs the plugins whose
 * configured version calls for it, then starts every configured plugin. Install streams are opened
 * from file URIs, either inside the app assets or on disk. PluginManager.init must run first,
 * since every later step goes through its singleton.
 */
package com.brarofen.pluginframework;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.brarofen.pluginframework.config.ConfigLoader;
import com.brarofen.pluginframework.config.PluginItem;
import com.brarofen.pluginframework.config.PluginType;
import com.brarofen.pluginframework.utils.IOUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来做插件的初始化，其中初始化过程做的事情如下：
 * 1. 根据已安装的版本号判断需要安装的插件 {@link #getNeedInstallPlugins(java.util.List)}
 * 2. 对需要安装的插件调用install方法 {@link PluginManager#install(String, java.io.InputStream)}
 * 3. 对所有插件调用start方法 {@link PluginManager#start(String)}
 */
public class PluginFrameworkInitor {

  private static final String LOG_TAG = "PluginFrameworkInitor";

  private static final String ASSETS_PREFIX = "/android_assets/";

  /**
   * true代表所有的plugin都init成功
   */
  public static boolean init(Context context, ConfigLoader configLoader, PluginType pluginType) {
    boolean initAllSucc = true;

    PluginManager.init(context, pluginType);

    List<PluginItem> plugins = null;
    try {
      plugins = configLoader.loadPlugins();
    } finally {
      // The loader is closed even if loadPlugins throws.
      IOUtils.close(configLoader);
    }

    List<PluginItem> installPlugins = getNeedInstallPlugins(plugins);
    for (PluginItem plugin : installPlugins) {
    	System.out.println("install plugin is = " + plugin.name);
      InputStream in = null;
      try {
        in = openUri(context, Uri.parse(plugin.uri));
        PluginManager.getInstance().install(plugin.name, in); 
      } catch (IOException e) {
        e.printStackTrace();
        // A failed install only clears the flag; the loop goes on with the remaining plugins.
        initAllSucc = false;
      } catch (PluginManager.PluginVerifyException e) {
        e.printStackTrace();
        initAllSucc = false;
      } finally {
        IOUtils.close(in);
      }
    }
    
    // Every configured plugin is started, including ones that were skipped or failed at install,
    // and start does not change the returned flag.
    for (PluginItem plugin : plugins) {
    	System.out.println("start plugin is = " + plugin.name);
      PluginManager.getInstance().start(plugin.name);
    }

    return initAllSucc;
  }

  /**
   * 判断哪些插件是需要安装
   */
  private static List<PluginItem> getNeedInstallPlugins(List<PluginItem> plugins) {
    List<PluginItem> need = new ArrayList<>();

    for (PluginItem plugin : plugins) {
      int version = PluginManager.getInstance().getPluginVersionCode(plugin.name);
      // Installed 3 against configured 2 reinstalls when canDegrade is set, because any difference
      // counts, but is skipped otherwise, where only a higher configured version installs.
      if (plugin.canDegrade) {
        if (version != plugin.version) {
          need.add(plugin);
        }
      } else {
        if (version < plugin.version) {
          need.add(plugin);
        }
      }
    }

    Log.v(LOG_TAG, "need install plugins:" + need);

    return need;
  }

  private static InputStream openUri(Context context, Uri uri) throws IOException {
    String scheme = uri.getScheme();

    if ("file".equals(scheme)) {
      String path = uri.getPath();
      if (path.startsWith(ASSETS_PREFIX)) {
        path = path.substring(ASSETS_PREFIX.length());
        return context.getAssets().open(path);
      } else {
        return new FileInputStream(path);
      }

    }
    return null;
  }

}
