package com.velraro.watch.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * One blood-pressure sample of one user, stored by LitePal. create_time is in seconds; is_upload tells whether
 * the row was already sent to the server (rows restored from the server are stored as sent).
 */
public class BloodPressureData extends LitePalSupport {
    private long id;
    private int user_id;
    private long create_time;
    private int high_pressure;
    private int low_pressure;
    private boolean is_upload;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getHigh_pressure() {
        return high_pressure;
    }

    public void setHigh_pressure(int high_pressure) {
        this.high_pressure = high_pressure;
    }

    public int getLow_pressure() {
        return low_pressure;
    }

    public void setLow_pressure(int low_pressure) {
        this.low_pressure = low_pressure;
    }

    public boolean is_upload() {
        return is_upload;
    }

    /** Same flag as is_upload(), for callers that read it as a getter. */
    public boolean get_upload() {
        return is_upload;
    }

    public void set_upload(boolean is_upload) {
        this.is_upload = is_upload;
    }

    @Override
    public String toString() {
        return "BloodPressureData{" + "id=" + id + ", " + "user_id=" + user_id + ", " + "create_time=" + create_time + ", " + "high_pressure=" + high_pressure + ", " + "low_pressure=" + low_pressure + ", " + "is_upload=" + is_upload + "}";
    }
}
