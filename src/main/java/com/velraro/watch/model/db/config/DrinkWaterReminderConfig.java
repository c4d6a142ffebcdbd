/*
 * Holds one user's drink-water reminder setting as a LitePal row: on/off, the reminder and quiet
 * windows, the interval and an upload flag. Each field is read and written by a plain getter and
 * setter that stores the value as given.
 */
package com.velraro.watch.model.db.config;

import org.litepal.crud.LitePalSupport;

/**
 * Drink-water reminder (table DrinkWaterReminderConfig): reminder window and quiet window as minutes
 * of the day, interval in minutes (5..60).
 */
public class DrinkWaterReminderConfig extends LitePalSupport {
    private int userId;
    private boolean isChecked;
    /**
     * The defaults give a 480 to 1320 window (08:00 to 22:00) and a 720 to 840 quiet window (12:00
     * to 14:00). An object saved without calling the setters keeps these values.
     */
    private int startTime = 8 * 60;
    private int endTime = 22 * 60;
    private int notDisturbStartTime = 12 * 60;
    private int notDisturbEndTime = 14 * 60;
    private int interval = 60;
    private boolean isUpload;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getNotDisturbStartTime() { return notDisturbStartTime; }
    public void setNotDisturbStartTime(int time) { this.notDisturbStartTime = time; }
    public int getNotDisturbEndTime() { return notDisturbEndTime; }
    public void setNotDisturbEndTime(int time) { this.notDisturbEndTime = time; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public boolean isUpload() { return isUpload; }
    public void setUpload(boolean upload) { isUpload = upload; }
}
