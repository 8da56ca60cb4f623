// Stand-in for the notification and icon ad controller of an ad SDK, an ad service that is not
// rebuilt here. It shows no ads and makes no network calls: each request only writes one log line.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private static final String TAG = "xappad.AdController";
	private final String adId;

	public AdController(Context context, String adId) {
		this.adId = adId;
	}

	public void loadNotification() {
		Log.i(TAG, "notification ad requested: " + adId);
	}

	public void loadIcon() {
		Log.i(TAG, "icon ad requested: " + adId);
	}
}
