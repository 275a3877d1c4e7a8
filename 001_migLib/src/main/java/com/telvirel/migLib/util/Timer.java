package com.telvirel.migLib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Start/stop timer that also records the wall-clock start and stop times as yyyy/MM/dd HH:mm:ss
 * strings.
 */
public class Timer {
    private final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    private final String EXCEPTION_ALREADY_STARTED = "StopWatch already has been started.";
    private final String EXCEPTION_NOT_YET_STARTED = "StopWatch has not been started yet.";
    
    /* Time unit in nano seconds */
    public static final long NS_PER_MS  = 1000000L;
    public static final long NS_PER_SEC = NS_PER_MS * 1000;
    public static final long NS_PER_MIN = NS_PER_SEC * 60;
    public static final long NS_PER_HR  = NS_PER_MIN * 60;

    /* Inner variables */
    private long mStartTimeInNano;
    private long mDurationInNano;
    private String mStartTime = null;
    private String mStopTime = null;

    /* Date formatter */
    SimpleDateFormat mSdf = new SimpleDateFormat(DATE_FORMAT);

    /** Starts the timer */
    public void start() {
        if (hasStarted()) {
            throw new IllegalStateException(EXCEPTION_ALREADY_STARTED);
        }

        /* Inner variable initialization */
        mDurationInNano = 0L;

        /* Date */
        mStartTime = mSdf.format(new Date());

        /* Sign flag + Start timer */
        mStartTimeInNano = System.nanoTime();
    }

    /** Stops the timer, retuns the duration time in nanoseconds */
    public long stop() {
        // Calling stop() before start(), or twice in a row, throws with the not-started message.
        if (hasStopped()) {
            throw new IllegalStateException(EXCEPTION_NOT_YET_STARTED);
        }

        // Stop timer
        long endTimeInNano = System.nanoTime();
        mDurationInNano = endTimeInNano - mStartTimeInNano;

        // Date
        mStopTime = mSdf.format(new Date());

        // Initialization
        mStartTimeInNano = 0L;

        return mDurationInNano;
    }

    /** Get the formatted date and time at the time of starting the timer. */
    public String getStartTime() {
        // Readings are allowed only while the timer is stopped, and they throw while it runs.
        if (hasStarted()) {
            throw new IllegalStateException(EXCEPTION_ALREADY_STARTED);
        }
        return mStartTime;
    }

    /** Get the formatted date and time at the time of stopping the timer. */
    public String getStopTime() {
        if (hasStarted()) {
            throw new IllegalStateException(EXCEPTION_ALREADY_STARTED);
        }
        return mStopTime;
    }

    /** Get the timer duration time */
    public String getDurationTime() {
        if (hasStarted()) {
            throw new IllegalStateException(EXCEPTION_ALREADY_STARTED);
        }

        // Example: 25 h 10 min 59 s 100 ms gives "25:10:59.100". Hours do not wrap at 24.
        long remain = mDurationInNano;

        // Calculates hours
        int hour = (int) (remain / NS_PER_HR);
        remain -= (hour * NS_PER_HR);

        // Calculates minutes
        int min = (int) (remain / NS_PER_MIN);
        remain -= (min * NS_PER_MIN);

        // Calculates seconds
        int sec = (int) (remain / NS_PER_SEC);
        remain -= (sec * NS_PER_SEC);

        // Calculates millisecond
        int ms = (int) (remain / NS_PER_MS);

        return String.format("%d:%02d:%02d.%03d (HH:mm:ss.SSS)", hour, min,
                sec, ms);
    }

    /** For ITs check */
    public String getDurationTime4Test(long duration) {
        // Overwrites the stored duration. The timer must be stopped, or getDurationTime() throws.
        mDurationInNano = duration;
        return getDurationTime();
    }

    private boolean hasStarted() {
        // A start value of 0 marks the timer as stopped, and stop() resets it to 0.
        return (mStartTimeInNano != 0L);
    }

    private boolean hasStopped() {
        return (mStartTimeInNano == 0L);
    }

    public static void main(String[] args) throws InterruptedException {
        Timer sw = new Timer();
        // ITs - Simple
        sw.start();
        Thread.sleep(1500);
        sw.stop();

        System.out.println("Start time: " + sw.getStartTime());
        System.out.println("End time: " + sw.getStopTime());

        // ITs - Format
        int hour = 25;
        int min = 10;
        int sec = 59;
        int ms = 100;

        // Builds 25:10:59.100 in nanoseconds to show that hours above 24 are printed as they are.
        long t = (hour * NS_PER_HR) + (min * NS_PER_MIN) + (sec * NS_PER_SEC)
                + (ms * NS_PER_MS);

        System.out.format("Input: %d:%d:%d.%d -> ", hour, min, sec, ms);
        System.out.println("Calculated Duration: " + sw.getDurationTime4Test(t));

    }
}
