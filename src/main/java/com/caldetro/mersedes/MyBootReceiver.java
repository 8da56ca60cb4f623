/*
 * Loads a notification ad through a new AdController on every broadcast this receiver gets.
 */
package com.caldetro.mersedes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class MyBootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
	final AdController mycontroller = new AdController(context, "NOTIFICATION_AD_ID");
	mycontroller.loadNotification(); 
	}
}
