/*
 * Shared base for the app's fragments: onCreateView asks the subclass for its layout through
 * setRes, binds its annotated views with ButterKnife, then calls initViews, and onDestroyView
 * releases that binding. It also offers helpers that subclasses call: a top margin under the
 * status bar, Glide image loading in plain, rounded and circular forms, a share board, a
 * share-link request, a Matisse picture picker with two request codes, and one reusable loading
 * dialog. The activity field is set at the start of onCreateView and most helpers read it, so they
 * depend on onCreateView having run.
 */
package com.valrivik.fourgentlemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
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

public abstract class BaseFragment extends Fragment {

    /**
     * Request code passed to Matisse by selectPicture; a result handler compares against it, and
     * it must differ from REQUEST_CODE_CHOOSE_BG (998) for the two pickers' results to be told
     * apart.
     */
    public int REQUEST_CODE_CHOOSE = 999;

    public int REQUEST_CODE_CHOOSE_BG = 998;

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, which sets the bound view
     * fields back to null.
     */
    protected Unbinder unbinder;

    /**
     * Host activity captured in onCreateView; toast, the image and share helpers and the
     * subclasses' requests read it, so it is null before the first onCreateView.
     */
    protected Activity activity;

    /**
     * Created on the first showLoading and reused afterwards; dismissLoading does nothing while it
     * is still null.
     */
    public LoadingFragment loadingFragment;


    /**
     * 设置适配顶部高度
     *
     * @param v
     */
    public void initTopBarMargin(View v) {
        // On API levels below 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top margin of 25 dp converted to pixels by BaseActivity.dip2px; one device model
            // string gets 35 dp instead.
            int mar = BaseActivity.dip2px(activity, 25);
            if (Build.MODEL.equals("MI 8")) {
                mar = BaseActivity.dip2px(activity, 35);
            }
            // The first cast works only when the parent is a LinearLayout; any other parent throws
            // ClassCastException and the RelativeLayout form is tried. Left, right and bottom
            // margins are kept; only the top changes.
            try {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, mar, layoutParams.rightMargin, layoutParams.bottomMargin);
                v.setLayoutParams(layoutParams);
            } catch (Exception e) {
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, mar, layoutParams.rightMargin, layoutParams.bottomMargin);
                    v.setLayoutParams(layoutParams);
                } catch (Exception e2) {
                    Log.e("statusError", "状态栏错误", e2);
                }
            }

        }
    }


    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before setRes and initViews because subclasses read activity inside them.
        activity = getActivity();
        View view = setRes(inflater, container, savedInstanceState);
        // Binding has to follow setRes, which builds the view, and precede initViews, which uses
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Loads url into view with a placeholder while loading and a center crop; an empty url is
     * replaced by a fixed default image address. url must not be null, since isEmpty is called on
     * it.
     */
    protected void initView(String url, ImageView view) {
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }
        // A new RequestOptions is not locked, so placeholder and centerCrop change it in place and
        // their return values need not be kept.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.none_icon);
        options.centerCrop();
        Glide.with(this).load(url).apply(options).into(view);
    }
    //用于我的界面的背景
    protected void initViewBg(String url, ImageView view) {

        // No empty-url check here: the same drawable serves as placeholder and as error image, so
        // a failed or missing image shows that default background.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.percenter_bg);
        options.error(R.drawable.percenter_bg);
        options.centerCrop();
        Glide.with(this).load(url).apply(options).into(view);
    }
    /**
     * Same as the two-argument initView, with a GlideRoundTransform built from r added to the
     * options.
     */
    protected void initView(String url, ImageView view, int r) {
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }

        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(r);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.none_icon);
        options.centerCrop();
        options.transform(glideRoundTransform);
        Glide.with(this).load(url).apply(options).into(view);
    }

    /**
     * Circular form of initView: same empty-url default and placeholder, with Glide's circle crop
     * instead of a center crop.
     */
    protected void initCilrcleView(String url, ImageView view) {
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }
        RequestOptions options = RequestOptions.circleCropTransform();
        // The shared circle-crop options are locked, so a change gives a copy, which is kept. No
        // centerCrop follows: it would take the circle crop's place.
        options = options.placeholder(R.drawable.none_icon);
        Glide.with(this).load(url).apply(options).into(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which network callbacks in subclasses check for
        // null once the view is gone.
        unbinder.unbind();
    }

    /**
     * Starts the given activity with a plain explicit intent and no extras.
     */
    public void startActivity(Class c) {
        Intent intent = new Intent(activity, c);
        startActivity(intent);
    }

    /**
     * The subclass inflates and returns its root view here; the base binds it.
     */
    protected abstract View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called on each onCreateView, after binding, to set up listeners and first loads.
     */
    public abstract void initViews();


    /**
     * One listener for every share opened by showShare: it shows a long toast on success, on
     * failure (with the throwable's message) or on cancel, and does nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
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
     * Opens a bottom share board limited to four platforms, with round item backgrounds and its
     * own title and cancel text. It shares link as a web card whose title, description and
     * thumbnail (loaded from img) come from the arguments; title is also passed as the share text.
     * Results go to shareListener.
     */
    protected void showShare(String title, String con, String img, String link) {

        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleText("分享到");
        config.setCancelButtonText("取消");

        UMWeb umWeb = new UMWeb(link);
        umWeb.setTitle(title);//标题
        UMImage thumb = new UMImage(getActivity(), img);
        umWeb.setThumb(thumb);//缩略图
        umWeb.setDescription(con);//描述

        //执行分享
        new ShareAction(getActivity()).withText(title)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open(config);
        return;
    }

    /**
     * Sends a GET to web/shareLink with tyoe as "bs" and id as "id"; the caller's listener
     * receives the outcome.
     */
    protected void shareLink(int id, int tyoe, OKHttpConnectListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bs", tyoe);
        params.put("id", id);
        OKHttpManager.getInstence().get(getActivity(), "web/shareLink", params, listener);
    }

    /**
     * Opens the Matisse picker for up to num items. With num 1 it is a single pick with no count
     * badges and no camera entry; with any other num the picks are counted and a camera entry
     * appears, and photos taken are saved through the app's FileProvider authority. The picks come
     * back to onActivityResult under REQUEST_CODE_CHOOSE (999); the two listeners only log.
     */
    public void selectPicture(int num) {


        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(num != 1)
                .capture(num != 1)
                .captureStrategy(
                        new CaptureStrategy(true, "com.valrivik.fourgentlemen.fileprovider"))
                .maxSelectable(num)//num是可选择照片的张数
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
                .forResult(REQUEST_CODE_CHOOSE);

    }


    /**
     * Same picker as selectPicture; only the result code differs, REQUEST_CODE_CHOOSE_BG (998), so
     * a result handler can tell the two picks apart.
     */
    public void selectPicturebg(int num) {


        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(num != 1)
                .capture(num != 1)
                .captureStrategy(
                        new CaptureStrategy(true, "com.valrivik.fourgentlemen.fileprovider"))
                .maxSelectable(num)//num是可选择照片的张数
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
                .forResult(REQUEST_CODE_CHOOSE_BG);

    }

    //显示loading
    public void showLoading() {

        // A single LoadingFragment instance is reused across calls.
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        // A fragment tagged "loading" in the activity's manager means the dialog is already up, so
        // a second call while it is shown adds nothing; two requests calling showLoading back to
        // back show one dialog.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("loading");
        if (fragment == null) {
            loadingFragment.show(getActivity().getSupportFragmentManager(), "loading");
        }
    }

    //隐藏loading
    public void dismissLoading() {
        // Does nothing until the first showLoading has created the fragment.
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }
}
