/*
 * Holds a yyyy-MM-dd date string and that day's step count. StepDb.getAll builds these for the
 * history list.
 */
package com.everglow.paobu.huanlepao.step.bean;

/**
 * 一天的步数记录
 */
public class StepData {
    private String today;
    private int step;

    public StepData(String today, int step) {
        this.today = today;
        this.step = step;
    }

    public String getToday() {
        return today;
    }

    public int getStep() {
        return step;
    }
}
