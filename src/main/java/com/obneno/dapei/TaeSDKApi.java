/*
 * Static entry points that hand requests from outside callers to the handler returned by
 * mActivity.getmDefaultHandler(). Each method logs, builds a Message tagged with one of the
 * MSG_TAE_* codes and puts its string arguments in a Bundle keyed by the parameter names.
 * onInstallApk is the exception: it starts a package-install view Intent directly. The constructor
 * must run before any static method, because each one except onInitTaeSdk dereferences the static
 * mActivity.
 */
package com.obneno.dapei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.File;

public class TaeSDKApi  extends Activity {
	/**
	 * The codes 16 to 22 are what the handler receives in Message.what to tell the requests apart.
	 */
	public static final int MSG_TAE_SHOW_ITEM = 16;
	public static final int MSG_TAE_SHOW_PAGE = 17;
	public static final int MSG_TAE_SHOW_LOGIN = 18;
	public static final int MSG_TAE_UPLOAD_IMAGE = 19;
	public static final int MSG_TAE_SHOW_TAOKE_ITEM = 20;
	public static final int MSG_TAE_INIT_SDK = 21;
	public static final int MSG_TAE_SHOW_PROMOTIONS = 22;
	
	/**
	 * Static, so the last constructed TaeSDKApi decides which context every static call uses.
	 */
	private static diary mActivity;
	private static Activity activity;

	/**
	 * getInstance returns null until the constructor has run once.
	 */
	private static TaeSDKApi instance = null;

	public TaeSDKApi(diary context) {
		this.mActivity = context;
		instance = this;
	}

	public static TaeSDKApi getInstance() {
		return instance;
	}
	
	/**
	 * Writes the static field, so the value is shared by all instances.
	 */
	public void setContext(Activity act)
	{
		this.activity = act;
	}

	public static void onInstallApk(String imagefilename,String taedirname,String callbackfunc) {
		Log.d("testlog", "static onUploadImage imagefilename：" + imagefilename);
		File apk = new File(taedirname,imagefilename);  
		if(apk.exists())
		{  
		    Intent intent = new Intent(Intent.ACTION_VIEW);  
		    intent.setDataAndType(Uri.parse("file://" + apk.toString()),  
		                 "application/vnd.android.package-archive");  
		    mActivity.startActivity(intent);
		}
	}
	
	public static void onInitTaeSdk() {
	}
	
	public static void onInitSdk(String numiid,String pid,
			String unionId) {
		//initTae sdk
		Log.d("testlog", "messge："+MSG_TAE_INIT_SDK);
		// None of the three arguments is forwarded; only the code 21 reaches the handler.
		mActivity.getmDefaultHandler().sendEmptyMessage(MSG_TAE_INIT_SDK);
	}
	
	public static void onShowTaokeItem(String numiid,String pid,
			String unionId) {
		Log.d("testlog", "static onShowLogin numiid：" + numiid);
		
		// arg1, arg2 and obj get the same fixed values in every message built here, so only what
		// and the Bundle differ between requests.
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = 2;
		message.obj = "Demo";
		message.what = MSG_TAE_SHOW_TAOKE_ITEM;

		Bundle data = new Bundle();
		data.putString("numiid", numiid);
		data.putString("pid", pid);
		data.putString("unionId", unionId);
		message.setData(data);

		mActivity.getmDefaultHandler().sendMessage(message);
		
	}
	
	public static void onShowItem(String numiid) {
		Log.d("testlog", "static onShowLogin numiid：" + numiid);
		
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = 2;
		message.obj = "Demo";
		message.what = MSG_TAE_SHOW_ITEM;

		Bundle data = new Bundle();
		data.putString("numiid", numiid);
		message.setData(data);

		mActivity.getmDefaultHandler().sendMessage(message);
		
	}
	
	/**
	 * The url, callback and title travel under their parameter names, and a null argument is
	 * stored as null.
	 */
	public static void onShowPage(String url,String callback,String title) {
		Log.d("testlog", "messge："+MSG_TAE_SHOW_PAGE);
		
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = 2;
		message.obj = "Demo";
		message.what = MSG_TAE_SHOW_PAGE;

		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("callback", callback);
		data.putString("title", title);
		message.setData(data);

		mActivity.getmDefaultHandler().sendMessage(message);
	}
	
	public static void onShowPromotions(String type,String param,String isvcode) {
		Log.d("testlog", "static onShowPromotions type：" + type + ",param:"+param);
		
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = 2;
		message.obj = "Demo";
		message.what = MSG_TAE_SHOW_PROMOTIONS;

		Bundle data = new Bundle();
		data.putString("type", type);
		data.putString("param", param);
		data.putString("isvcode", isvcode);
		message.setData(data);

		mActivity.getmDefaultHandler().sendMessage(message);
	}

	public static void onShowLogin(String callbackfunc) {
		Log.d("testlog", "messge："+MSG_TAE_SHOW_LOGIN);
		
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = 2;
		message.obj = "Demo";
		message.what = MSG_TAE_SHOW_LOGIN;

		Bundle data = new Bundle();
		data.putString("callbackfunc", callbackfunc);
		message.setData(data);

		mActivity.getmDefaultHandler().sendMessage(message);
	}
	
	/**
	 * Only the names are forwarded; unlike onInstallApk, nothing checks that the file exists.
	 */
	public static void onUploadImage(String imagefilename,String taedirname,String callbackfunc) {
		Log.d("testlog", "static onUploadImage imagefilename：" + imagefilename);
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = 2;
		message.obj = "Demo";
		message.what = MSG_TAE_UPLOAD_IMAGE;

		Bundle data = new Bundle();
		data.putString("imagefilename", imagefilename);
		data.putString("taedirname", taedirname);
		data.putString("callbackfunc", callbackfunc);
		message.setData(data);

		mActivity.getmDefaultHandler().sendMessage(message);
	}

}
