/*
 * Checks the launcher menu and holds the helpers the other tests import. follow turns the intent
 * the last screen started into a running activity of an expected class. prefs opens the
 * preferences file where progress, times and the music switch are kept, text reads a TextView, and
 * assertLogged looks for an exact log line under a tag. Each test starts from a fresh menu built
 * in open(), and ad requests are checked only through the lines they log.
 */
package com.caldetro.mersedes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Kept so that tests can pause and resume the menu itself.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity menu;

	@Before
	public void open() throws Exception {
		controller = StartApp.launch();
		menu = controller.get();
	}

	/** Follows the screen that {@code from} started last, checking that it is {@code type}. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// followed only once; with nothing started it returns null and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, so the returned screen is
		// ready for clicks.
		return Robolectric.buildActivity(type, next).setup();
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("MilitaryMemoria", Context.MODE_PRIVATE);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void assertLogged(String tag, String line) {
		// Passes only when some message under the tag equals the line exactly; the failure message
		// names both.
		assertTrue(tag + ": " + line, ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(line)));
	}

	@Test
	public void opensWithItsFontMusicAndAds() {
		for (int id : new int[] {R.id.button_start, R.id.button_highscore, R.id.button_more_apps, R.id.button_music})
			assertSame(Constans.type, ((Button) menu.findViewById(id)).getTypeface());
		// With nothing stored, the music starts on.
		assertEquals("Music: on", text(menu, R.id.button_music));
		assertTrue(Constans.player.isPlaying());
		// Each ad request made at start-up is checked through the exact line it logs.
		assertLogged("Airpush", "push notification ad requested (test=false)");
		assertLogged("Airpush", "icon ad requested");
		assertLogged("xappad.AdController", "notification ad requested: NOTIFICATION_AD_ID");
		assertLogged("xappad.AdController", "icon ad requested: ICON_AD_ID");
		assertLogged("iappad.AdController", "banner ad requested: BANNER_AD_ID_SMALL");
	}

	@Test
	public void startOpensLevelOneOrThePicker() {
		menu.findViewById(R.id.button_start).performClick();
		// With no maxLevel stored, Start opens level 1 directly; once maxLevel is 2, Start opens
		// the picker, which is torn down here.
		assertEquals("Level 1", text(follow(menu, Game.class).get(), R.id.stepview));
		prefs(menu).edit().putInt("maxLevel", 2).commit();
		menu.findViewById(R.id.button_start).performClick();
		follow(menu, SelectLevel.class).pause().stop().destroy();
	}

	@Test
	public void musicSwitchIsStoredAndKeptBetweenScreens() throws Exception {
		menu.findViewById(R.id.button_music).performClick();
		assertEquals("Music: off", text(menu, R.id.button_music));
		// The switch is saved under "music".
		assertFalse(prefs(menu).getBoolean("music", true));
		assertFalse(Constans.player.isPlaying());
		// A newly launched menu reads the stored switch, so it shows off as well.
		assertEquals("Music: off", text(StartApp.launch().get(), R.id.button_music));

		menu.findViewById(R.id.button_music).performClick();
		assertEquals("Music: on", text(menu, R.id.button_music));
		assertTrue(Constans.player.isPlaying());
		// Pausing right after the highscore screen is started keeps the music playing, while a
		// pause with no new screen started stops it.
		menu.findViewById(R.id.button_highscore).performClick();
		controller.pause();
		assertTrue(Constans.player.isPlaying());
		controller.resume().pause();
		assertFalse(Constans.player.isPlaying());
	}

	@Test
	public void moreAppsAndRateOpenTheStore() {
		menu.findViewById(R.id.button_more_apps).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Both buttons fire ACTION_VIEW intents whose data strings must match exactly.
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", intent.getDataString());
		// The rate button is found by position, as the fifth child of the main layout, so
		// reordering that layout moves it.
		Button rate = (Button) ((android.view.ViewGroup) menu.findViewById(R.id.main_layout)).getChildAt(4);
		assertEquals("Rate", rate.getText().toString());
		rate.performClick();
		intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.games.memoria.military", intent.getDataString());
	}

	@Test
	public void backAsksForTheWallAdThenCloses() {
		// Back is sent as a down and up pair, as a real key press is; the menu requests the wall
		// ad and then finishes.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertLogged("Airpush", "smart wall ad requested");
		assertTrue(menu.isFinishing());
		controller.pause().stop().destroy();
	}
}
