/*
 * An ORMLite row of app settings kept at a fixed id, so saving any instance targets the same row.
 */
package com.app.model.dao.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 系统配置，只有一行
 */
public class SysConfigB {
    /**
     * id has no setter, so every instance keeps the value 1.
     */
    @DatabaseField(id = true)
    private int id = 1;

    @DatabaseField
    private String deviceNo;

    /**
     * These defaults apply to a freshly built object: lastUid is empty, sound and vibrate are on,
     * autoLogin and savePassword are off, and deviceNo is null.
     */
    @DatabaseField
    private String lastUid = "";

    @DatabaseField
    private boolean autoLogin;

    @DatabaseField
    private boolean savePassword;

    @DatabaseField
    private boolean sound = true;

    @DatabaseField
    private boolean vibrate = true;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getLastUid() {
        return lastUid;
    }

    public void setLastUid(String lastUid) {
        this.lastUid = lastUid;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setSavePassword(boolean savePassword) {
        this.savePassword = savePassword;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }
}
