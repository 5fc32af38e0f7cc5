/*
 * Binds chat messages into rows, each showing a circular avatar taken from the item's user JSON
 * and the message text. Messages with bs 2 get light text on a colored bubble and also write their
 * luid_name into a title view owned outside the list. Other messages get dark text on a white
 * bubble.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ChatModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.List;

public class ChatAdapter extends BaseAdapter<ChatModel> {
    private CommitAdapter.CallbackListener listener;
    /**
     * A view outside the list that row binding writes into. The last bs 2 row to be bound decides
     * the title it shows.
     */
    private TextView titleText;

    public ChatAdapter(Context context, List<ChatModel> list, TextView titleText) {
        super(context);
        setData(list);
        this.titleText = titleText;

    }


    @Override
    public int getItemViewType(int position) {
        // The layout id ignores this per-position type, so every message uses the same layout.
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.chat_adapter;
    }


    @Override
    public void handleItem(int itemViewType, int position, ChatModel item, ViewHolder holder, boolean isRecycle) {
        ImageView headImg = (ImageView) holder.get(R.id.headImg);
        // The user JSON is parsed again on every bind. Each item's user must parse to an object,
        // since its head image is read right after without a null check.
        UserInfoModel user = Utils.parseObject(item.getUser(), UserInfoModel.class);
        initCilrcleView(user.getHead_img(), headImg);

        TextView contentText = (TextView) holder.get(R.id.contentText);
        contentText.setText(item.getContent());
        // Both branches set the text color and background every time, so a recycled row never
        // keeps the other style. Only the bs 2 branch touches the title.
        if (item.getBs() == 2) {
            titleText.setText(item.getLuid_name());
            contentText.setTextColor(Color.rgb(255, 255, 255));
            contentText.setBackgroundResource(R.drawable.b6_b_radus_bg);
        } else {
            contentText.setTextColor(Color.rgb(51,51,51));
            contentText.setBackgroundResource(R.drawable.white_b_radus_bg);
        }
    }

}
