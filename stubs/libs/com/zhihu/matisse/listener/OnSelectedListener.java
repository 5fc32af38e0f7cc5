package com.zhihu.matisse.listener;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Stand-in for Matisse's OnSelectedListener, written for this app (the library is not served
 * here). The system picker used here does not call it.
 */
public interface OnSelectedListener {

    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
