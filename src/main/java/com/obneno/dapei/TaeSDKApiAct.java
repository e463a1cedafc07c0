/*
 * Wraps a diary activity and forwards each request either to diary itself (SDK start-up, image
 * upload) or to the TradeService and LoginService obtained from AlibabaSDK, with that activity as
 * the screen they start from. The services are looked up on every call rather than kept, so these
 * calls rely on InitSdk having run first; every DiaryTest case that shows an item, page, promotion
 * or login calls onInitSdk before it.
 */
package com.obneno.dapei;

import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.TradeService;

public class TaeSDKApiAct {

	private diary mActivity;

	public TaeSDKApiAct(diary context) {
		this.mActivity = context;
	}

	public void InitSdk() {
		mActivity.initAlibabaSDK();
	}

	public void taeUploadImage(String imagefilename, String taedirname, String callbackfunc) {
		mActivity.taeUploadImage(imagefilename, taedirname);
	}

	public void taeShowItem(String numiid) {
		AlibabaSDK.getService(TradeService.class).showItem(mActivity, numiid);
	}

	public void taeShowTaokeItem(String numiid, String pid, String unionId) {
		AlibabaSDK.getService(TradeService.class).showTaokeItem(mActivity, numiid, pid, unionId);
	}

	public void taeShowPage(String url, String callback, String title) {
		AlibabaSDK.getService(TradeService.class).showPage(mActivity, url, title);
	}

	public void showPromotions(String type, String param, String isvcode) {
		AlibabaSDK.getService(TradeService.class).showPromotions(mActivity, type, param, isvcode);
	}

	/**
	 * callbackfunc is used only as a prefix of the two log lines under tag testlog, which is the
	 * text DiaryTest searches for, for example "loginCb login onSuccess nick:alice".
	 */
	public void taeShowLogin(final String callbackfunc) {
		AlibabaSDK.getService(LoginService.class).showLogin(mActivity, new LoginCallback() {
			@Override
			public void onSuccess(String nick) {
				Log.d("testlog", callbackfunc + " login onSuccess nick:" + nick);
			}

			@Override
			public void onFailure(int code, String msg) {
				Log.d("testlog", callbackfunc + " login onFailure code:" + code + " msg:" + msg);
			}
		});
	}
}
