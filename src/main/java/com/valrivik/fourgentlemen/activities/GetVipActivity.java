/*
 * Runs the VIP purchase screen: it loads the signed-in user's head image, name and VIP tier, loads
 * the three plan prices from the server config, and starts a purchase when a plan button is
 * tapped. initView triggers both loads, and onResume repeats the user load. Each load writes the
 * @BindView fields from its network callback, so the ButterKnife binding in onCreate must have run
 * before any response arrives. onViewClicked sends the three plan buttons to getVip with a tier
 * code, and the five info texts to VipServiceInfoActivity with an id. The tier codes 1 to 3 are
 * shared by vipStatus, which names them, and getVip, which sends them.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVipActivity
        extends BaseActivity
{

    /**
     * Header bar views: initView hands topLeftBtn to finish and sets the title, and
     * initTopViewMargin passes topLayout to initTopBarMargin.
     */
    @BindView(R.id.topLeftBtn)
    Button        topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView      topTitleText;
    @BindView(R.id.topRightBtn)
    Button        topRightBtn;
    @BindView(R.id.topBottomLineView)
    View          topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout
                  topLayout;

    @Override
    protected int setRes()
    {
        // Layout that must contain every id named by the @BindView fields, since the generated
        // binding throws on any id it cannot find.
        return R.layout.activity_get_vip;
    }

    @Override
    protected void initView()
    {
        topTitleText.setText("开通VIP");
        finish(topLeftBtn);
        // The user and price requests are independent and may complete in either order; each
        // callback writes only its own views.
        userInfo();
        vipInfo();
    }

    private void userInfo()
    {
        // The path is passed with its {{token}} placeholder unreplaced, whereas
        // LoginActivity.initUser replaces it with the stored token before calling get.
        OKHttpManager.getInstence()
                     .get(activity, "user/{{token}}", new
                             OKHttpConnectListener()
                             {
                                 @Override
                                 public void onFailure(String msg)
                                 {

                                 }

                                 @Override
                                 public void onResponse(ResponseModel model)
                                 {
                                     // Only code 200 updates the header; any other code leaves the
                                     // previous name and status in place with no toast, unlike
                                     // vipInfo and getVip.
                                     if (model.getCode() == 200) {
                                         UserInfoModel userInfoModel = Utils
                                                 .parseObject
                                                 (model
                                                         .getData(),
                                                         UserInfoModel.class);
                                         initCilrcleView(userInfoModel
                                                 .getHead_img
                                                         (), userICONImage);
                                         nameText.setText
                                                 (userInfoModel
                                                         .getName());
                                         // vip_type goes through vipStatus, so a value outside
                                         // 0..3 shows an empty status line.
                                         vipStatusText.setText
                                                 (vipStatus
                                                         (userInfoModel
                                                                 .getVip_type
                                                                         ()));
                                     }
                                 }

                                 @Override
                                 public void onNetFail()
                                 {

                                 }

                                 @Override
                                 public void onServiceError(int code, String
                                         msg)
                                 {

                                 }
                             });
    }

    private void vipInfo()
    {
        // The config is queried by key. The response data is read as a JSON object holding a
        // pay_vip_price object with rank_one, rank_two and rank_three price strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", "PAY_VIP_PRICE");
        OKHttpManager.getInstence().get(activity, "web/conf", params, new
                OKHttpConnectListener()
                {
                    @Override
                    public void onFailure(String msg)
                    {

                    }

                    @Override
                    public void onResponse(ResponseModel model)
                    {
                        if (model.getCode() == 200) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(model.getData());
                                // A missing or non-object pay_vip_price throws JSONException
                                // before any text is set, so all price views keep their layout
                                // text.
                                JSONObject vipObject = jsonObject
                                        .getJSONObject("pay_vip_price");
                                // rank_one feeds the rankThree views with a 6-month divisor,
                                // rank_two the rankTwo views with 12, and rank_three the rankOne
                                // views with 24. For example, rank_one "600" shows "600.00元" as
                                // the total and "6个月 100.00/月" as the monthly line (600 / 6 =
                                // 100).
                                float vip1 = Float.parseFloat
                                        (vipObject.optString
                                                ("rank_one"));
                                rankThreeText.setText(String.format("%.2f元",vip1));
                                rankThreePText.setText(String.format("6个月 " +
                                        "%.2f/月",vip1/6));
                                float vip2 = Float.parseFloat
                                        (vipObject.optString
                                                ("rank_two"));
                                rankTwoText.setText(String.format("%.2f元",vip2));
                                rankTwoPText.setText(String.format("12个月 " +
                                        "%.2f/月",vip2/12));
                                float vip3 = Float.parseFloat
                                        (vipObject.optString
                                                ("rank_three"));
                                rankOneText.setText(String.format("%.2f元",vip3));
                                rankOnePText.setText(String.format("24个月 " +
                                        "%.2f/月",vip3/24));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-200 codes show the server's message as a toast.
                            toast(model.getMsg());
                        }
                    }

                    @Override
                    public void onNetFail()
                    {

                    }

                    @Override
                    public void onServiceError(int code, String msg)
                    {

                    }
                });
    }

    /**
     * Maps the server's vip_type to the status label: 0 means no VIP, 1 a half-year card, 2 a
     * one-year card and 3 a two-year card. Any other value matches no case and returns the empty
     * string.
     */
    private String vipStatus(int i)
    {
        String status = "";
        switch (i) {
            case 0:
                status = "您未开通VIP";
                break;
            case 1:
                status = "半年卡";
                break;
            case 2:
                status = "一年卡";
                break;
            case 3:
                status = "双年卡";
                break;
        }
        return status;
    }

    @BindView(R.id.userICONImage)
    ImageView userICONImage;
    @BindView(R.id.topRightText)
    TextView  topRightText;
    @BindView(R.id.nameText)
    TextView  nameText;
    @BindView(R.id.vipStatusText)
    TextView  vipStatusText;
    /**
     * Plan buttons: onViewClicked maps vip1Btn to tier 3, vip2btn to 2 and vip3btn to 1, which
     * vipStatus names two-year, one-year and half-year.
     */
    @BindView(R.id.vip1Btn)
    Button    vip1Btn;
    @BindView(R.id.vip2btn)
    Button    vip2btn;
    @BindView(R.id.vip3btn)
    Button    vip3btn;
    @BindView(R.id.rank_one_text)
    TextView  rankOneText;
    @BindView(R.id.rank_one_p_text)
    TextView  rankOnePText;
    @BindView(R.id.rank_two_text)
    TextView  rankTwoText;
    @BindView(R.id.rank_two_p_text)
    TextView  rankTwoPText;
    @BindView(R.id.rank_three_text)
    TextView  rankThreeText;
    @BindView(R.id.rank_three_p_text)
    TextView  rankThreePText;
    /**
     * Tappable info texts; each opens VipServiceInfoActivity with its own id from 1 to 5.
     */
    @BindView(R.id.info1Text)
    TextView  info1Text;
    @BindView(R.id.info2Text)
    TextView  info2Text;
    @BindView(R.id.info3Text)
    TextView  info3Text;
    @BindView(R.id.info4Text)
    TextView  info4Text;
    @BindView(R.id.info5Text)
    TextView  info5Text;

    @Override
    protected void initTopViewMargin()
    {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the click handlers through
        // GetVipActivity_ViewBinding. The network callbacks write to these fields, so they depend
        // on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetches the user every time the screen returns to the foreground, so the name and VIP
        // status follow the server's current data.
        userInfo();
    }

    /**
     * Asks the server to open the given tier (1 to 3, as named in vipStatus) with a GET carrying
     * the vip parameter. On code 200 the response data is parsed as a JSON object and passed, with
     * the activity, to Utils.wxPay.
     */
    private void getVip(int vip)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vip", vip);
        OKHttpManager.getInstence().get(activity, "user/openVip/{{token}}",
                params, new OKHttpConnectListener()
                {
                    @Override
                    public void onFailure(String msg)
                    {

                    }

                    @Override
                    public void onResponse(ResponseModel model)
                    {
                        if (model.getCode() == 200) {
                            try {
                                // Data that is not a JSON object throws JSONException here, so
                                // Utils.wxPay is not reached and only a stack trace is printed.
                                JSONObject payObject = new JSONObject(model
                                        .getData());
                                Utils.wxPay(activity, payObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            toast(model.getMsg());
                        }
                    }

                    @Override
                    public void onNetFail()
                    {

                    }

                    @Override
                    public void onServiceError(int code, String msg)
                    {

                    }
                });
    }

    @OnClick({R.id.vip1Btn, R.id.vip2btn, R.id.vip3btn, R.id.info1Text, R.id
            .info2Text, R.id.info3Text, R.id.info4Text, R.id.info5Text})
    public void onViewClicked(View view)
    {
        // A single intent variable is shared by the five info cases; the plan cases leave it
        // unused.
        Intent intent;
        switch (view.getId()) {
            case R.id.vip1Btn:
                getVip(3);
                break;
            case R.id.vip2btn:
                getVip(2);
                break;
            case R.id.vip3btn:
                getVip(1);
                break;
            case R.id.info1Text:
                intent = new Intent(activity, VipServiceInfoActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
                break;
            case R.id.info2Text:
                intent = new Intent(activity, VipServiceInfoActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
                break;
            case R.id.info3Text:
                intent = new Intent(activity, VipServiceInfoActivity.class);
                intent.putExtra("id", 3);
                startActivity(intent);
                break;
            case R.id.info4Text:
                intent = new Intent(activity, VipServiceInfoActivity.class);
                intent.putExtra("id", 4);
                startActivity(intent);
                break;
            case R.id.info5Text:
                intent = new Intent(activity, VipServiceInfoActivity.class);
                intent.putExtra("id", 5);
                startActivity(intent);
                break;
        }
    }
}
