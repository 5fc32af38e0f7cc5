/*
 * Binds each saved collection entry to one row of a single layout. A type of 1 shows the entry as
 * a forum post and any other type shows it as a video. Both branches parse the entry's embedded
 * source into a model, then parse the publisher from that model's own embedded user data, so each
 * row takes two parses. The delete icon sends a request with the entry's id and, on a response,
 * asks the callback listener to refresh, leaving the reload of the list to the owner.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.niceImage.NineGridShowLayout;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.MyCollectionModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionListAdapter extends BaseAdapter<MyCollectionModel> {

    /**
     * Supplied by the owner at construction; calling its refresh is the only way a finished delete
     * reaches the displayed list.
     */
    CommitAdapter.CallbackListener callbackListener;

    public MyCollectionListAdapter(Context mContext, List<MyCollectionModel> data, CommitAdapter.CallbackListener callbackListener) {
        super(mContext);
        setData(data);
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, while getItemLayoutId ignores the type and
        // always returns the same layout.
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.collection_list_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final MyCollectionModel item, ViewHolder holder, boolean isRecycle) {
        NineGridShowLayout multiImageView = holder.get(R.id.multiply, NineGridShowLayout.class);

        RelativeLayout videoShowLayout = (RelativeLayout) holder.get(R.id.videoShowLayout);
        // Only a type of exactly 1 takes the forum path; 0, 2 or any other value falls to the
        // video path.
        if (item.getType() == 1) {
            ForumDetailModel noteModel = Utils.parseObject(item.getForum_source(), ForumDetailModel.class);
            // The image array is copied into a list in the same order, so three URLs show in the
            // grid in the order the source gives them.
            List<String> mImgs = new ArrayList<>();
            for (String img : noteModel.getImg()) {
                mImgs.add(img);
            }
            // Both branches set the visibility of the grid and of the video block, so a reused row
            // never shows both at once.
            multiImageView.setVisibility(View.VISIBLE);
            videoShowLayout.setVisibility(View.GONE);
            multiImageView.setIsShowAll(true);
            multiImageView.setUrlList(mImgs);

            ImageView publisherImg = (ImageView) holder.get(R.id.publisherImg);
            UserInfoModel userModel = Utils.parseObject(noteModel.getUser(), UserInfoModel.class);
            initCilrcleView(userModel.getHead_img(), publisherImg);

            holder.get(R.id.publisherNameText, TextView.class).setText(userModel.getName());
            holder.get(R.id.publisherTimeText, TextView.class).setText(noteModel.getCreate_at());

            holder.get(R.id.titleText, TextView.class).setText(noteModel.getTitle());
            try {
                // The post type is itself a JSON string, and only its title field is shown; a
                // missing title gives an empty string from optString. If the string does not
                // parse, the stack trace is printed and the tag view keeps the text and visibility
                // it already had.
                JSONObject typeOb = new JSONObject(noteModel.getType());
                holder.get(R.id.tagText, TextView.class).setText(typeOb.optString("title"));
                holder.get(R.id.tagText, TextView.class).setVisibility(View.VISIBLE);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            VideoShowDetailModel videoModel = Utils.parseObject(item.getVideo_source(), VideoShowDetailModel.class);
            ImageView videoShowImg = (ImageView) holder.get(R.id.videoShowImg);
            multiImageView.setVisibility(View.GONE);
            videoShowLayout.setVisibility(View.VISIBLE);

            initView(videoModel.getImg(), videoShowImg);

            ImageView publisherImg = (ImageView) holder.get(R.id.publisherImg);
            UserInfoModel userModel = Utils.parseObject(videoModel.getUser(), UserInfoModel.class);
            initCilrcleView(userModel.getHead_img(), publisherImg);
            holder.get(R.id.publisherNameText, TextView.class).setText(userModel.getName());
            holder.get(R.id.publisherTimeText, TextView.class).setText(videoModel.getCreate_at());
            holder.get(R.id.titleText, TextView.class).setText(videoModel.getTitle());
            // The video path hides the tag, and the forum path shows it again only when the type
            // string parses.
            holder.get(R.id.tagText, TextView.class).setVisibility(View.GONE);


        }

        holder.get(R.id.delCollectImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request sends the collection item's id. Any answer, whatever its code,
                // calls refresh. The other callbacks do nothing, so the row stays on failure.
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", item.getId());
                // mContext is cast to Activity here, so the adapter has to be built with an
                // Activity context or the click throws.
                OKHttpManager.getInstence().get((Activity) mContext, "user/delCollection/{{token}}", params,new OKHttpConnectListener(){

                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        callbackListener.refresh();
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
