// Replacement backend (stubs/): turns stored state into the JSON shapes the app reads (profile, list rows, chat items, questions).
package com.dalvenia.stubserver;

import static com.dalvenia.stubserver.StubServer.map;

import com.dalvenia.stubserver.StubServer.Req;
import com.dalvenia.stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Views {
    private Views() {
    }

    /** UserDetailP: a member's full profile as seen by me. */
    static Map<String, Object> detail(Store s, Req r, User me, User u) {
        boolean self = me == u;
        Map<String, Object> m = StubServer.ok("");
        m.put("uid", u.uid);
        m.put("sex", u.sex);
        for (String k : Store.PROFILE) {
            if (!u.get(k).isEmpty() && !k.equals("allow_mobile_show") && (self || me.vip || !k.equals("qq"))) {
                m.put(k, u.get(k));
            }
        }
        if (s.age(u) > 0) {
            m.put("age", String.valueOf(s.age(u)));
        }
        boolean showMobile = Boolean.parseBoolean(u.get("allow_mobile_show"));
        if (self && !u.mobile.isEmpty()) {
            m.put("mobile", u.mobile + (u.mobileAuth ? "" : "(未认证)"));
        } else if (showMobile && me.vip && u.mobileAuth) {
            m.put("mobile", u.mobile);
        }
        m.putAll(map("avatar", r.abs(u.avatar), "big_avatar", r.abs(u.avatar), "avatar_auth", u.avatarAuth,
                "hasAvatar", u.avatar != null, "vip", u.vip, "online_status", s.online(u) ? 1 : 0,
                "mobile_auth_status", u.mobileAuth, "idcard_auth_status", u.idcardAuth,
                "allow_mobile_show", showMobile, "total_albums", u.albums.size(),
                "total_followers", s.count(s.follows, u.uid, true), "total_follows", s.count(s.follows, u.uid, false),
                "total_visitors", s.visitorsOf(u.uid).size(), "integrity", s.integrity(u),
                "honest", honest(s, u).get("total"), "followed", s.follows(me.uid, u.uid),
                "block", s.blocks.contains(me.uid + ">" + u.uid), "can_message", s.canMessage(me),
                "can_view_contact", me.vip, "can_view_follow_me", me.vip, "can_view_online", me.vip,
                "can_view_visitor", me.vip));
        m.put("albums", albums(r, u));
        if (self) {
            m.put("login_name", u.loginName);
            Store.Product vip = s.products.stream().filter(p -> p.feeType().equals("vip"))
                    .min(Comparator.comparingInt(Store.Product::price)).orElse(null);
            m.put("discount_text", u.vip ? "VIP会员，尊享全部特权"
                    : vip == null ? "" : "开通" + vip.name() + "仅需￥" + vip.price());
            List<Object> vs = new ArrayList<>();
            for (Store.Rel v : s.visitorsOf(u.uid)) {
                if (vs.size() < 5) {
                    vs.add(simple(s, r, me, s.user(v.from())));
                }
            }
            m.put("visitors", vs);
        }
        return m;
    }

    /** UserSimpleB (also FollowerB, VisitorB, RadarUserB): a list row. */
    static Map<String, Object> simple(Store s, Req r, User me, User u) {
        Map<String, Object> m = map("uid", u.uid, "nickname", u.get("nickname"));
        if (s.age(u) > 0) {
            m.put("age", s.age(u));
        }
        if (Store.num(u.get("height")) > 0) {
            m.put("height", Store.num(u.get("height")));
        }
        for (String k : new String[] {"province", "income", "personalities", "interests", "education", "marriage",
                "monologue", "dating_goal", "constellation"}) {
            if (!u.get(k).isEmpty()) {
                m.put(k, u.get(k));
            }
        }
        int d = s.distance(me, u);
        m.putAll(map("total_albums", u.albums.size(), "small_avatar", r.abs(u.avatar), "big_avatar", r.abs(u.avatar),
                "distance", d < 1000 ? d + "m" : String.format("%.1fkm", d / 1000.0), "vip", u.vip,
                "followed", s.follows(me.uid, u.uid), "mobile_auth_status", u.mobileAuth,
                "idcard_auth_status", u.idcardAuth));
        return m;
    }

    static List<Object> simples(Store s, Req r, User me, List<User> users) {
        return users.stream().map(u -> simple(s, r, me, u)).collect(Collectors.toList());
    }

    /** AlbumPhotoB list. */
    static List<Object> albums(Req r, User u) {
        return u.albums.stream().map(p -> map("id", p.id(), "small", r.abs(p.path()), "big", r.abs(p.path())))
                .collect(Collectors.toList());
    }

    /** MessageUserB: a conversation row (peer plus its last message). */
    static Map<String, Object> conversation(Store s, Req r, User peer, Store.Msg last, int unread) {
        Map<String, Object> m = map("uid", peer.uid, "nickname", peer.get("nickname"),
                "avatar", r.abs(peer.avatar), "avatar_url", r.abs(peer.avatar));
        if (s.age(peer) > 0) {
            m.put("age", String.valueOf(s.age(peer)));
        }
        for (String k : new String[] {"height", "marriage", "province", "education"}) {
            if (!peer.get(k).isEmpty()) {
                m.put(k, peer.get(k));
            }
        }
        m.putAll(map("content", Store.preview(last), "last_content", Store.preview(last), "content_type", last.type,
                "created_at", last.created, "src", last.greet ? "greet" : "", "unaccepted_num", unread));
        return m;
    }

    /** MessageItemB: one chat message as seen by viewer. */
    static Map<String, Object> item(Store s, Req r, String viewer, Store.Msg m) {
        boolean mine = m.from.equals(viewer);
        Map<String, Object> o = map("chat_id", String.valueOf(m.id), "is_self", mine ? 1 : 0,
                "content", m.file != null ? r.abs(m.file) : m.content, "content_type", m.type,
                "created_at", m.created, "duration", m.duration, "msg_read", m.read, "action", "", "hint", "");
        if (m.file != null) {
            o.put("thumbnail_url", r.abs(m.file));
        }
        if (m.type.equals("gift")) {
            o.putAll(map("gift_id", m.giftId, "quantity", m.quantity, "unpack", m.unpack));
        }
        Store.Invite inv = m.qid == null ? null : s.invites.get(m.qid);
        if (inv != null) {
            o.put("qid", m.qid);
            o.put("action", inv.answers != null ? "show_match_score"
                    : inv.to.equals(viewer) ? "answer_question" : "wait_answer");
        }
        if (m.answers != null && !mine && !m.answered) {
            List<Object> as = new ArrayList<>();
            for (String[] a : m.answers) {
                as.add(map("answer", a[0], "reply_msg", a[1]));
            }
            o.put("answers", as);
        }
        return o;
    }

    /** YfQuestionsB with the questioner's and the answerer's choices (0 = none or hidden). */
    static Map<String, Object> question(Store.Question q, int questionSelected, int answerSelected) {
        List<Object> answers = new ArrayList<>();
        for (int i = 0; i < q.answers().length; i++) {
            answers.add(map("id", q.answerId(i), "content", q.answers()[i]));
        }
        return map("id", q.id(), "content", q.text(), "answers", answers,
                "question_selected", questionSelected, "answer_selected", answerSelected);
    }

    /** HonestP fields: stars per part and their total. */
    static Map<String, Object> honest(Store s, User u) {
        int integrity = s.integrity(u);
        int[] stars = {integrity / 20, Math.min(5, u.albums.size()), u.mobileAuth ? 5 : 0, u.idcardAuth ? 5 : 0};
        return map("total", stars[0] + stars[1] + stars[2] + stars[3], "integrity", integrity,
                "integrity_stars", stars[0], "album_stars", stars[1], "mobile_stars", stars[2],
                "idcard_stars", stars[3]);
    }
}
