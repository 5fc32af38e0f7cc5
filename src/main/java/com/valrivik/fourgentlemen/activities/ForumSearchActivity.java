/*
 * Searches forum posts by keyword, lists the matches and opens a post's detail screen on tap. A
 * search starts from the keyboard's search action or from the top-right button, in both cases only
 * when the text is not empty, and sends the text as one unpaged request. A successful reply
 * replaces forumNoteModels, and the item click indexes into that same list. A click therefore
 * resolves against the list that the most recent reply assigned.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.ForumListNewAdapter;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class ForumSearchActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topEditText)
    EditText topEditText;
    @BindView(R.id.searchEditLayout)
    LinearLayout searchEditLayout;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    /**
     * Null until the first search reply; reassigned on every code 200 reply, even when parsing
     * gives null.
     */
    List<ForumDetailModel> forumNoteModels;

    @Override
    protected int setRes() {
        return R.layout.activity_forum_search;
    }

    @Override
    protected void initView() {
        topEditText.setHint("输入关键字搜索");
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The catch absorbs a tap that comes before any search, while the list is still
                // null, and any position that falls outside the list.
                try {
                    Intent intent = new Intent(activity, ForumDetailActivity.class);
                    // List positions count header rows, so the header count is subtracted; with
                    // one header, position 1 maps to index 0.
                    intent.putExtra("id", forumNoteModels.get(position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount()).getId());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        // Pulling is switched off, so the empty refresh callbacks below are not reached by a pull
        // gesture.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            }
        });
        topEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the text is checked, so it closes even when
                    // the empty-keyword toast is shown.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (topEditText.getText().toString().isEmpty()) {
                        toast("请输入关键词");
                    } else {
                        search();
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        // Both bound buttons arrive here; the id decides between closing the screen and running
        // the same empty check as the keyboard path.
        switch (view.getId()) {
            case R.id.topLeftBtn:
                finish();
                break;
            case R.id.topRightBtn:
                if (topEditText.getText().toString().isEmpty()) {
                    toast("请输入关键词");
                } else {
                    search();
                }
                break;
        }
    }

    private void search() {
        HashMap<String, Object> params = new HashMap<>();
        // The query for forum/searchForums is isPage set to 0 plus the keyword under works.
        params.put("isPage", 0);
        params.put("works", topEditText.getText().toString());
        OKHttpManager.getInstence().get(activity, "forum/searchForums", params, new OKHttpConnectListener() {

            @Override
            public void onFailure(String message) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onNetFail() {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel response) {
                // Every outcome, whether success, error code or failure callback, ends with
                // onRefreshComplete so the list leaves any refreshing state.
                if (response.getCode() == 200) {
                    forumNoteModels = Utils.parseArray(response.getData(), ForumDetailModel.class);
                    // A null parse leaves the previous adapter on screen even though
                    // forumNoteModels is now null.
                    if (forumNoteModels != null) {
                        pullToRefreshListView.setAdapter(new ForumListNewAdapter(activity, forumNoteModels));
                    }
                    pullToRefreshListView.onRefreshComplete();
                } else {
                    toast(response.getMsg());
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        });
    }
}
