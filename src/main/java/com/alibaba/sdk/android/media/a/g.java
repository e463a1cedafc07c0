package com.alibaba.sdk.android.media.a;

import android.util.Log;

import com.alibaba.sdk.android.media.Config;
import com.alibaba.sdk.android.media.utils.HttpUtils;
import com.alibaba.sdk.android.media.utils.MainThreadDelivery;
import com.alibaba.sdk.android.media.utils.MultipartBuilder;
import com.alibaba.sdk.android.media.utils.NetworkResponse;

import java.io.File;

import org.json.JSONObject;

final class g implements Runnable {

    final b log;

    g(b cache) {
        this.log = cache;
    }

    @Override
    public final void run() {

        try {
        	MultipartBuilder builder = new MultipartBuilder();
        	// Each queued file becomes one part, named by its file name.
        	for(File f : log.uploadFiles){
                builder.addPart(f.getName(), f);
        	}
            NetworkResponse response = HttpUtils.post(Config.BI_HOST_LOGPUSH, null, builder.build(null));

            if (response != null) Log.w("MediaReport", "uploadLogFiles  "
                    + response.getStrBody());

            // Files are deleted only when the response is OK and its JSON has success true. Any
            // failure, including a parse exception, leaves them queued.
            if (response != null && response.isOk()
                && new JSONObject(response.getStrBody()).optBoolean("success"))
            {

                for (File w : log.uploadFiles) w.delete();
                log.uploadFiles.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // retry in an hour while retries remain
        	if (!log.uploadFiles.isEmpty() && log.retries > 0) {
                log.retries--;
                // 3600000 ms is one hour. Because retries starts at 2 and is never reset here, at most
                // two delayed retries follow over the life of b.
                MainThreadDelivery.MAIN_HANDLER.postDelayed(new h(this), 3600000L);
            }
            // inUpload is cleared last, so uploadLogFiles() can start another upload.
            log.inUpload.set(false);
        }
    }
}
