/*
 * Binds each row of the forum post list: the poster's avatar, name and time, the title, a grid of
 * the post's pictures, the category title, and the browse, comment and like counts. Tapping the
 * avatar, name or time opens OtherThemeActivity with the poster's id. Unlike the comment list, no
 * post is attached to the intent.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.OtherThemeActivity;
import com.valrivik.fourgentlemen.jkp.niceImage.NineGridShowLayout;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛列表适配器
 */
public class ForumListAdapter extends BaseAdapter<ForumDetailModel> {
    public ForumListAdapter(Context context, List<ForumDetailModel> list) {
        super(context);
        setData(list);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.forum_list_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, ForumDetailModel item, ViewHolder holder, boolean isRecycle) {
        final UserInfoModel userModel = Utils.parseObject(item.getUser(), UserInfoModel.class);
        ImageView publisherImg = holder.get(R.id.publisherImg, ImageView.class);
        TextView publisherNameText = holder.get(R.id.publisherNameText, TextView.class);
        TextView publisherTimeText = holder.get(R.id.publisherTimeText, TextView.class);
        initCilrcleView(userModel.getHead_img(), publisherImg);
        publisherNameText.setText(userModel.getName());
        publisherTimeText.setText(item.getCreate_at());
        // The three listeners do the same thing, so the whole poster header acts as one link.
        publisherImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherThemeActivity.class);
                intent.putExtra("id", userModel.getId());
                mContext.startActivity(intent);
            }
        });
        publisherNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherThemeActivity.class);
                intent.putExtra("id", userModel.getId());
                mContext.startActivity(intent);
            }
        });
        publisherTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherThemeActivity.class);
                intent.putExtra("id", userModel.getId());
                mContext.startActivity(intent);
            }
        });
        TextView titleText = (TextView)holder.get(R.id.titleText);
        titleText.setText(item.getTitle());
        NineGridShowLayout multiply = (NineGridShowLayout)holder.get(R.id.multiply);

        // The image array is copied into a list for the grid; a null array gives an empty list.
        List<String> mImagesList=new ArrayList<>();
        if (item.getImg()!=null) {
            for (int i = 0; i < item.getImg().length; i++) {
                mImagesList.add(item.getImg()[i]);
            }
        }
        multiply.setIsShowAll(true);
        multiply.setUrlList(mImagesList);
        try {
            // type holds a JSON object string, and only its title field is shown; optString gives
            // an empty string if title is missing. If the string isn't valid JSON, the error is
            // logged and typeText keeps whatever text it had before.
            JSONObject typeOb=new JSONObject(item.getType());
            holder.get(R.id.typeText, TextView.class).setText(typeOb.optString("title"));
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Browse, comment and like counts fill the three counters in that order.
        holder.get(R.id.chakanText, TextView.class).setText(item.getBrowse_num());
        holder.get(R.id.contentText, TextView.class).setText(item.getComment_count());
        holder.get(R.id.zhanText, TextView.class).setText(item.getLaud_count());
    }
}
