/*
 * Checks the extend and float icon paths against state recorded in HmsStandIn. Results are read
 * without awaiting because runOnUiThread runs at once on Robolectric's main test thread.
 */
package com.velrizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.standin.HmsStandIn;

import org.junit.Test;

import java.util.Collections;

public class ExtendTest extends SdkTestBase {

    @Test
    public void floatIconFollowsShowFloatIconAndLifecycle() {
        sdk.showFloatIcon(game, false, 0);
        assertFalse(HmsStandIn.floatWindowShown);
        sdk.showFloatIcon(game, true, 0);
        assertTrue(HmsStandIn.floatWindowShown);
        // Pausing hides the icon and resuming shows it again without another showFloatIcon call.
        sdk.onPause(game);
        assertFalse(HmsStandIn.floatWindowShown);
        sdk.onResume(game);
        assertTrue(HmsStandIn.floatWindowShown);
    }

    private Answer extend(int command, String data) {
        Answer answer = new Answer();
        sdk.doExtend(game, command, Collections.singletonMap("data", data), answer);
        return answer;
    }

    @Test
    public void doExtendAcceptsRoleDataAndRefusesBadJsonAndOtherCommands() {
        Answer ok = extend(1003, "{\"submitType\":\"enterServer\"}");
        assertEquals(0, ok.code());
        // An accepted command echoes its number back under doExtendRequestCommand.
        assertEquals("1003", ok.data.get("doExtendRequestCommand"));
        // The same command with non-JSON data gets -10869612, and an unknown command gets
        // -10869613 even with valid JSON.
        assertEquals(-10869612, extend(1003, "not json").code());
        assertEquals(-10869613, extend(1004, "{}").code());
    }
}
