/*
 * Shows the pictures of a post detail as a list, one per row: each item is an image address string
 * handed to initViewtest together with the row's iv_pic view.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valrivik.fourgentlemen.R;

import java.util.List;

/**
 * 帖子详情,图片列表适配器
 */

public class ForumDetailPictureListAdapter extends BaseAdapter<String> {

    public ForumDetailPictureListAdapter(Context context, List<String> list) {
        super(context);
        setData(list);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.forumdetailpicture_layout;
    }

    @Override
    public void handleItem(int itemViewType, int position, String item, ViewHolder holder, boolean isRecycle) {
        ImageView videoImage = holder.get(R.id.iv_pic, ImageView.class);
        initViewtest(item, videoImage);
    }
}
