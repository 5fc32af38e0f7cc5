/*
 * Shows one forum module as a row of tabs, one per post type, each backed by its own list
 * fragment. The module id comes from the launching intent's "id" extra, defaulting to 1, and goes
 * to the type request, to every fragment and to the publish screen. Each onResume asks the server
 * for the module's types and rebuilds the titles, the fragments and the pager adapter from
 * scratch, with an extra leading tab for all posts. The top-right text opens the publish screen.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.fragments.ForumListFragment;
import com.valrivik.fourgentlemen.models.ForumModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumListActivity extends BaseActivity {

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
     * Tab titles, matched by index to mFagments; both are refilled together on every successful
     * load.
     */
    private String[] mTitles;
    private List<Fragment> mFagments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setRes() {
        return R.layout.activity_forum_list;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);
        topTitleText.setText(getIntent().getStringExtra("title"));
        topRightText.setText("发贴");
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(Color.BLACK);
        // The publish screen is started only when Utils.goLogin returns false for this activity;
        // otherwise this click starts nothing here.
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.goLogin(activity)) {
                    Intent intent = new Intent(activity, PublishForumActivity.class);
                    // Sends the module id under the key moduleId, with the same default of 1 that
                    // the type request uses.
                    intent.putExtra("moduleId", getIntent().getIntExtra("id",1));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the tabs are fetched and rebuilt each
        // time the screen comes back to the foreground.
        forumTypes();
    }

    private void forumTypes() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleId", getIntent().getIntExtra("id", 1));
        OKHttpManager.getInstence().get(activity, "forum/types", params, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                // Only code 200 builds tabs; any other code shows the server message and leaves
                // the current tabs as they are.
                if (response.getCode() == 200) {
                    List<ForumModel> models = Utils.parseArray(response.getData(), ForumModel.class);
                    // A local entry with id -1 that heads the list; for example, three types from
                    // the server give four tabs, the first titled 全部 with id -1 and the rest in
                    // server order.
                    ForumModel allModel = new ForumModel();
                    allModel.setId(-1);
                    allModel.setTitle("全部");
                    // data that does not parse gives no list to lead, and no tabs below
                    if (models != null) {
                        models.add(0, allModel);
                    }
                    if (models != null && models.size() > 0) {
                        mTitles = new String[models.size()];
                        // Emptied first because each resume adds a new set of fragments; without
                        // it the list would keep the fragments of earlier loads.
                        mFagments.clear();
                        for (int i = 0; i < models.size(); i++) {
                            ForumModel model = models.get(i);
                            mTitles[i] = model.getTitle();
                            ForumListFragment fragment = ForumListFragment.getInstance(model.getId());
                            // The type id is given both through getInstance and setId, and the
                            // module id is set before the fragment reaches the adapter.
                            fragment.setId(model.getId());
                            fragment.setModuleId(getIntent().getIntExtra("id", 1));
                            mFagments.add(fragment);
                        }
                        // A new adapter is built on each load, so the pager shows only the
                        // fragments made in this pass.
                        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
                                getSupportFragmentManager(), mFagments);
                        viewPager.setAdapter(adapter);
                        // Titles and pages line up by index because the same loop filled both.
                        tablayout.setViewPager(viewPager, mTitles);
                    }
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String error) {

            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        // Passes this screen's top layout to the margin handling inherited from BaseActivity.
        initTopBarMargin(topLayout);
    }

}
