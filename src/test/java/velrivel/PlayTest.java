/*
 * Plays room 1 through the real key and touch handling, in name order, each test picking up the
 * state the last one left. Level 1 is aimed by keys and by touch, restarted, and won; level 2 is
 * lost and reset; level 25 is won to open room 2. The shots use fixed angles and powers, so the
 * winning tests rest on the layouts of levels 1 and 25.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

	static MonsterHunters game;
	static GameScreen level;

	@BeforeClass
	public static void openLevelOne() throws Exception {
		game = Phone.startAtMainMenu();
		level = Phone.openLevelOne();
	}

	// aims as the keys would leave it and fires with the fire key, then waits for the ball and the blasts
	static void shoot(int angle, int power) throws Exception {
		// The angle goes both on the screen and on the ball, as turning the cannon leaves them;
		// the fire key then launches with these values.
		level.angleDeg = angle;
		level.mainBall.angle = angle;
		level.mainBall.power = power;
		Phone.key(-5);
		// Waits up to 100 frames for the ball and any active cell, then 25 more so that dying
		// cells finish and counts settle.
		for (int i = 0; i < 100 && (level.mainBall.moving || level.cellActive); i++) {
			Phone.frames(1);
		}
		Phone.frames(25);
	}

	static void hold(int key, int ticks) throws Exception {
		Phone.press(key);
		// The extra 25 ms keeps the key down for a whole number of loop ticks of 50 ms.
		Thread.sleep(50L * ticks + 25);
		Phone.release(key);
		Phone.frames(1);
	}

	@Test
	public void a_theLevelStartsWithItsPicturesGridCannonAndHud() throws Exception {
		assertEquals(1, level.levelIndex);
		assertEquals(6, level.stageOrder[level.levelIndex]);
		// Cell (3, 7) gives a launch point of (46, 132).
		assertEquals("the cannon stands at cell (3, 7)", 3 * 12 + 10, level.launchX);
		assertEquals(7 * 16 + 20, level.launchY);
		assertEquals(3, level.ballsLeft);
		assertEquals(13, level.cellTotal);
		// 13 cells give a target of 13 × 80 / 100 = 10.
		assertEquals(13 * 80 / 100, level.scoreTarget);
		assertEquals(0, level.cellsCleared);
		assertNotNull(level.tileSheet);
		assertNotNull(level.cannonSprite);
		assertNotNull(level.ballImage);
		assertNotNull(level.hudPanelImage);
	}

	@Test
	public void b_keysTurnTheCannonAndSetThePowerWithinItsBounds() throws Exception {
		hold(-3, 3);
		assertTrue(level.angleDeg > 88);
		// Turning moves in steps of 4 from the starting 88, and the sprite frame is angle / 4; for
		// example, 92 gives frame 23.
		assertEquals(0, (level.angleDeg - 88) % 4);
		assertEquals("the sprite frame follows", level.angleDeg / 4, level.frame);
		assertEquals(level.angleDeg, (int) level.mainBall.angle);
		hold(-4, 6);
		assertTrue(level.angleDeg < 88);
		assertEquals(level.angleDeg / 4, level.frame);
		// Power starts near each bound so that 8 ticks would pass it: it stops at 60 going up and
		// at 14 going down.
		level.mainBall.power = 57;
		hold(-1, 8);
		assertEquals(60, (int) level.mainBall.power);
		level.mainBall.power = 17;
		hold(-2, 8);
		assertEquals(14, (int) level.mainBall.power);
	}

	@Test
	public void c_touchAimsDragSetsThePowerAndLiftingFires() throws Exception {
		final int x = level.launchX, y = level.launchY;
		Phone.touch(x + 30, y - 30, true);
		// A touch 30 right and 30 up from the cannon aims at 45 degrees, and 45 / 4 gives frame
		// 11.
		assertEquals(45, level.angleDeg);
		assertEquals(11, level.frame);
		Phone.serially(new Runnable() {
			public void run() {
				Phone.canvas.pointerDragged(x + 70, y - 70);
			}
		});
		assertTrue("dragging away sets the power", level.mainBall.power > 14);
		Phone.touch(x + 70, y - 70, false);
		assertTrue("lifting fires", level.mainBall.moving);
		// Lifting the finger used one of the 3 balls.
		assertEquals(2, level.ballsLeft);
		for (int i = 0; i < 100 && level.mainBall.moving; i++) {
			Phone.frames(1);
		}
		assertTrue("the ball left play", !level.mainBall.moving);
	}

	@Test
	public void d_theLeftSoftKeyRestartsTheLevel() throws Exception {
		// A restart gives back all 3 balls and clears the count.
		Phone.key(-6);
		assertEquals(3, level.ballsLeft);
		assertEquals(0, level.cellsCleared);
		assertEquals(GameScreen.STATE_GAME, GameScreen.state);
	}

	@Test
	public void e_blastingTheTargetWinsSavesAndNextPlaysTheNextLevel() throws Exception {
		shoot(40, 14);
		shoot(48, 37);
		assertTrue(level.cellsCleared >= level.scoreTarget);
		assertEquals(10 * level.cellsCleared, level.score);
		// A level with balls and monsters left is not complete, so the last ball is spent straight
		// down.
		shoot(270, 20); // the last ball
		assertEquals(GameScreen.STATE_LEVEL_COMPLETE, GameScreen.state);
		// Scores are kept at [room − 1][level − 1]; a fresh Progress shows that the win was
		// written to storage.
		assertEquals(level.score, game.progress.bestScores[0][0]);
		assertEquals(1, game.progress.unlockedLevels[0]);
		assertEquals(1, new Progress().unlockedLevels[0]);
		// Two moves right highlight option 2, Next.
		Phone.key(-4);
		Phone.key(-4);
		assertEquals(2, level.option);
		Phone.key(-5);
		assertEquals(GameScreen.STATE_GAME, GameScreen.state);
		assertEquals(2, level.levelIndex);
	}

	@Test
	public void f_runningOutOfBallsLosesAndResetPlaysItAgain() throws Exception {
		int balls = level.ballsLeft;
		for (int i = 0; i < balls; i++) {
			// Each ball goes straight down and misses, so level 2 is lost.
			shoot(270, 20);
		}
		assertEquals(GameScreen.STATE_GAME_OVER, GameScreen.state);
		Phone.key(-4);
		Phone.key(-4);
		// On the lose panel option 2 is Reset, which plays the same level with its balls back.
		assertEquals("Reset", 2, level.option);
		Phone.key(-5);
		assertEquals(GameScreen.STATE_GAME, GameScreen.state);
		assertEquals(balls, level.ballsLeft);
		assertEquals(2, level.levelIndex);
	}

	@Test
	public void g_winningLevel25OpensTheNextRoom() throws Exception {
		Phone.key(-7);
		Phone.waitForScreen(504);
		// Level 25 is opened by marking 24 levels cleared; focus 24 is level 25.
		game.progress.unlockedLevels[0] = 24;
		game.levelSelect.focusIndex = 24;
		Phone.key(-5);
		Phone.waitForScreen(505);
		assertEquals(25, level.levelIndex);
		shoot(8, 23);
		shoot(32, 35);
		shoot(36, 18);
		// Any balls left after the aimed shots go straight down until the level ends.
		while (level.ballsLeft > 0 && GameScreen.state == GameScreen.STATE_GAME) {
			shoot(270, 20);
		}
		assertEquals(GameScreen.STATE_LEVEL_COMPLETE, GameScreen.state);
		// roomUnlocked[0] stands for room 2.
		assertTrue(game.progress.roomUnlocked[0]);
		// After a win on level 25, option 2 leads to the room menu, 509.
		level.option = 2;
		Phone.key(-5);
		Phone.waitForScreen(509);
	}
}
