/*
 * Base for the list adapters in this package. A subclass supplies a view type per position, a
 * layout per type and a handleItem that fills a row. getView inflates or reuses the row, caches
 * its child views in a ViewHolder, and calls handleItem. When the data is null or empty, getCount
 * reports one row and getView shows the empty layout instead, with the two passing that state
 * through the isEmpty field. Protected helpers load images with Glide using a placeholder, and
 * each helper replaces a null or empty url with a fixed fallback address.
 */
package com.valrivik.fourgentlemen.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    /**
     * Built once from the constructor's context and used for every inflation.
     */
    LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    /**
     * Written by getCount and read by getView, so getView depends on getCount having run since the
     * data last changed. The list view asks for the count before it asks for rows.
     */
    private boolean isEmpty = false;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public abstract int getItemViewType(int position);

    public abstract int getItemLayoutId(int itemViewType);

    public abstract void handleItem(int itemViewType, int position, T item, ViewHolder holder, boolean isRecycle);

    /**
     * Stores the caller's list reference as is, null included. It does not notify the list view,
     * so a caller that swaps data after display must trigger a redraw itself.
     */
    public final void setData(List<T> data) {
        this.mData = data;
    }

    public final List<T> getData() {
        return this.mData;
    }


    @Override
    public int getCount() {
        // Null or empty data still yields one row, the empty layout. isEmpty tells getView to skip
        // handleItem, since mData.get would fail; data that arrives later clears it again.
        if (mData == null) {
            isEmpty = true;
            return 1;
        } else if (mData.size() == 0) {
            isEmpty = true;
            return 1;
        } else {
            isEmpty = false;
            return mData.size();
        }
    }

    @Override
    public T getItem(int i) {
        // This lookup lacks getCount's empty handling. With null or empty data, position 0 is
        // counted but out of range here, so callers must not request it then.
        return mData.get(i);
    }

    @Override
    public final long getItemId(int position) {

        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * Fit-center load with the none_icon placeholder. A null or empty url loads a fixed fallback
     * address.
     */
    protected void initViewtest(String url, ImageView imageView) {
        if (url == null || url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";

        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.placeholder(R.drawable.none_icon);
        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);

    }

    /**
     * Center-crop load with the none_icon placeholder. A null or empty url loads the same fallback
     * address.
     */
    protected void initView(String url, ImageView imageView) {
        if (url == null || url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";

        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.placeholder(R.drawable.none_icon);
        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);

    }

    /**
     * The c value goes to GlideRoundTransform. Because transform is applied after centerCrop, the
     * rounding transform replaces center crop as the bitmap transformation. A new RequestOptions
     * is not locked, so each call changes it in place and its return value can be ignored.
     */
    protected void initView(String url, ImageView imageView, int c) {
        if (url == null || url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";

        }
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(c);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.none_icon);
        requestOptions.centerCrop();
        requestOptions.transform(glideRoundTransform);
        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);

    }

    /**
     * Null and empty urls are caught in two separate checks, so either one ends up loading the
     * fallback address.
     */
    protected void initCilrcleView(String url, ImageView imageView) {
        if (url == null) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";

        }
        if (url.isEmpty()) {
            url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550569351344&di=9fc7a67021756534b5288cc041a3adfa&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F16%2F09%2F03%2F2057cac20726545.jpg";
        }
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // The shared circle-crop options are locked, so a change gives a copy, which is kept. No
        // centerCrop follows: it would take the circle crop's place.
        requestOptions = requestOptions.placeholder(R.drawable.none_icon);
        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The subclass's type picks the layout and is passed on to handleItem.
        int type = getItemViewType(i);
        boolean isRecycle = false;
        ViewHolder viewHolder = null;
        // A recycled view keeps the layout it was inflated with, so one of the other kind (the
        // empty layout for a data row, or a data row for the empty one) is not reused.
        if (view == null || isEmpty != (view.getTag(R.layout.empty_layout) != null)) {
            if (isEmpty) {
                // Inflating without a parent drops the layout_* attributes of the empty layout's
                // root view.
                view = mInflater.inflate(R.layout.empty_layout, null);
                // The layout resource id serves as the tag key, which setTag accepts because it is
                // an app resource id. Data rows never get this tag, so reading it tells the two
                // kinds apart.
                view.setTag(R.layout.empty_layout, true);

                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = mInflater.inflate(getItemLayoutId(type), null);

                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }


        } else {
            // A reused view brings back its holder and the child views cached in it. isRecycle
            // tells handleItem that this view has shown another row before.
            viewHolder = (ViewHolder) view.getTag();
            isRecycle = true;
        }
        // The empty row holds no item, so handleItem is skipped. Otherwise mData.get would throw
        // for null or empty data.
        if (!isEmpty) {
            handleItem(type, i, mData.get(i), viewHolder, isRecycle);
        }
        return view;
    }

    /**
     * Caches each child view by id after its first lookup, so later binds of the same row skip
     * findViewById.
     */
    public static class ViewHolder {
        View mRootView;
        SparseArray<View> mViews = new SparseArray<>();


        public ViewHolder(View view) {
            this.mRootView = view;
        }

        public View getView() {
            return mRootView;
        }

        public <T extends View> T get(int id) {
            // A missing id stores null, and the next call sees null again, so lookups for ids
            // absent from the layout repeat every time.
            View v = mViews.get(id);
            if (v == null) {
                v = mRootView.findViewById(id);
                mViews.put(id, v);
            }
            // An unchecked cast: a wrong target type throws a ClassCastException where the caller
            // assigns the result.
            return (T) v;
        }

        /**
         * The Class argument only fixes T for the compiler. No runtime type check is made, so this
         * behaves like get(int).
         */
        public <T extends View> T get(int id, Class<T> type) {
            View v = mViews.get(id);
            if (v == null) {
                v = mRootView.findViewById(id);
                mViews.put(id, v);
            }
            return (T) v;
        }
    }

}
