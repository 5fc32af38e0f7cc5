/*
 * Binds each row of the newer forum list and picks one of two layouts by picture count. A post
 * with exactly one image uses the ll_yz block with a single thumbnail. A post with no images, or
 * with two or more, uses the ll_dz block, where the image grid is hidden or shown. Each block
 * shows the title, a short date and time, the comment count with a suffix, and the poster's name
 * cut to five characters.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.niceImage.NineGridShowLayout;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛最新版列表
 */

public class ForumListNewAdapter extends BaseAdapter<ForumDetailModel> {
    public ForumListNewAdapter(Context context, List<ForumDetailModel> list) {
        super(context);
        setData(list);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.forum_list_new_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, ForumDetailModel item, ViewHolder holder, boolean isRecycle) {
        final UserInfoModel userModel = Utils.parseObject(item.getUser(), UserInfoModel.class);
        ImageView iv_imag = holder.get(R.id.iv_imag, ImageView.class);

        TextView publisherTimeText = holder.get(R.id.publisherTimeText, TextView.class);
        TextView titleText = (TextView)holder.get(R.id.titleText);
        LinearLayout llyz = (LinearLayout)holder.get(R.id.ll_yz);
        LinearLayout lldz = (LinearLayout)holder.get(R.id.ll_dz);
        TextView titleText2 = (TextView)holder.get(R.id.titleText2);
        TextView publisherTimeText2 = (TextView)holder.get(R.id.publisherTimeText2);
        TextView contentText2  = (TextView)holder.get(R.id.contentText2);
        TextView typeText2  = (TextView)holder.get(R.id.typeText2);
        NineGridShowLayout multiply = (NineGridShowLayout)holder.get(R.id.multiply);



        // Exactly one image: single-thumbnail layout.
        if (item.getImg()!=null&&item.getImg().length==1){
            initView( item.getImg()[0], iv_imag);
            llyz.setVisibility(View.VISIBLE);
            lldz.setVisibility(View.GONE);
            // create_at is read as yyyy-MM-dd HH:mm:ss. substring(5,10) takes MM-dd and
            // substring(11,16) takes HH:mm, so the row shows "MM-dd HH:mm". A string shorter than
            // 16 characters makes substring throw.
            publisherTimeText.setText(item.getCreate_at().substring(5, 10)+" "+item.getCreate_at().substring(11, 16));

            titleText.setText(item.getTitle());
            holder.get(R.id.contentText, TextView.class).setText(item.getComment_count()+"评");
            // Names longer than five characters are cut to their first five plus "...", so a
            // seven-character name shows five characters and the dots. A null name goes to the
            // else branch.
            if (userModel.getName()!=null&&userModel.getName().length()>5) {
                holder.get(R.id.typeText, TextView.class).setText(userModel.getName().substring(0,5)+"...");
            }else {
                holder.get(R.id.typeText, TextView.class).setText(userModel.getName());
            }
        }
        else if (item.getImg()==null||item.getImg().length==0){
            // No images (null or empty array): the ll_dz block with the grid hidden.
            llyz.setVisibility(View.GONE);
            lldz.setVisibility(View.VISIBLE);
            multiply.setVisibility(View.GONE);

            publisherTimeText2.setText(item.getCreate_at().substring(5, 10)+" "+item.getCreate_at().substring(11, 16));

            titleText2.setText(item.getTitle());
            holder.get(R.id.contentText2, TextView.class).setText(item.getComment_count()+"评");
            if (userModel.getName()!=null&&userModel.getName().length()>5) {
                holder.get(R.id.typeText2, TextView.class).setText(userModel.getName().substring(0,5)+"...");
            }else {
                holder.get(R.id.typeText2, TextView.class).setText(userModel.getName());
            }
        }
        else {
            // Two or more images: the ll_dz block with the grid shown.
            llyz.setVisibility(View.GONE);
            lldz.setVisibility(View.VISIBLE);
            multiply.setVisibility(View.VISIBLE);

            publisherTimeText2.setText(item.getCreate_at().substring(5, 10)+" "+item.getCreate_at().substring(11, 16));

            titleText2.setText(item.getTitle());
            holder.get(R.id.contentText2, TextView.class).setText(item.getComment_count()+"评");
            if (userModel.getName()!=null&&userModel.getName().length()>5) {
                holder.get(R.id.typeText2, TextView.class).setText(userModel.getName().substring(0,5)+"...");
            }else {
                holder.get(R.id.typeText2, TextView.class).setText(userModel.getName());
            }

            // Every image address is copied into the list that feeds the grid.
            List<String> mImagesList=new ArrayList<>();
            if (item.getImg()!=null) {
                if (item.getImg().length==1){
                    initView(item.getImg()[0], iv_imag);
                }
                else if (item.getImg().length!=0){
                    for (int i = 0; i < item.getImg().length; i++) {
                        mImagesList.add(item.getImg()[i]);
                    }
                    multiply.setIsShowAll(true);
                    multiply.setUrlList(mImagesList);
                }
            }
        }



    }


}
