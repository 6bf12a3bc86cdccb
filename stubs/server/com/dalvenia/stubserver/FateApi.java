// Replacement backend (stubs/): fate questions, notices, push polling, orders and payments (always unpaid).
package com.dalvenia.stubserver;

import static com.dalvenia.stubserver.StubServer.map;
import static com.dalvenia.stubserver.StubServer.need;
import static com.dalvenia.stubserver.StubServer.ok;
import static com.dalvenia.stubserver.StubServer.page;

import com.dalvenia.stubserver.StubServer.Req;
import com.dalvenia.stubserver.Store.Invite;
import com.dalvenia.stubserver.Store.Msg;
import com.dalvenia.stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class FateApi {
    /** NotifiesItemB.NotifyType values, in the order the enum declares them. */
    static final int NOTIFY_QUESTION = 1, NOTIFY_GUEST = 2, NOTIFY_FOLLOWERS = 3, NOTIFY_NEW_SENDER = 4,
            NOTIFY_PAY_SHOW = 5, NOTIFY_UNREAD_COUNT = 6;
    /** PushP.PushType values. */
    static final int PUSH_NOTIFY = 0, PUSH_UNREAD_COUNT = 2;
    private static final String DEFAULT_INVITE = "回答我的缘分问题，看看我们有多合拍吧！";

    private FateApi() {
    }

    static void routes(StubServer srv) {
        Store s = srv.store;
        srv.on("GET", "/api/yuanfen_questions", true, r -> myQuestions(s, r.me, r));
        srv.on("GET", "/api/yuanfen_questions/list", true, r -> {
            List<Object> qs = s.questions.stream().filter(q -> q.category() == r.i("category_id", 0))
                    .map(q -> Views.question(q, r.me.yf.getOrDefault(q.id(), 0), 0)).collect(Collectors.toList());
            return page(ok(""), qs, r, 10, "questions");
        });
        srv.on("POST", "/api/yuanfen_questions", true, r -> {
            Map<Integer, Integer> chosen = parseAnswers(s, r.s("answers"));
            need(chosen != null && !chosen.isEmpty(), "请选择题目和你的答案");
            r.me.yf.clear();
            r.me.yf.putAll(chosen);
            if (!r.s("invite_message").isEmpty()) {
                r.me.inviteMessage = r.s("invite_message");
            }
            User target = s.user(r.me.pendingInvite);
            r.me.pendingInvite = null;
            if (target != null) {
                invite(s, r.me, target);
                return ok("保存成功，已邀请" + target.get("nickname") + "回答");
            }
            return ok("保存成功");
        });
        srv.on("POST", "/api/yuanfen_questions/invite", true, r -> {
            User target = s.user(r.s("uid"));
            need(target != null && target != r.me, "用户不存在");
            if (r.me.yf.isEmpty()) {
                r.me.pendingInvite = target.uid;
                return ok("你还没有设置缘分问题，先去设置吧");
            }
            long today = s.invites.values().stream().filter(i -> i.from.equals(r.me.uid) && Store.today(i.created))
                    .count();
            need(r.me.vip || today < Store.FREE_INVITES_PER_DAY, -2, "今天的免费邀请次数已用完，开通VIP可继续邀请");
            invite(s, r.me, target);
            return ok("邀请已发送", "results", myQuestions(s, r.me, r), "pay_url", "");
        });
        srv.on("POST", "/api/yuanfen_questions/answer", true, r -> {
            User asker = s.user(r.s("uid"));
            need(asker != null && asker != r.me, "用户不存在");
            Invite inv = s.invites.values().stream().filter(i -> i.from.equals(asker.uid) && i.to.equals(r.me.uid)
                    && (r.s("qid").isEmpty() ? i.answers == null : i.id.equals(r.s("qid")))).findFirst().orElse(null);
            if (inv == null) {
                need(!asker.yf.isEmpty(), "TA还没有设置缘分问题");
                inv = invite(s, asker, r.me);
            }
            if (inv.answers == null) {
                Map<Integer, Integer> given = parseAnswers(s, r.s("answers"));
                need(given != null && !given.isEmpty(), "请回答TA的问题");
                int same = 0;
                for (Map.Entry<Integer, Integer> q : inv.questions.entrySet()) {
                    same += q.getValue().equals(given.get(q.getKey())) ? 1 : 0;
                }
                inv.answers = given;
                inv.score = same * 100 / Math.max(1, inv.questions.size());
                Msg m = s.addMsg(r.me, asker, "yf_match", "我回答了你的缘分问题，缘分指数" + inv.score + "分");
                m.qid = inv.id;
            }
            return yuanfens(s, r, asker, inv.id, "回答完成");
        });
        srv.on("GET", "/api/yuanfen_questions/show", true, r -> {
            User other = s.user(r.s("uid"));
            need(other != null, "用户不存在");
            return yuanfens(s, r, other, r.s("qid"), "");
        });
        srv.on("GET", "/api/notifies", true, r -> notifies(s, r));
        srv.on("GET", "/api/push", true, r -> {
            LinkedList<Object> list = new LinkedList<>();
            for (Msg m : s.msgs) {
                if (m.seq > r.me.pushSeq && !m.read && s.visibleTo(m, r.me.uid)) {
                    User from = s.user(m.from);
                    list.add(map("type", PUSH_NOTIFY, "uid", from.uid, "title", from.get("nickname"),
                            "desc", Store.preview(m), "img", r.abs(from.avatar), "sound", 1, "vibrate", 1, "light", 1,
                            "show_at", m.created * 1000L, "receiver_uid", r.me.uid));
                }
            }
            int unread = s.unread(r.me.uid);
            if (unread > 0) {
                list.add(map("type", PUSH_UNREAD_COUNT, "title", "", "desc", String.valueOf(unread),
                        "show_at", System.currentTimeMillis(), "receiver_uid", r.me.uid));
            }
            r.me.pushSeq = s.lastSeq();
            return ok("", "next_time", System.currentTimeMillis() + 20 * 60 * 1000L, "list", list);
        });
        srv.on("POST", "/api/push/click", true, r -> {
            s.pushClicks++;
            return ok("");
        });
        srv.on("POST", "/api/orders", true, r -> {
            Store.Product p = s.product(r.s("product_id"));
            need(p != null, "商品不存在");
            Store.Order o = new Store.Order(s.newId("o"), p.id(), r.me.uid, false);
            s.orders.put(o.id(), o);
            return ok("", "title", p.name(), "is_web", true, "web_url", r.abs("/m/pay?order_id=" + o.id()));
        });
        srv.on("POST", "/api/payments", true, r -> {
            Store.Order o = s.orders.get(r.s("order_id"));
            need(o != null && o.uid().equals(r.me.uid), "订单不存在");
            if (!o.paid()) {
                s.payFails.add(new Store.Rel(r.me.uid, o.id(), Store.now(), s.seq()));
            }
            need(o.paid(), "订单未支付：当前没有可用的支付渠道");
            return ok("支付成功");
        });
        srv.on("GET", "/api/media_contents", false, r -> {
            Map<String, Object> splash = null;
            List<Object> banners = new ArrayList<>();
            for (Store.Ad a : s.ads) {
                Map<String, Object> ad = map("id", a.id(), "positions", a.positions(), "image_url", r.abs(a.image()),
                        "big_image_url", r.abs(a.image()), "action_type", a.actionType(), "url", r.abs(a.url()),
                        "big_image_show_time", a.showTime(), "expires_at", Store.now() + 7 * 24 * 3600);
                if (a.positions().equals("splash")) {
                    splash = ad;
                } else {
                    banners.add(ad);
                }
            }
            return ok("", "media", splash, "list", banners);
        });
        // Update check: a release is offered only when the server holds one newer than the client's version.
        srv.on("GET", "/api/softs/version", false, r -> s.release == null || !newer(s.release, r.s("version"))
                ? ok("已是最新版本", "version", r.s("version"), "softs", new ArrayList<>())
                : ok("", "version", s.release, "feature", "缘分 " + s.release + " 新版本", "code", 2,
                        "softs", List.of(r.abs("/files/release/dalvenia-" + s.release + ".apk"))));
    }

    /** MatchQuestionsP: my chosen questions, the categories and the invite text. */
    private static Map<String, Object> myQuestions(Store s, User me, Req r) {
        List<Object> qs = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : me.yf.entrySet()) {
            qs.add(Views.question(s.question(e.getKey()), e.getValue(), 0));
        }
        List<Object> cats = new ArrayList<>();
        for (int i = 0; i < s.categories.size(); i++) {
            cats.add(map("id", i + 1, "title", s.categories.get(i), "icon_url", r.abs("/img/category" + (i + 1) + ".png")));
        }
        return ok("", "need_question_num", Store.NEED_QUESTIONS, "questions", qs,
                "categories", cats, "tip", "选择" + Store.NEED_QUESTIONS + "道你最关心的问题，邀请TA来回答",
                "invite_message", me.inviteMessage.isEmpty() ? DEFAULT_INVITE : me.inviteMessage,
                "can_edit_yf_message", me.vip);
    }

    /** "qid_aid,qid_aid" to a map, or null when a pair names no known question or answer. */
    private static Map<Integer, Integer> parseAnswers(Store s, String answers) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (String pair : answers.split(",")) {
            if (pair.trim().isEmpty()) {
                continue;
            }
            String[] qa = pair.trim().split("_");
            Store.Question q = qa.length == 2 ? s.question(Store.num(qa[0])) : null;
            if (q == null || !q.hasAnswer(Store.num(qa[1]))) {
                return null;
            }
            out.put(q.id(), Store.num(qa[1]));
        }
        return out;
    }

    /** Sends asker's current questions to target as an invitation bubble in their chat. */
    private static Invite invite(Store s, User asker, User target) {
        Invite inv = new Invite();
        inv.id = s.newId("q");
        inv.from = asker.uid;
        inv.to = target.uid;
        inv.created = Store.now();
        inv.questions.putAll(asker.yf);
        s.invites.put(inv.id, inv);
        Msg m = s.addMsg(asker, target, "yf_match",
                asker.inviteMessage.isEmpty() ? DEFAULT_INVITE : asker.inviteMessage);
        m.qid = inv.id;
        return inv;
    }

    /** Yf_YuanFensP: the invitations between me and other (one when qid is given), with results where answered. */
    private static Map<String, Object> yuanfens(Store s, Req r, User other, String qid, String reason) {
        List<Object> list = new ArrayList<>();
        for (Invite inv : s.invites.values()) {
            boolean ours = inv.from.equals(r.me.uid) && inv.to.equals(other.uid)
                    || inv.from.equals(other.uid) && inv.to.equals(r.me.uid);
            if (!ours || !qid.isEmpty() && !qid.equals(inv.id)) {
                continue;
            }
            boolean answered = inv.answers != null;
            List<Object> qs = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : inv.questions.entrySet()) {
                boolean showAsker = answered || inv.from.equals(r.me.uid);
                qs.add(Views.question(s.question(e.getKey()), showAsker ? e.getValue() : 0,
                        answered ? inv.answers.getOrDefault(e.getKey(), 0) : 0));
            }
            Map<String, Object> row = map("qid", inv.id, "question_uid", inv.from, "answer_uid", inv.to,
                    "questions", qs);
            if (answered) {
                boolean otherHasOpen = false;
                for (Invite o : s.invites.values()) {
                    otherHasOpen |= o.from.equals(other.uid) && o.to.equals(r.me.uid) && o.answers == null;
                }
                row.put("result", map("score", inv.score, "desc", describe(inv.score), "actions",
                        map("send_question", !r.me.yf.isEmpty(), "answer_question", otherHasOpen, "mail", true,
                                "show_answers", true)));
            }
            list.add(row);
        }
        return ok(reason, "user",
                map("uid", other.uid, "nickname", other.get("nickname"), "avatar_url", r.abs(other.avatar)),
                "yuanfens", list);
    }

    /** Whether dotted version a is later than b ("" is the earliest). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Store.num(i < x.length ? x[i] : "") - Store.num(i < y.length ? y[i] : "");
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static String describe(int score) {
        return score >= 80 ? "天生一对，你们的想法高度一致" : score >= 60 ? "很有缘分，值得进一步了解"
                : score >= 40 ? "缘分一般，多聊聊会更了解彼此" : "想法差异较大，需要更多沟通";
    }

    /** NotifiesP: what happened to me since the last poll (new senders, visitors, followers) and the unread count. */
    private static Map<String, Object> notifies(Store s, Req r) {
        User me = r.me;
        long since = me.notifySeq;
        long expire = Store.now() + 600;
        List<Object> groups = new ArrayList<>();
        Map<String, Msg> newest = new LinkedHashMap<>();
        long lastUnread = 0;
        for (Msg m : s.msgs) {
            if (!m.read && s.visibleTo(m, me.uid)) {
                lastUnread = m.id;
                if (m.seq > since) {
                    newest.put(m.from, m);
                }
            }
        }
        int unread = s.unread(me.uid);
        for (Msg m : newest.values()) {
            User from = s.user(m.from);
            groups.add(notice(r, NOTIFY_NEW_SENDER, "m" + m.id, from, from.get("nickname"), Store.preview(m),
                    unread, expire));
        }
        Map<String, Store.Rel> visits = new LinkedHashMap<>();
        for (Store.Rel v : s.visits) {
            if (v.seq() > since && v.to().equals(me.uid) && !s.blocked(v.from(), me.uid)) {
                visits.remove(v.from());
                visits.put(v.from(), v);
            }
        }
        User visitor = null;
        for (Store.Rel v : visits.values()) {
            visitor = s.user(v.from());
            groups.add(notice(r, NOTIFY_GUEST, "v" + v.seq(), visitor, "有人来看你了",
                    visitor.get("nickname") + "看了你的资料", unread, expire));
        }
        for (Store.Rel f : s.follows) {
            if (f.seq() > since && f.to().equals(me.uid)) {
                User fan = s.user(f.from());
                groups.add(notice(r, NOTIFY_FOLLOWERS, "f" + f.seq(), fan, "有人关注了你",
                        fan.get("nickname") + "关注了你", unread, expire));
            }
        }
        for (Store.Rel f : s.payFails) {
            if (f.seq() > since && f.from().equals(me.uid)) {
                groups.add(map("type", NOTIFY_PAY_SHOW, "notify_no", "p" + f.seq(), "receiver_uid", me.uid,
                        "title", "支付未完成", "desc", "订单还没有支付成功，可以再试一次", "ok", "继续支付", "cancel", "取消",
                        "payment_type", "weixin", "url", r.abs("/m/pay?order_id=" + f.to()), "expire_at", expire));
            }
        }
        if (visitor != null && !s.greetedToday(me.uid, visitor.uid)) {
            Map<String, Object> q = notice(r, NOTIFY_QUESTION, "q" + s.lastSeq(), visitor, "缘分来了", "", unread, expire);
            q.putAll(map("question", "<b>" + visitor.get("nickname") + "</b> 刚刚看了你的资料，和TA打个招呼吧？",
                    "first_answer", "下次吧", "second_answer", "打个招呼", "ok", "打招呼", "cancel", "忽略"));
            groups.add(q);
        }
        groups.add(map("type", NOTIFY_UNREAD_COUNT, "notify_no", "c" + unread + "_" + lastUnread,
                "total_unaccepted_num", unread, "receiver_uid", me.uid, "expire_at", expire));
        me.notifySeq = s.lastSeq();
        return ok("", "message_groups", groups);
    }

    private static Map<String, Object> notice(Req r, int type, String no, User from, String title, String desc,
            int unread, long expire) {
        return map("type", type, "notify_no", no, "uid", from.uid, "receiver_uid", r.me.uid, "nickname",
                from.get("nickname"), "avatar", r.abs(from.avatar), "title", title, "desc", desc, "sound", 1,
                "vibrate", 1, "light", 1, "total_unaccepted_num", unread, "expire_at", expire);
    }
}
