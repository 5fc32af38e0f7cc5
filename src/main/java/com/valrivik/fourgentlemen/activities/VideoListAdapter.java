/*
 * Shows videos two to a row: getCount halves the list, rounding up, and handleItem fills the left
 * slot from index position*2 and the right slot from position*2+1. The right slot is hidden on the
 * last row of an odd-length list. Tapping a slot opens VideoPlayActivity with this adapter's type
 * as "id" and the slot's index in the flat list as "position". That activity uses "id" to choose
 * which list to request and "position" to scroll to the tapped video.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.BaseAdapter;
import com.valrivik.fourgentlemen.models.VideoShowModel;

import java.util.List;

public class VideoListAdapter extends BaseAdapter<VideoShowModel> {
    /**
     * Passed unchanged as the "id" extra; VideoPlayActivity treats -2, -3 and -4 as special lists
     * and sends any other value to the server as typeId.
     */
    private int type;

    public VideoListAdapter(Context context, List<VideoShowModel> data, int type) {
        super(context);
        setData(data);
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row reports its own index as its view type; getItemLayoutId ignores the value and
        // returns one layout for every row.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.video_show_adapter;
    }

    @Override
    public int getCount() {
        // Two videos share a row, so an odd count needs one extra row: 4 videos give 2 rows, and 5
        // give 5/2+1 = 3 rows.
        return mData == null ? 0 : (mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1);
    }

    @Override
    public void handleItem(int itemViewType, final int position, VideoShowModel t, ViewHolder holder, boolean isOnBind) {

        final ImageView image1 = holder.get(R.id.image1, ImageView.class);
        final ImageView image2 = holder.get(R.id.image2, ImageView.class);
        final RelativeLayout layout1 = holder.get(R.id.videoShowLayout1, RelativeLayout.class);
        final RelativeLayout layout2 = holder.get(R.id.videoShowLayout2, RelativeLayout.class);

        // The pair is read straight from mData by row index, not from the t argument; row 2 reads
        // indices 4 and 5.
        VideoShowModel left = mData.get(position * 2);
        VideoShowModel right = null;
        // On the last row of an odd list there is no right item: with 5 videos, row 2 checks 5 >
        // 5, which is false, so right stays null.
        if (mData.size() > position * 2 + 1)
            right = mData.get(position * 2 + 1);
        initView(left.getImg(), image1);
        holder.get(R.id.times1Text, TextView.class).setText(String.valueOf(left.getPlay_num()));
        holder.get(R.id.zan1Text, TextView.class).setText(String.valueOf(left.getLaud_count()));
        holder.get(R.id.title1, TextView.class).setText(left.getTitle());

        if (right != null) {
            // Both branches set visibility, so the right slot's state depends only on this row's
            // data.
            layout2.setVisibility(View.VISIBLE);
            initView(right.getImg(), image2);
            holder.get(R.id.times2Text, TextView.class).setText(String.valueOf(right.getPlay_num()));
            holder.get(R.id.zan2Text, TextView.class).setText(String.valueOf(right.getLaud_count()));
            holder.get(R.id.title2, TextView.class).setText(right.getTitle());
        } else
            layout2.setVisibility(View.INVISIBLE);


        // Listeners are set again on every call and capture this row's position, so the index sent
        // is always the one for the data just shown.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("id", type);
                intent.putExtra("position", position * 2);
                mContext.startActivity(intent);
            }
        });

        // This listener is set even when the slot is hidden; an INVISIBLE view receives no
        // touches, so the index 2*position+1, which would be past the end, is never sent.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("id", type);
                intent.putExtra("position", position * 2 + 1);
                mContext.startActivity(intent);
            }
        });
    }


}
