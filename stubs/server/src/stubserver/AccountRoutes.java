package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The stand-in backend's account calls (users, profile, VIP, app settings) and the share link.
 * Its own tables: sms_codes {phone, type (register / resetPasswd), code}; conf {key, value};
 * vip_explains {id (= bsId), title, content}; vip_orders {uid, vip, price, paid};
 * feedback {uid, content}; app_versions {type, name, url} (the last row of a type is the latest).
 */
class AccountRoutes {

    private static final Random RANDOM = new Random();

    static void register(final StubServer server) {
        final Store store = server.store;
        // GET user/{token}: the token's user
        server.route("GET", "user/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                return user == null ? fail(401, "请先登录") : ok(profile(store, user));
            }
        });
        // GET otherUser/{id}: another user's profile
        server.route("GET", "otherUser/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = server.store.find("users", "id", req.seg(0));
                return user == null ? fail(404, "用户不存在") : ok(profile(store, user));
            }
        });
        // GET web/shareLink?bs=&id=: the page a share points to (data is the URL as a string)
        server.route("GET", "web/shareLink", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                return ok(server.store.host + "/share/" + req.intParam("bs", 0) + "/" + req.intParam("id", 0));
            }
        });
        // POST login phone= passwd=: {token}
        server.route("POST", "login", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = store.find("users", "phone", req.param("phone"));
                if (user == null || !req.param("passwd").equals(user.getString("passwd"))) {
                    return fail(400, "手机号或密码错误");
                }
                JSONObject data = new JSONObject();
                data.put("token", store.login(user));
                return ok(data);
            }
        });
        // GET sms/register?phone=, GET sms/resetPasswd?phone=: issue a code (printed, not sent)
        for (final String type : new String[]{"register", "resetPasswd"}) {
            server.route("GET", "sms/" + type, new StubServer.Handler() {
                @Override
                public Object handle(StubServer.Req req) {
                    String phone = req.param("phone");
                    if (!phone.matches("1[3-9]\\d{9}")) {
                        return fail(400, "手机号格式不正确");
                    }
                    boolean known = store.find("users", "phone", phone) != null;
                    if (type.equals("register") && known) {
                        return fail(400, "该手机号已注册");
                    }
                    if (type.equals("resetPasswd") && !known) {
                        return fail(400, "该手机号未注册");
                    }
                    JSONObject row = smsCode(store, type, phone);
                    if (row != null) {
                        store.delete("sms_codes", row);
                    }
                    row = new JSONObject();
                    row.put("phone", phone);
                    row.put("type", type);
                    row.put("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
                    store.insert("sms_codes", row);
                    System.out.println("短信验证码 " + phone + " (" + type + "): " + row.getString("code"));
                    return ok(null);
                }
            });
        }
        // POST user/create phone= passwd= name= sms_code=
        server.route("POST", "user/create", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                String phone = req.param("phone");
                if (req.param("name").trim().isEmpty()) {
                    return fail(400, "请输入昵称");
                }
                if (req.param("passwd").length() < 6) {
                    return fail(400, "密码长度不能小于6位");
                }
                if (store.find("users", "phone", phone) != null) {
                    return fail(400, "该手机号已注册");
                }
                if (!takeCode(store, "register", phone, req.param("sms_code"))) {
                    return fail(400, "验证码错误");
                }
                JSONObject user = new JSONObject(true);
                user.put("phone", phone);
                user.put("passwd", req.param("passwd"));
                user.put("name", req.param("name"));
                user.put("head_img", "");
                user.put("center_bg", "");
                user.put("vip_type", 0);
                user.put("expire_vip_at", "");
                store.insert("users", user);
                return ok(null);
            }
        });
        // POST user/resetPasswd phone= passwd= repeat_passwd= sms_code=
        server.route("POST", "user/resetPasswd", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = store.find("users", "phone", req.param("phone"));
                if (user == null) {
                    return fail(400, "该手机号未注册");
                }
                if (req.param("passwd").length() < 6) {
                    return fail(400, "密码长度不能小于6位");
                }
                if (!req.param("passwd").equals(req.param("repeat_passwd"))) {
                    return fail(400, "两次密码不一致");
                }
                if (!takeCode(store, "resetPasswd", req.param("phone"), req.param("sms_code"))) {
                    return fail(400, "验证码错误");
                }
                user.put("passwd", req.param("passwd"));
                return ok(null);
            }
        });
        // POST multipart user/updateHeadImg/{token} (part head), user/updateAppBg/{token} (part centerbg)
        uploadRoute(server, "updateHeadImg", "head", "head_img");
        uploadRoute(server, "updateAppBg", "centerbg", "center_bg");
        // POST user/{token}/feedback content=
        server.route("POST", "user/*/feedback", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                if (req.param("content").trim().isEmpty()) {
                    return fail(400, "请输入需要反馈的内容");
                }
                JSONObject row = new JSONObject();
                row.put("uid", user.getIntValue("id"));
                row.put("content", req.param("content"));
                store.insert("feedback", row);
                return ok(null);
            }
        });
        // GET web/conf?key=: the setting's value (PAY_VIP_PRICE: {pay_vip_price: {rank_one, rank_two, rank_three}})
        server.route("GET", "web/conf", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject row = store.find("conf", "key", req.param("key"));
                return row == null ? fail(404, "没有该配置") : ok(row.get("value"));
            }
        });
        // GET user/openVip/{token}?vip=1|2|3: an unpaid order, as the WeChat pay request reads it
        server.route("GET", "user/openVip/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                int vip = req.intParam("vip", 0);
                if (user == null) {
                    return fail(401, "请先登录");
                }
                if (vip < 1 || vip > 3) {
                    return fail(400, "请选择会员套餐");
                }
                JSONObject prices = store.find("conf", "key", "PAY_VIP_PRICE").getJSONObject("value")
                        .getJSONObject("pay_vip_price");
                JSONObject order = new JSONObject();
                order.put("uid", user.getIntValue("id"));
                order.put("vip", vip);
                order.put("price", prices.get(new String[]{"rank_one", "rank_two", "rank_three"}[vip - 1]));
                order.put("paid", 0);
                store.insert("vip_orders", order);
                // In this stub these pay fields are fixed or made up and no WeChat Pay order is
                // placed, whereas a live WeChat app payment needs a prepayid and sign issued
                // through WeChat Pay.
                JSONObject pay = new JSONObject(true);
                pay.put("appid", "wxstandin");
                pay.put("partnerid", "standin");
                pay.put("prepayid", "prepay" + order.getIntValue("id"));
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", Integer.toHexString(RANDOM.nextInt()));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("sign", "standin");
                return ok(pay);
            }
        });
        // GET web/getVipExplain?bsId=: {title, content (HTML)}
        server.route("GET", "web/getVipExplain", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject row = store.find("vip_explains", "id", req.intParam("bsId", 0));
                return row == null ? fail(404, "没有该说明") : ok(row);
            }
        });
        // GET web/downUpdateApp?type=&version_number=: the latest version {name, url}, or null
        server.route("GET", "web/downUpdateApp", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                List<JSONObject> rows = store.findAll("app_versions", "type", req.intParam("type", 1));
                return ok(rows.isEmpty() ? null : rows.get(rows.size() - 1));
            }
        });
    }

    private static void uploadRoute(StubServer server, String path, final String part, final String field) {
        server.route("POST", "user/" + path + "/*", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req req) {
                JSONObject user = req.user();
                if (user == null) {
                    return fail(401, "请先登录");
                }
                String url = req.keepUpload(part);
                if (url == null) {
                    return fail(400, "请选择图片");
                }
                user.put(field, url);
                return ok(url);
            }
        });
    }

    private static JSONObject smsCode(Store store, String type, String phone) {
        for (JSONObject row : store.findAll("sms_codes", "phone", phone)) {
            if (type.equals(row.getString("type"))) {
                return row;
            }
        }
        return null;
    }

    /** Whether code is the one issued to phone for type; a right code is used up. */
    private static boolean takeCode(Store store, String type, String phone, String code) {
        JSONObject row = smsCode(store, type, phone);
        if (row == null || !row.getString("code").equals(code)) {
            return false;
        }
        store.delete("sms_codes", row);
        return true;
    }

    /**
     * A user as UserInfoModel reads it (no phone, no password), with the counts of what is stored:
     * follower_count the users following them, collect_count the likes and collections of their
     * posts and videos.
     */
    static JSONObject profile(Store store, JSONObject user) {
        JSONObject p = new JSONObject(true);
        for (String key : new String[]{"id", "name", "head_img", "center_bg", "vip_type", "expire_vip_at"}) {
            p.put(key, user.get(key));
        }
        int uid = user.getIntValue("id");
        p.put("follower_count", store.findAll("follows", "fuid", uid).size());
        int got = 0;
        for (JSONObject post : store.findAll("forums", "uid", uid)) {
            got += store.findAll("forum_lauds", "forum_id", post.get("id")).size() + collected(store, 1, post);
        }
        for (JSONObject video : store.findAll("videos", "uid", uid)) {
            got += store.findAll("video_lauds", "video_id", video.get("id")).size() + collected(store, 2, video);
        }
        p.put("collect_count", got);
        return p;
    }

    /** How many collections of the given type (1 post, 2 video) hold this post or video. */
    private static int collected(Store store, int type, JSONObject target) {
        int n = 0;
        for (JSONObject row : store.findAll("collections", "target_id", target.get("id"))) {
            n += row.getIntValue("type") == type ? 1 : 0;
        }
        return n;
    }
}
