package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's data, in memory: tables of JSON records (ids int, create_at
 * "yyyy-MM-dd HH:mm:ss"), filled from the seed-*.json files beside it and by what the app sends.
 * Tokens map to user ids. "{{host}}" in a seed stands for this server's address.
 *
 * Tables that more than one area of calls reads (uid = the acting user):
 * users {id, phone, passwd, name, head_img, center_bg, vip_type, expire_vip_at}; forums {id, uid,
 * module_id, type_id, title, content, img [urls], browse_num};
 * forum_comments {id, forum_id, uid, pid, bid, content}; videos {id, uid, tid, title, img, url,
 * play_num}; video_comments {id, video_id, uid, content}; school_comments {id, chapter_id, uid,
 * pid, bid, content}; follows {id, uid, fuid}; collections {id, uid, type (1 post, 2 video), target_id};
 * dynamics {id, uid (told), fuid (actor), type (1..10 as DynamicAdapter reads them)};
 * chats {id, uid (sender), luid (receiver), content}.
 */
public class Store {

    public final String host;
    private final JSONObject tables;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final File uploads;

    Store(String host) throws IOException {
        this.host = host;
        tables = new JSONObject();
        // one seed file per area, each holding its own tables
        for (String area : new String[]{"account", "course", "forum", "video", "message"}) {
            try (InputStream in = Store.class.getResourceAsStream("seed-" + area + ".json")) {
                if (in != null) {
                    String seed = new String(readAll(in), StandardCharsets.UTF_8).replace("{{host}}", host);
                    tables.putAll(JSON.parseObject(seed));
                }
            }
        }
        uploads = Files.createTempDirectory("stub-uploads").toFile();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The records of one table, created empty when the seed has none. */
    public synchronized List<JSONObject> table(String name) {
        JSONArray rows = tables.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }

    /** Adds row to table with the next free id, stamps create_at, and returns it. */
    public synchronized JSONObject insert(String name, JSONObject row) {
        int max = 0;
        for (JSONObject r : table(name)) {
            max = Math.max(max, r.getIntValue("id"));
        }
        row.put("id", max + 1);
        if (!row.containsKey("create_at")) {
            row.put("create_at", now());
        }
        tables.getJSONArray(name).add(row);
        return row;
    }

    public synchronized boolean delete(String name, JSONObject row) {
        return tables.getJSONArray(name).remove(row);
    }

    public synchronized JSONObject find(String name, String key, Object value) {
        for (JSONObject r : table(name)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> findAll(String name, String key, Object value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : table(name)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) {
                list.add(r);
            }
        }
        return list;
    }

    /** Records a dynamic for uid: fuid did something of kind type to uid's content (none for oneself). */
    public synchronized void tell(int uid, int fuid, int type) {
        if (uid != fuid) {
            JSONObject row = new JSONObject();
            row.put("uid", uid);
            row.put("fuid", fuid);
            row.put("type", type);
            insert("dynamics", row);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Issues a new token for the user. */
    public synchronized String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getIntValue("id"));
        return token;
    }

    public synchronized JSONObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** The public face of a user, as the app reads it in lists: id, name, head_img. */
    public synchronized JSONObject face(int uid) {
        JSONObject user = find("users", "id", uid);
        JSONObject face = new JSONObject(true);
        face.put("id", uid);
        face.put("name", user == null ? "" : user.getString("name"));
        face.put("head_img", user == null ? "" : user.getString("head_img"));
        face.put("vip_type", user == null ? 0 : user.getIntValue("vip_type"));
        return face;
    }

    /** Keeps an uploaded file and returns the URL it is served back under. */
    public synchronized String keepUpload(File tmp, String originalName) {
        String ext = "";
        if (originalName != null && originalName.lastIndexOf('.') >= 0) {
            ext = originalName.substring(originalName.lastIndexOf('.'));
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            Files.copy(tmp.toPath(), new File(uploads, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return host + "/uploads/" + name;
    }

    synchronized File upload(String name) {
        File file = new File(uploads, name);
        return name.contains("/") || !file.isFile() ? null : file;
    }
}
