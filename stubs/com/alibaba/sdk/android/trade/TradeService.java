package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the TAE SDK's trade service: each call opens a view of what it is given. */
public class TradeService {

	public void showItem(Activity activity, String itemId) {
		view(activity, Uri.parse("tae://item").buildUpon().appendQueryParameter("id", itemId).build());
	}

	public void showTaokeItem(Activity activity, String itemId, String pid, String unionId) {
		view(activity, Uri.parse("tae://taoke").buildUpon().appendQueryParameter("id", itemId)
				.appendQueryParameter("pid", pid).appendQueryParameter("unionId", unionId).build());
	}

	public void showPage(Activity activity, String url, String title) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("title", title));
	}

	public void showPromotions(Activity activity, String type, String param, String isvcode) {
		view(activity, Uri.parse("tae://promotions").buildUpon().appendQueryParameter("type", type)
				.appendQueryParameter("param", param).appendQueryParameter("isvcode", isvcode).build());
	}

	private static void view(Activity activity, Uri uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
