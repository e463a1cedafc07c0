package com.alibaba.sdk.android.media.a;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * writes one entry as a JSON line to the current log file
 */
final class f implements Runnable {

    final b a;

    final Map<String, String> b;

    f(b cache, Map<String, String> params) {
        this.a = cache;
        this.b = params;
    }

    @Override
    public final void run() {
        synchronized (b.class) {
            if (a.b == null) return;
            try {
                a.b.write(new JSONObject(b).toString() + "\n");
                a.b.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
