package com.alibaba.sdk.android.media.utils;

/** Small working replacement for the media SDK's FailReason: why an upload failed. */
public class FailReason {

	private final String message;

	public FailReason(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
