/*
 * Lists the user's own forum posts with author, title, image grid, category, counters and a delete
 * icon. Tapping delete shows the host activity's loading indicator and sends a DELETE with the
 * post id. Each of the four callbacks closes the indicator, and a response also asks the callback
 * listener to refresh. The listener is not a constructor argument, so setCallbackListener has to
 * be called before any delete can complete.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.niceImage.NineGridShowLayout;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyForumListAdapter extends BaseAdapter<ForumDetailModel> {

    /**
     * Null until setCallbackListener is called; refresh is invoked on it after a successful
     * delete.
     */
    private CommitAdapter.CallbackListener callbackListener;

    private BaseActivity activity;

    public MyForumListAdapter(Context mContext, List<ForumDetailModel> data) {
        super(mContext);
        setData(data);
        // Because of this cast, the adapter has to be created with a BaseActivity context.
        activity = (BaseActivity) mContext;
    }

    public void setCallbackListener(CommitAdapter.CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type; getItemLayoutId ignores it.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.my_forum_list_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final ForumDetailModel item, ViewHolder holder, boolean isRecycle) {

        UserInfoModel userModel = Utils.parseObject(item.getUser(), UserInfoModel.class);
        ImageView publisherImg = holder.get(R.id.publisherImg, ImageView.class);
        TextView publisherNameText = holder.get(R.id.publisherNameText, TextView.class);
        TextView publisherTimeText = holder.get(R.id.publisherTimeText, TextView.class);
        initCilrcleView(userModel.getHead_img(), publisherImg);
        publisherNameText.setText(userModel.getName());
        publisherTimeText.setText(item.getCreate_at());


        TextView titleText = (TextView) holder.get(R.id.titleText);
        titleText.setText(item.getTitle());

        NineGridShowLayout multiply = (NineGridShowLayout) holder.get(R.id.multiply);

        List<String> mImagesList = new ArrayList<>();
        // A null image array leaves the list empty, so the grid gets zero URLs. A two-image array
        // gives a two-entry list in the same order.
        if (item.getImg() != null) {
            for (int i = 0; i < item.getImg().length; i++) {
                mImagesList.add(item.getImg()[i]);
            }
        }

        multiply.setIsShowAll(true);
        multiply.setUrlList(mImagesList);
        try {
            // The category is a JSON string whose title field is shown. If it fails to parse, the
            // stack trace is printed and typeText keeps whatever text the reused row already had.
            JSONObject typeOb = new JSONObject(item.getType());
            holder.get(R.id.typeText, TextView.class).setText(typeOb.optString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.get(R.id.chakanText, TextView.class).setText(item.getBrowse_num());
        holder.get(R.id.contentText, TextView.class).setText(item.getComment_count());
        holder.get(R.id.zhanText, TextView.class).setText(item.getLaud_count());

        holder.get(R.id.closeImage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The indicator goes up before the request, and each of the four callbacks below
                // takes it down; only onResponse goes on to refresh.
                activity.showLoading();
                HashMap<String, Object> params = new HashMap<>();
                params.put("forumId",item.getId());
                OKHttpManager.getInstence().delete((Activity) mContext, "forum/del/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        activity.dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        activity.dismissLoading();
                        callbackListener.refresh();

                    }

                    @Override
                    public void onNetFail() {
                        activity.dismissLoading();
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                        activity.dismissLoading();
                    }
                });


            }
        });


    }
}
