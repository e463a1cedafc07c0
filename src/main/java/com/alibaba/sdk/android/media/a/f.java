/*
 * Appends params to log.writer as one JSON object plus a newline and flushes it, so a map with
 * name x.jpg becomes the line {"name":"x.jpg"}. Holding the lock on b.class keeps lines from
 * separate runs from interleaving; an IOException is only printed and that entry is lost.
 */
package com.alibaba.sdk.android.media.a;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * writes one entry as a JSON line to the current log file
 */
final class f implements Runnable {

    final b log;

    final Map<String, String> params;

    f(b cache, Map<String, String> params) {
        this.log = cache;
        this.params = params;
    }

    @Override
    public final void run() {
        synchronized (b.class) {
            // With no writer the entry is dropped without any error.
            if (log.writer == null) return;
            try {
                log.writer.write(new JSONObject(params).toString() + "\n");
                log.writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
