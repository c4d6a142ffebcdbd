package com.velraro.watch.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * One segment of steps synced from the watch of one user, stored by LitePal. create_time is in seconds; is_upload tells whether
 * the row was already sent to the server (rows restored from the server are stored as sent).
 */
public class StepData extends LitePalSupport {
    private long id;
    private int user_id;
    private long create_time;
    private int step;
    private int calorie;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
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
        return "StepData{" + "id=" + id + ", " + "user_id=" + user_id + ", " + "create_time=" + create_time + ", " + "step=" + step + ", " + "calorie=" + calorie + ", " + "is_upload=" + is_upload + "}";
    }
}
