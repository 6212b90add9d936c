/*
 * 后端替身（stand-in，不是 app 真正的后端）的数据：seed.json 读进来的内容和运行中产生的用户。
 * 字段名就是 seed.json 里的键。
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Seed {
    List<TagItem> tags = new ArrayList<TagItem>();
    List<Article> articles = new ArrayList<Article>();
    List<Exam> exams = new ArrayList<Exam>();
    List<Course> courses = new ArrayList<Course>();
    List<Train> trains = new ArrayList<Train>();
    List<Merchant> merchants = new ArrayList<Merchant>();
    List<Banner> banners = new ArrayList<Banner>();
    Map<String, String> pages = new LinkedHashMap<String, String>();

    static class TagItem {
        int tid;
        int kind;
        int parent; // 0 = 一级分类
        String name;
        String cover;
    }

    static class Article {
        long aid;
        int tid;
        String title;
        String author;
        String cover;
        String content;
        int read_count;
        int like_count;
    }

    static class Exam {
        long eid;
        int tid;
        String title;
        String category;
        String cover;
        String content;
        int price; // 分
        int exam_count;
    }

    static class Course {
        long cid;
        int tid;
        String title;
        String teacher;
        String cover;
        String content;
        int price; // 分
        int study_count;
        List<Lesson> lessons = new ArrayList<Lesson>();
    }

    static class Lesson {
        long id;
        String title;
        boolean is_free;
        int duration; // 秒
        String url;
    }

    static class Train {
        int tid;
        int kind; // 1 视频 2 音乐
        String title;
        String cover;
        String url;
    }

    static class Merchant {
        String name;
        String address;
        String cover;
        String phone;
        double latitude;
        double longitude;
    }

    static class Banner {
        String cover;
        int object_type; // 1 文章 2 测评 3 课程 4 网页
        long object_id;
        String html_url;
    }

    // 运行中注册的用户，只在内存里
    static class User {
        long uid;
        String phone;
        String password; // 客户端发来的 MD5 小写十六进制，原样保存
        String openid;
        String nickname;
        String portrait;
        int job_status;
        int marriage_status;
        LinkedList<Long> favArticles = new LinkedList<Long>(); // 最新收藏在前
        Set<Long> favCourses = new HashSet<Long>();
        Set<Long> likes = new HashSet<Long>();
        Set<Long> read = new HashSet<Long>();
        Set<Long> tested = new HashSet<Long>();
        LinkedList<Long> studied = new LinkedList<Long>(); // 参加过的课程，最新在前
        List<long[]> records = new ArrayList<long[]>(); // {kind, value, time 秒}
    }

    static class Order {
        String orderId;
        long uid;
        int objectType; // 2 测评 3 课程
        long objectId;
        boolean paid; // 替身里没有任何东西会付款
    }
}
