/*
 * Shows a page that describes one VIP privilege. The id from the launching Intent (default 1)
 * picks the top-bar title and is sent as bsId to the web/getVipExplain endpoint. A successful
 * reply fills a text view with the reply's title and a WebView with its HTML content. initView
 * reads bsId before it calls initData, so the request always carries the value taken from the
 * Intent.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

/**
 * 开通特权
 */
public class VipServiceInfoActivity extends BaseActivity {

    @BindView(R.id.noScrollWebView)
    WebView noScrollWebView;

    /**
     * Starts at 1 and is replaced in initView by the Intent extra "id". initData sends it as the
     * bsId parameter, so it has to be set before that call.
     */
    private int bsId = 1;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topTitleText)
    TextView topTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setRes() {
        return R.layout.activity_vip_service_info;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);
        // A missing "id" extra gives 1, the same as the field's default, so the first title is
        // shown.
        bsId = getIntent().getIntExtra("id", 1);
        // Ids 1 to 5 each set one fixed title. Any other id leaves topTitleText unchanged, but the
        // request below still sends that id.
        switch (bsId){
            case 1:
                topTitleText.setText("会员标识");
                break;
            case 2:
                topTitleText.setText("视频特权");
                break;
            case 3:
                topTitleText.setText("文章特权");
                break;
            case 4:
                topTitleText.setText("语音特权");
                break;
            case 5:
                topTitleText.setText("贴心服务");
                break;
            default:
                break;
        }
        // Runs after bsId is read, so with an extra of 3 the request carries bsId=3.
        initData();
    }

    private void initData() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("bsId",bsId);
        OKHttpManager.getInstence().get(activity, "web/getVipExplain", params, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                // Only code 200 updates the screen. Other codes leave the title text and the
                // WebView unchanged.
                if(response.getCode() == 200){
                    ForumDetailModel noteModel = Utils.parseObject(response.getData(),ForumDetailModel.class);
                    // A null parse result skips both the title and the content update.
                    if(noteModel != null){
                        titleText.setText(noteModel.getTitle());
                        // The content is loaded as HTML, as it is: loadData would read '%' and '#'
                        // in it as URL escapes and a fragment.
                        noScrollWebView.loadDataWithBaseURL(null, noteModel.getContent(), "text/html", "UTF-8", null);
                    }
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int statuError, String error) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }
}
