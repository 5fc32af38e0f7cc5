package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's course calls: banners, courses and chapters (seeded: banners {id, type,
 * img}, courses {id, type (1 video, 2 article, 3 voice), is_idx, title, summary, img,
 * teacher_name, price, browse_num}, chapters {id, course_id, sort, bs (1 paid, 2 free), title,
 * summary (an article's text), bg, img, s_url, times, browse_num, teacher, copyright, create_at},
 * lecturer_page {mobile_img, text}), subscriptions {id, uid, course_id}, course_orders {id, uid,
 * course_id, price, paid}, chapter comments (school_comments) and their likes
 * (school_comment_lauds {id, uid, comment_id}), and lecture applications (course_applies {id,
 * uid, name, phone, introduce, type, enclosuer (URL of the uploaded file)}).
 */
class CourseRoutes {

    static void register(final StubServer server) {
        final Store store = server.store;
        // GET banner/get[?type=3]: the banner pictures (type 1 home page when none is given)
        server.route("GET", "banner/get", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONArray list = new JSONArray();
                for (JSONObject b : store.findAll("banners", "type", req.intParam("type", 1))) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", b.get("id"));
                    row.put("img", b.get("img"));
                    list.add(row);
                }
                return ok(list);
            }
        });
        // GET school/courseList?typeId=&isIdx=&isPage=&page=&perPage=: the courses of one type
        server.route("GET", "school/courseList", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                int typeId = req.intParam("typeId", 0);
                if (typeId < 1 || typeId > 3) {
                    return fail(400, "课程类型不正确");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : store.findAll("courses", "type", typeId)) {
                    if (req.intParam("isIdx", 0) != 1 || c.getIntValue("is_idx") == 1) {
                        list.add(course(store, c));
                    }
                }
                return ok(page(req, list));
            }
        });
        // GET school/searchCourse?works=&isPage=: the courses whose title, summary or lecturer holds the keyword
        server.route("GET", "school/searchCourse", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                String works = req.param("works").trim();
                if (works.isEmpty()) {
                    return fail(400, "请输入关键词");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : store.table("courses")) {
                    if ((c.getString("title") + c.getString("summary") + c.getString("teacher_name")).contains(works)) {
                        list.add(course(store, c));
                    }
                }
                return ok(page(req, list));
            }
        });
        // GET school/courseDetail?courseId=[&token=]: one course, with the caller's subscription
        server.route("GET", "school/courseDetail", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject c = store.find("courses", "id", req.intParam("courseId", 0));
                if (c == null) {
                    return fail(404, "课程不存在");
                }
                JSONObject user = req.user();
                JSONObject detail = course(store, c);
                detail.put("browse_num", c.getIntValue("browse_num"));
                detail.put("has_subScribed", user != null
                        && subscription(store, user.getIntValue("id"), c.getIntValue("id")) != null ? 1 : 0);
                List<JSONObject> chapters = chapters(store, c.getIntValue("id"));
                detail.put("latest_chapter", chapters.isEmpty() ? null : chapter(chapters.get(chapters.size() - 1)));
                return ok(detail);
            }
        });
        // GET school/chapterList?courseId=: the chapters of a course by their order
        server.route("GET", "school/chapterList", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                int courseId = req.intParam("courseId", 0);
                if (store.find("courses", "id", courseId) == null) {
                    return fail(404, "课程不存在");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject ch : chapters(store, courseId)) {
                    list.add(chapter(ch));
                }
                return ok(list);
            }
        });
        // GET school/chapterDetail?chapterId=: one chapter with its media URL (or article text in summary)
        server.route("GET", "school/chapterDetail", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject ch = store.find("chapters", "id", req.intParam("chapterId", 0));
                if (ch == null) {
                    return fail(404, "章节不存在");
                }
                ch.put("browse_num", ch.getIntValue("browse_num") + 1);
                JSONObject detail = chapter(ch);
                for (String key : new String[]{"summary", "img", "s_url", "teacher", "copyright"}) {
                    detail.put(key, ch.getString(key) == null ? "" : ch.getString(key));
                }
                detail.put("comments_count", store.findAll("school_comments", "chapter_id", ch.getIntValue("id")).size());
                return ok(detail);
            }
        });
        // GET school/subScribe/{token}?courseId=: a free course (or any for a VIP) is subscribed at
        // once; a paid one gets an order whose WeChat pay parameters come back in pay_params
        server.route("GET", "school/subScribe/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject c = store.find("courses", "id", req.intParam("courseId", 0));
                if (c == null) {
                    return fail(404, "课程不存在");
                }
                int uid = user.getIntValue("id");
                if (subscription(store, uid, c.getIntValue("id")) != null) {
                    return fail(400, "您已订阅该课程");
                }
                JSONObject data = new JSONObject(true);
                if (c.getFloatValue("price") <= 0 || user.getIntValue("vip_type") != 0) {
                    JSONObject row = new JSONObject();
                    row.put("uid", uid);
                    row.put("course_id", c.getIntValue("id"));
                    store.insert("subscriptions", row);
                    data.put("pay_params", "");
                    return ok(data);
                }
                JSONObject order = new JSONObject();
                order.put("uid", uid);
                order.put("course_id", c.getIntValue("id"));
                order.put("price", c.get("price"));
                order.put("paid", 0);
                store.insert("course_orders", order);
                // As in the VIP order, these WeChat pay parameters are fixed or made up in this
                // stub rather than obtained from WeChat Pay, so no real payment is set up.
                JSONObject pay = new JSONObject(true);
                pay.put("appid", "wx0000000000000000");
                pay.put("partnerid", "1900000000");
                pay.put("prepayid", "course" + order.getIntValue("id"));
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("sign", "stub");
                data.put("pay_params", pay);
                return ok(data);
            }
        });
        // GET school/commentList?chapterId=[&token=]: the chapter's comments, newest first, each with
        // its replies
        server.route("GET", "school/commentList", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                List<JSONObject> rows = store.findAll("school_comments", "chapter_id", req.intParam("chapterId", 0));
                JSONArray list = new JSONArray();
                for (int i = rows.size() - 1; i >= 0; i--) {
                    JSONObject c = rows.get(i);
                    if (c.getIntValue("pid") != 0) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("id", c.get("id"));
                    row.put("user", store.face(c.getIntValue("uid")));
                    row.put("content", c.get("content"));
                    row.put("laud_count", store.findAll("school_comment_lauds", "comment_id", c.getIntValue("id")).size());
                    row.put("has_laud_flag", user != null && laud(store, user.getIntValue("id"), c.getIntValue("id")) != null ? 1 : 0);
                    row.put("create_at", c.get("create_at"));
                    row.put("sub_comment", ForumRoutes.replies(store, "school_comments", c));
                    list.add(row);
                }
                return ok(list);
            }
        });
        // POST school/createComment/{token} chapterId=, content=, pid=, bid=: comment on a chapter, or
        // reply to its comment pid (and sub-comment bid)
        server.route("POST", "school/createComment/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject ch = store.find("chapters", "id", req.intParam("chapterId", 0));
                if (ch == null) {
                    return fail(404, "章节不存在");
                }
                if (req.param("content").trim().isEmpty()) {
                    return fail(400, "评论内容不能为空");
                }
                int pid = req.intParam("pid", 0);
                int bid = req.intParam("bid", 0);
                JSONObject parent = store.find("school_comments", "id", pid);
                JSONObject replied = store.find("school_comments", "id", bid);
                if (pid != 0 && (parent == null || parent.getIntValue("chapter_id") != ch.getIntValue("id") || parent.getIntValue("pid") != 0)
                        || bid != 0 && (replied == null || replied.getIntValue("pid") != pid)) {
                    return fail(400, "回复的评论不存在");
                }
                JSONObject row = new JSONObject();
                row.put("chapter_id", ch.getIntValue("id"));
                row.put("pid", pid);
                row.put("bid", bid);
                row.put("uid", user.getIntValue("id"));
                row.put("content", req.param("content"));
                store.insert("school_comments", row);
                return ok(null);
            }
        });
        // GET school/setCommentLaud/{token}?commentId=&isAdd=1|0: like or unlike a chapter comment
        server.route("GET", "school/setCommentLaud/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject comment = store.find("school_comments", "id", req.intParam("commentId", 0));
                if (comment == null) {
                    return fail(404, "评论不存在");
                }
                int uid = user.getIntValue("id");
                JSONObject laud = laud(store, uid, comment.getIntValue("id"));
                if (req.intParam("isAdd", 1) == 1) {
                    if (laud == null) {
                        JSONObject row = new JSONObject();
                        row.put("uid", uid);
                        row.put("comment_id", comment.getIntValue("id"));
                        store.insert("school_comment_lauds", row);
                        store.tell(comment.getIntValue("uid"), uid, 10);
                    }
                } else if (laud != null) {
                    store.delete("school_comment_lauds", laud);
                }
                return ok(null);
            }
        });
        // GET school/getLecturerPageSet: the lecture application page's picture and text
        server.route("GET", "school/getLecturerPageSet", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                List<JSONObject> rows = store.table("lecturer_page");
                return rows.isEmpty() ? fail(404, "页面未设置") : ok(rows.get(0));
            }
        });
        // POST multipart school/courseApply/{token} name, phone, introduce, type; file enclosuer
        server.route("POST", "school/courseApply/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int type = req.intParam("type", 0);
                if (req.param("name").trim().isEmpty() || !req.param("phone").matches("1[3-9]\\d{9}")
                        || req.param("introduce").trim().isEmpty() || type < 1 || type > 3) {
                    return fail(400, "请完整填写申请信息");
                }
                String url = req.keepUpload("enclosuer");
                if (url == null) {
                    return fail(400, "请上传内容节选");
                }
                JSONObject row = new JSONObject();
                row.put("uid", user.getIntValue("id"));
                row.put("name", req.param("name"));
                row.put("phone", req.param("phone"));
                row.put("introduce", req.param("introduce"));
                row.put("type", type);
                row.put("enclosuer", url);
                store.insert("course_applies", row);
                return ok(null);
            }
        });
        // GET user/getUserCourseSubscribe/{token}?type=&isPage=: my subscriptions of one course type
        server.route("GET", "user/getUserCourseSubscribe/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject s : store.findAll("subscriptions", "uid", user.getIntValue("id"))) {
                    JSONObject c = store.find("courses", "id", s.getIntValue("course_id"));
                    if (c != null && c.getIntValue("type") == req.intParam("type", 0)) {
                        JSONObject row = new JSONObject(true);
                        row.put("id", s.get("id"));
                        row.put("course", course(store, c));
                        list.add(row);
                    }
                }
                return ok(page(req, list));
            }
        });
        // GET user/removeSubScribe/{token}?id=: cancel one of my subscriptions
        server.route("GET", "user/removeSubScribe/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject s = store.find("subscriptions", "id", req.intParam("id", 0));
                if (s == null || s.getIntValue("uid") != user.getIntValue("id")) {
                    return fail(404, "订阅不存在");
                }
                store.delete("subscriptions", s);
                return ok(null);
            }
        });
    }

    /** A course as CourseModel reads it; sub_count is its number of chapters. */
    static JSONObject course(Store store, JSONObject c) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "type", "title", "summary", "img", "teacher_name", "price"}) {
            row.put(key, c.get(key));
        }
        row.put("sub_count", store.findAll("chapters", "course_id", c.getIntValue("id")).size());
        return row;
    }

    /** A chapter as ChapterModel reads it. */
    static JSONObject chapter(JSONObject ch) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "title", "bg", "browse_num", "create_at", "times", "sort", "bs"}) {
            row.put(key, ch.get(key));
        }
        return row;
    }

    /** The chapters of a course by sort. */
    static List<JSONObject> chapters(Store store, int courseId) {
        List<JSONObject> list = store.findAll("chapters", "course_id", courseId);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("sort") - b.getIntValue("sort");
            }
        });
        return list;
    }

    /** With isPage=1 the page'th perPage items; otherwise the whole list. */
    static List<JSONObject> page(StubServer.Req req, List<JSONObject> list) {
        if (req.intParam("isPage", 0) != 1) {
            return list;
        }
        int perPage = Math.max(1, req.intParam("perPage", 10));
        int from = Math.max(0, (req.intParam("page", 1) - 1) * perPage);
        return from >= list.size() ? new ArrayList<JSONObject>() : list.subList(from, Math.min(list.size(), from + perPage));
    }

    static JSONObject subscription(Store store, int uid, int courseId) {
        for (JSONObject s : store.findAll("subscriptions", "uid", uid)) {
            if (s.getIntValue("course_id") == courseId) {
                return s;
            }
        }
        return null;
    }

    static JSONObject laud(Store store, int uid, int commentId) {
        for (JSONObject l : store.findAll("school_comment_lauds", "uid", uid)) {
            if (l.getIntValue("comment_id") == commentId) {
                return l;
            }
        }
        return null;
    }
}
