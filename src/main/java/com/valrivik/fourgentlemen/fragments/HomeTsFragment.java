/*
 * Shows a school home screen with a rotating banner and three preview sections for video, article
 * and voice courses. initViews sets the title, hides the left top button, configures and loads the
 * banner, then sends three course-list requests for typeId 1, 2 and 3. Each response fills at most
 * two fixed slots, shows them and tags each with its course id. onViewClicked reads those tags
 * back to open a detail screen. The banner is reloaded whenever the fragment becomes visible, and
 * its auto-play follows onStart and onStop.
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
import butterknife.OnClick;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.activities.ArticleListActivity;
import com.valrivik.fourgentlemen.activities.OpenSchoolActivity;
import com.valrivik.fourgentlemen.activities.VideoDetailActivity;
import com.valrivik.fourgentlemen.activities.VideoListActivity;
import com.valrivik.fourgentlemen.activities.VoiceDetailActivity;
import com.valrivik.fourgentlemen.activities.VoiceListAcitivity;
import com.valrivik.fourgentlemen.jkp.GlideImageLoader;
import com.valrivik.fourgentlemen.models.BannerModel;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 学校
 */
public class HomeTsFragment extends BaseFragment {


    /**
     * These fields are filled by ButterKnife from the bound layout, so none of them may be touched
     * before the views are bound.
     */
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.openText)
    TextView openText;
    @BindView(R.id.videoText)
    TextView videoText;
    @BindView(R.id.videoBgImage)
    ImageView videoBgImage;
    @BindView(R.id.videoTitleText1)
    TextView videoTitleText1;
    /**
     * Besides being a click target, this layout carries the id of the course it shows as its tag,
     * set in initCourse and parsed in onViewClicked.
     */
    @BindView(R.id.videoSchoolLayout1)
    LinearLayout videoSchoolLayout1;
    @BindView(R.id.videoBgImage2)
    ImageView videoBgImage2;
    @BindView(R.id.videoTitleText2)
    TextView videoTitleText2;
    @BindView(R.id.videoSchoolLayout2)
    LinearLayout videoSchoolLayout2;
    @BindView(R.id.videpMoreText)
    TextView videpMoreText;
    @BindView(R.id.voiceText)
    TextView voiceText;
    @BindView(R.id.voiceUserNameText)
    TextView voiceUserNameText;
    @BindView(R.id.voiceBookNumText)
    TextView voiceBookNumText;
    @BindView(R.id.voiceTitleText)
    TextView voiceTitleText;
    @BindView(R.id.voiceSchoolLayout2)
    LinearLayout voiceSchoolLayout2;
    @BindView(R.id.voiceMoreText)
    TextView voiceMoreText;
    @BindView(R.id.articleText)
    TextView articleText;
    @BindView(R.id.voiceUserNameText2)
    TextView voiceUserNameText2;
    @BindView(R.id.voiceBookNumText2)
    TextView voiceBookNumText2;
    @BindView(R.id.voiceTitleText2)
    TextView voiceTitleText2;
    @BindView(R.id.voiceSchoolLayout3)
    LinearLayout voiceSchoolLayout3;
    @BindView(R.id.articleMoreText)
    TextView articleMoreText;
    @BindView(R.id.videoImage1)
    ImageView videoImage1;
    @BindView(R.id.videoImage2)
    ImageView videoImage2;
    @BindView(R.id.voiceBgImage)
    ImageView voiceBgImage;
    @BindView(R.id.voiceSchoolLayout1)
    LinearLayout voiceSchoolLayout1;
    @BindView(R.id.voiceBgImage2)
    ImageView voiceBgImage2;
    @BindView(R.id.articleSchoolLayout1)
    LinearLayout articleSchoolLayout1;
    @BindView(R.id.articleSchoolLayout2)
    LinearLayout articleSchoolLayout2;
    @BindView(R.id.articleSchoolLayout3)
    LinearLayout articleSchoolLayout3;
    @BindView(R.id.articleSeeNumText1)
    TextView articleSeeNumText1;
    @BindView(R.id.articleCountText1)
    TextView articleCountText1;
    @BindView(R.id.articleSeeNumText2)
    TextView articleSeeNumText2;
    @BindView(R.id.articleCountText2)
    TextView articleCountText2;
    @BindView(R.id.articleTitleText1)
    TextView articleTitleText1;
    @BindView(R.id.articleTitleText2)
    TextView articleTitleText2;


    /**
     * Holds the banner image addresses; the same list object is cleared and refilled on every
     * banner response, so repeated loads replace rather than append.
     */
    private List<String> images = new ArrayList<>();

    // 该方法跟onResume生命周期有些类似，可以参考Fragment的生命周期。
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every switch to visible configures the banner again and fetches its images anew, while a
        // switch to hidden does nothing here; auto-play pausing is left to onStop.
        if (isVisibleToUser) {
            initBanner();
        }
    }

    @Override
    public void initViews() {
        // The top bar is set up before the banner and course requests so its title and hidden left
        // button are in place while the network calls run.
        initTopBarMargin(topLayout);

        topTitleText.setText("师说"); // 设置标题
        topLeftBtn.setVisibility(View.GONE);

        // initBanner also runs from setUserVisibleHint, so the banner may be requested more than
        // once; each response overwrites the images wholesale.
        initBanner(); // 初始化banner
        // The three requests run independently and may answer in any order; each response writes
        // only the slots of its own typeId, so the order does not matter.
        initCourse(1);
        initCourse(2);
        initCourse(3);
    }


    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false inflates with the container's layout parameters without attaching, leaving
        // the fragment machinery to add the view.
        return inflater.inflate(R.layout.activity_school, container, false);
    }


    /**
     * Requests the first page of courses of one type and copies up to two of them into that type's
     * preview slots; typeId is final so the callback can use it to choose the slots.
     */
    private void initCourse(final int typeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("isIdx", 0);
        params.put("isPage", 1);
        params.put("page", 1);
        // Page 1 with perPage 2 asks for two items at most, which matches the two slots each
        // section fills; any further items would match neither index and be ignored.
        params.put("perPage", 2);
        // Failure, network-failure and service-error callbacks are empty, so on any error the
        // slots keep whatever state they had.
        OKHttpManager.getInstence().get(activity, "school/courseList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
            }

            @Override
            public void onResponse(ResponseModel response) {
                // Any other code leaves the slots as they are.
                if(response.getCode() == 200) {
                    List<CourseModel> courseModels = Utils.parseArray(response.getData(), CourseModel.class);
                    // A null list from parseArray skips all filling.
                    if(courseModels != null) {
                        for(int i= 0; i< courseModels.size(); i++) {
                            CourseModel model = courseModels.get(i);
                            switch (typeId){
                                case 1://视频
                                    // Index 0 goes to slot 1 and index 1 to slot 2; with a single
                                    // course only the first slot is shown and filled.
                                    if (i==0){
                                        videoSchoolLayout1.setVisibility(View.VISIBLE);
                                        // The id is stored as an object and later turned back into
                                        // an int through toString and Integer.parseInt, so its
                                        // text form must be a plain integer.
                                        videoSchoolLayout1.setTag(model.getId());
                                        initView(model.getImg(), videoImage1, 16);
                                        // For a course titled "Intro" with a sub_count of 12 this
                                        // shows "Intro(共12节)".
                                        videoTitleText1.setText(model.getTitle()+"(共"+model.getSub_count()+"节)");
                                    }else if (i==1){
                                        videoSchoolLayout2.setVisibility(View.VISIBLE);
                                        videoSchoolLayout2.setTag(model.getId());
                                        initView(model.getImg(), videoImage2, 16);
                                        videoTitleText2.setText(model.getTitle()+"(共"+model.getSub_count()+"节)");
                                    }
                                    break;
                                case 2://文章
                                    if (i==0){
                                        articleSchoolLayout1.setVisibility(View.VISIBLE);
                                        articleSchoolLayout1.setTag(model.getId());
                                        // The images of the two article slots go into the views
                                        // bound as videoBgImage and videoBgImage2.
                                        initView(model.getImg(), videoBgImage, 8);
                                        articleTitleText1.setText(model.getTitle());
                                        // The views count is always written as the fixed text "0";
                                        // only the item count comes from the course.
                                        articleSeeNumText1.setText("0");
                                        articleCountText1.setText(String.valueOf(model.getSub_count()));
                                    }else if (i==1){
                                        articleSchoolLayout2.setVisibility(View.VISIBLE);
                                        articleSchoolLayout2.setTag(model.getId());
                                        initView(model.getImg(), videoBgImage2, 8);
                                        articleTitleText2.setText(model.getTitle());
                                        articleSeeNumText2.setText("0");
                                        articleCountText2.setText(String.valueOf(model.getSub_count()));
                                    }
                                    break;
                                case 3://音频
                                    if (i==0){
                                        voiceSchoolLayout1.setVisibility(View.VISIBLE);
                                        voiceSchoolLayout1.setTag(model.getId());
                                        initView(model.getImg(), voiceBgImage, 8);
                                        voiceTitleText.setText(model.getTitle());
                                        // The user-name view gets the fixed text "0" and the
                                        // book-number view gets the course's sub_count as text.
                                        voiceUserNameText.setText("0");
                                        voiceBookNumText.setText(String.valueOf(model.getSub_count()));
                                    }else if (i==1){
                                        voiceSchoolLayout2.setVisibility(View.VISIBLE);
                                        voiceSchoolLayout2.setTag(model.getId());
                                        initView(model.getImg(), voiceBgImage2, 8);
                                        voiceTitleText2.setText(model.getTitle());
                                        voiceUserNameText2.setText("0");
                                        voiceBookNumText2.setText(String.valueOf(model.getSub_count()));
                                    }
                                    break;
                            }
                        }
                    }
                }
            }


            @Override
            public void onNetFail() {
            }

            @Override
            public void onServiceError(int code, String errorMsg) {
            }
        });
    }


    /**
     * 初始化banner
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.isAutoPlay(true);
        // The delay is in milliseconds, so slides change every 3.5 seconds while auto-play is on.
        banner.setDelayTime(3500);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(6);

        HashMap<String, Object> map = new HashMap<>();
        // Type "3" is sent as a string.
        map.put("type", "3");
        OKHttpManager.getInstence().get(activity, "banner/get", map, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                // Only this failure path shows a toast; network failures and service errors leave
                // the banner untouched.
                Toast.makeText(activity, "轮播图获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ResponseModel response) {
                Log.i("response", String.valueOf(response.getData()));
                // Unlike the course requests, the response code is not checked here; whether the
                // data parses as a list decides whether the banner is updated.
                List<BannerModel> bannerModels = Utils.parseArray(response.getData(), BannerModel.class);
                // data that is no list (an error has none) leaves the banner as it is
                if (bannerModels == null || banner == null) {
                    return;
                }
                // Clearing before refilling keeps earlier responses from adding duplicate images.
                images.clear();
                for (BannerModel bannerModel : bannerModels) {
                    images.add(bannerModel.getImg());
                }
                // start runs last, after images and every setting are in place.
                banner.setImages(images);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }


            @Override
            public void onNetFail() {
            }

            @Override
            public void onServiceError(int code, String errorMsg) {
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Resumes the rotation when the fragment starts; banner must already be bound at this
        // point.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the rotation while the fragment is not started, pairing with onStart.
        banner.stopAutoPlay();
    }

    /**
     * Section headers and "more" links open list screens, while course slots open detail screens
     * using the id stored in their tag; topLeftBtn is listed but falls to the default branch.
     */
    @OnClick({R.id.openText, R.id.videoText, R.id.videpMoreText, R.id.voiceText, R.id.voiceMoreText, R.id.articleText,
            R.id.articleMoreText, R.id.videoSchoolLayout2, R.id.videoSchoolLayout1,
            R.id.voiceSchoolLayout1, R.id.voiceSchoolLayout2, R.id.voiceSchoolLayout3,
            R.id.articleSchoolLayout1, R.id.articleSchoolLayout2, R.id.articleSchoolLayout3, R.id.topLeftBtn})
    public void onViewClicked(View view) {
        // Each branch relies on the tag set by initCourse having an integer text form; a
        // non-numeric tag would make Integer.parseInt throw.
        switch (view.getId()) {
            case R.id.openText://如何学习
                startActivity(OpenSchoolActivity.class);
                break;
            // The header and its "more" link fall through to the same list screen; the voice and
            // article pairs work the same way.
            case R.id.videoText:
            case R.id.videpMoreText:
                startActivity(VideoListActivity.class);
                break;
            case R.id.voiceText:
            case R.id.voiceMoreText:
                startActivity(VoiceListAcitivity.class);
                break;
            case R.id.articleText:
            case R.id.articleMoreText:
                startActivity(ArticleListActivity.class);
                break;
            case R.id.videoSchoolLayout2:
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                // A tag holding 42 becomes "42" and then 42, passed as the int extra "id" to the
                // detail screen.
                intent.putExtra("id", Integer.parseInt(videoSchoolLayout2.getTag().toString()));
                startActivity(intent);
                break;
            case R.id.articleSchoolLayout1:
                Intent intent2 = new Intent(activity, ArticleDetailActivity.class);
                intent2.putExtra("id", Integer.parseInt(articleSchoolLayout1.getTag().toString()));
                startActivity(intent2);
                break;
            case R.id.articleSchoolLayout2:
                Intent intent3 = new Intent(activity, ArticleDetailActivity.class);
                intent3.putExtra("id", Integer.parseInt(articleSchoolLayout2.getTag().toString()));
                startActivity(intent3);
                break;
            // The article and voice third slots follow the same tag-to-id path as the first two.
            case R.id.articleSchoolLayout3:
                Intent intent4 = new Intent(activity, ArticleDetailActivity.class);
                intent4.putExtra("id", Integer.parseInt(articleSchoolLayout3.getTag().toString()));
                startActivity(intent4);
                break;
            case R.id.videoSchoolLayout1:
                Intent intent1 = new Intent(activity, VideoDetailActivity.class);
                intent1.putExtra("id", Integer.parseInt(videoSchoolLayout1.getTag().toString()));
                startActivity(intent1);
                break;
            case R.id.voiceSchoolLayout1:
                Intent intent5 = new Intent(activity, VoiceDetailActivity.class);
                intent5.putExtra("id", Integer.parseInt(voiceSchoolLayout1.getTag().toString()));
                startActivity(intent5);
                break;
            case R.id.voiceSchoolLayout2:
                Intent intent6 = new Intent(activity, VoiceDetailActivity.class);
                intent6.putExtra("id", Integer.parseInt(voiceSchoolLayout2.getTag().toString()));
                startActivity(intent6);
                break;
            case R.id.voiceSchoolLayout3:
                Intent intent7 = new Intent(activity, VoiceDetailActivity.class);
                intent7.putExtra("id", Integer.parseInt(voiceSchoolLayout3.getTag().toString()));
                startActivity(intent7);
                break;
            // The top-left button lands here and does nothing.
            default:
                break;
        }
    }


}
