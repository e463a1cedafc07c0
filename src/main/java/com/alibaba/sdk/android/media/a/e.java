/*
 * Deletes a file only if removing it from log.uploadFiles succeeds, so a file that was never
 * queued stays on disk.
 */
package com.alibaba.sdk.android.media.a;

import com.alibaba.sdk.android.media.utils.Process;

import java.io.File;

/**
 * deletes the queued log files
 */
final class e implements Process<File> {

    final b log;

    e(b cache) {
        this.log = cache;
    }

    @Override
    public final void perform(File file) {
        if (log.uploadFiles.remove(file)) file.delete();
    }
}
