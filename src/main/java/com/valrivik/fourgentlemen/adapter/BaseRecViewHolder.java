/*
 * RecyclerView holder that only passes the item view to the base constructor.
 */
package com.valrivik.fourgentlemen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
