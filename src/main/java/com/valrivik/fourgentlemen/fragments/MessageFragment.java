package com.valrivik.fourgentlemen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.MyCommitActivity;
import com.valrivik.fourgentlemen.activities.MyDynamicActivity;
import com.valrivik.fourgentlemen.activities.MyPrivateActivity;
import com.valrivik.fourgentlemen.activities.SysMsgActivity;
import com.valrivik.fourgentlemen.models.MessageCountModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.commitLayout)
    LinearLayout commitLayout;
    @BindView(R.id.dynamicLayout)
    LinearLayout dynamicLayout;
    @BindView(R.id.privateMsgLayout)
    LinearLayout privateMsgLayout;
    @BindView(R.id.sysMsgLayout)
    LinearLayout sysMsgLayout;
    Unbinder unbinder;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.commitNumText)
    TextView commitNumText;
    @BindView(R.id.dongtaiNumText)
    TextView dongtaiNumText;
    @BindView(R.id.sixinNumText)
    TextView sixinNumText;
    @BindView(R.id.sysNumText)
    TextView sysNumText;
    MessageCountModel model;

    @Override
    public void initViews() {
        initTopBarMargin(topLayout);
        topLeftBtn.setVisibility(View.GONE);
        topTitleText.setText("消息");
        getMessageCount();
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageCount();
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

    @OnClick({R.id.commitLayout, R.id.dynamicLayout, R.id.privateMsgLayout, R.id.sysMsgLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitLayout:
                if(!Utils.goLogin(activity)) {
                    startActivity(MyCommitActivity.class);
                }
                break;
            case R.id.dynamicLayout:
                if(!Utils.goLogin(activity)) {
                    startActivity(MyDynamicActivity.class);
                }
                break;
            case R.id.privateMsgLayout:
                if(!Utils.goLogin(activity)) {
                    startActivity(MyPrivateActivity.class);
                }
                break;
            case R.id.sysMsgLayout:
                if(!Utils.goLogin(activity)) {
                    startActivity(SysMsgActivity.class);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMessageCount();
        }
    }

    private void getMessageCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "notice/noticeNotRead", params,
                new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // the view is gone (the screen was left): nothing to show
                        if (sysNumText == null) return;
                        if (response.getCode() == 200) {
                            model = Utils.parseObject(response.getData(), MessageCountModel.class);
                            sysNumText.setText(String.valueOf(model.getSys()));
                            commitNumText.setText(String.valueOf(model.getComments()));
                            sixinNumText.setText(String.valueOf(model.getChat()));
                            dongtaiNumText.setText(String.valueOf(model.getDynamic()));



                            if (model.getSys() == 0) {
                                sysNumText.setVisibility(View.GONE);
                            } else {
                                sysNumText.setVisibility(View.VISIBLE);
                            }
                            if (model.getDynamic() == 0) {
                                dongtaiNumText.setVisibility(View.GONE);
                            } else {
                                dongtaiNumText.setVisibility(View.VISIBLE);
                            }
                            if (model.getComments() == 0) {
                                commitNumText.setVisibility(View.GONE);
                            } else {
                                commitNumText.setVisibility(View.VISIBLE);
                            }
                            if (model.getChat() == 0) {
                                sixinNumText.setVisibility(View.GONE);
                            } else {
                                sixinNumText.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int code, String response) {

                    }
                });
    }
}
