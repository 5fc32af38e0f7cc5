/*
 * Shows one comment per row in a single layout that holds three alternative blocks. Each bind
 * first hides all three blocks. It then reveals the second block when bs equals 2 and the first
 * block for any other value, and nothing in this code reveals the third. In both cases the
 * commented resource and the commenter are parsed from strings embedded in the item.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.MessageCommitModel;
import com.valrivik.fourgentlemen.models.VideoShowModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.List;

public class MyCommitAdapter extends BaseAdapter<MessageCommitModel> {

    public MyCommitAdapter(Context mContext, List<MessageCommitModel> data) {
        super(mContext);
        setData(data);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, but the layout chosen below does not depend on it.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.commit_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, MessageCommitModel item, ViewHolder holder, boolean isRecycle) {

        LinearLayout layout1 = holder.get(R.id.commitLayout1, LinearLayout.class);
        LinearLayout layout2 = holder.get(R.id.commitLayout2, LinearLayout.class);
        LinearLayout layout3 = holder.get(R.id.commitLayout3, LinearLayout.class);
        // Hiding every block first resets a reused row, so a row that earlier showed block 2 does
        // not keep it when it now holds a comment of another kind.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        if (item.getBs() == 2) {
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);

            VideoShowModel noteModel = Utils.parseObject(item.getZy(), VideoShowModel.class);
            ImageView imageView = (ImageView) holder.get(R.id.userHeadImg2);
            UserInfoModel userModel = Utils.parseObject(item.getUser(), UserInfoModel.class);
            initCilrcleView(userModel.getHead_img(), imageView);
            holder.get(R.id.username2Text, TextView.class).setText(userModel.getName());
            holder.get(R.id.create2Text, TextView.class).setText(item.getCreate_at());
            holder.get(R.id.content2Text, TextView.class).setText(item.getContent());

            // When the embedded source parses to null, the title and summary are set to empty
            // strings instead.
            holder.get(R.id.forumTitleText, TextView.class).setText(noteModel != null ? noteModel.getTitle() : "");
            holder.get(R.id.forumSummaryText, TextView.class).setText(noteModel != null ? noteModel.getContent() : "");


        } else {
            layout2.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
            VideoShowModel noteModel = Utils.parseObject(item.getZy(), VideoShowModel.class);
            UserInfoModel userModel = Utils.parseObject(item.getUser(), UserInfoModel.class);
            ImageView imageView = (ImageView) holder.get(R.id.userHeadImg);
            initCilrcleView(userModel.getHead_img(), imageView);
            holder.get(R.id.publisherNameText, TextView.class).setText(userModel.getName());
            holder.get(R.id.publisherTimeText, TextView.class).setText(item.getCreate_at());
            holder.get(R.id.contentText, TextView.class).setText(item.getContent());

            ImageView videoImg = (ImageView) holder.get(R.id.luntanIcon);
            // With no parsed source, an empty string is passed as the image address; the trailing
            // 8 is handed to initView as it stands.
            initView(noteModel != null ? noteModel.getImg() : "", videoImg, 8);


        }


    }

}
