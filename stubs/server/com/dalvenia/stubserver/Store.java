// Replacement backend (stubs/): the in-memory state of the stand-in server and the rules computed from it.
package com.dalvenia.stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/** Everything the server knows; all access happens while holding this object's lock. */
final class Store {
    static final int FREE_MESSAGES_PER_DAY = 10, FREE_INVITES_PER_DAY = 3, NEED_QUESTIONS = 3, START_MONEY = 0;
    static final int ALBUM_LIMIT = 12;
    /** Fields that count towards the profile's completeness ("integrity"). */
    static final List<String> INTEGRITY = Arrays.asList("nickname", "birthday", "province", "city", "height",
            "weight", "blood_type", "education", "occupation", "income", "car", "house", "marriage", "will_child",
            "will_long_distance", "love_type", "will_premarital_sex", "will_parent", "charm_position", "dating_goal",
            "love_point", "sex_point", "interests", "personalities", "monologue");
    /** Profile text fields kept as the client sends them (POST /api/users/update). */
    static final List<String> PROFILE = new ArrayList<>(INTEGRITY);
    static final List<String> EDUCATION = Arrays.asList("高中及以下", "大专", "本科", "硕士", "博士");

    static {
        PROFILE.addAll(Arrays.asList("qq", "allow_mobile_show", "re_province", "re_city", "re_income", "re_min_age",
                "re_max_age", "re_min_height", "re_max_height", "re_education", "constellation", "drink", "smoke"));
    }

    /** Registrations must verify a mobile number first (pre_register answers auth="mobile"); set by a test. */
    boolean mobileRegistration;
    /** The app release this server offers (null: none), set by a test or the dalvenia.release setting. */
    String release;
    /** The system member: notices in chat, linked with yf:// addresses. */
    static final String SYSTEM_UID = "0";

    static final class User {
        String uid, loginName, password, mobile = "", idcard = "", idcardName = "", clientNo = "", avatar;
        String inviteMessage = "", pendingInvite, lastShaken;
        int sex, avatarAuth = -1, money = START_MONEY;
        boolean vip, mobileAuth, idcardAuth, seeded, seededOnline;
        long lastSeen, notifySeq, pushSeq;
        final Map<String, String> f = new LinkedHashMap<>();
        final List<Photo> albums = new ArrayList<>();
        /** My fate questions: question id -> the answer id I chose. */
        final Map<Integer, Integer> yf = new LinkedHashMap<>();

        String get(String k) {
            return f.getOrDefault(k, "");
        }
    }

    static final class Msg {
        long id, seq;
        String from, to, type, content = "", file, qid;
        int created, duration, giftId, quantity;
        boolean read, unpack, greet, answered;
        String[][] answers;
        final Set<String> hiddenFor = new HashSet<>();
    }

    /** One invitation to answer someone's fate questions; answers stay null until answered. */
    static final class Invite {
        String id, from, to;
        int created, score;
        final Map<Integer, Integer> questions = new LinkedHashMap<>();
        Map<Integer, Integer> answers;
    }

    static final class Bottle {
        String from, type, content, file;
        int duration, created;
        final Set<String> pickedBy = new HashSet<>();
    }

    record Photo(String id, String path) { }

    /** A follow or a visit: who, whom, when. */
    record Rel(String from, String to, int at, long seq) { }

    record Blob(String name, byte[] data) { }

    record Gift(int id, String name, int amount, int vipAmount) { }

    record Product(String id, String name, String feeType, int price) { }

    /** An ad: positions "splash" or banner positions (home, detail, profile), the image, its action and seconds. */
    record Ad(String id, String positions, String image, String actionType, String url, int showTime) { }

    record Order(String id, String productId, String uid, boolean paid) { }

    /** Answer ids are question id * 10 + 1, + 2, ... */
    record Question(int id, int category, String text, String... answers) {
        int answerId(int index) {
            return id * 10 + index + 1;
        }

        boolean hasAnswer(int aid) {
            return aid / 10 == id && aid % 10 >= 1 && aid % 10 <= answers.length;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Rel> follows = new ArrayList<>(), visits = new ArrayList<>();
    /** Failed payment attempts: who, which order, when. */
    final List<Rel> payFails = new ArrayList<>();
    final Set<String> blocks = new HashSet<>();
    final Map<String, Invite> invites = new LinkedHashMap<>();
    final List<Bottle> bottles = new ArrayList<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Verification codes by purpose and mobile, and the last text "sent by SMS" to each mobile. */
    final Map<String, String> codes = new HashMap<>(), sms = new HashMap<>();
    final List<String[]> complaints = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final List<String> categories = Arrays.asList("恋爱观", "生活习惯", "婚姻家庭");
    final List<Product> products = new ArrayList<>();
    final Random rnd = new Random();
    int pushClicks;
    private long seq, nextId = 1;
    private int nextUid = 100001;

    Store() {
        User system = new User();
        system.uid = SYSTEM_UID;
        system.seeded = true;
        system.f.put("nickname", "缘分小秘书");
        users.put(system.uid, system);
        String[] women = {"小雨", "晴天", "莉莉", "安然", "雪儿", "梦瑶", "思琪", "静怡", "婉清", "可欣", "悦悦", "若曦"};
        String[] men = {"阿杰", "子轩", "浩然", "明远", "志强", "俊杰", "天宇", "文博", "嘉豪", "一鸣", "承泽", "振华"};
        String[] provinces = {"北京", "上海", "广东", "浙江", "江苏", "四川"};
        String[] incomes = {"3000-5000", "5000-8000", "8000-12000"};
        for (int i = 0; i < 24; i++) {
            int k = i % 12;
            User u = newUser(i < 12 ? 0 : 1);
            u.seeded = true;
            u.loginName = "seed" + (i + 1);
            u.password = "123456";
            u.f.put("nickname", i < 12 ? women[k] : men[k]);
            u.f.put("age", String.valueOf(21 + (k * 3) % 14));
            u.f.put("height", String.valueOf(i < 12 ? 156 + k : 168 + k));
            u.f.put("province", provinces[k % provinces.length]);
            u.f.put("education", EDUCATION.get(1 + k % 3));
            u.f.put("income", incomes[k % 3]);
            u.f.put("marriage", "未婚");
            u.f.put("monologue", "希望遇到一个真诚的人，一起看看这个世界。");
            u.avatar = "/img/u" + u.uid + ".png";
            u.avatarAuth = 1;
            u.vip = k % 4 == 0;
            u.seededOnline = k % 2 == 0;
            addMsg(system, u, "text", "欢迎来到缘分！先去<a href=\"yf://100100/100102\">完善资料</a>，"
                    + "再看看<a href=\"yf://100500/100502\">VIP特权</a>。").read = true;
        }
        String[] giftNames = {"玫瑰", "巧克力", "棒棒糖", "钻戒", "跑车", "爱心"};
        int[] prices = {1, 5, 2, 99, 520, 10};
        for (int i = 0; i < giftNames.length; i++) {
            gifts.add(new Gift(i + 1, giftNames[i], prices[i], Math.max(1, prices[i] * 8 / 10)));
        }
        questions.add(new Question(1, 1, "第一次约会，你希望去哪里？", "看电影", "吃饭聊天", "逛公园"));
        questions.add(new Question(2, 1, "你能接受异地恋吗？", "能", "不能", "看情况"));
        questions.add(new Question(3, 1, "吵架之后谁应该先道歉？", "男生", "女生", "谁错谁道歉"));
        questions.add(new Question(4, 1, "你更看重对方的哪一点？", "性格", "外貌", "经济条件"));
        questions.add(new Question(5, 2, "周末你通常怎么过？", "宅在家", "出去玩", "加班学习"));
        questions.add(new Question(6, 2, "你喜欢养宠物吗？", "喜欢", "不喜欢", "无所谓"));
        questions.add(new Question(7, 2, "你平时作息怎样？", "早睡早起", "经常熬夜", "不规律"));
        questions.add(new Question(8, 2, "你会做饭吗？", "会", "不会", "正在学"));
        questions.add(new Question(9, 3, "婚后希望和父母同住吗？", "希望", "不希望", "看情况"));
        questions.add(new Question(10, 3, "你想要几个孩子？", "一个", "两个", "不要"));
        questions.add(new Question(11, 3, "家里的钱应该谁来管？", "男方", "女方", "一起管"));
        questions.add(new Question(12, 3, "你希望多久结婚？", "一年内", "两三年", "顺其自然"));
        products.add(new Product("vip1", "VIP会员1个月", "vip", 30));
        products.add(new Product("vip3", "VIP会员3个月", "vip", 68));
        products.add(new Product("coin100", "100金币", "money", 10));
        ads.add(new Ad("ad1", "splash", "/img/ad_splash.png", "embed", "/m/about", 3));
        ads.add(new Ad("ad2", "home", "/img/ad_home.png", "embed", "/m/products?fee_type=vip", 5));
        ads.add(new Ad("ad3", "detail", "/img/ad_detail.png", "embed", "/m/products?fee_type=money", 5));
        ads.add(new Ad("ad4", "profile", "/img/ad_profile.png", "embed", "/m/about", 5));
    }

    // ---- ids, time ----

    long seq() {
        return ++seq;
    }

    long lastSeq() {
        return seq;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static boolean today(int epochSeconds) {
        ZoneId z = ZoneId.systemDefault();
        return Instant.ofEpochSecond(epochSeconds).atZone(z).toLocalDate().equals(LocalDate.now(z));
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) {
            sb.append(rnd.nextInt(10));
        }
        return sb.toString();
    }

    /** The leading number of a text ("170cm" -> 170), 0 if none. */
    static int num(String s) {
        int i = 0, v = 0;
        while (s != null && i < s.length() && i < 9 && Character.isDigit(s.charAt(i))) {
            v = v * 10 + (s.charAt(i++) - '0');
        }
        return v;
    }

    // ---- users and sessions ----

    User newUser(int sex) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.loginName = u.uid;
        u.password = digits(6);
        u.sex = sex;
        users.put(u.uid, u);
        return u;
    }

    User user(String uid) {
        return uid == null ? null : users.get(uid.trim());
    }

    User bySid(String sid) {
        return sid == null ? null : users.get(sessions.get(sid.trim()));
    }

    String openSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.uid);
        u.lastSeen = System.currentTimeMillis();
        return sid;
    }

    /** Login by account name, bound mobile or uid. */
    User findLogin(String name) {
        User byName = users.values().stream().filter(u -> name.equals(u.loginName)).findFirst().orElse(null);
        return byName != null ? byName : byMobile(name) != null ? byMobile(name) : users.get(name);
    }

    User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobileAuth && mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    int age(User u) {
        int a = num(u.get("age"));
        if (a == 0 && num(u.get("birthday")) > 1900) {
            a = LocalDate.now().getYear() - num(u.get("birthday"));
        }
        return a;
    }

    boolean online(User u) {
        return u.seeded ? u.seededOnline : System.currentTimeMillis() - u.lastSeen < 10 * 60 * 1000L;
    }

    /** A stable made-up distance between two members, in metres (the app sends no location). */
    int distance(User a, User b) {
        String k = a.uid.compareTo(b.uid) < 0 ? a.uid + b.uid : b.uid + a.uid;
        return 200 + (k.hashCode() & 0x7fffffff) % 9800;
    }

    int integrity(User u) {
        long filled = INTEGRITY.stream().filter(k -> !u.get(k).isEmpty()).count() + (u.avatar != null ? 1 : 0);
        return (int) (filled * 100 / (INTEGRITY.size() + 1));
    }

    // ---- relations ----

    boolean blocked(String a, String b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    boolean follows(String a, String b) {
        return follows.stream().anyMatch(r -> r.from().equals(a) && r.to().equals(b));
    }

    /** Followers (asTarget) or followed members of uid. */
    long count(List<Rel> rels, String uid, boolean asTarget) {
        return rels.stream().filter(r -> (asTarget ? r.to() : r.from()).equals(uid))
                .map(r -> asTarget ? r.from() : r.to()).distinct().count();
    }

    /** Latest visit per visitor to uid, newest first. */
    List<Rel> visitorsOf(String uid) {
        List<Rel> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            Rel r = visits.get(i);
            if (r.to().equals(uid) && !blocked(r.from(), uid) && seen.add(r.from())) {
                out.add(r);
            }
        }
        return out;
    }

    /** Members the user may meet: others of the opposite sex, neither side blocking. */
    List<User> others(User me) {
        return users.values().stream().filter(u -> u != me && u.sex != me.sex && !u.uid.equals(SYSTEM_UID)
                && !blocked(me.uid, u.uid))
                .collect(Collectors.toList());
    }

    // ---- messages ----

    Msg addMsg(User from, User to, String type, String content) {
        Msg m = new Msg();
        m.id = nextId++;
        m.seq = seq();
        m.from = from.uid;
        m.to = to.uid;
        m.type = type;
        m.content = content == null ? "" : content;
        m.created = now();
        msgs.add(m);
        return m;
    }

    Msg msg(String chatId) {
        return msgs.stream().filter(m -> String.valueOf(m.id).equals(chatId)).findFirst().orElse(null);
    }

    boolean between(Msg m, String a, String b) {
        return (m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a));
    }

    /** The conversation of me with peer, oldest first, without what I deleted. */
    List<Msg> thread(String me, String peer) {
        return msgs.stream().filter(m -> between(m, me, peer) && !m.hiddenFor.contains(me))
                .collect(Collectors.toList());
    }

    boolean visibleTo(Msg m, String uid) {
        return m.to.equals(uid) && !m.hiddenFor.contains(uid) && !blocks.contains(uid + ">" + m.from);
    }

    int unread(String uid) {
        return (int) msgs.stream().filter(m -> !m.read && visibleTo(m, uid)).count();
    }

    boolean greetedToday(String from, String to) {
        return msgs.stream().anyMatch(m -> m.greet && m.from.equals(from) && m.to.equals(to) && today(m.created));
    }

    /** Free members may send a few messages a day (greetings and gifts not counted). */
    boolean canMessage(User u) {
        return u.vip || msgs.stream().filter(m -> m.from.equals(u.uid) && !m.greet && !m.type.equals("gift")
                && today(m.created)).count() < FREE_MESSAGES_PER_DAY;
    }

    static String preview(Msg m) {
        return m.type.startsWith("image") ? "[图片]" : m.type.startsWith("sound") ? "[语音]"
                : m.type.equals("gift") ? "[礼物]" : m.type.endsWith("_burn") ? "[阅后即焚]" : m.content;
    }

    Gift gift(int id) {
        return gifts.stream().filter(g -> g.id() == id).findFirst().orElse(null);
    }

    Question question(int id) {
        return questions.stream().filter(q -> q.id() == id).findFirst().orElse(null);
    }

    Product product(String id) {
        return products.stream().filter(p -> p.id().equals(id)).findFirst().orElse(null);
    }

    /** Stores an uploaded file and gives back the path it is served under. */
    String saveFile(String name, byte[] data) {
        String id = newId("f");
        String safe = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        blobs.put(id, new Blob(safe, data));
        return "/files/" + id + "/" + safe;
    }
}
