// Stand-in for the in-app banner ad controller of an ad SDK, an ad service that is not rebuilt
// here. It shows no ads and makes no network calls: each request only writes one log line.
package com.pad.android.iappad;

import android.app.Activity;
import android.util.Log;

public class AdController {
	private static final String TAG = "iappad.AdController";
	private final String adId;

	public AdController(Activity activity, String adId) {
		this.adId = adId;
	}

	public void setAsynchTask(boolean asynch) {
		Log.i(TAG, "asynchronous loading " + asynch + ": " + adId);
	}

	public void loadAd() {
		Log.i(TAG, "banner ad requested: " + adId);
	}
}
