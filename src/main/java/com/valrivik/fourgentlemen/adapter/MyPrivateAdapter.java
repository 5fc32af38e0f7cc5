/*
 * Binds private-message rows into the private_adapter layout, with each row's sender parsed from
 * the item's user field, and lets the user dismiss a row. Dismissing sends the sender id to the
 * server. Only a response code of 200 removes that item from the adapter's data list, redraws the
 * list and tells the registered callback to refresh; any other code shows the server message in a
 * toast. The adapter also reaches into an outside comment panel to focus its text field and to
 * hide the panel when the keyboard closes.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.PrivateModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;
import java.util.List;

public class MyPrivateAdapter extends BaseAdapter<PrivateModel>{

    /**
     * Comment panel owned by the hosting screen; every bind looks up commitEdit inside it, so the
     * panel must contain that id.
     */
    RelativeLayout commitLayout;
    /**
     * Called after a dismiss succeeds; setListener must run before a close can be tapped, since
     * the callback is invoked without a null check.
     */
    private CommitAdapter.CallbackListener listener;

    public MyPrivateAdapter(Context context, RelativeLayout commitLayout, List<PrivateModel> data) {
        super(context);
        this.commitLayout = commitLayout;
        setData(data);
    }

    public void setListener(CommitAdapter.CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.private_adapter;
    }

    @Override
    public void handleItem(int itemViewType, int position, final PrivateModel item, ViewHolder holder,boolean isRecycle) {
        LinearLayout layout = holder.get(R.id.commitReplayLayout,LinearLayout.class);
        // The same edit field is fetched, focused and given a new keyboard-hide listener on every
        // row bind, so the last bound row's listener is the one in effect.
        final TextEditTextView commitEdit = (TextEditTextView) commitLayout.findViewById(R.id.commitEdit);
        commitEdit.requestFocus();
        final UserInfoModel userModel = Utils.parseObject(item.getUser(),UserInfoModel.class);
        holder.get(R.id.userNameText,TextView.class).setText(userModel.getName());
        ImageView headImg = (ImageView) holder.get(R.id.headImg);
        initCilrcleView(userModel.getHead_img(),headImg);
        holder.get(R.id.contentText,TextView.class).setText(item.getContent());
        holder.get(R.id.createText,TextView.class).setText(item.getCreate_at());
        holder.get(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,Object> params = new HashMap<>();
                // The request carries the sender's user id rather than any id of the message
                // itself.
                params.put("uid",userModel.getId());
                OKHttpManager.getInstence().get((Activity) mContext, "notice/privateIgnore/{{token}}", params, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {

                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if(response.getCode() == 200){
                            // List.remove(Object) matches by equals; the list is redrawn before
                            // the callback runs.
                            getData().remove(item);
                            notifyDataSetChanged();
                            listener.refresh();
                        }else{
                            Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onServiceError(int code, String msg) {

                    }
                });
            }
        });

        commitEdit.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                commitLayout.setVisibility(View.GONE);
            }
        });

    }

}
