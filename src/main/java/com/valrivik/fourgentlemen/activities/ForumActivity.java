/*
 * Shows the forum screen: a header with a search entry and two panels of module shortcuts above a
 * pull-to-refresh list of hot posts. initView inflates the header, wires its taps, and starts two
 * independent GET requests whose replies may come back in either order. "forum/modules" fills the
 * module list that supplies the title for a shortcut tap, and "forum/hot" fills the list and its
 * adapter. Row taps, pulls and shortcut taps all read the two lists as they stand at that moment,
 * so a tap made before a reply arrives sees null or stale data.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.ForumListAdapter;
import com.valrivik.fourgentlemen.models.ForumModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ForumActivity extends BaseActivity {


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
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.publishForum)
    Button publishForum;

    /**
     * Holds the posts behind the current adapter, and row taps index into it. It stays null until
     * the first successful hot-list reply.
     */
    List<ForumDetailModel> forumNoteModels;

    /**
     * Holds modules from "forum/modules", used only to find a title when a shortcut is tapped. It
     * stays null if that request never succeeds.
     */
    private List<ForumModel> models;
    @BindView(R.id.topRightText)
    TextView topRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setRes() {
        return R.layout.activity_forum;
    }

    @Override
    protected void initView() {
        // The header is inflated without a parent so it can be added to the list. It carries the
        // search field, both shortcut panels and the toggles between them.
        View header = LayoutInflater.from(activity).inflate(R.layout.forum_list_header, null);
        TextView searchEdit = (TextView) header.findViewById(R.id.searchEdit);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForumSearchActivity.class);
            }
        });
        // The header is added before hotForum's callback sets any adapter, since older platform
        // ListViews accept header views only before setAdapter.
        pullToRefreshListView.getRefreshableView().addHeaderView(header);
        topTitleText.setText("论坛");
        finish(topLeftBtn);
        final LinearLayout forumLayout1 = (LinearLayout) header.findViewById(R.id.forumLayout1);
        final LinearLayout forumLayout2 = (LinearLayout) header.findViewById(R.id.forumLayout2);
        TextView moreForumText = (TextView) header.findViewById(R.id.moreForumText);
        TextView upForumText = (TextView) header.findViewById(R.id.upForumText);
        // The "more" text swaps the short panel (seven shortcuts) for the long one (eighteen), and
        // upForumText below swaps them back.
        moreForumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forumLayout1.setVisibility(View.GONE);
                forumLayout2.setVisibility(View.VISIBLE);
            }
        });
        // The modules request runs alongside hotForum's. A shortcut tapped before it answers opens
        // with an empty title.
        modules();
        initForum(header);
        upForumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forumLayout1.setVisibility(View.VISIBLE);
                forumLayout2.setVisibility(View.GONE);
            }
        });
        hotForum();
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on the header gives index -1, and a tap before any list loads finds null.
                // The catch drops both, so such a tap does nothing. With one header, position 1
                // maps to index 0.
                try {
                    Intent intent = new Intent(activity, ForumDetailActivity.class);
                    // list positions include the header views
                    intent.putExtra("id", forumNoteModels.get(i - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // Only pull-down is enabled, so onPullUpToRefresh below is never reached.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down repeats the hot-list request. Each of its callbacks ends the refresh
                // indicator.
                hotForum();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        publishForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen opens only when Utils.goLogin returns false. The top-right
                // text below applies the same check.
                if(!Utils.goLogin(activity)){
                    startActivity(PublishForumActivity.class);
                }

            }
        });
        topRightText.setText("发贴");
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(Color.BLACK);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.goLogin(activity)){
                    startActivity(PublishForumActivity.class);
                }
            }
        });
    }

    /**
     * Wires 25 header shortcuts: seven in the short panel with ids 1–7 and eighteen in the long
     * panel with ids 1–18. Entries with the same id in both panels open the same module.
     */
    private void initForum(View header) {
        TextView forumText1 = (TextView) header.findViewById(R.id.forumText1);
        TextView forumText2 = (TextView) header.findViewById(R.id.forumText2);
        TextView forumText3 = (TextView) header.findViewById(R.id.forumText3);
        TextView forumText4 = (TextView) header.findViewById(R.id.forumText4);
        TextView forumText5 = (TextView) header.findViewById(R.id.forumText5);
        TextView forumText6 = (TextView) header.findViewById(R.id.forumText6);
        TextView forumText7 = (TextView) header.findViewById(R.id.forumText7);
        TextView forum1Text1 = (TextView) header.findViewById(R.id.forum1Text1);
        TextView forum1Text2 = (TextView) header.findViewById(R.id.forum1Text2);
        TextView forum1Text3 = (TextView) header.findViewById(R.id.forum1Text3);
        TextView forum1Text4 = (TextView) header.findViewById(R.id.forum1Text4);
        TextView forum1Text5 = (TextView) header.findViewById(R.id.forum1Text5);
        TextView forum1Text6 = (TextView) header.findViewById(R.id.forum1Text6);
        TextView forum1Text7 = (TextView) header.findViewById(R.id.forum1Text7);
        TextView forum1Text8 = (TextView) header.findViewById(R.id.forum1Text8);
        TextView forum1Text9 = (TextView) header.findViewById(R.id.forum1Text9);
        TextView forum1Text10 = (TextView) header.findViewById(R.id.forum1Text10);
        TextView forum1Text11 = (TextView) header.findViewById(R.id.forum1Text11);
        TextView forum1Text12 = (TextView) header.findViewById(R.id.forum1Text12);
        TextView forum1Text13 = (TextView) header.findViewById(R.id.forum1Text13);
        TextView forum1Text14 = (TextView) header.findViewById(R.id.forum1Text14);
        TextView forum1Text15 = (TextView) header.findViewById(R.id.forum1Text15);
        TextView forum1Text16 = (TextView) header.findViewById(R.id.forum1Text16);
        TextView forum1Text17 = (TextView) header.findViewById(R.id.forum1Text17);
        TextView forum1Text18 = (TextView) header.findViewById(R.id.forum1Text18);
        // This is the private startActivity(View, int) overload below: it only attaches a click
        // listener and does not open anything yet.
        startActivity(forumText1, 1);
        startActivity(forumText2, 2);
        startActivity(forumText3, 3);
        startActivity(forumText4, 4);
        startActivity(forumText5, 5);
        startActivity(forumText6, 6);
        startActivity(forumText7, 7);
        startActivity(forum1Text1, 1);
        startActivity(forum1Text2, 2);
        startActivity(forum1Text3, 3);
        startActivity(forum1Text4, 4);
        startActivity(forum1Text5, 5);
        startActivity(forum1Text6, 6);
        startActivity(forum1Text7, 7);
        startActivity(forum1Text8, 8);
        startActivity(forum1Text9, 9);
        startActivity(forum1Text10, 10);
        startActivity(forum1Text11, 11);
        startActivity(forum1Text12, 12);
        startActivity(forum1Text13, 13);
        startActivity(forum1Text14, 14);
        startActivity(forum1Text15, 15);
        startActivity(forum1Text16, 16);
        startActivity(forum1Text17, 17);
        startActivity(forum1Text18, 18);
    }

    private void modules() {
        // A 200 reply stores the parsed modules, and any other code shows the server message.
        // Failures are ignored, which leaves models unchanged.
        OKHttpManager.getInstence().get(activity, "forum/modules", new OKHttpConnectListener() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(ResponseModel model) {
                // 200 here is the code field inside the parsed ResponseModel, which the listener
                // receives after a reply arrives.
                if (model.getCode() == 200) {
                    models = Utils.parseArray(model.getData(), ForumModel.class);
                } else {
                    toast(model.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }

    private void hotForum() {
        // Every path through this listener calls onRefreshComplete, so the pull indicator stops
        // whether the reply succeeds, fails or never reaches the server.
        OKHttpManager.getInstence().get(activity, "forum/hot", new OKHttpConnectListener() {
            @Override
            public void onFailure(String error) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel model) {
                if (model.getCode() == 200) {
                    // A list that parses replaces the one shown, and the one its taps read; one that
                    // does not leaves both in place. Each success builds a new adapter, so the list
                    // is redrawn from the top.
                    List<ForumDetailModel> parsed = Utils.parseArray(model.getData(), ForumDetailModel.class);
                    if (parsed != null) {
                        forumNoteModels = parsed;
                        pullToRefreshListView.setAdapter(new ForumListAdapter(activity, forumNoteModels));
                    }
                    pullToRefreshListView.onRefreshComplete();
                } else {
                    // A non-200 reply keeps the current list and adapter and only shows the
                    // message.
                    toast(model.getMsg());
                    pullToRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onNetFail() {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String msg) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * The title is looked up at tap time rather than at wiring time, so modules that arrive after
     * initView still supply it.
     */
    private void startActivity(View v, final int id) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "";
                if (models != null) {
                    // The loop does not stop at the first match, so with duplicate ids the last
                    // title wins. If no module matches or models is null, the title stays "". For
                    // example, ids 1–7 loaded and a tap on shortcut 12 sends id 12 with an empty
                    // title.
                    for (ForumModel forumModel : models) {
                         if(forumModel.getId()==id){
                             title = forumModel.getTitle();
                         }
                    }
                }
                Intent intent = new Intent(activity, ForumListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }
}
