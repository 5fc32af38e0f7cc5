/*
 * Binds chapter rows showing the sort number with a suffix, the title, the read count beside the
 * creation time, and a free label. The label is hidden when bs is 1.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ChapterModel;

import java.util.List;

public class ArticlePayAdapter extends BaseAdapter<ChapterModel> {
    public ArticlePayAdapter(Context context, List<ChapterModel> list) {
        super(context);
        setData(list);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id ignores this per-position type, so every row uses the same layout.
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.article_list_pay_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, ChapterModel item, ViewHolder holder, boolean isRecycle) {
        TextView numberText = holder.get(R.id.numberText, TextView.class);
        numberText.setText(item.getSort() + "讲");

        TextView videoTitleText = holder.get(R.id.videoTitleText, TextView.class);
        videoTitleText.setText(item.getTitle());

        TextView videoSummaryText = (TextView) holder.get(R.id.videoSummaryText);
        // The browse count and create_at are joined into one line, separated by four spaces.
        videoSummaryText.setText("阅读 " + item.getBrowse_num() + "    " + item.getCreate_at());

        TextView freeTitleText = holder.get(R.id.freeTitleText, TextView.class);
        // Only bs equal to 1 hides the label; every other value shows it. Both branches run on
        // each bind, so a recycled row is reset.
        if (item.getBs()==1) {
            freeTitleText.setVisibility(View.GONE);
        } else {
            freeTitleText.setVisibility(View.VISIBLE);
        }
    }
}
