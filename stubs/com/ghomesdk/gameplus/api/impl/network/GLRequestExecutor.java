/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.api.impl.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GLRequestExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "GLRequestExecutor");
        thread.setDaemon(true);
        return thread;
    });

    /** Sends the request off the main thread; its answer comes back on the main thread. */
    public static void doAsync(final GLPostRequest request) {
        EXECUTOR.execute(request::execute);
    }
}
