package com.elravik.framework.host;

import android.app.Activity;
import android.content.Context;

import com.elravik.framework.IAPWrapper;
import com.elravik.framework.InterfaceIAP;
import com.elravik.framework.InterfaceUser;
import com.elravik.framework.UserWrapper;
import com.elravik.framework.Wrapper;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

import stubs.server.AccountPaths;
import stubs.server.FrameworkPaths;
import stubs.server.GameServerPaths;
import stubs.server.PagesPaths;
import stubs.server.PayPaths;
import stubs.server.PushPaths;
import stubs.server.SdkLogPaths;
import stubs.server.StubServer;

/**
 * The game framework's part of the 003 start: it sets the developer info, loads the plug-ins by
 * class name with the game's activity, prints each action and pay result with its code, and
 * turns the typed `login`, `logout`, `pay {json}` and `info` into the calls the framework makes.
 */
public final class FrameworkHost {
    /** The game's app key and secret, registered with the SDK's server. */
    private static final long APP_KEY_ID = 100001;
    private static final String APP_SECRET = "host-app-secret";
    private static InterfaceUser user;
    private static InterfaceIAP iap;

    private FrameworkHost() {
    }

    /**
     * The developer info the framework's config gives the plug-ins; the server is the stand-in's.
     * The keys named in the system property framework.omit (comma-separated) are left out.
     */
    public static Hashtable<String, String> developerInfo() {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("WDJAppKeyID", String.valueOf(APP_KEY_ID));
        info.put("WDJAppSecret", APP_SECRET);
        info.put("uApiKey", "host-uapi-key");
        info.put("uApiSecret", "host-uapi-secret");
        info.put("oauthLoginServer", FrameworkPaths.URL);
        for (String key : System.getProperty("framework.omit", "").split(",")) {
            info.remove(key);
        }
        return info;
    }

    /** Starts the stand-in server with the paths the plug-ins and the SDK call; the app is registered there. */
    public static StubServer servers() {
        StubServer server = StubServer.start();
        FrameworkPaths.register(server);
        AccountPaths.register(server);
        PayPaths.register(server);
        GameServerPaths.register(server);
        GameServerPaths.setAppSecret(APP_KEY_ID, APP_SECRET);
        PushPaths.register(server);
        SdkLogPaths.register(server);
        PagesPaths.register(server);
        return server;
    }

    public static void load(Activity activity) throws Exception {
        Wrapper.setDeveloperInfo(developerInfo());
        UserWrapper.setActionListener(new UserWrapper.ActionListener() {
            @Override
            public void onActionResult(InterfaceUser plugin, int code, String msg) {
                System.out.println("framework: user action " + code + " (" + msg + ")");
            }
        });
        IAPWrapper.setPayListener(new IAPWrapper.PayListener() {
            @Override
            public void onPayResult(InterfaceIAP plugin, int code, String msg) {
                System.out.println("framework: pay result " + code + " (" + msg + ")");
            }
        });
        user = (InterfaceUser) Class.forName("com.elravik.framework.UserWdj")
                .getConstructor(Context.class).newInstance(activity);
        iap = (InterfaceIAP) Class.forName("com.elravik.framework.IAPOnlineWdj")
                .getConstructor(Context.class).newInstance(activity);
    }

    /** Runs line if it is one of the framework's commands; false if it isn't. */
    public static boolean command(String line) throws Exception {
        if (line.equals("login")) {
            user.login();
        } else if (line.equals("logout")) {
            call("logout");
        } else if (line.startsWith("pay ")) {
            JSONObject json = new JSONObject(line.substring(4).trim());
            Hashtable<String, String> product = new Hashtable<String, String>();
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                product.put(key, json.getString(key));
            }
            iap.payForProduct(product);
        } else if (line.equals("info")) {
            System.out.println("framework: isLogined " + user.isLogined() + ", getUserID " + user.getUserID()
                    + ", getOrderId " + iap.getOrderId() + ", plug-in " + user.getPluginId() + " "
                    + user.getPluginVersion() + ", SDK " + user.getSDKVersion() + ", supports logout "
                    + user.isSupportFunction("logout") + ", destroy " + user.isSupportFunction("destroy")
                    + ", accountSwitch " + user.isSupportFunction("accountSwitch"));
        } else {
            return false;
        }
        return true;
    }

    public static String help() {
        return "login | logout | pay {\"Product_Id\":..,\"Product_Name\":..,\"Product_Price\":..,\"Product_Count\":..,"
                + "\"Role_Id\":..,\"Role_Name\":..,\"Server_Id\":..} | info";
    }

    /** A function outside InterfaceUser: the framework calls it by name when the plug-in lists it. */
    private static void call(String function) throws Exception {
        if (user.isSupportFunction(function)) {
            user.getClass().getMethod(function).invoke(user);
        } else {
            System.out.println("framework: " + function + " not supported");
        }
    }
}
