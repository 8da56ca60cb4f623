package com.caldetro.mersedes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part: starts the app's launcher activity under Robolectric as the launcher would and
 * prints what the opened screen shows. Run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Opens the activity that the manifest names as launcher, after telling the host the media. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// Robolectric knows no media length on its own; the music loops over one long hour.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		Context context = RuntimeEnvironment.getApplication();
		// The launcher comes from the manifest, so the menu class is not named here; with no
		// launcher entry the intent is null.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch().get();
		System.out.println("Opened " + screen.getClass().getSimpleName() + ":");
		// main_layout must be a ViewGroup.
		print((ViewGroup) screen.findViewById(R.id.main_layout));
		System.out.println("Music playing: " + Constans.player.isPlaying());
	}

	/**
	 * Prints only direct Button children; buttons nested deeper are not listed.
	 */
	private static void print(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button) System.out.println("  [" + ((Button) child).getText() + "]");
		}
	}
}
