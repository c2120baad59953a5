/*
 * Gives each test a new GHome, reset HmsStandIn state and a new GameActivity. Its helpers start an
 * SDK call with an Answer and drive Host.runUntil until that Answer has been called back.
 */
package com.velrizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.standin.HmsStandIn;
import com.velrizo.example.GameActivity;
import com.velrizo.example.Host;
import com.velrizo.sdk.common.IGHomeApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A fresh SDK, stand-in state and game activity for each test, with the server stand-in up. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected GHome sdk;
    protected GameActivity game;

    @Before
    public void setUp() throws Exception {
        // InitializeTest sets appId to null, so it is put back before every test.
        Host.startServer().appId = "10086";
        HmsStandIn.reset();
        Field instance = GHome.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the private static instance makes getInstance build a new SDK with no
        // initialize or login left from an earlier test. This must happen before the activity is
        // built, since its onCreate forwards to GHome.getInstance().
        instance.set(null, null);
        sdk = GHome.getInstance();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** A game callback that keeps what it received. */
    protected static class Answer implements IGHomeApi.Callback {
        /**
         * Every code is kept because some calls answer more than once, such as the init callback
         * after a refused update.
         */
        final List<Integer> codes = new ArrayList<>();
        String msg;
        Map<String, String> data;

        @Override
        public void callback(int code, String msg, Map<String, String> data) {
            codes.add(code);
            this.msg = msg;
            this.data = data;
        }

        int code() {
            // The last code received; this throws if no answer has come yet, so callers await
            // first.
            return codes.get(codes.size() - 1);
        }
    }

    protected void until(BooleanSupplier done) throws Exception {
        assertTrue("timed out", Host.runUntil(game, done));
    }

    protected Answer await(Answer answer) throws Exception {
        until(() -> !answer.codes.isEmpty());
        return answer;
    }

    protected Answer initialize() throws Exception {
        Answer answer = new Answer();
        sdk.initialize(game, "10001", answer);
        return await(answer);
    }

    protected Answer login() throws Exception {
        Answer answer = new Answer();
        sdk.login(game, answer);
        return await(answer);
    }

    protected Answer initializeAndLogin() throws Exception {
        assertEquals(0, initialize().code());
        Answer login = login();
        assertEquals(0, login.code());
        return login;
    }
}
