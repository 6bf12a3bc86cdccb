/*
 * Opens the app's local SQLite database through ORMLite, creates the six tables for UserDetailP,
 * SysConfigB, GreetB, ADB, ChatUser and ChatMsg, and hands out one cached DAO per table. Android
 * calls onCreate on a fresh install and onUpgrade when the stored version is below
 * DATABASE_VERSION, and both run CreateTable. An upgrade from version 1 also copies rows from the
 * legacy tables ModeDeviceActive, ModeUserLogined and ModeUser into the new config and user
 * tables. init forces that open early, and close drops the cached DAOs so the next getter call
 * looks them up again.
 */
package com.app.model.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.dao.bean.ChatMsg;
import com.app.model.dao.bean.ChatUser;
import com.app.model.dao.bean.GreetB;
import com.app.model.dao.bean.SysConfigB;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.ADB;
import com.app.util.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // 数据库的名称
    private static final String DATABASE_NAME = "___yuanfen.db";

    // 数据库的版本号
    private static final int DATABASE_VERSION = 3;

    /**
     * Each DAO field stays null until its getter first runs and is set back to null by close().
     */
    private Dao<UserDetailP, Integer> userDao = null;// 用户详细信息

    private Dao<SysConfigB, Integer> configDao = null;// 系统配置

    private Dao<GreetB, Integer> greatDao = null;// 招呼

    private Dao<ADB, Integer> adDao = null;// 广告

    private Dao<ChatUser, Integer> chatUserDao = null;// 消息中用户

    private Dao<ChatMsg, Integer> chatMsgDao = null;// 消息

    public DatabaseHelper(Context context) {
        // The null cursor factory keeps SQLite's default cursors, and the version number is
        // compared with the stored one to choose between onCreate and onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 打开一次可写数据库，触发建表或升级
     */
    public void init() {
        // Opening a writable database is what makes Android run onCreate or onUpgrade, so the
        // handle is closed at once because only that side effect is wanted.
        getWritableDatabase().close();
    }

    public void CreateTable() {

        // If any table fails, the remaining ones are skipped and the exception is only logged, so
        // onCreate and onUpgrade still return normally.
        try {
            // createTableIfNotExists lets this one method serve both a fresh install and an
            // upgrade: tables that already exist are left unchanged with their rows, and only
            // missing ones are added.
            TableUtils.createTableIfNotExists(connectionSource, UserDetailP.class);
            TableUtils.createTableIfNotExists(connectionSource, SysConfigB.class);
            TableUtils.createTableIfNotExists(connectionSource, GreetB.class);
            TableUtils.createTableIfNotExists(connectionSource, ADB.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatUser.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatMsg.class);

            Logger.infoTagged(DatabaseHelper.class.getName(), "created new entries in onCreate: ");
        } catch (SQLException e) {
            Logger.errorWithCause(DatabaseHelper.class.getName(), "Can't create database", e);
        }
    }

    /**
     * 数据库更新就会调用到这里
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        try {
            // When newVersion is not greater than oldVersion, nothing is changed.
            if (newVersion > oldVersion) {
                // Tables are created before the migration so that the config and user rows below
                // have a table to go into.
                CreateTable();

                // Only databases still at version 1 get the legacy data copied, so an upgrade from
                // 2 to 3 runs CreateTable alone.
                if (oldVersion == 1) {
                    SysConfigB config = new SysConfigB();

                    String sql = "select device_no from ModeDeviceActive";
                    Cursor cursor = db.rawQuery(sql, null);
                    // Only the first device row is used, and with an empty table the device number
                    // is not set.
                    if (cursor.moveToFirst()) {
                        config.setDeviceNo(cursor.getString(0));
                    }
                    cursor.close();

                    sql = "select uid from ModeUserLogined";
                    cursor = db.rawQuery(sql, null);
                    // The last row the query returns becomes the last uid with auto-login turned
                    // on, and with no rows neither value is set here.
                    if (cursor.moveToLast()) {
                        config.setAutoLogin(true);
                        config.setLastUid(cursor.getString(0));
                    }
                    cursor.close();

                    // The one config row built from both legacy tables is saved here, and
                    // getSysConfigDao fetches the DAO first if it isn't cached yet.
                    getSysConfigDao().createOrUpdate(config);

                    // 迁移旧版本的用户数据
                    sql = "select uid,sex,sid,login_name,password,avatar " +
                            "from ModeUser";
                    cursor = db.rawQuery(sql, null);
                    // Column indexes follow the select list, from 0 for uid through 5 for avatar.
                    while (cursor.moveToNext()) {
                        UserDetailP user = new UserDetailP();
                        user.setUid(cursor.getString(0));
                        user.setSex(cursor.getInt(1));
                        user.setSid(cursor.getString(2));
                        user.setLogin_name(cursor.getString(3));
                        user.setPassword(cursor.getString(4));
                        user.setAvatar(cursor.getString(5));

                        // createOrUpdate updates a row whose id already exists rather than
                        // inserting a second one.
                        getUserDao().createOrUpdate(user);
                    }
                    cursor.close();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update() {
    }

    public Dao<UserDetailP, Integer> getUserDao() {

        // The first call asks ORMLite for the DAO and caches it, and on SQLException it logs and
        // returns the field, which is null if no lookup has succeeded yet; the five getters below
        // work the same way.
        try {
            if (userDao == null) {
                userDao = getDao(UserDetailP.class);
            }
        } catch (SQLException e) {
            Logger.verbose(e.getMessage());
        }
        return userDao;
    }

    /**
     * 系统配置表
     */
    public Dao<SysConfigB, Integer> getSysConfigDao() {
        try {
            if (configDao == null) {
                configDao = getDao(SysConfigB.class);
            }
        } catch (SQLException e) {
            Logger.verbose(e.getMessage());
        }
        return configDao;
    }

    /**
     * 招呼
     */
    public Dao<GreetB, Integer> getGreatDao() {
        try {
            if (greatDao == null) {
                greatDao = getDao(GreetB.class);
            }
        } catch (SQLException e) {
            Logger.verbose(e.getMessage());
        }
        return greatDao;
    }

    /**
     * 广告
     */
    public Dao<ADB, Integer> getADDao() {
        try {
            if (adDao == null) {
                adDao = getDao(ADB.class);
            }
        } catch (SQLException e) {
            Logger.verbose(e.getMessage());
        }
        return adDao;
    }

    /**
     * 消息中用户
     */
    public Dao<ChatUser, Integer> getChatUserDao() {
        try {
            if (chatUserDao == null) {
                chatUserDao = getDao(ChatUser.class);
            }
        } catch (SQLException e) {
            Logger.verbose(e.getMessage());
        }
        return chatUserDao;
    }

    /**
     * 消息记录
     */
    public Dao<ChatMsg, Integer> getChatMsgDao() {

        try {
            if (chatMsgDao == null) {
                chatMsgDao = getDao(ChatMsg.class);
            }
        } catch (SQLException e) {
            Logger.verbose(e.getMessage());
        }
        return chatMsgDao;
    }

    /**
     * Close the database connections and clear any cached DAOs.
     */
    @Override
    public void close() {
        // Connections are released first, then the caches are cleared so no DAO from the closed
        // source is handed out again.
        super.close();
        userDao = null;
        configDao = null;
        greatDao = null;
        adDao = null;
        chatMsgDao = null;
        chatUserDao = null;
    }

    @Override
    public void onCreate(SQLiteDatabase arg0, ConnectionSource arg1) {
        // A fresh install has no legacy tables, so only the tables are created.
        CreateTable();

    }
}
