/*
 * Android activity that hosts a CrossApp GL surface backed by the native CrossApp_cpp library and
 * routes TAE and Alibaba SDK work onto the main thread. Callers post messages to the handler made
 * in onCreate, and onHandleMessage turns each message's Bundle strings into one TaeSDKApiAct call.
 * Activity results go to AndroidNativeTool for image picks (request code 4) and to the TAE
 * CallbackContext otherwise. The static instance and mMediaService are shared state, and uploads
 * need initAlibabaSDK to have succeeded first.
 */
package com.obneno.dapei;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.jni.PhoneNet;
import com.taobao.tae.sdk.callback.CallbackContext;
import com.taobao.tae.sdk.callback.InitResultCallback;

import java.io.File;

import org.CrossApp.lib.AndroidNativeTool;
import org.CrossApp.lib.Cocos2dxActivity;
import org.CrossApp.lib.Cocos2dxGLSurfaceView;

public class diary extends Cocos2dxActivity
{
	/**
	 * Set in onCreate, so getJavaActivity returns null until the first activity has been created.
	 */
	private static diary instance = null;
	
	/**
	 * Stays null until the asynchronous SDK init reports success; taeUploadImage dereferences it
	 * without checking.
	 */
	public static MediaService mMediaService;

	private Handler mDefaultHandler;
	private TaeSDKApi mTaeSDKApi = null;
	public TaeSDKApiAct mTaeSDKApiAct = null;

	static {
		// Runs once when the class loads, before any onCreate, so the native code is present
		// before the GL view starts.
		System.loadLibrary("CrossApp_cpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		PhoneNet.getInstance().setContext(this);

		initEnviroment();

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// test glSurfaceView setEGLConfigChooser
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static diary getJavaActivity() {
		return instance;
	}

	private void initEnviroment() {
		//handle handler
		mDefaultHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				onHandleMessage(msg);
			}
		};
		mTaeSDKApi = new TaeSDKApi(this);
		mTaeSDKApiAct = new TaeSDKApiAct(this);
	}

	public Handler getmDefaultHandler() {
		return mDefaultHandler;
	}

	public void setmDefaultHandler(Handler mDefaultHandler) {
		this.mDefaultHandler = mDefaultHandler;
	}

	/**
	 * Each case reads fixed string keys from the message's Bundle and passes them on unchanged. A
	 * missing key arrives as null, and an unknown what value is ignored.
	 */
	private void onHandleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String numiid;
		String url;
		String callbackPage;
		String title;
		String callback;
		String imagefilename;
		String taedirname;
		String numiidTaoke;
		String pidTaoke;
		String unionIdTaoke;

		switch(msg.what) {
		case TaeSDKApi.MSG_TAE_SHOW_ITEM:
			numiid = bundle.getString("numiid");
			mTaeSDKApiAct.taeShowItem(numiid);

			
			break;
		case TaeSDKApi.MSG_TAE_SHOW_PAGE:
			url = bundle.getString("url");
			callbackPage = bundle.getString("callback");
			title = bundle.getString("title");
			mTaeSDKApiAct.taeShowPage(url, callbackPage, title);
			break;
		case TaeSDKApi.MSG_TAE_SHOW_LOGIN:
			callback = bundle.getString("callbackfunc");

			mTaeSDKApiAct.taeShowLogin(callback);
			break;
		case TaeSDKApi.MSG_TAE_UPLOAD_IMAGE:
			imagefilename  = bundle.getString("imagefilename");
			taedirname  = bundle.getString("taedirname");
			callback =  bundle.getString("callbackfunc");
			mTaeSDKApiAct.taeUploadImage(imagefilename, taedirname,callback);
			break;
		// Uses the keys numiid, pid and unionId.
		case TaeSDKApi.MSG_TAE_SHOW_TAOKE_ITEM:
			 numiidTaoke = bundle.getString("numiid");
			 pidTaoke = bundle.getString("pid");
			 unionIdTaoke = bundle.getString("unionId");

			Log.d("testlog","numiid："+numiidTaoke+","+pidTaoke+","+unionIdTaoke);
			mTaeSDKApiAct.taeShowTaokeItem(numiidTaoke,pidTaoke,unionIdTaoke);

			break;
		case TaeSDKApi.MSG_TAE_INIT_SDK:
			Log.d("testlog","start："+"mTaeSDKApiAct.InitSdk()");
			mTaeSDKApiAct.InitSdk();
			break;
		case TaeSDKApi.MSG_TAE_SHOW_PROMOTIONS:
			String type = bundle.getString("type");
			String param = bundle.getString("param");
			String isvcode = bundle.getString("isvcode");
			mTaeSDKApiAct.showPromotions(type,param,isvcode);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		Log.d("CrossApp", "diary onActivityResult requestCode:" + requestCode
				+ ",resultCode:" + resultCode);

		// Request code 4 is an image pick: a cancel goes to getImageCancle, and any other result
		// code is forwarded to AndroidNativeTool.
		if (requestCode == 4) {
			if (resultCode == RESULT_CANCELED) {
				AndroidNativeTool.getInstance().getImageCancle();
			} else {
				AndroidNativeTool.getInstance().onActivityResult(requestCode,
						resultCode, data);
			}
		} else {

			// Every other request code is handed to the TAE callback context before the local
			// checks below.
			CallbackContext.onActivityResult(requestCode, resultCode, data);

			if (requestCode == 2 && resultCode == 100) {
			} else if (requestCode == 1) {
			} else if (requestCode == 4) {
				String uriStr = AndroidNativeTool.getPath(getBaseContext(),
						data.getData());
				Log.i("devlog", "String uriStr:" + uriStr);
				Cocos2dxGLSurfaceView.getInstance().queueEvent(
						new Runnable() {
							@Override
							public void run() {

							}
						});

			}
		}

	}

	/**
	 * 完成sdk初始化。
	 */
	public void initAlibabaSDK() {

		// 异步方式初始化SDK
		AlibabaSDK.asyncInit(this, new InitResultCallback() {
			@Override
			public void onSuccess() {
				// mMediaService is assigned only on this path. On failure it keeps its previous
				// value and the user sees only a toast.
				Log.e("test sdk", "AlibabaSDK   onSuccess");
				// 初始化SDK后才可以获取服务，必须等到SDK初始化成功后，再执行代码
				mMediaService = AlibabaSDK.getService(MediaService.class);

				Toast.makeText(instance, "AlibabaSDK 初始化成功", Toast.LENGTH_SHORT)
						.show();
			}
			@Override
			public void onFailure(int code, String msg) {
				Toast.makeText(instance,
						"AlibabaSDK onFailure" + "  msg:" + msg + " code:"
								+ code, Toast.LENGTH_SHORT).show();
				Log.e("test sdk", "AlibabaSDK onFailure" + "  msg:" + msg
						+ " code:" + code);
			}
		});
	}

	/**
	 * Uploads the file at dirName/imageFileName using a fixed target directory and alias. The
	 * listener only logs, so success, failure and progress are never reported back to the caller.
	 */
	public void taeUploadImage(String imageFileName, String dirName){
		UploadListener uploadListener = new UploadListener() {
			//上传成功
			@Override
			public void onUploadComplete(UploadTask task) {
				Log.e("tae image", "---上传成功---" + "URL:" + task.getResult().url);
			}
			//上传失败
			public void onUploadFailed(UploadTask task, String failMessage) {
				Log.e("tae image", "---上传失败---");
			}
			@Override
			public void onUploadFailed(UploadTask task, FailReason reason) {
				// Reduces the FailReason to its message so both failure overloads log in the same
				// place.
				onUploadFailed(task, reason.getMessage());
			}
			//上传取消
			@Override
			public void onUploadCancelled(UploadTask task) {
				Log.e("tae image", "---上传取消---");
			}
			//上传中
			@Override
			public void onUploading(UploadTask task) {
				// Logs the task's current and total sizes on each progress callback.
				Log.e("tae image", "---上传中---" + "已上传大小：" + task.getCurrent() + " 总文件大小：" + task.getTotal());
			}
		};
		UploadOptions opt = new UploadOptions.Builder().dir("衣服").aliases("毛衣").build();
		mMediaService.upload(new File(dirName, imageFileName),"chuanda", opt, uploadListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("TAG", "onResume");
		// Called from both onResume and onNewIntent. It only logs the shared cache string and does
		// not change any view.
		updateDisplay();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("TAG", "onNewIntent");
		updateDisplay();
	}

	private void updateDisplay() {
		Log.d("TAG", "updateDisplay cache: " + Utils.logStringCache);
	}
}
