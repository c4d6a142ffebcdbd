/*
 * One user's stored weather push switch, on by default, with an upload flag.
 */
package com.velraro.watch.model.db.config;

import org.litepal.crud.LitePalSupport;

/** Weather push switch (table WeatherConfig). weatherSwitch is the same switch as 1 (on) / 0 (off). */
public class WeatherConfig extends LitePalSupport {
    private int userId;
    private boolean isChecked = true;
    private boolean isUpload;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public int getWeatherSwitch() { return isChecked ? 1 : 0; }
    /**
     * Only exactly 1 turns the switch on; 2 or any other value turns it off, unlike the sedentary
     * switch, where any nonzero value counts as on.
     */
    public void setWeatherSwitch(int weatherSwitch) { isChecked = weatherSwitch == 1; }
    public boolean isUpload() { return isUpload; }
    public void setUpload(boolean upload) { isUpload = upload; }
}
