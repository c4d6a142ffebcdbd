package com.velraro.watch.ui.home.sysario.bean;

/**
 * The menstrual settings, stored as JSON under the "woman_health_data" preference: cycle length
 * in days (durationLat), period length in days (menstruationLast) and the first day of the last
 * period as yyyy-MM-dd (beginTime). The numbers are kept as text, as the pickers show them.
 */
public class WomanHealthData {
    private String durationLat = "";
    private String menstruationLast = "";
    private String beginTime = "";

    public String getDurationLat() {
        return durationLat;
    }

    public void setDurationLat(String durationLat) {
        this.durationLat = durationLat;
    }

    public String getMenstruationLast() {
        return menstruationLast;
    }

    public void setMenstruationLast(String menstruationLast) {
        this.menstruationLast = menstruationLast;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
}
