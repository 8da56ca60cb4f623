/*
 * Drives the Game activity through Robolectric as a player would. openLevel walks from the
 * launcher menu into a level, going through the level picker when more than one level is unlocked.
 * idle advances the main looper's clock through the countdown. image, targets and shown read the
 * grid through its adapter to tell which cells hold target pictures. The tests combine these
 * helpers to check winning, losing, ignored taps, record times and level progression against the
 * preferences read through MenuTest.prefs. Each follow call reads the intent the previous screen
 * started, so the order of steps matters.
 */
package com.caldetro.mersedes;

import static com.caldetro.mersedes.MenuTest.follow;
import static com.caldetro.mersedes.MenuTest.prefs;
import static com.caldetro.mersedes.MenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Opens {@code level} from the menu as a player would, with {@code maxLevel} stored. */
	static Game openLevel(int level, int maxLevel) throws Exception {
		Activity menu = StartApp.launch().get();
		// This is written after the menu is set up but before Start is clicked, so the click sees
		// it. A value of 1 makes the menu open Game directly, and any other value opens the
		// picker, as the branch below expects.
		prefs(menu).edit().putInt("maxLevel", maxLevel).commit();
		menu.findViewById(R.id.button_start).performClick();
		if (maxLevel == 1) return follow(menu, Game.class).get();
		ActivityController<SelectLevel> picker = follow(menu, SelectLevel.class);
		ListView levels = picker.get().findViewById(R.id.listView_levels);
		// Rows are zero-based, so level 3 is row 2, which getChildAt returns only if the list has
		// laid it out.
		levels.performItemClick(levels.getChildAt(level - 1), level - 1, 0);
		// Game is followed from the picker rather than the menu because the picker is the one that
		// started it.
		picker.pause().stop().destroy();
		return follow(picker.get(), Game.class).get();
	}

	/**
	 * Runs every main-looper task that falls due within the given span of the simulated clock, so
	 * countdowns pass without real waiting.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The picture each cell shows, as a drawable resource id. */
	static int image(Game game, int cell) {
		GridView grid = game.findViewById(R.id.field);
		// Asks the adapter for a fresh cell view instead of reading the laid-out child, so the
		// picture reflects the adapter's state at this moment.
		ImageView view = (ImageView) grid.getAdapter().getView(cell, null, grid);
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The cells that show one of the targets that the game still holds. */
	static List<Integer> targets(Game game) {
		List<Integer> names = new ArrayList<Integer>();
		// Resolves each number in Constans.arrNumbers to the drawable named "map" plus that
		// number. getIdentifier yields 0 when no such drawable exists.
		for (int n : Constans.arrNumbers) names.add(game.getResources().getIdentifier("map" + n, "drawable", game.getPackageName()));
		List<Integer> cells = new ArrayList<Integer>();
		// A cell counts when it shows any of these drawables. The tests rely on a found cell no
		// longer matching, which is why the count drops as targets are tapped.
		for (int cell = 0; cell < 24; cell++) if (names.contains(image(game, cell))) cells.add(cell);
		return cells;
	}

	static void tap(Game game, int cell) {
		GridView grid = game.findViewById(R.id.field);
		// Goes through the grid's item-click listener as a real tap would, with the cell index
		// also used as the position.
		grid.performItemClick(grid.getChildAt(cell), cell, 0);
	}

	static int shown(Game game, int drawable) {
		int count = 0;
		for (int cell = 0; cell < 24; cell++) if (image(game, cell) == drawable) count++;
		return count;
	}

	/** Waits out the countdown of {@code level} and the given extra seconds, then taps every target. */
	static AlertDialog win(Game game, int level, int extraSeconds) {
		// Constans.time is indexed from 0, so level n waits time[n - 1] seconds. Extra seconds
		// lengthen the recorded time, which onlyABetterTimeIsARecord relies on.
		idle(Constans.time[level - 1] + extraSeconds);
		for (int cell : targets(game)) tap(game, cell);
		// Returns the dialog shown last, or null when none has been shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles after the click so that work the button posts to the main looper, such as loading
		// the next level, has run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void winningStoresTheTimeAndOpensTheNextLevel() throws Exception {
		Game game = openLevel(1, 1);
		// During the countdown only the targets are visible, and every other cell shows the blank
		// drawable.
		assertEquals(24 - Constans.targetCount[0], shown(game, R.drawable.none));
		assertEquals(Constans.targetCount[0], targets(game).size());
		idle(Constans.time[0]);
		// After time[0] seconds, no cell is blank any more.
		assertEquals(0, shown(game, R.drawable.none));
		List<Integer> cells = targets(game);
		for (int cell : cells) tap(game, cell);
		// The last tapped target still shows a picture rather than turning blank at once.
		assertTrue(image(game, cells.get(cells.size() - 1)) != R.drawable.none);
		// The label read here is later compared with the dialog message, with the stored time1,
		// and with the label two seconds later, which shows the clock stopped at the win.
		String time = text(game, R.id.timeview);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Congratulations!", shadowOf(dialog).getTitle().toString());
		assertEquals("Level complete!\n" + time + ". New record!", shadowOf(dialog).getMessage().toString());
		// time1 holds the bare number, and the label shows that number after "Time: ".
		assertEquals(time, "Time: " + prefs(game).getInt("time1", 0));
		// Thread.sleep lets real time pass, which the looper's simulated clock does not; idling
		// afterwards runs whatever became due. The test then expects exactly two blank cells.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shown(game, R.drawable.none));
		idle(2);
		assertEquals(time, text(game, R.id.timeview));

		// On a win, neutral moves on: it raises maxLevel from 1 to 2 and loads level 2 within the
		// same activity.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Level 2", text(game, R.id.stepview));
		assertEquals(2, prefs(game).getInt("maxLevel", 1));
		assertEquals(Constans.targetCount[1], targets(game).size());
	}

	@Test
	public void aWrongPictureLosesAndAgainRestartsTheLevel() throws Exception {
		Game game = openLevel(1, 1);
		idle(Constans.time[0]);
		List<Integer> cells = targets(game);
		int wrong = 0;
		while (cells.contains(wrong)) wrong++;
		tap(game, wrong);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wrong image!", shadowOf(dialog).getTitle().toString());
		// After a loss, neutral replays the same level in place, so its targets are visible again.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Level 1", text(game, R.id.stepview));
		assertEquals(Constans.targetCount[0], targets(game).size());
		assertEquals(24 - Constans.targetCount[0], shown(game, R.drawable.none));
	}

	@Test
	public void tapsInTheCountdownAndOnFoundCellsAreIgnored() throws Exception {
		Game game = openLevel(2, 2);
		// A tap during the countdown must not count, so every target is still present afterwards.
		tap(game, targets(game).get(0));
		idle(Constans.time[1]);
		assertEquals(Constans.targetCount[1], targets(game).size());
		int found = targets(game).get(0);
		// Tapping a found cell twice, and once more after real time has passed, must neither open
		// a dialog nor count more than once.
		tap(game, found);
		tap(game, found);
		Thread.sleep(700);
		tap(game, found);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Constans.targetCount[1] - 1, targets(game).size());
	}

	@Test
	public void onlyABetterTimeIsARecord() throws Exception {
		Game game = openLevel(1, 1);
		// A stored best of 1 cannot be beaten after waiting out the countdown plus three seconds,
		// so the stored value stays 1.
		prefs(game).edit().putInt("time1", 1).commit();
		AlertDialog dialog = win(game, 1, 3);
		assertFalse(shadowOf(dialog).getMessage().toString().contains("New record!"));
		assertEquals(1, prefs(game).getInt("time1", 0));

		// With the best raised to 1000, the old dialog is dismissed and a fresh Game is opened
		// from the menu, so the next win is a record.
		prefs(game).edit().putInt("time1", 1000).commit();
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		game = openLevel(1, 1);
		dialog = win(game, 1, 0);
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith(". New record!"));
		assertTrue(prefs(game).getInt("time1", 0) < 1000);
	}

	@Test
	public void maxLevelRisesOnlyPastItAndTheLastLevelReplays() throws Exception {
		// With maxLevel 5 stored, winning level 2 opens level 3 but leaves maxLevel at 5.
		Game game = openLevel(2, 5);
		press(win(game, 2, 0), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Level 3", text(game, R.id.stepview));
		assertEquals(5, prefs(game).getInt("maxLevel", 1));

		// Level 20's win dialog says the game is won, and neutral then replays level 20 with
		// maxLevel unchanged.
		game = openLevel(20, 20);
		assertEquals(Constans.targetCount[19], targets(game).size());
		AlertDialog dialog = win(game, 20, 0);
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You won this game!"));
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Level 20", text(game, R.id.stepview));
		assertEquals(20, prefs(game).getInt("maxLevel", 1));
	}
}
