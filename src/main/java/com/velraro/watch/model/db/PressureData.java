package com.velraro.watch.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * One stress (pressure) sample of one user, stored by LitePal. create_time is in seconds; is_upload tells whether
 * the row was already sent to the server (rows restored from the server are stored as sent).
 */
public class PressureData extends LitePalSupport {
    private long id;
    private int user_id;
    private long create_time;
    private int pressure;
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

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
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
        return "PressureData{" + "id=" + id + ", " + "user_id=" + user_id + ", " + "create_time=" + create_time + ", " + "pressure=" + pressure + ", " + "is_upload=" + is_upload + "}";
    }
}
