/*
 * app 后端的替身（stand-in，不是真正的后端）：JDK 自带的 HttpServer + Gson，只绑 127.0.0.1，
 * 数据都在内存里，启动时从同目录的 seed.json 读入。
 * 同一个服务还兼做头像上传服务（POST /upload，GET /pics/名字）、微信 code 换 token 的登录服务
 * （GET /sns/oauth2/access_token?code=...）和测评服务的网页（GET /web_api.php，开始测试和测评报告）。
 * 回复没有外壳：整个 body 就是 app 的 model（键 = 字段名），errcode 0 成功，errmsg 说明失败；
 * 需要用户而 session 头缺失或无效时回 {"rcode":-8}。
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    private static final int PAGE = 5; // 列表每页条数
    private static final String UTF8 = "UTF-8";
    // 这些路径必须是登录用户
    private static final Set<String> NEED_USER = new HashSet<String>(Arrays.asList(
            "POST articles/*/favorite", "DELETE articles/*/favorite", "POST articles/*/like",
            "DELETE articles/*/like", "PUT courses/*", "POST courses/*/favorite",
            "DELETE courses/*/favorite", "POST users/logout", "PUT users", "POST users/upload",
            "GET users/favorite", "GET users/courses", "POST users/phone", "POST users/orders",
            "GET users/baby/scores", "GET users/files"));

    private final HttpServer mServer;
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed mSeed;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<Long, Seed.User> mUsers = new LinkedHashMap<Long, Seed.User>();
    private final Map<String, Long> mSessions = new HashMap<String, Long>();
    private final Map<String, String> mCodes = new HashMap<String, String>(); // 手机号 -> 验证码
    private final List<Seed.Order> mOrders = new ArrayList<Seed.Order>();
    private final Map<String, byte[]> mPics = new HashMap<String, byte[]>();
    private final Map<String, String> mPicTypes = new HashMap<String, String>();
    private long mNextUid = 1000;
    private long mNextId = 1;
    // 当前请求的绝对地址前缀和 session（请求是一个一个处理的）
    private String mBase;
    private String mSid;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + server.url());
    }

    /** port 0 = 随便一个空闲端口 */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("backend/seed.json is not on the class path");
        }
        try {
            mSeed = mGson.fromJson(new InputStreamReader(in, UTF8), Seed.class);
        } finally {
            in.close();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** 最近一次发给这个手机号、还没用掉的验证码（也打印在 stdout 上），没有则 null */
    public synchronized String smsCode(String phone) {
        return mCodes.get(phone);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String host = ex.getRequestHeaders().getFirst("Host");
        mBase = host != null ? "http://" + host : url();
        mSid = ex.getRequestHeaders().getFirst("session");
        try {
            if ("GET".equals(method) && path.startsWith("/pics/")) {
                String name = path.substring("/pics/".length());
                byte[] pic = mPics.get(name);
                if (pic != null) {
                    send(ex, 200, mPicTypes.get(name), pic);
                } else {
                    send(ex, 200, "image/png", png(name.hashCode() & 0xffffff));
                }
                return;
            }
            if ("GET".equals(method) && path.startsWith("/web/") && mSeed.pages.containsKey(path.substring(5))) {
                send(ex, 200, "text/html; charset=utf-8", mSeed.pages.get(path.substring(5)).getBytes(UTF8));
                return;
            }
            if ("GET".equals(method) && "/web_api.php".equals(path)) {
                send(ex, 200, "text/html; charset=utf-8", webApi(q).getBytes(UTF8));
                return;
            }
            Object reply = null;
            if ("POST".equals(method) && "/upload".equals(path)) {
                reply = upload(body, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if ("GET".equals(method) && "/sns/oauth2/access_token".equals(path)) {
                reply = wxToken(q.get("code"));
            } else if (path.startsWith("/v1/")) {
                reply = api(method, path.substring(4), q, parseBody(body));
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", mGson.toJson(fail("no such path: " + method + " " + path)).getBytes(UTF8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", mGson.toJson(reply).getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", mGson.toJson(fail(String.valueOf(e))).getBytes(UTF8));
        }
    }

    // path 已去掉 /v1/；路径里的数字段换成 *，按 "方法 路径" 分派
    private Object api(String method, String path, Map<String, String> q, JsonObject b) {
        String[] s = path.split("/");
        StringBuilder route = new StringBuilder(method).append(' ');
        String idText = null;
        for (int i = 0; i < s.length; i++) {
            if (i > 0) {
                route.append('/');
            }
            if (i > 0 && idText == null && s[i].matches("\\d{1,18}")) {
                route.append('*');
                idText = s[i];
            } else {
                route.append(s[i]);
            }
        }
        long id = idText == null ? 0 : Long.parseLong(idText);
        Long uid = mSid == null ? null : mSessions.get(mSid);
        Seed.User me = uid == null ? null : mUsers.get(uid);
        if (me == null && NEED_USER.contains(route.toString())) {
            return expired();
        }
        switch (route.toString()) {
            case "GET homepages":
                return home();
            case "GET meddles":
                Map<String, Object> meddles = ok();
                meddles.put("banner_list", banners());
                meddles.put("merchant_list", merchants(q));
                return meddles;
            case "GET merchants":
                Map<String, Object> merchants = ok();
                merchants.put("merchant_list", merchants(q));
                return merchants;
            case "GET tags":
                return tags(0, toInt(q.get("kind")));
            case "GET tags/parent/*/tags":
                return tags((int) id, -1);
            case "GET articles":
                return page(q, articles(toInt(q.get("tid"))), "article_list");
            case "GET articles/*":
                return articleDetail(id, me);
            case "POST articles/*/favorite":
            case "DELETE articles/*/favorite":
            case "POST articles/*/like":
            case "DELETE articles/*/like":
                return articleAction(article(id), "POST".equals(method), route.toString().endsWith("like"), me);
            case "GET courses":
                return page(q, courses(toInt(q.get("tid"))), "article_list"); // GetCourseSC 的列表键就叫 article_list
            case "GET courses/*":
                return courseDetail(id, me);
            case "PUT courses/*":
                return play(course(id), toInt(q.get("lesson_id")), me);
            case "POST courses/*/favorite":
            case "DELETE courses/*/favorite":
                if (course(id) == null) {
                    return fail("课程不存在");
                }
                if ("POST".equals(method)) {
                    me.favCourses.add(id);
                } else {
                    me.favCourses.remove(id);
                }
                return ok();
            case "GET exams":
                return page(q, exams(toInt(q.get("tid"))), "exam_list");
            case "GET exams/*":
                return examDetail(id, me);
            case "GET trains":
                return page(q, trains(toInt(q.get("tid")), toInt(q.get("kind"))), "train_list");
            case "POST thirds/phone/*/code":
                return sendCode(idText);
            case "POST users":
                return register(str(b, "phone"), str(b, "password"), str(b, "code"));
            case "PUT users":
                return changeUser(b, me);
            case "POST users/login":
                return login(b);
            case "POST users/logout":
                mUsers.remove(me.uid); // 注销：账号和它的 session 一起删掉
                dropSessions(me.uid);
                return ok();
            case "PUT users/password":
                return password(str(b, "phone"), str(b, "code"), str(b, "new_password"), me);
            case "POST users/upload":
                if (num(b, "kind") <= 0) {
                    return fail("参数错误");
                }
                me.records.add(new long[]{num(b, "kind"), num(b, "value"), System.currentTimeMillis() / 1000});
                return ok();
            case "GET users/favorite":
                List<Object> favs = new ArrayList<Object>();
                for (Long aid : me.favArticles) {
                    if (article(aid) != null) {
                        favs.add(articleInfo(article(aid)));
                    }
                }
                return page(q, favs, "article_list");
            case "GET users/courses":
                return page(q, myCourses(me), "course_list");
            case "POST users/phone":
                return bindPhone(str(b, "phone"), str(b, "password"), str(b, "code"), me);
            case "POST users/orders":
                return order((int) num(b, "object_type"), num(b, "object_id"), me);
            case "GET users/baby/scores":
                List<Object> scores = new ArrayList<Object>();
                for (int i = me.records.size() - 1; i >= 0; i--) {
                    long[] r = me.records.get(i);
                    if (r[0] == 9 || r[0] == 10 || r[0] == 11 || r[0] == 13) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("kind", r[0]);
                        m.put("value", r[1]);
                        m.put("time", r[2]);
                        scores.add(m);
                    }
                }
                return page(q, scores, "baby_score_list");
            case "GET users/files":
                return files(me);
            default:
                return null;
        }
    }

    // ---------- 内容 ----------

    private Map<String, Object> home() {
        Map<String, Object> r = ok();
        r.put("banner_list", banners());
        r.put("article_list", first(articles(0), 3));
        r.put("exam_list", first(exams(0), 3));
        r.put("course_list", first(courses(0), 4));
        return r;
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<Object>();
        for (Seed.Banner banner : mSeed.banners) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("cover", abs(banner.cover));
            m.put("object_type", banner.object_type);
            m.put("object_id", banner.object_id);
            m.put("html_url", abs(banner.html_url));
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> tags(int parent, int kind) {
        List<Object> list = new ArrayList<Object>();
        for (Seed.TagItem tag : mSeed.tags) {
            if (tag.parent == parent && (kind < 0 || tag.kind == kind)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("tid", tag.tid);
                m.put("name", tag.name);
                m.put("cover", abs(tag.cover));
                list.add(m);
            }
        }
        Map<String, Object> r = ok();
        r.put("tag_list", list);
        return r;
    }

    // tid 0 = 全部；一级分类也包含它的二级分类下的内容
    private boolean inTag(int itemTid, int tid) {
        if (tid == 0 || itemTid == tid) {
            return true;
        }
        for (Seed.TagItem tag : mSeed.tags) {
            if (tag.tid == itemTid) {
                return tag.parent == tid;
            }
        }
        return false;
    }

    // 列表都是最新（id 大）的在前
    private List<Object> articles(int tid) {
        List<Object> list = new ArrayList<Object>();
        for (int i = mSeed.articles.size() - 1; i >= 0; i--) {
            if (inTag(mSeed.articles.get(i).tid, tid)) {
                list.add(articleInfo(mSeed.articles.get(i)));
            }
        }
        return list;
    }

    private Map<String, Object> articleInfo(Seed.Article a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("aid", a.aid);
        m.put("title", a.title);
        m.put("author", a.author);
        m.put("cover", abs(a.cover));
        m.put("read_count", a.read_count);
        return m;
    }

    private Seed.Article article(long aid) {
        for (Seed.Article a : mSeed.articles) {
            if (a.aid == aid) {
                return a;
            }
        }
        return null;
    }

    private Map<String, Object> articleDetail(long aid, Seed.User me) {
        Seed.Article a = article(aid);
        if (a == null) {
            return fail("文章不存在");
        }
        a.read_count++;
        if (me != null) {
            me.read.add(aid);
        }
        Map<String, Object> r = ok();
        r.put("title", a.title);
        r.put("content", a.content);
        r.put("read_count", a.read_count);
        r.put("like_count", a.like_count);
        r.put("is_favorite", me != null && me.favArticles.contains(aid));
        r.put("is_like", me != null && me.likes.contains(aid));
        return r;
    }

    // 收藏/点赞：POST 设上，DELETE 取消
    private Map<String, Object> articleAction(Seed.Article a, boolean set, boolean like, Seed.User me) {
        if (a == null) {
            return fail("文章不存在");
        }
        if (like) {
            if (set && me.likes.add(a.aid)) {
                a.like_count++;
            } else if (!set && me.likes.remove(a.aid)) {
                a.like_count--;
            }
        } else {
            me.favArticles.remove(a.aid);
            if (set) {
                me.favArticles.addFirst(a.aid);
            }
        }
        return ok();
    }

    private List<Object> exams(int tid) {
        List<Object> list = new ArrayList<Object>();
        for (int i = mSeed.exams.size() - 1; i >= 0; i--) {
            Seed.Exam e = mSeed.exams.get(i);
            if (inTag(e.tid, tid)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("eid", e.eid);
                m.put("title", e.title);
                m.put("cover", abs(e.cover));
                m.put("price", e.price);
                m.put("exam_count", e.exam_count);
                m.put("category", e.category);
                list.add(m);
            }
        }
        return list;
    }

    private Map<String, Object> examDetail(long eid, Seed.User me) {
        Seed.Exam e = null;
        for (Seed.Exam exam : mSeed.exams) {
            if (exam.eid == eid) {
                e = exam;
            }
        }
        if (e == null) {
            return fail("测评不存在");
        }
        boolean isBuy = bought(me, 2, eid);
        tested(me, e);
        Map<String, Object> r = ok();
        r.put("is_buy", isBuy);
        r.put("cover", abs(e.cover));
        r.put("title", e.title);
        r.put("price", e.price);
        r.put("content", e.content);
        return r;
    }

    // 登录用户打开一个能测的测评，算他参加了这个测评
    private void tested(Seed.User me, Seed.Exam e) {
        if (me != null && (e.price == 0 || bought(me, 2, e.eid)) && me.tested.add(e.eid)) {
            e.exam_count++;
        }
    }

    // 测评服务的网页：type=test 是 m_t 这个标题的测评，type=report 是这个账号（手机号）测过的测评；
    // passwd 是 app 里的占位，不查
    private String webApi(Map<String, String> q) {
        Seed.User user = byPhone(q.get("account"));
        StringBuilder body = new StringBuilder();
        if ("report".equals(q.get("type"))) {
            if (user == null) {
                return html("测评报告", "<p>没有这个账号。</p>");
            }
            for (Seed.Exam e : mSeed.exams) {
                if (user.tested.contains(e.eid)) {
                    body.append("<li>").append(e.title).append("</li>");
                }
            }
            return html("测评报告", body.length() == 0 ? "<p>还没有参加过测评。</p>" : "<h2>参加过的测评</h2><ul>" + body + "</ul>");
        }
        for (Seed.Exam e : mSeed.exams) {
            if (e.title.equals(q.get("m_t"))) {
                tested(user, e);
                return html(e.title, "<h2>" + e.title + "</h2><p>" + e.content + "</p>");
            }
        }
        return html("没有这个测评", "<p>没有这个测评。</p>");
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private List<Object> courses(int tid) {
        List<Object> list = new ArrayList<Object>();
        for (int i = mSeed.courses.size() - 1; i >= 0; i--) {
            if (inTag(mSeed.courses.get(i).tid, tid)) {
                list.add(courseInfo(mSeed.courses.get(i)));
            }
        }
        return list;
    }

    private Map<String, Object> courseInfo(Seed.Course c) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("cid", c.cid);
        m.put("title", c.title);
        m.put("cover", abs(c.cover));
        m.put("price", c.price);
        m.put("study_count", c.study_count);
        m.put("teacher", c.teacher);
        return m;
    }

    private Seed.Course course(long cid) {
        for (Seed.Course c : mSeed.courses) {
            if (c.cid == cid) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> courseDetail(long cid, Seed.User me) {
        Seed.Course c = course(cid);
        if (c == null) {
            return fail("课程不存在");
        }
        List<Object> lessons = new ArrayList<Object>();
        for (Seed.Lesson l : c.lessons) {
            // 播放地址只在播放（PUT）时给
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("id", l.id);
            m.put("title", l.title);
            m.put("is_free", l.is_free);
            m.put("duration", l.duration);
            lessons.add(m);
        }
        Map<String, Object> r = courseInfo(c);
        r.put("errcode", 0);
        r.put("content", c.content);
        r.put("is_buy", bought(me, 3, cid));
        r.put("is_favorite", me != null && me.favCourses.contains(cid));
        r.put("lesson_list", lessons);
        return r;
    }

    // 播放一课：免费课程、免费课时或已付款才给地址；第一次播放算参加了这门课
    private Map<String, Object> play(Seed.Course c, long lessonId, Seed.User me) {
        if (c == null) {
            return fail("课程不存在");
        }
        Seed.Lesson lesson = null;
        for (Seed.Lesson l : c.lessons) {
            if (l.id == lessonId) {
                lesson = l;
            }
        }
        if (lesson == null) {
            return fail("课时不存在");
        }
        if (c.price > 0 && !lesson.is_free && !bought(me, 3, c.cid)) {
            return fail("请先购买课程");
        }
        if (!me.studied.contains(c.cid)) {
            me.studied.addFirst(c.cid);
            c.study_count++;
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("id", lesson.id);
        info.put("url", abs(lesson.url));
        info.put("title", lesson.title);
        info.put("duration", lesson.duration);
        Map<String, Object> r = ok();
        r.put("cover", abs(c.cover));
        r.put("lesson_info", info);
        return r;
    }

    // 我的课程：参加过的（最新在前），再加上买了还没看的
    private List<Object> myCourses(Seed.User me) {
        List<Long> cids = new ArrayList<Long>(me.studied);
        for (Seed.Order o : mOrders) {
            if (o.uid == me.uid && o.paid && o.objectType == 3 && !cids.contains(o.objectId)) {
                cids.add(o.objectId);
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (Long cid : cids) {
            if (course(cid) != null) {
                list.add(courseInfo(course(cid)));
            }
        }
        return list;
    }

    private List<Object> trains(int tid, int kind) {
        List<Object> list = new ArrayList<Object>();
        for (Seed.Train t : mSeed.trains) {
            if (t.kind == kind && inTag(t.tid, tid)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("title", t.title);
                m.put("url", abs(t.url));
                m.put("cover", abs(t.cover));
                list.add(m);
            }
        }
        return list;
    }

    // 商家按离调用者的距离（米，haversine）由近到远
    private List<Object> merchants(Map<String, String> q) {
        double lat = toDouble(q.get("latitude"));
        double lon = toDouble(q.get("longitude"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Seed.Merchant mc : mSeed.merchants) {
            double dLat = Math.toRadians(mc.latitude - lat);
            double dLon = Math.toRadians(mc.longitude - lon);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(mc.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("name", mc.name);
            m.put("address", mc.address);
            m.put("cover", abs(mc.cover));
            m.put("phone", mc.phone);
            m.put("distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
            m.put("latitude", String.valueOf(mc.latitude));
            m.put("longitude", String.valueOf(mc.longitude));
            list.add(m);
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) a.get("distance"), (Long) b.get("distance"));
            }
        });
        return new ArrayList<Object>(list);
    }

    // ---------- 用户 ----------

    private Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok();
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(mCodes.get(phone));
    }

    private Map<String, Object> register(String phone, String password, String code) {
        if (phone == null || password == null || phone.isEmpty() || password.isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (!codeOk(phone, code)) {
            return fail("验证码错误");
        }
        if (byPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        mCodes.remove(phone);
        Seed.User u = newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.phone = phone;
        u.password = password;
        return loginReply(u, newSession(u));
    }

    // kind 1 手机号 + 密码；kind 3 微信 openid + access_token（没有的用户就建一个，没绑手机）
    private Map<String, Object> login(JsonObject b) {
        Seed.User u;
        long kind = num(b, "kind");
        if (kind == 1) {
            u = byPhone(str(b, "phone"));
            if (u == null || u.password == null || !u.password.equals(str(b, "password"))) {
                return fail("手机号或密码错误");
            }
        } else if (kind == 3) {
            String openid = str(b, "openid");
            if (openid == null || !wxAccessToken(openid).equals(str(b, "access_token"))) {
                return fail("微信授权失败");
            }
            u = null;
            for (Seed.User user : mUsers.values()) {
                if (openid.equals(user.openid)) {
                    u = user;
                }
            }
            if (u == null) {
                u = newUser("微信用户");
                u.openid = openid;
            }
        } else {
            return fail("不支持的登录方式");
        }
        return loginReply(u, newSession(u));
    }

    // 带 phone 是找回密码（不用登录）；不带是已登录用户改自己的密码
    private Object password(String phone, String code, String newPassword, Seed.User me) {
        if (phone == null && me == null) {
            return expired();
        }
        Seed.User u = phone != null ? byPhone(phone) : me;
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return fail("请输入新的密码");
        }
        if (!codeOk(u.phone, code)) {
            return fail("验证码错误");
        }
        mCodes.remove(u.phone);
        u.password = newPassword;
        dropSessions(u.uid); // app 随后让用户重新登录
        return ok();
    }

    // 只改带来的字段；改手机号要新手机号的验证码
    private Map<String, Object> changeUser(JsonObject b, Seed.User me) {
        String phone = str(b, "phone");
        if (phone != null) {
            if (!codeOk(phone, str(b, "code"))) {
                return fail("验证码错误");
            }
            Seed.User other = byPhone(phone);
            if (other != null && other != me) {
                return fail("该手机号已被使用");
            }
            mCodes.remove(phone);
            me.phone = phone;
        }
        if (str(b, "nickname") != null) {
            me.nickname = str(b, "nickname");
        }
        if (str(b, "portrait") != null) {
            me.portrait = str(b, "portrait");
        }
        if (num(b, "job_status") > 0) {
            me.job_status = (int) num(b, "job_status");
        }
        if (num(b, "marriage_status") > 0) {
            me.marriage_status = (int) num(b, "marriage_status");
        }
        return ok();
    }

    private Map<String, Object> bindPhone(String phone, String password, String code, Seed.User me) {
        if (phone == null || password == null || phone.isEmpty() || password.isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (!codeOk(phone, code)) {
            return fail("验证码错误");
        }
        Seed.User other = byPhone(phone);
        if (other != null && other != me) {
            return fail("该手机号已注册");
        }
        mCodes.remove(phone);
        me.phone = phone;
        me.password = password;
        return loginReply(me, mSid);
    }

    // 下单：订单一直是未付款，替身里没有东西会付款，所以 is_buy 一直是 false
    private Map<String, Object> order(int objectType, long objectId, Seed.User me) {
        int price = -1;
        if (objectType == 2) {
            for (Seed.Exam e : mSeed.exams) {
                if (e.eid == objectId) {
                    price = e.price;
                }
            }
        } else if (objectType == 3 && course(objectId) != null) {
            price = course(objectId).price;
        }
        if (price < 0) {
            return fail("商品不存在");
        }
        if (price == 0) {
            return fail("免费内容无需购买");
        }
        if (bought(me, objectType, objectId)) {
            return fail("已经购买过了");
        }
        Seed.Order o = new Seed.Order();
        o.orderId = String.valueOf(System.currentTimeMillis()) + (mNextId++);
        o.uid = me.uid;
        o.objectType = objectType;
        o.objectId = objectId;
        mOrders.add(o);
        String amount = String.format(Locale.US, "%.2f", price / 100.0);
        Map<String, Object> alipay = new LinkedHashMap<String, Object>();
        alipay.put("pay_url", mBase + "/alipay/gateway");
        alipay.put("order_id", o.orderId);
        alipay.put("total_amount", amount);
        alipay.put("notify_url", mBase + "/alipay/notify");
        alipay.put("sign", md5(o.orderId + amount));
        alipay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> r = ok();
        r.put("alipay", alipay);
        return r;
    }

    private boolean bought(Seed.User me, int objectType, long objectId) {
        for (Seed.Order o : mOrders) {
            if (me != null && o.uid == me.uid && o.objectType == objectType && o.objectId == objectId && o.paid) {
                return true;
            }
        }
        return false;
    }

    // 档案：各项次数由用户做过的事算出；上传分值 kind 5 训练 6 种树 7 呐喊 8 砸东西
    private Map<String, Object> files(Seed.User me) {
        int[] counts = new int[16];
        for (long[] r : me.records) {
            if (r[0] >= 0 && r[0] < counts.length) {
                counts[(int) r[0]]++;
            }
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("article_read_num", me.read.size());
        info.put("course_study_num", me.studied.size());
        info.put("exam_num", me.tested.size());
        info.put("train_num", counts[5]);
        info.put("plant_tree_num", counts[6]);
        info.put("shout_num", counts[7]);
        info.put("break_num", counts[8]);
        info.put("report", "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                + me.nickname.replace("&", "&amp;").replace("<", "&lt;") + "的心理档案</h3><p>心理能量值："
                + babyScore(me) + "</p><p>阅读文章 " + me.read.size() + " 篇，参与课程 " + me.studied.size()
                + " 门，参加测评 " + me.tested.size() + " 次，训练 " + counts[5] + " 次，种树 " + counts[6]
                + " 棵，呐喊 " + counts[7] + " 次，砸东西 " + counts[8] + " 次。</p></body></html>");
        Map<String, Object> r = ok();
        r.put("file_info", info);
        r.put("job_status", me.job_status);
        r.put("marriage_status", me.marriage_status);
        return r;
    }

    // 宝宝分值：kind 13 是初始值（重设），9 运动 10 训练 11 睡眠 在此基础上加
    private long babyScore(Seed.User u) {
        long score = 0;
        for (long[] r : u.records) {
            if (r[0] == 13) {
                score = r[1];
            } else if (r[0] == 9 || r[0] == 10 || r[0] == 11) {
                score += r[1];
            }
        }
        return score;
    }

    private Seed.User newUser(String nickname) {
        Seed.User u = new Seed.User();
        u.uid = mNextUid++;
        u.nickname = nickname;
        mUsers.put(u.uid, u);
        return u;
    }

    private Seed.User byPhone(String phone) {
        for (Seed.User u : mUsers.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private String newSession(Seed.User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(sid, u.uid);
        return sid;
    }

    private void dropSessions(long uid) {
        Iterator<Map.Entry<String, Long>> it = mSessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == uid) {
                it.remove();
            }
        }
    }

    private Map<String, Object> loginReply(Seed.User u, String sid) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("uid", u.uid);
        info.put("phone", u.phone);
        info.put("nickname", u.nickname);
        info.put("portrait", u.portrait);
        info.put("baby_score", babyScore(u));
        info.put("job_status", u.job_status);
        info.put("marriage_status", u.marriage_status);
        Map<String, Object> r = ok();
        r.put("user_info", info);
        r.put("session", sid);
        return r;
    }

    // ---------- 图片上传和微信登录服务 ----------

    private Map<String, Object> upload(byte[] body, String type) {
        if (body.length == 0) {
            return fail("空文件");
        }
        String name = "u" + (mNextId++) + ".png";
        mPics.put(name, body);
        mPicTypes.put(name, type != null && type.startsWith("image/") ? type : "image/png");
        Map<String, Object> r = ok();
        r.put("url", mBase + "/pics/" + name);
        return r;
    }

    // 同一个 code 换到同一个 openid
    private Map<String, Object> wxToken(String code) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        if (code == null || code.isEmpty()) {
            r.put("errcode", 40029);
            r.put("errmsg", "invalid code");
            return r;
        }
        // Only the code is read here. WeChat's endpoint also checks appid, secret and grant_type
        // and accepts each code once. This stub derives the openid from the code alone, so the
        // same code always yields the same openid and token.
        String openid = "o" + md5("openid:" + code).substring(0, 27);
        r.put("access_token", wxAccessToken(openid));
        r.put("expires_in", 7200);
        r.put("openid", openid);
        // This reply has no refresh_token field, unlike WeChat's reply.
        r.put("scope", "snsapi_userinfo");
        return r;
    }

    private static String wxAccessToken(String openid) {
        return md5("token:" + openid);
    }

    // ---------- 工具 ----------

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("errcode", 0);
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("errcode", 1);
        r.put("errmsg", msg);
        return r;
    }

    private static Map<String, Object> expired() {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("rcode", -8);
        return r;
    }

    // is_bottom_slide 1 从头取，2 从 bottom_paging（就是偏移量）接着取
    private Map<String, Object> page(Map<String, String> q, List<Object> all, String key) {
        int from = 0;
        if ("2".equals(q.get("is_bottom_slide"))) {
            from = q.containsKey("bottom_paging") ? Math.max(0, Math.min(all.size(), toInt(q.get("bottom_paging")))) : all.size();
        }
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> r = ok();
        r.put(key, new ArrayList<Object>(all.subList(from, to)));
        r.put("top_paging", "0");
        r.put("bottom_paging", String.valueOf(to));
        r.put("has_more", to < all.size());
        return r;
    }

    private static List<Object> first(List<Object> list, int n) {
        return new ArrayList<Object>(list.subList(0, Math.min(n, list.size())));
    }

    // seed 里以 / 开头的地址换成本服务的绝对地址
    private String abs(String url) {
        return url != null && url.startsWith("/") ? mBase + url : url;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NullPointerException e) {
            return 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject parseBody(byte[] body) throws IOException {
        String text = new String(body, UTF8).trim();
        JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), UTF8), URLDecoder.decode(pair.substring(eq + 1), UTF8));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // 一张 32x32 的纯色 PNG，给 seed 里的封面用
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < 32; y++) {
            z.write(0);
            for (int x = 0; x < 32; x++) {
                z.write(rgb >> 16);
                z.write(rgb >> 8);
                z.write(rgb);
            }
        }
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF8));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(UTF8));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
