/*
 * Plays a list of videos as full-screen pages that snap one at a time in a vertical RecyclerView.
 * initView reads the "id" and "position" extras and sends one of four list requests chosen by id.
 * Each response fills urlList, sets a new ListVideoAdapter that shares superPlayerViewList, and
 * scrolls to position. The scroll listener records the page where a drag starts; when scrolling
 * stops it pauses every player in superPlayerViewList, then resumes or replays the page it snapped
 * to. The activity's onResume, onPause and onDestroy look up the current page the same way and
 * resume, pause or release its player.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.ListVideoAdapter;
import com.valrivik.fourgentlemen.adapter.VideoViewHolder;
import com.valrivik.fourgentlemen.models.CommitListModel;
import com.valrivik.fourgentlemen.models.MyCollectionModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.VideoShowModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;
    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;


    /**
     * From the "id" extra: -2 selects a user's own videos, -3 the collection list and -4 the
     * comment list; any other value is sent as typeId to the general list.
     */
    private int typeId = 0;
    /**
     * Index to scroll to once a list arrives. The collection and comment branches overwrite it
     * with the index of the video whose id matches the "videoId" extra.
     */
    private int position = 0;
    /**
     * Handed to every ListVideoAdapter built here; when scrolling stops, every non-null entry is
     * paused before the current page resumes.
     */
    private List<SuperPlayerView> superPlayerViewList = new ArrayList<>();
    /**
     * Finds the page that is currently snapped into place; the scroll listener and the lifecycle
     * methods use it to reach the active player.
     */
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private List<VideoShowModel> urlList;

    @Override
    protected int setRes() {
        return R.layout.activity_page;
    }

    @Override
    protected void initView() {
        finish(topLeftBtn);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        addListener();
        // The extras are read after the listener is attached, but no request starts until the
        // branch below, so no scroll event can come before typeId and position are set.
        typeId = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        Log.i(TAG, "typeId: " + typeId);
        if (typeId == -2) {
            userVideo();
        } else if (typeId == -3) {
            userCollectVideo();
        } else if (typeId == -4) {
            userCommitVideo();
        } else
            videoList();
    }

    private void addListener() {
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Captured when the finger first moves, while the snap view is still the
                        // page the user started from.
                        View dragStartView = snapHelper.findSnapView(layoutManager);
                        dragStartHolder = recyclerView.getChildViewHolder(dragStartView);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        View view = snapHelper.findSnapView(layoutManager);
                        // Pausing all players first means that, once the snapped page is resumed
                        // or replayed, at most that one page is playing.
                        for (SuperPlayerView superPlayerView : superPlayerViewList) {
                            if (null != superPlayerView) {
                                superPlayerView.onPause();
                            }
                        }
                        // A null dragStartHolder means no drag has been recorded yet, so the page
                        // resumes and does not replay.
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        // The instanceof test also rejects a null holder, and it skips any page
                        // that is not a VideoViewHolder.
                        if (null != holder && holder instanceof VideoViewHolder) {
                            // restart playback only when the drag landed on a different page
                            if (null == dragStartHolder || dragStartHolder == holder) {
                                ((VideoViewHolder) holder).mSuperPlayerView.onResume();
                            } else {
                                ((VideoViewHolder) holder).mSuperPlayerView.replay();
                            }
                        }
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the page lookup or the player call is printed and ignored, so a
        // failure here does not stop the resume.
        try {
            View view = snapHelper.findSnapView(layoutManager);
            RecyclerView.ViewHolder holder = rvPage2.getChildViewHolder(view);
            if (null != holder && holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).mSuperPlayerView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Only the snapped page's player is paused here; the other players in the list are paused
        // only when a scroll settles.
        super.onPause();
        try {
            View view = snapHelper.findSnapView(layoutManager);
            RecyclerView.ViewHolder holder = rvPage2.getChildViewHolder(view);
            if (null != holder && holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).mSuperPlayerView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            View view = snapHelper.findSnapView(layoutManager);
            RecyclerView.ViewHolder holder = rvPage2.getChildViewHolder(view);
            // The current page's player is released and then reset; pages that are off screen are
            // not touched here.
            if (null != holder && holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).mSuperPlayerView.release();
                ((VideoViewHolder) holder).mSuperPlayerView.resetPlayer();
            }
            // The field is pointed at a new empty list; the old list object itself is not cleared.
            superPlayerViewList = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the user's comments without paging and shows the videos behind them.
     */
    private void userCommitVideo() {
        HashMap<String, Object>
                map = new HashMap<>();
        map.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "user/comments/{{token}}", map, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    List<CommitListModel> modelList = Utils.parseArray(response.getData(), CommitListModel.class);
                    // Id of the video to open first; 0 when the extra is missing.
                    int selId = getIntent().getIntExtra("videoId", 0);
                    List<VideoShowModel> tempModelList = new ArrayList<>();
                    Log(position + "");
                    for (int i = 0; i < modelList.size(); i++) {
                        CommitListModel comment = modelList.get(i);
                        // Only comments with bs == 1 contribute a video; a video_source that
                        // parses to null is skipped.
                        if (comment.getBs() == 1) {
                            VideoShowModel model = Utils.parseObject(comment.getVideo_source(), VideoShowModel.class);
                            if (model != null) {
                                tempModelList.add(model);
                                // The index counts only kept entries. For comments [bs 0; bs 1, id
                                // 7; bs 1, id 9] with selId 9, the kept list is [7, 9] and
                                // position becomes 1. If several entries match, the last one wins;
                                // if none match, position keeps the extra's value.
                                if (model.getId() == selId)
                                    position = tempModelList.size() - 1;
                            }
                        }
                    }
                    urlList = tempModelList;
                    ListVideoAdapter adapter = new ListVideoAdapter(urlList, superPlayerViewList);
                    rvPage2.setAdapter(adapter);
                    // Scrolling comes after setAdapter, so the target index exists in the new
                    // list.
                    rvPage2.scrollToPosition(position);

                }
            }

            // The failure callbacks do nothing, so on any error the page stays empty.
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


    /**
     * Requests the user's collections without paging, and keeps only entries whose type is not 1.
     */
    private void userCollectVideo() {
        HashMap<String, Object>
                map = new HashMap<>();
        map.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "user/collection/{{token}}", map, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    List<MyCollectionModel> modelList = Utils.parseArray(response.getData(), MyCollectionModel.class);
                    int selId = getIntent().getIntExtra("videoId", 0);
                    List<VideoShowModel> tempModelList = new ArrayList<>();
                    Log(position + "");
                    for (int i = 0; i < modelList.size(); i++) {
                        MyCollectionModel collect = modelList.get(i);
                        if (collect.getType() != 1) {
                            VideoShowModel model = Utils.parseObject(collect.getVideo_source(), VideoShowModel.class);
                            // a collected video that is gone has no source to play
                            if (model == null) continue;
                            tempModelList.add(model);
                            // As in the comment list, position becomes the index in the filtered
                            // list of the last entry whose id equals "videoId".
                            if (model.getId() == selId)
                                position = tempModelList.size() - 1;
                        }
                    }
                    urlList = tempModelList;
                    ListVideoAdapter adapter = new ListVideoAdapter(urlList, superPlayerViewList);
                    rvPage2.setAdapter(adapter);
                    rvPage2.scrollToPosition(position);

                }

            }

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


    private void userVideo() {
        HashMap<String, Object> map = new HashMap<>();
        // A "uid" of 0 or a missing "uid" means the signed-in user's own videos, requested by
        // token; any other uid requests that user's videos.
        if (getIntent().getIntExtra("uid", 0) == 0) {
            map.put("token", AppConfig.TOKEN);
        } else {
            map.put("uid", getIntent().getIntExtra("uid", 0));
        }
        map.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "video/userVideos", map, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    // The list is shown as returned, and position is used straight from the extra
                    // without a lookup by id.
                    urlList = Utils.parseArray(response.getData(), VideoShowModel.class);
                    ListVideoAdapter adapter = new ListVideoAdapter(urlList, superPlayerViewList);
                    rvPage2.setAdapter(adapter);
                    rvPage2.scrollToPosition(position);

                }
            }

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLeftBtn);
    }

    /**
     * Set on each drag start and compared with the snapped holder when scrolling stops; it stays
     * null until the first drag.
     */
    RecyclerView.ViewHolder dragStartHolder;

    private void videoList() {
        HashMap<String, Object> map = new HashMap<>();
        // Any id other than -2, -3 or -4 ends up here and is sent as the category filter.
        map.put("typeId", typeId);
        map.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "video/videoList", map, new OKHttpConnectListener() {
            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    urlList = Utils.parseArray(response.getData(), VideoShowModel.class);
                    ListVideoAdapter adapter = new ListVideoAdapter(urlList, superPlayerViewList);
                    rvPage2.setAdapter(adapter);
                    rvPage2.scrollToPosition(position);

                }
            }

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
