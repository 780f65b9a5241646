package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.notifier.ExitNotifier;
import com.velvivan.helper.PlatformHelperSDK;
import com.velvivan.helper.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import stubs.device.DeviceMicrophone;

/** The game's start and the Lua side's calls through PlatformProxy. */
public class GameAppTest extends GameTestBase {
    private static final String ROLE = "{\"serverId\":\"S2\",\"regTime\":\"9\",\"level\":\"5\",\"userId\":\"r1\",\"userName\":\"bob\","
            + "\"serverName\":\"二区\",\"vip\":\"1\",\"guildName\":\"g\",\"max_combat\":\"70\"}";

    @Test
    public void splashHandsOverToTheGameWhichLoadsHelperAndComponents() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PlatformProxy.getInstance().getPlatformHelper() instanceof PlatformHelperSDK);
        assertTrue(PlatformProxy.getInstance().isInit);
        assertTrue(log("stub.Statistics").contains("initChannel quick"));
    }

    @Test
    public void sdkInitAsksConsentOnceThenAnswers() throws Exception {
        call("sdkInit", "{}");
        tap(android.R.id.button1);
        assertEquals(Collections.singletonList("sdkInit {\"result\":true,\"noplatform\":false}"), sent());
        dialog().dismiss();
        List<String> again = call("sdkInit", "{}");
        assertFalse(dialog().isShowing());
        assertEquals(Collections.singletonList("sdkInit {\"result\":true,\"noplatform\":false}"), again);
    }

    @Test
    public void decliningConsentEndsTheApp() throws Exception {
        call("sdkInit", "{}");
        tap(android.R.id.button2);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(sent().isEmpty());
    }

    @Test
    public void logInIsLoginedLogOutAndTheSdksOwnLogout() throws Exception {
        initSdk();
        call("logIn", "{}");
        ((EditText) dialog().findViewById(android.R.id.edit)).setText("alice");
        tap(android.R.id.button1);
        String logIn = sent().get(0);
        assertTrue(logIn, logIn.startsWith("logIn {") && logIn.contains("\"result\":true") && logIn.contains("\"userName\":\"alice\"")
                && logIn.contains("\"age\":18"));
        assertEquals(Arrays.asList("isLogined {\"result\":true}"), call("isLogined", "{}"));
        assertEquals(Arrays.asList("logOut {}"), call("logOut", "{}"));
        assertEquals(Arrays.asList("isLogined {\"result\":false}"), call("isLogined", "{}"));
        User.getInstance().logout(app);
        assertEquals(Arrays.asList("userChanged {}"), sent());
    }

    @Test
    public void aCancelledLogInLeavesTheUserOut() throws Exception {
        initSdk();
        call("logIn", "{}");
        tap(android.R.id.button2);
        assertEquals(Arrays.asList("logIn {\"result\":false,\"msg\":\"用户取消登录\"}"), sent());
        assertEquals(Arrays.asList("isLogined {\"result\":false}"), call("isLogined", "{}"));
    }

    @Test
    public void payGoesToBillingWhichAnswersUnpaid() throws Exception {
        initSdk();
        List<String> answer = call("pay", "{\"goodsId\":\"g1\",\"serverId\":\"S12区\",\"serverName\":\"一区\",\"roleName\":\"bob\","
                + "\"roleLevel\":\"3\",\"guideName\":\"gd\",\"userId\":\"r1\",\"amount\":\"6.005\",\"goodsName\":\"gems\","
                + "\"notify_url\":\"u\",\"orderid\":\"o-1\",\"itemSort\":\"s\",\"vipLevel\":\"2\"}");
        assertEquals(Arrays.asList("pay {\"result\":-1,\"errmsg\":\"支付失败\",\"platform\":\"quick\"}"), answer);
        assertTrue(log("stub.QuickSDK"), log("stub.QuickSDK").contains("amount=6.01, cpOrderID=o-1") && log("stub.QuickSDK").contains("serverID=12,"));
    }

    @Test
    public void roleReportsReachQuickSdkAndEnterGameTheStatistics() throws Exception {
        initSdk();
        call("createRole", ROLE);
        call("enterGame", ROLE);
        call("levelChanged", ROLE.replace("\"level\":\"5\"", "\"level\":\"6\""));
        String quick = log("stub.QuickSDK");
        assertTrue(quick, quick.contains("role created GameRoleInfo{serverID=S2, serverName=二区, gameRoleName=bob, gameRoleID=r1"));
        assertTrue(quick, quick.contains("role info GameRoleInfo{serverID=S2") && quick.contains("gameUserLevel=6"));
        assertTrue(log("stub.Statistics").contains("onEnterGameToBi {\"serverId\":\"S2\""));
    }

    @Test
    public void backKeyAsksThenExitsThroughQuickSdk() throws Exception {
        initSdk();
        final boolean[] exited = {false};
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                exited[0] = true;
            }

            public void onFailed(String msg, String msgCn) {
            }
        });
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("是否退出游戏?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        tap(android.R.id.button1);
        assertTrue(exited[0]);
        assertFalse(app.isFinishing());
    }

    @Test
    public void clipboardAlertChannelAndTheBaseHelpersAnswers() throws Exception {
        call("copyToClip", "{\"text\":\"邀请码 42\"}");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 42", clip.getPrimaryClip().getItemAt(0).getText().toString());
        call("copyToClip", "{}");
        assertEquals("邀请码 42", clip.getPrimaryClip().getItemAt(0).getText().toString());
        call("showAlert", "{\"title\":\"t\",\"message\":\"m\",\"ok\":\"好\"}");
        assertEquals(View.GONE, dialog().findViewById(android.R.id.button2).getVisibility());
        tap(android.R.id.button1);
        assertEquals(Arrays.asList("showAlert {\"event\":\"ok\"}"), sent());
        assertEquals(Arrays.asList("getChannel {\"channel\":\"quick\"}"), call("getChannel", "{}"));
        assertEquals(Arrays.asList("getPlatForm {\"platform\":\"quick\"}"), call("getPlatForm", "{}"));
        assertEquals(call("getGuid", "{}"), call("getGuid", "{}"));
        assertTrue(call("getUsedMemory", "{}").get(0).matches("getUsedMemory \\{\"usedMemory\":\\d+\\}"));
    }

    @Test
    public void playVideoShowsTheVideoUntilItEnds() throws Exception {
        FileOutputStream out = new FileOutputStream(app.getFilesDir() + "/intro.mp4");
        out.write(new byte[2000 * DeviceMicrophone.BYTES_PER_MS]);
        out.close();
        ViewGroup content = app.findViewById(android.R.id.content);
        call("playVideo", "{\"video\":\"intro\"}");
        View last = content.getChildAt(content.getChildCount() - 1);
        assertTrue(last instanceof VideoView);
        assertEquals(1, content.getChildCount() - 1); // the loading view is gone, the video shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void notificationAlarmShowsTheMessageAndCanBeCancelled() throws Exception {
        call("notificationMsg", "{\"id\":7,\"title\":\"t\",\"msg\":\"体力已满\",\"second\":60,\"loop\":false}");
        call("notificationMsg", "{\"id\":8,\"title\":\"t\",\"msg\":\"other\",\"second\":60,\"loop\":false}");
        call("removeNotificationById", "{\"id\":8}");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis() + 59000);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("体力已满", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void biCallsReachEachComponent() throws Exception {
        for (String bi : new String[]{"logToBI", "onRegisterToBi", "onUserLevelChangeToBi", "payBeginToBi", "paySuccessToBi",
                "onCoinChangedToBi", "onEventToBi", "checkUpdate"}) {
            call(bi, "{\"k\":\"" + bi + "\"}");
            assertTrue(bi, log("stub.Statistics").contains(bi + " {\"k\":\"" + bi + "\"}"));
        }
    }
}
