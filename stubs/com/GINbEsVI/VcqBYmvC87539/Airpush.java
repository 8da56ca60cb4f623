// Stand-in for the Airpush ad SDK, an ad service that is not rebuilt here. It shows no ads and
// makes no network calls: each request only writes one log line, so a run shows it was made.
package com.GINbEsVI.VcqBYmvC87539;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
		Log.i(TAG, "push notification ad requested (test=" + test + ")");
	}

	public void startIconAd() {
		Log.i(TAG, "icon ad requested");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "smart wall ad requested");
	}
}
