/*
 * Hosts the GHome SDK in an activity and chains its five calls so that each one starts only from
 * the previous call's callback. Every lifecycle method and onActivityResult is forwarded to
 * GHome.getInstance(). That forwarding is the path by which screens the SDK starts for a result
 * report back to it.
 */
package com.velrizo.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrizo.sdk.GHome;
import com.velrizo.sdk.common.IGHomeApi;

import java.util.Map;

/**
 * The example game: it plays initialize, login, pay, switchAccount and logout through
 * GHome.getInstance(), prints what each callback receives, and forwards its activity results and
 * lifecycle to GHome.
 */
public class GameActivity extends Activity {
    /** Set once the game's last call, logout, has answered. */
    public boolean finishedPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GHome.getInstance().onCreate(this);
    }

    public void play() {
        // The singleton is read once and captured by every nested Step, so all five calls go to
        // the same GHome instance.
        final GHome sdk = GHome.getInstance();
        // Each Step's next() runs whatever the result code is, so a failed initialize or login
        // still moves on to the following call; only the printed line shows the failure.
        sdk.initialize(this, "10001", new Step("initialize") {
            void next() {
                sdk.login(GameActivity.this, new Step("login") {
                    void next() {
                        sdk.pay(GameActivity.this, "order-1", "area-1", "gem_60", "extend", new Step("pay") {
                            void next() {
                                sdk.switchAccount(GameActivity.this, new Step("switchAccount") {
                                    void next() {
                                        sdk.logout(GameActivity.this, new Step("logout") {
                                            void next() {
                                                // Only reached after all five callbacks have fired
                                                // in order; ExampleGame polls this flag through
                                                // Host.runUntil.
                                                finishedPlay = true;
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /** Prints a callback's code, message and data, then makes the game's next call. */
    private abstract static class Step implements IGHomeApi.Callback {
        private final String call;

        Step(String call) {
            this.call = call;
        }

        abstract void next();

        @Override
        public void callback(int code, String msg, Map<String, String> data) {
            // Printing before next() keeps the output in call order, because next() starts the
            // following call, whose callback may fire before next() returns.
            System.out.println(call + " -> code=" + code + " msg=" + msg + " data=" + data);
            next();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GHome.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // GHome hears of pause and destroy before super runs, and of resume after it, so its work
        // brackets the activity's own state change.
        GHome.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        GHome.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GHome.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
