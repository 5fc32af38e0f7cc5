/*
 * Shows a tab strip above a ViewPager of VideoShowFragment pages, one for all videos plus one for
 * each video type the server returns. initView sets up the title bar and a publish button, then
 * calls typeList. When typeList gets a 200 response, it builds the fragments and titles in step
 * and binds them to the pager and the tab layout. The publish button opens
 * PublishVideoShowActivity only when Utils.goLogin returns false.
 */
package com.valrivik.fourgentlemen.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.fragments.VideoShowFragment;
import com.valrivik.fourgentlemen.models.ForumModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoShowActivity extends BaseActivity {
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
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.topRightText)
    TextView topRightText;

    private List<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = null;

    @Override
    protected int setRes() {
        return R.layout.activity_video_show;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);
        topTitleText.setText("视频秀");

        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(Color.BLACK);
        topRightText.setText("发布");
        Drawable drawable = getResources().getDrawable(R.drawable.zyx_btn_pub);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set first
        // or the icon takes no space.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        topRightText.setCompoundDrawables(drawable, null, null, null);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen opens only when Utils.goLogin(activity) returns false.
                if (!Utils.goLogin(activity))
                    startActivity(PublishVideoShowActivity.class);
            }
        });

        typeList();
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

    private void typeList() {
        OKHttpManager.getInstence().get(activity, "video/typeList", new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                // If the response is not 200 or does not parse, no tabs are built and the pager
                // stays empty.
                if (response.getCode() == 200) {
                    List<ForumModel> models = Utils.parseArray(response.getData(), ForumModel.class);
                    if (models != null) {
                        // One slot more than the number of types, because index 0 holds the "all"
                        // tab. With 3 types the array has 4 titles, and fragments 0 to 3 line up
                        // with them.
                        mTitles = new String[models.size() + 1];
                        mTitles[0] = "全部";
                        VideoShowFragment fragment = VideoShowFragment.getInstance("全部");
                        // The "all" tab gets id -1; each type tab below gets that type's own id
                        // from the server.
                        fragment.setId(-1);
                        mFagments.add(fragment);
                        for (int i = 0; i < models.size(); i++) {
                            mTitles[i + 1] = models.get(i).getTitle();
                            VideoShowFragment typeFragment = VideoShowFragment.getInstance(models.get(i).getTitle());
                            typeFragment.setId(models.get(i).getId());
                            mFagments.add(typeFragment);
                        }
                        // The pager gets its adapter before the tab layout is bound to it, so the
                        // tab layout can read the pages. mTitles and mFagments hold one entry per
                        // page, index for index.
                        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFagments);
                        viewPager.setAdapter(adapter);
                        tablayout.setViewPager(viewPager, mTitles);
                    }
                }

            }

            // None of the error callbacks does anything, so a failed request leaves the screen
            // with no tabs.
            @Override
            public void onFailure(String msg) {

            }


            @Override
            public void onServiceError(int code, String msg) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }
}
