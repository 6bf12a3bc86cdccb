/*
 * Checks that DaoManager's local cache keeps one row per user uid, so a second save with a changed
 * sid overwrites the first. It also checks that deleting that user leaves the list empty and that
 * a saved SysConfigB reads back with the same fields.
 */
package com.app.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.model.dao.bean.SysConfigB;
import com.app.model.protocol.UserDetailP;
import com.dalvenia.main.AppTestCase;

import org.junit.Test;

public class DaoManagerTest extends AppTestCase {

    @Test
    public void savesListsAndDeletesCachedUsersAndTheConfig() {
        DaoManager dao = DaoManager.Instance();
        UserDetailP user = new UserDetailP();
        user.setUid("42");
        user.setSid("s42");
        user.setPassword("pw");
        dao.createOrUpdateUser(user);
        user.setSid("s43");
        // Same uid, new sid: the count staying at 1 and the sid reading "s43" show the second call
        // updated the row rather than adding one.
        dao.createOrUpdateUser(user);
        assertEquals(1, dao.getUsers().size());
        assertEquals("s43", dao.getUser("42").getSid());

        dao.deleteUser(user);
        assertTrue(dao.getUsers().isEmpty());

        SysConfigB config = new SysConfigB();
        config.setLastUid("42");
        config.setSound(false);
        dao.createOrUpdateSysConfig(config);
        SysConfigB read = dao.getSysConfig();
        assertEquals("42", read.getLastUid());
        assertFalse(read.isSound());
    }
}
