/*
 * One blocked period for PayManager, in minutes since midnight; both ends count as blocked, so 0
 * to 59 covers the first hour.
 */
package com.sky;

public class TimeWindow {
    public int startMinute;
    public int endMinute;

    public TimeWindow() {
        this.startMinute = 0;
        this.endMinute = 0;
    }

    public TimeWindow(int startMinute, int endMinute) {
        this.startMinute = startMinute;
        this.endMinute = endMinute;
    }
}
