package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's account calls (users, profile, VIP, app settings) and the share link.
 */
class AccountRoutes {

    static void register(final StubServer server) {
        // GET user/{token}: the token's user
        server.route("GET", "user/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                return user == null ? fail(401, "请先登录") : ok(profile(user));
            }
        });
        // GET otherUser/{id}: another user's profile
        server.route("GET", "otherUser/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = server.store.find("users", "id", req.seg(0));
                return user == null ? fail(404, "用户不存在") : ok(profile(user));
            }
        });
        // GET web/shareLink?bs=&id=: the page a share points to (data is the URL as a string)
        server.route("GET", "web/shareLink", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return ok(server.store.host + "/share/" + req.intParam("bs", 0) + "/" + req.intParam("id", 0));
            }
        });
    }

    /** A user as UserInfoModel reads it (no phone, no password). */
    static JSONObject profile(JSONObject user) {
        JSONObject p = new JSONObject(true);
        for (String key : new String[]{"id", "name", "head_img", "center_bg", "vip_type", "expire_vip_at",
                "follower_count", "collect_count"}) {
            p.put(key, user.get(key));
        }
        return p;
    }
}
