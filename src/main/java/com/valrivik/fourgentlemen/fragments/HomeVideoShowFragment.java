/*
 * Shows the video section as swipeable tabs. initViews sets up the top bar, including a publish
 * action that first checks login, and then calls typeList. typeList requests the video categories
 * and, on a successful reply, builds one VideoShowFragment per category behind a leading "全部"
 * (all) tab. The titles array and the fragment list are filled in step, so each tab position
 * matches its page.
 */
package com.valrivik.fourgentlemen.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.PublishVideoShowActivity;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.models.ForumModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoShowFragment extends BaseFragment {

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

    /**
     * Pages for the view pager; entry i pairs with mTitles[i].
     */
    private List<Fragment> mFagments = new ArrayList<>();
    /**
     * Stays null until the first successful category load.
     */
    private String[] mTitles = null;

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned rather than added to container
        // here.
        return inflater.inflate(R.layout.activity_video_show, container, false);
    }

    @Override
    public void initViews() {
        initTopBarMargin(topLayout);
        topLeftBtn.setVisibility(View.GONE);
        topTitleText.setText("视频");
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(Color.BLACK);
        topRightText.setText("发布");
        Drawable pub = getResources().getDrawable(R.drawable.zyx_btn_pub);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first. Without this the icon has empty bounds and does not show.
        pub.setBounds(0, 0, pub.getMinimumWidth(), pub.getMinimumHeight());
        topRightText.setCompoundDrawables(pub, null, null, null);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Utils.goLogin returns true the click stops here and the publish screen is
                // not opened.
                if (Utils.goLogin(activity)) {
                    return;
                }
                startActivity(PublishVideoShowActivity.class);
            }
        });

        typeList();


    }

    private void typeList() {

        // All three failure callbacks are empty, so a failed request or a non-200 code leaves the
        // tabs unchanged. No adapter is set until a load succeeds.
        OKHttpManager.getInstence().get(activity, "video/typeList", new OKHttpConnectListener() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    List<ForumModel> models = Utils.parseArray(response.getData(), ForumModel.class);
                    if (models != null) {
                        mTitles = null;
                        mFagments.clear();
                        // One extra slot for the all tab at index 0. For example, 3 categories
                        // give 4 titles and 4 fragments, with category i at position i + 1.
                        mTitles = new String[models.size() + 1];
                        mTitles[0] = "全部";
                        VideoShowFragment f = VideoShowFragment.getInstance("全部");
                        // The all tab gets id -1, while each category tab gets its model's id.
                        f.setId(-1);
                        mFagments.add(f);
                        for (int i = 0; i < models.size(); i++) {
                            mTitles[i + 1] = models.get(i).getTitle();
                            VideoShowFragment fragment = VideoShowFragment.getInstance(models.get(i).getTitle());
                            fragment.setId(models.get(i).getId());
                            mFagments.add(fragment);
                        }

                        // A new adapter is built on each load, over the child fragment manager
                        // because the pages are nested inside this fragment.
                        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), mFagments);
                        viewPager.setAdapter(adapter);
                        // The titles array must match mFagments in length and order, which the
                        // loop above keeps.
                        tablayout.setViewPager(viewPager, mTitles);
                    }
                }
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
