/*
 * Runs the account API through one session: registration, a refused login, a successful login, and
 * then the detail call before and after relogin.
 */
package com.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.app.model.UserManager;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.net.ServiceFactory;
import com.dalvenia.main.AppTestCase;

import org.junit.Test;

public class AppApiTest extends AppTestCase {

    @Test
    public void registerThenLoginCarriesTheSessionIntoTheNextCall() throws Exception {
        RegisterB reg = new RegisterB();
        reg.setSex(1);
        reg.setNickName("阿明");
        reg.setBirthday("1990-01-01");
        // The generated uid and password come back in the registration reply and are reused for
        // both logins below.
        UserDetailP created = call(cb -> ServiceFactory.api().register(reg, cb));
        assertEquals(BaseProtocol.Error.ErrorNone.getValue(), created.getError());

        LoginB wrong = new LoginB();
        wrong.userName = created.getUid();
        // Appending one character makes the password wrong while the uid stays valid, so the
        // refusal, with reason 密码错误, comes from the password.
        wrong.password = created.getPassword() + "x";
        UserDetailP refused = call(cb -> ServiceFactory.api().login(wrong, cb));
        assertEquals(BaseProtocol.Error.ErrorGeneral.getValue(), refused.getError());
        assertEquals("密码错误", refused.getError_reason());

        LoginB right = new LoginB();
        right.userName = created.getUid();
        right.password = created.getPassword();
        UserDetailP user = call(cb -> ServiceFactory.api().login(right, cb));
        assertEquals(BaseProtocol.Error.ErrorNone.getValue(), user.getError());
        assertFalse(user.getSid().isEmpty());

        // A successful login alone does not authenticate later calls, so getMyDetail is still
        // refused here.
        UserDetailP anonymous = call(cb -> ServiceFactory.api().getMyDetail(cb));
        assertEquals(BaseProtocol.Error.ErrorGeneral.getValue(), anonymous.getError());
        // relogin takes the login reply and its credentials; afterwards the stored system config
        // names this uid as the last one, and getMyDetail succeeds.
        ServiceFactory.api().relogin(user, right);
        assertEquals(user.getUid(), UserManager.getInstance().loadSysConfig().getLastUid());
        UserDetailP other = call(cb -> ServiceFactory.api().getMyDetail(cb));
        assertEquals(BaseProtocol.Error.ErrorNone.getValue(), other.getError());
        assertNotNull(other.getUid());
    }
}
