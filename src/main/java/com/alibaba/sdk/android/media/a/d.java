package com.alibaba.sdk.android.media.a;

import com.alibaba.sdk.android.media.utils.Process;

import java.io.File;

/**
 * sums the log folder's size and queues every file but today's for upload
 */
final class d implements Process<File> {

    final b log;

    d(b cache) {
        this.log = cache;
    }

    @Override
    public final void perform(File file) {
        log.logSize += file.length();
        if (!file.equals(log.logFile)) log.uploadFiles.add(file);
    }
}
