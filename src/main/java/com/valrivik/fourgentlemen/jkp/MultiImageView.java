/*
 * Builds a vertical stack of horizontal rows. setList removes every view and rebuilds all cells
 * from its own copy of the list, so later changes to the caller's list show only after the next
 * setList. Each cell is a SquareLayout holding a Glide-loaded image with a delete mark on top. The
 * click handlers capture the position at build time but read the listener fields at tap time.
 * Positions are indices into the list from the last setList, so after removing an item callers
 * must call setList again for the positions to match.
 */
package com.valrivik.fourgentlemen.jkp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrivik.fourgentlemen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked local images, three to a row. Each image has a delete mark in its corner: a tap
 * on the image goes to the first listener, a tap on the mark to the second, both with the image's
 * position in the list.
 */
public class MultiImageView extends LinearLayout {

    /**
     * Drives both row breaks and the number of filler cells.
     */
    private static final int COLUMNS = 3;

    private List<Object> imagesList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener mOnDeleteClickListener;
    private int spacing;

    public MultiImageView(Context context) {
        super(context);
        init();
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        spacing = dp2px(4);
    }

    /**
     * Rebuilds the grid from the image paths; an empty list leaves it empty.
     */
    public void setList(List<Object> lists) {
        // Copying into a new list lets a null argument give an empty grid.
        imagesList = new ArrayList<>();
        if (lists != null) {
            imagesList.addAll(lists);
        }
        // Old rows must go first, or a rebuild would add a second set of cells.
        removeAllViews();
        LinearLayout rowLayout = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // A new row starts at every third index, so 7 images give rows starting at 0, 3 and 6.
            if (i % COLUMNS == 0) {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(HORIZONTAL);
                addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // rowLayout is never null here, because index 0 always creates a row first.
            rowLayout.addView(createItem(i), createItemParams());
        }
        // Empty cells keep the images of a short last row at a third of the width.
        if (rowLayout != null) {
            // Example: 7 images leave 7 % 3 = 1, so fillers are added at i = 1 and 2; 6 images
            // give 0 and the loop is skipped.
            for (int i = imagesList.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                View empty = new View(getContext());
                rowLayout.addView(empty, createItemParams());
            }
        }
    }

    /**
     * The listeners are read when a tap happens, so they also apply to a grid built before.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnItemClickListener onDeleteClickListener) {
        mOnItemClickListener = onItemClickListener;
        mOnDeleteClickListener = onDeleteClickListener;
    }

    private LayoutParams createItemParams() {
        // Width 0 with weight 1 splits the row evenly among all cells, fillers included. A margin
        // on every side makes the gap between two cells twice the spacing.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(spacing, spacing, spacing, spacing);
        return params;
    }

    private View createItem(final int position) {
        SquareLayout itemLayout = new SquareLayout(getContext());

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemLayout.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.none_icon);
        options.centerCrop();
        // toString is used on each entry, so any object whose string form Glide can load will
        // work.
        Glide.with(getContext()).load(imagesList.get(position).toString()).apply(options).into(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any listener is set does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

        TextView deleteText = new TextView(getContext());
        deleteText.setText("×");
        deleteText.setTextColor(Color.WHITE);
        deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        deleteText.setGravity(Gravity.CENTER);
        // Half-transparent black, so the mark shows over any picture.
        deleteText.setBackgroundColor(0x80000000);
        int size = dp2px(22);
        // The mark is added after the image so it draws on top, pinned to the top-right corner.
        itemLayout.addView(deleteText, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onItemClick(view, position);
                }
            }
        });
        return itemLayout;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 4 dp at density 2.625 gives 10.5
        // + 0.5, which becomes 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Cell whose height follows its width.
     */
    private static class SquareLayout extends FrameLayout {

        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height makes the cell square, and FrameLayout passes
            // that square size on to the image.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
