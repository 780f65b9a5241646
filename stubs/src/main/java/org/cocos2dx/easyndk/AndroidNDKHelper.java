/*
 * Stand-in for cocos2d-x EasyNDK's AndroidNDKHelper, the bridge between the game's native (Lua)
 * side and Java. There is no native side here: the game's calls come typed as `name {json}` and
 * reach the receiver's public method name(JSONObject) through RecieveCppMessage; each message sent
 * back to the native side is printed (and kept until the native side takes it).
 */
package org.cocos2dx.easyndk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;
    private static final List<String> sent = new ArrayList<String>();
    private static String lastCall = "";

    public static void SetNDKReciever(Object newReceiver) {
        receiver = newReceiver;
    }

    /** The native side calls name(params) on the receiver. */
    public static void RecieveCppMessage(String name, JSONObject params) throws Exception {
        if (receiver == null) {
            throw new IllegalStateException("no receiver set");
        }
        Method method = receiver.getClass().getMethod(name, JSONObject.class);
        lastCall = name;
        try {
            method.invoke(receiver, params);
        } catch (InvocationTargetException e) {
            throw (Exception) (e.getCause() instanceof Exception ? e.getCause() : e);
        }
    }

    public static void SendMessageWithParameters(String name, JSONObject params) {
        String line = name + " " + params;
        synchronized (sent) {
            sent.add(line);
        }
        System.out.println("<- " + line);
    }

    /** The messages sent back since the last take, oldest first, each as `name {json}`. */
    public static List<String> takeMessages() {
        synchronized (sent) {
            List<String> out = new ArrayList<String>(sent);
            sent.clear();
            return out;
        }
    }

    /** The Lua stack as the engine would give it: the native call being run. */
    public static String luaStack() {
        return "stack traceback:\n\t[Lua] " + lastCall;
    }
}
