/*
 * Shows one course's detail page: header, summary, latest chapter, chapter list and subscribe
 * controls, filled from server requests keyed by the course id taken from the launching Intent.
 * courseDetail stores the parsed course in model and sets visibility and labels from its
 * subscription, VIP and price state. chapterList loads all chapters into a new adapter, optionally
 * in descending sort order, and opens VoiceActivity for a tapped chapter when access allows.
 * subScribe either reloads both after a free subscription or passes payment parameters to
 * Utils.wxPay. Every failure callback is empty, so network and service errors leave the page
 * unchanged and show nothing.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.VideoPayAdapter;
import com.valrivik.fourgentlemen.jkp.FillListView;
import com.valrivik.fourgentlemen.models.ChapterModel;
import com.valrivik.fourgentlemen.models.CourseDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceDetailActivity extends BaseActivity {


    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.payImage)
    ImageView payImage;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.courseInfoText)
    TextView courseInfoText;
    @BindView(R.id.fontImage)
    ImageView fontImage;
    @BindView(R.id.videoSummaryText)
    TextView videoSummaryText;
    @BindView(R.id.getVipBtn)
    Button getVipBtn;
    @BindView(R.id.getVipLayout)
    LinearLayout getVipLayout;
    @BindView(R.id.videoUpdateTitleText)
    TextView videoUpdateTitleText;
    @BindView(R.id.videoUpdateTimeLayout)
    TextView videoUpdateTimeLayout;
    @BindView(R.id.videoUpdateLayout)
    LinearLayout videoUpdateLayout;
    @BindView(R.id.videoTotalText)
    TextView videoTotalText;
    @BindView(R.id.videpSortText)
    TextView videpSortText;
    @BindView(R.id.videoListView)
    FillListView videoListView;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.payHintText)
    TextView payHintText;


    /**
     * Course id from the Intent extra "id", 0 when that extra is missing. Every request sends it
     * as courseId.
     */
    private int voiceId;
    /**
     * When true, chapterList orders chapters by descending sort value. The sort label flips it and
     * reloads.
     */
    private boolean sort = false;

    /**
     * Course from the last successful courseDetail. It is null until then, which the share button
     * and the chapter click both check.
     */
    CourseDetailModel model;
    /**
     * Chapters from the last successful chapterList, in displayed order, so a tapped list position
     * indexes straight into this list.
     */
    List<ChapterModel> chapterModels;


    @Override
    protected int setRes() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        setLightMode();
        topTitleText.setText("");
        voiceId = getIntent().getIntExtra("id", 0);
        topBottomLineView.setVisibility(View.GONE);
        topRightBtn.setVisibility(View.VISIBLE);
        topLeftBtn.setBackgroundResource(R.drawable.viseo_btn_backarrow);
        getVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(GetVipActivity.class);
            }
        });
        videpSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling fetches the list again instead of reversing the current one, so each
                // press costs a request. Pressing twice returns to server order.
                sort = !sort;
                chapterList();
            }
        });

        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The course id and type 4 are passed to shareLink as given, once the course has
                // loaded.
                if (model == null) return;
                shareLink(model.getId(), 4, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // Only code 200 opens the share sheet, using the response data as the
                        // link. Any other code shows the server's message.
                        if (response.getCode() == 200) {
                            showShare(model.getTitle(), model.getSummary(), model.getImg(), response.getData(), shareListener);
                        } else {
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int i, String msg) {

                    }
                });
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subScribe();
            }
        });
        // Both requests are sent together, and their answers may arrive in either order.
        courseDetail();
        chapterList();
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @OnClick(R.id.topLeftBtn)
    public void goBack(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns. It creates the generated
        // VoiceDetailActivity_ViewBinding, which fills the @BindView fields and hooks topLeftBtn
        // to goBack.
        ButterKnife.bind(this);
    }


    private void subScribe() {
        // With no token the user is sent to LoginActivity and no request is made. onResume reloads
        // the course when they come back.
        if (AppConfig.TOKEN.isEmpty()) {
            startActivity(LoginActivity.class);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("courseId", voiceId);
            // Here the token is given as a {{token}} placeholder in the path, whereas courseDetail
            // sends it as a parameter.
            OKHttpManager.getInstence().get(activity, "school/subScribe/{{token}}", map, new OKHttpConnectListener() {

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onResponse(ResponseModel model) {
                    if (model.getCode() == 200) {
                        try {
                            JSONObject objec = new JSONObject(model.getData());
                            // optString returns an empty string when pay_params is absent. A
                            // missing key, an empty value or an empty JSON array all count as
                            // subscribed with nothing to pay.
                            String pay_params = objec.optString("pay_params");
                            if (pay_params.isEmpty() || pay_params.equals("[]")) {
                                chapterList();
                                courseDetail();
                                toast("订阅成功");
                            } else {
                                // Otherwise pay_params must itself be a JSON object whose fields
                                // go to Utils.wxPay. A value that is not an object ends up in the
                                // catch below.
                                JSONObject object = new JSONObject(pay_params);
                                Utils.wxPay(activity, object);
                            }
                            // This runs after either branch, so the list also reloads once a
                            // payment has been started.
                            chapterList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        toast(model.getMsg());
                    }
                }

                @Override
                public void onNetFail() {

                }

                @Override
                public void onServiceError(int i, String msg) {

                }
            });
        }
    }

    private void courseDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", voiceId);
        // AppConfig.TOKEN is read at call time, so a reload after logging in sends the new token.
        map.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "school/courseDetail", map, new OKHttpConnectListener() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel model) {
                if (model.getCode() == 200) {
                    VoiceDetailActivity.this.model = Utils.parseObject(model.getData(), CourseDetailModel.class);
                    // Subscribers see neither the VIP prompt nor the subscribe button.
                    // Non-subscribers keep the button, and their VIP prompt is hidden only when
                    // they are VIP users.
                    if (VoiceDetailActivity.this.model.getHas_subScribed() == 1) {
                        getVipLayout.setVisibility(View.GONE);
                        loginBtn.setVisibility(View.GONE);
                    } else {
                        if (AppConfig.IS_VIP) {
                            getVipLayout.setVisibility(View.GONE);
                        }
                    }
                    // latest_chapter is parsed again into a ChapterModel. When that yields null
                    // the latest-update row is hidden; otherwise its title is shown.
                    ChapterModel latest_chapter = Utils.parseObject(VoiceDetailActivity.this.model.getLatest_chapter(), ChapterModel.class);
                    videoSummaryText.setText(VoiceDetailActivity.this.model.getSummary());
                    if (latest_chapter == null) {
                        videoUpdateLayout.setVisibility(View.GONE);
                    } else {
                        videoUpdateTitleText.setText(latest_chapter.getTitle());
                    }

                    videoTotalText.setText("共" + VoiceDetailActivity.this.model.getSub_count() + "集讲座");
                    videoTitleText.setText(VoiceDetailActivity.this.model.getTitle());
                    // For sub_count 12 and browse_num 340 this reads "共12讲    观看340次".
                    courseInfoText.setText("共" + VoiceDetailActivity.this.model.getSub_count() + "讲    观看" + VoiceDetailActivity.this.model.getBrowse_num() + "次");
                    // The same course image is passed to initView for both the background and the
                    // foreground ImageView.
                    initView(VoiceDetailActivity.this.model.getImg(), bgImage);
                    initView(VoiceDetailActivity.this.model.getImg(), fontImage);
                    // VIP users get the free VIP label whatever the price. Other users get the
                    // price label when the price is above 0 and the free label otherwise.
                    if (AppConfig.IS_VIP) {
                        loginBtn.setText("免费订阅(已是VIP)");
                    } else {
                        if (VoiceDetailActivity.this.model.getPrice() > 0) {
                            loginBtn.setText("订阅 ￥ " + VoiceDetailActivity.this.model.getPrice());
                        } else {
                            loginBtn.setText("免费订阅");
                        }
                    }

                    // Nothing here makes these views visible again, so a view hidden after one
                    // load stays hidden on later loads.
                    if (VoiceDetailActivity.this.model.getPrice() == 0) {
                        payHintText.setVisibility(View.GONE);
                    }
                } else {
                    toast(model.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int i, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the course on every resume, so returning from login, payment or the VIP screen
        // refreshes the subscribe state and labels.
        courseDetail();
    }

    private void chapterList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", voiceId);
        // Requests page 1 with 1000 items per page and isPage 0 in a single call. No further pages
        // are fetched here.
        map.put("isPage", 0);
        map.put("page", 1);
        map.put("perPage", 1000);
        OKHttpManager.getInstence().get(activity, "school/chapterList", map, new OKHttpConnectListener() {


            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel model) {
                if (model.getCode() == 200) {
                    chapterModels = Utils.parseArray(model.getData(), ChapterModel.class);
                    if (sort) {
                        // Comparing t1 before model gives descending sort order, so values 1, 3, 2
                        // become 3, 2, 1. Collections.sort is stable, so equal values keep server
                        // order.
                        Collections.sort(chapterModels, new Comparator<ChapterModel>() {
                            @Override
                            public int compare(ChapterModel model, ChapterModel t1) {
                                int diff = t1.getSort() - model.getSort();
                                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                            }
                        });
                    }
                    // Each load replaces the adapter and the click listener, and the listener
                    // reads the chapterModels field, so it always indexes the list being shown.
                    VideoPayAdapter adapter = new VideoPayAdapter(activity, chapterModels);
                    videoListView.setAdapter(adapter);
                    videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Continues only when Utils.goLogin returns false.
                            if (!Utils.goLogin(activity)) {
                                if (chapterModels.size() > 0) {
                                    // This local model is the chapter and hides the course field
                                    // of the same name, hence VoiceDetailActivity.this.model in
                                    // the check below.
                                    ChapterModel model = chapterModels.get(i);
                                    Intent intent = new Intent(activity, VoiceActivity.class);
                                    intent.putExtra("id", model.getId());
                                    // Subscribers may open any chapter. Others (or anyone while
                                    // the course has not loaded) may open only chapters whose bs
                                    // is 2.
                                    if ((VoiceDetailActivity.this.model != null && VoiceDetailActivity.this.model.getHas_subScribed() == 1) || model.getBs() == 2) {
                                        startActivity(intent);
                                    } else {
                                        toast("请订阅后再观看！");
                                    }
                                }
                            }
                        }
                    });
                } else {
                    toast(model.getMsg());
                }

            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int i, String msg) {

            }
        });
    }


}
