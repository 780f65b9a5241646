/*
 * Gates every account and payment call behind a one-time init and then forwards it to PayApi. init
 * passes the keys to PayApi and sets a static flag. Each later call reads that flag through
 * checkReady and returns quietly, with only a log line, if init has not run. When the flag is set,
 * the call first runs checkPlugin with the activity as context, which re-runs the plugin framework
 * setup if the manager or the pay plugin is absent, and then calls the matching PayApi method.
 */
package com.brarofen.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brarofen.paysdk.config.PaySdkPluginConfigLoader;
import com.brarofen.pluginframework.PluginFrameworkInitor;
import com.brarofen.pluginframework.PluginManager;
import com.brarofen.pluginframework.config.PluginType;

import java.util.Map;

public class OakenShieldImpl
{

    private static final String PAYSDK_PLUGIN_NAME = "oakenshield-plugin.apk";
    private static final String TAG = "Wandoujia_SDK";
    /**
     * Shared by all callers in the process; only init sets it to true, and nothing here clears it.
     */
    private static boolean ready = false;

    public OakenShieldImpl()
    {
    }

    private static boolean checkReady()
    {
        Log.w("Wandoujia_SDK", (new StringBuilder()).append("Init has been called or not: ").append(ready).toString());
        return ready;
    }

    // Reloads the pay plugin when the plugin manager doesn't have it.
    private static void checkPlugin(Context context)
    {
        PluginManager manager = null;
        // getInstance may throw; the exception is swallowed so manager stays null and the reload
        // branch below runs.
        try
        {
            manager = PluginManager.getInstance();
        }
        catch (Exception e)
        {
            Log.w("Wandoujia_SDK", "PluginManager is null.");
        }
        // The short-circuit keeps getPlugin from being called on a null manager; the lookup uses
        // the same file name as the constant above.
        if (manager == null || manager.getPlugin("oakenshield-plugin.apk") == null)
        {
            Log.w("Wandoujia_SDK", "Plugin not found, need Re-Install.");
            // Same framework setup that WandouPay.init runs outside debug mode.
            boolean loadSuccess = PluginFrameworkInitor.init(context, new PaySdkPluginConfigLoader(), PluginType.SDK_USE);
            // A failed reload only shows a short toast; the caller still goes on to its PayApi
            // call afterwards.
            if (!loadSuccess)
                Toast.makeText(context, "\u652F\u4ED8\u52A0\u8F7D\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
        return;
    }

    public static void init(Context context, String appKey, String secretKey)
    {
        Log.i("Wandoujia_SDK", (new StringBuilder()).append("init,").append(appKey).toString());
        PayApi.init(context, appKey, secretKey);
        // The flag is set only after PayApi.init returns, so if that call throws, every gated
        // method stays a no-op.
        ready = true;
    }

    public static void login(Activity activity)
    {
        // A null extra is passed through unchanged to PayApi.
        login(activity, null);
    }

    public static void login(Activity activity, String extra)
    {
        if (!checkReady())
        {
            return;
        } else
        {
            // The plugin check runs on every call, not once at init, so a plugin that has gone
            // missing since init is reloaded before this call.
            checkPlugin(activity);
            PayApi.login(activity, extra);
            return;
        }
    }

    public static void logout(Activity activity)
    {
        logout(activity, null);
    }

    public static void logout(Activity activity, String extra)
    {
        if (!checkReady())
        {
            return;
        } else
        {
            checkPlugin(activity);
            PayApi.logout(activity, extra);
            return;
        }
    }

    public static void reLogin(Activity activity)
    {
        reLogin(activity, ((String) (null)));
    }

    public static void reLogin(Activity activity, String extra)
    {
        if (!checkReady())
        {
            return;
        } else
        {
            checkPlugin(activity);
            PayApi.reLogin(activity, extra);
            return;
        }
    }

    public static void pay(Activity activity, Map<String, String> orderInfo)
    {
        pay(activity, null, orderInfo);
    }

    public static void pay(Activity activity, String extra, Map<String, String> orderInfo)
    {
        if (!checkReady())
        {
            return;
        } else
        {
            checkPlugin(activity);
            PayApi.pay(activity, extra, orderInfo);
            return;
        }
    }

    public static void queryPayRecords(Activity activity, String extra)
    {
        if (!checkReady())
        {
            return;
        } else
        {
            checkPlugin(activity);
            PayApi.queryPayRecords(activity, extra);
            return;
        }
    }

    public static void singlePay(Activity activity, String extra, Map<String, String> orderInfo)
    {
        // Logs under a different tag from the rest of this class.
        Log.i("Wandou", "OakenShieldImpl singlePay");
        if (!checkReady())
        {
            return;
        } else
        {
            checkPlugin(activity);
            PayApi.singlePay(activity, extra, orderInfo);
            return;
        }
    }

    public static void recharge(Activity activity, String extra)
    {
        if (!checkReady())
        {
            return;
        } else
        {
            checkPlugin(activity);
            PayApi.recharge(activity, extra);
            return;
        }
    }
}
