/*
 * Lists a course's chapters with a cover, title, view count with creation time, duration and the
 * freeTitleText label. The label is hidden when bs equals 1 and shown for any other value.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ChapterModel;

import java.util.List;

public class VideoPayAdapter extends BaseAdapter<ChapterModel> {

    public VideoPayAdapter(Context context, List<ChapterModel> data) {
        super(context);
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.video_list_pay_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, ChapterModel item, ViewHolder holder,boolean isRecycle) {
        ImageView videoImage = holder.get(R.id.videoImage,ImageView.class);
        initView(item.getBg(),videoImage);
        TextView videoTitleText = holder.get(R.id.videoTitleText,TextView.class);
        videoTitleText.setText(item.getTitle());
        TextView videoSummaryText = (TextView) holder.get(R.id.videoSummaryText);
        // Joins the two values with four spaces: a browse_num of 120 yields 120, then four spaces,
        // then the create_at text.
        videoSummaryText.setText(item.getBrowse_num()+"    "+item.getCreate_at());
        holder.get(R.id.videoTimeText,TextView.class).setText(item.getTimes());
        TextView freeTitleText = holder.get(R.id.freeTitleText,TextView.class);
        ImageView view = holder.get(R.id.videpPayBtn,ImageView.class);
        // Both branches set visibility, so a reused row never keeps the label state of its
        // previous chapter.
        if(item.getBs()==1){
            freeTitleText.setVisibility(View.GONE);
        }else{
            freeTitleText.setVisibility(View.VISIBLE);
        }
    }


}
