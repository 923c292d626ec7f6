/*
 * Runs one level of a grid-shooting game. resetLevel picks the launcher cell and the shot count
 * from per-world stage tables, and loadGrid then fills a 12×14 grid of Explosion cells from the
 * world's layout. fireBall launches the ball or balls, and updateGame, called once per frame,
 * moves each ball along a ballistic path and applies the effect of each cell type it touches:
 * stopping, bouncing, clearing rows, area blasts, spawning extra balls and requesting a split
 * shot. sendKey and chooseOption route key presses across the game, level-complete and game-over
 * states held in the static state field. resetLevel must run before loadGrid, because it nulls the
 * cells and zeroes the counters that loadGrid then adds to; restartLevel keeps that order.
 */
package velrivel;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen
{
	/**
	 * Values of the static state field; the key handlers and chooseOption branch on them.
	 */
	static final int STATE_LEVEL_COMPLETE = 10;
	static final int STATE_GAME_OVER = 11;
	static final int STATE_GAME = 12;

	/**
	 * Static, so there is one game state for every GameScreen instance; resetLevel and loadGrid
	 * set it to STATE_GAME and updateGame sets STATE_GAME_OVER.
	 */
	public static int state;
	/**
	 * Maps levelIndex to the stage number used by loadGrid, setBallsLeft and the launcher tables
	 * in resetLevel; for example levelIndex 1 gives stage 6. The constructor starts at index 1 and
	 * chooseOption stops advancing at 25, so that method never reaches the entries above 25.
	 */
	int[] stageOrder =
	{
	    0, 6, 7, 8, 9, 10, 1, 2, 3, 4, 5,
	    16, 17, 18, 19, 20, 11, 12, 13, 14, 15,
	    21, 22, 23, 24, 25, 16, 17, 18, 19, 20
	};
	/**
	 * Recomputed on every updateGame pass; true while a cell is busy or a ball has been stopped or
	 * halted, and it blocks the game-over check.
	 */
	boolean cellActive;
	/**
	 * Pixel origin and cell size of the grid; resetLevel sets originY 20, cellW 12 and cellH 16,
	 * and anchorX/anchorY are derived from them.
	 */
	int originX, originY, cellW;
	/**
	 * Per-ball result of the box-overlap test for the cell being checked in updateGame.
	 */
	private boolean hit;
	/**
	 * cellsLeft starts equal to the countable cells loaded by loadGrid and drops as cells are
	 * scored; ticks is zeroed on each shot.
	 */
	int cellsLeft, cellH, margin = 5, ticks;
	int frame = 0;
	int levelIndex, keyCode, idleTicks, angleStep;
	MenuImage ballImage, bulletImage, tileSheet, panelImage, blastStrip, backgroundImage, cannonImage;
	boolean keyHeld, usePowerLevel;
	MenuImage cannonSprite;
	boolean rebound;
	int startPower, powerLevel, power;
	private int angle;
	/**
	 * Edge of a reflecting cell the ball crossed this step: -1 none, 1 top, 2 right, 3 bottom, 4
	 * left.
	 */
	private int hitSide;
	int world, scoreTarget, cellsCleared, cellTotal, ballsLeft, score, touchX, touchY;
	int gridTop;
	int ballIndex;
	double sightWidth, sightHeight, angleRad, angleRadLeft, angleRadRight, tipX;
	float pivotX, pivotY;
	/**
	 * Set while a type 8 cell is dying; the next fireBall adds two extra balls and then clears it,
	 * so a split applies to one shot only.
	 */
	private boolean splitRequested;
	float tipY;
	/**
	 * Scratch boxes for the cell and ball being compared in updateGame, overwritten for each
	 * cell/ball pair.
	 */
	private int curX, curY, curW, curH, ballX, ballY, ballW, ballH;
	float minPower, maxPower;
	int launchX, launchY;
	/**
	 * Grid column and row of the launcher, turned into pixel coordinates at the end of each world
	 * case in resetLevel.
	 */
	private int colIndex, rowIndex;
	int anchorX, anchorY, angleDeg;
	/**
	 * Raw layout codes for the current stage; 0 means an empty cell, and any other value creates
	 * an Explosion in the matching slot of cells.
	 */
	private int grid[][] = new int[12][14];
	/**
	 * Live cell objects indexed [row][column]; a slot is null when empty or once its cell has been
	 * scored and removed.
	 */
	Explosion cells[][] = new Explosion[12][14];
	/**
	 * Every ball in flight; mainBall is placed at index 0 by resetLevel and fireBall, and
	 * updateGame appends and removes spawned balls during a frame.
	 */
	Vector balls;
	private LayoutOne layoutOne;
	private LayoutTwo layoutTwo;
	private LayoutThree layoutThree;
	private LayoutFour layoutFour;
	Ball mainBall;
	MonsterHunters hunters;
	int btnX1, btnX2, btnX3, btnY, panelY, labelX, spacingX = 10, spacingY = 20, hudLeft, hudTop, hudTextX, hudTextY, pressX, pressY, dragDist;
	int option;
	int maxDist, offsetY;
	MenuImage hudPanelImage, winTitleImage, loseTitleImage, scoreBoxImage, buttonImage,
			 buttonSelectedImage, resetImage, resetPressedImage, back1ClickImage,
			 explosionImage, explosionImage1, pinImage, spikeImage, ballBlast2Image,
			 back1Image, ballBlast3Image, ballBlast4Image;
	/**
	 * Press flags for the reset and back buttons; sendKey clears them when it handles keys -6 and
	 * -7.
	 */
	boolean resetPressed, backPressed;
	/**
	 * levelIndex starts at 1, so the first stage played is stageOrder[1].
	 */
	public GameScreen(MonsterHunters midlet)
	{
	    hunters = midlet;
	    layoutOne = new LayoutOne();
	    layoutTwo = new LayoutTwo();
	    layoutThree = new LayoutThree();
	    layoutFour = new LayoutFour();
	    balls = new Vector();
	    maxDist = 0;
	    offsetY = 0;
	    levelIndex = 1;
	}

	/**
	 * Drops every image reference once the game hands the display to another screen, so the images
	 * can be reclaimed; the screen that is shown next loads its own images first.
	 */
	private void releaseImages()
	{
		hudPanelImage = null;
		winTitleImage = null;
		loseTitleImage = null;
		scoreBoxImage = null;
		buttonImage = null;
		buttonSelectedImage = null;
		resetImage = null;
		resetPressedImage = null;
		back1ClickImage = null;
		explosionImage = null;
		explosionImage1 = null;
		pinImage = null;
		spikeImage = null;
		ballBlast2Image = null;
		back1Image = null;
		ballBlast3Image = null;
		ballBlast4Image = null;
		ballImage = null;
		bulletImage = null;
		tileSheet = null;
		panelImage = null;
		cannonSprite = null;
		blastStrip = null;
		backgroundImage = null;
		cannonImage = null;
	}

	/**
	 * Resets the aim, counters and grid for stage stageOrder[levelIndex], works out the launcher
	 * position and shot count for the current world, and replaces all balls with a fresh mainBall.
	 */
	final void resetLevel()
	{
		angleDeg = 88;
		// With angleDeg 88 this gives frame 22.
		frame = angleDeg / 4;
		originX = 0;
		originY = 20;
		cellW = 12;
		cellH = 16;
		// Nulls every cell from the previous stage so that loadGrid starts from an empty grid.
		for (int i = 0; i < 12; i++)
			try
			{
				for (int j = 0; j < 14; j++)
					if (cells[i][j] != null)
					{
						cells[i][j] = null;
					}

			} catch (Exception exception)
			{
			}

		rebound = false;
		// Keypad play starts the end-of-level menu highlight on option 2; touch play uses 100,
		// outside the 1 to 3 range that the key handlers cycle through.
		if (!hunters.touchEnabled)
		{
			option = 2;
		} else
		{
			option = 100;
		}
		cellTotal = 0;
		cellsCleared = 0;
		scoreTarget = 0;
		score = 0;
		gridTop = 20;
		state = STATE_GAME;
		minPower = 14F;
		maxPower = 60F;
		// Stage number that selects both the shot count and the launcher cell; for example
		// levelIndex 3 gives stage 7.
		int j = stageOrder[levelIndex];
		// Each case fills in colIndex and rowIndex; its launchX/launchY values are replaced after
		// the inner switch by coordinates derived from the cell. A world outside 1 to 4 matches no
		// case and leaves the launcher and ballsLeft unchanged.
		switch (world)
		{
			case 1: // '\001'
				setBallsLeft(j);
				switch (j)
				{

					case 1: // '\001'
					case 12: // '\f'
					case 15: // '\017'
					case 20: // '\024'
					case 23: // '\027'
					case 24: // '\030'
					case 25: // '\031'
					case 27: // '\033'
						colIndex = 0;
						rowIndex = 6;
						break;

					case 2: // '\002'
					case 16: // '\020'
					case 18: // '\022'
					case 19: // '\023'
					case 26: // '\032'
						colIndex = 11;
						rowIndex = 7;
						launchX = 193 - (hunters.screenWidth - 240);
						launchY = 162;
						break;

					case 3: // '\003'
						colIndex = 1;
						rowIndex = 4;
						break;

					case 4: // '\004'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 5: // '\005'
					case 6: // '\006'
						colIndex = 3;
						rowIndex = 7;
						launchX = 57;
						launchY = 162;
						break;

					case 7: // '\007'
						colIndex = 1;
						rowIndex = 8;
						launchX = 23;
						launchY = 185;
						break;

					case 8: // '\b'
						colIndex = 2;
						rowIndex = 5;
						launchX = 40;
						launchY = 116;
						break;

					case 9: // '\t'
						colIndex = 12;
						rowIndex = 7;
						launchX = 210;
						launchY = 162;
						break;

					case 10: // '\n'
						colIndex = 12;
						rowIndex = 4;
						launchX = 210;
						launchY = 93;
						break;

					case 11: // '\013'
						colIndex = 9;
						rowIndex = 6;
						launchX = 159;
						launchY = 139;
						break;

					case 13: // '\r'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 14: // '\016'
						colIndex = 1;
						rowIndex = 8;
						launchX = 40;
						launchY = 185;
						break;

					case 17: // '\021'
						colIndex = 0;
						rowIndex = 5;
						break;

					case 21: // '\025'
						colIndex = 3;
						rowIndex = 5;
						launchX = 57;
						launchY = 116;
						break;

					case 22: // '\026'
						colIndex = 2;
						rowIndex = 8;
						launchX = 40;
						launchY = 185;
						break;

					case 28: // '\034'
						colIndex = 7;
						rowIndex = 6;
						launchX = 24;
						launchY = 138;
						break;

					case 29: // '\035'
						colIndex = 9;
						rowIndex = 5;
						launchX = 24;
						launchY = 138;
						break;

					case 30: // '\036'
						colIndex = 7;
						rowIndex = 4;
						launchX = 24;
						launchY = 138;
						break;
				}
				// Cell to pixels: column 0, row 6 gives (0×12+10, 6×16+20) = (10, 116).
				anchorX = colIndex * cellW + 10;
				anchorY = rowIndex * cellH + originY;
				launchX = anchorX;
				launchY = anchorY;
			    break;

			case 2: // '\002'
				setBallsLeft(j);
				switch (j)
				{
					case 1: // '\001'
					case 15: // '\017'
					case 17: // '\021'
					case 19: // '\023'
						colIndex = 11;
						rowIndex = 7;
						launchX = 193;
						launchY = 162;
						break;

					case 2: // '\002'
					case 7: // '\007'
					case 12: // '\f'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 3: // '\003'
						colIndex = 1;
						rowIndex = 7;
						launchX = 23;
						launchY = 162;
						break;

					case 4: // '\004'
						colIndex = 9;
						rowIndex = 4;
						launchX = 159;
						launchY = 116;
						break;

					case 5: // '\005'
						colIndex = 7;
						rowIndex = 4;
						launchX = 125;
						launchY = 93;
						break;

					case 6: // '\006'
					case 8: // '\b'
					case 9: // '\t'
					case 20: // '\024'
						colIndex = 12;
						rowIndex = 5;
						launchX = 210;
						launchY = 116;
						break;

					case 10: // '\n'
					case 11: // '\013'
					case 13: // '\r'
					case 14: // '\016'
					case 16: // '\020'
						colIndex = 2;
						rowIndex = 8;
						launchX = 40;
						launchY = 185;
						break;

					case 18: // '\022'
						colIndex = 7;
						rowIndex = 9;
						launchX = 125;
						launchY = 208;
						break;

					case 21: // '\025'
						colIndex = 2;
						rowIndex = 3;
						launchX = 40;
						launchY = 47;
						break;

					case 22: // '\026'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 23: // '\027'
						colIndex = 6;
						rowIndex = 8;
						launchX = 108;
						launchY = 208;
						break;

					case 24: // '\030'
						colIndex = 2;
						rowIndex = 8;
						launchX = 40;
						launchY = 185;
						break;

					case 25: // '\031'
						colIndex = 2;
						rowIndex = 7;
						launchX = 40;
						launchY = 162;
						break;
				}
				// Same cell-to-pixel conversion as world 1; column 2, row 8 gives (34, 148).
				anchorX = colIndex * cellW + 10;
				anchorY = rowIndex * cellH + originY;
				launchX = anchorX;
				launchY = anchorY;
			    break;

			case 3: // '\003'
				setBallsLeft(j);
				switch (j)
				{
					case 1: // '\001'
					case 4: // '\004'
					case 5: // '\005'
					case 7: // '\007'
					case 9: // '\t'
					case 10: // '\n'
					case 12: // '\f'
					case 13: // '\r'
					case 18: // '\022'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 2: // '\002'
					case 3: // '\003'
					case 6: // '\006'
					case 11: // '\013'
					case 14: // '\016'
					case 15: // '\017'
					case 21: // '\025'
					case 24: // '\030'
						colIndex = 11;
						rowIndex = 7;
						launchX = 193;
						launchY = 162;
						break;

					case 8: // '\b'
						colIndex = 12;
						rowIndex = 7;
						launchX = 193;
						launchY = 162;
						break;

					case 16: // '\020'
					case 20: // '\024'
						colIndex = 12;
						rowIndex = 4;
						launchX = 210;
						launchY = 93;
						break;

					case 17: // '\021'
					case 22: // '\026'
						colIndex = 2;
						rowIndex = 9;
						launchX = 40;
						launchY = 208;
						break;

					case 19: // '\023'
						colIndex = 2;
						rowIndex = 5;
						launchX = 40;
						launchY = 116;
						break;

					case 23: // '\027'
						colIndex = 7;
						rowIndex = 4;
						launchX = 125;
						launchY = 93;
						break;

					case 25: // '\031'
						colIndex = 7;
						rowIndex = 5;
						launchX = 125;
						launchY = 116;
						break;
				}
				// Same conversion; column 11, row 7 gives (142, 132).
				anchorX = colIndex * cellW + 10;
				anchorY = rowIndex * cellH + originY;
				launchX = anchorX;
				launchY = anchorY;
			    break;

			case 4: // '\004'
				setBallsLeft(j);
				switch (j)
				{
					case 1: // '\001'
						colIndex = 12;
						rowIndex = 3;
						launchX = 193;
						launchY = 70;
						break;

					case 2: // '\002'
					case 5: // '\005'
					case 11: // '\013'
					case 12: // '\f'
					case 16: // '\020'
					case 17: // '\021'
					case 18: // '\022'
						colIndex = 11;
						rowIndex = 7;
						launchX = 193;
						launchY = 162;
						break;

					case 3: // '\003'
					case 4: // '\004'
					case 6: // '\006'
					case 8: // '\b'
					case 9: // '\t'
					case 10: // '\n'
					case 14: // '\016'
					case 21: // '\025'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 7: // '\007'
						colIndex = 0;
						rowIndex = 5;
						launchX = 23;
						launchY = 139;
						break;

					case 13: // '\r'
					case 15: // '\017'
					case 22: // '\026'
					case 25: // '\031'
						colIndex = 11;
						rowIndex = 4;
						launchX = 193;
						launchY = 93;
						break;

					case 19: // '\023'
						colIndex = 7;
						rowIndex = 6;
						launchX = 125;
						launchY = 116;
						break;

					case 20: // '\024'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;

					case 23: // '\027'
						colIndex = 11;
						rowIndex = 6;
						launchX = 193;
						launchY = 139;
						break;

					case 24: // '\030'
						colIndex = 1;
						rowIndex = 6;
						launchX = 23;
						launchY = 139;
						break;
				}
				// Same conversion; column 12, row 3 gives (154, 68).
				anchorX = colIndex * cellW + 10;
				anchorY = rowIndex * cellH + originY;
				launchX = anchorX;
				launchY = anchorY;
			    break;
		}
		// Drops balls left over from the previous attempt, so that mainBall is the only element
		// when play starts.
		if (balls.size() > 0)
		{
			balls.removeAllElements();
		}
		mainBall = new Ball(0, angleDeg, minPower, launchX, launchY, this);
		balls.addElement(mainBall);
		// Remembered so that fireBall and a type 11 hit in touch mode can restore this launch
		// power.
		startPower = (int) mainBall.power;
		ballIndex = 0;
		splitRequested = false;
	}

	/**
	 * Loads layout i-1 of the current world into grid, for example stage 6 uses layout 5, and
	 * builds one Explosion per non-zero code. Any exception is swallowed, leaving the grid as far
	 * as it got.
	 */
	final void loadGrid(int i)
	{
		try {
			state = STATE_GAME;
		switch (world)
		{
			case 1: // '\001'
                grid = LayoutOne.getLayout(i - 1);
				break;

			case 2: // '\002'
				grid = LayoutTwo.getLayout(i - 1);
				break;

			case 3: // '\003'
				grid = LayoutThree.getLayout(i - 1);
				break;

			case 4: // '\004'
				grid = LayoutFour.getLayout(i - 1);
				break;
		}
		for (int j = 0; j < 12; j++)
			for (int k = 0; k < 14; k++)
				if (grid[j][k] != 0)
				{
					cells[j][k] = new Explosion(this, grid[j][k] - 1, j, k);
					// Codes 13, 14 and 15 are not counted toward cellTotal. Since cellTotal is
					// zeroed only by resetLevel, calling loadGrid twice without it would double
					// the count.
					if (grid[j][k] != 13 && grid[j][k] != 14 && grid[j][k] != 15)
					{
						cellTotal++;
						cellsLeft = cellTotal;
					}
				} else
				{
					cells[j][k] = null;
				}

		} catch (Exception _ex) { }
	}

	/**
	 * Starts a shot from the launcher. It adds the two split balls if requested, then launches
	 * either every ball or just the first one, and takes one from ballsLeft.
	 */
	final void fireBall()
	{
		try {
			ticks = 0;
		if (splitRequested)
		{
			// The split balls take mainBall's power and aim 10 degrees above and below it.
			Ball upper = new Ball(0, mainBall.angle + 10F, mainBall.power, launchX, launchY, this);
			balls.addElement(upper);
			Ball lower = new Ball(0, mainBall.angle - 10F, mainBall.power, launchX, launchY, this);
			balls.addElement(lower);
		}
		// Several balls with a kind-0 mainBall, which is the split case, are all launched with
		// mainBall's power from two pixels right of the launcher.
		if (balls.size() > 1 && mainBall.kind == 0)
		{
			for (int j = 0; j < balls.size(); j++)
			{
				Ball ball = (Ball) balls.elementAt(j);
				ball.launch(ball.angle, launchX + 2, launchY, (int) mainBall.power);
			}

		} else
		if (balls.size() == 0)
		{
			mainBall = new Ball(0, angleDeg, minPower, launchX, launchY, this);
			mainBall.gravity = 1.8D;
			balls.addElement(mainBall);
			mainBall.power = startPower;
			Ball ball = (Ball) balls.elementAt(0);
			mainBall.moving = true;
			ball.launch(mainBall.angle, launchX + 2, launchY, (int) mainBall.power);
		} else
		{
			Ball ball = (Ball) balls.elementAt(0);
			mainBall.moving = true;
			ball.launch(mainBall.angle, launchX, launchY, (int) mainBall.power);
		}
		// Stops at zero, so extra shots fired with no balls left do not go negative.
		if (ballsLeft != 0)
		{
			ballsLeft--;
		}
		splitRequested = false;
		} catch (Exception _ex) {
		}
	}

	/**
	 * One frame of play. It moves the balls, tests each ball against each live cell and applies
	 * hit effects and chain reactions, then scores finished cells, checks for game over and
	 * applies pending halts. Any exception ends the frame early and prints its stack trace.
	 */
	final void updateGame()
	{
		try {
		// advance every ball in flight by one time step
		for (int i = 0; i < balls.size(); i++)
		{
			Ball ball = (Ball) balls.elementAt(i);
			if (!ball.stopped && ball.moving)
			{
				ball.prevX = ball.x;
				ball.prevY = ball.y;
				// Time advances 0.3 per frame.
				ball.time += 0.3F;
				// Screen y grows downward, so positive velocityY rises and gravity pulls back.
				// With origin y 116, velocityY 10, gravity 1.8 and timeScale 1, at time 0.3 this
				// gives 116 − 3 + 1.8×0.09 = 113.162.
				ball.y = (ball.origin.y - ball.velocityY * ball.time * ball.timeScale) + (ball.gravity * ball.time * ball.timeScale) * ball.time * ball.timeScale;
				ball.x = ball.origin.x + ball.velocityX * ball.time * ball.timeScale;
				// Leaving the left edge, passing 20 pixels beyond the right edge or reaching the
				// bottom ends the flight; there is no top bound, so a ball may arc above the
				// screen and come back.
				if (!(ball.x > 0.0D) || !(ball.x < ball.screen.hunters.screenWidth + 20) || !(ball.y < ball.screen.hunters.screenHeight))
				{
					ball.moving = false;
					ball.inPlay = false;
				}
			}

			// With several balls, any that have stopped are dropped except mainBall; the i-- makes
			// the next pass read the element that shifted into this index.
			if (balls.size() > 1)
			{
				if (!ball.moving && ball != mainBall)
				{
					balls.removeElement(ball);
					i--;
				}
			} else
			if (ball.kind == 1 && !ball.moving)
			{
				ball.kind = 0;
			}
		}

		cellActive = false;
		for (int j = 0; j < 12; j++)
		{
			for (int k = 0; k < 14; k++)
			{
				Explosion explosion;
				if ((explosion = cells[j][k]) == null)
				{
					continue;
				}
				curW = cellW;
				curH = cellH;
				curX = explosion.x;
				curY = explosion.y;
				for (int i1 = 0; i1 < balls.size(); i1++)
				{
					Ball ball = (Ball) balls.elementAt(i1);
					hit = false;
					int newAngle = -1;
					ballX = (int) ball.x;
					ballY = (int) ball.y;
					// Collision box is the ball image shrunk by 8 pixels in each dimension.
					// ballImage must be set before this runs, or the exception ends the frame
					// through the outer catch.
					ballW = ballImage.image.getWidth() - 8;
					ballH = ballImage.image.getHeight() - 8;
					hitSide = -1;
                    try {

                        if (ball.moving) {
                            if (explosion.type != 14) {
                                int left = curX;
                                int top = curY;
                                int right = curX + curW;
                                int bottom = curY + curH;
                                int ballLeft = ballX - ballW / 2;
                                int ballTop = ballY - ballH / 2;
                                int ballRight = ballX + ballW / 2;
                                int ballBottom = ballY + ballH / 2;
                                // Inclusive box overlap. A cell at (10,116) sized 12×16 spans x 10
                                // to 22; a ball centred at x 25 with width 8 has its left edge at
                                // 21, so the boxes overlap.
                                boolean overlaps = ballTop <= bottom && top <= ballBottom && ballLeft <= right && left <= ballRight;
                                if (overlaps) {
                                    hit = true;
                                }
                            } else {
                                // type 14 reflects the ball: find the crossed edge and mirror the flight angle
                                if ((int) ball.prevY < curY && segmentsIntersect((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y, curX, curY, curX + curW, curY)) {
                                    // Top edge, entered from above: mirror the flight angle as 360
                                    // minus it.
                                    hitSide = 1;
                                    newAngle = 360 - ball.angleBetween((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y);
                                } else if ((int) ball.prevX > curX + curW && segmentsIntersect((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y, curX + curW, curY, curX + curW, curY + curH)) {
                                    // Right edge, entered from the right. A flight angle of 150
                                    // becomes 180 − 150 = 30, and 200 becomes 360 − 20 = 340.
                                    int flightAngle = ball.angleBetween((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y);
                                    if (flightAngle <= 180) {
                                        newAngle = 180 - flightAngle;
                                    } else {
                                        newAngle = 360 - (flightAngle - 180);
                                    }
                                    hitSide = 2;
                                } else if ((int) ball.prevY > curY + curH && segmentsIntersect((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y, curX, curY + curH, curX + curW, curY + curH)) {
                                    // Bottom edge, entered from below: mirrored like the top edge.
                                    hitSide = 3;
                                    newAngle = 360 - ball.angleBetween((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y);
                                } else if ((int) ball.prevX < curX && segmentsIntersect((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y, curX, curY, curX, curY + curH)) {
                                    // Left edge, entered from the left. 60 becomes 120, and 300
                                    // becomes 180 + 60 = 240.
                                    hitSide = 4;
                                    int flightAngle = ball.angleBetween((int) ball.prevX, (int) ball.prevY, (int) ball.x, (int) ball.y);
                                    if (flightAngle < 90) {
                                        newAngle = 180 - flightAngle;
                                    } else {
                                        newAngle = 180 + (360 - flightAngle);
                                    }
                                }
                            }
                        }
                    } catch(Exception exception1){}
					// Effects of a direct hit depend on the cell type. Some only mark the cell
					// dying here, and the second switch below then runs the chain effect.
					if (hitSide != -1 || hit)
					{
					switch (explosion.type)
					{
						// Bounce: the ball relaunches from its previous position at the mirrored
						// angle, losing 5 power on each bounce.
						case 14:
							rebound = true;
							ball.launch(newAngle, (int) ball.prevX, (int) ball.prevY, (int)(ball.power - 5F));
							break;

						// Converts each of the eight neighbours with type below 12: types 0 to 5
						// gain 15 and types 7 to 11 gain 14, moving them into 15 to 25, which only
						// stop balls. For example a neighbour of type 3 becomes 18. Type 6
						// neighbours are left as they are, and the hitting ball stops.
						case 6:
							if (j > 0 && cells[j - 1][k] != null && cells[j - 1][k].type < 12)
							{
								if (cells[j - 1][k].type < 6)
								{
									cells[j - 1][k].type += 15;
								} else
								if (cells[j - 1][k].type > 6 && cells[j - 1][k].type < 12)
								{
									cells[j - 1][k].type += 14;
								}
							}
							if (j + 1 < 12 && cells[j + 1][k] != null && cells[j + 1][k].type < 12)
							{
								if (cells[j + 1][k].type < 6)
								{
									cells[j + 1][k].type += 15;
								} else
								if (cells[j + 1][k].type > 6 && cells[j + 1][k].type < 12)
								{
									cells[j + 1][k].type += 14;
								}
							}
							if (k > 0 && cells[j][k - 1] != null && cells[j][k - 1].type < 12)
							{
								if (cells[j][k - 1].type < 6)
								{
									cells[j][k - 1].type += 15;
								} else
								if (cells[j][k - 1].type > 6 && cells[j][k - 1].type < 12)
								{
									cells[j][k - 1].type += 14;
								}
							}
							if (k + 1 < 14 && cells[j][k + 1] != null && cells[j][k + 1].type < 12)
							{
								if (cells[j][k + 1].type < 6)
								{
									cells[j][k + 1].type += 15;
								} else
								if (cells[j][k + 1].type > 6 && cells[j][k + 1].type < 12)
								{
									cells[j][k + 1].type += 14;
								}
							}
							if (j > 0 && k > 0 && cells[j - 1][k - 1] != null && cells[j - 1][k - 1].type < 12)
							{
								if (cells[j - 1][k - 1].type < 6)
								{
									cells[j - 1][k - 1].type += 15;
								} else
								if (cells[j - 1][k - 1].type > 6 && cells[j - 1][k - 1].type < 12)
								{
									cells[j - 1][k - 1].type += 14;
								}
							}
							if (j > 0 && k + 1 < 14 && cells[j - 1][k + 1] != null && cells[j - 1][k + 1].type < 12)
							{
								if (cells[j - 1][k + 1].type < 6)
								{
									cells[j - 1][k + 1].type += 15;
								} else
								if (cells[j - 1][k + 1].type > 6 && cells[j - 1][k + 1].type < 12)
								{
									cells[j - 1][k + 1].type += 14;
								}
							}
							if (j + 1 < 12 && k > 0 && cells[j + 1][k - 1] != null && cells[j + 1][k - 1].type < 12)
							{
								if (cells[j + 1][k - 1].type < 6)
								{
									cells[j + 1][k - 1].type += 15;
								} else
								if (cells[j + 1][k - 1].type > 6 && cells[j + 1][k - 1].type < 12)
								{
									cells[j + 1][k - 1].type += 14;
								}
							}
							if (j + 1 < 12 && k + 1 < 14 && cells[j + 1][k + 1] != null && cells[j + 1][k + 1].type < 12)
							{
								if (cells[j + 1][k + 1].type < 6)
								{
									cells[j + 1][k + 1].type += 15;
								} else
								if (cells[j + 1][k + 1].type > 6 && cells[j + 1][k + 1].type < 12)
								{
									cells[j + 1][k + 1].type += 14;
								}
							}
							ball.moving = false;
							ball.inPlay = false;
							break;

						// The ball keeps flying; the row clear happens in the second switch.
						case 9:
							if (cells[j][k] != null)
							{
								ball.moving = true;
								cells[j][k].dying = true;
							}
							break;

						case 10:
							if (cells[j][k] != null)
							{
								cells[j][k].dying = true;
							}
							break;

						// Spawns six gravity-free kind-2 balls from the cell centre, 45 degrees
						// apart but skipping 0 and 180. The cell is scored and nulled at once, so
						// the type 11 branch of the second switch does not fire for it again.
						case 11:
							if (cells[j][k] != null && !cells[j][k].dying)
							{
								Ball ball5 = new Ball(2, 45F, 15F, curX + cellW / 2, curY + cellH / 2, this);
								ball5.gravity = 0.0D;
								balls.addElement(ball5);
								Ball ball6 = new Ball(2, 90F, 15F, curX + cellW / 2, curY + cellH / 2, this);
								ball6.gravity = 0.0D;
								balls.addElement(ball6);
								Ball ball7 = new Ball(2, 135F, 15F, curX + cellW / 2, curY + cellH / 2, this);
								ball7.gravity = 0.0D;
								balls.addElement(ball7);
								Ball ball8 = new Ball(2, 225F, 15F, curX + cellW / 2, curY + cellH / 2, this);
								ball8.gravity = 0.0D;
								balls.addElement(ball8);
								Ball ball9 = new Ball(2, 270F, 15F, curX + cellW / 2, curY + cellH / 2, this);
								ball9.gravity = 0.0D;
								balls.addElement(ball9);
								Ball ball10 = new Ball(2, 315F, 15F, curX + cellW / 2, curY + cellH / 2, this);
								ball10.gravity = 0.0D;
								balls.addElement(ball10);
								ball5.moving = true;
								ball6.moving = true;
								ball7.moving = true;
								ball8.moving = true;
								ball9.moving = true;
								ball10.moving = true;
								cells[j][k].dying = true;
								cells[j][k].mode = 4;
								cells[j][k].dying = false;
								if (cells[j][k] != null)
								{
									cellsCleared++;
									score += 10;
								}
								cells[j][k] = null;
							}
							break;

						// A type 13 cell stops the ball for good and marks the board active. Type
						// 13 also ends the row and blast sweeps below.
						case 13:
							ball.moving = false;
							ball.stopped = true;
							cellActive = true;
							if (hunters.touchEnabled)
							{
							}
							break;

						// Types 15 to 25 stop the ball but are not cleared by the hit.
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
						case 24:
						case 25:
							ball.moving = false;
							break;

						// The halt is applied only after all cells are processed, in the final
						// loop of this method.
						case 12:
							if (cells[j][k] != null)
							{
								cells[j][k].dying = true;
								ball.halt = true;
								cellActive = true;
							}
							break;

						case 8:
							if (cells[j][k] != null)
							{
								cells[j][k].dying = true;
							}
							break;

						// A kind-1 ball passes through and keeps flying; any other ball stops.
						case 7:
							if (cells[j][k] != null)
							{
								cells[j][k].dying = true;
								cells[j][k].mode = 4;
								cellActive = true;
								if (ball.kind == 1)
								{
									ball.moving = true;
								} else
								{
									ball.moving = false;
									cellActive = true;
								}
							}
							break;

						default:
							if (cells[j][k] != null)
							{
								cells[j][k].dying = true;
								cells[j][k].mode = 4;
							}
							break;
					}
					}

				// Runs for every ball and cell, hit or not, so a cell marked dying in an earlier
				// frame or by another chain still fires its effect here.
				switch (explosion.type)
				{

					// Marks the whole row dying, sweeping left and then right from the cell; each
					// sweep stops at the first type 13 cell and skips empty slots.
					case 9:
						if (cells[j][k] == null || !cells[j][k].dying)
						{
							break;
						}
						cells[j][k].mode = 2;
						ball.moving = true;
						for (int col = k; col >= 0; col--)
						{
							if (cells[j][col] != null)
							{
								if (cells[j][col].type == 13)
								{
									break;
								}
								cells[j][col].dying = true;
							}
						}

						for (int col = k; col < 14; col++)
						{
							if (cells[j][col] != null)
							{
								if (cells[j][col].type == 13)
								{
									break;
								}
								cells[j][col].dying = true;
							}
						}

						break;

					case 8:
						if (cells[j][k] != null && cells[j][k].dying)
						{
							splitRequested = true;
						}
						break;

					// Fires a kind-1 ball straight from the cell centre at 270 degrees, then
					// scores and removes the cell so the ray is spawned only once.
					case 10:
						if (cells[j][k] != null && cells[j][k].dying)
						{
							Ball ray = new Ball(1, 270F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							balls.addElement(ray);
							ray.moving = true;
							cells[j][k].dying = false;
							cells[j][k].mode = 4;
							if (cells[j][k] != null)
							{
								cellsCleared++;
								score += 10;
								cellsLeft--;
							}
							cells[j][k] = null;
						}
						break;

					// Area blast: up to two cells in each straight direction, with each direction
					// stopping at a type 13 cell and an empty first slot not stopping it, plus the
					// four diagonal neighbours, which ignore type 13. From (5,5) this marks rows 3
					// to 7 of column 5, columns 3 to 7 of row 5, and (4,4), (4,6), (6,4) and
					// (6,6).
					case 7:
						if (cells[j][k] == null || !cells[j][k].dying)
						{
							break;
						}
						explosion.mode = 1;
						for (int step = 1; step < 3; step++)
						{
							if (step == 1)
							{
								if (j > 0 && cells[j - step][k] != null)
								{
									if (cells[j - step][k].type == 13)
									{
										break;
									}
									cells[j - step][k].dying = true;
									cells[j - step][k].mode = 4;
								}
							} else
							if (step == 2 && j - 2 >= 0 && cells[j - step][k] != null)
							{
								if (cells[j - step][k].type == 13)
								{
									break;
								}
								cells[j - step][k].dying = true;
								cells[j - step][k].mode = 4;
							}
						}

						for (int step = 1; step < 3; step++)
						{
							if (j + step < 12 && cells[j + step][k] != null)
							{
								if (cells[j + step][k].type == 13)
								{
									break;
								}
								cells[j + step][k].dying = true;
								cells[j + step][k].mode = 4;
							}
						}

						for (int step = 1; step < 3; step++)
						{
							if (step == 1)
							{
								if (k > 0 && cells[j][k - step] != null)
								{
									if (cells[j][k - step].type == 13)
									{
										break;
									}
									cells[j][k - step].dying = true;
									cells[j][k - step].mode = 4;
								}
							} else
							if (step == 2 && k - 2 >= 0 && cells[j][k - step] != null)
							{
								if (cells[j][k - step].type == 13)
								{
									break;
								}
								cells[j][k - step].dying = true;
								cells[j][k - step].mode = 4;
							}
						}

						for (int step = 1; step < 3; step++)
						{
							if (k + step < 14 && cells[j][k + step] != null)
							{
								if (cells[j][k + step].type == 13)
								{
									break;
								}
								cells[j][k + step].dying = true;
								cells[j][k + step].mode = 4;
							}
						}

						if (j > 0 && k > 0 && cells[j - 1][k - 1] != null)
						{
							cells[j - 1][k - 1].dying = true;
							cells[j - 1][k - 1].mode = 4;
						}
						if (j > 0 && k + 1 < 14 && cells[j - 1][k + 1] != null)
						{
							cells[j - 1][k + 1].dying = true;
							cells[j - 1][k + 1].mode = 4;
						}
						if (j + 1 < 12 && k > 0 && cells[j + 1][k - 1] != null)
						{
							cells[j + 1][k - 1].dying = true;
							cells[j + 1][k - 1].mode = 4;
						}
						if (j + 1 < 12 && k + 1 < 14 && cells[j + 1][k + 1] != null)
						{
							cells[j + 1][k + 1].dying = true;
							cells[j + 1][k + 1].mode = 4;
						}
						if (ball.kind == 1)
						{
							ball.moving = true;
						}
						break;

					// Same six-way spawn as a direct type 11 hit, reached when the cell was set
					// dying by a chain; touch play also restores the ball's power to startPower.
					case 11:
						if (cells[j][k] != null && cells[j][k].dying)
						{
							if (hunters.touchEnabled)
							{
								ball.power = startPower;
							}
							Ball ball13 = new Ball(2, 45F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							ball13.gravity = 0.0D;
							balls.addElement(ball13);
							Ball ball14 = new Ball(2, 90F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							ball14.gravity = 0.0D;
							balls.addElement(ball14);
							Ball ball15 = new Ball(2, 135F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							ball15.gravity = 0.0D;
							balls.addElement(ball15);
							Ball ball16 = new Ball(2, 225F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							ball16.gravity = 0.0D;
							balls.addElement(ball16);
							Ball ball17 = new Ball(2, 270F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							ball17.gravity = 0.0D;
							balls.addElement(ball17);
							Ball ball18 = new Ball(2, 315F, 15F, curX + cellW / 2, curY + cellH / 2, this);
							ball18.gravity = 0.0D;
							balls.addElement(ball18);
							ball13.moving = true;
							ball14.moving = true;
							ball15.moving = true;
							ball16.moving = true;
							ball17.moving = true;
							ball18.moving = true;
							cells[j][k].dying = false;
							cells[j][k].mode = 4;
							if (cells[j][k] != null)
							{
								cellsCleared++;
								score += 10;
								cellsLeft--;
							}
							cells[j][k] = null;
						}
						break;
				}
				// A busy cell keeps the board active, which holds off the game-over check.
				if (cells[j][k] != null && cells[j][k].busy && !cellActive)
				{
					cellActive = true;
				}
				// Spawned kind-2 balls expire once time passes 1.8, roughly six or seven frames at
				// 0.3 each; the i1-- keeps the index on the element that shifted into this slot.
				if (ball.time > 1.8D && ball.kind == 2)
				{
					mainBall.gravity = 1.8D;
					ball.moving = false;
					balls.removeElement(ball);
					i1--;
				}
				}

			// Cells that have finished their animation are removed; every type except 12 also adds
			// to cellsCleared and score and lowers cellsLeft.
			if (cells[j][k] != null && cells[j][k].finished)
			{
				if (cells[j][k].type != 12)
				{
					cellsCleared++;
					score += 10;
					cellsLeft--;
				}
				cells[j][k] = null;
			}
			}
		}

		if (balls.size() != 0)
		{
			Ball ball = (Ball) balls.elementAt(0);
			// Game over needs no shots left, nothing active, the first ball at rest and
			// cellsCleared still below scoreTarget.
			if (ballsLeft == 0 && !cellActive && !ball.moving && cellsCleared < scoreTarget)
			{
				state = STATE_GAME_OVER;
			}
		}
		// Halts from type 12 hits are applied here, after every collision of the frame has been
		// resolved.
		for (int l = 0; l < balls.size(); l++)
		{
			Ball ball;
			if ((ball = (Ball) balls.elementAt(l)).halt)
			{
				ball.moving = false;
				ball.halt = false;
			}
		}
		}
		catch (Exception exception) {

			exception.printStackTrace();
		}
	}

	/**
	 * Reloads the current stage. resetLevel has to come first, because it clears the cells and
	 * counters that loadGrid fills.
	 */
	private void restartLevel()
	{
		resetLevel();
		loadGrid(stageOrder[levelIndex]);
	}

	/**
	 * Acts on a chosen menu entry. On level complete, 2 is next level, 1 is main menu and 3 is
	 * replay; on game over, 1 is main menu and 2 is replay. Other state values do nothing.
	 */
	final void chooseOption(int type)
	{
		if (state == STATE_LEVEL_COMPLETE)
		{
			switch (type)
			{
				case 2:
					// All four world cases behave alike: advance and load the next stage until
					// levelIndex reaches 25, then go to screen 509. Any other world value does
					// nothing.
					switch (world)
					{
						case 1:
							if (levelIndex < 25)
							{
								levelIndex++;
								resetLevel();
								loadGrid(stageOrder[levelIndex]);
							} else
							if (levelIndex == 25)
							{
								hunters.menuScreen.loadImages();
								GameCanvas.screen = 509;
								releaseImages();
							}
							break;

						case 2:
							if (levelIndex < 25)
							{
								levelIndex++;
								resetLevel();
								loadGrid(stageOrder[levelIndex]);
							} else
							if (levelIndex == 25)
							{
								hunters.menuScreen.loadImages();
								GameCanvas.screen = 509;
								releaseImages();
							}
							break;

						case 3:
							if (levelIndex < 25)
							{
								levelIndex++;
								resetLevel();
								loadGrid(stageOrder[levelIndex]);
							} else
							if (levelIndex == 25)
							{
								hunters.menuScreen.loadImages();
								GameCanvas.screen = 509;
								releaseImages();
							}
							break;

						case 4:
							if (levelIndex < 25)
							{
								levelIndex++;
								resetLevel();
								loadGrid(stageOrder[levelIndex]);
							} else
							if (levelIndex == 25)
							{
								hunters.menuScreen.loadImages();
								GameCanvas.screen = 509;
								releaseImages();
							}
							break;
					}
					break;

				// Leaves for screen 503. Images are released after the new screen's state is set
				// up.
				case 1:
					hunters.mainMenu.selectedOption = 0;
					hunters.mainMenu.loadMenu();
					GameCanvas.screen = 503;
					releaseImages();
					break;

				case 3:
					restartLevel();
					break;
			}
		} else
		if (state == STATE_GAME_OVER)
		{
			switch (type)
			{
				case 1:
					hunters.mainMenu.selectedOption = 0;
					hunters.mainMenu.loadMenu();
					GameCanvas.screen = 503;
					releaseImages();
					break;

				case 2:
					restartLevel();
					break;
			}
		}
	}

	/**
	 * Maps key codes to actions. The digit codes 50, 52, 53, 54 and 56 are the keypad 2, 4, 5, 6
	 * and 8 in MIDP Canvas, and the negative values are device keys handled alongside them. In the
	 * menus, left and right move option with wrap-around and fire selects it.
	 */
	public final void sendKey(int key)
	{
		switch (key)
		{
			case -1:
			case 50:
				if (state == STATE_GAME)
				{
					keyHeld = false;
				}
				break;

			case -2:
			case 56:
				if (state == STATE_GAME)
				{
					keyHeld = false;
				}
				break;

			case 52:
			case -3:
				if (state == STATE_GAME)
				{
					keyHeld = false;
				} else
				if (state == STATE_GAME_OVER)
				{
					// Game-over menu has two entries, so left from 1 wraps to 2.
					if (option > 1)
					{
						option--;
					} else
					{
						option = 2;
					}
				} else
				if (state == STATE_LEVEL_COMPLETE)
				{
					// Level-complete menu has three entries, so left from 1 wraps to 3.
					if (option > 1)
					{
						option--;
					} else
					{
						option = 3;
					}
				}
				break;

			case 54:
			case -4:
				if (state == STATE_GAME)
				{
					keyHeld = false;
				} else
				if (state == STATE_GAME_OVER)
				{
					if (option < 2)
					{
						option++;
					} else
					{
						option = 1;
					}
				} else
				if (state == STATE_LEVEL_COMPLETE)
				{
					if (option < 3)
					{
						option++;
					} else
					{
						option = 1;
					}
				}
				break;

			case 53:
			case -5:
				if (state == STATE_GAME)
				{
					// A new shot is allowed only while mainBall is at rest.
					if (!mainBall.moving)
					{
						fireBall();
					}
				} else
				if (state == STATE_LEVEL_COMPLETE)
				{
					chooseOption(option);
				} else
				if (state == STATE_GAME_OVER)
				{
					chooseOption(option);
				}
				break;

			case -6:
				if (state == STATE_GAME)
				{
					resetPressed = false;
					restartLevel();
				}
				break;

			case -7:
				if (state == STATE_GAME)
				{
					backPressed = false;
					// Back returns to level select in this world, with focus on the current level;
					// focusIndex is zero-based, so levelIndex 4 gives 3.
					hunters.levelSelect.world = world;
					hunters.levelSelect.focusIndex = levelIndex - 1;
					hunters.levelSelect.loadImages();
					GameCanvas.screen = 504;
					releaseImages();
				}
				break;
		}
	}

	// intersection point of the two lines, checked against both segments' bounds
	private static boolean segmentsIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4)
	{
		try
		{
			// Line-line intersection by determinants, with integer division truncating. For
			// (2,2)-(6,6) against (2,6)-(6,2) the denominator is −32, giving (4,4), which lies
			// inside both segments. Parallel lines give a zero denominator, and the resulting
			// ArithmeticException is caught and returns false.
			int x = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4)) / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
			int y = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4)) / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
			// Any intersection with a zero coordinate is rejected.
			if (x == 0 || y == 0)
			{
				return false;
			}
			// The remaining checks require the point to lie within the x and y ranges of both
			// segments, in either direction.
			if (x1 >= x2)
			{
				if (x2 > x || x > x1)
				{
					return false;
				}
			} else
			if (x1 > x || x > x2)
			{
				return false;
			}
			if (y1 >= y2)
			{
				if (y2 > y || y > y1)
				{
					return false;
				}
			} else
			if (y1 > y || y > y2)
			{
				return false;
			}
			if (x3 >= x4)
			{
				if (x4 > x || x > x3)
				{
					return false;
				}
			} else
			if (x3 > x || x > x4)
			{
				return false;
			}
			if (y3 >= y4)
			{
				if (y4 > y || y > y3)
				{
					return false;
				}
			} else
			if (y3 > y || y > y4)
			{
				return false;
			}
		}
		catch (Exception exception)
		{
			return false;
		}
		return true;
	}

	/**
	 * Draws one frame of a sprite sheet by clipping to a w×h window at (dx,dy) and shifting the
	 * whole sheet so the wanted frame lands in it. Frame (2,1) of 16×16 frames draws the sheet at
	 * (dx−32, dy−16). Anchor 0 is top-left in MIDP, and the clip is reset to the full screen
	 * afterwards.
	 */
	public final void drawFrame(Graphics graphics, Image image, int w, int h, int dx, int dy, int frameX, int frameY)
	{
		try {
		graphics.setClip(dx, dy, w, h);
		graphics.drawImage(image, dx - frameX * w, dy - frameY * h, 0);
		graphics.setClip(0, 0, hunters.screenWidth, hunters.screenHeight);
		} catch (Exception exception) {
		}
	}

	/**
	 * Shots allowed for stage i in the current world, for example 3 for world 1 stage 6. A stage
	 * or world with no case leaves ballsLeft as it was.
	 */
	private void setBallsLeft(int i)
	{
		switch (world)
		{
			case 1: // '\001'
				switch (i)
				{
					case 1: // '\001'
						ballsLeft = 6;
						break;

					case 12: // '\f'
						ballsLeft = 3;
						break;

					case 15: // '\017'
						ballsLeft = 2;
						break;

					case 20: // '\024'
						ballsLeft = 3;
						break;

					case 23: // '\027'
						ballsLeft = 3;
						break;

					case 24: // '\030'
						ballsLeft = 3;
						break;

					case 2: // '\002'
						ballsLeft = 6;
						break;

					case 18: // '\022'
						ballsLeft = 3;
						break;

					case 25: // '\031'
						ballsLeft = 5;
						break;

					case 16: // '\020'
						ballsLeft = 3;
						break;

					case 19: // '\023'
						ballsLeft = 4;
						break;

					case 3: // '\003'
						ballsLeft = 4;
						break;

					case 4: // '\004'
						ballsLeft = 3;
						break;

					case 5: // '\005'
						ballsLeft = 4;
						break;

					case 6: // '\006'
						ballsLeft = 3;
						break;

					case 7: // '\007'
						ballsLeft = 4;
						break;

					case 8: // '\b'
						ballsLeft = 3;
						break;

					case 9: // '\t'
						ballsLeft = 2;
						break;

					case 10: // '\n'
						ballsLeft = 3;
						break;

					case 11: // '\013'
						ballsLeft = 2;
						break;

					case 13: // '\r'
						ballsLeft = 2;
						break;

					case 14: // '\016'
						ballsLeft = 4;
						break;

					case 17: // '\021'
						ballsLeft = 3;
						break;

					case 21: // '\025'
						ballsLeft = 4;
						break;

					case 22: // '\026'
						ballsLeft = 3;
						break;
				}
				break;

			case 2: // '\002'
				switch (i)
				{
					case 1: // '\001'
						ballsLeft = 3;
						break;

					case 15: // '\017'
						ballsLeft = 3;
						break;

					case 19: // '\023'
						ballsLeft = 3;
						break;

					case 7: // '\007'
						ballsLeft = 3;
						break;

					case 2: // '\002'
						ballsLeft = 3;
						break;

					case 12: // '\f'
						ballsLeft = 3;
						break;

					case 5: // '\005'
						ballsLeft = 3;
						break;

					case 9: // '\t'
						ballsLeft = 3;
						break;

					case 20: // '\024'
						ballsLeft = 3;
						break;

					case 3: // '\003'
						ballsLeft = 3;
						break;

					case 6: // '\006'
						ballsLeft = 3;
						break;

					case 24: // '\030'
						ballsLeft = 3;
						break;

					case 10: // '\n'
						ballsLeft = 6;
						break;

					case 13: // '\r'
						ballsLeft = 6;
						break;

					case 21: // '\025'
						ballsLeft = 4;
						break;

					case 23: // '\027'
						ballsLeft = 3;
						break;

					case 14: // '\016'
						ballsLeft = 5;
						break;

					case 17: // '\021'
						ballsLeft = 4;
						break;

					case 22: // '\026'
						ballsLeft = 3;
						break;

					case 25: // '\031'
						ballsLeft = 5;
						break;

					case 18: // '\022'
						ballsLeft = 3;
						break;

					case 4: // '\004'
						ballsLeft = 3;
						break;

					case 8: // '\b'
						ballsLeft = 4;
						break;

					case 11: // '\013'
						ballsLeft = 3;
						break;

					case 16: // '\020'
						ballsLeft = 3;
						break;
				}
				break;

			case 3: // '\003'
				switch (i)
				{
					case 1: // '\001'
					case 2: // '\002'
					case 3: // '\003'
					case 5: // '\005'
					case 6: // '\006'
					case 7: // '\007'
					case 8: // '\b'
					case 9: // '\t'
					case 10: // '\n'
					case 11: // '\013'
					case 13: // '\r'
					case 14: // '\016'
					case 15: // '\017'
					case 16: // '\020'
					case 20: // '\024'
					case 22: // '\026'
					case 23: // '\027'
					case 24: // '\030'
					case 25: // '\031'
						ballsLeft = 3;
						break;

					case 4: // '\004'
					case 12: // '\f'
					case 17: // '\021'
					case 18: // '\022'
					case 19: // '\023'
						ballsLeft = 4;
						break;

					case 21: // '\025'
						ballsLeft = 2;
						break;
				}
				break;

			case 4: // '\004'
				switch (i)
				{
					case 1: // '\001'
						ballsLeft = 2;
						break;

					case 2: // '\002'
					case 3: // '\003'
					case 4: // '\004'
					case 5: // '\005'
					case 6: // '\006'
					case 7: // '\007'
					case 8: // '\b'
					case 9: // '\t'
					case 10: // '\n'
						ballsLeft = 3;
						break;

					case 11: // '\013'
					case 12: // '\f'
					case 13: // '\r'
					case 14: // '\016'
					case 15: // '\017'
						ballsLeft = 3;
						break;

					case 16: // '\020'
						ballsLeft = 5;
						break;

					case 17: // '\021'
						ballsLeft = 3;
						break;

					case 18: // '\022'
					case 20: // '\024'
						ballsLeft = 4;
						break;

					case 19: // '\023'
						ballsLeft = 7;
						break;

					case 21: // '\025'
					case 22: // '\026'
					case 23: // '\027'
					case 24: // '\030'
					case 25: // '\031'
						ballsLeft = 3;
						break;
				}
				break;
		}
	}

	/**
	 * Euclidean distance truncated to an int; (0,0) to (3,4) gives 5.
	 */
	static int distance(int x1, int y1, int x2, int y2)
	{
		int dx = x2 - x1;
		int dy = y2 - y1;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Needs mainBall, which resetLevel creates; the result is also kept in the angle field.
	 */
	final int angleFor(int x1, int y1, int x2, int y2)
	{
		angle = mainBall.angleBetween(x1, y1, x2, y2);
		return angle;
	}

}
