/*
 * Checks the level picker end to end. With maxLevel 3 stored, it lists three levels, picking one
 * finishes the picker and opens Game on that level, and its back button finishes it.
 */
package com.caldetro.mersedes;

import static com.caldetro.mersedes.MenuTest.follow;
import static com.caldetro.mersedes.MenuTest.prefs;
import static com.caldetro.mersedes.MenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest {
	@Test
	public void listsTheReachedLevelsAndOpensThePickedOne() throws Exception {
		Activity menu = StartApp.launch().get();
		prefs(menu).edit().putInt("maxLevel", 3).commit();
		menu.findViewById(R.id.button_start).performClick();
		ActivityController<SelectLevel> picker = follow(menu, SelectLevel.class);
		ListView levels = picker.get().findViewById(R.id.listView_levels);
		assertEquals(3, levels.getCount());
		assertEquals("Level 3", levels.getItemAtPosition(2));
		// Row 2 is level 3, and the picker finishes itself once a level is picked.
		levels.performItemClick(levels.getChildAt(2), 2, 0);
		assertTrue(picker.get().isFinishing());
		picker.pause().stop().destroy();
		// Game is followed from the picker rather than the menu, because the picker started it.
		Game game = follow(picker.get(), Game.class).get();
		assertEquals("Level 3", text(game, R.id.stepview));
		assertEquals(Constans.targetCount[2], GameTest.targets(game).size());

		// The same menu is reused: follow already consumed the earlier intent, so this call reads
		// the new one.
		menu.findViewById(R.id.button_start).performClick();
		picker = follow(menu, SelectLevel.class);
		picker.get().findViewById(R.id.button_sl_back).performClick();
		assertTrue(picker.get().isFinishing());
		picker.pause().stop().destroy();
	}
}
