package com.velrizo.sdk;

/**
 * Callback for TaskTimer. onTime is always posted to the main thread.
 */
public interface ITimeListener {
    void onTime();
}
