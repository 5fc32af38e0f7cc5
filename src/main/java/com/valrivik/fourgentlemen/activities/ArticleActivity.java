/*
 * Fetches one chapter by id, once, when the screen opens, and fills four text views from the
 * parsed ChapterDetailModel. The views are looked up before the id is read and the request is
 * sent, because the reply writes straight into them.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Build;
import android.text.Html;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ChapterDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

/**
 * Reads one article chapter. The chapter id comes in the int extra "id"; title, speaker line,
 * text (simple HTML) and copyright come from school/chapterDetail.
 */
public class ArticleActivity extends BaseActivity {

    RelativeLayout topLayout;
    Button topLeftBtn;
    TextView chapterTitleText;
    TextView chapterInfoText;
    TextView chapterContentText;
    TextView chapterCopyrightText;

    private int chapterId;
    private ChapterDetailModel detailModel;

    @Override
    protected int setRes() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        chapterTitleText = (TextView) findViewById(R.id.chapterTitleText);
        chapterInfoText = (TextView) findViewById(R.id.chapterInfoText);
        chapterContentText = (TextView) findViewById(R.id.chapterContentText);
        chapterCopyrightText = (TextView) findViewById(R.id.chapterCopyrightText);
        // A missing extra gives 0, which is still sent as the chapterId.
        chapterId = getIntent().getIntExtra("id", 0);
        chapterDetail();
    }

    @Override
    protected void initTopViewMargin() {
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        topLeftBtn = (Button) findViewById(R.id.topLeftBtn);
        initTopBarMargin(topLayout);
        finish(topLeftBtn);
    }

    private void chapterDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        // The reply comes back through this listener, and the views are filled there, not here.
        OKHttpManager.getInstence().get(activity, "school/chapterDetail", params, new OKHttpConnectListener() {
            // Failure, service error and network failure all do nothing, so the screen stays open
            // with blank views.
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    // A 200 reply whose data does not parse into a model leaves detailModel null.
                    // That case shows a toast and closes the screen.
                    detailModel = Utils.parseObject(response.getData(), ChapterDetailModel.class);
                    if (detailModel != null) {
                        chapterTitleText.setText(detailModel.getTitle());
                        // Joins the teacher, create_at and browse_num fields, separated by four
                        // spaces.
                        chapterInfoText.setText("主讲人：" + detailModel.getTeacher() + "    "
                                + detailModel.getCreate_at() + "    阅读 " + detailModel.getBrowse_num());
                        // A null summary becomes empty text instead of being passed to
                        // Html.fromHtml.
                        String summary = detailModel.getSummary() == null ? "" : detailModel.getSummary();
                        // From API 24 the flagged fromHtml is used in legacy mode; older devices
                        // only have the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            chapterContentText.setText(Html.fromHtml(summary, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            chapterContentText.setText(Html.fromHtml(summary));
                        }
                        chapterCopyrightText.setText(detailModel.getCopyright());
                    } else {
                        toast("当前章节内容不存在");
                        finish();
                    }
                } else {
                    // Any code other than 200 shows the server's msg and leaves the screen open
                    // with empty views.
                    toast(response.getMsg());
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
}
