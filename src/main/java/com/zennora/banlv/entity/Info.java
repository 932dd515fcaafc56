package com.zennora.banlv.entity;

/**
 * The state of a speed test, written by the download thread and read by the monitor thread.
 */
public class Info {
    public volatile int hadfinishByte;
    public volatile int totalByte;
    public volatile double speed;
}
