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
 * The stand-in backend's forum calls, and following users. Modules and types come from
 * seed-forum.json (forum_modules {id, title}, forum_types {id, module_id, title}); posts,
 * comments, collections and follows are the shared tables; likes are kept in forum_lauds
 * {uid, forum_id} and forum_comment_lauds {uid, comment_id}.
 */
class ForumRoutes {

    /** Posts on the hot list. */
    private static final int HOT_SIZE = 20;

    /**
     * The replies (rows whose pid is comment's id) of a comment in table, as SubCommentModel reads
     * them: luser is the author of the reply's bid, or of the comment.
     */
    static JSONArray replies(Store store, String table, JSONObject comment) {
        JSONArray subs = new JSONArray();
        for (JSONObject reply : store.findAll(table, "pid", comment.getIntValue("id"))) {
            JSONObject replied = store.find(table, "id", reply.getIntValue("bid"));
            JSONObject sub = new JSONObject(true);
            sub.put("id", reply.getIntValue("id"));
            sub.put("content", reply.getString("content"));
            sub.put("user", store.face(reply.getIntValue("uid")));
            sub.put("luser", store.face((replied != null ? replied : comment).getIntValue("uid")));
            subs.add(sub);
        }
        return subs;
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        // GET forum/modules: every module
        server.route("GET", "forum/modules", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return ok(store.table("forum_modules"));
            }
        });
        // GET forum/types?moduleId=: the types (post prefixes) of one module
        server.route("GET", "forum/types", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                List<JSONObject> types = new ArrayList<>();
                for (JSONObject type : store.findAll("forum_types", "module_id", req.intParam("moduleId", 0))) {
                    types.add(idTitle(type));
                }
                return ok(types);
            }
        });
        // GET forum/hot: the most liked and commented posts
        server.route("GET", "forum/hot", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                List<JSONObject> posts = posts(store, newestFirst(store.table("forums")), req.user());
                Collections.sort(posts, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return (b.getIntValue("laud_count") + b.getIntValue("comment_count"))
                                - (a.getIntValue("laud_count") + a.getIntValue("comment_count"));
                    }
                });
                return ok(posts.subList(0, Math.min(HOT_SIZE, posts.size())));
            }
        });
        // GET forum/forums?moduleId=&typeId=(-1 all)&isPage=&page=&perPage=: a module's posts
        server.route("GET", "forum/forums", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                int typeId = req.intParam("typeId", -1);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : store.findAll("forums", "module_id", req.intParam("moduleId", 0))) {
                    if (typeId == -1 || row.getIntValue("type_id") == typeId) {
                        rows.add(row);
                    }
                }
                return ok(posts(store, page(req, newestFirst(rows)), req.user()));
            }
        });
        // GET forum/searchForums?works=: posts whose title or content holds the keyword
        server.route("GET", "forum/searchForums", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                String works = req.param("works").trim();
                if (works.isEmpty()) {
                    return fail(400, "关键词不能为空");
                }
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : store.table("forums")) {
                    if (row.getString("title").contains(works) || row.getString("content").contains(works)) {
                        rows.add(row);
                    }
                }
                return ok(posts(store, page(req, newestFirst(rows)), req.user()));
            }
        });
        // GET forum/userForums?uid= (or the token's user): one user's posts
        server.route("GET", "forum/userForums", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                int uid = req.intParam("uid", 0);
                if (uid == 0) {
                    JSONObject user = req.user();
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    uid = user.getIntValue("id");
                }
                return ok(posts(store, page(req, newestFirst(store.findAll("forums", "uid", uid))), req.user()));
            }
        });
        // GET forum/detail?forumId=: one post, counted as viewed
        server.route("GET", "forum/detail", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject row = store.find("forums", "id", req.intParam("forumId", 0));
                if (row == null) {
                    return fail(404, "帖子不存在");
                }
                row.put("browse_num", row.getIntValue("browse_num") + 1);
                return ok(post(store, row, req.user()));
            }
        });
        // GET forum/comments?forumId=: the comments of a post, each with its replies
        server.route("GET", "forum/comments", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject viewer = req.user();
                List<JSONObject> comments = new ArrayList<>();
                for (JSONObject row : newestFirst(store.findAll("forum_comments", "forum_id", req.intParam("forumId", 0)))) {
                    if (row.getIntValue("pid") != 0) {
                        continue;
                    }
                    JSONObject comment = new JSONObject(true);
                    comment.put("id", row.getIntValue("id"));
                    comment.put("user", store.face(row.getIntValue("uid")));
                    comment.put("content", row.getString("content"));
                    comment.put("create_at", row.getString("create_at"));
                    List<JSONObject> lauds = store.findAll("forum_comment_lauds", "comment_id", row.getIntValue("id"));
                    comment.put("laud_count", lauds.size());
                    comment.put("has_laud_flag", viewer != null && mine(lauds, viewer) != null ? 1 : 0);
                    comment.put("sub_comment", replies(store, "forum_comments", row));
                    comments.add(comment);
                }
                return ok(comments);
            }
        });
        // POST forum/addComment/{token} pid= forumId= bid= content=: comment on a post or reply
        server.route("POST", "forum/addComment/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                int forumId = req.intParam("forumId", 0);
                int pid = req.intParam("pid", 0);
                int bid = req.intParam("bid", 0);
                if (store.find("forums", "id", forumId) == null) {
                    return fail(404, "帖子不存在");
                }
                if (req.param("content").trim().isEmpty()) {
                    return fail(400, "请输入评论内容");
                }
                JSONObject parent = store.find("forum_comments", "id", pid);
                JSONObject replied = store.find("forum_comments", "id", bid);
                if (pid != 0 && (parent == null || parent.getIntValue("forum_id") != forumId || parent.getIntValue("pid") != 0)
                        || bid != 0 && (replied == null || replied.getIntValue("pid") != pid)) {
                    return fail(400, "回复的评论不存在");
                }
                JSONObject row = new JSONObject();
                row.put("forum_id", forumId);
                row.put("uid", user.getIntValue("id"));
                row.put("pid", pid);
                row.put("bid", bid);
                row.put("content", req.param("content"));
                store.insert("forum_comments", row);
                return ok(null);
            }
        });
        // GET forum/setForumLaud/{token}?forumId=&isAdd=1|0: like or unlike a post
        server.route("GET", "forum/setForumLaud/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return toggle(store, req, "forums", "forumId", "forum_lauds", "forum_id", 8);
            }
        });
        // GET forum/setCommentLaud/{token}?commentId=&isAdd=1|0: like or unlike a post's comment
        server.route("GET", "forum/setCommentLaud/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return toggle(store, req, "forum_comments", "commentId", "forum_comment_lauds", "comment_id", 9);
            }
        });
        // GET forum/setForumCollect/{token}?forumId=&isAdd=1|0: collect a post or drop it
        server.route("GET", "forum/setForumCollect/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject post = store.find("forums", "id", req.intParam("forumId", 0));
                if (post == null) {
                    return fail(404, "帖子不存在");
                }
                JSONObject collection = null;
                for (JSONObject row : store.findAll("collections", "uid", user.getIntValue("id"))) {
                    if (row.getIntValue("type") == 1 && row.getIntValue("target_id") == post.getIntValue("id")) {
                        collection = row;
                    }
                }
                if (req.intParam("isAdd", 1) == 1 && collection == null) {
                    JSONObject row = new JSONObject();
                    row.put("uid", user.getIntValue("id"));
                    row.put("type", 1);
                    row.put("target_id", post.getIntValue("id"));
                    store.insert("collections", row);
                    store.tell(post.getIntValue("uid"), user.getIntValue("id"), 3);
                } else if (req.intParam("isAdd", 1) == 0 && collection != null) {
                    store.delete("collections", collection);
                }
                return ok(null);
            }
        });
        // POST forum/create/{token} forum_type_id= forum_title= forum_content= [img[0]..img[8]]
        server.route("POST", "forum/create/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject type = store.find("forum_types", "id", req.intParam("forum_type_id", 0));
                if (type == null) {
                    return fail(400, "请选择帖子前缀");
                }
                if (req.param("forum_title").trim().isEmpty()) {
                    return fail(400, "请输入帖子标题");
                }
                if (req.param("forum_content").trim().isEmpty()) {
                    return fail(400, "请输入帖子内容");
                }
                JSONArray img = new JSONArray();
                for (int i = 0; i < 9; i++) {
                    String url = req.keepUpload("img[" + i + "]");
                    if (url != null) {
                        img.add(url);
                    }
                }
                JSONObject row = new JSONObject();
                row.put("uid", user.getIntValue("id"));
                row.put("module_id", type.getIntValue("module_id"));
                row.put("type_id", type.getIntValue("id"));
                row.put("title", req.param("forum_title"));
                row.put("content", req.param("forum_content"));
                row.put("img", img);
                row.put("browse_num", 0);
                store.insert("forums", row);
                for (JSONObject follower : store.findAll("follows", "fuid", user.getIntValue("id"))) {
                    store.tell(follower.getIntValue("uid"), user.getIntValue("id"), 5);
                }
                return ok(null);
            }
        });
        // DELETE forum/del/{token} forumId=: delete one of the caller's own posts
        server.route("DELETE", "forum/del/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject post = store.find("forums", "id", req.intParam("forumId", 0));
                if (post == null) {
                    return fail(404, "帖子不存在");
                }
                if (post.getIntValue("uid") != user.getIntValue("id")) {
                    return fail(403, "只能删除自己的帖子");
                }
                store.delete("forums", post);
                for (JSONObject row : store.findAll("forum_comments", "forum_id", post.getIntValue("id"))) {
                    store.delete("forum_comments", row);
                }
                for (JSONObject row : store.findAll("collections", "target_id", post.getIntValue("id"))) {
                    if (row.getIntValue("type") == 1) {
                        store.delete("collections", row);
                    }
                }
                return ok(null);
            }
        });
        // GET follow/create/{token}?fuid=: follow a user
        server.route("GET", "follow/create/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                int fuid = req.intParam("fuid", 0);
                if (user == null) {
                    return fail(401, "请先登录");
                }
                if (store.find("users", "id", fuid) == null || fuid == user.getIntValue("id")) {
                    return fail(400, "不能关注该用户");
                }
                if (follow(store, user.getIntValue("id"), fuid) == null) {
                    JSONObject row = new JSONObject();
                    row.put("uid", user.getIntValue("id"));
                    row.put("fuid", fuid);
                    store.insert("follows", row);
                    store.tell(fuid, user.getIntValue("id"), 1);
                }
                return ok(null);
            }
        });
        // DELETE follow/del/{token} fuid=: unfollow a user
        server.route("DELETE", "follow/del/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject row = follow(store, user.getIntValue("id"), req.intParam("fuid", 0));
                if (row == null) {
                    return fail(400, "还没有关注该用户");
                }
                store.delete("follows", row);
                return ok(null);
            }
        });
    }

    /** A post as ForumDetailModel reads it; the flags are the viewer's (0 without one). */
    static JSONObject post(Store store, JSONObject row, JSONObject viewer) {
        int id = row.getIntValue("id");
        JSONObject type = store.find("forum_types", "id", row.getIntValue("type_id"));
        List<JSONObject> lauds = store.findAll("forum_lauds", "forum_id", id);
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("title", row.getString("title"));
        p.put("content", row.getString("content"));
        p.put("create_at", row.getString("create_at"));
        p.put("user", store.face(row.getIntValue("uid")));
        p.put("type", type == null ? new JSONObject() : idTitle(type));
        p.put("img", row.containsKey("img") ? row.getJSONArray("img") : new JSONArray());
        p.put("browse_num", row.getIntValue("browse_num"));
        p.put("comment_count", store.findAll("forum_comments", "forum_id", id).size());
        p.put("laud_count", lauds.size());
        int has_follow = 0;
        int has_collect = 0;
        int has_laud = 0;
        if (viewer != null) {
            int uid = viewer.getIntValue("id");
            has_follow = follow(store, uid, row.getIntValue("uid")) != null ? 1 : 0;
            for (JSONObject c : store.findAll("collections", "uid", uid)) {
                if (c.getIntValue("type") == 1 && c.getIntValue("target_id") == id) {
                    has_collect = 1;
                }
            }
            has_laud = mine(lauds, viewer) != null ? 1 : 0;
        }
        p.put("has_follow_flag", has_follow);
        p.put("has_collect_flag", has_collect);
        p.put("has_laud_flag", has_laud);
        return p;
    }

    private static List<JSONObject> posts(Store store, List<JSONObject> rows, JSONObject viewer) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            list.add(post(store, row, viewer));
        }
        return list;
    }

    static JSONObject idTitle(JSONObject row) {
        JSONObject o = new JSONObject(true);
        o.put("id", row.getIntValue("id"));
        o.put("title", row.getString("title"));
        return o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("id") - a.getIntValue("id");
            }
        });
        return list;
    }

    /** One page of rows when isPage=1 (page from 1, perPage), else all of them. */
    private static List<JSONObject> page(StubServer.Req req, List<JSONObject> rows) {
        if (req.intParam("isPage", 0) != 1) {
            return rows;
        }
        int perPage = Math.max(1, req.intParam("perPage", 20));
        int from = Math.max(0, (req.intParam("page", 1) - 1) * perPage);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + perPage, rows.size()));
    }

    /** The viewer's row among likes, or null. */
    private static JSONObject mine(List<JSONObject> lauds, JSONObject viewer) {
        for (JSONObject row : lauds) {
            if (row.getIntValue("uid") == viewer.getIntValue("id")) {
                return row;
            }
        }
        return null;
    }

    /**
     * Likes (isAdd=1) or unlikes (isAdd=0) the target row of table whose id is in param; the
     * likes live in lauds under key; a new like tells the target's author with a dynamic.
     */
    private static Object toggle(Store store, StubServer.Req req, String table, String param, String lauds,
                                 String key, int dynamicType) {
        JSONObject user = req.user();
        if (user == null) {
            return fail(401, "请先登录");
        }
        JSONObject target = store.find(table, "id", req.intParam(param, 0));
        if (target == null) {
            return fail(404, table.equals("forums") ? "帖子不存在" : "评论不存在");
        }
        JSONObject laud = mine(store.findAll(lauds, key, target.getIntValue("id")), user);
        if (req.intParam("isAdd", 1) == 1 && laud == null) {
            JSONObject row = new JSONObject();
            row.put("uid", user.getIntValue("id"));
            row.put(key, target.getIntValue("id"));
            store.insert(lauds, row);
            store.tell(target.getIntValue("uid"), user.getIntValue("id"), dynamicType);
        } else if (req.intParam("isAdd", 1) == 0 && laud != null) {
            store.delete(lauds, laud);
        }
        return ok(null);
    }

    /** uid's follow of fuid, or null. */
    static JSONObject follow(Store store, int uid, int fuid) {
        for (JSONObject row : store.findAll("follows", "uid", uid)) {
            if (row.getIntValue("fuid") == fuid) {
                return row;
            }
        }
        return null;
    }
}
