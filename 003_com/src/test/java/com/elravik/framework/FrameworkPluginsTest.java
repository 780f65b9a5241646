package com.elravik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elravik.framework.host.FrameworkHost;
import com.elravik.framework.host.FrameworkHostActivity;

import com.brarofen.account.R;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.oakenshield.OakenshieldActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.AccountPaths;
import stubs.server.StubServer;

/** The plug-ins' jobs, run as the framework calls them. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkPluginsTest {
    private final List<Integer> actions = new ArrayList<Integer>();
    private final List<Integer> pays = new ArrayList<Integer>();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The plug-ins keep their SDK state per process: each test starts as a new process would.
        for (String name : new String[] {"isInited", "mLogined"}) {
            Field f = WdjWrapper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, false);
        }
        FrameworkHost.servers();
        Wrapper.setDeveloperInfo(FrameworkHost.developerInfo());
        UserWrapper.setActionListener(new UserWrapper.ActionListener() {
            @Override
            public void onActionResult(InterfaceUser plugin, int code, String msg) {
                actions.add(code);
            }
        });
        IAPWrapper.setPayListener(new IAPWrapper.PayListener() {
            @Override
            public void onPayResult(InterfaceIAP plugin, int code, String msg) {
                pays.add(code);
            }
        });
        host = Robolectric.buildActivity(FrameworkHostActivity.class).setup().get();
    }

    /** Runs the main thread until list has n results (server answers come on worker threads). */
    private static List<Integer> await(List<Integer> list, int n) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < n; i++) {
            idle();
        }
        return list;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    /** An account registered on the account server, as a player who signed up before. */
    private static void registerAccount(String username, String password) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://" + AccountPaths.HOST + "/v4/api/register").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.getOutputStream().write(("username=" + username + "&password=" + password).getBytes("UTF-8"));
        assertEquals(200, conn.getResponseCode());
    }

    /**
     * A user plug-in logged in with a newly registered account on the SDK's account screen (opened
     * by the plug-in's login, see signIn).
     */
    private UserWdj loggedIn(String username) throws Exception {
        registerAccount(username, "secret-pass-1");
        UserWdj user = new UserWdj(host);
        user.login();
        signIn(username);
        assertEquals("[0, 2]", await(actions, 2).toString());
        return user;
    }

    /** On the SDK's account screen, once it is opened: to the login page, the account typed in, log in. */
    private void signIn(String username) throws Exception {
        Intent screen = null;
        for (int i = 0; i < 200 && screen == null; i++) {
            idle();
            screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MarioAccountActivity.class.getName(), screen.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(MarioAccountActivity.class, screen).setup().get();
        account.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) account.findViewById(R.id.account_username)).setText(username);
        ((EditText) account.findViewById(R.id.account_password)).setText("secret-pass-1");
        account.findViewById(R.id.account_login).performClick();
    }

    @Test
    public void initReportsToBothPlugins() throws Exception {
        new UserWdj(host);
        new IAPOnlineWdj(host);
        assertEquals("[0]", await(actions, 1).toString());
        assertEquals("[5]", await(pays, 1).toString());
    }

    @Test
    public void loginAndPayAfterFailedInit() throws Exception {
        Wrapper.getDeveloperInfo().remove("WDJAppKeyID");
        UserWdj user = new UserWdj(host);
        user.login();
        assertEquals("[1, 1]", await(actions, 2).toString());
        assertFalse(user.isLogined());
        new IAPOnlineWdj(host).payForProduct(product("gem-1", "Gems", "6.00", "1"));
        assertEquals("[6, 6]", await(pays, 2).toString());
    }

    @Test
    public void loginThroughAccountScreenThenAgain() throws Exception {
        UserWdj user = loggedIn("13800000001");
        assertEquals(String.valueOf(AccountPaths.account("13800000001").uid), user.getUserID());
        assertTrue(user.isLogined());
        user.login();
        assertEquals("[0, 2, 4]", await(actions, 3).toString());
    }

    @Test
    public void logoutThenAgain() throws Exception {
        UserWdj user = loggedIn("13800000002");
        // The framework calls logout by name, as the plug-in lists it.
        assertTrue(user.isSupportFunction("logout"));
        assertFalse(user.isSupportFunction("accountSwitch"));
        user.logout();
        assertEquals("[0, 2, 7]", await(actions, 3).toString());
        assertFalse(user.isLogined());
        assertEquals("", user.getUserID());
        user.logout();
        assertEquals("[0, 2, 7, 8]", await(actions, 4).toString());
    }

    private static Hashtable<String, String> product(String id, String name, String price, String count) {
        Hashtable<String, String> p = new Hashtable<String, String>();
        p.put("Product_Id", id);
        if (name != null) {
            p.put("Product_Name", name);
        }
        p.put("Product_Price", price);
        p.put("Product_Count", count);
        p.put("Role_Id", "role-7");
        p.put("Role_Name", "Knight");
        p.put("Server_Id", "3");
        return p;
    }

    @Test
    public void productWithoutNameGives4() throws Exception {
        loggedIn("13800000003");
        IAPOnlineWdj iap = new IAPOnlineWdj(host);
        iap.payForProduct(product("gem-1", null, "6.00", "1"));
        assertEquals("[5, 4]", await(pays, 2).toString());
    }

    @Test
    public void orderServerStoppedGives3() throws Exception {
        loggedIn("13800000004");
        IAPOnlineWdj iap = new IAPOnlineWdj(host);
        StubServer.stop();
        iap.payForProduct(product("gem-1", "Gems", "6.00", "1"));
        assertEquals("[5, 3]", await(pays, 2).toString());
    }

    /**
     * Pays product on the SDK's pay screen (opened for a result from the game's activity) with the
     * first pay method, whose billing stand-in answers unpaid; the screen's result goes back to the
     * game's activity. Answers the pay screen's order id.
     */
    private String payOnPayScreen(IAPOnlineWdj iap, Hashtable<String, String> product, long cents) throws Exception {
        iap.payForProduct(product);
        return payOnPayScreen(cents);
    }

    private String payOnPayScreen(long cents) throws Exception {
        int before = pays.size();
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && (started == null || started.requestCode < 0); i++) {
            // the screens started without asking for a result (the login's) are up already
            idle();
            started = shadowOf(host).getNextStartedActivityForResult();
        }
        assertNotNull(started);
        assertEquals(cents, started.intent.getLongExtra(OakenshieldActivity.EXTRA_PRICE, 0));
        Activity pay = Robolectric.buildActivity(OakenshieldActivity.class, started.intent).setup().get();
        ((ViewGroup) pay.findViewById(com.brarofen.oakenshield.R.id.payment_list)).getChildAt(0).performClick();
        for (int i = 0; i < 200 && !pay.isFinishing(); i++) {
            idle();
        }
        shadowOf(host).callOnActivityResult(started.requestCode, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(1, (int) await(pays, before + 1).get(before));
        return started.intent.getStringExtra(OakenshieldActivity.EXTRA_ORDER_ID);
    }

    @Test
    public void payTwoProductsUnpaid() throws Exception {
        loggedIn("13800000005");
        IAPOnlineWdj iap = new IAPOnlineWdj(host);
        await(pays, 1);
        String first = payOnPayScreen(iap, product("gem-1", "Gems", "4.99", "1"), 499);
        assertEquals(first, iap.getOrderId());
        String second = payOnPayScreen(iap, product("sword-2", "Sword", "9.90", "2"), 1980);
        assertEquals(second, iap.getOrderId());
        assertFalse(first.equals(second));
        assertEquals("[5, 1, 1]", pays.toString());
    }

    @Test
    public void payLogsInFirst() throws Exception {
        registerAccount("13800000006", "secret-pass-1");
        IAPOnlineWdj iap = new IAPOnlineWdj(host);
        await(pays, 1);
        iap.payForProduct(product("gem-1", "Gems", "0.53", "1"));
        signIn("13800000006");
        String order = payOnPayScreen(53);
        assertEquals(order, iap.getOrderId());
        assertEquals(String.valueOf(AccountPaths.account("13800000006").uid), WdjWrapper.getUserID());
    }
}
