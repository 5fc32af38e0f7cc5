/*
 * Lists courses as cards with a cover image, title, summary, teacher name and lesson count. The
 * from value fixed at construction decides whether each card shows a close button: 1 shows it, and
 * any other value hides it. Tapping close sends the course's fid to the subscription-removal
 * endpoint. On any server response it asks the optional callback to refresh, and the adapter never
 * removes the item itself, so the reload is left to the caller.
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

public class VideoListAdapter extends BaseAdapter<CourseModel> {

    /**
     * Optional; while it is null, a close response triggers nothing further on the client.
     */
    CommitAdapter.CallbackListener callbackListener;

    public void setCallbackListener(CommitAdapter.CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Value 1 makes the close button visible; set only by the constructor.
     */
    int from = 0;

    public VideoListAdapter(Context context, List<CourseModel> data,int from) {
        super(context);
        setData(data);
        this.from = from;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.video_list_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final CourseModel item, ViewHolder holder, boolean isRecycle) {
        ImageView imageView = (ImageView) holder.get(R.id.videoBgImage);
        initView(item.getImg(),imageView,8);
        final ImageView closeImage1 = (ImageView) holder.get(R.id.closeImage1);
        if(from == 1){
            closeImage1.setVisibility(View.VISIBLE);
        }else{
            closeImage1.setVisibility(View.GONE);
        }
        ImageView vipIconImage = (ImageView) holder.get(R.id.vipIconImage);
        // Courses with a price above 0 get the VIP badge and free ones hide it. Both branches set
        // visibility so that a reused row never keeps the previous item's state.
        if(item.getPrice()>0){
            vipIconImage.setVisibility(View.VISIBLE);
        }else {
            vipIconImage.setVisibility(View.GONE);
        }
        closeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,Object> params = new HashMap<>();
                params.put("id",item.getFid());
                OKHttpManager.getInstence().get((Activity) mContext, "user/removeSubScribe/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        // Runs for any response code, not just 200, unlike the dismiss flow in
                        // MyPrivateAdapter.
                        if(callbackListener != null){
                            callbackListener.refresh();
                        }
                    }

                    @Override
                    public void onServiceError(int code, String msg) {

                    }
                });
            }
        });
        holder.get(R.id.videoTitleText,TextView.class).setText(item.getTitle());
        holder.get(R.id.videoDescText,TextView.class).setText(item.getSummary());
        holder.get(R.id.videoUserNameText,TextView.class).setText(item.getTeacher_name());
        // Appends the character 节 to the count, so a sub_count of 12 shows as 12节.
        holder.get(R.id.articleBookNumText,TextView.class).setText(item.getSub_count()+"节");
    }

}
