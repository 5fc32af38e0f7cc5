package com.valrivik.fourgentlemen.jkp.niceImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of image cells for a list of urls. One image is sized by displayOneImage, four images
 * make a 2 x 2 grid, any other count uses three columns. Cells are square, a third of the width
 * less the spacing. Without setIsShowAll(true) at most nine images are shown.
 */
public abstract class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final float DEFAULT_SPACING_DP = 3f;

    protected Context mContext;

    private List<String> mUrlList = new ArrayList<>();
    private boolean mIsShowAll = false;
    private int mSpacing;
    private int mColumns;
    private int mCellSize;
    /**
     * Size given by setOneImageLayoutParams for a single image; 0 until it is set.
     */
    private int mOneImageWidth;
    private int mOneImageHeight;
    /**
     * The images are requested once per url list, at the first measure that knows the width.
     */
    private boolean mImagesRequested;

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mSpacing = (int) (DEFAULT_SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * Replaces the cells with one per url. A null or empty list leaves the grid empty, with no
     * height.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList = new ArrayList<>();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        removeAllViews();
        mOneImageWidth = 0;
        mOneImageHeight = 0;
        mImagesRequested = false;
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            final String url = mUrlList.get(i);
            RatioImageView imageView = new RatioImageView(mContext);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(position, url, mUrlList);
                }
            });
            addView(imageView, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    /**
     * Gives the single image its size. Ignored when the view no longer belongs to this grid's
     * only cell, e.g. after the grid was reused for another list.
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        if (getChildCount() != 1 || getChildAt(0) != imageView) {
            return;
        }
        mOneImageWidth = width;
        mOneImageHeight = height;
        imageView.setLayoutParams(new LayoutParams(width, height));
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        mColumns = count == 4 ? 2 : (count == 1 ? 1 : 3);
        if (count == 0 || contentWidth <= 0) {
            mCellSize = 0;
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        mCellSize = (contentWidth - mSpacing * 2) / 3;
        if (!mImagesRequested) {
            mImagesRequested = true;
            requestImages(contentWidth);
        }
        int height;
        if (count == 1 && mOneImageWidth > 0 && mOneImageHeight > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(mOneImageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mOneImageHeight, MeasureSpec.EXACTLY));
            height = mOneImageHeight;
        } else {
            int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            int rows = (count + mColumns - 1) / mColumns;
            height = rows * mCellSize + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (mCellSize <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mCellSize + mSpacing);
            int top = getPaddingTop() + row * (mCellSize + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * A single image goes to displayOneImage; when that returns false it is shown as one normal
     * cell. Every other image goes to displayImage.
     */
    private void requestImages(int parentWidth) {
        int count = getChildCount();
        if (count == 1) {
            RatioImageView imageView = (RatioImageView) getChildAt(0);
            if (!displayOneImage(imageView, mUrlList.get(0), parentWidth)) {
                displayImage(imageView, mUrlList.get(0));
            }
            return;
        }
        for (int i = 0; i < count; i++) {
            displayImage((RatioImageView) getChildAt(i), mUrlList.get(i));
        }
    }

    /**
     * Loads the only image. Return true when this method takes care of showing it (and may size it
     * with setOneImageLayoutParams), false to show it as a normal cell through displayImage.
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList);
}
