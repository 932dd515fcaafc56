package com.zennora.banlv.entity;

/**
 * One speed report of a test, in bytes per second.
 */
public class SpeedInfo {
    private double nowSpeed;
    private double aveSpeed;

    public double getNowSpeed()
    {
        return nowSpeed;
    }

    public void setNowSpeed(double nowSpeed)
    {
        this.nowSpeed = nowSpeed;
    }

    public double getAveSpeed()
    {
        return aveSpeed;
    }

    public void setAveSpeed(double aveSpeed)
    {
        this.aveSpeed = aveSpeed;
    }
}
