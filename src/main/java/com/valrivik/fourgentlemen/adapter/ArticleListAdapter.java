/*
 * Binds course rows into a list, each showing a rounded cover image, title, summary, teacher name,
 * a section count and a VIP icon for priced courses. When built with from equal to 1, each row
 * shows a close icon. Tapping it sends user/removeSubScribe with the course's fid, and any reply
 * then asks the registered callback listener to refresh.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.CourseModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter<CourseModel> {
    /**
     * Only the value 1 shows the close icon. Every other value hides it.
     */
    private int from;
    /**
     * Optional. When it is null, an unsubscribe reply triggers no refresh.
     */
    private CommitAdapter.CallbackListener callbackListener;

    public void setCallbackListener(CommitAdapter.CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public ArticleListAdapter(Context context, List<CourseModel> list, int from) {
        super(context);
        setData(list);
        this.from = from;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own type number, but getItemLayoutId ignores it, so all rows
        // inflate the same layout.
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.article_list_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, CourseModel item, ViewHolder holder, boolean isRecycle) {
        ImageView videoBgImage = (ImageView) holder.get(R.id.videoBgImage);
        // The corner value 8 goes to the base class's rounded load. A null or empty image falls
        // back to its fixed address.
        initView(item.getImg(), videoBgImage, 8);

        ImageView closeImage = (ImageView) holder.get(R.id.closeImage1);

        TextView videoTitleText = holder.get(R.id.videoTitleText, TextView.class);
        videoTitleText.setText(item.getTitle());

        TextView videoDescText = holder.get(R.id.videoDescText, TextView.class);
        videoDescText.setText(item.getSummary());

        TextView videoUserNameText = holder.get(R.id.videoUserNameText, TextView.class);
        videoUserNameText.setText(item.getTeacher_name());

        TextView articleBookNumText = holder.get(R.id.articleBookNumText, TextView.class);
        articleBookNumText.setText(item.getSub_count() + "节");
        // Both branches set visibility on every bind, so a recycled row never keeps the previous
        // row's close icon state.
        if (from == 1) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }

        ImageView vipIconImage = (ImageView) holder.get(R.id.vipIconImage);
        // A price of 0 or below hides the VIP icon; anything above 0 shows it.
        if (item.getPrice() > 0) {
            vipIconImage.setVisibility(View.VISIBLE);

        } else {
            vipIconImage.setVisibility(View.GONE);
        }


        // A new listener is set on each bind. It captures this row's item, so a recycled view
        // unsubscribes the course now shown, not the one first bound.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, Object> params = new HashMap<>();
                params.put("id", item.getFid());

                // mContext is cast to Activity on click, so this adapter must be built with an
                // Activity context, or the tap throws a ClassCastException.
                OKHttpManager.getInstence().get((Activity) mContext, "user/removeSubScribe/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // The refresh runs on any reply that reaches onResponse, whatever its
                        // code. The failure callbacks do nothing, so the list is not refreshed
                        // then.
                        if (callbackListener != null) {
                            callbackListener.refresh();
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int code, String response) {

                    }
                });

            }
        });

    }
}
