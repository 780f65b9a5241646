/*
 * Starts Bugly crash reporting with a report strategy whose crash callback attaches the error
 * type, the Java stack and a Lua stack returned by a native method.
 */
package com.velvivan.bugly;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bugly上报帮助类
 */

public class BuglyHelper {
    public static void init(Activity context,String appId,boolean isDebug){
        context.getPackageName();
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        // Delay in milliseconds before crash reports are sent.
        userStrategy.setAppReportDelay(2000L);
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int i, String errorType, String s1, String errorStack) {
                // LinkedHashMap keeps the labelled entries in insertion order in the report.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                linkedHashMap.put("报错类型:",errorType);
                linkedHashMap.put("JAVA报错堆栈:",errorStack);
                linkedHashMap.put("LUA报错堆栈:",redirectLuaStateLog());
                return linkedHashMap;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                try {
                    // A fixed string is attached as extra data, and an encoding failure returns
                    // null instead.
                    return "errorType.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReport.initCrashReport(context.getApplicationContext(), appId, isDebug, userStrategy);
    }

    public static void testJavaCrash(){
        CrashReport.testJavaCrash();
    }
    private static native String redirectLuaStateLog();

}
