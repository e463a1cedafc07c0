package com.alibaba.sdk.android.media.a;

import com.alibaba.sdk.android.media.utils.NetUtils;

/**
 * starts a pending upload when the network comes back
 */
final class c implements NetUtils.NetChangeListener {

    final b log;

    c(b cache) {
        this.log = cache;
    }

    @Override
    public final void onNetChange(boolean connected) {
        if (connected) log.uploadLogFiles();
    }
}
