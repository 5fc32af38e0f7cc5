/*
 * Shows one forum post, chosen by the int "id" extra of the launching intent, with its comments in
 * a pull-to-refresh list whose header view holds the post itself. initView wires every control and
 * calls initForumDetail, which fetches the post, fills the header and, when the post parses,
 * chains into initForumCommit to rebuild the comment list. The like, collect and follow buttons
 * each send a toggle request and then reload the whole post, so their icons and labels come from
 * the server reply rather than from a local flip. The fields pid and bid are shared between the
 * comment adapter's reply callbacks, which set the reply target, and commin, which posts the text
 * and resets them.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.adapter.ForumDetailPictureListAdapter;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.valrivik.fourgentlemen.jkp.niceImage.NineGridShowLayout;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.KeyboardUtils;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one forum post and its comments; the two bottom layouts commitLayout1 (like, comment
 * and collect bar) and commitLayout2 (text input with publish button) are kept mutually exclusive
 * by every handler below.
 */
public class ForumDetailActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.shareBtn)
    TextView shareBtn;

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.commitEdit)
    TextEditTextView commitEdit;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    @BindView(R.id.commitLayout1)
    LinearLayout commitLayout1;
    @BindView(R.id.commitLayout2)
    RelativeLayout commitLayout2;
    @BindView(R.id.zanText)
    TextView zanText;
    @BindView(R.id.commitText)
    TextView commitText;
    @BindView(R.id.collectText)
    TextView collectText;

    /**
     * These header widgets are looked up by hand in initView because they live in the inflated
     * forum_detail_header layout, not in the activity layout that ButterKnife binds.
     */
    ImageView publisherImg;
    TextView publisherNameText;
    TextView publisherTimeText;
    TextView guanzhuBtn;
    TextView titleText;
    TextView typeText;
    TextView scanText;
    TextView contentText;
    TextView videpSortText;
    NineGridShowLayout multiply;
    ListView pullToRefreshListViewpic;

    /**
     * Id of the post being shown, read once in initView; a missing extra yields 0, which is still
     * sent as forumId to every request.
     */
    private int forumId;

    @Override
    protected int setRes() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void initView() {

        topTitleText.setText("论坛内容");
        finish(topLeftBtn);
        // The top-right button is hidden and sharing goes through shareBtn instead, so the
        // background set on the next line has no visible effect while it stays gone.
        topRightBtn.setVisibility(View.GONE);
        topRightBtn.setBackgroundResource(R.drawable.per_btn_list_share);

        // Must be read before initForumDetail runs further down, since that call sends forumId.
        forumId = getIntent().getIntExtra("id", 0);

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the title, content and id of a loaded post, so taps before the
                // first successful detail load do nothing.
                if (detailModel == null) {
                    return;
                }
                // The share dialog opens only on a 200 response, using the link returned in data.
                shareLink(detailModel.getId(), 3, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if (response.getCode() == 200){
                            showShare(detailModel.getTitle(), detailModel.getContent(), "http://www.forum-share.example/", response.getData(), shareListener);
                        } else {
                            toast(response.getMsg());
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
        });

        // Inflated with a null parent and then attached as a list header, so the post scrolls
        // together with the comments below it.
        View header = LayoutInflater.from(activity).inflate(R.layout.forum_detail_header, null);
        publisherImg = (ImageView) header.findViewById(R.id.publisherImg);
        publisherNameText = (TextView) header.findViewById(R.id.publisherNameText);
        publisherTimeText = (TextView) header.findViewById(R.id.publisherTimeText);
        guanzhuBtn = (TextView) header.findViewById(R.id.guanzhuBtn);
        titleText = (TextView) header.findViewById(R.id.titleText);
        typeText = (TextView) header.findViewById(R.id.typeText);
        scanText = (TextView) header.findViewById(R.id.scanText);
        contentText = (TextView) header.findViewById(R.id.contentText);
        multiply = (NineGridShowLayout) header.findViewById(R.id.multiply);
        videpSortText = (TextView) header.findViewById(R.id.videpSortText);

        pullToRefreshListViewpic = (ListView) header.findViewById(R.id.pullToRefreshListViewpic);


        // Tapping the avatar, name or time all open the publisher's page through the same
        // listener.
        publisherImg.setOnClickListener(onClickView);
        publisherNameText.setOnClickListener(onClickView);
        publisherTimeText.setOnClickListener(onClickView);

        pullToRefreshListView.getRefreshableView().addHeaderView(header);


        // Tapping anywhere on the post closes the input layout and keyboard and brings back the
        // action bar.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });

        // Starts a comment on the post itself: clearing the text and zeroing pid and bid drops any
        // reply target left by an earlier reply tap.
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout1.setVisibility(View.GONE);
                commitLayout2.setVisibility(View.VISIBLE);
                commitEdit.requestFocus();
                commitEdit.setText("");
                commitEdit.setSelection(commitEdit.getText().length());
                KeyboardUtils.showKeyboard(commitEdit);
                pid = 0;
                bid = 0;
            }
        });

        // The layouts are switched back and the keyboard hidden before commin reads commitEdit,
        // which is fine because only the visibility changes, not the text.
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout1.setVisibility(View.VISIBLE);
                commitLayout2.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(commitEdit);
                commin();
            }
        });

        commitLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });

        // Covers the case where the keyboard is dismissed by a key press while the field has
        // focus, so the input layout does not stay open on its own.
        commitEdit.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
            }
        });

        // Switch between the comment bar and the input layout as the soft keyboard shows or hides
        commitEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // Height of the whole window root; r.bottom is the lowest visible pixel, so their
                // difference is the space covered by the keyboard or system bars.
                int screenHei = activity.getWindow().getDecorView().getRootView().getHeight();

                Log.e("TAG", r.bottom + "#" + screenHei);

                int heightDifference = screenHei - r.bottom;

                boolean isKeyboardShowing = false;
                // A third of the screen is the threshold: with a 1920 px root and r.bottom of
                // 1100, the difference 820 exceeds 640 and counts as keyboard shown, while a
                // difference of 126 from a navigation bar alone stays below it.
                if (heightDifference > screenHei / 3) {
                    isKeyboardShowing = true;
                } else {
                    isKeyboardShowing = false;
                }
                if (isKeyboardShowing) {
                    // Keeps the caret at the end of any text already typed when the input layout
                    // reappears.
                    commitEdit.requestFocus();
                    commitEdit.setSelection(commitEdit.getText().length());
                    commitLayout2.setVisibility(View.VISIBLE);
                    commitLayout1.setVisibility(View.GONE);
                } else {
                    commitLayout2.setVisibility(View.GONE);
                    commitLayout1.setVisibility(View.VISIBLE);
                }
            }
        });


        // First load of the post; later reloads come from the toggle handlers, a successful
        // comment post's comment refresh and onActivityResult.
        initForumDetail();

        collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.goLogin returns true the user is not logged in and is sent away, so
                // no request is made.
                if (Utils.goLogin(activity)) {
                    return;
                }
                if(detailModel == null){
                    return;
                }
                showLoading();
                // isAdd is 1 to add and 0 to remove: a post with has_collect_flag 1 sends 0, any
                // other flag sends 1.
                int isAdd = 1;
                if (detailModel.getHas_collect_flag() == 1) {
                    isAdd = 0;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("forumId", detailModel.getId());
                params.put("isAdd", isAdd);
                OKHttpManager.getInstence().get(activity, "forum/setForumCollect/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        dismissLoading();
                        // The collect icon is not changed here; initForumDetail reloads the post
                        // and collectBmp then draws the icon from the server's flag.
                        initForumDetail();
                    }

                    @Override
                    public void onNetFail() {
                        dismissLoading();
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                        dismissLoading();
                    }
                });
            }
        });

        zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.goLogin(activity)) {
                    return;
                }
                if(detailModel == null){
                    return;
                }
                // Same add or remove rule as collecting, driven by has_laud_flag.
                int isAdd = 1;
                if (detailModel.getHas_laud_flag() == 1) {
                    isAdd = 0;
                }
                showLoading();
                HashMap<String, Object> params = new HashMap<>();
                params.put("forumId", detailModel.getId());
                params.put("isAdd", isAdd);
                OKHttpManager.getInstence().get(activity, "forum/setForumLaud/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // The loading overlay shown above is left up here and is dismissed by
                        // initForumDetail's own callback once the reloaded post arrives.
                        initForumDetail();

                    }

                    @Override
                    public void onNetFail() {
                        dismissLoading();
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                        dismissLoading();
                    }
                });

            }
        });

        guanzhuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.goLogin(activity)) {
                    return;
                }
                if(detailModel == null){
                    return;
                }
                // Following and unfollowing use different endpoints and HTTP methods: create with
                // GET when not following, del with DELETE when has_follow_flag is 1.
                String url = "follow/create/{{token}}";
                showLoading();
                if (detailModel.getHas_follow_flag() == 1) {
                    url = "follow/del/{{token}}";
                    HashMap<String, Object> params = new HashMap<>();
                    // The publisher comes as a nested user object parsed from the post; if it
                    // cannot be parsed, fuid is sent as 0.
                    UserInfoModel userModel = Utils.parseObject(detailModel.getUser(), UserInfoModel.class);
                    int userId = 0;
                    if (userModel != null) {
                        userId = userModel.getId();
                    }
                    params.put("fuid", userId);
                    OKHttpManager.getInstence().delete(activity, url, params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            // Reloading the post updates the follow button label from
                            // has_follow_flag.
                            initForumDetail();

                        }

                        @Override
                        public void onNetFail() {
                            dismissLoading();
                        }

                        @Override
                        public void onServiceError(int code, String response) {
                            dismissLoading();
                        }
                    });
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    UserInfoModel userModel = Utils.parseObject(detailModel.getUser(), UserInfoModel.class);
                    int userId = 0;
                    if (userModel != null) {
                        userId = userModel.getId();
                    }
                    params.put("fuid", userId);
                    OKHttpManager.getInstence().get(activity, url, params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            initForumDetail();

                        }

                        @Override
                        public void onNetFail() {
                            dismissLoading();
                        }

                        @Override
                        public void onServiceError(int code, String response) {
                            dismissLoading();
                        }
                    });
                }

            }
        });
    }

    /**
     * Opens the publisher's page using userId filled in by initForumDetail, so before the first
     * load it passes 0; request code 100 brings control back through onActivityResult.
     */
    View.OnClickListener onClickView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, OtherThemeActivity.class);
            intent.putExtra("id", userId);
            intent.putExtra("detailModel", detailModel);
            activity.startActivityForResult(intent, 100);
        }
    };

    /**
     * Page number sent to the comments request together with perPage 10.
     */
    private int page = 1;

    /**
     * Sends the typed comment; with pid and bid both 0 it comments on the post, with only pid set
     * it replies to that comment, and with both set it replies to a sub-comment of pid.
     */
    private void commin() {
        if (Utils.goLogin(activity)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("forumId", forumId);
        params.put("bid", bid);
        // Empty text is sent as is; the server's reply decides whether it is accepted.
        params.put("content", commitEdit.getText().toString());
        OKHttpManager.getInstence().post(activity, "forum/addComment/{{token}}", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                // Only a 200 reply clears the reply target and text and reloads comments, so on
                // any other code the typed text and reply target stay for another attempt.
                if (response.getCode() == 200) {
                    pid = 0;
                    bid = 0;
                    commitEdit.setText("");
                    commitEdit.setHint("请输入评论内容");
                    initForumCommit();
                } else {
                    toast(response.getMsg());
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

    /**
     * Id of the comment being replied to, or 0 for a comment on the post itself.
     */
    private int pid = 0;
    /**
     * Id of the sub-comment being replied to, or 0; only set together with a non-zero pid.
     */
    private int bid = 0;
    /**
     * Null until the first detail load parses; every handler that reads it checks for null first,
     * and it is replaced on each reload.
     */
    ForumDetailModel detailModel = null;
    private int userId = 0;

    /**
     * Fetches the post, passing the token as a query parameter, and on a 200 reply fills the
     * header and then loads comments; all failure paths only hide the loading overlay.
     */
    private void initForumDetail() {
        HashMap<String, Object> params = new HashMap<>();
        Log.i(TAG, "initForumDetail: " + forumId);
        params.put("forumId", forumId);
        params.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "forum/detail", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                dismissLoading();
            }

            @Override
            public void onResponse(ResponseModel response) {
                dismissLoading();
                if (response.getCode() == 200) {
                    // If the data cannot be parsed the header keeps its old content and comments
                    // are not reloaded.
                    detailModel = Utils.parseObject(response.getData(), ForumDetailModel.class);
                    if (detailModel != null) {
                        UserInfoModel userModel = Utils.parseObject(detailModel.getUser(), UserInfoModel.class);
                        // Without a parsable user, userId keeps its previous value and the
                        // publisher row is left unchanged.
                        if (userModel != null) {
                            userId = userModel.getId();
                            initCilrcleView(userModel.getHead_img(), publisherImg);
                            publisherNameText.setText(userModel.getName());
                            publisherTimeText.setText(detailModel.getCreate_at());
                        }

                        if (detailModel.getHas_follow_flag() == 1) {
                            guanzhuBtn.setText("已关注");
                        } else {
                            guanzhuBtn.setText("+关注");
                        }

                        // The collect icon, like and follow states are redrawn from the reply on
                        // every load, which is how the toggle handlers show their result.
                        collectBmp(detailModel.getHas_collect_flag());
                        titleText.setText(detailModel.getTitle());
                        try {
                            // The type field is itself a JSON string; its "title" is shown, and a
                            // parse error leaves the previous type text in place.
                            JSONObject typeOb = new JSONObject(detailModel.getType());
                            typeText.setText(typeOb.optString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        scanText.setText("浏览" + detailModel.getBrowse_num() + "次");
                        contentText.setText(detailModel.getContent());

                        zanText.setText(String.valueOf(detailModel.getLaud_count()));
                        if (detailModel.getHas_laud_flag() == 1) {
                            // Unlike collectBmp, which sets bounds by hand before
                            // setCompoundDrawables, this call sizes the drawable from its
                            // intrinsic bounds.
                            zanText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.luntan_btn_praise), null, null);

                        } else {
                            zanText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.luntan_btn_bottompraise), null, null);

                        }

                        List<String> mImagesList = new ArrayList<>();


                        // A post without images gives an empty list, so the picture list shows
                        // nothing.
                        if (detailModel.getImg() != null) {
                            for (int i = 0; i < detailModel.getImg().length; i++) {
                                mImagesList.add(detailModel.getImg()[i]);
                            }
                        }

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ForumDetailActivity.this);
                        ForumDetailPictureListAdapter pictureListAdapter = new ForumDetailPictureListAdapter(activity, mImagesList);
                        pullToRefreshListViewpic.setAdapter(pictureListAdapter);
                        // The tapped row's position doubles as the start index in the image pager,
                        // which gets its own copy of the URL list.
                        pullToRefreshListViewpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ArrayList<String> imgsList = new ArrayList<>();
                                imgsList.addAll(mImagesList);
                                Intent it = new Intent(activity, ImagePagerActivity.class);
                                it.putStringArrayListExtra("image_urls", imgsList);
                                it.putExtra("image_index", position);
                                activity.startActivity(it);
                            }
                        });


                        // Loading comments only after the post is parsed lets the new comment
                        // adapter receive a non-null detailModel.
                        initForumCommit();
                    }
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onNetFail() {
                dismissLoading();
            }

            @Override
            public void onServiceError(int code, String response) {
                dismissLoading();
            }
        });
    }


    /**
     * Chooses the collect icon from the flag: 1 shows the selected icon, any other value the plain
     * one, each sized to its minimum width and height.
     */
    private void collectBmp(int collectFlag) {
        if (collectFlag == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.collect_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectText.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.luntan_btn_bottomcollect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectText.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Fetches comments for forumId and replaces the list adapter each time; every callback ends
     * the pull-to-refresh animation so the spinner does not stay running.
     */
    private void initForumCommit() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        params.put("token", AppConfig.TOKEN);
        params.put("isPage", 0);
        params.put("page", page);
        params.put("perPage", 10);
        OKHttpManager.getInstence().get(activity, "forum/comments", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String response) {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(ResponseModel response) {
                pullToRefreshListView.onRefreshComplete();
                List<ContentModel> list = Utils.parseArray(response.getData(), ContentModel.class);
                // A null parse result is counted as 0 comments in the header total.
                videpSortText.setText("共" + (list != null ? list.size() : 0) + "条");
                CommitAdapter adapter = new CommitAdapter(activity, list, 1, new CommitAdapter.CallbackListener() {
                    @Override
                    public void callback(ContentModel contentModel, UserInfoModel model) {
                        commitLayout1.setVisibility(View.GONE);
                        commitLayout2.setVisibility(View.VISIBLE);
                        commitEdit.setHint("回复" + model.getName() + ":");
                        KeyboardUtils.showKeyboard(commitEdit);
                        pid = contentModel.getId();
                        bid = 0;

                    }

                    @Override
                    public void callback(ContentModel contentModel, SubCommentModel subCommentModel, UserInfoModel model) {

                        commitLayout1.setVisibility(View.GONE);
                        commitLayout2.setVisibility(View.VISIBLE);
                        commitEdit.setHint("回复" + model.getName() + ":");
                        KeyboardUtils.showKeyboard(commitEdit);
                        pid = contentModel.getId();
                        bid = subCommentModel.getId();
                    }

                    @Override
                    public void refresh() {
                        initForumCommit();
                    }
                });

                pullToRefreshListView.setAdapter(adapter);
                // The post is handed over after the adapter is attached; it is the model from the
                // detail load that started this request.
                adapter.setDetailModel(detailModel);
            }

            @Override
            public void onNetFail() {
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onServiceError(int code, String response) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields to the activity layout once the base class has
        // run its onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initForumDetail();
    }
}
