/*
 * Runs in name order from the room menu, screen 509, with each test leaving the game there for the
 * next. A locked room refuses to open, and room 1's level select moves its focus across two pages
 * by key. Touch opens a room and a level and swipes turn the page. Saved progress is read back
 * fresh and opens a later level of room 2.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomsTest {

	static MonsterHunters game;

	@BeforeClass
	public static void openPlay() throws Exception {
		game = Phone.startAtMainMenu();
		Phone.key(-5);
		Phone.waitForScreen(509);
	}

	@Test
	public void a_aLockedRoomStaysShutAndRoomOneOpensItsLevels() throws Exception {
		assertFalse(game.progress.roomUnlocked[0]);
		// Two presses down leave index 1, room 2, which is still locked, so fire keeps the menu on
		// screen.
		Phone.key(-2);
		Phone.key(-2);
		assertEquals(1, game.menuScreen.menuIndex);
		Phone.key(-5);
		Phone.frames(2);
		assertEquals(509, GameCanvas.screen);
		Phone.key(-1);
		Phone.key(-5);
		Phone.waitForScreen(504);
		assertEquals(1, game.gameScreen.world);
	}

	@Test
	public void b_theFocusMovesAndTurnsThePageAndLockedLevelsDoNothing() throws Exception {
		LevelSelect levels = game.levelSelect;
		// 25 levels at 16 a page need 2 pages.
		assertEquals(16, levels.cellsPerPage);
		assertEquals(2, levels.pageCount);
		Phone.key(-4);
		assertEquals(1, levels.focusIndex);
		Phone.key(-5);
		Phone.frames(2);
		assertEquals("level 2 is locked until level 1 is won", 504, GameCanvas.screen);
		// Fifteen more moves take the focus to index 16, the first cell of page 2, which holds
		// levels 17 to 25.
		for (int i = 1; i < 16; i++) {
			Phone.key(-4);
		}
		assertEquals(2, levels.pageIndex);
		assertEquals(16, levels.pageFirst);
		assertEquals(25, levels.pageEnd);
		assertEquals("the last page holds three rows", 3, levels.rowsPerPage);
		// Left from index 16 goes back to 15 and turns back to page 1.
		Phone.key(-3);
		assertEquals(15, levels.focusIndex);
		assertEquals(1, levels.pageIndex);
		Phone.key(-7);
		Phone.waitForScreen(509);
		assertEquals("room 1 stays highlighted", 0, game.menuScreen.menuIndex);
	}

	@Test
	public void c_touchOpensARoomAndALevelAndASwipeTurnsThePage() throws Exception {
		// The tap lands in the first item, room 1.
		Phone.tap(88, game.mainMenu.menuTop + 10);
		Phone.waitForScreen(504);
		LevelSelect levels = game.levelSelect;
		// A swipe 60 pixels left turns to page 2, and one 70 pixels right turns back.
		Phone.drag(150, 100, 90, 100);
		Phone.frames(1);
		assertEquals(2, levels.pageIndex);
		Phone.drag(30, 100, 100, 100);
		Phone.frames(1);
		assertEquals(1, levels.pageIndex);
		Phone.tap(levels.cellSpacing + 20, 35); // level 1
		Phone.waitForScreen(505);
		assertEquals(1, game.gameScreen.levelIndex);
		Phone.key(-7);
		Phone.waitForScreen(504);
		// The bottom right corner button leads back to the room menu.
		Phone.tap(170, 215);
		Phone.waitForScreen(509);
	}

	@Test
	public void d_theSavedStateComesBackOnAFreshLoad() throws Exception {
		// After a save, a fresh Progress must read back exactly these values, while an unset flag
		// stays false.
		game.progress.roomUnlocked[0] = true;
		game.progress.unlockedLevels[1] = 5;
		game.progress.bestScores[1][4] = 70;
		game.progress.save();
		Progress loaded = new Progress();
		assertTrue(loaded.roomUnlocked[0]);
		assertFalse(loaded.roomUnlocked[1]);
		assertEquals(5, loaded.unlockedLevels[1]);
		assertEquals(70, loaded.bestScores[1][4]);
		game.menuScreen.menuIndex = 1;
		Phone.key(-6); // the left soft key selects a room as fire does
		Phone.waitForScreen(504);
		assertEquals(2, game.gameScreen.world);
		// Focus 5 is level 6, which is open because 5 levels are cleared.
		game.levelSelect.focusIndex = 5;
		Phone.key(-5);
		Phone.waitForScreen(505);
		assertEquals("level 6 of room 2 is open after 5 were cleared", 6, game.gameScreen.levelIndex);
	}
}
