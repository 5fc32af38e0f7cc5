package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the app's backend (the real server can't be had here): a small in-memory HTTP
 * server on 127.0.0.1 that answers the paths the app calls under /api/v1/ with
 * {code, msg, data}. Users are keyed by the token it issues at login; what the app creates is
 * kept in {@link Store}; read-only content comes from the seed files, and the seed's pictures
 * (plain one-colour placeholders) are served under /static/ and /media/. Uploaded files are kept
 * and served back under /uploads/.
 */
public class StubServer extends NanoHTTPD {

    /** The setting that points the app's OKHttpManager at a backend. */
    public static final String BASE_URL_PROPERTY = "fourgentlemen.base_url";

    private static StubServer instance;

    public final Store store;
    /** Every API call received, as "METHOD path", oldest first. */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<String>());
    private final List<Route> routes = new ArrayList<>();

    /** One backend call: a method and a path whose "*" segments match anything. */
    public interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segs = path.split("/", -1);
            this.handler = handler;
        }

        List<String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segs.length) {
                return null;
            }
            List<String> wild = new ArrayList<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].equals("*")) {
                    wild.add(path[i]);
                } else if (!segs[i].equals(path[i])) {
                    return null;
                }
            }
            return wild;
        }
    }

    /**
     * The temp files of the file parts of the request on this thread, in the order of the body
     * (NanoHTTPD handles a request on one thread and names each file part's temp file for its file).
     */
    private static final ThreadLocal<List<String>> partFiles = new ThreadLocal<List<String>>() {
        @Override
        protected List<String> initialValue() {
            return new ArrayList<>();
        }
    };

    private StubServer() throws IOException {
        super("127.0.0.1", 0);
        setTempFileManagerFactory(new TempFileManagerFactory() {
            @Override
            public TempFileManager create() {
                return new DefaultTempFileManager() {
                    @Override
                    public TempFile createTempFile(String fileName) throws Exception {
                        TempFile file = super.createTempFile(fileName);
                        if (fileName != null) {
                            partFiles.get().add(file.getName());
                        }
                        return file;
                    }
                };
            }
        });
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        store = new Store("http://127.0.0.1:" + getListeningPort());
        AccountRoutes.register(this);
        CourseRoutes.register(this);
        ForumRoutes.register(this);
        VideoRoutes.register(this);
        MessageRoutes.register(this);
    }

    /**
     * Starts the server once per JVM (class loader) and points the app at it.
     */
    public static synchronized StubServer startOnce() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, instance.store.host + "/api/v1/");
            System.out.println("stand-in backend on " + instance.store.host);
        }
        return instance;
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** The reply {code:200, msg, data}. */
    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("msg", "成功");
        reply.put("data", data);
        return reply;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.startsWith("/uploads/")) {
                File file = store.upload(uri.substring("/uploads/".length()));
                if (file == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
                }
                InputStream in = new FileInputStream(file);
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", in, file.length());
            }
            // the seed's pictures, kept beside it
            InputStream seedFile = uri.startsWith("/static/") || uri.startsWith("/media/")
                    ? StubServer.class.getResourceAsStream(uri.substring(1)) : null;
            if (seedFile != null) {
                return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(uri), seedFile);
            }
            if (!uri.startsWith("/api/v1/")) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
            }
            calls.add(session.getMethod().name() + " " + uri.substring("/api/v1/".length()));
            Req req = new Req(this, session);
            String[] path = uri.substring("/api/v1/".length()).split("/", -1);
            Object reply = null;
            for (Route route : routes) {
                List<String> wild = route.match(session.getMethod().name(), path);
                if (wild != null) {
                    req.wild = wild;
                    synchronized (store) {
                        reply = route.handler.handle(req);
                    }
                    break;
                }
            }
            if (reply == null) {
                reply = fail(404, "没有这个接口");
            }
            Response response = newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8",
                    JSON.toJSONString(reply));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    /**
     * The parts of one request a handler reads.
     */
    public static class Req {
        public final StubServer server;
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        /** Uploaded file parts: part name → [temp file, original file name]. */
        public final Map<String, String[]> files = new HashMap<>();
        public List<String> wild;

        Req(StubServer server, IHTTPSession session) throws IOException, ResponseException {
            this.server = server;
            this.method = session.getMethod().name();
            Map<String, String> tmp = new HashMap<>();
            partFiles.get().clear();
            if (session.getMethod() == Method.POST) {
                // OkHttp names no charset for multipart text parts (UTF-8); NanoHTTPD would read them as ASCII.
                String type = session.getHeaders().get("content-type");
                if (type != null && type.startsWith("multipart/") && !type.contains("charset")) {
                    session.getHeaders().put("content-type", type + "; charset=UTF-8");
                }
                session.parseBody(tmp);
            } else if (session.getMethod() == Method.DELETE) {
                // NanoHTTPD reads no DELETE body; the app sends a form there.
                readForm(session);
            }
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    params.put(e.getKey(), e.getValue().get(0));
                }
            }
            for (Map.Entry<String, String> e : tmp.entrySet()) {
                // NanoHTTPD appends its number to the name of every file part after the first
                // ("img[1]" arrives as "img[1]1"): the part keeps the name the app sent.
                String name = e.getKey();
                String number = String.valueOf(partFiles.get().indexOf(e.getValue()));
                if (!number.equals("0") && name.endsWith(number)) {
                    name = name.substring(0, name.length() - number.length());
                }
                files.put(name, new String[]{e.getValue(), params.get(e.getKey())});
            }
        }

        private void readForm(IHTTPSession session) throws IOException {
            String length = session.getHeaders().get("content-length");
            if (length == null) {
                return;
            }
            byte[] body = new byte[Integer.parseInt(length)];
            int read = 0;
            while (read < body.length) {
                int n = session.getInputStream().read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            for (String pair : new String(body, 0, read, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decodePercent(pair.substring(0, eq)), decodePercent(pair.substring(eq + 1)));
                }
            }
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Wildcard segment i of the path. */
        public String seg(int i) {
            return wild.get(i);
        }

        /** The user of the token in the path's first wildcard, or of the token parameter. */
        public JSONObject user() {
            JSONObject user = wild.isEmpty() ? null : server.store.userByToken(seg(0));
            return user != null ? user : server.store.userByToken(param("token"));
        }

        /** Keeps the uploaded part and gives its URL, or null when there is none. */
        public String keepUpload(String part) {
            String[] file = files.get(part);
            return file == null ? null : server.store.keepUpload(new File(file[0]), file[1]);
        }

        @Override
        public String toString() {
            return method + " " + Arrays.toString(wild.toArray()) + " " + params;
        }
    }
}
