/*
 * Binds each row of an activity feed: the user who acted (fuser), their circular avatar, the time,
 * and a phrase for what they did. typeStr turns the row's numeric type into that phrase, so a new
 * kind of event needs a new case there.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.DynamicMsgModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.List;

/**
 * 关注收藏列表适配器
 */
public class DynamicAdapter extends BaseAdapter<DynamicMsgModel> {
    public DynamicAdapter(Context context, List<DynamicMsgModel> list) {
        super(context);
        setData(list);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dynamic_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, DynamicMsgModel item, ViewHolder holder, boolean isRecycle) {

        // The name and avatar both come from fuser, the user who performed the action.
        UserInfoModel userModel = Utils.parseObject(item.getFuser(), UserInfoModel.class);
        holder.get(R.id.publisherNameText, TextView.class).setText(userModel.getName());
        holder.get(R.id.publiText, TextView.class).setText(typeStr(item.getType()));
        holder.get(R.id.publisherTimeText, TextView.class).setText(item.getCreate_at());
        ImageView publisherImg = (ImageView) holder.get(R.id.headImg);
        initCilrcleView(userModel.getHead_img(),publisherImg);

    }
    /**
     * Maps type codes 1 to 10 to fixed Chinese phrases covering follows, favourites, new posts and
     * likes. Any other code, including 0 or a negative number, gives an empty string, so the row
     * shows only the name and time.
     */
    private String typeStr(int what){
        String typeStr="";
        switch (what){
            case 1:
                typeStr="关注了您";
                break;
            case 2:
                typeStr="收藏了您的视频秀";
                break;
            case 3:
                typeStr="收藏了您的帖子";
                break;
            case 4:
                typeStr="发布了视频秀";
                break;
            case 5:
                typeStr="发布了帖子";
                break;
            case 6:
                typeStr="点赞了您的视频秀";
                break;
            case 7:
                typeStr="点赞了您的视频秀评论";
                break;
            case 8:
                typeStr="点赞了您的论坛帖子";
                break;
            case 9:
                typeStr="点赞了您对帖子的评论";
                break;
            case 10:
                typeStr="点赞了学堂评论";
                break;
            default:
                break;
        }

        return typeStr;
    }
}
