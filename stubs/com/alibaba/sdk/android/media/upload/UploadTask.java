package com.alibaba.sdk.android.media.upload;

/** Small working replacement for the media SDK's upload task: its progress in bytes and its result. */
public class UploadTask {

	public final long total;
	public long current;
	public Result result;

	public UploadTask(long total) {
		this.total = total;
	}

	public long getCurrent() {
		return current;
	}

	public long getTotal() {
		return total;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {

		public final String url;

		public Result(String url) {
			this.url = url;
		}
	}
}
