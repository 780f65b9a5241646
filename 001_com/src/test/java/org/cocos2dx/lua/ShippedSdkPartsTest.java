package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quicksdk.download.ApkDownloader;
import com.unionpay.pay.PayTask;
import com.velvivan.helper.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApkPaths;
import stubs.server.StubServer;

/** WeChat, the crash report, and the QuickSDK and UnionPay classes shipped in the app. */
public class ShippedSdkPartsTest extends GameTestBase {

    @Test
    public void weChatSharesTheGamesScreenshot() throws Exception {
        File png = new File(Environment.getDataDirectory(), "data/" + app.getPackageName() + "/files/share.png");
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        call("weChatShare", "{}");
        assertTrue(log("stub.WeChat"), log("stub.WeChat").matches("(?s)share img\\d+ to scene 0: image \\d+ bytes, thumb \\d+ bytes"));
    }

    @Test
    public void payResultScreenToastsEachOutcomeAndCloses() {
        String[] toasts = {"支付成功", "支付错误-1", "用户取消-2"};
        for (int code = 0; code >= -2; code--) {
            Intent answer = new Intent().putExtra("wx_command_type", 5).putExtra("wx_err_code", code);
            WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
            assertEquals(toasts[-code], ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void crashReportCarriesErrorTypeJavaAndLuaStacks() throws Exception {
        initSdk();
        call("getPlatForm", "{}");
        Thread crash = new Thread() {
            public void run() {
                throw new IllegalStateException("boom");
            }
        };
        crash.start();
        crash.join();
        String report = log("stub.Bugly");
        assertTrue(report, report.contains("报错类型:=java.lang.IllegalStateException, JAVA报错堆栈:=java.lang.IllegalStateException: boom"));
        assertTrue(report, report.contains("LUA报错堆栈:=stack traceback:\n\t[Lua] getPlatForm}"));
    }

    private List<String> download(String url, String name, boolean cancel) throws Exception {
        final List<String> seen = new ArrayList<String>();
        final ApkDownloader downloader = new ApkDownloader(app, new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                seen.add(msg.what + (msg.obj == null ? "" : " " + msg.obj));
            }
        });
        downloader.startDownload(url, name);
        if (cancel) {
            downloader.cancel();
        }
        for (int i = 0; i < 200 && !String.valueOf(seen).matches(".*\\b[456]\\b.*"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        seen.add(downloader.getDownloadDir());
        return seen;
    }

    @Test
    public void apkDownloaderReportsProgressRenamesAndCancels() throws Exception {
        ApkPaths.register(StubServer.start());
        List<String> seen = download("http://apk.example/g.apk?size=100000", "game.apk", false);
        String dir = seen.get(seen.size() - 1);
        assertEquals("2", seen.get(0));
        assertTrue(seen.contains("3") && seen.get(seen.size() - 2).equals("5"));
        assertEquals(100000, new File(dir, "game.apk").length());
        assertEquals(1, new File(dir).list().length);
        seen = download("http://apk.example/g.apk?size=30000000", "big.apk", true);
        assertEquals("6", seen.get(seen.size() - 2));
        assertEquals(1, new File(dir).list().length);
        seen = download("http://apk.example/g.apk", "../out.apk", false);
        assertEquals("4 invalid apk file name: ../out.apk", seen.get(0));
    }

    @Test
    public void unionPayMessageHandlerDispatchesResultErrorAndTimeout() {
        PayTask task = new PayTask();
        task.handler.sendMessageDelayed(task.handler.obtainMessage(4, -1, 0), 30000);
        Bundle result = new Bundle();
        result.putString("pay_result", "success");
        task.handler.sendMessage(task.handler.obtainMessage(4000, result));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("pay result Bundle[{pay_result=success}]", log("stub.UnionPay"));
        task.handler.sendMessage(task.handler.obtainMessage(1, -3, 0, "declined"));
        shadowOf(Looper.getMainLooper()).idle();
        task.handler.sendMessage(task.handler.obtainMessage(4, -1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String log = log("stub.UnionPay");
        assertTrue(log, log.endsWith("pay result Bundle[{pay_result=success}]\nuppay: msg error\npay error -3: declined\n"
                + "uppay: timeout\npay error -1: timeout\ntimeout: pending messages dropped"));
    }
}
