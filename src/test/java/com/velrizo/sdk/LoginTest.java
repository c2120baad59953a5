/*
 * Runs login, switchAccount, logout, kickOff and CheckLoginStatus against GHomeServer and
 * HmsStandIn, from a fresh SDK each time.
 */
package com.velrizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.standin.HmsStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginVerifiesAtServerThenRepeatAnswersWithKeptLogin() throws Exception {
        Answer login = initializeAndLogin();
        assertTrue(login.data.get("userid").startsWith("u"));
        assertFalse(login.data.get("ticket").isEmpty());
        assertTrue(HmsStandIn.floatWindowShown);

        // A second login is answered with data equal to the first, so the kept login is reused.
        Answer repeat = new Answer();
        sdk.login(game, repeat);
        assertEquals(0, repeat.code());
        assertEquals(login.data, repeat.data);
    }

    @Test
    public void loginBeforeInitializeIsRefused() throws Exception {
        assertEquals(-10869611, login().code());
    }

    @Test
    public void serverRefusalReachesTheGameWithItsMessage() throws Exception {
        // An empty access token makes the server refuse; its message reaches both the callback and
        // the latest toast.
        HmsStandIn.accessToken = "";
        initialize();
        Answer login = login();
        assertEquals(-10869602, login.code());
        assertEquals("登录验证失败：token为空", login.msg);
        assertEquals(login.msg, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutAccountSignsInThroughTheSignInScreen() throws Exception {
        // With the account signed out, login goes through the sign-in screen, which Host.runUntil
        // runs and answers, and that signs the account in.
        HmsStandIn.signedIn = false;
        initializeAndLogin();
        assertTrue(HmsStandIn.signedIn);
    }

    @Test
    public void switchAccountLogsOutAndSignsInAgain() throws Exception {
        initialize();
        Answer plain = new Answer();
        // Right after initialize, switchAccount still answers 0; the second call must end in a
        // fresh login with a new ticket.
        sdk.switchAccount(game, plain);
        await(plain);
        assertEquals(0, plain.code());

        Answer switched = new Answer();
        sdk.switchAccount(game, switched);
        await(switched);
        assertEquals("登录成功", switched.msg);
        assertNotEquals(plain.data.get("ticket"), switched.data.get("ticket"));
    }

    @Test
    public void logoutHidesIconAndRefusesPay() throws Exception {
        initializeAndLogin();
        Answer logout = new Answer();
        // logout is read without awaiting, so it answers before returning; a pay afterwards is
        // refused with -10869607.
        sdk.logout(game, logout);
        assertEquals(0, logout.code());
        assertEquals("登出成功", logout.msg);
        assertFalse(HmsStandIn.floatWindowShown);

        Answer pay = new Answer();
        sdk.pay(game, "order-1", "area-1", "gem_60", "", pay);
        assertEquals(-10869607, pay.code());
    }

    @Test
    public void kickOffMakesNextLoginSignInAgain() throws Exception {
        initializeAndLogin();
        sdk.kickOff(game);
        // After kickOff, the next login is a full one answered with 登录成功.
        assertEquals("登录成功", login().msg);
    }

    @Test
    public void checkLoginStatusLogsInWithToken() throws Exception {
        Answer ok = new Answer();
        // CheckLoginStatus verifies a token directly and stores the returned userid on the SDK; an
        // empty token gives -10869602.
        sdk.CheckLoginStatus(game, "token-x", ok);
        await(ok);
        assertEquals(0, ok.code());
        assertEquals(ok.data.get("userid"), sdk.userid);

        Answer empty = new Answer();
        sdk.CheckLoginStatus(game, "", empty);
        assertEquals(-10869602, await(empty).code());
    }
}
