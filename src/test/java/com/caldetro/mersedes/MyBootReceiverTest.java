/*
 * Sends the boot-completed broadcast and checks that the app's receiver requests the notification
 * ad; idling the main looper delivers the broadcast before the log is read.
 */
package com.caldetro.mersedes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBootReceiverTest {
	@Test
	public void bootAsksForTheNotificationAd() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		MenuTest.assertLogged("xappad.AdController", "notification ad requested: NOTIFICATION_AD_ID");
	}
}
