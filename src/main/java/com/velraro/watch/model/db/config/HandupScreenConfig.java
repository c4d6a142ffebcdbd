package com.velraro.watch.model.db.config;

import org.litepal.crud.LitePalSupport;

/**
 * Hand-up screen (raise to wake) setting of one user (table HandupScreenConfig): on or off.
 */
public class HandupScreenConfig extends LitePalSupport {
    private int userId;
    private boolean isChecked;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
}
