/*
 * Opens level 1 once and drives GameScreen.updateGame by hand. Each test starts from a reset level
 * whose 12 × 14 cells are all empty. It places cells of chosen types, puts the main ball into them
 * and checks what happened to the ball, the grid and the counts.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The rules a level rests on, on a grid of our own; the game loop is held still while they run.
public class GameRulesTest {

	static GameScreen level;

	@BeforeClass
	public static void openLevelOneAndHoldTheLoop() throws Exception {
		Phone.startAtMainMenu();
		level = Phone.openLevelOne();
		// With the canvas on screen 0, only ticks and paintTheLevel move the game, so the counts
		// the tests check stay exact.
		GameCanvas.screen = 0;
		Phone.frames(2);
	}

	@Before
	public void emptyGrid() {
		// The cells are emptied after resetLevel, so each test sees only the cells it puts.
		level.resetLevel();
		for (int row = 0; row < 12; row++) {
			for (int col = 0; col < 14; col++) {
				level.cells[row][col] = null;
			}
		}
	}

	static Explosion put(int row, int col, int type) {
		return level.cells[row][col] = new Explosion(level, type, row, col);
	}

	// the main ball resting in the middle of a cell, as if it had just flown in
	static Ball ballIn(int row, int col) {
		// Power 0 gives zero speed, so only gravity moves the ball. Row 5, column 5 puts it at
		// (66, 108), the centre of a 12 × 16 cell in a grid that starts at y 20.
		level.mainBall.launch(0, col * 12 + 6, row * 16 + 28, 0);
		return level.mainBall;
	}

	static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			level.updateGame();
			for (int row = 0; row < 12; row++) {
				for (int col = 0; col < 14; col++) {
					if (level.cells[row][col] != null) {
						// Each cell is painted after every update as the game would paint it, so
						// whatever painting changes happens here too.
						level.cells[row][col].paint(Phone.screen);
					}
				}
			}
		}
	}

	@Test
	public void aBallFliesUnderGravityAndLeavesPlayOffTheScreen() {
		Ball ball = level.mainBall;
		ball.launch(45, 50, 150, 20);
		ticks(10);
		// Ten time steps of 0.3 in float precision. The screen's y grows downward, so upward speed
		// is subtracted and gravity adds 1.8 t². For angle 45 and power 20 this gives x ≈ 50 +
		// 14.14 × 3 ≈ 92.4 and y ≈ 150 − 42.4 + 16.2 ≈ 123.8.
		double t = 10 * 0.30000001192092896D;
		assertEquals(50 + ball.velocityX * t, ball.x, 0.01);
		assertEquals(150 - ball.velocityY * t + 1.8 * t * t, ball.y, 0.01);
		assertTrue(ball.moving);
		// By t = 15, gravity's 1.8 × 225 = 405 outweighs a climb of about 212, so y is near 343,
		// below the 220-pixel screen.
		ticks(40);
		assertFalse(ball.moving);
		assertFalse(ball.inPlay);
	}

	@Test
	public void anglesAreCountedCounterClockwiseWithTheScreenYDown() {
		Ball ball = level.mainBall;
		assertEquals(0, ball.angleBetween(10, 10, 30, 10));
		// Up the screen is a negative y step, so (0, −20) is 90 degrees and (−20, −20) is 135.
		assertEquals(90, ball.angleBetween(10, 10, 10, -10));
		assertEquals(180, ball.angleBetween(10, 10, -10, 10));
		assertEquals(270, ball.angleBetween(10, 10, 10, 30));
		assertEquals(135, ball.angleBetween(10, 10, -10, -10));
	}

	@Test
	public void aReflectorMirrorsTheBallOffTheEdgeItCrosses() {
		put(5, 5, 14);
		Ball ball = level.mainBall;
		ball.launch(300, 62, 96, 20); // falling onto the top edge at y 100
		ticks(1);
		// Angle 300 points down and to the right; the bounce mirrors that heading over the
		// horizontal, so 360 minus about 301 gives about 59 degrees. Power drops from 20 to 15,
		// and the reflector stays.
		assertEquals(360 - ball.angleBetween(62, 96, 65, 101), (int) ball.angle);
		assertTrue("it goes up again", ball.angle > 0 && ball.angle < 90);
		assertEquals(15, (int) ball.power);
		assertNotNull(level.cells[5][5]);
	}

	@Test
	public void monstersBlowApartAndCountWhileTheBallFliesOn() {
		// Type 3 is a monster: it starts dying while the ball flies on, and 30 ticks later its
		// cell is empty and counts once for 10 points.
		put(5, 5, 3);
		Ball ball = ballIn(5, 5);
		ticks(1);
		assertTrue(level.cells[5][5].dying);
		assertTrue(ball.moving);
		ticks(30);
		assertNull(level.cells[5][5]);
		assertEquals(1, level.cellsCleared);
		assertEquals(10, level.score);
	}

	@Test
	public void wallsCratesAndStoneStopTheBall() {
		put(5, 5, 13);
		Ball ball = ballIn(5, 5);
		ticks(30);
		assertFalse(ball.moving);
		assertTrue("it blasts at the wall", ball.stopped);
		assertNotNull("the wall never dies", level.cells[5][5]);
		// paintBlast shows each of three frames for two calls; the seventh call finds blastTicks
		// 6, and 6 / 2 = 3 ends the blast.
		for (int frame = 0; frame < 7; frame++) {
			ball.paintBlast(Phone.screen);
		}
		assertFalse("once blasted, the next ball waits in the cannon", ball.stopped);

		// Type 12 is a crate: it stops the ball and dies, but it does not count as a cleared
		// monster.
		put(7, 7, 12);
		ball = ballIn(7, 7);
		ticks(30);
		assertFalse(ball.moving);
		assertNull("the crate dies", level.cells[7][7]);
		assertEquals("a crate is not a monster", 0, level.cellsCleared);

		// Type 17 is stone: it stops the ball within one tick and stays.
		put(9, 9, 17);
		ball = ballIn(9, 9);
		ticks(1);
		assertFalse(ball.moving);
		assertNotNull(level.cells[9][9]);
	}

	@Test
	public void aBombClearsTwoCellsEachWayAndTheCorners() {
		put(5, 5, 7);
		// The cells cleared are the two cells each way along the row and the column plus the four
		// diagonal neighbours; (8, 5), three below, and (3, 3), two diagonally, stay. The count of
		// 13 is these twelve plus the bomb cell.
		int near[][] = { { 3, 5 }, { 4, 5 }, { 6, 5 }, { 7, 5 }, { 5, 3 }, { 5, 4 }, { 5, 6 }, { 5, 7 }, { 4, 4 }, { 4, 6 }, { 6, 4 }, { 6, 6 } };
		for (int i = 0; i < near.length; i++) {
			put(near[i][0], near[i][1], 0);
		}
		put(8, 5, 0);
		put(3, 3, 0);
		Ball ball = ballIn(5, 5);
		ticks(1);
		assertFalse("a bomb stops the shot", ball.moving);
		ticks(40);
		for (int i = 0; i < near.length; i++) {
			assertNull(near[i][0] + "," + near[i][1], level.cells[near[i][0]][near[i][1]]);
		}
		assertNotNull(level.cells[8][5]);
		assertNotNull(level.cells[3][3]);
		assertEquals(13, level.cellsCleared);
	}

	@Test
	public void aRowBlastClearsItsRowUpToAWall() {
		// Type 9 at column 7 blasts row 5: column 5 and column 12 clear, the wall at column 4
		// shields column 2 and stays itself, and row 4 is untouched, while the ball flies on.
		put(5, 7, 9);
		put(5, 5, 0);
		put(5, 4, 13);
		put(5, 2, 0);
		put(5, 12, 0);
		put(4, 7, 0);
		Ball ball = ballIn(5, 7);
		ticks(1);
		assertTrue(ball.moving);
		ticks(40);
		assertNull(level.cells[5][5]);
		assertNull(level.cells[5][12]);
		assertNull(level.cells[5][7]);
		assertNotNull("behind the wall", level.cells[5][2]);
		assertNotNull("another row", level.cells[4][7]);
		assertNotNull(level.cells[5][4]);
	}

	@Test
	public void aRaySendsABallDownAndASpreadSendsSixOut() {
		// Type 10 clears itself and adds a kind 1 ball heading 270, straight down, after the main
		// ball at index 0.
		put(5, 5, 10);
		ballIn(5, 5);
		ticks(1);
		assertNull(level.cells[5][5]);
		assertEquals(1, level.cellsCleared);
		Ball ray = (Ball) level.balls.elementAt(1);
		assertEquals(1, ray.kind);
		assertEquals(270, (int) ray.angle);
		assertTrue(ray.moving);

		// emptyGrid is called by hand for the second case; its resetLevel brings balls back to the
		// main ball alone, which makes the count of 7 exact.
		emptyGrid();
		// Type 11 adds six kind 2 balls.
		put(5, 5, 11);
		ballIn(5, 5);
		ticks(1);
		assertNull(level.cells[5][5]);
		assertEquals(7, level.balls.size());
		for (int i = 1; i < 7; i++) {
			assertEquals(2, ((Ball) level.balls.elementAt(i)).kind);
		}
	}

	@Test
	public void aSplitCellSplitsTheNextShotInThree() {
		// Once type 8 is hit, the next fireBall adds two balls ten degrees either side: 60 gives
		// 70 and 50.
		put(5, 5, 8);
		ballIn(5, 5);
		ticks(40);
		assertNull(level.cells[5][5]);
		level.mainBall.angle = 60;
		level.fireBall();
		assertEquals(3, level.balls.size());
		assertEquals(70, (int) ((Ball) level.balls.elementAt(1)).angle);
		assertEquals(50, (int) ((Ball) level.balls.elementAt(2)).angle);
	}

	@Test
	public void aPetrifierTurnsItsNeighboursToStoneAndStopsTheBall() {
		// Type 6 turns its neighbours to stone: the monster of type 2 becomes 17 and the bomb of
		// type 7 becomes 21. The wall of type 13 stays as it is, and the ball stops.
		put(5, 5, 6);
		put(4, 5, 2);
		put(5, 6, 7);
		put(6, 5, 13);
		Ball ball = ballIn(5, 5);
		ticks(1);
		assertEquals(17, level.cells[4][5].type);
		assertEquals(21, level.cells[5][6].type);
		assertEquals(13, level.cells[6][5].type);
		assertFalse(ball.moving);
	}

	@Test
	public void theLevelIsLostWhenTheLastBallEndsShortOfTheTarget() {
		put(5, 5, 0);
		put(5, 6, 0);
		// Two monsters with a target of 2 and a single shot straight down: the loss only comes
		// once that ball has left play.
		level.scoreTarget = 2;
		level.ballsLeft = 1;
		level.mainBall.angle = 270;
		level.fireBall();
		assertEquals(0, level.ballsLeft);
		ticks(1);
		assertEquals("not while the ball flies", GameScreen.STATE_GAME, GameScreen.state);
		ticks(40);
		assertEquals(GameScreen.STATE_GAME_OVER, GameScreen.state);
	}

	@Test
	public void theLevelIsWonOnlyWhenTheBallsAreSpentOrNoMonsterIsLeft() throws Exception {
		// cellsCleared is set to meet the target, so the test shows that the target alone does not
		// end the level while a ball and a monster are left.
		put(5, 5, 0);
		put(5, 6, 0);
		level.cellTotal = 2;
		level.cellsLeft = 2;
		level.cellsCleared = 2;
		level.ballsLeft = 1;
		paintTheLevel();
		assertEquals("a ball and a monster are left", GameScreen.STATE_GAME, GameScreen.state);
		level.ballsLeft = 0;
		paintTheLevel();
		assertEquals(GameScreen.STATE_LEVEL_COMPLETE, GameScreen.state);
		GameScreen.state = GameScreen.STATE_GAME;
		level.ballsLeft = 1;
		level.cellsLeft = 0;
		paintTheLevel();
		assertEquals(GameScreen.STATE_LEVEL_COMPLETE, GameScreen.state);
	}

	static void paintTheLevel() throws Exception {
		// The win check runs in paint on the event thread under screen 505; the screen goes back
		// to 0 so ticks keep control.
		Phone.serially(new Runnable() {
			public void run() {
				GameCanvas.screen = 505;
				Phone.canvas.paint(Phone.screen);
				GameCanvas.screen = 0;
			}
		});
	}
}
