/*
 * Runs a given TimerTask repeatedly on a background Timer thread between start and stop. The first
 * run comes after one period, then one run follows every period milliseconds.
 */
package com.pelnefen.android.bloodsugar.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按固定周期重复执行 task 的定时器，start 后每 period 毫秒执行一次
 */
public class GluTimeTask {
    private final long period;
    private final TimerTask task;
    private Timer timer;

    public GluTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            // The task is wrapped rather than scheduled itself because a TimerTask can be
            // scheduled only once. Wrapping lets start be called again after stop.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, period, period);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
