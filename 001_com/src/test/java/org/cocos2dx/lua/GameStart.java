package org.cocos2dx.lua;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quicksdk.User;
import com.quicksdk.download.ApkDownloader;
import com.unionpay.pay.PayTask;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.easyndk.AndroidNDKHelper;
import org.json.JSONObject;

import stubs.device.DeviceConsole;
import stubs.device.DeviceMicrophone;
import stubs.server.ApkPaths;
import stubs.server.StubServer;

/**
 * The game app's start: boots the manifest's launcher on the device stand-in and takes the Lua
 * side's calls typed as `name {json}` (each message sent back is printed as `<- name {json}`),
 * plus what the engine, QuickSDK's own screens and the shipped QuickSDK/UnionPay classes do.
 */
public class GameStart implements DeviceConsole.Commands {
    private ApkDownloader downloader;
    private PayTask payTask;

    public static void main(String[] args) {
        DeviceConsole.run(null, GameStart.class.getName());
    }

    @Override
    public String help() {
        return "<Lua call> [{json}]   e.g. sdkInit {}, logIn {}, pay {\"goodsId\":\"g1\",...}\n"
                + "screenshot | media <file name> <seconds> | crash   (the engine: files/share.png, a video file, a crash)\n"
                + "sdk logout | sdk switch   (QuickSDK's own account screen)\n"
                + "apk <url> <file name> | apk cancel   (QuickSDK's ApkDownloader; e.g. http://apk.example/game.apk?size=3000000)\n"
                + "uppay start | uppay error <code> <message> | uppay timeout | uppay result <key=value>   (UnionPay's MessageHandler)";
    }

    @Override
    public boolean run(String line, Activity top) throws Exception {
        String[] w = line.split("\\s+", 3);
        if (line.matches("\\w+\\s*(\\{.*\\})?") && hasCall(line.split("[\\s{]")[0])) {
            int brace = line.indexOf('{');
            AndroidNDKHelper.RecieveCppMessage(line.split("[\\s{]")[0], new JSONObject(brace < 0 ? "{}" : line.substring(brace)));
        } else if (w[0].equals("screenshot")) {
            File file = new File(Environment.getDataDirectory(), "data/" + top.getPackageName() + "/files/share.png");
            file.getParentFile().mkdirs();
            Bitmap shot = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLUE);
            write(file, shot);
            System.out.println("engine: saved " + file);
        } else if (w[0].equals("media") && w.length == 3) {
            File file = new File(top.getFilesDir(), w[1]);
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[(int) (Double.parseDouble(w[2]) * 1000 * DeviceMicrophone.BYTES_PER_MS)]);
            out.close();
            System.out.println("engine: saved " + file);
        } else if (w[0].equals("crash")) {
            Thread crash = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("engine crash");
                }
            });
            crash.start();
            crash.join();
        } else if (line.equals("sdk logout")) {
            User.getInstance().logout(top);
        } else if (line.equals("sdk switch")) {
            User.getInstance().switchAccount(top);
        } else if (line.equals("apk cancel") && downloader != null) {
            downloader.cancel();
        } else if (w[0].equals("apk") && w.length == 3) {
            ApkPaths.register(StubServer.start());
            downloader = new ApkDownloader(top, new Handler(Looper.getMainLooper()) {
                private int shownMb = -1;

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 3 && downloader.getDownloadedMb() == shownMb) {
                        return;
                    }
                    shownMb = downloader.getDownloadedMb();
                    String[] what = {"", "", "size", "progress", "error", "done", "cancelled"};
                    System.out.println("apk: " + what[msg.what] + " " + downloader.getDownloadedMb() + "/" + downloader.getTotalMb() + " MB"
                            + (msg.obj != null ? " " + msg.obj : "") + (msg.what == 5 ? " " + new File(downloader.getDownloadDir(), w[2]).length() + " bytes in " + w[2] : ""));
                }
            });
            downloader.startDownload(w[1], w[2]);
        } else if (line.equals("uppay start")) {
            payTask = new PayTask();
            payTask.handler.sendMessageDelayed(payTask.handler.obtainMessage(4, -1, 0), 30000);
            System.out.println("uppay: paying, times out in 30 s");
        } else if (w[0].equals("uppay") && payTask != null) {
            Handler h = payTask.handler;
            if (w[1].equals("error")) {
                String[] codeMsg = w[2].split("\\s+", 2);
                h.sendMessage(h.obtainMessage(1, Integer.parseInt(codeMsg[0]), 0, codeMsg.length > 1 ? codeMsg[1] : ""));
            } else if (w[1].equals("timeout")) {
                h.sendMessage(h.obtainMessage(4, -1, 0));
            } else if (w[1].equals("result")) {
                Bundle result = new Bundle();
                for (String kv : (w.length > 2 ? w[2] : "").split("\\s+")) {
                    if (kv.contains("=")) {
                        result.putString(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                    }
                }
                h.sendMessage(h.obtainMessage(4000, result));
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private static boolean hasCall(String name) {
        try {
            PlatformProxy.class.getMethod(name, JSONObject.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static void write(File file, Bitmap bitmap) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
