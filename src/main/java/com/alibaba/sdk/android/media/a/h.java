/*
 * Runnable that, each time it runs, calls uploadLogFiles on upload.log.
 */
package com.alibaba.sdk.android.media.a;

/**
 * retries the upload
 */
final class h implements Runnable {

    final g upload;

    h(g upload) {
        this.upload = upload;
    }

    @Override
    public final void run() {
        upload.log.uploadLogFiles();
    }
}
