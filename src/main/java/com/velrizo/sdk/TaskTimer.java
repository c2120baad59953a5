package com.velrizo.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeating timer whose ticks are delivered on the main thread through taskHandler.
 */
public class TaskTimer {


    private ITimeListener timeListener;

    private long period;

    private long delay;

    private Timer timer;

    /**
     * Bound to the main looper, so onTime runs on the UI thread whichever thread the Timer uses.
     */
    private final Handler taskHandler = new Handler(Looper.getMainLooper());

    /**
     * 定时器的构造函数
     *
     * @param period        周期，多少毫秒执行一次
     * @param delay         延时，第一次执行前的延时毫秒数
     * @param callback 时间到达后的回调
     */
    public TaskTimer(long period, long delay, ITimeListener callback) {
        this.timeListener = callback;
        this.period = period;
        this.delay = delay;
    }

    /**
     * 创建定时器
     */
    private void createTimer() {
        // A cancelled java.util.Timer cannot be scheduled again, so each start cancels any old
        // Timer and builds a new one. Calling start twice leaves a single running schedule.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    /**
     * 放置任务到定时器
     */
    private void scheduleTask() {
        // Fixed-delay schedule: the first tick comes after delay ms, then one every period ms. For
        // example, delay 0 and period 1000 tick at about 0 s, 1 s and 2 s. Timer.schedule throws
        // if delay is negative or period is not positive.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                taskHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick already posted can reach the main thread after stop().
                        // cancelTimer nulls timer, so that tick is dropped.
                        if (timer != null) {
                            timeListener.onTime();
                        }

                    }
                });
            }
        }, delay, period);
    }

    public void start() {
        // With no listener, start and stop do nothing and no Timer is ever created.
        if (timeListener == null) {
            return;
        }
        createTimer();
        scheduleTask();
    }

    public void stop() {
        if (timeListener == null) {
            return;
        }
        cancelTimer();
    }


}
