/*
 * Matisse picker filter that rejects videos larger than a byte limit set at construction and shows
 * the reason in a dialog.
 */
package com.valrivik.fourgentlemen.jkp;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

public class VideoFilter extends Filter {
    private int mMaxSize;

    public VideoFilter(int maxSizeInBytes) {
        this.mMaxSize = maxSizeInBytes;
    }

    protected Set<MimeType> constraintTypes() {
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Non-video items and videos at or under the limit yield null, meaning selectable; the
        // comparison is strict, so a file of exactly mMaxSize bytes passes.
        return !this.needFiltering(context, item)?null:(item.size > this.mMaxSize?new IncapableCause(IncapableCause.DIALOG, "文件大小不能超过" + (PhotoMetadataUtils.getSizeInMB(this.mMaxSize) + "M")):null);
    }
}
