package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's forum calls, and following users.
 */
class ForumRoutes {

    static void register(final StubServer server) {
        final Store store = server.store;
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
                    JSONObject dynamic = new JSONObject();
                    dynamic.put("uid", fuid);
                    dynamic.put("fuid", user.getIntValue("id"));
                    dynamic.put("type", 1);
                    store.insert("dynamics", dynamic);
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
