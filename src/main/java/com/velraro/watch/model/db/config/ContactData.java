package com.velraro.watch.model.db.config;

import org.litepal.crud.LitePalSupport;

/**
 * A phone contact chosen for the watch (table ContactData). idx is the contact's id in the phone's
 * address book; isChecked marks the rows that are synced to the watch.
 */
public class ContactData extends LitePalSupport {
    private int userId;
    private String idx = "";
    private String name = "";
    private String phone = "";
    private String note = "";
    private boolean isUpload;
    private boolean isChecked;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getIdx() { return idx; }
    public void setIdx(String idx) { this.idx = idx; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public boolean isUpload() { return isUpload; }
    public void setUpload(boolean upload) { isUpload = upload; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }

    @Override
    public String toString() {
        return "ContactData(userId=" + userId + ", idx=" + idx + ", name=" + name + ", phone=" + phone
                + ", isChecked=" + isChecked + ")";
    }
}
