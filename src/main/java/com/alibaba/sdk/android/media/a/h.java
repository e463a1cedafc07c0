package com.alibaba.sdk.android.media.a;

/**
 * retries the upload
 */
final class h implements Runnable {

    final g a;

    h(g upload) {
        this.a = upload;
    }

    @Override
    public final void run() {
        a.a.c();
    }
}
