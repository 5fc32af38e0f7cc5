/*
 * Shows each followed user as a row with an avatar, a name and a VIP badge. Tapping the avatar
 * opens OtherThemeActivity for that user's id.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.OtherThemeActivity;
import com.valrivik.fourgentlemen.models.UserInfoModel;

import java.util.List;

public class MyFollowAdapter extends BaseAdapter<UserInfoModel> {

    CommitAdapter.CallbackListener callbackListener;

    public MyFollowAdapter(Context mContext, List<UserInfoModel> data, CommitAdapter.CallbackListener callbackListener) {
        super(mContext);
        setData(data);
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, and all of them map to the same layout.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.follow_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final UserInfoModel item, ViewHolder holder, boolean isRecycle) {
        ImageView fontImage = (ImageView) holder.get(R.id.fontImage);
        initCilrcleView(item.getHead_img(), fontImage);
        fontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tapped user's id is passed under the "id" extra key; item is declared final
                // so the click listener can capture it.
                Intent intentClass = new Intent(mContext, OtherThemeActivity.class);
                intentClass.putExtra("id", item.getId());
                mContext.startActivity(intentClass);

            }
        });

        holder.get(R.id.titleText, TextView.class).setText(item.getName());

        // The summary is cleared on every bind, so a reused row never shows text left over from
        // another user.
        holder.get(R.id.summaryText, TextView.class).setText("");

        ImageView vipImage = (ImageView) holder.get(R.id.vipImage);

        // Only a vip_type of 0 hides the badge; any other value shows it, also on a reused row.
        if (item.getVip_type() == 0)
            vipImage.setVisibility(View.GONE);
        else
            vipImage.setVisibility(View.VISIBLE);

    }
}
