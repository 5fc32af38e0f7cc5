package com.umeng.socialize.shareboard;

/**
 * Stand-in for UMeng share's ShareBoardConfig, written for this app (the library is not served
 * here): the look of the share board, kept but not drawn.
 */
public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_TOP = 1;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    private int mPosition = SHAREBOARD_POSITION_BOTTOM;
    private int mMenuItemBackgroundShape = BG_SHAPE_CIRCULAR;
    private String mTitleText;
    private String mCancelButtonText;

    public ShareBoardConfig setShareboardPostion(int position) {
        mPosition = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        mMenuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setTitleText(String text) {
        mTitleText = text;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        mCancelButtonText = text;
        return this;
    }
}
