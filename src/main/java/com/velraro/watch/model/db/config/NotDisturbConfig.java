/*
 * One user's stored do-not-disturb row: a switch, a start and end minute, and an isUpload flag.
 * The accessors only read and write the fields, with no range or order check.
 */
package com.velraro.watch.model.db.config;

import org.litepal.crud.LitePalSupport;

/** Do-not-disturb window (table NotDisturbConfig); times are minutes of the day. */
public class NotDisturbConfig extends LitePalSupport {
    private int userId;
    private boolean isChecked;
    /**
     * Defaults are 1320 (22:00) and 480 (08:00), so the start is later than the end and the
     * default window crosses midnight.
     */
    private int startTime = 22 * 60;
    private int endTime = 8 * 60;
    private boolean isUpload;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public boolean isUpload() { return isUpload; }
    public void setUpload(boolean upload) { isUpload = upload; }
}
