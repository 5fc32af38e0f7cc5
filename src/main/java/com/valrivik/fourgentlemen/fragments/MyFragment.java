/*
 * Personal-center screen that shows the logged-in user's avatar, background, name and VIP state,
 * and routes taps on its menu rows to other activities. getUserInfo fetches "user/<token>" from
 * initViews, every time the fragment becomes visible, and on any activity result other than a
 * successful picture pick, so the header reflects changes made on other screens. Avatar and
 * background picks return through onActivityResult, which uploads the first chosen path.
 * getUserInfo also writes the VIP flag into AppConfig.IS_VIP, and logout clears the token in
 * memory and in preferences.
 */
package com.valrivik.fourgentlemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.MainActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.AbountUsActivity;
import com.valrivik.fourgentlemen.activities.FeedBackActivity;
import com.valrivik.fourgentlemen.activities.GetVipActivity;
import com.valrivik.fourgentlemen.activities.MyCollectionActivity;
import com.valrivik.fourgentlemen.activities.MyFollowActivity;
import com.valrivik.fourgentlemen.activities.MySubscribeActivity;
import com.valrivik.fourgentlemen.activities.MyThemeActivity;
import com.valrivik.fourgentlemen.activities.VersionActivity;
import com.valrivik.fourgentlemen.jkp.HintPopWindow;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.zhihu.matisse.Matisse;

import java.util.HashMap;
import java.util.List;

public class MyFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.ConstraintLayout)
    ConstraintLayout ConstraintLayout;
    @BindView(R.id.aboutUsText)
    TextView aboutUsText;
    @BindView(R.id.feedbackText)
    TextView feedbackText;
    @BindView(R.id.shareUsText)
    TextView shareUsText;
    @BindView(R.id.updateText)
    TextView updateText;
    @BindView(R.id.fontImage)
    ImageView fontImage;

    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.myVideoText)
    TextView myVideoText;
    @BindView(R.id.subscribeText)
    TextView subscribeText;
    @BindView(R.id.myCommitText)
    TextView myCommitText;
    @BindView(R.id.myThemeText)
    TextView myThemeText;
    @BindView(R.id.myFollowText)
    TextView myFollowText;
    @BindView(R.id.myCollectionText)
    TextView myCollectionText;
    @BindView(R.id.getVipBtn)
    Button getVipBtn;
    @BindView(R.id.vipHintText)
    TextView vipHintText;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topRightText)
    TextView topRightText;

    @Override
    public void initViews() {
        topLeftBtn.setVisibility(View.GONE);
        topTitleText.setText("个人中心");
        topBottomLineView.setVisibility(View.GONE);
        initTopBarMargin(topLayout);
        // initViews uses the bound views directly, so it must run after the ButterKnife bind in
        // onCreateView has filled them.
        getUserInfo();
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The last id, topLeftBtn, has no case in the switch below, so a click on it does nothing
     * here.
     */
    @OnClick({R.id.logoutText, R.id.aboutUsText, R.id.feedbackText, R.id.shareUsText, R.id.updateText,
            R.id.fontImage, R.id.myVideoText, R.id.subscribeText, R.id.myCommitText, R.id.myThemeText,
            R.id.myFollowText, R.id.myCollectionText, R.id.getVipBtn, R.id.bgImage, R.id.topLeftBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bgImage:
                // Starts a background pick, whose result is handled in onActivityResult under
                // REQUEST_CODE_CHOOSE_BG.
                selectPicturebg(1);
                break;
            case R.id.fontImage:
                // Starts an avatar pick, whose result is handled in onActivityResult under
                // REQUEST_CODE_CHOOSE.
                selectPicture(1);
                break;
            case R.id.aboutUsText:
                startActivity(AbountUsActivity.class);
                break;
            case R.id.logoutText:
                // The listener clears the token in memory and in shared preferences, then switches
                // MainActivity to its home page. The cast requires this fragment to be hosted by
                // MainActivity.
                HintPopWindow popWindow = new HintPopWindow(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppConfig.TOKEN = "";
                        // Both copies are cleared because getUserInfo reads the token from
                        // preferences, not from AppConfig.TOKEN. commit writes synchronously, so
                        // the empty token is stored before the page switch.
                        AppConfig.getSpfs(activity).edit().putString("token", "").commit();
                        // This local variable shadows the fragment's activity field for the rest
                        // of the listener.
                        MainActivity activity = (MainActivity) getActivity();
                        activity.changeToHomePage();
                    }
                });
                popWindow.setTitle("退出登录？");
                // feedbackText serves only as the anchor view, and the popup appears at the bottom
                // center with no offset.
                popWindow.showAtLocation(feedbackText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.feedbackText:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.shareUsText:
                // A 200 response passes its data to showShare as the fourth argument, any other
                // code toasts the server message, and the three failure callbacks do nothing.
                shareLink(0, 1, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String errorStr) {

                    }

                    @Override
                    public void onResponse(ResponseModel rm) {
                        if (rm.getCode() == 200) {
                            showShare("欢迎使用【四君中医APP】", "", "", rm.getData());
                        } else {
                            Toast.makeText(getActivity(), rm.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int errorCode, String errorStr) {

                    }
                });
                break;
            case R.id.updateText:
                startActivity(VersionActivity.class);
                break;
            // The braces give each case its own scope for its Intent. The three "my" rows open
            // MyThemeActivity on tab 2, 1 or 0 with request code 800, and any result then reaches
            // the final else in onActivityResult, which refreshes the header.
            case R.id.myVideoText: {
                Intent myVideoIntent = new Intent(activity, MyThemeActivity.class);
                myVideoIntent.putExtra("currentItem", 2);
                startActivityForResult(myVideoIntent, 800);}
                break;
            case R.id.subscribeText:
                startActivity(MySubscribeActivity.class);
                break;
            case R.id.myCommitText:{
                Intent myCommitIntent = new Intent(activity, MyThemeActivity.class);
                myCommitIntent.putExtra("currentItem", 1);
                startActivityForResult(myCommitIntent, 800);}
                break;
            case R.id.myThemeText:{
                Intent myThemeIntent = new Intent(activity, MyThemeActivity.class);
                myThemeIntent.putExtra("currentItem", 0);
                startActivityForResult(myThemeIntent, 800);}
                break;
            case R.id.myFollowText:
                startActivity(MyFollowActivity.class);
                break;
            case R.id.myCollectionText:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.getVipBtn:
                startActivity(GetVipActivity.class);
                break;
        }
    }


    private void getUserInfo() {

        // The "{{token}}" placeholder is replaced with the token from preferences, so after logout
        // the path becomes "user/".
        OKHttpManager.getInstence().get(activity, "user/{{token}}".replace("{{token}}", AppConfig.getSpfs(activity).getString("token", "")),
                new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String errorStr) {

                    }

                    @Override
                    public void onResponse(ResponseModel rm) {
                        // A non-200 code or a null parse leaves the header as it was.
                        if (rm.getCode() == 200) {
                            UserInfoModel userInfoModel = Utils.parseObject(rm.getData(), UserInfoModel.class);
                            if (userInfoModel != null) {
                                initCilrcleView(userInfoModel.getHead_img(), fontImage);
                                initViewBg(userInfoModel.getCenter_bg(), bgImage);
                                videoTitleText.setText(userInfoModel.getName());
                                // A vip_type of 0 shows the buy button and a red hint. Any other
                                // value hides the button, shows the expiry date in gray and sets
                                // IS_VIP to true.
                                if (userInfoModel.getVip_type() == 0) {
                                    getVipBtn.setVisibility(View.VISIBLE);
                                    vipHintText.setText("开通VIP看全库");
                                    vipHintText.setTextColor(Color.parseColor("#f20c0a"));
                                    AppConfig.IS_VIP = false;
                                } else {
                                    getVipBtn.setVisibility(View.GONE);
                                    vipHintText.setText("截止日期:" + userInfoModel.getExpire_vip_at());
                                    vipHintText.setTextColor(Color.parseColor("#999999"));
                                    AppConfig.IS_VIP = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int errorCode, String errorStr) {

                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserInfo();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> mImages = Matisse.obtainPathResult(data);
            if (mImages != null && mImages.size() > 0) {
                showLoading();
                initCilrcleView(mImages.get(0), fontImage);
                HashMap<String, String> paths = new HashMap<String, String>();
                // The file is sent under the "head" key.
                paths.put("head", mImages.get(0));
                Log.i("path", mImages.get(0));
                OKHttpManager.getInstence().uploadFile(activity, "user/updateHeadImg/{{token}}",
                        null, paths, new OKHttpConnectListener() {
                            @Override
                            public void onFailure(String errorStr) {
                                dismissLoading();
                            }

                            @Override
                            public void onResponse(ResponseModel rm) {
                                // On a non-200 code the server message is toasted, but the local
                                // preview set above stays in place.
                                if (rm.getCode() != 200) {
                                    toast(rm.getMsg());
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onNetFail() {
                                dismissLoading();
                            }

                            @Override
                            public void onServiceError(int errorCode, String errorStr) {
                                dismissLoading();
                            }
                        });

            }

        } else if (requestCode == REQUEST_CODE_CHOOSE_BG && resultCode == Activity.RESULT_OK) {
            // The list is final because the upload callback reads it to show the new background.
            final List<String> mImages = Matisse.obtainPathResult(data);
            if (mImages != null && mImages.size() > 0) {
                HashMap<String, String> paths = new HashMap<String, String>();
                // The background upload also sends its file under the "head" key.
                paths.put("head", mImages.get(0));
                Log.i("path", mImages.get(0));
                OKHttpManager.getInstence().uploadFileBg(activity, "user/updateAppBg/{{token}}",
                        null, paths, new OKHttpConnectListener() {
                            @Override
                            public void onFailure(String errorStr) {
                                dismissLoading();
                            }

                            @Override
                            public void onResponse(ResponseModel rm) {

                                Log.d("touxiang", "" + rm.getCode());
                                if (rm.getCode() != 200) {
                                    // Every non-200 code shows the same file-size toast, and only
                                    // a 200 swaps the background to the picked image.
                                    toast("文件不能超过5M");
                                }
                                if (rm.getCode() == 200) {
                                    initViewBg(mImages.get(0), bgImage);
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onNetFail() {
                                dismissLoading();
                            }

                            @Override
                            public void onServiceError(int errorCode, String errorStr) {
                                dismissLoading();
                            }
                        });
            }

        } else {
            // Every other result lands here, including cancelled picks and returns from request
            // 800, and it refreshes the user info.
            getUserInfo();
        }
    }


}
