package com.obneno.dapei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.CrossApp.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

	/**
	 * Kept so a test can drive later lifecycle steps such as newIntent on the same activity.
	 */
	private ActivityController<diary> controller;
	private diary activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(diary.class).create().start().resume();
		activity = controller.get();
	}

	/** The engine's calls go through TaeSDKApi's statics and diary's handler. */
	private void initSdk() {
		TaeSDKApi.onInitSdk(null, null, null);
		// The init result and the calls handed to diary's handler arrive through the main looper,
		// so they run only when it is idled.
		idle();
	}

	private static void idle() {
		// Runs every task already due on the paused main looper without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() {
		// Pops the next intent passed to startActivity, or null when there is none; the
		// APK-install test relies on that null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Matches by substring, because the asserted texts are parts of longer log lines.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	@Test
	public void startShowsTheEngineViewAndLogsUpdateDisplay() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Cocos2dxActivity sets the content view to onCreateView's result, so the first child of
		// the content frame is the GL view.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, diary.getJavaActivity());
		assertNotNull(TaeSDKApi.getInstance());
		assertNotNull(activity.mTaeSDKApiAct);
		assertTrue(logged("TAG", "updateDisplay"));
		// Clearing first means the next assertion can pass only on a line logged by the newIntent
		// call.
		ShadowLog.clear();
		controller.newIntent(new Intent());
		assertTrue(logged("TAG", "updateDisplay"));
	}

	@Test
	public void initSdkSetsMediaServiceAndShowsToast() {
		initSdk();
		assertNotNull(diary.mMediaService);
		assertEquals("AlibabaSDK 初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showItemViewsTheItem() {
		initSdk();
		TaeSDKApi.onShowItem("520");
		idle();
		assertEquals("520", nextStarted().getData().getQueryParameter("id"));
	}

	@Test
	public void showPageViewsTheUrlWithItsTitle() {
		initSdk();
		TaeSDKApi.onShowPage("http://localhost/page", "cb", "Title");
		idle();
		Intent intent = nextStarted();
		assertEquals(Uri.parse("http://localhost/page"), intent.getData());
		// The title travels as an extra on the view intent, not in the URI.
		assertEquals("Title", intent.getStringExtra("title"));
	}

	@Test
	public void showTaokeItemCarriesItsValues() {
		initSdk();
		TaeSDKApi.onShowTaokeItem("520", "mm_1", "u9");
		idle();
		Uri uri = nextStarted().getData();
		assertEquals("520", uri.getQueryParameter("id"));
		assertEquals("mm_1", uri.getQueryParameter("pid"));
		assertEquals("u9", uri.getQueryParameter("unionId"));
	}

	@Test
	public void showPromotionsCarriesIsvcode() {
		initSdk();
		TaeSDKApi.onShowPromotions("shop", "p1", "isv7");
		idle();
		Uri uri = nextStarted().getData();
		assertEquals("shop", uri.getQueryParameter("type"));
		assertEquals("p1", uri.getQueryParameter("param"));
		assertEquals("isv7", uri.getQueryParameter("isvcode"));
	}

	@Test
	public void loginResultReachesTheCallback() {
		initSdk();
		TaeSDKApi.onShowLogin("loginCb");
		idle();
		// LoginService starts the login screen for result with CallbackContext.REQUEST_LOGIN,
		// which is 1; the result is then fed straight into onActivityResult, so the success log
		// shows diary passed request 1 on to CallbackContext.
		assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("nick", "alice"));
		assertTrue(logged("testlog", "loginCb login onSuccess nick:alice"));

		// A second showLogin is needed because CallbackContext clears loginCallback after
		// delivering one result.
		TaeSDKApi.onShowLogin("loginCb");
		idle();
		// RESULT_CANCELED with null data leaves nick null, so CallbackContext reports onFailure.
		activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertTrue(logged("testlog", "loginCb login onFailure"));
	}

	@Test
	public void uploadImageStoresACopyAndReportsIt() throws Exception {
		initSdk();
		File dir = activity.getCacheDir();
		byte[] bytes = {1, 2, 3, 4, 5};
		Files.write(new File(dir, "a.jpg").toPath(), bytes);
		TaeSDKApi.onUploadImage("a.jpg", dir.getPath(), "cb");
		idle();
		// The copy lands under the files folder with a name other than a.jpg, so MediaService took
		// the namespace, folder and alias diary passed rather than the source file name.
		File stored = new File(activity.getFilesDir(), "chuanda/衣服/毛衣");
		assertArrayEquals(bytes, Files.readAllBytes(stored.toPath()));
		// MediaService sets the result URL to the stored file's file: URI, which diary logs after
		// the success marker.
		assertTrue(logged("tae image", "---上传成功---URL:" + stored.toURI()));
		// Today's log file is named from the pattern 'log'_yyyyMMdd inside cache/log; the loop
		// waits up to 5 s for the entry to be written.
		File log = new File(activity.getCacheDir(), "log/" + new SimpleDateFormat("'log'_yyyyMMdd").format(new Date()));
		for (int i = 0; i < 50 && log.length() == 0; i++) Thread.sleep(100);
		// MediaService records result success in the entry it reports after copying.
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("\"result\":\"success\""));
	}

	@Test
	public void uploadOfAMissingFileLogsTheFailure() {
		initSdk();
		// Opening a file that does not exist throws an IOException in MediaService.upload, which
		// calls onUploadFailed.
		TaeSDKApi.onUploadImage("missing.jpg", activity.getCacheDir().getPath(), "cb");
		idle();
		assertTrue(logged("tae image", "---上传失败---"));
	}

	@Test
	public void installApkOpensTheInstallerOnlyForAnExistingFile() throws Exception {
		File apk = new File(activity.getCacheDir(), "app.apk");
		TaeSDKApi.onInstallApk("app.apk", activity.getCacheDir().getPath(), "cb");
		// Before the file exists no installer intent may be started.
		assertNull(nextStarted());
		apk.createNewFile();
		TaeSDKApi.onInstallApk("app.apk", activity.getCacheDir().getPath(), "cb");
		Intent intent = nextStarted();
		assertEquals(Uri.parse("file://" + apk), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void imagePickResultGoesToTheEngine() {
		// Request code 4 is expected to be passed to AndroidNativeTool: a cancel goes to
		// getImageCancle, and an OK result to its onActivityResult, which logs the data URI's
		// path.
		activity.onActivityResult(4, Activity.RESULT_CANCELED, null);
		assertTrue(logged("CrossApp", "image pick cancelled"));
		activity.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/p.jpg")));
		assertTrue(logged("CrossApp", "image picked: /sdcard/p.jpg"));
	}
}
