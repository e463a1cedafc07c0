package com.alibaba.sdk.android.media.utils;

/** Small working replacement for the media SDK's NetworkResponse: an HTTP status and its body. */
public class NetworkResponse {

	private final int status;
	private final String body;

	public NetworkResponse(int status, String body) {
		this.status = status;
		this.body = body;
	}

	public boolean isOk() {
		return status >= 200 && status < 300;
	}

	public String getStrBody() {
		return body;
	}
}
