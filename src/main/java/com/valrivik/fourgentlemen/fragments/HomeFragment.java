/*
 * Builds the home screen: a rotating banner and three preview cards (video, article, voice), all
 * filled from server responses. initViews wires the search button, sets up the banner and sends
 * its request, then sends one course request for each card type 1, 2 and 3. Each course response
 * fills only its own card and stores the course id as that card's view tag. goToVideo, bound to
 * nine views, later reads those tags to open a detail screen, or opens a list or section screen.
 * The views are bound in onCreateView and unbound in onDestroyView, which nulls the fields that
 * late network callbacks test before touching the UI.
 */
package com.valrivik.fourgentlemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.activities.ArticleListActivity;
import com.valrivik.fourgentlemen.activities.ForumActivity;
import com.valrivik.fourgentlemen.activities.SchoolActivity;
import com.valrivik.fourgentlemen.activities.SearchActivity;
import com.valrivik.fourgentlemen.activities.VideoDetailActivity;
import com.valrivik.fourgentlemen.activities.VideoListActivity;
import com.valrivik.fourgentlemen.activities.VideoShowActivity;
import com.valrivik.fourgentlemen.activities.VoiceDetailActivity;
import com.valrivik.fourgentlemen.activities.VoiceListAcitivity;
import com.valrivik.fourgentlemen.jkp.GlideImageLoader;
import com.valrivik.fourgentlemen.models.BannerModel;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.searchEdit)
    Button searchEdit;
    @BindView(R.id.spxBtn)
    Button spxBtn;
    @BindView(R.id.xultBtn)
    Button xultBtn;
    @BindView(R.id.xuBtn)
    Button xuBtn;
    @BindView(R.id.videoMoreText)
    TextView videoMoreText;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.videoBgImage)
    ImageView videoBgImage;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.videoPayNumText)
    TextView videoPayNumText;
    @BindView(R.id.articleMoreText)
    TextView articleMoreText;
    @BindView(R.id.articleBgImage)
    ImageView articleBgImage;
    @BindView(R.id.articleTitleText)
    TextView articleTitleText;
    @BindView(R.id.articleDescText)
    TextView articleDescText;
    @BindView(R.id.articleUserNameText)
    TextView articleUserNameText;
    @BindView(R.id.articleBookNumText)
    TextView articleBookNumText;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.voiceMoreText)
    TextView voiceMoreText;
    @BindView(R.id.voiceBgImage)
    ImageView voiceBgImage;
    @BindView(R.id.voiceTitleText)
    TextView voiceTitleText;
    @BindView(R.id.voicePayNumText)
    TextView voicePayNumText;
    @BindView(R.id.home_btn_layout)
    LinearLayout homeBtnLayout;
    @BindView(R.id.articleLayout)
    RelativeLayout articleLayout;
    @BindView(R.id.voiceLayout)
    RelativeLayout voiceLayout;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, so it is only valid
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Reused for every banner response: it is cleared and refilled, so a repeated response
     * replaces the images rather than appending to them.
     */
    private List<String> images = new ArrayList<>();

    @Override
    public void initViews() {
        initTopBarMargin(searchEdit);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        // The four requests run independently and may complete in any order; each callback writes
        // only to its own views, so the order does not matter.
        initBanner();
        initCourse(1);
        initCourse(2);
        initCourse(3);
    }

    /**
     * Requests "school/courseList" for one card type with isIdx=1 and shows only the first course
     * returned. For example, typeId 2 with a first course whose sub_count is 12 fills the article
     * card and shows "12节" as its count.
     */
    private void initCourse(int typeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("isIdx", 1);
        // All failure callbacks are empty, so on any error the card keeps its layout defaults and
        // no id tag is set; a later tap on that card then shows the "no content" toast.
        OKHttpManager.getInstence().get(activity, "school/courseList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                // the view is gone (the screen was left): nothing to show
                if (videoLayout == null) return;
                // Only code 200 is parsed; any other code leaves the card unchanged.
                if (response.getCode() == 200) {
                    List<CourseModel> courseModels = Utils.parseArray(response.getData(), CourseModel.class);
                    // A null or empty list leaves the card unchanged, the same as a failure.
                    if (courseModels != null && courseModels.size() > 0) {
                        CourseModel model = courseModels.get(0);
                        // typeId picks the card: 1 is video, 2 is article, 3 is voice; any other
                        // value reaches default and changes nothing.
                        switch (typeId) {
                            case 1:
                                initView(model.getImg(), videoBgImage);
                                videoTitleText.setText(model.getTitle());
                                videoPayNumText.setText(String.valueOf(model.getSub_count()));
                                // The id is stored as the layout's tag; goToVideo turns its string
                                // form back into an int for the "id" extra.
                                videoLayout.setTag(model.getId());
                                break;
                            case 2:
                                initView(model.getImg(), articleBgImage, 8);
                                articleTitleText.setText(model.getTitle());
                                articleDescText.setText(model.getSummary());
                                articleUserNameText.setText(model.getTeacher_name());
                                // Unlike the other two cards, the count is followed by the suffix
                                // "节", e.g. 12 becomes "12节".
                                articleBookNumText.setText(model.getSub_count() + "节");
                                articleLayout.setTag(model.getId());
                                break;
                            case 3:
                                initView(model.getImg(), voiceBgImage);
                                voiceTitleText.setText(model.getTitle());
                                voicePayNumText.setText(String.valueOf(model.getSub_count()));
                                voiceLayout.setTag(model.getId());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onServiceError(int code, String message) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }

    /**
     * Configures the banner before sending the request, so it is ready to display as soon as
     * images are set. It auto-plays with a 3500 ms delay between slides.
     */
    private void initBanner() {
        // banner style 1 with indicator gravity 6
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(6);
        OKHttpManager.getInstence().get(activity, "banner/get", new OKHttpConnectListener() {
            @Override
            public void onFailure(String data) {
                // Only this failure path tells the user; service errors and network failures below
                // stay silent.
                Toast.makeText(activity, "轮播图获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ResponseModel response) {
                // Unlike initCourse, this path does not check the response code before parsing:
                // data that is no list (an error has none) leaves the banner as it is.
                Log.i("response", String.valueOf(response.getData()));
                List<BannerModel> bannerModels = Utils.parseArray(response.getData(), BannerModel.class);
                // banner is null once the view has been unbound, so a response that arrives after
                // the screen has closed stops here.
                if (bannerModels == null || banner == null) {
                    return;
                }
                images.clear();
                for (BannerModel bannerModel : bannerModels) {
                    images.add(bannerModel.getImg());
                }
                banner.setImages(images);
                // start must follow setImages for the new list to be shown.
                banner.start();
            }

            @Override
            public void onServiceError(int code, String message) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }

    /**
     * Gives the base class the home layout, inflated without attaching it to the container.
     */
    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so the banner does not cycle while the
        // fragment is not visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * One handler for all nine clickable views, chosen by view id. The three detail cases parse
     * the card's tag; any exception there (no tag yet, or a tag that is not numeric) shows a toast
     * instead of opening the screen. For example, a tag of 57 becomes the string "57" and then the
     * extra id=57.
     */
    @OnClick({R.id.videoMoreText, R.id.videoLayout, R.id.voiceLayout, R.id.articleMoreText,
            R.id.articleLayout, R.id.spxBtn, R.id.xuBtn, R.id.xultBtn, R.id.voiceMoreText})
    public void goToVideo(View view) {
        switch (view.getId()) {
            case R.id.videoMoreText:
                startActivity(VideoListActivity.class);
                break;
            case R.id.videoLayout:
                try {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(videoLayout.getTag().toString()));
                    startActivity(intent);
                } catch (Exception e) {
                    toast("当前无对应视频");
                }
                break;
            case R.id.articleLayout:
                try {
                    Intent articleIntent = new Intent(activity, ArticleDetailActivity.class);
                    articleIntent.putExtra("id", Integer.parseInt(articleLayout.getTag().toString()));
                    startActivity(articleIntent);
                    break;
                } catch (Exception e) {
                    toast("当前无对应文章");
                }
                break;
            case R.id.articleMoreText:
                startActivity(ArticleListActivity.class);
                break;
            case R.id.voiceLayout:
                try {
                    Intent voiceIntent = new Intent(activity, VoiceDetailActivity.class);
                    voiceIntent.putExtra("id", Integer.parseInt(voiceLayout.getTag().toString()));
                    startActivity(voiceIntent);
                } catch (Exception e) {
                    toast("当前无对应音频");
                }
                break;
            case R.id.voiceMoreText:
                startActivity(VoiceListAcitivity.class);
                break;
            case R.id.spxBtn:
                startActivity(SchoolActivity.class);
                break;
            case R.id.xultBtn:
                startActivity(ForumActivity.class);
                break;
            case R.id.xuBtn:
                startActivity(VideoShowActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fields and click handlers to the view returned by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what lets the pending callbacks above detect
        // that the view is gone (videoLayout and banner are null).
        unbinder.unbind();
    }
}
