/*
 * Gives every screen a common skeleton and a set of helpers. onCreate fills in the shared fields
 * activity and versionName, makes the status bar translucent, then hands over to the subclass's
 * three hooks. Subclasses then call the helpers for top-bar spacing, toasts, Glide image loading,
 * the share board, the Matisse picture picker and a single loading dialog. Picker results come
 * back to the subclass's onActivityResult under REQUEST_CODE_CHOOSE or REQUEST_CODE_CHOOSE_BG.
 * Share outcomes go to whatever UMShareListener is passed, and shareListener is a ready-made one.
 */
package com.valrivik.fourgentlemen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrivik.fourgentlemen.fragments.LoadingFragment;
import com.valrivik.fourgentlemen.jkp.GlideEng;
import com.valrivik.fourgentlemen.jkp.GlideRoundTransform;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.HashMap;
import java.util.List;

/**
 * Base for the app's screens. onCreate sets setRes as the content view, binds ButterKnife, then
 * calls initTopViewMargin and initView, always in that order. The helpers match BaseFragment's.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every screen shares it. MainActivity uses it as the request code when starting
     * the login screen, and also compares result codes against it.
     */
    public static int LOGIN_RESULT = 101;

    /**
     * Set per instance from the concrete subclass, so log lines name the actual screen, e.g.
     * MainActivity.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Request code the picker returns under. It differs from REQUEST_CODE_CHOOSE_BG, so one screen
     * can tell a normal pick (999) from a background pick (998) in onActivityResult.
     */
    public int REQUEST_CODE_CHOOSE = 999;

    public int REQUEST_CODE_CHOOSE_BG = 998;

    /**
     * Set to this first thing in onCreate. The anonymous listeners and helpers use it as their
     * Context, so it is null only before onCreate runs.
     */
    protected BaseActivity activity;

    /**
     * The app's version name from the manifest, e.g. "3.3.0".
     */
    protected String versionName = "";

    /**
     * Created on the first showLoading call and reused after that; null until then.
     */
    public LoadingFragment loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        try {
            // If the package lookup fails, versionName keeps its empty default and only a log line
            // is written.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "versionName", e);
        }
        // The screens draw their own top bar under a translucent status bar; initTopBarMargin
        // moves the bar below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setRes must return a layout id. ButterKnife.bind and both hooks run after it, so views
        // looked up in initTopViewMargin or initView already exist.
        setContentView(setRes());
        ButterKnife.bind(this);
        initTopViewMargin();
        initView();
    }

    protected abstract int setRes();

    protected abstract void initView();

    protected abstract void initTopViewMargin();

    /**
     * Converts dp to whole pixels, rounding to the nearest one. With density 2.75, 25dp gives 25 ×
     * 2.75 + 0.5 = 69.25, which the cast turns into 69.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置适配顶部高度
     */
    public void initTopBarMargin(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The top margin makes room for the status bar: 25dp normally, or 35dp when
            // Build.MODEL is exactly the string below. Below KitKat the bar is not translucent, so
            // nothing changes.
            int mar = dip2px(activity, 25);
            if (Build.MODEL.equals("MI 8")) {
                mar = dip2px(activity, 35);
            }
            try {
                // The LayoutParams type depends on the view's parent. A LinearLayout parent is
                // tried first; with any other parent the ClassCastException falls through to the
                // RelativeLayout attempt. Left, right and bottom margins are kept; only the top
                // margin is replaced.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, mar, layoutParams.rightMargin, layoutParams.bottomMargin);
                v.setLayoutParams(layoutParams);
            } catch (Exception e) {
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, mar, layoutParams.rightMargin, layoutParams.bottomMargin);
                    v.setLayoutParams(layoutParams);
                } catch (Exception e2) {
                    // A parent of neither kind leaves the view unchanged; the error is only
                    // logged.
                    Log.e("statusError", "状态栏错误", e2);
                }
            }
        }
    }

    /**
     * Dark status bar icons, for screens with a light top.
     */
    protected void setLightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This call replaces every other system UI flag on the decor view with this single
            // flag.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void toast(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs any object at info level under TAG. String.valueOf turns null into "null" instead of
     * throwing.
     */
    public void Log(Object o) {
        Log.i(TAG, String.valueOf(o));
    }

    public void startActivity(Class c) {
        // Starts c with an Intent that carries no extras.
        startActivity(new Intent(activity, c));
    }

    /**
     * A click on v closes the screen.
     */
    public void finish(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Nothing happens when no view has focus, since there is then no window token to pass.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Left-pads str with c to length len.
     */
    public String padLeft(String str, int len, char c) {
        StringBuilder sb = new StringBuilder();
        // Prepends c as many times as len exceeds the current length: padLeft("7", 3, '0') gives
        // "007". A string of length len or longer comes back unchanged.
        for (int i = str.length(); i < len; i++) {
            sb.append(c);
        }
        return sb.append(str).toString();
    }

    protected void initView(String url, ImageView view) {
        // url must not be null, since isEmpty is called on it. An empty url is swapped for a fixed
        // fallback picture address, and none_icon shows while the picture loads.
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.none_icon);
        options.centerCrop();
        Glide.with(this).load(url).apply(options).into(view);
    }

    protected void initViewBg(String url, ImageView view) {
        // There is no empty-url check here. percenter_bg shows both while loading and when the
        // load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.percenter_bg);
        options.error(R.drawable.percenter_bg);
        options.centerCrop();
        Glide.with(this).load(url).apply(options).into(view);
    }

    protected void initView(String url, ImageView view, int r) {
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.none_icon);
        options.centerCrop();
        // Loads the same way as the two-argument initView, and also applies GlideRoundTransform
        // with r after the center crop.
        options.transform(new GlideRoundTransform(r));
        Glide.with(this).load(url).apply(options).into(view);
    }

    protected void initCilrcleView(String url, ImageView view) {
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }
        // Circle crop only. No placeholder is set, so the view keeps what it showed until the
        // image arrives.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(this).load(url).apply(options).into(view);
    }

    /**
     * A blurred background: the picture is loaded very small and stretched over the view.
     */
    protected void initBlurView(String url, ImageView view) {
        RequestOptions options = new RequestOptions();
        // Glide decodes the picture at 24 × 24 pixels whatever the view's size, and the
        // ImageView's scaling does the stretching.
        options.override(24, 24);
        options.placeholder(R.drawable.none_icon);
        Glide.with(this).load(url).apply(options).into(view);
    }

    /**
     * A default listener for showShare. onStart does nothing; result, error (with the throwable's
     * message) and cancel each show a long toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Opens the bottom share board for the web card link with title, thumbnail img and
     * description con; listener gets the outcome.
     */
    protected void showShare(String title, String con, String img, String link, UMShareListener listener) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleText("分享到");
        config.setCancelButtonText("取消");

        UMWeb umWeb = new UMWeb(link);
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(activity, img));
        umWeb.setDescription(con);

        // The title is also sent as plain text next to the web card. The board offers only the
        // four platforms listed, and open shows it using config.
        new ShareAction(activity).withText(title)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open(config);
    }

    /**
     * Requests a share link from the server; type is sent under the key "bs".
     */
    protected void shareLink(int id, int type, OKHttpConnectListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bs", type);
        params.put("id", id);
        // The reply arrives later through listener's callbacks; nothing is returned here.
        OKHttpManager.getInstence().get(activity, "web/shareLink", params, listener);
    }

    public void selectPicture(int num) {
        // Lets the user pick up to num items; the results come back under REQUEST_CODE_CHOOSE.
        choosePicture(num, REQUEST_CODE_CHOOSE);
    }

    public void selectPicturebg(int num) {
        // Same picker as selectPicture, but the results come back under REQUEST_CODE_CHOOSE_BG.
        choosePicture(num, REQUEST_CODE_CHOOSE_BG);
    }

    /**
     * Opens the picker for all media types. With num == 1 there is no counter and no camera entry.
     * With any other num, items are numbered and a camera tile is offered; its photos go through
     * the FileProvider authority given below, which the manifest must declare. Both listeners only
     * log. forResult comes last because it launches the picker with requestCode.
     */
    private void choosePicture(int num, int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(num != 1)
                .capture(num != 1)
                .captureStrategy(
                        new CaptureStrategy(true, "com.valrivik.fourgentlemen.fileprovider"))
                .maxSelectable(num)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEng())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(requestCode);
    }

    public void showLoading() {
        // The fragment is created once and reused. The tag lookup skips show when a fragment
        // tagged "loading" is already in the manager.
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("loading");
        if (fragment == null) {
            loadingFragment.show(getSupportFragmentManager(), "loading");
        }
    }

    public void dismissLoading() {
        // Only a dialog that is showing can be dismissed.
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
    }
}
