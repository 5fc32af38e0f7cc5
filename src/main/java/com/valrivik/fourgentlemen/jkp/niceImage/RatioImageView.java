package com.valrivik.fourgentlemen.jkp.niceImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One cell of a NineGridLayout. Its size is set by the grid; the picture is cropped to fill it.
 */
public class RatioImageView extends ImageView {

    public RatioImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
