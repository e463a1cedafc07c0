package com.alibaba.sdk.android.media.a;

import com.alibaba.sdk.android.media.utils.Process;

import java.io.File;

/**
 * deletes the queued log files
 */
final class e implements Process<File> {

    final b a;

    e(b cache) {
        this.a = cache;
    }

    @Override
    public final void perform(File file) {
        if (a.g.remove(file)) file.delete();
    }
}
