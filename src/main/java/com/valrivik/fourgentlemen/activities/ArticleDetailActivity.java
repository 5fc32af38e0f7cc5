/*
 * Shows one course, picked by the "id" int extra, and lets the user share it, subscribe or pay for
 * it, and open its chapters. Three requests feed the screen: courseDetail fills the header, the
 * price label and the subscribed and VIP layouts and stores the reply in model; chapterList loads
 * the chapters into the list and rebinds its click handler; subScribe either reloads both or hands
 * pay_params to Utils.wxPay. model is shared state: the share button and the chapter clicks read
 * it, and only a successful courseDetail sets it. Both loads run from initView and again after any
 * activity result, and courseDetail also runs on every resume.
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

import com.alibaba.fastjson.JSON;
import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.ArticlePayAdapter;
import com.valrivik.fourgentlemen.jkp.FillListView;
import com.valrivik.fourgentlemen.models.ChapterModel;
import com.valrivik.fourgentlemen.models.CourseDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.bgImage)
    ImageView bgImage;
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
    @BindView(R.id.fontImage)
    ImageView fontImage;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.courseInfoText)
    TextView courseInfoText;
    @BindView(R.id.videoSummaryText)
    TextView videoSummaryText;
    @BindView(R.id.getVipBtn)
    Button getVipBtn;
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
    /**
     * Course id from the intent's "id" extra, 0 when the extra is absent; all three requests send
     * it as courseId.
     */
    private int articleId;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.articleTeacherText)
    TextView articleTeacherText;
    @BindView(R.id.getVipLayout)
    LinearLayout getVipLayout;
    @BindView(R.id.payHintText)
    TextView payHintText;

    @Override
    protected int setRes() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        topTitleText.setText("");
        articleId = getIntent().getIntExtra("id", 0);
        topBottomLineView.setVisibility(View.GONE);
        topRightBtn.setVisibility(View.VISIBLE);
        // Share asks shareLink for a link to model's id, passing the literal 4, then hands model's
        // title, summary and image plus the returned data to showShare; a non-200 reply only shows
        // its message.
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads model, which only a courseDetail reply with code 200 assigns: until then
                // there is nothing to share.
                if (model == null) return;
                shareLink(model.getId(), 4, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String errorMessage) {

                    }

                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        if (responseModel.getCode() == 200) {
                            showShare(model.getTitle(), model.getSummary(), model.getImg(), responseModel.getData(), shareListener);
                        } else {
                            toast(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int code, String errorMessage) {

                    }
                });
            }
        });
        finish(topLeftBtn);
        topLeftBtn.setBackgroundResource(R.drawable.viseo_btn_backarrow);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subScribe();
            }
        });
        getVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is never checked: onActivityResult reloads for any result.
                startActivityForResult(new Intent(activity, GetVipActivity.class), 1000);

            }
        });
        // The two loads are independent requests, so the chapter list can arrive before model; the
        // chapter click handler copes with model still being null.
        courseDetail();
        chapterList();
        videpSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle refetches rather than re-sorting the held list, so false shows the
                // server's order and true the descending order built in chapterList.
                sort = !sort;
                chapterList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        courseDetail();
        chapterList();
    }

    /**
     * Sends the user to LoginActivity when TOKEN is empty and makes no request; otherwise calls
     * school/subScribe for this course and acts on the pay_params field of the reply's data. A
     * non-200 reply toasts its message, and data that fails to parse is only printed.
     */
    private void subScribe() {
        if (AppConfig.TOKEN.isEmpty()) {
            startActivity(LoginActivity.class);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", articleId);
            OKHttpManager.getInstence().get(activity, "school/subScribe/{{token}}", params, new OKHttpConnectListener() {
                @Override
                public void onFailure(String errorMessage) {

                }

                @Override
                public void onResponse(ResponseModel responseModel) {
                    if (responseModel.getCode() == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseModel.getData());
                            String payParams = jsonObject.optString("pay_params");
                            // optString returns "" for a missing key, so a reply without
                            // pay_params counts as needing no payment, just like the literal "[]";
                            // both loads then rerun to show the new subscribed state.
                            if (payParams.isEmpty() || payParams.equals("[]")) {
                                chapterList();
                                courseDetail();
                                toast("订阅成功");
                            } else {
                                // Any other value must parse as a JSON object; if it doesn't,
                                // control goes to the catch and no payment starts.
                                JSONObject payObject = new JSONObject(payParams);
                                Utils.wxPay(activity, payObject);
                            }
                            // Runs after either branch, including the one that starts payment.
                            chapterList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        toast(responseModel.getMsg());
                    }
                }

                @Override
                public void onNetFail() {

                }

                @Override
                public void onServiceError(int code, String errorMessage) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the course detail is refreshed here; the chapter list is not.
        courseDetail();

    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Replaced on each successful courseDetail, so later readers see the newest reply.
     */
    CourseDetailModel model;

    /**
     * Requests school/courseDetail with courseId and the token; on a 200 reply it parses the data
     * into model and fills every header view from it, and any other code toasts the server message
     * while the failure callbacks do nothing.
     */
    private void courseDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", articleId);
        params.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "school/courseDetail", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    model = Utils.parseObject(responseModel.getData(), CourseDetailModel.class);
                    // Subscribed hides both the VIP offer and the subscribe button; not subscribed
                    // hides only the VIP offer, and only when IS_VIP. Nothing in this class sets
                    // these views visible again.
                    if (model.getHas_subScribed() == 1) {
                        getVipLayout.setVisibility(View.GONE);
                        loginBtn.setVisibility(View.GONE);
                    } else {
                        if (AppConfig.IS_VIP) {
                            getVipLayout.setVisibility(View.GONE);
                        }
                    }
                    // latest_chapter is parsed on its own into a ChapterModel; a null result hides
                    // the latest-update row, otherwise its title and create_at fill it.
                    ChapterModel chapterModel = Utils.parseObject(model.getLatest_chapter(), ChapterModel.class);
                    videoSummaryText.setText(model.getSummary());
                    if (chapterModel == null) {
                        videoUpdateLayout.setVisibility(View.GONE);
                    } else {
                        videoUpdateTitleText.setText(chapterModel.getTitle());
                        videoUpdateTimeLayout.setText(chapterModel.getCreate_at());
                    }
                    // sub_count feeds two labels; e.g. sub_count 12 and browse_num 340 make
                    // courseInfoText read "共12讲    观看340次".
                    videoTotalText.setText("共" + model.getSub_count() + "集讲座");
                    videoTitleText.setText(model.getTitle());
                    articleTeacherText.setText("作者:" + model.getTeacher_name());
                    courseInfoText.setText("共" + model.getSub_count() + "讲    观看" + model.getBrowse_num() + "次");
                    initBlurView(model.getImg(), bgImage);
                    initView(model.getImg(), fontImage);
                    // IS_VIP takes precedence over price for the button label; otherwise a price
                    // above 0 is appended to the paid label and any other price gets the free
                    // label.
                    if (AppConfig.IS_VIP) {
                        loginBtn.setText("免费订阅(已是VIP)");
                    } else {
                        if (model.getPrice() > 0) {
                            loginBtn.setText("订阅 ￥ " + model.getPrice());
                        } else {
                            loginBtn.setText("免费订阅");
                        }
                    }
                    // The pay hint hides only at a price of exactly 0, whatever the VIP or
                    // subscription state.
                    if(model.getPrice()==0){
                        payHintText.setVisibility(View.GONE);
                    }
                } else {
                    toast(responseModel.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String errorMessage) {

            }
        });
    }

    /**
     * false keeps the server's order; true makes chapterList sort by getSort descending. Flipped
     * by videpSortText.
     */
    private boolean sort = false;

    /**
     * The click listener reads this field rather than a captured list, so taps always index the
     * most recent load.
     */
    List<ChapterModel> chapterModels;

    /**
     * Requests page 1 of the course's chapters with up to 1000 per page, optionally re-sorts them,
     * and rebuilds the list with a new ArticlePayAdapter; a non-200 reply toasts its message and
     * the other callbacks do nothing.
     */
    private void chapterList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", articleId);
        params.put("isPage", 0);
        params.put("page", 1);
        params.put("perPage", 1000);
        OKHttpManager.getInstence().get(activity, "school/chapterList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                if (responseModel.getCode() == 200) {
                    chapterModels = Utils.parseArray(responseModel.getData(), ChapterModel.class);
                    if (sort) {
                        // descending by sort value
                        Collections.sort(chapterModels, new Comparator<ChapterModel>() {
                            @Override
                            public int compare(ChapterModel a, ChapterModel b) {
                                // Only the sign of b minus a is returned, so larger sort values
                                // come first: sorts 1, 3, 2 end up as 3, 2, 1.
                                int i = b.getSort() - a.getSort();
                                if (i > 0) {
                                    return 1;
                                } else if (i < 0) {
                                    return -1;
                                }
                                return 0;
                            }
                        });
                    }
                    Log(JSON.toJSON(chapterModels));
                    // Each load installs a new adapter and a new click listener, replacing the
                    // previous ones.
                    ArticlePayAdapter videoListAdapter = new ArticlePayAdapter(activity, chapterModels);
                    videoListView.setAdapter(videoListAdapter);
                    videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Nothing opens when Utils.goLogin returns true.
                            if (!Utils.goLogin(activity)) {
                                if (chapterModels.size() > 0) {
                                    // List positions count header views, so subtracting the header
                                    // count gives the chapter index; with one header, position 3
                                    // is chapterModels.get(2).
                                    ChapterModel chapterModel = chapterModels.get(position - videoListView.getHeaderViewsCount());
                                    Intent intent = new Intent(activity, ArticleActivity.class);
                                    intent.putExtra("id", chapterModel.getId());
                                    // A subscribed course opens every chapter. Otherwise (or while
                                    // the course has not loaded) only chapters whose bs is 2 open,
                                    // and the rest show a prompt to subscribe.
                                    if (model != null && model.getHas_subScribed() == 1) {
                                        startActivity(intent);
                                    } else {
                                        if (chapterModel.getBs() == 2) {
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
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String errorMessage) {

            }
        });
    }


}
