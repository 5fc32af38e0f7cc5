/*
 * Registers HTTP handlers on the StubServer that answer the video calls from the Store's tables,
 * each one returning ok with a payload or fail with a status code and message. Handlers that need
 * a caller take them from req.user() and answer 401 when it gives null. The list and comment
 * handlers prepend each row, so the result runs in reverse of the order the Store returns. Likes
 * and collects share toggle: laud or collection finds the caller's existing row, so a repeated add
 * or remove changes nothing, and a new add on someone else's video calls store.tell for the owner.
 * Deleting a video also removes its comments, its likes and the type-2 collection rows that point
 * at it.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's video calls (short videos: types, lists, detail, comments, likes,
 * collects, publishing, deleting). Its own tables: video_types {id, title} (seed) and
 * video_lauds {id, uid, video_id}; the shared ones are videos, video_comments, collections
 * (type 2) and dynamics (2 collect, 4 new video, 6 like).
 */
class VideoRoutes {

    static void register(final StubServer server) {
        final Store store = server.store;
        // GET video/typeList: the video types
        server.route("GET", "video/typeList", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONArray list = new JSONArray();
                for (JSONObject type : store.table("video_types")) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", type.get("id"));
                    row.put("title", type.get("title"));
                    list.add(row);
                }
                return ok(list);
            }
        });
        // GET video/videoList?typeId=(-1 all)&isPage=0: the videos of a type, newest first
        server.route("GET", "video/videoList", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                int typeId = req.intParam("typeId", 0);
                if (typeId != -1 && store.find("video_types", "id", typeId) == null) {
                    return fail(404, "视频分类不存在");
                }
                return ok(list(store, typeId == -1 ? null : "tid", typeId));
            }
        });
        // GET video/userVideos?uid= (or the token's user)&isPage=0: one user's videos, newest first
        server.route("GET", "video/userVideos", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                int uid = req.intParam("uid", 0);
                if (uid == 0) {
                    JSONObject user = req.user();
                    if (user == null) {
                        return fail(401, "请先登录");
                    }
                    uid = user.getIntValue("id");
                } else if (store.find("users", "id", uid) == null) {
                    return fail(404, "用户不存在");
                }
                return ok(list(store, "uid", uid));
            }
        });
        // GET video/detail?videoId=&token=: one video with the viewer's flags
        server.route("GET", "video/detail", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject video = store.find("videos", "id", req.intParam("videoId", 0));
                if (video == null) {
                    return fail(404, "视频不存在");
                }
                JSONObject viewer = req.user();
                int me = viewer == null ? 0 : viewer.getIntValue("id");
                int uid = video.getIntValue("uid");
                JSONObject d = new JSONObject(true);
                for (String key : new String[]{"id", "uid", "title", "img", "url", "play_num", "create_at"}) {
                    d.put(key, video.get(key));
                }
                d.put("laud_count", store.findAll("video_lauds", "video_id", video.get("id")).size());
                d.put("comment_count", store.findAll("video_comments", "video_id", video.get("id")).size());
                d.put("has_collect_flag", collection(store, me, video.getIntValue("id")) == null ? 0 : 1);
                d.put("has_laud_flag", laud(store, me, video.getIntValue("id")) == null ? 0 : 1);
                d.put("diff_user_flag", me == uid ? 0 : 1);
                int follows = 0;
                for (JSONObject f : store.findAll("follows", "uid", me)) {
                    if (f.getIntValue("fuid") == uid) {
                        follows = 1;
                    }
                }
                d.put("has_follow_flag", follows);
                d.put("user", store.face(uid));
                return ok(d);
            }
        });
        // GET video/comments?videoId=&isPage=0: a video's comments, newest first
        server.route("GET", "video/comments", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject video = store.find("videos", "id", req.intParam("videoId", 0));
                if (video == null) {
                    return fail(404, "视频不存在");
                }
                JSONArray list = new JSONArray();
                for (JSONObject c : store.findAll("video_comments", "video_id", video.get("id"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", c.get("id"));
                    row.put("user", store.face(c.getIntValue("uid")));
                    row.put("content", c.get("content"));
                    row.put("create_at", c.get("create_at"));
                    list.add(0, row);
                }
                return ok(list);
            }
        });
        // POST video/addComment/{token} pid=0&vid=&bid=0&content=: comment on a video
        server.route("POST", "video/addComment/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject video = store.find("videos", "id", req.intParam("vid", 0));
                if (video == null) {
                    return fail(404, "视频不存在");
                }
                if (req.param("content").trim().isEmpty()) {
                    return fail(400, "请输入评论内容");
                }
                JSONObject row = new JSONObject();
                row.put("video_id", video.getIntValue("id"));
                row.put("uid", user.getIntValue("id"));
                row.put("content", req.param("content"));
                store.insert("video_comments", row);
                return ok(null);
            }
        });
        // GET video/setVideoLaud/{token}?videoId=&isAdd=1|0: like or unlike a video
        server.route("GET", "video/setVideoLaud/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return toggle(store, req, "video_lauds", 6);
            }
        });
        // GET video/setVideoCollect/{token}?videoId=&isAdd=1|0: collect or uncollect a video
        server.route("GET", "video/setVideoCollect/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return toggle(store, req, "collections", 2);
            }
        });
        // POST multipart video/create/{token} title, tid, file parts video and img (the cover, if
        // picked): publish a video
        server.route("POST", "video/create/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                if (req.param("title").trim().isEmpty()) {
                    return fail(400, "请输入标题");
                }
                if (store.find("video_types", "id", req.intParam("tid", 0)) == null) {
                    return fail(400, "请选择板块");
                }
                String url = req.keepUpload("video");
                if (url == null) {
                    return fail(400, "请选择视频");
                }
                JSONObject video = new JSONObject(true);
                video.put("uid", user.getIntValue("id"));
                video.put("tid", req.intParam("tid", 0));
                video.put("title", req.param("title"));
                String img = req.keepUpload("img");
                video.put("img", img == null ? "" : img);
                video.put("url", url);
                video.put("play_num", 0);
                store.insert("videos", video);
                // the publisher's followers are told
                for (JSONObject f : store.findAll("follows", "fuid", user.getIntValue("id"))) {
                    store.tell(f.getIntValue("uid"), user.getIntValue("id"), 4);
                }
                return ok(null);
            }
        });
        // DELETE video/del/{token} videoId=: delete one of the caller's own videos
        server.route("DELETE", "video/del/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                JSONObject video = store.find("videos", "id", req.intParam("videoId", 0));
                if (video == null) {
                    return fail(404, "视频不存在");
                }
                if (video.getIntValue("uid") != user.getIntValue("id")) {
                    return fail(403, "只能删除自己的视频");
                }
                store.delete("videos", video);
                for (String table : new String[]{"video_comments", "video_lauds"}) {
                    for (JSONObject row : store.findAll(table, "video_id", video.get("id"))) {
                        store.delete(table, row);
                    }
                }
                for (JSONObject row : store.findAll("collections", "target_id", video.get("id"))) {
                    if (row.getIntValue("type") == 2) {
                        store.delete("collections", row);
                    }
                }
                return ok(null);
            }
        });
    }

    /** The videos whose key equals value (all when key is null), newest first, as the lists read them. */
    private static JSONArray list(Store store, String key, int value) {
        JSONArray list = new JSONArray();
        for (JSONObject v : key == null ? store.table("videos") : store.findAll("videos", key, value)) {
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"id", "uid", "tid", "title", "img", "play_num", "create_at"}) {
                row.put(k, v.get(k));
            }
            row.put("laud_count", store.findAll("video_lauds", "video_id", v.get("id")).size());
            list.add(0, row);
        }
        return list;
    }

    /** Adds (isAdd=1) or removes (isAdd=0) the user's row for the video in table; tells the owner of an add. */
    private static Object toggle(Store store, StubServer.Req req, String table, int dynamicType) {
        JSONObject user = req.user();
        if (user == null) {
            return fail(401, "请先登录");
        }
        JSONObject video = store.find("videos", "id", req.intParam("videoId", 0));
        if (video == null) {
            return fail(404, "视频不存在");
        }
        int isAdd = req.intParam("isAdd", -1);
        if (isAdd != 0 && isAdd != 1) {
            return fail(400, "参数错误");
        }
        int uid = user.getIntValue("id");
        int videoId = video.getIntValue("id");
        JSONObject row = table.equals("collections") ? collection(store, uid, videoId) : laud(store, uid, videoId);
        if (isAdd == 1 && row == null) {
            row = new JSONObject(true);
            row.put("uid", uid);
            if (table.equals("collections")) {
                row.put("type", 2);
                row.put("target_id", videoId);
            } else {
                row.put("video_id", videoId);
            }
            store.insert(table, row);
            if (video.getIntValue("uid") != uid) {
                store.tell(video.getIntValue("uid"), uid, dynamicType);
            }
        } else if (isAdd == 0 && row != null) {
            store.delete(table, row);
        }
        return ok(null);
    }

    private static JSONObject laud(Store store, int uid, int videoId) {
        for (JSONObject row : store.findAll("video_lauds", "uid", uid)) {
            if (row.getIntValue("video_id") == videoId) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject collection(Store store, int uid, int videoId) {
        List<JSONObject> rows = store.findAll("collections", "uid", uid);
        for (JSONObject row : rows) {
            if (row.getIntValue("type") == 2 && row.getIntValue("target_id") == videoId) {
                return row;
            }
        }
        return null;
    }
}
