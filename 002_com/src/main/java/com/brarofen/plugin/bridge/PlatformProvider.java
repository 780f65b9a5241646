/*
 * Holds one process-wide provider and its context, and hands out host-implemented function objects
 * by interface type. A host subclass is installed with setImpl, which also captures that
 * provider's context. After that, getFunction and the final typed accessors look up a function by
 * its class name in a shared map. On a miss, they ask the installed provider's createFunction for
 * it. Before setImpl, a miss fails because getImpl still returns null.
 */
package com.brarofen.plugin.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.brarofen.plugin.bridge.function.AccountFunction;
import com.brarofen.plugin.bridge.function.AppFunction;
import com.brarofen.plugin.bridge.function.BaseFunction;
import com.brarofen.plugin.bridge.function.DownloadFunction;
import com.brarofen.plugin.bridge.function.GsonFunction;
import com.brarofen.plugin.bridge.function.LogFunction;
import com.brarofen.plugin.bridge.function.MobileFlowFunction;
import com.brarofen.plugin.bridge.function.NetworkFunction;
import com.brarofen.plugin.bridge.function.UtilityFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台基础 - 提供方法的实现
 */
public abstract class PlatformProvider implements BaseFunction {

  /**
   * Assigned only by setImpl, together with context, and null until then; getAppContext returns
   * null before that call.
   */
  private static PlatformProvider impl;
  private static Context context;
  
  /**
   * provider must be non-null; its getContext() is read once here, so getAppContext keeps that
   * value even if the provider later returns another.
   */
  public static synchronized void setImpl(PlatformProvider provider) {
    impl = provider;
    context = provider.getContext();
  }
  
  public static synchronized PlatformProvider getImpl() {
    return impl;
  }
  
  public static synchronized Context getAppContext() {
    return context;
  }
  
  /**
   * Keyed by getName() of the requested interface; nothing in this class puts entries into it.
   */
  @SuppressWarnings("unchecked")
  private static final Map<String, BaseFunction> FUNCTION_MAP = new HashMap<String, BaseFunction>();
  
  public static <T extends BaseFunction> T getFunction(Class<T> functionClass) {
    BaseFunction ret = FUNCTION_MAP.get(functionClass.getName());
    if (ret == null) {
      // On a miss the installed provider creates the function and the result is returned without
      // being stored, so each miss calls createFunction again.
      ret = getImpl().createFunction(functionClass);
    }
    // The cast is unchecked under erasure, so if createFunction returned another type the
    // ClassCastException appears at the caller's assignment.
    return (T) ret;
  }
  
  public abstract Context getContext();

  public abstract Resources getPluginResources(String packageName);

  /**
   * Receives the requested interface class; getFunction casts the result to that class, so the
   * returned object must implement it.
   */
  public abstract BaseFunction createFunction(Class<? extends BaseFunction> functionName);
  
  public abstract SharedPreferences getGenericSharedPrefs();

  /**
   * The version code of the host's installed plug-in of that name.
   */
  public abstract int getPluginVersionCode(String pluginName);

  /**
   * The typed accessors are final, so each goes through getFunction; for example,
   * getNetworkFunction looks up NetworkFunction's class name.
   */
  public final NetworkFunction getNetworkFunction() {
    return getFunction(NetworkFunction.class);
  }

  public final MobileFlowFunction getMobileFlowFunction() {
    return getFunction(MobileFlowFunction.class);
  }

  public final DownloadFunction getDownloadFunction() {
    return getFunction(DownloadFunction.class);
  }
  
  public final AppFunction getAppFunction() {
    return getFunction(AppFunction.class);
  }
  
  public final LogFunction getLogFunction() {
    return getFunction(LogFunction.class);
  }

  public final UtilityFunction getUtilityFunction() {
    return getFunction(UtilityFunction.class);
  }
  
  public final AccountFunction getAccountFunction() {
    return getFunction(AccountFunction.class);
  }
  
  public final GsonFunction getGsonFunction() {
    return getFunction(GsonFunction.class);
  }
  
}
