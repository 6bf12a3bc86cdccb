/*
 * An ORMLite row recording that myUid greeted uid at a given time.
 */
package com.app.model.dao.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 当天打过招呼的用户
 */
public class GreetB {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String myUid;

    @DatabaseField
    private String uid;

    /** 打招呼的时间（毫秒） */
    @DatabaseField
    private long time;

    /**
     * A no-argument constructor that lets ORMLite build rows when reading.
     */
    public GreetB() {
    }

    /**
     * time comes from the clock when the object is built, not when it is saved.
     */
    public GreetB(String myUid, String uid) {
        this.myUid = myUid;
        this.uid = uid;
        this.time = System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }
}
