// Replacement backend (stubs/): /api/users/* — accounts, sessions, profiles, member lists, verification.
package com.dalvenia.stubserver;

import static com.dalvenia.stubserver.StubServer.map;
import static com.dalvenia.stubserver.StubServer.need;
import static com.dalvenia.stubserver.StubServer.ok;
import static com.dalvenia.stubserver.StubServer.page;

import com.dalvenia.stubserver.StubServer.Part;
import com.dalvenia.stubserver.StubServer.Req;
import com.dalvenia.stubserver.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UsersApi {
    private static final String[] REGISTER_FIELDS = {"age", "birthday", "province", "city", "nickname", "income",
            "height", "weight", "education", "fr", "device_no"};

    private UsersApi() {
    }

    static void routes(StubServer srv) {
        Store s = srv.store;
        srv.on("POST", "/api/users/login", false, r -> {
            need(!r.s("login_name").isEmpty() && !r.s("password").isEmpty(), "请输入账号和密码");
            User u = s.findLogin(r.s("login_name"));
            need(u != null, "账号不存在");
            need(u.password.equals(r.s("password")), "密码错误");
            return session(s, r, u, "登录成功");
        });
        srv.on("POST", "/api/users/pre_register", false, r -> {
            if (!s.mobileRegistration) {
                return register(s, r, null);
            }
            need(r.i("sex", -1) == 0 || r.i("sex", -1) == 1, "请选择性别");
            return ok("请验证手机号", "auth", "mobile", "sex", r.i("sex", -1));
        });
        srv.on("POST", "/api/users/mobile_register", false, r -> {
            String mobile = r.s("mobile");
            need(!mobile.isEmpty() && r.s("verify_code").equals(s.codes.get("reg:" + mobile)), "验证码错误");
            need(s.byMobile(mobile) == null, "该手机号已注册");
            s.codes.remove("reg:" + mobile);
            return register(s, r, mobile);
        });
        srv.on("POST", "/api/users/register_verify_code", false, r -> {
            need(r.s("mobile").matches("1\\d{10}"), "手机号格式不正确");
            need(s.byMobile(r.s("mobile")) == null, "该手机号已注册");
            return sendCode(s, "reg:" + r.s("mobile"), r.s("mobile"));
        });
        srv.on("POST", "/api/users/req_passwd", false, r -> {
            User u = s.byMobile(r.s("mobile"));
            need(u != null, "该手机号没有绑定账号");
            u.password = s.digits(6);
            s.sms.put(u.mobile, "您的账号" + u.loginName + "的新密码是" + u.password);
            return ok("新密码已发送到你的手机，请查收");
        });
        srv.on("GET", "/api/users/profile", true, r -> {
            User u = r.s("uid").isEmpty() ? r.me : s.user(r.s("uid"));
            if (r.s("uid").isEmpty() && r.s("random").equals("1")) {
                List<User> others = s.others(r.me);
                u = others.isEmpty() ? null : others.get(s.rnd.nextInt(others.size()));
            }
            need(u != null, "用户不存在");
            if (u != r.me) {
                s.visits.add(new Store.Rel(r.me.uid, u.uid, Store.now(), s.seq()));
            }
            return Views.detail(s, r, r.me, u);
        });
        srv.on("POST", "/api/users/update", true, r -> {
            for (String k : Store.PROFILE) {
                if (r.has(k)) {
                    r.me.f.put(k, r.s(k));
                }
            }
            if (r.has("mobile") && !r.me.mobileAuth) {
                r.me.mobile = r.s("mobile").replace("(未认证)", "");
            }
            Map<String, Object> m = Views.detail(s, r, r.me, r.me);
            m.put("error_reason", "资料已保存");
            return m;
        });
        StubServer.Handler list = r -> {
            List<User> us = s.others(r.me);
            us.removeIf(u -> !u.get("province").contains(r.s("province")));
            us.sort(Comparator.comparing((User u) -> !s.online(u)).thenComparing(u -> u.uid));
            return page(ok(""), Views.simples(s, r, r.me, us), r, 60, "list");
        };
        srv.on("GET", "/api/users/", true, list);
        srv.on("GET", "/api/users", true, list);
        srv.on("GET", "/api/users/search", true, r -> {
            List<User> us = s.others(r.me);
            us.removeIf(u -> !matches(s, r, u));
            return page(ok(""), Views.simples(s, r, r.me, us), r, 60, "list");
        });
        srv.on("GET", "/api/users/online", true, r -> {
            List<User> us = s.others(r.me);
            us.removeIf(u -> !s.online(u));
            return page(ok(""), Views.simples(s, r, r.me, us), r, 60, "list");
        });
        srv.on("GET", "/api/users/radar", true, r -> {
            List<User> us = s.others(r.me);
            us.removeIf(u -> u.avatar == null);
            us.sort(Comparator.comparingInt(u -> s.distance(r.me, u)));
            return page(ok(""), Views.simples(s, r, r.me, us), r, 60, "list");
        });
        srv.on("GET", "/api/users/shake", true, r -> {
            List<User> us = s.others(r.me);
            if (us.size() > 1) {
                us.removeIf(u -> u.uid.equals(r.me.lastShaken));
            }
            need(!us.isEmpty(), "暂时没有摇到人，稍后再试");
            User u = us.get(s.rnd.nextInt(us.size()));
            r.me.lastShaken = u.uid;
            return page(ok(""), Views.simples(s, r, r.me, Arrays.asList(u)), r, 100, "list");
        });
        srv.on("GET", "/api/users/pk", true, r -> {
            List<User> us = s.others(r.me);
            us.removeIf(u -> u.avatar == null);
            us.sort(Comparator.comparing((User u) -> s.greetedToday(r.me.uid, u.uid)));
            return ok("",
                    "list", Views.simples(s, r, r.me, us.subList(0, Math.min(12, us.size()))));
        });
        srv.on("POST", "/api/users/complain", true, r -> {
            need(s.user(r.s("uid")) != null, "被举报的用户不存在");
            s.complaints.add(new String[] {r.me.uid, r.s("uid"), r.s("type"), r.s("content"), r.s("mobile")});
            return ok("举报成功，我们会尽快处理");
        });
        srv.on("POST", "/api/users/create_avatar", true, r -> {
            Part f = r.files.get("file");
            need(f != null && f.data().length > 0, "请选择头像图片");
            r.me.avatar = s.saveFile(f.filename(), f.data());
            r.me.avatarAuth = 1;
            return ok("头像上传成功", "avatar_auth", r.me.avatarAuth,
                    "small", r.abs(r.me.avatar), "big", r.abs(r.me.avatar));
        });
        srv.on("POST", "/api/users/req_mobile_auth", true, r -> {
            User other = s.byMobile(r.s("mobile"));
            need(r.s("mobile").matches("1\\d{10}"), "手机号格式不正确");
            need(other == null || other == r.me, "该手机号已被其他账号绑定");
            return sendCode(s, "bind:" + r.me.uid + ":" + r.s("mobile"), r.s("mobile"));
        });
        srv.on("POST", "/api/users/check_mobile_verify_code", true, r -> {
            String key = "bind:" + r.me.uid + ":" + r.s("mobile");
            need(r.s("verify_code").equals(s.codes.get(key)), "验证码错误");
            s.codes.remove(key);
            r.me.mobile = r.s("mobile");
            r.me.mobileAuth = true;
            return ok("手机绑定成功");
        });
        srv.on("POST", "/api/users/idcard_auth", true, r -> {
            need(!r.me.idcardAuth, "你已经通过身份认证");
            need(!r.s("name").isEmpty(), "请输入真实姓名");
            need(r.s("idcard").matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
            need(r.me.vip, -2, "身份认证为VIP会员专享服务，开通VIP后即可认证");
            r.me.idcard = r.s("idcard");
            r.me.idcardName = r.s("name");
            r.me.idcardAuth = true;
            return ok("身份认证成功");
        });
        srv.on("GET", "/api/users/mobile_idcard", true, r -> {
            String id = r.me.idcard;
            return ok("", "mobile", r.me.mobile, "mobile_auth", r.me.mobileAuth ? 1 : 0,
                    "idcard", id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id,
                    "idcard_auth", r.me.idcardAuth ? 1 : 0, "idcard_name", r.me.idcardName);
        });
        srv.on("GET", "/api/users/honest", true, r -> {
            Map<String, Object> m = ok("");
            m.putAll(Views.honest(s, r.me));
            return m;
        });
        srv.on("POST", "/api/users/change_password", true, r -> {
            need(r.s("password").length() >= 6, "密码至少6位");
            r.me.password = r.s("password");
            return ok("密码修改成功");
        });
        srv.on("GET", "/api/users/client", true, r -> {
            r.me.clientNo = r.s("client_no");
            return ok("");
        });
        srv.on("GET", "/api/users/abilities", true, r -> ok("",
                "can_search_online", r.me.vip, "can_view_online", r.me.vip, "can_view_visitor", r.me.vip,
                "can_view_follow_me", r.me.vip, "can_view_contact", r.me.vip, "can_view_shake", true,
                "can_view_radar", true, "can_view_love_story", true));
        srv.on("GET", "/api/users/short", true, r -> {
            List<Object> out = new ArrayList<>();
            for (String uid : r.s("uids").split(",")) {
                User u = s.user(uid);
                if (u != null) {
                    out.add(map("uid", u.uid, "nickname", u.get("nickname"), "avatar_url", r.abs(u.avatar),
                            "age", s.age(u) > 0 ? String.valueOf(s.age(u)) : "", "height", u.get("height"),
                            "education", u.get("education"), "marriage", u.get("marriage"),
                            "province", u.get("province")));
                }
            }
            return ok("", "list", out);
        });
    }

    /** Creates an account from the register form; mobile != null binds that number and makes it the login name. */
    private static Map<String, Object> register(Store s, Req r, String mobile) {
        int sex = r.i("sex", -1);
        need(sex == 0 || sex == 1, "请选择性别");
        User u = s.newUser(sex);
        for (String k : REGISTER_FIELDS) {
            if (!r.s(k).isEmpty()) {
                u.f.put(k, r.s(k));
            }
        }
        if (mobile != null) {
            u.mobile = mobile;
            u.mobileAuth = true;
            u.loginName = mobile;
        }
        Map<String, Object> m = session(s, r, u, "注册成功");
        m.put("password", u.password);
        m.put("auth", "");
        return m;
    }

    private static Map<String, Object> session(Store s, Req r, User u, String reason) {
        String sid = s.openSession(u);
        Map<String, Object> m = Views.detail(s, r, u, u);
        m.put("error_reason", reason);
        m.put("sid", sid);
        return m;
    }

    private static Map<String, Object> sendCode(Store s, String key, String mobile) {
        String code = s.digits(4);
        s.codes.put(key, code);
        s.sms.put(mobile, "您的验证码是" + code);
        return ok("验证码已发送");
    }

    /** The condition search: each given bound must hold. */
    private static boolean matches(Store s, Req r, User u) {
        int age = s.age(u), height = Store.num(u.get("height"));
        int edu = Store.EDUCATION.indexOf(u.get("education"));
        boolean ok = (r.i("min_age", 0) == 0 || age >= r.i("min_age", 0))
                && (r.i("max_age", 0) == 0 || age <= r.i("max_age", 0))
                && (r.i("min_height", 0) == 0 || height >= r.i("min_height", 0))
                && (r.i("max_height", 0) == 0 || height <= r.i("max_height", 0))
                && (r.i("min_income", 0) == 0 || Store.num(u.get("income")) >= r.i("min_income", 0))
                && u.get("province").contains(r.s("province_id"))
                && (r.s("min_education").isEmpty() || edu >= Store.EDUCATION.indexOf(r.s("min_education")));
        for (String k : new String[] {"car", "house", "marriage", "dating_goal", "drink", "smoke"}) {
            ok &= r.s(k).isEmpty() || r.s(k).equals(u.get(k));
        }
        return ok;
    }
}
