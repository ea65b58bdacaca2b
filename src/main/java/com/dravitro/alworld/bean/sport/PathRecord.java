package com.dravitro.alworld.bean.sport;

/** One recorded run: distance in metres, duration in seconds, calories. */
public class PathRecord {
    private double distance;
    private long duration;
    private double calorie;

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public double getCalorie() {
        return calorie;
    }
}
