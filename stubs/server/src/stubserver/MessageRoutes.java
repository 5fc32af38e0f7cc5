package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's message calls (unread counts, comments on my content, dynamics, private
 * chats, system notices) and the user's own lists (comments, follows, collections).
 * Own tables: sys_notices {id, title, news, create_at} (seeded); notice_reads {uid, kind, last_id}
 * (the newest id of a kind the user has seen, set when the user opens that list);
 * chat_ignores {uid, luid, last_id} (a conversation ignored up to that chat id).
 */
class MessageRoutes {

    static void register(final StubServer server) {
        final Store store = server.store;
        // GET notice/noticeNotRead?token=: unread counts per kind (all 0 without a user)
        server.route("GET", "notice/noticeNotRead", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                JSONObject counts = new JSONObject(true);
                int uid = user == null ? 0 : user.getIntValue("id");
                counts.put("comments", user == null ? 0 : unread(store, uid, "forum_comments", otherForumComments(store, uid))
                        + unread(store, uid, "video_comments", otherVideoComments(store, uid)));
                counts.put("sys", user == null ? 0 : unread(store, uid, "sys_notices", store.table("sys_notices")));
                counts.put("dynamic", user == null ? 0 : unread(store, uid, "dynamics", store.findAll("dynamics", "uid", uid)));
                counts.put("chat", user == null ? 0 : unread(store, uid, "chats", store.findAll("chats", "luid", uid)));
                return ok(counts);
            }
        });
        // GET notice/otherCmy/{token}: comments others left on my posts (bs 2) and videos (bs 1)
        server.route("GET", "notice/otherCmy/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int uid = user.getIntValue("id");
                List<JSONObject> forumComments = otherForumComments(store, uid);
                List<JSONObject> videoComments = otherVideoComments(store, uid);
                markRead(store, uid, "forum_comments", forumComments);
                markRead(store, uid, "video_comments", videoComments);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : forumComments) {
                    JSONObject forum = store.find("forums", "id", c.get("forum_id"));
                    JSONObject zy = new JSONObject(true);
                    zy.put("id", forum.getIntValue("id"));
                    zy.put("title", str(forum, "title"));
                    zy.put("content", str(forum, "content"));
                    list.add(notice(store, c, 2, zy));
                }
                for (JSONObject c : videoComments) {
                    JSONObject video = store.find("videos", "id", c.get("video_id"));
                    JSONObject zy = new JSONObject(true);
                    zy.put("id", video.getIntValue("id"));
                    zy.put("title", str(video, "title"));
                    zy.put("img", str(video, "img"));
                    list.add(notice(store, c, 1, zy));
                }
                return ok(newestFirst(list));
            }
        });
        // GET notice/dynamic/{token}: what others did that concerns me
        server.route("GET", "notice/dynamic/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                List<JSONObject> rows = store.findAll("dynamics", "uid", user.getIntValue("id"));
                markRead(store, user.getIntValue("id"), "dynamics", rows);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject d : rows) {
                    JSONObject row = new JSONObject(true);
                    row.put("type", d.getIntValue("type"));
                    row.put("fuser", store.face(d.getIntValue("fuid")));
                    row.put("create_at", d.getString("create_at"));
                    list.add(row);
                }
                return ok(newestFirst(list));
            }
        });
        // GET notice/chat/{token}: my conversations, one row per other user with the last message
        server.route("GET", "notice/chat/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int uid = user.getIntValue("id");
                markRead(store, uid, "chats", store.findAll("chats", "luid", uid));
                List<Integer> others = new ArrayList<>();
                List<JSONObject> list = new ArrayList<>();
                List<JSONObject> chats = store.table("chats");
                for (int i = chats.size() - 1; i >= 0; i--) {
                    JSONObject c = chats.get(i);
                    int other = c.getIntValue("uid") == uid ? c.getIntValue("luid")
                            : c.getIntValue("luid") == uid ? c.getIntValue("uid") : 0;
                    if (other == 0 || others.contains(other)) {
                        continue;
                    }
                    others.add(other);
                    JSONObject ignore = ignore(store, uid, other);
                    if (ignore != null && ignore.getIntValue("last_id") >= c.getIntValue("id")) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("uid", other);
                    row.put("user", store.face(other));
                    row.put("content", c.getString("content"));
                    row.put("create_at", c.getString("create_at"));
                    list.add(row);
                }
                return ok(list);
            }
        });
        // GET notice/privateIgnore/{token}?uid=: hides the conversation with uid until a new message
        server.route("GET", "notice/privateIgnore/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int uid = user.getIntValue("id");
                int other = req.intParam("uid", 0);
                int lastId = 0;
                for (JSONObject c : conversation(store, uid, other)) {
                    lastId = c.getIntValue("id");
                }
                if (lastId == 0) {
                    return fail(404, "没有这个会话");
                }
                JSONObject ignore = ignore(store, uid, other);
                if (ignore == null) {
                    ignore = new JSONObject();
                    ignore.put("uid", uid);
                    ignore.put("luid", other);
                    store.insert("chat_ignores", ignore);
                }
                ignore.put("last_id", lastId);
                return ok(null);
            }
        });
        // GET notice/privateList?uid=&token=: the messages between me and uid, oldest first
        server.route("GET", "notice/privateList", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int uid = user.getIntValue("id");
                int other = req.intParam("uid", 0);
                JSONObject otherUser = store.find("users", "id", other);
                if (otherUser == null) {
                    return fail(404, "用户不存在");
                }
                JSONArray list = new JSONArray();
                for (JSONObject c : conversation(store, uid, other)) {
                    JSONObject row = new JSONObject(true);
                    row.put("user", store.face(c.getIntValue("uid")));
                    row.put("content", c.getString("content"));
                    row.put("bs", c.getIntValue("uid") == other ? 2 : 1);
                    row.put("luid_name", otherUser.getString("name"));
                    row.put("create_at", c.getString("create_at"));
                    list.add(row);
                }
                return ok(list);
            }
        });
        // POST notice/replyChat/{token} luid=, content=: sends a private message to luid
        server.route("POST", "notice/replyChat/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int luid = req.intParam("luid", 0);
                if (store.find("users", "id", luid) == null) {
                    return fail(404, "收信人不存在");
                }
                if (luid == user.getIntValue("id")) {
                    return fail(400, "不能给自己发私信");
                }
                if (req.param("content").trim().isEmpty()) {
                    return fail(400, "请输入私信内容");
                }
                JSONObject row = new JSONObject();
                row.put("uid", user.getIntValue("id"));
                row.put("luid", luid);
                row.put("content", req.param("content"));
                store.insert("chats", row);
                JSONObject reply = ok(null);
                reply.put("msg", "发送成功");
                return reply;
            }
        });
        // GET notice/sys/{token}: the system notices, newest first
        server.route("GET", "notice/sys/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                List<JSONObject> rows = store.table("sys_notices");
                markRead(store, user.getIntValue("id"), "sys_notices", rows);
                return ok(newestFirst(new ArrayList<>(rows)));
            }
        });
        // GET user/comments/{token}: my comments on posts (bs 2) and videos (bs 1)
        server.route("GET", "user/comments/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : store.findAll("forum_comments", "uid", user.getIntValue("id"))) {
                    JSONObject forum = store.find("forums", "id", c.get("forum_id"));
                    if (forum != null) {
                        list.add(myComment(user, c, 2, "forum_source", forumSource(store, forum)));
                    }
                }
                for (JSONObject c : store.findAll("video_comments", "uid", user.getIntValue("id"))) {
                    JSONObject video = store.find("videos", "id", c.get("video_id"));
                    if (video != null) {
                        list.add(myComment(user, c, 1, "video_source", videoSource(store, video)));
                    }
                }
                return ok(newestFirst(list));
            }
        });
        // DELETE user/delComment/{token} commentId=, bs= (2 post comment, 1 video comment)
        server.route("DELETE", "user/delComment/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                String table = req.intParam("bs", 0) == 2 ? "forum_comments" : "video_comments";
                JSONObject comment = store.find(table, "id", req.intParam("commentId", 0));
                if (comment == null) {
                    return fail(404, "评论不存在");
                }
                if (comment.getIntValue("uid") != user.getIntValue("id")) {
                    return fail(403, "只能删除自己的评论");
                }
                store.delete(table, comment);
                // replies to a removed post comment go with it
                for (JSONObject reply : store.findAll(table, "pid", comment.getIntValue("id"))) {
                    store.delete(table, reply);
                }
                return ok(null);
            }
        });
        // GET follow/list/{token}: the users I follow
        server.route("GET", "follow/list/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject f : store.findAll("follows", "uid", user.getIntValue("id"))) {
                    list.add(0, store.face(f.getIntValue("fuid")));
                }
                return ok(list);
            }
        });
        // GET user/collection/{token}: my collected posts (type 1) and videos (type 2)
        server.route("GET", "user/collection/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : store.findAll("collections", "uid", user.getIntValue("id"))) {
                    boolean post = c.getIntValue("type") == 1;
                    JSONObject target = store.find(post ? "forums" : "videos", "id", c.get("target_id"));
                    if (target == null) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("id", c.getIntValue("id"));
                    row.put("type", c.getIntValue("type"));
                    row.put(post ? "forum_source" : "video_source",
                            post ? forumSource(store, target) : videoSource(store, target));
                    list.add(0, row);
                }
                return ok(list);
            }
        });
        // GET user/delCollection/{token}?id=: removes one of my collections
        server.route("GET", "user/delCollection/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject row = store.find("collections", "id", req.intParam("id", 0));
                if (row == null || row.getIntValue("uid") != user.getIntValue("id")) {
                    return fail(404, "收藏不存在");
                }
                store.delete("collections", row);
                return ok(null);
            }
        });
    }

    private static String str(JSONObject row, String key) {
        String value = row.getString(key);
        return value == null ? "" : value;
    }

    /** Comments by others on uid's posts. */
    private static List<JSONObject> otherForumComments(Store store, int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.table("forum_comments")) {
            JSONObject forum = store.find("forums", "id", c.get("forum_id"));
            if (forum != null && forum.getIntValue("uid") == uid && c.getIntValue("uid") != uid) {
                list.add(c);
            }
        }
        return list;
    }

    /** Comments by others on uid's videos. */
    private static List<JSONObject> otherVideoComments(Store store, int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.table("video_comments")) {
            JSONObject video = store.find("videos", "id", c.get("video_id"));
            if (video != null && video.getIntValue("uid") == uid && c.getIntValue("uid") != uid) {
                list.add(c);
            }
        }
        return list;
    }

    private static JSONObject readMark(Store store, int uid, String kind) {
        for (JSONObject r : store.findAll("notice_reads", "uid", uid)) {
            if (kind.equals(r.getString("kind"))) {
                return r;
            }
        }
        return null;
    }

    /** How many of rows are newer than what uid last saw of kind. */
    private static int unread(Store store, int uid, String kind, List<JSONObject> rows) {
        JSONObject mark = readMark(store, uid, kind);
        int seen = mark == null ? 0 : mark.getIntValue("last_id");
        int n = 0;
        for (JSONObject r : rows) {
            if (r.getIntValue("id") > seen) {
                n++;
            }
        }
        return n;
    }

    /** Records that uid has now seen rows of kind. */
    private static void markRead(Store store, int uid, String kind, List<JSONObject> rows) {
        JSONObject mark = readMark(store, uid, kind);
        if (mark == null) {
            mark = new JSONObject();
            mark.put("uid", uid);
            mark.put("kind", kind);
            mark.put("last_id", 0);
            store.insert("notice_reads", mark);
        }
        for (JSONObject r : rows) {
            mark.put("last_id", Math.max(mark.getIntValue("last_id"), r.getIntValue("id")));
        }
    }

    private static JSONObject ignore(Store store, int uid, int other) {
        for (JSONObject r : store.findAll("chat_ignores", "uid", uid)) {
            if (r.getIntValue("luid") == other) {
                return r;
            }
        }
        return null;
    }

    /** The chats between uid and other, oldest first. */
    private static List<JSONObject> conversation(Store store, int uid, int other) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.table("chats")) {
            if ((c.getIntValue("uid") == uid && c.getIntValue("luid") == other)
                    || (c.getIntValue("uid") == other && c.getIntValue("luid") == uid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** A comment on my content as MessageCommitModel reads it. */
    private static JSONObject notice(Store store, JSONObject comment, int bs, JSONObject zy) {
        JSONObject row = new JSONObject(true);
        row.put("bs", bs);
        row.put("user", store.face(comment.getIntValue("uid")));
        row.put("content", comment.getString("content"));
        row.put("create_at", comment.getString("create_at"));
        row.put("zy", zy);
        return row;
    }

    /** One of my comments as CommitListModel reads it. */
    private static JSONObject myComment(JSONObject user, JSONObject comment, int bs, String key, JSONObject source) {
        JSONObject row = new JSONObject(true);
        row.put("id", comment.getIntValue("id"));
        row.put("bs", bs);
        row.put("content", comment.getString("content"));
        row.put("create_at", comment.getString("create_at"));
        row.put("user_name", user.getString("name"));
        row.put("user_head_img", str(user, "head_img"));
        row.put(key, source);
        return row;
    }

    /** A post as the lists of my comments and collections read it (img always an array). */
    private static JSONObject forumSource(Store store, JSONObject forum) {
        JSONObject source = new JSONObject(true);
        source.put("id", forum.getIntValue("id"));
        source.put("title", str(forum, "title"));
        source.put("content", str(forum, "content"));
        source.put("create_at", forum.getString("create_at"));
        source.put("user", store.face(forum.getIntValue("uid")));
        JSONObject type = store.find("forum_types", "id", forum.getIntValue("type_id"));
        source.put("type", type == null ? new JSONObject() : ForumRoutes.idTitle(type));
        source.put("img", forum.getJSONArray("img") == null ? new JSONArray() : forum.getJSONArray("img"));
        source.put("browse_num", forum.getIntValue("browse_num"));
        source.put("comment_count", store.findAll("forum_comments", "forum_id", forum.getIntValue("id")).size());
        return source;
    }

    /** A video as the lists of my comments and collections read it. */
    private static JSONObject videoSource(Store store, JSONObject video) {
        JSONObject source = new JSONObject(true);
        source.put("id", video.getIntValue("id"));
        source.put("title", str(video, "title"));
        source.put("img", str(video, "img"));
        source.put("play_num", video.getIntValue("play_num"));
        source.put("create_at", video.getString("create_at"));
        source.put("user", store.face(video.getIntValue("uid")));
        return source;
    }

    /** Sorts rows by create_at, newest first; rows of one second keep the later-made first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.reverse(rows);
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(b.getString("create_at")).compareTo(String.valueOf(a.getString("create_at")));
            }
        });
        return rows;
    }
}
