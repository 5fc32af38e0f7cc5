/*
 * Shows system messages as rows of title, creation time and body text, one sys_msg_adapter layout
 * per SystemMsgModel.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.SystemMsgModel;

import java.util.List;

public class SysMsgAdapter extends BaseAdapter<SystemMsgModel> {

    public SysMsgAdapter(Context context, List<SystemMsgModel> data) {
        super(context);
        setData(data);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, so no two rows share a type; getItemLayoutId
        // ignores the value and always returns one layout.
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.sys_msg_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, SystemMsgModel item, ViewHolder holder,boolean isRecycle) {
        holder.get(R.id.titleText,TextView.class).setText(item.getTitle());
        holder.get(R.id.createText,TextView.class).setText(item.getCreate_at());
        holder.get(R.id.summaryText,TextView.class).setText(item.getNews());
    }

}
