/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.callback;

public interface ConfigurationCallback {
    void callback(int code, String message, String data);
}
