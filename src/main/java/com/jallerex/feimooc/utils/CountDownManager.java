/*
 * Runs one countdown that many listeners share. getInstance lazily creates the single instance,
 * restart stores a new length and rebuilds the CountDownTimer, and each tick passes every listener
 * the remaining time as text from formatTime. start does nothing while a timer exists, so a new
 * duration takes effect only through restart. Listeners stay registered until removeListener is
 * called, so each holder has to remove itself.
 */
package com.jallerex.feimooc.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CountDownManager {
    private static CountDownManager instance;
    private long totalMillis = 0;
    private CountDownTimer timer;
    // onTick/onFinish回调监听
    private List<TickListener> listeners;
    private long days,hours,minutes,seconds;

    public CountDownManager() {
        listeners = new ArrayList<>();
    }

    public static CountDownManager getInstance() {
        // Lazy creation without locking, so this relies on being called from one thread.
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    private void startTicking() {
        if (timer == null) {
            // The timer is built from the current totalMillis with a one-second interval. When
            // totalMillis is 0 or less, CountDownTimer calls onFinish right away.
            timer = new CountDownTimer(totalMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Iterating over a copy lets listeners add or remove themselves inside a
                    // callback without a ConcurrentModificationException.
                    Iterator<TickListener> iterator = new ArrayList<>(listeners).iterator();
                    while (iterator.hasNext()) {
                        TickListener listener = iterator.next();
                        if (listener != null) {
                            listener.onTick2(formatTime(millisUntilFinished));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Iterator<TickListener> iterator = new ArrayList<>(listeners).iterator();
                    while (iterator.hasNext()) {
                        TickListener listener = iterator.next();
                        if (listener != null) {
                            listener.onFinish2();
                        }
                    }
                }
            };
            timer.start();
        }
    }

    public String formatTime(long millis){
        long temp=millis/1000;
        // Splits into day, hour, minute and second fields, overwriting the instance fields, and
        // shows only the two largest units. For example, 90061000 ms gives "1天1小时", 310000 ms
        // gives "5分钟10秒", and less than a second gives "0秒".
        days=temp/(60*60*24);
        hours=(temp%(60*60*24))/(60*60);
        minutes=(temp%(60*60))/60;
        seconds=temp%60;
        String realTime="";
        if (days>0) {
            realTime = days + "天" + hours + "小时";
        } else if(hours>0){
            realTime = hours + "小时" + minutes + "分";
        }else if(minutes>0){
            realTime = minutes + "分钟" + seconds + "秒";
        }
        else {
            realTime = seconds + "秒";
        }
        return realTime;
    }

    // start countdown, will not execute
    // if it is already started
    public void start() {
        startTicking();
    }

    // stop countdown
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // recalculate the duration
    // and re-arrange countdown
    public void restart(long totalMillis) {
        // The length is stored before stop and start because startTicking reads totalMillis when
        // it builds the new timer.
        this.totalMillis = totalMillis;
        stop();
        start();
    }

    // add a countdown listener
    public void addListener(TickListener listener) {
        // Duplicates are checked with equals, so a listener added twice is called only once per
        // tick.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // remove countdown listener
    public void removeListener(TickListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface TickListener {
        // formatted time left, e.g. "5分钟10秒"
        void onTick2(String leftTime);

        void onFinish2();
    }
}
