/*
 * Singleton gateway to the app's ORMLite SQLite database, covering stored user details, the system
 * config row, daily greetings, ads, and chat contacts with their messages. init must run first: it
 * stores the Context that getHelper uses to open the helper lazily, then loads chatUserIdMap from
 * tb_chatuser. The chat methods share two in-memory maps: chatUserIdMap maps uid to lu_id, and
 * chatCacheMap holds messages from senders with no stored contact yet. addChatAndUpdateUsers fills
 * that cache and addChatUser drains it into the database. Database errors are caught and printed,
 * so callers get null, false or -1 instead of exceptions.
 */
package com.app.model.dao;

import android.content.Context;
import android.text.TextUtils;

import com.app.model.dao.bean.ChatMsg;
import com.app.model.dao.bean.ChatUser;
import com.app.model.dao.bean.GreetB;
import com.app.model.dao.bean.SysConfigB;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.ADB;
import com.app.util.Logger;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class DaoManager {
    /**
     * The single shared instance, created on the first Instance() call.
     */
    private static DaoManager _instance = null;
    Context context;
    private DatabaseHelper databaseHelper = null;

    /********************* 聊天缓存 ***********************/
    private HashMap<String, Integer> chatUserIdMap = null;
    /**
     * Keyed by sender_uid, it holds messages whose contact is not yet in tb_chatuser, and
     * addChatUser removes the entry when it stores that contact.
     */
    private HashMap<String, List<ChatMsg>> chatCacheMap = null;

    /**
     * The highest lu_id read by loadChatUserIdMap, which getLU_ID() pre-increments to hand out new
     * ids, so a loaded value of 7 makes the next id 8.
     */
    private int maxChatUser_LU_ID = 0;

    private DaoManager() {

    }

    public static DaoManager Instance() {
        if (_instance == null) {
            _instance = new DaoManager();
        }

        return _instance;
    }

    /**
     * Order matters: context must be set before getHelper opens the helper, and the helper must
     * exist before loadChatUserIdMap queries tb_chatuser.
     */
    public void init(Context context) {
        this.context = context;
        getHelper().init();
        loadChatUserIdMap();
    }

    /**
     * Closes and releases the helper and clears the field, so a later getHelper call reopens it
     * with the stored context, while the chat maps are kept.
     */
    public void onDestroy() {
        if (databaseHelper != null) {
            databaseHelper.close();
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Lazily obtains the ORMLite helper through OpenHelperManager, which needs init to have set
     * context first.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public void createOrUpdateUser(UserDetailP user) {
        try {
            // Null users and users with an empty uid are skipped without notice.
            if (user != null && !TextUtils.isEmpty(user.getUid())) {
                Dao<UserDetailP, Integer> userDao = getHelper().getUserDao();
                userDao.createOrUpdate(user);
            }
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取所有用户
     */
    public List<UserDetailP> getUsers() {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<UserDetailP> users = null;
        try {
            Dao<UserDetailP, Integer> userDao = getHelper().getUserDao();
            users = userDao.queryForAll();

        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
        return users;
    }

    public void deleteUser(UserDetailP user) {
        try {
            Dao<UserDetailP, Integer> userDao = getHelper().getUserDao();
            userDao.delete(user);
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads every stored user and returns the first whose uid equals the argument, or null when
     * none matches or the query fails.
     */
    public UserDetailP getUser(String uid) {
        UserDetailP user = null;
        try {
            Dao<UserDetailP, Integer> userDao = getHelper().getUserDao();
            List<UserDetailP> list = userDao.queryForAll();
            for (UserDetailP u : list) {
                if (u.getUid().equals(uid)) {
                    user = u;
                    break;
                }
            }
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /******************* 系统信息 *******************/

    public void createOrUpdateSysConfig(SysConfigB config) {
        try {
            Dao<SysConfigB, Integer> userDao = getHelper().getSysConfigDao();
            // Upserts by the config's id field, so saving a config with id 1 replaces the row that
            // getSysConfig reads.
            userDao.createOrUpdate(config);

        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Configuration is read as the single row with id 1, and the result is null if that row is
     * absent or on error.
     */
    public SysConfigB getSysConfig() {
        SysConfigB config = null;
        try {
            Dao<SysConfigB, Integer> configDao = getHelper().getSysConfigDao();
            config = configDao.queryForId(1);

        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /******************************** 问候语 begin *************************************************/
    public List<GreetB> getGreatsToady(String myUid) {
        List<GreetB> greats = null;
        try {
            // Greetings from earlier days are pruned before reading, so the result holds only this
            // user's entries dated today or later.
            deleteGreatsOverdue();
            greats = getHelper().getGreatDao().queryForEq("myUid", myUid);
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
        return greats;
    }

    public void deleteGreatsOverdue() {
        try {
            Date date = new Date();
            // Truncates now to the start of the current epoch day in UTC, so 1.5 days in ms
            // (129600000) gives 86400000, and rows whose time is below it are deleted, which means
            // time is compared in milliseconds.
            long today = date.getTime() - date.getTime() % (60 * 60 * 24 * 1000l);
            DeleteBuilder<GreetB, Integer> deleteBuilder = getHelper().getGreatDao().deleteBuilder();
            deleteBuilder.where().lt("time", today);
            deleteBuilder.delete();
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    public void addGreat(GreetB great) {
        try {
            getHelper().getGreatDao().create(great);
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    /******************************** 问候语 end ****************************************************/

    /******************************** 广告 begin ********************************************/

    public List<ADB> getAD() {
        List<ADB> ads = null;
        try {
            // Expired ads are removed before reading, so getAD returns only ads whose expires_at
            // is later than now.
            deleteAD();
            ads = getHelper().getADDao().queryForAll();
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
        return ads;
    }

    public void deleteAD() {
        try {
            Date date = new Date();
            // Counts seconds since the epoch, so expires_at is compared in seconds, and an ad
            // expiring exactly now is deleted because the test is le.
            long now = date.getTime() / 1000;
            DeleteBuilder<ADB, Integer> deleteBuilder = getHelper().getADDao().deleteBuilder();
            deleteBuilder.where().le("expires_at", now);
            deleteBuilder.delete();
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    public void saveAD(List<ADB> ads) {
        try {
            // Each ad is upserted on its own, but the loop shares one try, so an exception stops
            // the remaining ads, and a null list is caught and logged rather than rethrown.
            for (ADB ad : ads) {
                getHelper().getADDao().createOrUpdate(ad);
            }
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    public void deleteAD(ADB ad) {
        try {
            getHelper().getADDao().delete(ad);
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
    }

    /******************************** 广告 end *********************************************/

    /******************************** 聊天 begin ***********************************************/

    /**
     * 获取数据库中创建过聊天的联系人
     */
    public void loadChatUserIdMap() {
        // Rebuilds the map from scratch so a repeated call reflects the current table, reusing the
        // existing map object.
        if (chatUserIdMap == null) {
            chatUserIdMap = new HashMap<String, Integer>();
        } else {
            chatUserIdMap.clear();
        }
        try {
            // Rows come back with the highest lu_id first, so row 0 holds the maximum: rows
            // (7,a),(3,b) set the max to 7 and map a to 7 and b to 3. An empty table keeps the
            // previous max.
            GenericRawResults<String[]> rawResults = getHelper().getChatUserDao().queryRaw("select lu_id,uid from tb_chatuser order by lu_id desc");
            List<String[]> resultString = rawResults.getResults();
            for (int i = 0; i < resultString.size(); i++) {
                if (i == 0) {
                    maxChatUser_LU_ID = Integer.parseInt(resultString.get(i)[0]);
                }
                chatUserIdMap.put(resultString.get(i)[1], Integer.parseInt(resultString.get(i)[0]));
            }
            resultString.clear();
            rawResults.close();
        } catch (SQLException e) {

            e.printStackTrace();
        }
    }

    /**
     * Writes only after loadChatUserIdMap has created the map, and an existing uid is overwritten,
     * which is how a -1 placeholder becomes a real id.
     */
    public void addChatUserToMap(String uid, int luid) {
        if (chatUserIdMap != null) {
            try {

                chatUserIdMap.put(uid, Integer.valueOf(luid));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns true for stored contacts and also for senders given the -1 placeholder by
     * addChatAndUpdateUsers, and false for an empty uid or before the map exists.
     */
    public boolean chatUserExits(String uid) {
        boolean result = false;
        if (chatUserIdMap != null && !TextUtils.isEmpty(uid)) {
            result = chatUserIdMap.containsKey(uid);
        }


        return result;
    }

    /**
     * Returns the stored lu_id, -1 for a sender whose messages are only cached, or 0 when the uid
     * is unknown or the map is missing.
     */
    public int getLU_ID(String uid) {
        int lu_id = 0;
        if (chatUserIdMap != null) {
            Integer obj = chatUserIdMap.get(uid);
            if (obj != null) {
                lu_id = obj;
            }
        }
        return lu_id;
    }

    /**
     * Hands out the next id by pre-incrementing the in-memory maximum, so each call uses up a
     * number even if no row is created with it.
     */
    public int getLU_ID() {
        return ++maxChatUser_LU_ID;
    }

    /**
     * 添加与联系人的聊天记录到缓存中
     */
    private void addMsgCache(ChatMsg chat) {
        // Messages are grouped per sender_uid in arrival order, and a sender's list is created
        // with its first message.
        if (chatCacheMap == null) {
            chatCacheMap = new HashMap<String, List<ChatMsg>>();
        }
        List<ChatMsg> chats = chatCacheMap.get(chat.sender_uid);
        if (chats == null) {
            chats = new ArrayList<ChatMsg>();
            chats.add(chat);
            chatCacheMap.put(chat.sender_uid, chats);
        } else {
            chats.add(chat);
        }
    }

    /**
     * With isRemove true the list is taken out of the cache, so a second call returns null, and
     * otherwise it stays cached. The result is null when nothing was cached.
     */
    private List<ChatMsg> getCacheMsg(String uid, boolean isRemove) {
        List<ChatMsg> msgs = null;
        if (chatCacheMap != null) {
            if (isRemove) {
                msgs = chatCacheMap.remove(uid);
            } else {
                msgs = chatCacheMap.get(uid);
            }
        }
        return msgs;
    }

    /**
     * 获取联系人信息
     *
     * @param pageSize  每页大小
     * @param lastTime  上一页最后数据的时间
     * @param isBack    是否向前翻页
     * @param MaxRowNum 最大数据量
     */
    public synchronized List<ChatUser> getChatUsers(int pageSize, final int lastTime, boolean isBack, long MaxRowNum) {
        List<ChatUser> list = null;
        try {
            QueryBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().queryBuilder();
            // A positive pageSize replaces this MaxRowNum limit, since the later limit call
            // overrides it.
            builder.limit(Long.valueOf(MaxRowNum));
            builder.orderBy("last_time", false);//按时间排序
            // With pageSize 20, lastTime 1000 and isBack true, this returns the 20 newest contacts
            // with last_time at most 1000, while isBack false uses at least 1000, still newest
            // first. A lastTime of 0 adds no time filter.
            if (pageSize > 0) {//分页
                builder.limit(Long.valueOf(pageSize));
                if (isBack) {//向前翻页 往【旧】的时间去取
                    if (lastTime > 0) {
                        builder.where().le("last_time", lastTime);
                    }
                } else {
                    if (lastTime > 0) {//向后翻页 往【新】的时间去取
                        builder.where().ge("last_time", lastTime);
                    }
                }
            }
            // Returns null on error and an empty list when nothing matches.
            list = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized boolean deleteChatUsers(final int lu_id) {
        boolean result = false;
        try {
            TransactionManager.callInTransaction
                    (getHelper().getConnectionSource(), new Callable<Void>() {

                        @Override
                        public Void call() throws Exception {

                            // The contact row and its messages are deleted in one transaction, and
                            // messages with this lu_id go only when a contact row was actually
                            // removed.
                            DeleteBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().deleteBuilder();
                            builder.where().eq("lu_id", lu_id);
                            int count = builder.delete();
                            if (count > 0) {
                                DeleteBuilder<ChatMsg, Integer> chatBuilder = getHelper().getChatMsgDao().deleteBuilder();
                                chatBuilder.where().eq("lu_id", lu_id);
                                chatBuilder.delete();
                            }


                            return null;
                        }
                    });
            // Reached only after the transaction commits, when the map drops one uid whose value
            // equals lu_id, so chatUserExits becomes false for it.
            result = true;
            if (chatUserIdMap != null) {
                chatUserIdMap.values().remove(Integer.valueOf(lu_id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 聊天
     *
     * @return 0:存入数据库成功 1；联系人不在数据库暂时缓存 -1:数据库错误
     */
    public synchronized int addChatAndUpdateUsers(final ChatMsg chat, final boolean updateUser) {

        int result = -1;
        try {
            // The branch is decided from the in-memory map alone: 0 means an unknown sender and -1
            // a sender already waiting in the cache.
            chat.lu_id = getLU_ID(chat.sender_uid);
            if (chat.lu_id == 0 || chat.lu_id == -1) {
                result = 1;
                //联系人不存在，暂时将信息放在缓存
                addMsgCache(chat);
                // Only the first message from an unknown sender writes the -1 placeholder, and
                // later ones find -1 and are cached without touching the map. For two messages
                // from a new uid x, the first returns 1 and maps x to -1, and the second also
                // returns 1.
                if (chat.lu_id == 0) {
                    addChatUserToMap(chat.sender_uid, -1);
                }

            } else {//联系人存在
                TransactionManager.callInTransaction(getHelper().getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {

                        // The contact is updated only if the insert reported a row, and with
                        // updateUser false only the message is stored.
                        int count = getHelper().getChatMsgDao().create(chat);
                        if (count > 0) {
                            if (updateUser) {
                                UpdateBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().updateBuilder();
                                builder.where().eq("lu_id", chat.lu_id);
                                // The contact's last_time and last_content mirror this message, so
                                // getChatUsers, ordering by last_time descending, lists this
                                // contact first.
                                builder.updateColumnValue("last_time", chat.getCreated_at());
                                builder.updateColumnValue("last_content", chat.getContent());
                                builder.update();
                                // Increments unReadCount inside the database, and this update and
                                // the one before it run in the same transaction as the insert.
                                String sql = "update tb_chatuser set unReadCount=unReadCount+1 where lu_id=" + chat.lu_id;
                                getHelper().getChatUserDao().executeRawNoArgs(sql);
                            }
                        }

                        return null;
                    }
                });
                // Set only after the transaction returns, so any exception leaves the result at
                // -1.
                result = 0;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    public synchronized boolean addChatUser(ChatUser user, boolean checkMsgCache) {
        boolean result = false;
        try {
            // A contact whose map entry is already positive is not stored again, and the method
            // returns false.
            user.lu_id = getLU_ID(user.getUid());
            if (user.lu_id <= 0) {

                // Both unknown (0) and cached (-1) senders get a fresh id here.
                user.lu_id = getLU_ID();
                final int luid = user.lu_id;
                if (checkMsgCache) {
                    //检查缓存字典中存储该联系人的信息并存储到数据库
                    List<ChatMsg> msgs = getCacheMsg(user.getUid(), true);
                    if (msgs != null) {//缓存中有聊天数据,插入数据库
                        // The new contact starts with one unread message per cached message.
                        user.unReadCount = msgs.size();
                        final List<ChatMsg> msgs1 = msgs;
                        TransactionManager.callInTransaction(getHelper().getConnectionSource(), new Callable<Void>() {

                            @Override
                            public Void call() throws Exception {

                                for (int i = 0; i < msgs1.size(); i++) {
                                    ChatMsg chat = msgs1.get(i);
                                    chat.lu_id = luid;
                                    // addChat is synchronized on this same singleton, and Java
                                    // monitors are reentrant, so calling it while addChatUser
                                    // holds the lock does not block.
                                    DaoManager.Instance().addChat(chat);
                                }
                                return null;
                            }
                        });
                    }

                }

                // The contact row is created after the cached messages, and the map entry is then
                // overwritten with the new id, replacing any -1 placeholder.
                getHelper().getChatUserDao().create(user);
                addChatUserToMap(user.getUid(), user.lu_id);
                result = true;
            }
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return result;
    }


    public synchronized boolean updateChatUser(ChatUser user) {

        boolean result = false;
        try {
            // An lu_id of 0 is filled from the map, which can yield 0 for an unknown uid or the -1
            // placeholder for a cached one.
            if (user.lu_id == 0) {
                user.lu_id = getLU_ID(user.getUid());
            }
            // Writes the whole object, creating the row when no matching one exists.
            getHelper().getChatUserDao().createOrUpdate(user);
            result = true;
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return result;
    }


    public synchronized boolean addChatUsers(final List<ChatUser> userChatUserBs) {
        boolean result = false;
        try {

            TransactionManager.callInTransaction
                    (getHelper().getConnectionSource(), new Callable<Void>() {

                        @Override
                        public Void call() throws Exception {

                            // All contacts are created in one transaction, so any failure rolls
                            // back the whole batch and returns false, and chatUserIdMap is not
                            // updated here.
                            for (int i = 0; i < userChatUserBs.size(); i++) {
                                Dao<ChatUser, Integer> dao = getHelper().getChatUserDao();
                                dao.create(userChatUserBs.get(i));
                            }
                            return null;
                        }
                    });

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sets last_time and last_content for the contact with this lu_id, returning true whenever the
     * update runs without SQLException, whether or not a row matched.
     */
    public synchronized boolean updateChatUser(int usreId, long createAt, String content) {

        boolean result = false;
        try {
            UpdateBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().updateBuilder();
            builder.where().eq("lu_id", usreId);
            builder.updateColumnValue("last_time", createAt);
            builder.updateColumnValue("last_content", content);
            builder.update();
            result = true;
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return result;
    }

    /**
     * Updates nick_name and avatar_url for this lu_id, with the same true-on-no-exception result
     * as the other updateChatUser overloads.
     */
    public synchronized boolean updateChatUser(int usreId, String userName, String avatar_url) {
        boolean result = false;
        try {
            UpdateBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().updateBuilder();
            builder.where().eq("lu_id", usreId);
            builder.updateColumnValue("nick_name", userName);
            builder.updateColumnValue("avatar_url", avatar_url);
            builder.update();
            result = true;
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overwrites unReadCount with the given value, such as 0, unlike the +1 increment in
     * addChatAndUpdateUsers.
     */
    public synchronized boolean updateChatUser(int usreId, int unReadCount) {
        boolean result = false;
        try {
            UpdateBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().updateBuilder();
            builder.where().eq("lu_id", usreId);
            builder.updateColumnValue("unReadCount", unReadCount);
            builder.update();
            result = true;
        } catch (SQLException e) {

            e.printStackTrace();
        }


        return result;
    }


    /**
     * Returns the first contact whose lu_id matches, or null when none exists or the query fails.
     */
    public ChatUser getChatUserB(int userId) {
        ChatUser info = null;
        try {
            QueryBuilder<ChatUser, Integer> builder = getHelper().getChatUserDao().queryBuilder();
            builder.where().eq("lu_id", userId);
            info = builder.queryForFirst();
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return info;
    }


    /**
     * 添加聊天记录到数据库
     */
    public synchronized boolean addChat(ChatMsg chat) {
        boolean result = false;
        try {
            // Stores the message as given, so the caller must already have set lu_id, as
            // addChatUser does.
            getHelper().getChatMsgDao().create(chat);
            result = true;
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取聊天记录
     *
     * @param pageSize   每页大小
     * @param userId     联系人id
     * @param created_at 上一页最后数据的时间
     * @param isBack     是否向前翻页
     * @param MaxRowNum  最大数据量
     */
    public synchronized List<ChatMsg> getChats(int pageSize, int userId, int created_at, boolean isBack, long MaxRowNum) {
        List<ChatMsg> info = null;
        try {
            QueryBuilder<ChatMsg, Integer> builder = getHelper().getChatMsgDao().queryBuilder();
            builder.limit(Long.valueOf(MaxRowNum));
            builder.orderBy("created_at", false);//按时间排序
            // Every page is limited to this contact's lu_id, and the time bound is and-ed onto the
            // same where clause.
            Where<ChatMsg, Integer> where = builder.where().eq("lu_id", userId);
            if (pageSize > 0) {
                // Paging works as in getChatUsers: pageSize replaces MaxRowNum, isBack selects
                // created_at at most the bound and otherwise at least it, both newest first, and a
                // created_at of 0 skips the bound.
                builder.limit(Long.valueOf(pageSize));
                if (isBack) {
                    if (created_at > 0) {
                        where.and().le("created_at", created_at);
                    }
                } else {
                    if (created_at > 0) {
                        where.and().ge("created_at", created_at);
                    }
                }
            }
            info = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public ChatMsg getChat(String id) {
        ChatMsg info = null;
        try {
            QueryBuilder<ChatMsg, Integer> builder = getHelper().getChatMsgDao().queryBuilder();
            // Matches the id column against the string argument and returns the first row, or
            // null.
            builder.where().eq("id", id);
            info = builder.queryForFirst();
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return info;
    }

    public synchronized boolean deleteChats(int cid) {

        boolean result = false;
        try {
            // Deletes by the DAO's id field, returning false when no row had that id or on
            // SQLException.
            int count = this.getHelper().getChatMsgDao().deleteById(cid);
            if (count > 0) {
                result = true;
            }
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return result;
    }


    /******************************** 聊天 end *******************************************************/
}
