package com.alibaba.sdk.android.media;

/** Small working replacement for the media SDK's Config: the log upload address is a setting (-Dmedia.logpush.url). */
public final class Config {

	public static final String BI_HOST_LOGPUSH = System.getProperty("media.logpush.url", "http://localhost:8080/logpush");
}
