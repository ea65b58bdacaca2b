/*
 * Carries two int flags together as one value: the constructor sets both, and each setter replaces
 * just one.
 */
package com.dravitro.alworld.bean;

public class MessageEvent {

    private int activityFlag;
    private int fragmentFlag;

    /**
     * Takes fragmentFlag first and activityFlag second; both are int, so swapped arguments still
     * compile.
     */
    public MessageEvent(int fragmentFlag, int activityFlag) {
        this.fragmentFlag = fragmentFlag;
        this.activityFlag = activityFlag;
    }

    public int getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public int getFragmentFlag() {
        return fragmentFlag;
    }

    public void setFragmentFlag(int fragmentFlag) {
        this.fragmentFlag = fragmentFlag;
    }
}
