/*
 * Shows one course's details and its chapter list, and lets the user subscribe, share the course,
 * get VIP or open a chapter. initView reads the course id from the launching intent, wires the
 * buttons and starts two independent GET requests: courseDetail fills the header views and stores
 * the parsed course in model, and chapterList fills the list and stores chapterModels. Both
 * requests run again whenever another activity returns a result and after subscribing, and
 * courseDetail also runs on every onResume. The share button and chapter taps read model, so they
 * depend on courseDetail having finished. The sort flag is read by chapterList each time it
 * rebuilds the list.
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

public class VideoDetailActivity extends BaseActivity {
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.fontImage)
    ImageView fontImage;
    @BindView(R.id.payImage)
    ImageView payImage;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.courseInfoText)
    TextView courseInfoText;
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
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.payHintText)
    TextView payHintText;

    /**
     * Course id from the "id" intent extra; it is sent as courseId in the detail, chapter list and
     * subscribe requests.
     */
    private int videoId;
    /**
     * When true, chapterList reorders chapters by descending getSort(); when false the server's
     * order is kept. It starts false.
     */
    private boolean sort = false;
    /**
     * Replaced on every successful chapterList response; the item click listener indexes into
     * whichever list is current at tap time.
     */
    List<ChapterModel> chapterModels;
    /**
     * Null until the first successful courseDetail response, so the share button and chapter taps
     * must check it before use.
     */
    CourseDetailModel model;

    @Override
    protected int setRes() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        setLightMode();
        topTitleText.setText("");
        // A missing extra yields 0, which is then sent as the course id.
        videoId = getIntent().getIntExtra("id", 0);
        topBottomLineView.setVisibility(View.GONE);
        topRightBtn.setVisibility(View.VISIBLE);
        topLeftBtn.setBackgroundResource(R.drawable.viseo_btn_backarrow);
        getVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1000 is not checked in onActivityResult; any returning result
                // reloads the course and chapters.
                startActivityForResult(new Intent(activity, GetVipActivity.class), 1000);
            }
        });

        videpSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the order and fetches the list again instead of reordering in place. For
                // example, the first tap sets sort to true and shows the largest sort value first;
                // a second tap restores the server order.
                sort = !sort;
                chapterList();
            }
        });

        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On code 200 the response data is passed to showShare as the share link, together
                // with the course title, summary and image, once the course has loaded.
                if (model == null) return;
                shareLink(videoId, 4, new OKHttpConnectListener() {
                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        if (responseModel.getCode() == 200) {
                            showShare(model.getTitle(), model.getSummary(), model.getImg(), responseModel.getData(), shareListener);
                        } else {
                            toast(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int code, String msg) {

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
        // The two requests are not chained, so their responses may arrive in either order; chapter
        // taps therefore tolerate a null model.
        courseDetail();
        chapterList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after any result, whatever the request or result code, so a changed VIP or
        // subscription state returned from GetVipActivity shows up.
        super.onActivityResult(requestCode, resultCode, data);
        courseDetail();
        chapterList();
    }

    private void subScribe() {
        // An empty token means no login: the user is sent to LoginActivity and no subscribe
        // request is made.
        if (AppConfig.TOKEN.isEmpty()) {
            startActivity(LoginActivity.class);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", videoId);
            // Unlike courseDetail, the token is not put in params; the path carries a {{token}}
            // placeholder.
            OKHttpManager.getInstence().get(activity, "school/subScribe/{{token}}", params, new OKHttpConnectListener() {
                @Override
                public void onResponse(ResponseModel responseModel) {
                    if (responseModel.getCode() == 200) {
                        try {
                            JSONObject object = new JSONObject(responseModel.getData());
                            String payparams = object.optString("pay_params");
                            // optString returns "" when pay_params is absent. An empty value or
                            // "[]" means nothing to pay, so the page refreshes and a success toast
                            // shows. Any other value is parsed as a JSON object and passed to
                            // Utils.wxPay.
                            if (payparams.isEmpty() || payparams.equals("[]")) {
                                chapterList();
                                courseDetail();
                                toast("订阅成功");
                            } else {
                                JSONObject params = new JSONObject(payparams);
                                Utils.wxPay(activity, params);
                            }
                            // Runs after both branches, so in the free case chapterList is
                            // requested twice.
                            chapterList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        toast(responseModel.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {

                }

                @Override
                public void onNetFail() {

                }

                @Override
                public void onServiceError(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes subscription and VIP-dependent views whenever the activity comes back to the
        // foreground, for example after a payment screen closes.
        courseDetail();
    }

    private void courseDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", videoId);
        params.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "school/courseDetail", params, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    // A code 200 whose data cannot be parsed gives null; the user is told the
                    // content does not exist and the activity closes.
                    model = Utils.parseObject(responseModel.getData(), CourseDetailModel.class);
                    if (model == null) {
                        toast("学堂内容不存在");
                        finish();
                    } else {
                        // A subscribed course hides both the VIP prompt and the subscribe button.
                        // An unsubscribed course hides only the VIP prompt, and only for VIP
                        // users, so the button stays. These views are only ever hidden here, never
                        // shown again.
                        if (model.getHas_subScribed() == 1) {
                            getVipLayout.setVisibility(View.GONE);
                            loginBtn.setVisibility(View.GONE);
                        } else {
                            if (AppConfig.IS_VIP) {
                                getVipLayout.setVisibility(View.GONE);
                            }
                        }
                        // latest_chapter is parsed as its own JSON object; if it is missing or
                        // unparseable, the whole "latest update" block is hidden.
                        ChapterModel chapterModel = Utils.parseObject(model.getLatest_chapter(), ChapterModel.class);
                        videoSummaryText.setText(model.getSummary());
                        if (chapterModel == null) {
                            videoUpdateLayout.setVisibility(View.GONE);

                        } else {
                            videoUpdateTitleText.setText(chapterModel.getTitle());
                        }
                        // Both count labels use getSub_count(); for example, 12 gives "共12集讲座" and
                        // "共12讲    观看…次".
                        videoTotalText.setText("共" + model.getSub_count() + "集讲座");
                        videoTitleText.setText(model.getTitle());
                        courseInfoText.setText("共" + model.getSub_count() + "讲" + "    " + "观看" + model.getBrowse_num() + "次");
                        // The same cover image is loaded into both the background and the
                        // foreground image views.
                        initView(model.getImg(), bgImage);
                        initView(model.getImg(), fontImage);
                        // The VIP label takes priority over price. Otherwise a positive price
                        // shows it, so price 30 gives "订阅 ￥ 30", and price 0 or below shows the
                        // free label.
                        if (AppConfig.IS_VIP) {
                            loginBtn.setText("免费订阅(已是VIP)");
                        } else {
                            if (model.getPrice() > 0) {
                                loginBtn.setText("订阅 ￥ " + model.getPrice());
                            } else {
                                loginBtn.setText("免费订阅");
                            }
                        }

                        // The pay hint is hidden only when the price is exactly 0; a negative
                        // price leaves it visible.
                        if (model.getPrice() == 0) {
                            payHintText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    toast(responseModel.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }


    private void chapterList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", videoId);
        params.put("isPage", 0);
        params.put("page", 1);
        // Asks for page 1 with up to 1000 items.
        params.put("perPage", 1000);
        OKHttpManager.getInstence().get(activity, "school/chapterList", params, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    chapterModels = Utils.parseArray(responseModel.getData(), ChapterModel.class);
                    if (sort){
                        Collections.sort(chapterModels, new Comparator<ChapterModel>() {
                            @Override
                            public int compare(ChapterModel chapterModel, ChapterModel t1) {
                                // Subtracts the first argument's sort from t1's, so larger sort
                                // values come first; for example, sorts 1, 3, 2 become 3, 2, 1.
                                // The result is reduced to -1, 0 or 1.
                                int diff = t1.getSort() - chapterModel.getSort();
                                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
                            }
                        });
                    }
                    // A new adapter is built on each response, replacing the list content along
                    // with the click listener below.
                    VideoPayAdapter adapter = new VideoPayAdapter(activity, chapterModels);
                    videoListView.setAdapter(adapter);
                    videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (!Utils.goLogin(activity)) {
                                if (!Utils.goLogin(activity)) {
                                    // Skips the tap when the list is empty; otherwise position i
                                    // indexes chapterModels directly.
                                    if (chapterModels.size() > 0) {
                                        ChapterModel chapterModel = chapterModels.get(i);
                                        Intent intent = new Intent(activity, VedioActivity.class);
                                        intent.putExtra("id", chapterModel.getId());
                                        // A chapter opens if the course is subscribed or the
                                        // chapter's bs is 2. Otherwise (or while the course has
                                        // not loaded) the user is asked to subscribe.
                                        if ((model != null && model.getHas_subScribed() == 1) || chapterModel.getBs() == 2) {
                                            startActivity(intent);
                                        } else {
                                            toast("请订阅后再观看！");
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    toast(responseModel.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @OnClick(R.id.topLeftBtn)
    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
