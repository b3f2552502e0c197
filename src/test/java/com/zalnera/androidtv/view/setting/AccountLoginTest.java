/*
 * Exercises the account settings activity against VendorServer: password login, a wrong password,
 * a login pushed by broadcast, and logout. The saved user is read through a UserInfoFactory on the
 * application context, so each test sees what the activity stored. Login answers arrive on a
 * background task, so the tests poll with waitFor, which idles the main looper between sleeps.
 * VendorServer is started before every test but stopped only once, after the class.
 */
package com.zalnera.androidtv.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.Md5Util;
import com.ixraren.common.data.way.WayHepler;
import com.zalnera.androidtv.AccountSettingActivity;
import com.zalnera.androidtv.R;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.util.function.BooleanSupplier;
import stubserver.VendorServer;

/** Account screen (J14-J17) against the passport stand-in: password and pushed-token login, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class AccountLoginTest {
    private UserInfoFactory users;

    @Before
    public void setUp() {
        VendorServer.start();
        users = new UserInfoFactory(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void stopServer() {
        VendorServer.stop();
    }

    /** Runs the main looper (the passport answer arrives on a background task) until done. */
    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, so about five seconds plus looper time, and
        // stops early once done holds; the final assert fails with the label if it never did.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out: " + what, done.getAsBoolean());
    }

    /**
     * A null intent gives the plain screen, without the VIP-return extra.
     */
    private AccountSettingActivity open(Intent intent) {
        return Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
    }

    private static void type(AccountSettingActivity a, String user, String password) {
        ((EditText) a.findViewById(R.id.account_username_input)).setText(user);
        ((EditText) a.findViewById(R.id.account_password_input)).setText(password);
        // Clicking login sends the typed name and password.
        a.findViewById(R.id.account_login_btn).performClick();
    }

    @Test
    public void rightPasswordSavesTheUserAndShowsTheLoggedInView() throws Exception {
        AccountSettingActivity a = open(null);
        assertEquals(View.GONE, a.findViewById(R.id.account_logined_layout).getVisibility());
        type(a, "tvuser", "123456");
        // A saved user is the sign that login went through.
        waitFor("login", () -> users.getUserInfo() != null);
        UserInfo user = users.getUserInfo();
        assertEquals("电视用户", user.nickname);
        // The answer for tvuser does not make a VIP user.
        assertFalse(UserInfoFactory.isVipUser(user));
        waitFor("logged-in view", () -> a.findViewById(R.id.account_logined_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.account_login_layout).getVisibility());
        // Opened without the VIP extra, the screen stays open after login.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() throws Exception {
        AccountSettingActivity a = open(null);
        type(a, "tvuser", "000000");
        waitFor("answer", () -> ShadowToast.getLatestToast() != null);
        // The toast shows the message from the server's reply.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(users.getUserInfo());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_login_layout).getVisibility());
    }

    @Test
    public void tokenPushedFromThePhoneLogsInAndReturnsToTheVipContent() throws Exception {
        // VIP_GO_TO_LOGIN set to VIP_LOGIN_SUCCESS marks the screen as opened from a VIP gate, so
        // after login it finishes to return to that content.
        Intent fromGate = new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class)
                .putExtra("VIP_GO_TO_LOGIN", "VIP_LOGIN_SUCCESS");
        AccountSettingActivity a = open(fromGate);
        // The push carries the username and, as token, the MD5 of user:password instead of the
        // password; setPackage keeps the broadcast within this app.
        Intent push = new Intent("com.zalnera.dlna.dmr.ACTION_LOGIN").setPackage(a.getPackageName())
                .putExtra("username", "tvuser").putExtra("token", Md5Util.md5("tvuser:123456"));
        a.sendBroadcast(push);
        waitFor("token login", () -> users.getUserInfo() != null);
        // Returning to the content shows as the activity finishing, not as a view change.
        waitFor("back to the content", a::isFinishing);
    }

    @Test
    public void logoutClearsTheUserAndMakesTheWayServiceRefresh() throws Exception {
        // Joining every thread whose class name ends in .WayThread, for up to 10 s each, makes
        // sure the logout listener is in place before logout.
        WayHepler.startWayThread(RuntimeEnvironment.getApplication());
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith(".WayThread")) {
                t.join(10000); // it registers the logout listener when done
            }
        }
        // Saving a user directly, without the server, makes the screen open logged in.
        UserInfo user = new UserInfo();
        user.username = "tvuser";
        users.saveUserInfo(user);
        AccountSettingActivity a = open(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_logined_layout).getVisibility());

        // ppiPrefix is cleared so that its becoming non-null again proves the way data was fetched
        // after logout.
        AppConfig.ppiPrefix = null;
        a.findViewById(R.id.account_logout_btn).performClick();
        AccountLoginedLayout logined = (AccountLoginedLayout) a.findViewById(R.id.account_logined_layout);
        // The logout dialog's mCancelBtn is the button that logs out here, as the next assert
        // shows.
        logined.logoutDialog.getDialogLayout().mCancelBtn.performClick();
        // The user is cleared and the login layout shown as soon as the click returns; only the
        // refetch needs waiting.
        assertNull(users.getUserInfo());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_login_layout).getVisibility());
        waitFor("way refetched after logout", () -> AppConfig.ppiPrefix != null);
    }
}
