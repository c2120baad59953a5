/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.callback;

import java.util.Map;

public interface LogoutCallback {
    void callback(int code, String message, Map<String, String> data);
}
