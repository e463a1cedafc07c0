package com.alibaba.sdk.android.media.utils;

import java.util.concurrent.BlockingQueue;

/** Small working replacement for the media SDK's ThreadDispatcher: runs the queue's Runnables in order. */
public class ThreadDispatcher extends Thread {

	private final BlockingQueue<Runnable> queue;

	public ThreadDispatcher(BlockingQueue<Runnable> queue) {
		this.queue = queue;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			while (true) queue.take().run();
		} catch (InterruptedException e) {
			// stopped
		}
	}
}
