/*
 * Opens the Highscore screen from the menu with two levels' best times stored, then checks its
 * list, its back button and the clear dialog. The setup stores maxLevel 2 with times 4 and 9, so
 * each test starts from the same two rows.
 */
package com.caldetro.mersedes;

import static com.caldetro.mersedes.MenuTest.follow;
import static com.caldetro.mersedes.MenuTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {
	/**
	 * Controller of the screen opened in open(); the tests read its views and drive its lifecycle
	 * through it.
	 */
	private ActivityController<Highscore> highscore;

	@Before
	public void open() throws Exception {
		Activity menu = StartApp.launch().get();
		prefs(menu).edit().putInt("maxLevel", 2).putInt("time1", 4).putInt("time2", 9).commit();
		menu.findViewById(R.id.button_highscore).performClick();
		highscore = follow(menu, Highscore.class);
	}

	private ListView list() {
		return highscore.get().findViewById(R.id.listView_highscores);
	}

	/**
	 * Clicks Clear and checks the confirmation dialog's title before returning it, so each test
	 * presses a button on the real dialog.
	 */
	private AlertDialog clear() {
		highscore.get().findViewById(R.id.button_clear).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Clear highscore", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void listsTheBestTimesAndBackCloses() {
		// There is one row per level up to maxLevel, each shown as "Level n: time".
		assertEquals(2, list().getCount());
		assertEquals("Level 1: 4", list().getItemAtPosition(0));
		assertEquals("Level 2: 9", list().getItemAtPosition(1));
		highscore.get().findViewById(R.id.button_back).performClick();
		assertTrue(highscore.get().isFinishing());
		highscore.pause().stop().destroy();
	}

	@Test
	public void yesClearsTheScoresAndNoKeepsThem() {
		// Negative means No: the stored values and both rows stay as they were.
		GameTest.press(clear(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, prefs(highscore.get()).getInt("maxLevel", 1));
		assertEquals(9, prefs(highscore.get()).getInt("time2", 0));
		assertEquals(2, list().getCount());

		// Positive means Yes: maxLevel resets to 1 and both times to 0. The single remaining row
		// then ends in "s.", unlike the rows shown before clearing.
		GameTest.press(clear(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs(highscore.get()).getInt("maxLevel", 0));
		assertEquals(0, prefs(highscore.get()).getInt("time1", -1));
		assertEquals(0, prefs(highscore.get()).getInt("time2", -1));
		assertEquals(1, list().getCount());
		assertEquals("Level 1: 0s.", list().getItemAtPosition(0));
	}
}
