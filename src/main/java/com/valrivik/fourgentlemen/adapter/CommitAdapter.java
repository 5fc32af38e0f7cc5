/*
 * Binds each comment row of a list: the commenter's circular avatar, name, time and text, a like
 * toggle, a reply button, and the nested replies drawn beneath it. Tapping the avatar opens
 * OtherThemeActivity with the commenter's id and the post held in detailModel. The like, reply and
 * reply-row taps don't change the list themselves. They go through the CallbackListener passed in,
 * which gets refresh() after a like request succeeds and callback(...) when the user picks a
 * comment or reply to answer. The type given at construction picks the forum or school like
 * endpoint.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.OtherThemeActivity;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;
import java.util.List;

/**
 * 评论列表适配器
 */

public class CommitAdapter extends BaseAdapter<ContentModel> {
    /**
     * A value of 1 sends likes to the forum endpoint; any other value sends them to the school
     * endpoint.
     */
    private int type;
    CallbackListener callbackListener;
    /**
     * Post passed to OtherThemeActivity on avatar taps. It stays null until setDetailModel is
     * called, and in that case the extra carries null.
     */
    ForumDetailModel detailModel=null;

    public CommitAdapter(Context context, List<ContentModel> list, int type, CallbackListener callbackListener) {
        super(context);
        setData(list);
        this.callbackListener = callbackListener;
        this.type = type;
    }

    public void setDetailModel(ForumDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    /**
     * Returns the position itself, so no two rows share a view type value, even though every row
     * uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.commit_list_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final ContentModel item, ViewHolder holder, boolean isRecycle) {
        ImageView publisherImg = holder.get(R.id.publisherImg, ImageView.class);
        // The user field is parsed once into a UserInfoModel, and the avatar, name, click handler
        // and reply callback all read from this one object.
        final UserInfoModel userModel = Utils.parseObject(item.getUser(), UserInfoModel.class);
        initCilrcleView(userModel.getHead_img(), publisherImg);
        publisherImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherThemeActivity.class);
                intent.putExtra("id", userModel.getId());
                intent.putExtra("detailModel",detailModel);
                mContext.startActivity(intent);
            }
        });
        holder.get(R.id.publisherNameText, TextView.class).setText(userModel.getName());
        holder.get(R.id.publisherTimeText, TextView.class).setText(item.getCreate_at());
        holder.get(R.id.title, TextView.class).setText(item.getContent());
        // The count text is cleared so only the like icon shows.
        holder.get(R.id.zanText, TextView.class).setText("");
        // setCompoundDrawables draws with each drawable's own bounds, so both icons get bounds
        // equal to their minimum size before use; without this they would have empty bounds and
        // not appear.
        Drawable drawable_off = mContext.getResources().getDrawable(R.drawable.luntan_btn_praise_none);
        //设置图片宽高
        drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth(), drawable_off.getMinimumHeight());

        Drawable drawable_on = mContext.getResources().getDrawable(R.drawable.luntan_btn_praise);
        //设置图片宽高
        drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth(), drawable_on.getMinimumHeight());
        // A has_laud_flag of 1 means the current user already liked this comment and gets the
        // filled icon; any other value gets the empty one.
        if (item.getHas_laud_flag() == 1) {
            holder.get(R.id.zanText, TextView.class).setCompoundDrawables(drawable_on, null, null, null);
        } else {
            holder.get(R.id.zanText, TextView.class).setCompoundDrawables(drawable_off, null, null, null);
        }
        holder.get(R.id.zanText, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when Utils.goLogin returns false.
                boolean is_login = Utils.goLogin((Activity) mContext);
                if (!is_login) {

                    // Toggle: isAdd is 1 to add a like and 0 to remove one, so a flag of 1 gives
                    // isAdd 0. The local flag and icon are not changed here; the row only updates
                    // after refresh() reloads the data.
                    int is_zan = 1;
                    if (item.getHas_laud_flag() == 1) {
                        is_zan = 0;
                    }
                    HashMap<String, Object> parmap_is_zan = new HashMap<>();
                    parmap_is_zan.put("commentId", item.getId());
                    parmap_is_zan.put("isAdd", is_zan);
                    // Success calls refresh() on the listener. Failure, network and service errors
                    // are ignored, which leaves the row as it was.
                    OKHttpManager.getInstence().get((Activity) mContext, type == 1 ? "forum/setCommentLaud/{{token}}" : "school/setCommentLaud/{{token}}", parmap_is_zan, new OKHttpConnectListener() {
                        @Override
                        public void onFailure(String msg) {
                        }

                        @Override
                        public void onResponse(ResponseModel baseResponseModel) {
                            callbackListener.refresh();
                        }

                        @Override
                        public void onNetFail() {
                        }

                        @Override
                        public void onServiceError(int code, String msg) {
                        }
                    });
                }
            }
        });
        holder.get(R.id.bt_pinglun, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply to the top-level comment, addressed to its author.
                callbackListener.callback(item, userModel);
            }
        });
        LinearLayout subLayout = (LinearLayout) holder.get(R.id.subLayout);
        // Clears reply rows left from an earlier bind of this holder, so they don't pile up when
        // the row is bound again.
        subLayout.removeAllViews();
        // A null parse result skips the loop and leaves the reply area empty.
        List<SubCommentModel> subCommentModels = Utils.parseArray(item.getSub_comment(), SubCommentModel.class);
        if (subCommentModels != null) {
            for (final SubCommentModel model : subCommentModels) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.sub_content_view, null);
                TextView subUserName = (TextView) view.findViewById(R.id.subUserName);
                TextView replayName = (TextView) view.findViewById(R.id.replayName);
                TextView subContent = (TextView) view.findViewById(R.id.subContent);
                subContent.setText(model.getContent());
                final UserInfoModel subUser = Utils.parseObject(model.getUser(), UserInfoModel.class);
                subUserName.setText(subUser.getName() + ":");
                UserInfoModel replyUser = Utils.parseObject(model.getLuser(), UserInfoModel.class);
                // Each reply row shows its author followed by a colon, then '@' and the user it
                // answers (luser), then its text.
                replayName.setText("@" + replyUser.getName() + " ");
                subLayout.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reply to a nested reply: passes the parent comment, the reply and the
                        // reply's author so the listener can address the answer.
                        callbackListener.callback(item, model, subUser);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the hosting screen. The two-argument callback answers a comment, the
     * three-argument one answers a reply, and refresh reloads the data after a like.
     */
    public interface CallbackListener {
        void callback(ContentModel item, UserInfoModel toUser);

        void callback(ContentModel item, SubCommentModel model, UserInfoModel toUser);

        void refresh();
    }

}
