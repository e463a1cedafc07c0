package com.alibaba.sdk.android.media.upload;

/** Small working replacement for the media SDK's upload options: the folder and the stored name. */
public class UploadOptions {

	public final String dir;
	public final String aliases;

	UploadOptions(Builder builder) {
		dir = builder.dir;
		aliases = builder.aliases;
	}

	public static class Builder {

		private String dir;
		private String aliases;

		public Builder dir(String dir) {
			this.dir = dir;
			return this;
		}

		public Builder aliases(String aliases) {
			this.aliases = aliases;
			return this;
		}

		public UploadOptions build() {
			return new UploadOptions(this);
		}
	}
}
