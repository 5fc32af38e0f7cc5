/*
 * Fills a drop-down list with forum titles, one spinner_item row per ForumModel.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ForumModel;

import java.util.List;

/**
 * Description:下拉列表对应的适配器
 */
public class SpinnerAdapter extends BaseAdapter<ForumModel>{


    public SpinnerAdapter(Context context, List<ForumModel> data) {
        super(context);
        // Stores the caller's list reference in the inherited field directly, rather than going
        // through setData as the other adapters here do.
        this.mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.spinner_item;
    }

    @Override
    public void handleItem(int itemViewType, int position, ForumModel item, ViewHolder holder,boolean isRecycle) {
        // spinner_item must contain a TextView with the platform id text1.
        holder.get(android.R.id.text1,TextView.class).setText(item.getTitle());
    }

}
