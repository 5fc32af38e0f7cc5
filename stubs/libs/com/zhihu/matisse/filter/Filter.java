package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Stand-in for Matisse's Filter, written for this app (the library is not served here): decides
 * whether an item may be picked. The system picker used here does not call it.
 */
public abstract class Filter {

    /** The MIME types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be picked, else the reason it may not. */
    public abstract IncapableCause filter(Context context, Item item);

    /** True when the item's MIME type is one of constraintTypes(). */
    protected boolean needFiltering(Context context, Item item) {
        if (item == null || item.mimeType == null) {
            return false;
        }
        for (MimeType type : constraintTypes()) {
            if (type.toString().equalsIgnoreCase(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
