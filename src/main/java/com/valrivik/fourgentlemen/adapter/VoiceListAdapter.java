/*
 * Lays out a flat list of CourseModel items as rows of three cells. Depending on from, the cells
 * are course cards that open a detail screen or video tiles that open a player. getCount reports
 * the row total, getItemLayoutId picks the layout, and handleItem binds each row by reading its
 * three items straight from mData by row index. Each cell's close icon sends a request: an
 * unsubscribe GET for course cards, a video delete for tiles. Once a response arrives, it calls
 * the shared callbackListener so the owner can reload the list. The uid and callbackListener
 * fields are read when a click or response happens, so setting them after binding still takes
 * effect.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.VideoPlayActivity;
import com.valrivik.fourgentlemen.activities.VoiceDetailActivity;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;
import java.util.List;

public class VoiceListAdapter extends BaseAdapter<CourseModel> {


    /**
     * mContext is cast to BaseActivity here, so a context of another type fails with
     * ClassCastException at construction. from picks the mode: 1 shows close icons on course
     * cards, 2 switches to the video tile layout, and any other value shows VIP badges instead of
     * close icons.
     */
    public VoiceListAdapter(Context context, List<CourseModel> list,int from) {
        super(context);
        setData(list);
        this.from=from;
        activity= (BaseActivity) mContext;
    }
   int from;
   /**
    * Forwarded to VideoPlayActivity as the uid extra; it stays 0 until setUid is called.
    */
   int uid=0;
    /**
     * The listeners read the field itself, not a copy, so a later call changes what already bound
     * rows send on their next click.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
    // Each row shows up to three items
    @Override
    public int getCount() {

        // Row count is the item count divided by three, rounded up. For example, 7 items give 7/3
        // = 2 with remainder 1, so 3 rows, the last holding one item; 6 items give exactly 2. A
        // null or empty list gives 0 rows.
        return mData==null?0:mData.size()%3==0?mData.size()/3:mData.size()/3+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row position is reported as its own view type; handleItem does not read the
        // itemViewType it receives back.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        // Mode 2 uses the video tile layout and every other mode shares the course card layout;
        // handleItem branches on the same test so it looks up ids that exist in the chosen layout.
        return from==2?R.layout.my_video_show_adapter:R.layout.voice_list_adapter;
    }

    /**
     * Cast once in the constructor; only the video branch uses it, to show and dismiss the loading
     * indicator around a delete request.
     */
    BaseActivity activity;
    /**
     * Binds row position p to items 3p, 3p+1 and 3p+2 of mData; the item argument is not used.
     * Because getCount rounds up, 3p is below the list size for every row it reports, so the first
     * item exists, while the second and third are null when the list ends early.
     */
    @Override
    public void handleItem(int itemViewType,final int position, final CourseModel item, ViewHolder holder, boolean isRecycle) {
        final CourseModel item1 = mData.get(position *3);
        int id2=0;
        int id3=0;
        // Worked case: with 7 items, row 2 takes index 6 as item1; 7 > 7 and 7 > 8 both fail, so
        // item2 and item3 are null and id2 and id3 stay 0.
        final CourseModel item2 = mData.size()>position *3+1?mData.get(position *3+1):null;
        if (item2!=null)id2=item2.getId();
        final CourseModel item3 = mData.size()>position *3+2?mData.get(position *3+2):null;
        if (item3!=null)id3=item3.getId();
        // Course card branch: views come from the voice_list_adapter ids, and cells for missing
        // items are hidden with GONE.
        if (from!=2) {
            ImageView imageView1 = holder.get(R.id.voiceImage1, ImageView.class);
            ImageView imageView2 = holder.get(R.id.voiceImage2, ImageView.class);
            ImageView imageView3 = holder.get(R.id.voiceImage3, ImageView.class);
            initView(item1.getImg(), imageView1, 6);
            LinearLayout layout1 = holder.get(R.id.voiceListItemLayout1, LinearLayout.class);
            final LinearLayout layout2 = holder.get(R.id.voiceListItemLayout2, LinearLayout.class);
            final LinearLayout layout3 = holder.get(R.id.voiceListItemLayout3, LinearLayout.class);
            // The first cell opens the detail screen with item1's id. The second and third cells
            // below follow the same pattern, behind a visibility guard.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (from==2){
                        Intent intent=new Intent(mContext,VideoPlayActivity.class);
                        intent.putExtra("id",-1);
                        intent.putExtra("uid", uid);
                        intent.putExtra("position", position*3);
                        mContext.startActivity(intent);
                    }else {
                    Intent intent = new Intent(mContext, VoiceDetailActivity.class);
                    intent.putExtra("id", item1.getId());
                    mContext.startActivity(intent);
                }}
            });
            // id2 is assigned twice, so it is copied into a final local the anonymous listener can
            // capture. A missing item leaves 0 here, but its cell is GONE, so the guard returns
            // before the id is sent.
            final int finalId = id2;
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing while this cell is GONE, as it is when the row has no
                    // second item.
                    if (layout2.getVisibility() == View.GONE)
                        return;
                    if (from==2){
                        Intent intent=new Intent(mContext,VideoPlayActivity.class);
                        intent.putExtra("id",-1);
                        intent.putExtra("uid",uid);
                        intent.putExtra("position", position*3+1);
                        mContext.startActivity(intent);
                    }else {
                    Intent intent = new Intent(mContext, VoiceDetailActivity.class);
                    intent.putExtra("id", finalId);
                    mContext.startActivity(intent);
                }}
            });
            final int finalId1 = id3;
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same guard as the second cell: a row without a third item leaves this cell
                    // GONE.
                    if (layout3.getVisibility() == View.GONE)
                        return;
                    if (from==2){
                        Intent intent=new Intent(mContext,VideoPlayActivity.class);
                        intent.putExtra("id",-1);
                        intent.putExtra("uid",uid);
                        intent.putExtra("position", position*3+2);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, VoiceDetailActivity.class);
                        intent.putExtra("id", finalId1);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Badges, close icons and titles for all three cells are fetched up front so the mode
            // switch below can toggle them together.
            ImageView vipIconImage1 = holder.get(R.id.vipIconImage1, ImageView.class);
            ImageView vipIconImage2 = holder.get(R.id.vipIconImage2, ImageView.class);
            ImageView vipIconImage3 = holder.get(R.id.vipIconImage3, ImageView.class);
            ImageView closeImage1 =holder.get(R.id.closeImage1, ImageView.class);
            ImageView closeImage2 =holder.get(R.id.closeImage2, ImageView.class);
            ImageView closeImage3 =holder.get(R.id.closeImage3, ImageView.class);
            TextView voiceTitle1=(TextView) holder.get(R.id.voiceTitle1);
            TextView voiceTitle2=(TextView) holder.get(R.id.voiceTitle2);
            TextView voiceTitle3=(TextView) holder.get(R.id.voiceTitle3);
            // Mode 1 swaps the VIP badges for close icons, and any mode other than 1 and 2 shows
            // badges and hides close icons. The per-item price checks that follow then override
            // the badge for each present item.
            if (from==1){
                hiddenView(vipIconImage1);
                hiddenView(vipIconImage2);
                hiddenView(vipIconImage3);
                showView(closeImage1);
                showView(closeImage2);
                showView(closeImage3);
            }else if (from==2){
                hiddenView(vipIconImage1);
                hiddenView(vipIconImage2);
                hiddenView(vipIconImage3);
                showView(closeImage1);
                showView(closeImage2);
                showView(closeImage3);
                hiddenView(voiceTitle1);
                hiddenView(voiceTitle2);
                hiddenView(voiceTitle3);
            }else {
                showView(vipIconImage1);
                showView(vipIconImage2);
                showView(vipIconImage3);
                hiddenView(closeImage1);
                hiddenView(closeImage2);
                hiddenView(closeImage3);
            }
            // A price above zero shows the badge even in mode 1, where the block above hid it;
            // zero or less hides it even in the default mode.
            if (item1.getPrice()>0f){
                showView(vipIconImage1);
            }else {
                hiddenView(vipIconImage1);
            }

            holder.get(R.id.voiceTitle1, TextView.class).setText(item1.getTitle());
            // The lesson count is wrapped in a fixed prefix and suffix; item1 needs no null check
            // since every row has a first item.
            holder.get(R.id.totalNumberText1, TextView.class).setText("共"+item1.getSub_count() +"节");
            // Cells for missing items are hidden, so a reused row shows nothing it held before.
            if (item2 != null) {
                holder.get(R.id.totalNumberText2, TextView.class).setText("共"+item2.getSub_count() +"节");
                // Set back to VISIBLE because a reused row may have hidden this cell when it last
                // showed a short row.
                holder.get(R.id.voiceListItemLayout2).setVisibility(View.VISIBLE);
                holder.get(R.id.voiceTitle2, TextView.class).setText(item2.getTitle());
                initView(item2.getImg(), imageView2, 6);
                if (item2.getPrice()>0f){
                    showView(vipIconImage2);
                }else {
                    hiddenView(vipIconImage2);
                }
            } else {
                // GONE removes the cell from the row's layout, unlike the INVISIBLE used in the
                // video branch, which keeps its space.
                hiddenView(layout2);
            }
            if (item3 != null) {
                holder.get(R.id.totalNumberText3, TextView.class).setText("共"+item3.getSub_count() +"节");
                holder.get(R.id.voiceListItemLayout3).setVisibility(View.VISIBLE);
                holder.get(R.id.voiceTitle3, TextView.class).setText(item3.getTitle());
                initView(item3.getImg(), imageView3, 6);
                if (item3.getPrice()>0f){
                    showView(vipIconImage3);
                }else {
                    hiddenView(vipIconImage3);
                }
            } else {
                hiddenView(layout3);
            }
            // The unsubscribe request sends the item's fid, not its id. Any answer, whatever its
            // code, triggers callbackListener.refresh(). Failure, network loss and service errors
            // are ignored and leave the row as it is.
            closeImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params=new HashMap<>();
                    params.put("id",item1.getFid());
                    // The path is passed with its {{token}} placeholder as written. No loading
                    // indicator is shown for this request, unlike the video delete further down.
                    OKHttpManager.getInstence().get((Activity) mContext, "user/removeSubScribe/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            if (callbackListener!=null) callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {

                        }

                        @Override
                        public void onServiceError(int resCode, String resMsg) {

                        }
                    });
                }
            });
           // The second and third close icons repeat the first one's request, reading item2 or
           // item3 at click time.
           closeImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params=new HashMap<>();
                    // item2 is only non-null when the row has a second item; without one, this icon
                    // sits in the hidden cell.
                    params.put("id",item2.getFid());
                    OKHttpManager.getInstence().get((Activity) mContext, "user/removeSubScribe/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            if (callbackListener!=null) callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {

                        }

                        @Override
                        public void onServiceError(int resCode, String resMsg) {

                        }
                    });
                }
            });
            closeImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params=new HashMap<>();
                    params.put("id",item3.getFid());
                    OKHttpManager.getInstence().get((Activity) mContext, "user/removeSubScribe/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            if (callbackListener!=null) callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {

                        }

                        @Override
                        public void onServiceError(int resCode, String resMsg) {

                        }
                    });
                }
            });
        }else{
            // Video tile branch: views come from the my_video_show_adapter ids, and cells for
            // missing items become INVISIBLE rather than GONE.
            ImageView imageView1 = holder.get(R.id.image1, ImageView.class);
            ImageView imageView2 = holder.get(R.id.image2, ImageView.class);
            ImageView imageView3 = holder.get(R.id.image3, ImageView.class);
            initView(item1.getImg(), imageView1, 6);
            RelativeLayout layout1 = holder.get(R.id.videoShowLayout1, RelativeLayout.class);
            final RelativeLayout layout2 = holder.get(R.id.videoShowLayout2, RelativeLayout.class);
            final RelativeLayout layout3 = holder.get(R.id.videoShowLayout3, RelativeLayout.class);
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (from==2){
                        Intent intent=new Intent(mContext,VideoPlayActivity.class);
                        // The player gets -2 as id, plus uid and the item's flat index in mData,
                        // 3p + k for cell k counted from 0; for row 2 the first cell sends 6.
                        intent.putExtra("id",-2);
                        intent.putExtra("uid", uid);
                        intent.putExtra("position", position*3);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, VoiceDetailActivity.class);
                        intent.putExtra("id", item1.getId());
                        mContext.startActivity(intent);
                    }}
            });
            final int finalId = id2;
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This branch hides short cells with INVISIBLE, so the guard tests that state
                    // rather than GONE.
                    if (layout2.getVisibility() == View.INVISIBLE)
                        return;
                    if (from==2){
                        Intent intent=new Intent(mContext,VideoPlayActivity.class);
                        intent.putExtra("id",-2);
                        intent.putExtra("uid",uid);
                        intent.putExtra("position", position*3+1);
                        mContext.startActivity(intent);
                    }else {
                    Intent intent = new Intent(mContext, VoiceDetailActivity.class);
                    intent.putExtra("id", finalId);
                    mContext.startActivity(intent);
                }}
            });
            final int finalId1 = id3;
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layout3.getVisibility() == View.INVISIBLE)
                        return;
                    if (from==2){
                        Intent intent=new Intent(mContext,VideoPlayActivity.class);
                        intent.putExtra("id",-2);
                        intent.putExtra("uid",uid);
                        intent.putExtra("position", position*3+2);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, VoiceDetailActivity.class);
                        intent.putExtra("id", finalId1);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Close icons here delete the video by its id, not its fid, and wrap the request in
            // the activity's loading indicator.
            ImageView closeImage1 =holder.get(R.id.close1Image, ImageView.class);
            ImageView closeImage2 =holder.get(R.id.close2Image, ImageView.class);
            ImageView closeImage3 =holder.get(R.id.close3Image, ImageView.class);
            closeImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shown before the request; each of the four callbacks dismisses it, so the
                    // indicator clears on success, failure, network loss or service error alike.
                    activity.showLoading();
                    HashMap<String, Object>params=new HashMap<>();
                    params.put("videoId",item1.getId());
                    // Unlike the course unsubscribe, this uses a DELETE call and sends the id
                    // under the videoId key.
                    OKHttpManager.getInstence().delete((Activity) mContext, "video/del/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            activity.dismissLoading();

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            activity.dismissLoading();
                            // Any answer refreshes the list, whatever its code, when a listener has
                            // been set.
                            if (callbackListener!=null) callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onServiceError(int resCode, String resMsg) {
                            activity.dismissLoading();
                        }
                    });
                }
            });
            closeImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showLoading();
                    HashMap<String, Object>params=new HashMap<>();
                    params.put("videoId",item2.getId());
                    OKHttpManager.getInstence().delete((Activity) mContext, "video/del/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            activity.dismissLoading();

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            activity.dismissLoading();
                            if (callbackListener!=null) callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onServiceError(int resCode, String resMsg) {
                            activity.dismissLoading();
                        }
                    });
                }
            });
            closeImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showLoading();
                    HashMap<String, Object>params=new HashMap<>();
                    params.put("videoId",item3.getId());
                    OKHttpManager.getInstence().delete((Activity) mContext, "video/del/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            activity.dismissLoading();

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            activity.dismissLoading();
                            if (callbackListener!=null) callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onServiceError(int resCode, String resMsg) {
                            activity.dismissLoading();
                        }
                    });
                }
            });
            // Play counts get a fixed suffix; item1's count is set without a check because every
            // row has a first item.
            holder.get(R.id.times1Text, TextView.class).setText(String.valueOf(item1.getPlay_num())+"次");
            if (item2 != null) {
                holder.get(R.id.times2Text, TextView.class).setText(String.valueOf(item2.getPlay_num())+"次");
                initView(item2.getImg(), imageView2, 6);
                // a row that was short before shows the cell again
                layout2.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE hides the tile but leaves its space in the row, so the first tile of a
                // short last row keeps the same position and width as in full rows.
                layout2.setVisibility(View.INVISIBLE);
            }
            if (item3 != null) {
                holder.get(R.id.times3Text, TextView.class).setText(String.valueOf(item3.getPlay_num())+"次");
                initView(item3.getImg(), imageView3, 6);
                layout3.setVisibility(View.VISIBLE);
            }else {
                // Like the second cell, a reused row needs the explicit VISIBLE above once it
                // again holds a third item.
                layout3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * GONE hides the view and takes it out of layout; this helper is called only in the course
     * card branch.
     */
    private void hiddenView(View v) {
        v.setVisibility(View.GONE);
    }
    /**
     * Restores a view that an earlier bind of the same row view may have hidden.
     */
    private void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }
    /**
     * Uses CommitAdapter's listener type. It stays null until setCallbackListener is called, and
     * each response handler checks for null before calling refresh.
     */
    CommitAdapter.CallbackListener callbackListener;

    /**
     * Can be set after rows are bound, because the response handlers read the field when the
     * answer arrives.
     */
    public void setCallbackListener(CommitAdapter.CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
