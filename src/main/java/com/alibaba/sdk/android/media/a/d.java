package com.alibaba.sdk.android.media.a;

import com.alibaba.sdk.android.media.utils.Process;

import java.io.File;

/**
 * sums the log folder's size and queues every file but today's for upload
 */
final class d implements Process<File> {

    final b a;

    d(b cache) {
        this.a = cache;
    }

    @Override
    public final void perform(File file) {
        a.i += file.length();
        if (!file.equals(a.a)) a.g.add(file);
    }
}
