/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.callback;

import java.util.Map;

public interface my_handshakeCallback {
    void callback(Map<?, ?> response);
}
