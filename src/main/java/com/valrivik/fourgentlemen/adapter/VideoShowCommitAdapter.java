/*
 * Binds each ContentModel comment to one row of the video_show_commit_adapter layout and draws the
 * commenter's avatar as a circle.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.List;

/**
 * Shows comments under a video. The avatar and name come from the comment's user field, parsed
 * into UserInfoModel. The time and text come from the comment itself.
 */
public class VideoShowCommitAdapter extends BaseAdapter<ContentModel> {

    private int from;


    public VideoShowCommitAdapter(Context context, List<ContentModel> data, int from) {
        super(context);
        setData(data);
        this.from = from;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so every row is its own type, while the layout is
        // the same for all rows.
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.video_show_commit_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final ContentModel item, ViewHolder holder, boolean isRecycle) {
        ImageView headImg = (ImageView) holder.get(R.id.headImg);
        // The user field is parsed again on every bind rather than cached, so each row shows the
        // user of the comment currently bound to it.
        UserInfoModel userModel = Utils.parseObject(item.getUser(),UserInfoModel.class);
        initCilrcleView(userModel.getHead_img(),headImg);
        holder.get(R.id.publisherNameText,TextView.class).setText(userModel.getName());
        // The creation time is shown as the raw create_at text without reformatting.
        holder.get(R.id.publisherTimeText,TextView.class).setText(item.getCreate_at());
        TextView contentText = holder.get(R.id.contentText,TextView.class);
        contentText.setText(item.getContent());
    }
}
