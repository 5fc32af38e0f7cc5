/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands the results to
 * OKHttpConnectListener callbacks. Paths are appended to BASE_URL with any {{token}} replaced by
 * AppConfig.TOKEN, and get, post and delete also send a non-empty token as a query parameter or
 * form field. Every method but downloadFile ends in enqueue, which parses a 2xx body into a
 * ResponseModel on the calling Activity's UI thread and drops replies for a destroyed Activity;
 * downloadFile streams to a file itself. Each request is tagged with its Activity so
 * doCancelConnect can cancel that screen's calls.
 */
package com.valrivik.fourgentlemen.utils.http;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHttpManager {
    // The setting fourgentlemen.base_url points the app at another backend (the stand-in in tests).
    private static final String BASE_URL = System.getProperty("fourgentlemen.base_url", "http://www.shop.example/api/v1/");
    private static OKHttpManager manager;
    private OkHttpClient client;
    private Handler mDelivery;

    /**
     * Builds the shared client only once, allowing 30 seconds to connect and 300 seconds to read
     * or write a body; each call still replaces the main-thread Handler.
     */
    public void initClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(300, TimeUnit.SECONDS);
            builder.readTimeout(300, TimeUnit.SECONDS);
            client = builder.build();
        }
        mDelivery = new Handler(Looper.getMainLooper());
    }

    private OKHttpManager() {
        initClient();
    }

    /**
     * Creates the manager on first use, locking only while it is null. Every later call returns
     * the same object, so all requests share one client and one dispatcher, which doCancelConnect
     * relies on.
     */
    public static OKHttpManager getInstence() {
        if (manager == null) {
            synchronized (OKHttpManager.class) {
                if (manager == null) {
                    manager = new OKHttpManager();
                }
            }
        }
        return manager;
    }

    /**
     * GET请求
     **/
    public void get(final Activity activity, String url, final OKHttpConnectListener listener) {
        // Only the token is appended here, and its trailing ampersand is cut before joining. With
        // token abc, goods/list becomes goods/list?token=abc and goods/list?id=3 becomes
        // goods/list?id=3&token=abc; an empty token leaves the path unchanged. AppConfig.TOKEN
        // must be non-null.
        String params = "";
        if(!AppConfig.TOKEN.isEmpty()){
            params += "token="+AppConfig.TOKEN+"&";
        }
        if(url.contains("?")){
            url = url+(params.length()==0?"":"&"+params.substring(0,params.length()-1));
        }else{
            url = url+(params.length()==0?"":"?"+params.substring(0,params.length()-1));
        }
        // The path is appended to BASE_URL as it is, so it must be relative, and any {{token}}
        // placeholder in it is replaced with the token too.
        Request request = new Request.Builder().tag(activity).url(BASE_URL+url.replace("{{token}}",AppConfig.TOKEN)).build();
        enqueue(activity,request, listener);
    }

    /**
     * GET请求
     **/
    public void get(Activity activity, String url, HashMap<String, Object> params, final OKHttpConnectListener listener) {
        Iterator<Map.Entry<String, Object>> its = null;
        if (null == params) {
        } else {
            its = params.entrySet().iterator();
        }

        String param = "";
        while (its != null&&its.hasNext()) {
            Map.Entry<String, Object> entry = its.next();
            String akey = entry.getKey();
            Object bval = entry.getValue();
            param += akey + "=" + Uri.encode(String.valueOf(bval)) + "&";
        }
        if(!AppConfig.TOKEN.isEmpty()){
            param += "token="+AppConfig.TOKEN+"&";
        }
        if (url.contains("?")) {
            url = url + (param.length() == 0 ? "" : "&" + param.substring(0, param.length() - 1));
        } else {
            url = url + (param.length() == 0 ? "" : "?" + param.substring(0, param.length() - 1));
        }
        url = url.replace("{{token}}",AppConfig.TOKEN);
        // The log masks the token wherever it appears in the URL.
        Log.i("http_get",AppConfig.TOKEN.isEmpty() ? url : url.replace(AppConfig.TOKEN, "***"));
        Request request = new Request.Builder().tag(activity).url(BASE_URL+url).build();
        enqueue(activity,request, listener);
    }

    /**
     * POST请求
     **/
    public void post(Activity activity, String url, HashMap<String, Object> params, final OKHttpConnectListener listener) {
        Iterator<Map.Entry<String, Object>> its = null;
        if (null == params) {
        } else {
            its = params.entrySet().iterator();
        }
        FormBody.Builder builder = new FormBody.Builder();
        while (its != null&&its.hasNext()) {
            Map.Entry<String, Object> entry = its.next();
            String akey = entry.getKey();
            Object bval = entry.getValue();
            builder.add(akey, bval.toString());
        }
        if(!AppConfig.TOKEN.isEmpty()){
            builder.add("token",AppConfig.TOKEN);
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(BASE_URL+url.replace("{{token}}",AppConfig.TOKEN))
                .post(body)
                .tag(activity)
                .build();
        enqueue(activity,request, listener);
    }

    /**
     * Same form building as post, but sent with the DELETE method and the form as its body.
     */
    public void delete(Activity activity, String url, HashMap<String, Object> params, final OKHttpConnectListener listener) {
        Iterator<Map.Entry<String, Object>> its = null;
        if (null == params) {
        } else {
            its = params.entrySet().iterator();
        }
        FormBody.Builder builder = new FormBody.Builder();
        while (its != null&&its.hasNext()) {
            Map.Entry<String, Object> entry = its.next();
            String akey = entry.getKey();
            Object bval = entry.getValue();
            builder.add(akey, bval.toString());
        }
        if(!AppConfig.TOKEN.isEmpty()){
            builder.add("token",AppConfig.TOKEN);
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(BASE_URL+url.replace("{{token}}",AppConfig.TOKEN))
                .delete(body)
                .tag(activity)
                .build();
        enqueue(activity,request, listener);
    }

    /**
     * 文件上传
     **/
    public void uploadFile(final Activity activity, String url, HashMap<String, Object> params, HashMap<String, String> files, final OKHttpConnectListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key).toString());
            }
        }
        for (String key : files.keySet()) {
            String file = files.get(key);
            // the extension of the file's own name, if it has one (a folder's dot is none)
            String name = new File(file).getName();
            // Only the extension of the local name is sent, so /sdcard/pics/a.jpg goes up as
            // file.jpg and /sdcard/notes/readme as file.
            String fileName = "file"+(name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."),name.length()));
            Log.i("UploadFile", "uploadFile: "+fileName);
            // The file is read only when OkHttp writes the body, so a missing or unreadable path
            // fails during sending and reaches the listener's onFailure.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(file));
            builder.addFormDataPart(key, fileName, fileBody);
        }
        Request request = new Request.Builder()
                .url(BASE_URL+url.replace("{{token}}",AppConfig.TOKEN))
                .post(builder.build()).tag(activity)
                .build();
        enqueue(activity,request, listener);
    }
    /**
     * 文件上传
     **/
    public void uploadFileBg(final Activity activity, String url, HashMap<String, Object> params, HashMap<String, String> files, final OKHttpConnectListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key).toString());
            }
        }
        for (String key : files.keySet()) {
            String file = files.get(key);
            // the extension of the file's own name, if it has one (a folder's dot is none)
            String name = new File(file).getName();
            String fileName = "file"+(name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."),name.length()));
            Log.i("UploadFile", "uploadFile: "+fileName);
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(file));
            builder.addFormDataPart("centerbg", fileName, fileBody);
        }
        Request request = new Request.Builder()
                .url(BASE_URL+url.replace("{{token}}",AppConfig.TOKEN))
                .post(builder.build()).tag(activity)
                .build();
        enqueue(activity,request, listener);
    }

    /**
     * Fetches url exactly as given, with no BASE_URL and no token, and writes the body to
     * dir/filename, replacing any existing file. Unlike the other requests, the listener is called
     * on OkHttp's worker thread and even after the Activity is destroyed, so it must switch
     * threads itself before touching views.
     */
    public void downloadFile(final Activity activity, String url, final String dir, final String filename, final OKHttpConnectListener listener) {
        final Request request = new Request.Builder().url(url).tag(activity).build();
        client.newCall(request).enqueue(new Callback() {
            // These are kept as callback fields so the finally block can close whichever stream
            // was opened.
            InputStream is;
            byte[] buf = new byte[2048];
            int len;
            FileOutputStream fos = null;

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    is = response.body().byteStream();
                    // An error page is no file: it is reported as a failure.
                    if (!response.isSuccessful()) {
                        // This is thrown before the file is created, so an error reply writes
                        // nothing and goes through the catch below to onFailure with its status,
                        // e.g. HTTP 404.
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(dir, filename);
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read returns -1 at the end of the stream;
                    // an error mid-copy leaves a partial file behind.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The success model is built here, with code 200 and the absolute path of the
                    // written file as its data.
                    ResponseModel model = new ResponseModel();
                    model.setCode(200);
                    model.setData(file.getAbsolutePath());
                    model.setMsg("success");
                    listener.onResponse(model);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                } finally {
                    if (is != null) try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (fos != null) try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Handles every request except downloadFile. Network errors and non-2xx replies both become
     * onFailure("fail") with no status code, and a 2xx body is parsed into a ResponseModel.
     * Results are posted to the Activity's UI thread, and with a null listener the outcome is
     * ignored.
     */
    private void enqueue(final Activity activity, Request request, final OKHttpConnectListener listener) {
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // a screen that is gone takes no replies
                                if (activity.isDestroyed()) return;
                                listener.onFailure("fail");
                            }
                        });
                    } catch (Exception e1) {
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing the unread response frees its connection for reuse.
                    response.close();
                    if (listener != null) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.isDestroyed()) return;
                                    try {
                                        listener.onFailure("fail");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e1) {
                        }
                    }
                } else {
                    if (listener != null) {
                        // The body is read here on OkHttp's thread, because that is blocking I/O
                        // and string() also closes the response; only parsing and the callback run
                        // on the UI thread.
                        final String value = response.body().string();
                        Log.i("response", value);
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.isDestroyed()) return;
                                    ResponseModel model = Utils.parseObject(value, ResponseModel.class);
                                    // When Utils.parseObject returns null, the failure carries a
                                    // null message, unlike the "fail" of network errors.
                                    if(model==null){
                                        listener.onFailure(null);
                                    }else{
                                        listener.onResponse(model);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels every queued and running call whose tag is this exact Activity instance, downloads
     * included. A cancelled call ends in OkHttp's onFailure, so listeners of a still-living
     * Activity receive onFailure("fail"), and a download's listener gets the exception message.
     */
    public void doCancelConnect(Activity tag) {
        List<Call> queueList = client.dispatcher().queuedCalls();
        for (Call cs : queueList) {
            if (cs.request().tag() == tag) {
                cs.cancel();
            }
        }
        List<Call> runningList = client.dispatcher().runningCalls();
        for (Call cs : runningList) {
            if (cs.request().tag() == tag) {
                cs.cancel();
            }
        }
    }
}
