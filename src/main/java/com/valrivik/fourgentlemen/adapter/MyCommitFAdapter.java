/*
 * Lists the user's own comments, each shown under the forum post (bs 2) or the video (any other
 * bs) it was written on. Both branches fill the commenter fields from the item itself and the
 * target's author and title from the parsed source. Both also attach the same delete handler. That
 * handler shows the host activity's loading indicator, sends a DELETE with the comment id and bs,
 * and closes the indicator in each of the four listener callbacks. It asks the owner to refresh
 * only after a response.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.valrivik.fourgentlemen.models.CommitListModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;
import java.util.List;

public class MyCommitFAdapter extends BaseAdapter<CommitListModel> {


    /**
     * The constructor casts the context to BaseActivity, so the adapter only works inside one; it
     * drives the loading indicator around deletes.
     */
    BaseActivity activity;
    /**
     * Its refresh is called after a successful delete so the owner can reload the list.
     */
    CommitAdapter.CallbackListener listener;

    public MyCommitFAdapter(Context mContext, List<CommitListModel> data, CommitAdapter.CallbackListener listener) {
        super(mContext);
        setData(data);
        activity = (BaseActivity) mContext;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, though the layout returned below is the same for
        // all of them.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.my_commit_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final CommitListModel item, ViewHolder holder, boolean isRecycle) {

        if (item.getBs() == 2) {
            // Forum rows hide the video block and show the target's content text, and the video
            // branch does the reverse, so a reused row is reset for its kind either way.
            holder.get(R.id.videoShowLayout).setVisibility(View.GONE);
            holder.get(R.id.commitContentText).setVisibility(View.VISIBLE);

            ForumDetailModel noteModel = Utils.parseObject(item.getForum_source(), ForumDetailModel.class);

            holder.get(R.id.publisherNameText, TextView.class).setText(item.getUser_name());
            holder.get(R.id.publisherTimeText, TextView.class).setText(item.getCreate_at());
            ImageView publisherImg = (ImageView) holder.get(R.id.publisherImg);
            initCilrcleView(item.getUser_head_img(), publisherImg);

            holder.get(R.id.closeImage1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The indicator is shown before the request is sent. Whichever of the four
                    // callbacks below fires closes it again.
                    activity.showLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("commentId",item.getId());
                    // bs is sent alongside the comment id, and the video branch sends the same two
                    // keys, so one endpoint serves both kinds of comment.
                    params.put("bs",item.getBs());
                    OKHttpManager.getInstence().delete((Activity) mContext, "user/delComment/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            activity.dismissLoading();

                            // Only a successful response triggers refresh; the other callbacks
                            // just close the indicator and leave the row in place.
                            listener.refresh();
                        }

                        @Override
                        public void onNetFail() {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onServiceError(int code, String response) {
                            activity.dismissLoading();
                        }
                    });

                }
            });


            holder.get(R.id.titleText, TextView.class).setText(item.getContent());

            // A null source yields placeholder text: the mention reads "@:" and the title and
            // content are empty. Otherwise the mention is built as "@" + author name + ":", giving
            // "@name:".
            if (noteModel != null) {
                UserInfoModel userModel = Utils.parseObject(noteModel.getUser(), UserInfoModel.class);
                holder.get(R.id.commitUserText, TextView.class).setText("@"+userModel.getName()+":");
                holder.get(R.id.commitTitleText, TextView.class).setText(noteModel.getTitle());
                holder.get(R.id.commitContentText, TextView.class).setText(noteModel.getContent());
            } else {
                holder.get(R.id.commitUserText, TextView.class).setText("@:");
                holder.get(R.id.commitTitleText, TextView.class).setText("");
                holder.get(R.id.commitContentText, TextView.class).setText("");
            }


        }else {
            holder.get(R.id.videoShowLayout).setVisibility(View.VISIBLE);
            holder.get(R.id.commitContentText).setVisibility(View.GONE);

            VideoShowDetailModel videoModel = Utils.parseObject(item.getVideo_source(), VideoShowDetailModel.class);

            holder.get(R.id.publisherNameText, TextView.class).setText(item.getUser_name());
            holder.get(R.id.publisherTimeText, TextView.class).setText(item.getCreate_at());
            ImageView publisherImg = (ImageView) holder.get(R.id.publisherImg);
            initCilrcleView(item.getUser_head_img(), publisherImg);
            holder.get(R.id.closeImage1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("commentId",item.getId());
                    params.put("bs",item.getBs());
                    OKHttpManager.getInstence().delete((Activity) mContext, "user/delComment/{{token}}", params, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String response) {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            activity.dismissLoading();

                            listener.refresh();
                        }

                        @Override
                        public void onNetFail() {
                            activity.dismissLoading();
                        }

                        @Override
                        public void onServiceError(int code, String response) {
                            activity.dismissLoading();
                        }
                    });

                }
            });
            holder.get(R.id.titleText, TextView.class).setText(item.getContent());

            // The same placeholder rule applies as in the forum branch. The thumbnail is loaded in
            // both cases, with an empty address when there is no source.
            if (videoModel != null) {
                UserInfoModel userModel = Utils.parseObject(videoModel.getUser(), UserInfoModel.class);
                holder.get(R.id.commitUserText, TextView.class).setText("@"+userModel.getName()+":");
                holder.get(R.id.commitTitleText, TextView.class).setText(videoModel.getTitle());
                initView(videoModel != null ? videoModel.getImg() : "", holder.get(R.id.videoShowImg, ImageView.class));
            } else {
                holder.get(R.id.commitUserText, TextView.class).setText("@:");
                holder.get(R.id.commitTitleText, TextView.class).setText("");
                initView(videoModel != null ? videoModel.getImg() : "", holder.get(R.id.videoShowImg, ImageView.class));
            }


        }


    }

}
