/*
 * Runs class b against a real HTTP server on the loopback address: the static block starts it and
 * sets the media.logpush.url property to its address, and every request body is stored in posts
 * and answered with the current value of answer. That property must be set before Config is first
 * initialised, because BI_HOST_LOGPUSH reads it only once, at that point. Each test seeds the
 * cache's log folder, constructs b, then polls posts and checks the files; waitUntilIdle polls
 * inUpload because the upload does not finish within the constructor call.
 */
package com.alibaba.sdk.android.media.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.sdk.android.media.utils.NetUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaReportTest {

	/**
	 * Static because the server handler made in the static block writes to it; setUp clears it so
	 * each test counts only its own requests.
	 */
	private static final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
	/**
	 * volatile because the server's handler thread reads it while the test thread sets it before
	 * constructing b.
	 */
	private static volatile String answer;

	static {
		try {
			// Port 0 lets the system pick a free port, and a backlog of 0 selects the system
			// default.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				// The whole multipart body is kept as UTF-8 text so tests can search it for the
				// part header and the file content.
				posts.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				byte[] body = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
			System.setProperty("media.logpush.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/logpush");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Context context;
	private File dir;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		dir = new File(context.getCacheDir(), "log");
		dir.mkdirs();
		// NetUtils.isConnection returns false until getInstance has stored a context, so this must
		// run before b is built.
		NetUtils.getInstance(context);
		posts.clear();
	}

	private File oldLog(String text) throws Exception {
		// An earlier date keeps this file different from log.logFile, so d's pass over the folder
		// adds it to uploadFiles.
		File file = new File(dir, "log_20200101");
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	private static void waitUntilIdle(b log) throws Exception {
		// Waits at most 50 × 100 ms = 5 s and then returns even if an upload is still running, so
		// the assertions that follow can fail on a slow run.
		for (int i = 0; i < 50 && log.inUpload.get(); i++) Thread.sleep(100);
	}

	@Test
	public void entriesLandAsLinesInTodaysFile() throws Exception {
		b log = new b(context);
		log.a(Collections.singletonMap("name", "x.jpg"));
		// Polls for up to 5 s, since the line is not guaranteed to be on disk when a() returns.
		for (int i = 0; i < 50 && log.logFile.length() == 0; i++) Thread.sleep(100);
		assertEquals("{\"name\":\"x.jpg\"}\n", new String(Files.readAllBytes(log.logFile.toPath()), "UTF-8"));
	}

	@Test
	public void earlierDaysAreUploadedAndDeleted() throws Exception {
		answer = "{\"success\":true}";
		File old = oldLog("entry1");
		b log = new b(context);
		String post = posts.poll(5, TimeUnit.SECONDS);
		// MultipartBuilder writes the part key as both name and filename, so name="log_20200101"
		// shows the file's own name was used as the key.
		assertTrue(post.contains("name=\"log_20200101\"") && post.contains("entry1"));
		waitUntilIdle(log);
		assertFalse(old.exists());
		assertTrue(log.uploadFiles.isEmpty());
	}

	@Test
	public void failedUploadKeepsTheFileAndRetriesInAnHour() throws Exception {
		// Status 200 with success false is expected to count as a failed upload: the file must
		// survive and stay queued.
		answer = "{\"success\":false}";
		File old = oldLog("entry1");
		b log = new b(context);
		assertNotNull(posts.poll(5, TimeUnit.SECONDS));
		waitUntilIdle(log);
		assertTrue(old.exists());
		// The paused main looper runs delayed tasks only as its clock is advanced, so no post
		// after 59 minutes and one after the 60th brackets the retry between 59 and 60 minutes
		// after the failure.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
		assertNull(posts.poll(500, TimeUnit.MILLISECONDS));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertNotNull(posts.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void connectivityBroadcastStartsThePendingUpload() throws Exception {
		answer = "{\"success\":true}";
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network isConnection gives false, so no upload should start; the saved
		// network is put back before the broadcast.
		shadowOf(manager).setActiveNetworkInfo(null);
		File old = oldLog("entry1");
		b log = new b(context);
		assertNull(posts.poll(500, TimeUnit.MILLISECONDS));
		shadowOf(manager).setActiveNetworkInfo(network);
		// The broadcast reaches any receiver added through NetUtils.register, whose listener gets
		// isConnection(); c starts uploadLogFiles only when that is true.
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Receivers run on the main looper, so it must be idled for onReceive to run.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(posts.poll(5, TimeUnit.SECONDS));
		waitUntilIdle(log);
		assertFalse(old.exists());
	}

	@Test
	public void over18MegabytesOfOldFilesAreDroppedAtStart() throws Exception {
		File first = new File(dir, "log_20200101");
		File second = new File(dir, "log_20200102");
		for (File file : new File[] {first, second}) {
			try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
				// Two files of 10 × 1024 × 1024 bytes give 20,971,520 bytes in total, above the
				// 18,874,368 of 18 MiB that the test name refers to; d adds each file's length to
				// logSize.
				raf.setLength(10 * 1024 * 1024);
			}
		}
		b log = new b(context);
		assertFalse(first.exists() || second.exists());
		// Both old files are gone and nothing is queued, while today's log file is still expected
		// to exist.
		assertTrue(log.logFile.exists());
		assertTrue(log.uploadFiles.isEmpty());
	}
}
