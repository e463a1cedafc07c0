package com.alibaba.sdk.android.media.utils;

/** Small working replacement for the media SDK's Process: work done on one item. */
public interface Process<T> {

	void perform(T t);
}
