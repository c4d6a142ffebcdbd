/*
 * One user's stored sedentary reminder settings, with accessor pairs that expose the same fields
 * in two shapes. The plain getters and setters hold the raw values. The sedentary_* pair maps the
 * switch to 1/0 and aliases interval and step threshold. The *Text and *DisturbTime pairs convert
 * minutes to and from "HH:mm" through toText and toMinutes. No setter clamps to the ranges in the
 * class comment; values are stored as given.
 */
package com.velraro.watch.model.db.config;

import java.util.Locale;

import org.litepal.crud.LitePalSupport;

/**
 * Sedentary reminder (table SedentaryReminderConfig): reminder window and quiet window as minutes of
 * the day, interval in minutes (5..60) and step threshold (100..500).
 * The sedentary_* and *Text / *DisturbTime accessors are the same values in the forms the settings
 * screen uses (1/0 switch, "HH:mm" text).
 */
public class SedentaryReminderConfig extends LitePalSupport {
    private int userId;
    private boolean isChecked;
    /**
     * Reminders default to 08:00–22:00 (480 to 1320), with a quiet window of 12:00–14:00 inside
     * it.
     */
    private int startTime = 8 * 60;
    private int endTime = 22 * 60;
    private int notDisturbStartTime = 12 * 60;
    private int notDisturbEndTime = 14 * 60;
    /**
     * The defaults sit at the top of the interval range and the bottom of the step range.
     */
    private int interval = 60;
    private int stepThreshold = 100;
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
    public int getStepThreshold() { return stepThreshold; }
    public void setStepThreshold(int stepThreshold) { this.stepThreshold = stepThreshold; }
    public boolean isUpload() { return isUpload; }
    public void setUpload(boolean upload) { isUpload = upload; }

    public int getSedentary_switch() { return isChecked ? 1 : 0; }
    /**
     * Any nonzero value turns the switch on, so 2 reads back as 1.
     */
    public void setSedentary_switch(int value) { isChecked = value != 0; }
    public int getSedentary_period() { return interval; }
    public void setSedentary_period(int value) { interval = value; }
    public int getSedentary_step() { return stepThreshold; }
    public void setSedentary_step(int value) { stepThreshold = value; }

    public String getStartTimeText() { return toText(startTime); }
    public void setStartTimeText(String text) { startTime = toMinutes(text); }
    public String getEndTimeText() { return toText(endTime); }
    public void setEndTimeText(String text) { endTime = toMinutes(text); }
    public String getStartDisturbTime() { return toText(notDisturbStartTime); }
    public void setStartDisturbTime(String text) { notDisturbStartTime = toMinutes(text); }
    public String getEndDisturbTime() { return toText(notDisturbEndTime); }
    public void setEndDisturbTime(String text) { notDisturbEndTime = toMinutes(text); }

    private static String toText(int minutes) {
        // Integer division and remainder split the minutes, so 570 gives "09:30". Locale.ENGLISH
        // keeps ASCII digits whatever the device locale is.
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Parses "H:mm" or "HH:mm", with spaces allowed around each part, so " 9: 05" gives 545. Text
     * with no colon throws ArrayIndexOutOfBoundsException, and a non-number part throws
     * NumberFormatException.
     */
    private static int toMinutes(String text) {
        String[] parts = text.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
