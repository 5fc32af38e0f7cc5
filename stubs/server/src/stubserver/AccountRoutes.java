package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's account calls: the user of a token.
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
