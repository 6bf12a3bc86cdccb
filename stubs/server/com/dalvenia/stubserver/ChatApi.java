// Replacement backend (stubs/): messages, greetings, follows, blocks, visitors, albums, gifts and drift bottles.
package com.dalvenia.stubserver;

import static com.dalvenia.stubserver.StubServer.map;
import static com.dalvenia.stubserver.StubServer.need;
import static com.dalvenia.stubserver.StubServer.ok;
import static com.dalvenia.stubserver.StubServer.page;

import com.dalvenia.stubserver.StubServer.Part;
import com.dalvenia.stubserver.StubServer.Req;
import com.dalvenia.stubserver.Store.Msg;
import com.dalvenia.stubserver.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class ChatApi {
    /** Greeting texts, each with three quick replies for the receiver. */
    private static final String[][] GREETINGS = {
        {"你好，看了你的资料觉得很有眼缘，可以认识一下吗？", "好呀，认识一下", "你好", "不好意思，我们不太合适"},
        {"嗨，周末一般喜欢做什么呢？", "宅在家看电影", "出去走走", "保密"},
        {"你好呀，我们在同一个城市吗？", "是呀", "不是哦", "你猜"}};
    private static final Set<String> TYPES = new HashSet<>(Arrays.asList("text", "text_burn", "image", "image_burn",
            "sound", "sound_burn", "gift", "text_question", "text_html", "yf_match", "text_bottle", "image_bottle",
            "sound_bottle"));

    private ChatApi() {
    }

    static void routes(StubServer srv) {
        Store s = srv.store;
        srv.on("POST", "/api/messages/ring", true, r -> {
            greet(s, r.me, s.user(r.s("uid")));
            return ok("打招呼成功", "uid", r.s("uid"));
        });
        srv.on("POST", "/api/messages/batch_ring", true, r -> {
            int n = 0;
            for (String uid : r.s("uids").split(",")) {
                try {
                    greet(s, r.me, s.user(uid));
                    n++;
                } catch (StubServer.Fail skipped) {
                    // already greeted today, blocked or unknown: the others still get theirs
                }
            }
            need(n > 0, "没有可以打招呼的会员");
            return ok("已向" + n + "位会员打招呼");
        });
        srv.on("POST", "/api/followers", true, r -> {
            User u = s.user(r.s("uid"));
            need(u != null && u != r.me, "用户不存在");
            if (s.follows(r.me.uid, u.uid)) {
                return ok("你已经关注过TA了");
            }
            s.follows.add(new Store.Rel(r.me.uid, u.uid, Store.now(), s.seq()));
            return ok("关注成功");
        });
        srv.on("DELETE", "/api/followers/*", true, r -> {
            need(s.follows.removeIf(f -> f.from().equals(r.me.uid) && f.to().equals(r.tail)), "你没有关注TA");
            return ok("已取消关注");
        });
        srv.on("GET", "/api/followers", true, r -> {
            Map<String, Object> m = followList(s, r, false);
            m.put("followers_num", s.count(s.follows, r.me.uid, true));
            return m;
        });
        srv.on("GET", "/api/followers/list", true, r -> {
            Map<String, Object> m = followList(s, r, true);
            m.put("can_view_follow_me", r.me.vip);
            return m;
        });
        srv.on("POST", "/api/blacks", true, r -> {
            User u = s.user(r.s("uid"));
            need(u != null && u != r.me, "用户不存在");
            s.blocks.add(r.me.uid + ">" + u.uid);
            s.follows.removeIf(f -> f.from().equals(r.me.uid) && f.to().equals(u.uid));
            return ok("已加入黑名单");
        });
        srv.on("GET", "/api/visit_histories", true, r -> {
            List<User> us = s.visitorsOf(r.me.uid).stream().map(v -> s.user(v.from())).collect(Collectors.toList());
            return page(ok(""), Views.simples(s, r, r.me, us), r, 20, "list");
        });
        srv.on("GET", "/api/messages", true, r -> {
            if (r.s("ignore").equals("all")) {
                s.msgs.stream().filter(m -> m.to.equals(r.me.uid)).forEach(m -> m.read = true);
                return ok("已全部标记为已读");
            }
            return inbox(s, r);
        });
        srv.on("POST", "/api/messages", true, r -> send(s, r));
        srv.on("DELETE", "/api/messages/delete_chat", true, r -> {
            Msg m = s.msg(r.s("chat_id"));
            need(m != null && s.between(m, r.me.uid, r.s("uid")), "消息不存在");
            if (m.type.endsWith("_burn") && m.to.equals(r.me.uid)) {
                s.msgs.remove(m);
            } else {
                m.hiddenFor.add(r.me.uid);
            }
            return ok("消息已删除");
        });
        srv.on("DELETE", "/api/messages/*", true, r -> {
            int n = 0;
            for (Msg m : s.msgs) {
                if (s.between(m, r.me.uid, r.tail) && m.hiddenFor.add(r.me.uid)) {
                    m.read |= m.to.equals(r.me.uid);
                    n++;
                }
            }
            need(n > 0, "会话不存在");
            return ok("会话已删除");
        });
        srv.on("GET", "/api/messages/show", true, r -> thread(s, r));
        srv.on("POST", "/api/messages/send_bottle", true, r -> {
            Part f = r.files.get("file");
            need(!r.s("content").isEmpty() || f != null, "瓶子里还什么都没有");
            String base = r.s("content_type").isEmpty() ? (f == null ? "text" : "image") : r.s("content_type");
            Store.Bottle b = new Store.Bottle();
            b.from = r.me.uid;
            b.type = base.endsWith("_bottle") ? base : base + "_bottle";
            b.content = r.s("content");
            b.file = f == null ? null : s.saveFile(f.filename(), f.data());
            b.duration = r.i("duration", 0);
            b.created = Store.now();
            s.bottles.add(b);
            return ok("瓶子已经扔进大海", "content", b.content, "contentType", b.type,
                    "file_path", r.abs(b.file), "duration", b.duration);
        });
        srv.on("POST", "/api/messages/pickup_bottle", true, r -> {
            List<Store.Bottle> sea = new ArrayList<>();
            for (Store.Bottle b : s.bottles) {
                if (!b.from.equals(r.me.uid) && !b.pickedBy.contains(r.me.uid) && !s.blocked(b.from, r.me.uid)) {
                    sea.add(b);
                }
            }
            if (sea.isEmpty()) {
                return ok("什么也没捞到，换个地方再试试");
            }
            Store.Bottle b = sea.get(s.rnd.nextInt(sea.size()));
            b.pickedBy.add(r.me.uid);
            Msg m = s.addMsg(s.user(b.from), r.me, b.type, b.content);
            m.file = b.file;
            m.duration = b.duration;
            return ok("捞到一个瓶子", "message",
                    Views.conversation(s, r, s.user(b.from), m, 1));
        });
        srv.on("GET", "/api/albums", true, r -> {
            return ok("", "album_limit", Store.ALBUM_LIMIT, "albums", Views.albums(r, r.me));
        });
        srv.on("POST", "/api/albums", true, r -> {
            Part f = r.files.get("file");
            need(f != null && f.data().length > 0, "请选择照片");
            need(r.me.albums.size() < Store.ALBUM_LIMIT, "相册已满，最多" + Store.ALBUM_LIMIT + "张");
            r.me.albums.add(new Store.Photo(s.newId("p"), s.saveFile(f.filename(), f.data())));
            return ok("照片上传成功");
        });
        srv.on("DELETE", "/api/albums/*", true, r -> {
            need(r.me.albums.removeIf(p -> p.id().equals(r.tail)), "照片不存在");
            return ok("照片已删除");
        });
        srv.on("GET", "/api/gifts", true, r -> {
            List<Object> all = s.gifts.stream().map(g -> gift(r, g)).collect(Collectors.toList());
            Map<String, Object> m = page(ok(""), all, r, 20, "list");
            m.put("total_page", m.get("total_pages"));
            m.put("money", r.me.money);
            return m;
        });
        srv.on("GET", "/api/gifts/*", true, r -> {
            Store.Gift g = s.gift(Store.num(r.tail));
            need(g != null, "礼物不存在");
            Map<String, Object> m = gift(r, g);
            m.putAll(ok(""));
            return m;
        });
        srv.on("POST", "/api/gifts/unpack", true, r -> {
            Msg m = s.msg(r.s("chat_id"));
            need(m != null && m.type.equals("gift") && m.to.equals(r.me.uid), "礼物不存在");
            m.unpack = true;
            m.read = true;
            return ok("礼物已拆开");
        });
        srv.on("GET", "/api/users/gifts", true, r -> {
            boolean sent = r.s("gift_type").equals("send");
            String side = sent ? "receiver" : "sender";
            List<Object> all = new ArrayList<>();
            int quantity = 0, amount = 0;
            for (int i = s.msgs.size() - 1; i >= 0; i--) {
                Msg m = s.msgs.get(i);
                Store.Gift g = s.gift(m.giftId);
                if (m.type.equals("gift") && g != null && (sent ? m.from : m.to).equals(r.me.uid)) {
                    User other = s.user(sent ? m.to : m.from);
                    all.add(map(side + "_uid", other.uid, side + "_nickname", other.get("nickname"),
                            side + "_avatar_url", r.abs(other.avatar), "image_url", r.abs("/img/gift" + g.id() + ".png"),
                            "name", g.name(), "amount", g.amount(), "quantity", m.quantity, "created_at", m.created));
                    quantity += m.quantity;
                    amount += g.amount() * m.quantity;
                }
            }
            Map<String, Object> out = page(ok(""), all, r, 20, "list");
            out.put("total_quantity", quantity);
            out.put("total_amount", amount);
            return out;
        });
    }

    private static Map<String, Object> gift(Req r, Store.Gift g) {
        return map("id", g.id(), "name", g.name(), "image_url", r.abs("/img/gift" + g.id() + ".png"),
                "big_image_url", r.abs("/img/gift" + g.id() + "_big.png"), "amount", g.amount(),
                "vip_amount", g.vipAmount());
    }

    /** A greeting: a question bubble with quick replies, once a day per member. */
    private static void greet(Store s, User me, User to) {
        need(to != null && to != me, "用户不存在");
        need(!s.blocked(me.uid, to.uid), "对方已不接收你的消息");
        need(!s.greetedToday(me.uid, to.uid), "今天已经和TA打过招呼了");
        long sent = s.msgs.stream().filter(m -> m.greet && m.from.equals(me.uid)).count();
        String[] g = GREETINGS[(int) (sent % GREETINGS.length)];
        Msg m = s.addMsg(me, to, "text_question", g[0]);
        m.greet = true;
        m.answers = new String[][] {{g[1], g[1]}, {g[2], g[2]}, {g[3], g[3]}};
    }

    private static Map<String, Object> followList(Store s, Req r, boolean fans) {
        List<Object> rows = new ArrayList<>();
        for (int i = s.follows.size() - 1; i >= 0; i--) {
            Store.Rel f = s.follows.get(i);
            if ((fans ? f.to() : f.from()).equals(r.me.uid)) {
                Map<String, Object> row = Views.simple(s, r, r.me, s.user(fans ? f.from() : f.to()));
                row.put("group", false);
                rows.add(row);
            }
        }
        return page(ok(""), rows, r, fans ? 50 : 100, "list");
    }

    /** Conversation list; paid=0 lists only greetings not yet answered, paid=1 leaves them out. */
    private static Map<String, Object> inbox(Store s, Req r) {
        Map<String, Msg> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        Set<String> talked = new HashSet<>();
        for (Msg m : s.msgs) {
            String peer = m.from.equals(r.me.uid) ? m.to : m.from;
            if (s.between(m, r.me.uid, peer) && !m.hiddenFor.contains(r.me.uid) && !s.blocked(r.me.uid, peer)) {
                last.put(peer, m);
                unread.merge(peer, !m.read && m.to.equals(r.me.uid) ? 1 : 0, Integer::sum);
                if (!m.greet) {
                    talked.add(peer);
                }
            }
        }
        List<String> peers = new ArrayList<>(last.keySet());
        peers.sort((a, b) -> Long.compare(last.get(b).id, last.get(a).id));
        String paid = r.s("paid");
        int greetUnread = 0, total = 0;
        List<Object> rows = new ArrayList<>();
        for (String peer : peers) {
            boolean greetOnly = !talked.contains(peer) && last.get(peer).to.equals(r.me.uid);
            total += unread.get(peer);
            greetUnread += greetOnly ? unread.get(peer) : 0;
            if (paid.isEmpty() || paid.equals("0") == greetOnly) {
                rows.add(Views.conversation(s, r, s.user(peer), last.get(peer), unread.get(peer)));
            }
        }
        Map<String, Object> m = page(ok(""), rows, r, 100, "list");
        m.putAll(map("now_at", Store.now(), "expire_at", Store.now() + 300, "total_unaccepted_num", total,
                "unpaid_group_unread_num", paid.equals("1") ? greetUnread : -1, "media_list", Collections.emptyList()));
        return m;
    }

    private static Map<String, Object> send(Store s, Req r) {
        User to = s.user(r.s("uid"));
        need(to != null && to != r.me, "用户不存在");
        need(!s.blocked(r.me.uid, to.uid), "对方已不接收你的消息");
        String type = r.s("content_type").isEmpty() ? "text" : r.s("content_type");
        Part f = type.equals("gift") ? null : r.files.get("file");
        int quantity = Math.max(1, r.i("quantity", 1));
        Store.Gift g = type.equals("gift") ? s.gift(r.i("gift_id", 0)) : null;
        if (type.equals("gift")) {
            need(g != null, "礼物不存在");
            int cost = (r.me.vip ? g.vipAmount() : g.amount()) * quantity;
            need(r.me.money >= cost, -2, "金币不足，充值后才能送出礼物");
            r.me.money -= cost;
        } else {
            need(s.canMessage(r.me), -2, "今天的免费消息已用完，开通VIP即可无限畅聊");
            need(f != null || !type.startsWith("image") && !type.startsWith("sound"), "请选择要发送的文件");
            need(f != null || !r.s("content").isEmpty(), "消息内容不能为空");
        }
        Msg m = s.addMsg(r.me, to, type, g != null ? "送你" + quantity + "个" + g.name() : r.s("content"));
        m.file = f == null ? null : s.saveFile(f.filename(), f.data());
        m.duration = r.i("duration", 0);
        if (g != null) {
            m.giftId = g.id();
            m.quantity = quantity;
        }
        Msg question = s.msg(r.s("chat_id"));
        if (question != null && question.to.equals(r.me.uid)) {
            question.answered = true;
        }
        return ok(g != null ? "礼物已送出" : "", "chat_id", String.valueOf(m.id),
                "content", m.file != null ? r.abs(m.file) : m.content, "thumbnail_url", r.abs(m.file),
                "can_message", s.canMessage(r.me));
    }

    /** One conversation, newest first; reading it marks the peer's messages as read. */
    private static Map<String, Object> thread(Store s, Req r) {
        User peer = s.user(r.s("uid"));
        need(peer != null, "用户不存在");
        Set<String> types = new HashSet<>(Arrays.asList(r.s("content_types").split(",")));
        types.retainAll(TYPES);
        List<Msg> msgs = s.thread(r.me.uid, peer.uid);
        Collections.reverse(msgs);
        List<Object> items = new ArrayList<>();
        for (Msg m : msgs) {
            if (types.isEmpty() || types.contains(m.type) || types.contains(m.type.split("_")[0])) {
                items.add(Views.item(s, r, r.me.uid, m));
                m.read |= m.to.equals(r.me.uid) && !m.type.endsWith("_burn"); // burn: read once it is deleted
            }
        }
        boolean invited = s.invites.values().stream().anyMatch(i -> i.from.equals(r.me.uid) && i.to.equals(peer.uid));
        boolean can = s.canMessage(r.me);
        Map<String, Object> out = page(ok(""), items, r, 100, "list");
        out.putAll(map("can_message", can && !s.blocked(r.me.uid, peer.uid),
                "can_use_media", r.me.vip || r.me.money > 0,
                "show_input_box", true, "show_send_question", !invited,
                "tip", can ? "" : "今天的免费消息已用完，开通VIP即可无限畅聊"));
        return out;
    }
}
