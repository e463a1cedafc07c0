package com.alibaba.sdk.android.media;

import android.content.Context;

import com.alibaba.sdk.android.media.a.b;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alibaba.sdk.android.media.utils.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement for the media SDK's MediaService: an upload stores the file in the
 * app's files folder under namespace/dir/ instead of the media cloud, and reports to the SDK's log.
 */
public class MediaService {

	private final Context context;
	private final b report;

	public MediaService(Context context) {
		this.context = context;
		NetUtils.getInstance(context);
		report = new b(context);
	}

	public void upload(File file, String namespace, UploadOptions options, UploadListener listener) {
		File dir = new File(new File(context.getFilesDir(), namespace), options.dir == null ? "" : options.dir);
		File target = new File(dir, options.aliases == null ? file.getName() : options.aliases);
		UploadTask task = new UploadTask(file.length());
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("namespace", namespace);
		entry.put("name", target.getName());
		entry.put("size", String.valueOf(file.length()));
		try (InputStream in = new FileInputStream(file)) {
			dir.mkdirs();
			try (OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					task.current += n;
					listener.onUploading(task);
				}
			}
			task.result = new UploadTask.Result(target.toURI().toString());
			entry.put("result", "success");
			report.a(entry);
			listener.onUploadComplete(task);
		} catch (IOException e) {
			entry.put("result", "fail: " + e.getMessage());
			report.a(entry);
			listener.onUploadFailed(task, new FailReason(e.getMessage()));
		}
	}
}
