/*
 * Drives the game's whole interface from one full-screen canvas. Painting, key events and pointer
 * events all go to the screen object picked by the static screen value, reached through the owning
 * midlet. A background thread started by showNotify ticks about every 50 ms: it runs per-screen
 * sounds, the game update and held-key aiming, then asks for a repaint. Presses mostly set pressed
 * flags, highlights or aim, and the matching actions run on release. Layout fields that the touch
 * handlers hit-test against are written during paint, so a frame must be painted before those
 * tests mean anything.
 */
package velrivel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * Owning midlet; every handler reaches the menu, level select, splash, text and game screens
     * through its fields, and the sound and exit calls go through it too.
     */
    private MonsterHunters midlet;
    Display display;
    /**
     * Static, so it is shared by every instance. Its value picks the branch taken in paint, in the
     * key and pointer handlers and in the tick loop, and the release handlers reassign it
     * themselves, for example to 509 when leaving the level grid. A value with no matching branch
     * falls to the default fill in paint and is ignored elsewhere.
     */
    public static int screen;
    /**
     * Set once by showNotify; the tick loop in run keeps going only while this field refers to the
     * thread executing it.
     */
    private Thread gameThread;
    /**
     * True between showNotify and hideNotify; while false the tick loop skips all updates and
     * blocks in wait(0) until showNotify calls notify.
     */
    private boolean active = false;
    /**
     * Set by hideNotify and cleared by showNotify; run reads it only once, on entry.
     */
    boolean paused;
    /**
     * Coordinates of the latest pointer press, forwarded to the menu, text and splash screens.
     */
    private int pressX;
    private int pressY;
    /**
     * Coordinates of the latest pointer release, forwarded to the same screens.
     */
    private int pointerX;
    private int pointerY;

    /**
     * Touch support is worked out first and stored on the midlet, because the screens draw the
     * select soft-key image only when touchEnabled is false. TextDrawer.init runs here so text
     * drawing is ready before the first paint.
     */
    public GameCanvas(MonsterHunters midlet) {
        super();
        this.midlet = midlet;
        // Stored on the midlet before anything else, so every screen can read touchEnabled from
        // then on.
        midlet.touchEnabled = supportsPointerEvents();
        pressX = pressY = 0;
        display = Display.getDisplay(midlet);
        // Full-screen mode hides the title and command areas, so paint can use the whole display.
        setFullScreenMode(true);
        TextDrawer.init();
    }

    /**
     * Each branch redraws a complete frame for one screen value; nothing carries over between
     * frames, so every layer is drawn back to front each time. The game branch also writes layout
     * fields, the level-complete state and saved progress, so painting has side effects that the
     * touch handlers depend on.
     */
    protected final void paint(Graphics g) {
        switch (screen) {
            // Values 1 and 2 share the main menu's text screen.
            case 1:
            case 2:
                midlet.mainMenu.textScreen.paint(g);
                break;
            case 509:
                midlet.menuScreen.paint(g);
                break;
            case 501:
                midlet.splashScreen.paint(g);
                break;
            case 504: {
                LevelSelect l = midlet.levelSelect;
                // The background is centred. With a 240-pixel-wide screen and a 200-pixel image, x
                // = (240 - 200) / 2 = 20, and the same rule gives y.
                g.drawImage(l.bgImage.image, (l.game.screenWidth - l.bgImage.image.getWidth()) / 2,
                        (l.game.screenHeight - l.bgImage.image.getHeight()) / 2, 0);
                TextDrawer.drawText(g, " LEVELS ", l.titleX, l.titleY - 2, 0, l.titleSize, l.titleColor);
                // The grid is laid out from the current page fields on every frame, just before it
                // is drawn, so a page change made by a swipe shows on the next paint.
                l.layoutGrid();
                l.paintGrid(g);
                // The select soft-key image appears only on non-touch devices. Its y is
                // screenHeight minus the image height, so its bottom edge sits on the screen's
                // bottom edge, and the clicked variant is shown while selectPressed is set.
                if (!l.game.touchEnabled) {
                    if (l.selectPressed) {
                        g.drawImage(l.selectClickImage.image, 0, l.game.screenHeight - l.selectClickImage.image.getHeight(), 0);
                    } else {
                        g.drawImage(l.selectImage.image, 0, l.game.screenHeight - l.selectImage.image.getHeight(), 0);
                    }
                }
                // The back image is drawn on every device, at the bottom-right corner: its x is
                // screenWidth minus its width.
                if (l.backPressed) {
                    g.drawImage(l.back1ClickImage.image, l.game.screenWidth - l.back1ClickImage.image.getWidth(),
                            l.game.screenHeight - l.back1ClickImage.image.getHeight(), 0);
                } else {
                    g.drawImage(l.back1Image.image, l.game.screenWidth - l.back1Image.image.getWidth(),
                            l.game.screenHeight - l.back1Image.image.getHeight(), 0);
                }
                break;
            }
            case 503: {
                MainMenu main = midlet.mainMenu;
                // Clears the frame with whatever colour is current on the graphics, then switches
                // to white before the images are drawn.
                g.fillRect(0, 0, main.game.screenWidth, main.game.screenHeight);
                g.setColor(255, 255, 255);
                g.drawImage(main.bgImage.image, (main.game.screenWidth - main.bgImage.image.getWidth()) / 2,
                        (main.game.screenHeight - main.bgImage.image.getHeight()) / 2, 0);
                // The board is centred like the background but pushed down by titleOffset pixels.
                g.drawImage(main.boardImage.image, (main.game.screenWidth - main.boardImage.image.getWidth()) / 2,
                        (main.game.screenHeight - main.boardImage.image.getHeight()) / 2 + main.titleOffset, 0);
                g.drawImage(main.nameImage.image, main.nameLeft, main.nameTop, 0);
                g.setColor(0);
                if (!main.game.touchEnabled) {
                    if (main.selectPressed) {
                        g.drawImage(main.selectClickImage.image, 0, main.game.screenHeight - main.selectClickImage.image.getHeight(), 0);
                    } else {
                        g.drawImage(main.selectImage.image, 0, main.game.screenHeight - main.selectImage.image.getHeight(), 0);
                    }
                }
                // Four menu bars are stacked itemHeight apart from menuTop. With menuTop 100 and
                // itemHeight 30 they start at y 100, 130, 160 and 190.
                for (int item = 0; item < 4; item++) {
                    g.drawImage(main.menuBarImage.image, main.menuLeft, main.menuTop + item * main.itemHeight, 0);
                }
                // The highlight overlay goes over the bar at selectedOption. When a release
                // handler has left selectedOption at 100, the overlay lands 100 item heights below
                // menuTop instead of on a bar.
                g.drawImage(main.menuUnselectImage.image, main.menuLeft, main.menuTop + main.selectedOption * main.itemHeight, 0);
                for (int item = 0; item < 4; item++) {
                    switch (item) {
                        case 0:
                            // Labels sit 6 pixels below each bar's top; shorter words are indented
                            // 50 pixels from the bar's left edge and longer ones 40.
                            TextDrawer.drawText(g, "Play", main.menuLeft + 50, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                            break;
                        case 1:
                            TextDrawer.drawText(g, "About Us", main.menuLeft + 40, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                            break;
                        case 2:
                            // The sound entry's wording depends on soundOff: "Sound On" is shown
                            // while soundOff is true and "Sound Off" while it is false.
                            if (main.soundOff) {
                                TextDrawer.drawText(g, "Sound On", main.menuLeft + 40, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                                break;
                            }
                            TextDrawer.drawText(g, "Sound Off", main.menuLeft + 40, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                            break;
                        case 3:
                            TextDrawer.drawText(g, "Help", main.menuLeft + 50, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                            break;
                        default:
                            break;
                    }
                }
                if (!main.game.touchEnabled) {
                    if (main.selectPressed) {
                        g.drawImage(main.selectClickImage.image, 0, main.game.screenHeight - main.selectClickImage.image.getHeight(), 0);
                    } else {
                        g.drawImage(main.selectImage.image, 0, main.game.screenHeight - main.selectImage.image.getHeight(), 0);
                    }
                }
                if (main.backPressed) {
                    g.drawImage(main.back1ClickImage.image, main.game.screenWidth - main.back1ClickImage.image.getWidth(),
                            main.game.screenHeight - main.back1ClickImage.image.getHeight(), 0);
                } else {
                    g.drawImage(main.back1Image.image, main.game.screenWidth - main.back1Image.image.getWidth(),
                            main.game.screenHeight - main.back1Image.image.getHeight(), 0);
                }
                break;
            }
            case 505: {
                GameScreen gameScreen = midlet.gameScreen;
                // Anchor 36 is Graphics.BOTTOM | LEFT, so giving y as screenHeight pins the
                // background's bottom edge to the screen's bottom edge whatever the image height.
                g.drawImage(gameScreen.backgroundImage.image, 0, gameScreen.hunters.screenHeight, 36);
                // Cells form a fixed 12-row by 14-column array; empty slots hold null and are
                // skipped.
                for (int row = 0; row < 12; row++) {
                    for (int col = 0; col < 14; col++) {
                        if (gameScreen.cells[row][col] != null) {
                            gameScreen.cells[row][col].paint(g);
                        }
                    }
                }
                // Each ball draws by kind. A stopped ball paints its blast; a moving one draws a
                // sprite centred on its position (anchor 3 is HCENTER | VCENTER); a ball that is
                // neither stopped nor moving draws nothing here. Kind 1 uses the bullet image,
                // kinds 0 and 2 use the ball image, and any other kind is skipped.
                for (int index = 0; index < gameScreen.balls.size(); index++) {
                    Ball ball = (Ball) gameScreen.balls.elementAt(index);
                    switch (ball.kind) {
                        case 0:
                            if (ball.stopped) {
                                ball.paintBlast(g);
                                break;
                            }
                            if (ball.moving) {
                                g.drawImage(ball.screen.ballImage.image, (int) ball.x, (int) ball.y, 3);
                            }
                            break;
                        case 1:
                            if (ball.stopped) {
                                ball.paintBlast(g);
                                break;
                            }
                            if (ball.moving) {
                                g.drawImage(ball.screen.bulletImage.image, (int) ball.x, (int) ball.y, 3);
                            }
                            break;
                        case 2:
                            if (ball.stopped) {
                                ball.paintBlast(g);
                                break;
                            }
                            if (ball.moving) {
                                g.drawImage(ball.screen.ballImage.image, (int) ball.x, (int) ball.y, 3);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // aiming trajectory of the ball waiting in the cannon
                Ball launcher = gameScreen.mainBall;
                // The dotted aim preview shows only while the main ball waits in the cannon and is
                // not kind 1. Dots follow x = ox + vx*t and y = oy - vy*t + gravity*t*t, with t =
                // step*timeScale; y subtracts vy because screen y grows downward. For power 20 at
                // 45 degrees, vx = vy ≈ 14.14. With timeScale 0.5 and gravity 1, step 2 gives t =
                // 1, so that dot is about 14 pixels right of and 13 pixels above the origin.
                if (!launcher.moving && !launcher.stopped && launcher.kind != 1) {
                    // Degrees become radians through the ball's own pi field.
                    double radians = launcher.screen.angleDeg * launcher.pi / 180.0;
                    launcher.velocityX = (float) (launcher.power * Math.cos(radians));
                    launcher.velocityY = (float) (launcher.power * Math.sin(radians));
                    launcher.origin.x = launcher.screen.launchX;
                    // The preview starts 3 pixels above the launch point.
                    launcher.origin.y = launcher.screen.launchY - 3;
                    // Twenty 3-pixel dots are drawn; the first sits exactly on the origin, since
                    // step 0 gives t = 0.
                    for (int step = 0; step < 20; step++) {
                        double dotY = launcher.origin.y - launcher.velocityY * step * launcher.timeScale
                                + launcher.gravity * step * launcher.timeScale * step * launcher.timeScale;
                        double dotX = launcher.origin.x + launcher.velocityX * step * launcher.timeScale;
                        g.setColor(255, 255, 255);
                        g.fillArc((int) dotX, (int) dotY, 3, 3, 0, 360);
                    }
                }
                // Anchor 17 is HCENTER | TOP, so the cannon base is centred on launchX with its
                // top 8 pixels above launchY.
                g.drawImage(gameScreen.cannonImage.image, gameScreen.launchX, gameScreen.launchY - 8, 17);

                // Stores the aim angle in radians, plus the directions a quarter turn either side
                // of it (angle + 90 and angle + 270 degrees).
                gameScreen.angleRad = (float) (gameScreen.angleDeg * gameScreen.mainBall.pi / 180.0);
                gameScreen.angleRadLeft = (float) ((gameScreen.angleDeg + 90) * gameScreen.mainBall.pi / 180.0);
                gameScreen.angleRadRight = (float) ((gameScreen.angleDeg + 270) * gameScreen.mainBall.pi / 180.0);
                // The pivot sits 2 pixels right of the anchor and offsetY + 2 pixels above it; the
                // sprite drawn below adds offsetY back to the pivot's y.
                gameScreen.pivotX = gameScreen.anchorX + 2.0F;
                gameScreen.pivotY = (float) gameScreen.anchorY - gameScreen.offsetY - 2.0F;
                gameScreen.sightWidth = 5.0;
                gameScreen.sightHeight = 4.0;
                gameScreen.tipX = (float) (gameScreen.pivotX + gameScreen.mainBall.power / 3.0F * Math.cos(-gameScreen.angleRad));
                gameScreen.tipY = (float) (gameScreen.pivotY + gameScreen.mainBall.power / 3.0F * Math.sin(-gameScreen.angleRad));
                // The sight tip reaches out from the pivot along the aim, and the angle is negated
                // because screen y grows downward. With usePowerLevel the tip's distance is
                // powerLevel / 2; otherwise it is half the ball's power.
                if (gameScreen.usePowerLevel) {
                    gameScreen.tipX = (float) (gameScreen.pivotX + gameScreen.powerLevel / 2 * Math.cos(-gameScreen.angleRad));
                    gameScreen.tipY = (float) (gameScreen.pivotY + gameScreen.powerLevel / 2 * Math.sin(-gameScreen.angleRad));
                } else {
                    gameScreen.tipX = (float) (gameScreen.pivotX + gameScreen.mainBall.power / 2.0F * Math.cos(-gameScreen.angleRad));
                    gameScreen.tipY = (float) (gameScreen.pivotY + gameScreen.mainBall.power / 2.0F * Math.sin(-gameScreen.angleRad));
                }
                g.setColor(255, 255, 255);
                // cannon sprite sheet: 18 columns, 5 rows
                int frameWidth = gameScreen.cannonSprite.image.getWidth() / 18;
                int frameHeight = gameScreen.cannonSprite.image.getHeight() / 5;
                // The chosen frame is centred on the pivot, with offsetY added back to the pivot's
                // y.
                gameScreen.drawFrame(g, gameScreen.cannonSprite.image, frameWidth, frameHeight,
                        (int) gameScreen.pivotX - frameWidth / 2, gameScreen.offsetY + (int) gameScreen.pivotY - frameHeight / 2,
                        gameScreen.frame % 18, gameScreen.frame / 18);

                gameScreen.hudLeft = 0;
                gameScreen.hudTop = 0;
                gameScreen.hudTextX = 6;
                gameScreen.hudTextY = 5;
                // Three HUD panels are laid edge to edge across the top, each one panel width
                // further right.
                for (int panel = 0; panel < 3; panel++) {
                    g.drawImage(gameScreen.hudPanelImage.image, gameScreen.hudPanelImage.image.getWidth() * panel, 0, 0);
                }
                // The target is 80 percent of all cells, rounded down by integer division: 37
                // cells give 37 * 80 / 100 = 29.
                gameScreen.scoreTarget = gameScreen.cellTotal * 80 / 100;
                // The level counts as complete only when all of these hold: at least the target
                // number of cells are cleared, no cell is active, the main ball has stopped
                // moving, and either the balls or the cells have run out. Because this check runs
                // in paint, the state changes on a painted frame rather than in the tick update.
                if (gameScreen.cellsCleared >= gameScreen.scoreTarget && !gameScreen.cellActive
                        && (gameScreen.ballsLeft == 0 || gameScreen.cellsLeft == 0) && !gameScreen.mainBall.moving) {
                    GameScreen.state = GameScreen.STATE_LEVEL_COMPLETE;
                    // Finishing level 25 of world 1, 2 or 3 unlocks the room slot at index world -
                    // 1. On non-touch devices it also moves the main menu's selectedOption to the
                    // world number.
                    if (gameScreen.levelIndex == 25 && gameScreen.world == 1) {
                        gameScreen.hunters.progress.roomUnlocked[0] = true;
                        if (!gameScreen.hunters.touchEnabled) {
                            gameScreen.hunters.mainMenu.selectedOption = 1;
                        }
                    }
                    if (gameScreen.levelIndex == 25 && gameScreen.world == 2) {
                        gameScreen.hunters.progress.roomUnlocked[1] = true;
                        if (!gameScreen.hunters.touchEnabled) {
                            gameScreen.hunters.mainMenu.selectedOption = 2;
                        }
                    }
                    if (gameScreen.levelIndex == 25 && gameScreen.world == 3) {
                        gameScreen.hunters.progress.roomUnlocked[2] = true;
                        if (!gameScreen.hunters.touchEnabled) {
                            gameScreen.hunters.mainMenu.selectedOption = 3;
                        }
                    }
                }
                // Ball count, target and blast count sit in the three panels, each label 6 pixels
                // in from its panel's left edge; the level number goes one panel height lower.
                TextDrawer.drawText(g, "Ball : " + gameScreen.ballsLeft, gameScreen.hudTextX, gameScreen.hudTextY, 0, 10, 5);
                TextDrawer.drawText(g, "Target : " + gameScreen.scoreTarget,
                        gameScreen.hudTextX + gameScreen.hudPanelImage.image.getWidth(), gameScreen.hudTextY, 0, 10, 5);
                TextDrawer.drawText(g, "Blast : " + gameScreen.cellsCleared,
                        gameScreen.hudTextX + (gameScreen.hudPanelImage.image.getWidth() << 1), gameScreen.hudTextY, 0, 10, 5);
                TextDrawer.drawText(g, "Level : " + gameScreen.levelIndex, gameScreen.hudTextX,
                        gameScreen.hudTextY + gameScreen.hudPanelImage.image.getHeight(), 0, 12, 3);

                // Reset sits at the bottom-left and back at the bottom-right, each swapped for its
                // pressed image while its flag is set.
                if (gameScreen.resetPressed) {
                    g.drawImage(gameScreen.resetPressedImage.image, 0, gameScreen.hunters.screenHeight - gameScreen.resetPressedImage.image.getHeight(), 0);
                } else {
                    g.drawImage(gameScreen.resetImage.image, 0, gameScreen.hunters.screenHeight - gameScreen.resetImage.image.getHeight(), 0);
                }
                if (gameScreen.backPressed) {
                    g.drawImage(gameScreen.back1ClickImage.image, gameScreen.hunters.screenWidth - gameScreen.back1ClickImage.image.getWidth(),
                            gameScreen.hunters.screenHeight - gameScreen.back1ClickImage.image.getHeight(), 0);
                } else {
                    g.drawImage(gameScreen.back1Image.image, gameScreen.hunters.screenWidth - gameScreen.back1Image.image.getWidth(),
                            gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight(), 0);
                }

                // The best score is checked on every game frame and saved the moment the current
                // score beats it. After the write the two are equal, so save runs once per
                // increase rather than on every frame. world and levelIndex are 1-based here: a
                // value of 0 would index -1 and throw ArrayIndexOutOfBoundsException.
                if (gameScreen.hunters.progress.bestScores[gameScreen.world - 1][gameScreen.levelIndex - 1] < gameScreen.score) {
                    gameScreen.hunters.progress.bestScores[gameScreen.world - 1][gameScreen.levelIndex - 1] = gameScreen.score;
                    gameScreen.hunters.progress.save();
                }
                // Stores levelIndex as the highest finished level for this world when it beats the
                // stored value, then lays out and draws the win panel.
                if (GameScreen.state == GameScreen.STATE_LEVEL_COMPLETE) {
                    if (gameScreen.hunters.progress.unlockedLevels[gameScreen.world - 1] < gameScreen.levelIndex) {
                        gameScreen.hunters.progress.unlockedLevels[gameScreen.world - 1] = gameScreen.levelIndex;
                        gameScreen.hunters.progress.save();
                    }
                    // These button positions are written only here, during paint, and the pointer
                    // handlers hit-test against them, so touches on the result buttons rely on at
                    // least one painted frame in this state. Buttons two and three start one and
                    // two button widths after the first, plus spacingX / 5 and spacingY / 3
                    // respectively.
                    gameScreen.btnX1 = 23;
                    gameScreen.panelY = (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2 + 10;
                    // The button row starts below the title image and two HUD-panel heights, plus
                    // 12 pixels.
                    gameScreen.btnY = gameScreen.panelY + gameScreen.winTitleImage.image.getHeight()
                            + (gameScreen.hudPanelImage.image.getHeight() << 1) + 12;
                    gameScreen.btnX2 = gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() + gameScreen.spacingX / 5;
                    gameScreen.btnX3 = gameScreen.btnX1 + 2 * gameScreen.buttonImage.image.getWidth() + gameScreen.spacingY / 3;
                    gameScreen.labelX = 2 * gameScreen.spacingX;
                    g.drawImage(gameScreen.panelImage.image, (gameScreen.hunters.screenWidth - gameScreen.panelImage.image.getWidth()) / 2,
                            (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2, 0);
                    g.drawImage(gameScreen.winTitleImage.image, (gameScreen.hunters.screenWidth - gameScreen.winTitleImage.image.getWidth()) / 2,
                            gameScreen.panelY, 0);
                    TextDrawer.drawText(g, "Best Score :", gameScreen.labelX,
                            gameScreen.panelY + gameScreen.winTitleImage.image.getHeight() + gameScreen.spacingY / 2, 0, 10, 5);
                    TextDrawer.drawText(g, "Score :", gameScreen.labelX,
                            gameScreen.panelY + gameScreen.winTitleImage.image.getHeight() + gameScreen.hudPanelImage.image.getHeight()
                            + gameScreen.spacingY / 2, 0, 10, 5);
                    // Score boxes and their values start at half the panel's width, measured from
                    // the screen's left edge, with the numbers 30 pixels further right. The
                    // best-score row comes first and the current score one HUD-panel height below
                    // it.
                    g.drawImage(gameScreen.scoreBoxImage.image, gameScreen.panelImage.image.getWidth() / 2,
                            gameScreen.panelY + gameScreen.winTitleImage.image.getHeight() + gameScreen.spacingY / 4, 0);
                    g.drawImage(gameScreen.scoreBoxImage.image, gameScreen.panelImage.image.getWidth() / 2,
                            gameScreen.panelY + gameScreen.winTitleImage.image.getHeight() + gameScreen.hudPanelImage.image.getHeight()
                            + gameScreen.spacingY / 4, 0);
                    TextDrawer.drawText(g, "" + gameScreen.hunters.progress.bestScores[gameScreen.world - 1][gameScreen.levelIndex - 1],
                            gameScreen.panelImage.image.getWidth() / 2 + 30,
                            gameScreen.panelY + gameScreen.winTitleImage.image.getHeight() + gameScreen.spacingY / 2, 0, 12, 3);
                    TextDrawer.drawText(g, "" + gameScreen.score, gameScreen.panelImage.image.getWidth() / 2 + 30,
                            gameScreen.panelY + gameScreen.winTitleImage.image.getHeight() + gameScreen.hudPanelImage.image.getHeight()
                            + gameScreen.spacingY / 2, 0, 12, 3);
                    g.drawImage(gameScreen.buttonImage.image, gameScreen.btnX1, gameScreen.btnY, 0);
                    g.drawImage(gameScreen.buttonImage.image, gameScreen.btnX2, gameScreen.btnY, 0);
                    g.drawImage(gameScreen.buttonImage.image, gameScreen.btnX3, gameScreen.btnY, 0);
                    // An option of 1 to 3 draws the selected image over the matching button; any
                    // other value highlights none.
                    switch (gameScreen.option) {
                        case 1:
                            g.drawImage(gameScreen.buttonSelectedImage.image, gameScreen.btnX1, gameScreen.btnY, 0);
                            break;
                        case 2:
                            g.drawImage(gameScreen.buttonSelectedImage.image, gameScreen.btnX2, gameScreen.btnY, 0);
                            break;
                        case 3:
                            g.drawImage(gameScreen.buttonSelectedImage.image, gameScreen.btnX3, gameScreen.btnY, 0);
                            break;
                        default:
                            break;
                    }
                    TextDrawer.drawText(g, "Menu", gameScreen.btnX1 + 5, gameScreen.btnY + 7, 0, 10, 5);
                    TextDrawer.drawText(g, "Next", gameScreen.btnX2 + 10, gameScreen.btnY + 7, 0, 10, 5);
                    TextDrawer.drawText(g, "Reset", gameScreen.btnX3 + 7, gameScreen.btnY + 7, 0, 10, 5);
                } else if (GameScreen.state == GameScreen.STATE_GAME_OVER) {
                    gameScreen.btnX1 = gameScreen.panelImage.image.getWidth() / 2 - gameScreen.buttonImage.image.getWidth() - 20 + 20;
                    gameScreen.panelY = (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2 + 15;
                    gameScreen.btnY = gameScreen.panelY + gameScreen.loseTitleImage.image.getHeight()
                            + (gameScreen.hudPanelImage.image.getHeight() << 1) + 20;
                    gameScreen.btnX2 = gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() + 20;
                    // (spacingY << 1) / 2 equals spacingY, so the labels start at spacingY +
                    // spacingX - 5.
                    gameScreen.labelX = (gameScreen.spacingY << 1) / 2 + gameScreen.spacingX - 5;
                    g.drawImage(gameScreen.panelImage.image, (gameScreen.hunters.screenWidth - gameScreen.panelImage.image.getWidth()) / 2,
                            (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2, 0);
                    g.drawImage(gameScreen.loseTitleImage.image, (gameScreen.hunters.screenWidth - gameScreen.loseTitleImage.image.getWidth()) / 2,
                            gameScreen.panelY, 0);
                    // Rows in the lose panel sit 10 pixels lower than in the win panel, and the
                    // values sit 25 rather than 30 pixels right of the panel's midpoint.
                    TextDrawer.drawText(g, "Best Score :", gameScreen.labelX,
                            gameScreen.panelY + 10 + gameScreen.loseTitleImage.image.getHeight() + gameScreen.spacingY / 2, 0, 10, 5);
                    TextDrawer.drawText(g, "Score :", gameScreen.labelX,
                            gameScreen.panelY + 10 + gameScreen.loseTitleImage.image.getHeight() + gameScreen.hudPanelImage.image.getHeight()
                            + gameScreen.spacingY / 2, 0, 10, 5);
                    g.drawImage(gameScreen.scoreBoxImage.image, gameScreen.panelImage.image.getWidth() / 2,
                            gameScreen.panelY + 10 + gameScreen.loseTitleImage.image.getHeight() + gameScreen.spacingY / 4, 0);
                    g.drawImage(gameScreen.scoreBoxImage.image, gameScreen.panelImage.image.getWidth() / 2,
                            gameScreen.panelY + 10 + gameScreen.loseTitleImage.image.getHeight() + gameScreen.hudPanelImage.image.getHeight()
                            + gameScreen.spacingY / 4, 0);
                    TextDrawer.drawText(g, "" + gameScreen.hunters.progress.bestScores[gameScreen.world - 1][gameScreen.levelIndex - 1],
                            gameScreen.panelImage.image.getWidth() / 2 + 25,
                            gameScreen.panelY + 10 + gameScreen.loseTitleImage.image.getHeight() + gameScreen.spacingY / 2, 0, 12, 3);
                    TextDrawer.drawText(g, "" + gameScreen.score, gameScreen.panelImage.image.getWidth() / 2 + 25,
                            gameScreen.panelY + 10 + gameScreen.loseTitleImage.image.getHeight() + gameScreen.hudPanelImage.image.getHeight()
                            + gameScreen.spacingY / 2, 0, 12, 3);
                    g.drawImage(gameScreen.buttonImage.image, gameScreen.btnX1, gameScreen.btnY, 0);
                    g.drawImage(gameScreen.buttonImage.image, gameScreen.btnX2, gameScreen.btnY, 0);
                    switch (gameScreen.option) {
                        case 1:
                            g.drawImage(gameScreen.buttonSelectedImage.image, gameScreen.btnX1, gameScreen.btnY, 0);
                            break;
                        case 2:
                            g.drawImage(gameScreen.buttonSelectedImage.image, gameScreen.btnX2, gameScreen.btnY, 0);
                            break;
                        default:
                            break;
                    }
                    TextDrawer.drawText(g, "Menu", gameScreen.btnX1 + 6, gameScreen.btnY + 7, 0, 10, 5);
                    TextDrawer.drawText(g, "Reset", gameScreen.btnX2 + 9, gameScreen.btnY + 7, 0, 10, 5);
                }
                // Leaves white set after a game frame.
                g.setColor(255, 255, 255);
                break;
            }
            default:
                // Any other screen value, 510 included, just fills the screen with the current
                // colour.
                g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                g.setColor(255, 255, 255);
        }
    }

    /**
     * Repeats are ignored; a held direction key keeps acting through keyHeld in the tick loop
     * instead.
     */
    public final void keyRepeated(int key) {
    }

    /**
     * Presses mostly set pressed flags, held-key state and menu cursor moves; the matching actions
     * run in keyReleased.
     */
    public final void keyPressed(int key) {
        switch (screen) {
            case 509:
            MenuScreen m = midlet.menuScreen;
            switch (key) {
                // -1 or KEY_NUM2 (50) moves the cursor up, wrapping from 0 to 3; -2 or KEY_NUM8
                // (56) moves it down, wrapping from 3 to 0.
                case -1:
                case 50:
                if (m.menuIndex <= 0) {
                    m.menuIndex = 3;
                } else {
                    m.menuIndex--;
                }
                break;

                case -2:
                case 56:
                if (m.menuIndex >= 3) {
                    m.menuIndex = 0;
                } else {
                    m.menuIndex++;
                }
                break;

                // Either -5 or -6 shows select as pressed; -7 shows back as pressed.
                case -5:
                case -6:
                m.selectPressed = true;
                break;

                case -7:
                m.backPressed = true;
                break;
            }
            break;

            case 503:
            MainMenu main = midlet.mainMenu;
            // The inner switch repeats the screen test, which is always 503 at this point, so only
            // the key switch decides anything.
            switch (screen) {
                case 503:

                switch (key) {
                    case -5:
                    main.selectPressed = true;
                    break;
                    case -7:
                    main.backPressed = true;
                    break;
                    case -6:
                    main.selectPressed = true;
                    break;
                }
                break;
            }
            break;

            case 504:
            LevelSelect l = midlet.levelSelect;
            switch (key) {
                // -7 has no break, so it calls setPressed twice with the same key; -6 and -5 call
                // it once each.
                case -7:
                l.setPressed(key);
                // falls through
                case -6:
                l.setPressed(key);
                break;
                case -5:
                l.setPressed(key);
                break;
            }
            break;

            case 1:
            case 2:
            // Text screens pass every key to setBackPressed, whichever key it is.
            midlet.mainMenu.textScreen.setBackPressed(key);
            break;
            case 501:
            midlet.splashScreen.keyPressed(key);
            break;
            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            // Game keys count only while playing. The four direction pairs (-1 to -4, or KEY_NUM2,
            // KEY_NUM8, KEY_NUM4 and KEY_NUM6) only store keyCode and set keyHeld; the tick loop
            // turns the stored code into aim or power changes. -6 or KEY_NUM5 marks reset as
            // pressed, and -7 marks back as pressed.
            if (GameScreen.state == GameScreen.STATE_GAME) {
                switch (key) {
                    case -1:
                    case 50:
                    gameScreen.keyCode = key;
                    gameScreen.keyHeld = true;
                    break;

                    case -2:
                    case 56:
                    gameScreen.keyCode = key;
                    gameScreen.keyHeld = true;
                    break;

                    case -3:
                    case 52:
                    gameScreen.keyCode = key;
                    gameScreen.keyHeld = true;
                    break;

                    case -4:
                    case 54:
                    gameScreen.keyCode = key;
                    gameScreen.keyHeld = true;
                    break;

                    case -6:
                    case 53:
                    gameScreen.resetPressed = true;
                    break;

                    case -7:
                    gameScreen.backPressed = true;
                    break;
                }
            }
            break;

        }

        // -6 and -7 also go through dispatchKey on every screen, after the per-screen handling
        // above.
        switch (key) {
        case -6:
        dispatchKey(key);
        break;

        case -7:
        dispatchKey(key);
        break;
        }
    }

    /**
     * Translates the code through this canvas's KeyMapper when there is one, then asks
     * getGameAction for it. Under MIDP, getGameAction throws IllegalArgumentException for a code
     * that is not a valid key code.
     */
    private void dispatchKey(int key) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            key = mapper.map(key);
        }
        this.getGameAction(key);
    }

    /**
     * Releases carry the actions. The raw code goes through the canvas's KeyMapper, when one
     * exists, before any screen sees it, so every screen receives the mapped code. Screen values
     * with no branch ignore the key.
     */
    public final void keyReleased(int key) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            key = mapper.map(key);
        }
        switch (screen) {
            case 509:
            midlet.menuScreen.handleCommand(key);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.keyPressed(key);
            break;
            case 501:
            midlet.splashScreen.keyReleased(key);
            break;
            case 505:
            midlet.gameScreen.sendKey(key);
            break;
            case 503:
            midlet.mainMenu.handleKey(key);
            break;
            case 504:
            // The level grid gets the key together with the constant 2001, the same pair the
            // pointer release handler uses for a tap with -5.
            midlet.levelSelect.handleKey(2001, key);
            break;
        }
    }

    /**
     * The tick loop. paused is checked once on entry, and showNotify clears it before starting the
     * thread, so the loop normally runs. It keeps going for as long as gameThread refers to this
     * thread; each pass either does a tick or, while inactive, blocks until notified.
     */
    public final void run() {
        Thread currentThread = Thread.currentThread();
        if (!paused) {
            while (currentThread == gameThread) {
                if (active) {
                    // Menu, splash, main menu and level select only make their sound calls each
                    // tick; 510 sets the midlet's running flag to false.
                    switch (screen) {
                        case 509:
                        midlet.menuScreen.playClickSound();
                        break;
                        case 501:
                        midlet.splashScreen.playSound();
                        break;
                        case 510:
                        midlet.running = false;
                        break;
                        case 503:
                        // Main-menu sound 1 plays only while soundOff is false; the level grid
                        // plays the same sound without that check.
                        if (!midlet.mainMenu.soundOff) {
                            midlet.mainMenu.game.sound_play(1);
                        }
                        break;
                        case 504:
                        midlet.levelSelect.game.sound_play(1);
                        break;
                        case 505:
                        GameScreen gameScreen = midlet.gameScreen;
                        // The sound is chosen from GameScreen.state after updateGame has run on
                        // this tick.
                        gameScreen.updateGame();

                        switch (GameScreen.state) {
                            case GameScreen.STATE_GAME:
                            gameScreen.hunters.sound_play(2);
                            break;
                            case GameScreen.STATE_LEVEL_COMPLETE:
                            gameScreen.hunters.sound_play(3);
                            break;
                            case GameScreen.STATE_GAME_OVER:
                            gameScreen.hunters.sound_play(4);
                            break;
                        }

                        // A held direction key acts on each tick while playing. idleTicks / 10 < 5
                        // holds for counts 0 to 49. At 50 the count is reset to 0 and then
                        // incremented to 1, so about every fiftieth tick makes no change while the
                        // key stays held.
                        if (gameScreen.keyHeld) {
                            if (GameScreen.state == GameScreen.STATE_GAME) {
                                if (gameScreen.idleTicks / 10 < 5) {
                                    switch (gameScreen.keyCode) {
                                        // Turning one way adds 4 degrees and advances the sprite
                                        // frame, wrapping 89 back to 0, while angleStep cycles
                                        // down through 3, 2, 1 and 0. Ninety frames of 4 degrees
                                        // cover 360, which keeps the frame in step with the angle.
                                        case -3:
                                        case 52:
                                        if (GameScreen.state == GameScreen.STATE_GAME) {
                                            if (gameScreen.angleStep > 0) {
                                                gameScreen.angleStep--;
                                            } else {
                                                gameScreen.angleStep = 3;
                                            }
                                            if (gameScreen.frame < 89) {
                                                gameScreen.frame++;
                                            } else {
                                                gameScreen.frame = 0;
                                            }
                                            gameScreen.angleDeg += 4;
                                            gameScreen.mainBall.angle = gameScreen.angleDeg;
                                        }
                                        break;
                                        // The other direction subtracts 4 degrees and steps the
                                        // frame back, with 0 wrapping to 89, while angleStep
                                        // cycles up through 0 to 3.
                                        case -4:
                                        case 54:
                                        if (GameScreen.state == GameScreen.STATE_GAME) {
                                            if (gameScreen.angleStep < 3) {
                                                gameScreen.angleStep++;
                                            } else {
                                                gameScreen.angleStep = 0;

                                            }
                                            if (gameScreen.frame > 0) {
                                                gameScreen.frame--;
                                            } else {
                                                gameScreen.frame = 89;
                                            }
                                            gameScreen.angleDeg -= 4;
                                            gameScreen.mainBall.angle = gameScreen.angleDeg;
                                        }
                                        break;
                                        // Power rises by 1 per tick, with powerLevel moving in
                                        // step, until it reaches maxPower. At or above the limit,
                                        // power is held exactly at maxPower and powerLevel is left
                                        // alone.
                                        case -1:
                                        case 50:
                                        if (GameScreen.state == GameScreen.STATE_GAME) {
                                            if (gameScreen.mainBall.power < gameScreen.maxPower) {
                                                gameScreen.powerLevel += 1;
                                                gameScreen.mainBall.power += 1;
                                                gameScreen.mainBall.angle = gameScreen.angleDeg;
                                            } else {
                                                gameScreen.mainBall.power = gameScreen.maxPower;
                                            }
                                        }
                                        break;
                                        // Power falls by 1 per tick, with powerLevel in step, down
                                        // to minPower, where it is pinned.
                                        case -2:
                                        case 56:
                                        if (GameScreen.state == GameScreen.STATE_GAME) {
                                            if (gameScreen.mainBall.power > gameScreen.minPower) {
                                                gameScreen.mainBall.power -= 1;
                                                gameScreen.powerLevel -= 1;
                                                gameScreen.mainBall.angle = gameScreen.angleDeg;
                                            } else {
                                                gameScreen.mainBall.power = gameScreen.minPower;
                                            }
                                        }
                                        break;

                                    }
                                } else {
                                    gameScreen.idleTicks = 0;
                                }
                                gameScreen.idleTicks++;

                            }
                        }
                        break;
                        default:
                    }
                    // A repaint is requested once per tick, then the thread waits 50 ms on this
                    // object's monitor. The wait must hold the monitor, hence the synchronized
                    // block, and showNotify's notify can end it early. Interruptions and other
                    // exceptions are swallowed so the loop carries on.
                    repaint();
                    try {
                        synchronized (this) {
                            this.wait(50);
                        }
                    } catch (Exception exception) {
                    }
                } else {
                    // While hidden, the thread sleeps in wait(0), which has no timeout and returns
                    // only on notify, as showNotify sends.
                    try {
                        synchronized (this) {
                            this.wait(0);
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }
    }

    /**
     * Called when the canvas becomes visible. It clears paused, marks the loop active, starts the
     * tick thread on the first call only, then notifies so a thread blocked in wait(0) wakes and
     * resumes ticking. The notify must run inside synchronized on this object, or it would throw
     * IllegalMonitorStateException.
     */
    public final void showNotify() {
        if (paused) {
            paused = false;
        }
        active = true;
        if (gameThread == null) {
            (gameThread = new Thread(this)).start();
        }
        synchronized (this) {
            this.notify();
        }
    }

    /**
     * Called when the canvas is hidden. It marks the loop paused and inactive, so the tick loop
     * drops into its untimed wait on the next pass, and stops sound through the midlet.
     */
    public final void hideNotify() {
        paused = true;
        active = false;
        midlet.sound_stop();
    }

    /**
     * Presses record coordinates and, per screen, set pressed flags, highlights and aim; the
     * actions they arm fire in pointerReleased.
     */
    public final void pointerPressed(int x, int y) {
        pressX = x;
        pressY = y;
        switch (screen) {
            case 509:
            midlet.menuScreen.pressAt(pressX, pressY);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.pointerPressed(pressX, pressY);
            break;
            case 501:
            midlet.splashScreen.pointerPressed(pressX, pressY);
            break;
            case 503:
            MainMenu main = midlet.mainMenu;

            main.pressX = x;
            main.pressY = y;

            if (screen == 503) {

                // Menu hit test. x must fall within a bar width centred on the screen, and y
                // between the centred bar's top and that top plus k item heights. All four tests
                // share the same top, so the first band that fits wins: with top 100 and
                // itemHeight 30, y = 145 fails the first test (above 130) and passes the second
                // (up to 160), choosing option 1. choiceDone is cleared so the release can open
                // the option.
                if ((main.pressX >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.pressX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.pressY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.pressY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 1 * main.itemHeight)) {
                    main.selectedOption = 0;
                    main.choiceDone = false;
                    System.out.println("play");
                } else if ((main.pressX >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (main.pressX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.pressY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.pressY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 2 * main.itemHeight)) {
                    main.selectedOption = 1;
                    main.choiceDone = false;
                    System.out.println("about us");
                } else if ((main.pressX >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (main.pressX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.pressY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.pressY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 3 * main.itemHeight)) {
                    main.selectedOption = 2;
                    main.choiceDone = false;
                } else if ((main.pressX >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (main.pressX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.pressY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.pressY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 4 * main.itemHeight)) {
                    main.selectedOption = 3;
                    main.choiceDone = false;
                    System.out.println("help");
                }

                // The select zone is the bottom-left image, enlarged by touchMargin on its right
                // and top; the back zone mirrors it at the bottom-right.
                if (((main.pressX >= 0) && (main.pressX <= main.selectImage.image.getWidth() + main.touchMargin)) && ((main.pressY >= main.game.screenHeight - main.selectImage.image.getHeight() - main.touchMargin) && (main.pressY <= main.game.screenHeight))) {
                    main.selectPressed = true;
                    System.out.println("point of startX " + main.pressX);
                    System.out.println("j--------pressed touched----------");
                } else if (main.pressX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && main.pressX <= main.game.screenWidth && main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.pressY <= main.game.screenHeight) {
                    main.backPressed = true;
                }
                if (main.pressX >= 0 && main.pressX <= main.selectImage.image.getWidth() + main.touchMargin && ((main.pressY >= main.game.screenHeight - main.selectImage.image.getHeight() - main.touchMargin) && (main.pressY <= main.game.screenHeight))) {
                    main.selectPressed = true;
                    System.out.println("point of startX " + main.pressX);
                    System.out.println("j--------pressed touched----------");
                } else if ((main.pressX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin)) && (main.pressX <= main.game.screenWidth) && (main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin) && (main.pressY <= main.game.screenHeight)) {
                    main.backPressed = true;
                }

            } else if (screen == -7) {
                if ((main.pressX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin)) && (main.pressX <= main.game.screenWidth) && (main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin) && (main.pressY <= main.game.screenHeight)) {
                    main.backPressed = true;
                }
                System.out.println("point of startX-------------   " + main.pressX);
                System.out.println("point of startY----------------   " + main.pressY);
            }

            if (screen == 1) {
                if (main.pressX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && (main.pressX <= main.game.screenWidth) && main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.pressY <= main.game.screenHeight) {
                    main.backPressed = true;
                }
            } else if (screen == 2) {
                if ((main.pressX >= (main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin))) && (main.pressX <= main.game.screenWidth) && (main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin) && (main.pressY <= main.game.screenHeight)) {
                    main.backPressed = true;
                }
            }
            break;
            case 504:
            LevelSelect l = midlet.levelSelect;

            // A press in the back zone, grown by margin, marks back as pressed on the grid.
            if (((x >= (l.game.screenWidth - (l.back1Image.image.getWidth() + l.margin)) && (x <= l.game.screenWidth)) && ((y >= l.game.screenHeight - l.back1Image.image.getHeight() - l.margin) && (y <= l.game.screenHeight)))) {
                System.out.println("grid  press  isBackClick ");
                l.setPressed(-7);
            }

            // The press point is kept so pointerDragged can measure how far the finger moved.
            l.pressX = x;
            l.pressY = y;

            // Row and column come from integer division by the cell pitch, which is cell size plus
            // spacing. With gridTop 60, cellH 40 and cellSpacing 10, y = 115 gives row (115 - 60)
            // / 50 = 1; with cellW 40, x = 70 gives column (70 - 9 - 10) / 50 = 1. The focus index
            // counts from pageFirst row by row and is clamped to pageEnd - 1 when the tap lies
            // past the page's last cell. The band extends 16 pixels below the last row.
            if (y >= l.gridTop && (y <= l.gridTop + ((l.cellH * l.rowsPerPage) + (l.cellSpacing * (l.rowsPerPage - 1))) + 16)) {
                l.touchRow = (y - l.gridTop) / (l.cellSpacing + l.cellH);
                l.touchColumn = ((x - 9) - l.cellSpacing) / (l.cellW + l.cellSpacing);
                l.focusIndex = l.pageFirst + l.touchColumn + l.touchRow * l.colsPerPage;
                if (l.focusIndex >= l.pageEnd) {
                    l.focusIndex = l.pageEnd - 1;
                }
                System.out.println("grid  press  if " + l.pressX);
            }
            System.out.println("grid  focus_id-------------------- " + l.focusIndex + "  " + l.pressX);
            break;

            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            // The press is kept both as the press point used for dragDist and as the touch point
            // tested against buttons.
            gameScreen.pressX = x;
            gameScreen.pressY = y;
            gameScreen.touchX = x;
            gameScreen.touchY = y;

            switch (GameScreen.state) {
                case GameScreen.STATE_LEVEL_COMPLETE:
                // On the result panels, a press strictly inside a button (edges excluded) only
                // highlights it by setting option; the choice is made on release.
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 1;
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 2;
                } else if (gameScreen.touchX > gameScreen.btnX3 && gameScreen.touchX < gameScreen.btnX3 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 3;
                }
                break;
                case GameScreen.STATE_GAME_OVER:
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 1;
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 2;
                }
                break;
                case GameScreen.STATE_GAME:
                // The reset and back zones are tested only when dragDist exceeds maxDist; both
                // values are carried over from earlier touches.
                if (gameScreen.dragDist > gameScreen.maxDist) {
                    if (gameScreen.touchX >= 0 && gameScreen.touchX <= gameScreen.resetImage.image.getWidth() + gameScreen.margin
                            && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.resetImage.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.resetPressed = true;
                    } else if (gameScreen.touchX >= gameScreen.hunters.screenWidth - (gameScreen.back1Image.image.getWidth() + gameScreen.margin)
                            && gameScreen.touchX <= gameScreen.hunters.screenWidth && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.backPressed = true;
                    }
                }
                // A press anywhere on the screen re-aims from the launch point. The angle goes to
                // the game and the ball, the sprite frame becomes angle / 4, and dragDist records
                // the press's distance from the launch point as the base length for the drag that
                // follows.
                if (x >= 0 && x <= gameScreen.hunters.screenWidth && y >= 0 && y <= gameScreen.hunters.screenHeight) {
                    gameScreen.angleDeg = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y);
                    gameScreen.frame = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y) / 4;
                    gameScreen.mainBall.angle = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y);
                    gameScreen.dragDist = GameScreen.distance(gameScreen.launchX, gameScreen.launchY, gameScreen.pressX, gameScreen.pressY);
                }
                break;
            }

            break;
        }
    }

    /**
     * Drags update highlights, aim and power. They also clear pressed flags once the finger leaves
     * a zone, so a button is no longer drawn as pressed after the finger slides off it.
     */
    public final void pointerDragged(int x, int y) {
        switch (screen) {
            case 509:
            midlet.menuScreen.hoverAt(x, y);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.pointerDragged(y);
            break;
            case 501:
            midlet.splashScreen.pointerDragged(x, y);
            break;
            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            switch (GameScreen.state) {
                case GameScreen.STATE_LEVEL_COMPLETE:
                // The highlight follows the finger across the result buttons; leaving all buttons
                // keeps the last highlight.
                if (x > gameScreen.btnX1 && x < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && y > gameScreen.btnY && y < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 1) {
                        gameScreen.option = 1;
                    }
                } else if (x > gameScreen.btnX2 && x < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && y > gameScreen.btnY && y < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 2) {
                        gameScreen.option = 2;
                    }
                } else if (x > gameScreen.btnX3 && x < gameScreen.btnX3 + gameScreen.buttonImage.image.getWidth() && y > gameScreen.btnY && y < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 3) {
                        gameScreen.option = 3;
                    }
                }
                break;
                case GameScreen.STATE_GAME_OVER:
                if (x > gameScreen.btnX1 && x < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && y > gameScreen.btnY && y < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 1) {
                        gameScreen.option = 1;
                    }
                } else if (x > gameScreen.btnX2 && x < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && y > gameScreen.btnY && y < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 2) {
                        gameScreen.option = 2;
                    }
                }
                break;
                case GameScreen.STATE_GAME:
                // A pressed reset or back flag is cleared as soon as the finger leaves that
                // button's zone.
                if (gameScreen.dragDist > gameScreen.maxDist) {
                    if (!(x >= 0 && x <= gameScreen.resetImage.image.getWidth() + gameScreen.margin
                            && y >= gameScreen.hunters.screenHeight - gameScreen.resetImage.image.getHeight() - gameScreen.margin
                            && y <= gameScreen.hunters.screenHeight)) {
                        gameScreen.resetPressed = false;
                    }
                    if (!(x >= gameScreen.hunters.screenWidth - (gameScreen.back1Image.image.getWidth() + gameScreen.margin)
                            && x <= gameScreen.hunters.screenWidth && y >= gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight() - gameScreen.margin
                            && y <= gameScreen.hunters.screenHeight)) {
                        gameScreen.backPressed = false;
                    }
                }
                // Aim follows the finger. power here is the distance from the launch point to the
                // finger. maxDist is the distance from the finger to the point dragDist pixels out
                // from the launch along the new aim; the y term simplifies to launchY - dragDist *
                // sin(angle). With dragDist 40 and the finger 100 pixels out along the aim,
                // maxDist is 60, and the ball's power becomes 30.
                if (x >= 0 && x <= gameScreen.hunters.screenWidth && y >= 0 && y <= gameScreen.hunters.screenHeight) {
                    gameScreen.angleDeg = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y);
                    gameScreen.mainBall.angle = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y);
                    gameScreen.frame = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y) / 4;
                    gameScreen.power = GameScreen.distance(gameScreen.launchX, gameScreen.launchY, x, y);
                    gameScreen.maxDist = GameScreen.distance(gameScreen.launchX + ((int) (gameScreen.dragDist * Math.cos(Math.toRadians(gameScreen.mainBall.angle)))), (gameScreen.hunters.canvas.getHeight()) - ((gameScreen.hunters.canvas.getHeight() - gameScreen.launchY) + ((int) (gameScreen.dragDist * Math.sin(Math.toRadians(gameScreen.mainBall.angle))))), x, y);
                    // If the finger is now nearer the launch point than the press was, the ball's
                    // power is left unchanged; this break leaves only the state switch.
                    if (gameScreen.dragDist > gameScreen.power) {
                        break;
                    }
                    // Power is half of maxDist, clamped into minPower to maxPower, and powerLevel
                    // takes the same value so the sight and the ball agree.
                    gameScreen.mainBall.power = gameScreen.maxDist / 2;
                    gameScreen.powerLevel = gameScreen.maxDist / 2;
                    if (gameScreen.mainBall.power < gameScreen.minPower) {
                        gameScreen.mainBall.power = gameScreen.minPower;
                        gameScreen.powerLevel = (int) gameScreen.minPower;
                    } else if (gameScreen.mainBall.power > gameScreen.maxPower) {
                        gameScreen.mainBall.power = gameScreen.maxPower;
                        gameScreen.powerLevel = (int) gameScreen.maxPower;
                    }
                }
                break;
            }

            break;
            case 503:
            MainMenu main = midlet.mainMenu;

            // Dragging across the menu moves the highlight. Moving onto any item other than the
            // current highlight sets choiceDone, which stops the release from opening anything.
            // For example, pressing Play selects 0 with choiceDone false; dragging onto About Us
            // sets choiceDone and selects 1, so lifting there opens nothing. Off all items the
            // highlight goes to 100, so coming back onto any item also sets choiceDone.
            if (main.nextState == 503) {
                if ((x >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (x <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (y >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (y <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 1 * main.itemHeight)) {
                    if (main.selectedOption != 0) {
                        main.choiceDone = true;
                    }
                    if (main.choiceDone) {
                        main.selectedOption = 0;
                    }
                    System.out.println("play");
                } else if ((x >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (x <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (y >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (y <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 2 * main.itemHeight)) {
                    if (main.selectedOption != 1) {
                        main.choiceDone = true;
                    }
                    if (main.choiceDone) {
                        main.selectedOption = 1;
                    }
                    System.out.println("about us");
                } else if ((x >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (x <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (y >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (y <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 3 * main.itemHeight)) {
                    if (main.selectedOption != 2) {
                        main.choiceDone = true;
                    }
                    if (main.choiceDone) {
                        main.selectedOption = 2;
                    }
                    System.out.println("sound");
                } else if ((x >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (x <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (y >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (y <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 4 * main.itemHeight)) {
                    if (main.selectedOption != 3) {
                        main.choiceDone = true;
                    }
                    if (main.choiceDone) {
                        main.selectedOption = 3;
                    }
                    System.out.println("help");
                } else {
                    main.selectedOption = 100;
                }
                // The select and back pressed looks drop once the finger leaves their zones.
                if (!(((x >= 0) && (x <= main.selectImage.image.getWidth() + main.touchMargin)) && ((y >= main.game.screenHeight - main.selectImage.image.getHeight() - main.touchMargin) && (y <= main.game.screenHeight)))) {
                    main.selectPressed = false;
                }
                if (!(x >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && x <= main.game.screenWidth && y >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && y <= main.game.screenHeight)) {
                    main.backPressed = false;
                }
            } else if (screen != 2) {
                if (x >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && main.pressX <= main.game.screenWidth && main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.pressY <= main.game.screenHeight) {
                    main.backPressed = false;
                }
                if (main.nextState == 1) {
                    if (x >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && main.pressX <= main.game.screenWidth && main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.pressY <= main.game.screenHeight) {
                        main.backPressed = false;
                    }
                } else if (main.nextState == -7 && ((x >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin)) && (main.pressX <= main.game.screenWidth) && (main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin) && (main.pressY <= main.game.screenHeight))) {
                    main.backPressed = false;
                }
            }
            break;
            case 504:
            LevelSelect l = midlet.levelSelect;
            // Drag distance is press minus current position, so moving the finger left gives a
            // positive scrollX. Once either axis passes 10 pixels the gesture counts as a drag,
            // and the release treats it as a swipe rather than a tap. Only moves between gridTop
            // and the screen's bottom count.
            if (y >= l.gridTop && y <= l.game.screenHeight) {
                l.scrollX = l.pressX - x;
                l.scrollY = l.pressY - y;
                if (Math.abs(l.scrollX) > 10 || Math.abs(l.scrollY) > 10) {
                    l.dragged = true;
                    System.out.println(" dragged" + l.focusIndex + "  " + l.pageEnd + "   " + l.scrollX);
                }
            }

            break;

        }
    }

    /**
     * Releases carry the actions: choosing a result button, firing, opening a menu item, leaving
     * the level grid, tapping a level or swiping pages.
     */
    public final void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        switch (screen) {
            case 509:
            midlet.menuScreen.releaseAt(pointerX, pointerY);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.pointerReleased(pointerX, pointerY);
            break;
            case 501:
            midlet.splashScreen.pointerReleased(pointerX, pointerY);
            break;
            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            gameScreen.touchX = x;
            gameScreen.touchY = y;

            switch (GameScreen.state) {
                case GameScreen.STATE_LEVEL_COMPLETE:
                // A release strictly inside any result button calls chooseOption with the
                // highlighted option, not the index of the button tested. Press and drag keep
                // option on the button under the finger, so the two normally agree.
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                } else if (gameScreen.touchX > gameScreen.btnX3 && gameScreen.touchX < gameScreen.btnX3 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                }
                break;
                case GameScreen.STATE_GAME_OVER:
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                }
                break;
                case GameScreen.STATE_GAME:
                // After their pressed flags are cleared, the reset and back zones act through
                // sendKey with -6 and -7, the same entry keyReleased uses.
                if (gameScreen.dragDist > gameScreen.maxDist) {
                    if (gameScreen.touchX >= 0 && gameScreen.touchX <= gameScreen.resetImage.image.getWidth() + gameScreen.margin
                            && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.resetImage.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.resetPressed = false;
                        gameScreen.sendKey(-6);
                    }
                    if (gameScreen.touchX >= gameScreen.hunters.screenWidth - (gameScreen.back1Image.image.getWidth() + gameScreen.margin)
                            && gameScreen.touchX <= gameScreen.hunters.screenWidth && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.backPressed = false;
                        gameScreen.sendKey(-7);
                    }
                }
                // Firing needs the finger on screen and the main ball at rest. The aim is
                // refreshed only when maxDist is positive. The ball fires when dragDist is below
                // twice maxDist: dragDist 40 with maxDist 30 fires, since 40 < 60, while maxDist
                // 15 does not.
                if (x >= 0 && x <= gameScreen.hunters.screenWidth && y >= 0 && y <= gameScreen.hunters.screenHeight
                        && !gameScreen.mainBall.moving) {
                    if (gameScreen.maxDist > 0) {
                        gameScreen.angleDeg = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y);
                        gameScreen.frame = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y) / 4;
                        gameScreen.mainBall.angle = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, x, y);
                    }
                    if (gameScreen.dragDist < (gameScreen.maxDist << 1)) {
                        gameScreen.fireBall();
                    }
                }
                break;
            }
            break;
            case 503:
            MainMenu main = midlet.mainMenu;
            main.releaseX = x;
            main.releaseY = y;
            // A release on a menu item opens the highlighted option only if choiceDone is still
            // false, meaning no drag moved off the pressed item. choiceDone is then set so a
            // second release does not open it again, and selectedOption is parked at 100 to clear
            // the highlight. Exceptions from openOption are caught and printed, so they do not
            // escape the event callback.
            if (screen == 503) {
                if ((main.releaseX >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.releaseX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.releaseY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.releaseY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 1 * main.itemHeight)) {
                    if (!main.choiceDone) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("play " + exception.getMessage());
                        }
                        main.choiceDone = true;
                    }
                    System.out.println("play");
                    main.selectedOption = 100;
                } else if ((main.releaseX >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.releaseX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.releaseY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.releaseY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 2 * main.itemHeight)) {
                    if (!main.choiceDone) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("about " + exception.getMessage());
                        }
                        main.choiceDone = true;
                    }
                    System.out.println("about us");
                    main.selectedOption = 100;
                } else if ((main.releaseX >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.releaseX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.releaseY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.releaseY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 3 * main.itemHeight)) {
                    if (!main.choiceDone) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                        }
                        main.choiceDone = true;
                    }
                    main.selectedOption = 100;
                } else if ((main.releaseX >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.releaseX <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.releaseY >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.releaseY <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 4 * main.itemHeight)) {
                    if (!main.choiceDone) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("help " + exception.getMessage());
                        }
                        main.choiceDone = true;
                    }
                    System.out.println("help");
                    main.selectedOption = 100;
                } else if (main.releaseX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && main.releaseX <= main.game.screenWidth && main.releaseY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.releaseY <= main.game.screenHeight) {
                    main.backPressed = false;
                    main.handleKey(-7);
                }
            } else if (screen == -7) {
                if (main.releaseX >= 0 && main.releaseX <= main.selectImage.image.getWidth() + main.touchMargin && main.releaseY >= main.game.screenHeight - main.selectImage.image.getHeight() - main.touchMargin && main.releaseY <= main.game.screenHeight) {
                    main.selectPressed = false;
                    if (screen == -7) {
                        main.game.destroyApp(true);
                    } else {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("Exit " + exception.getMessage());
                        }
                    }
                } else if (main.releaseX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && main.pressX <= main.game.screenWidth && main.pressY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.pressY <= main.game.screenHeight) {
                    main.backPressed = false;
                    main.handleKey(-7);
                }
                System.out.println("point of startX " + main.pressX);
                System.out.println("j--------pressed touched----------");
            } else if (main.releaseX >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.touchMargin) && main.releaseX <= main.game.screenWidth && main.releaseY >= main.game.screenHeight - main.back1Image.image.getHeight() - main.touchMargin && main.releaseY <= main.game.screenHeight) {
                System.out.println(" realeased  ");
                main.backPressed = false;
                if (screen == -7) {
                    System.out.println("=============if=================" + main.nextState);
                    screen = 503;
                } else if (screen == 2) {
                    System.out.println("========== else====================" + main.nextState);
                    main.helpShown = true;
                    System.out.println("========== else==============hhheeelllpp======" + main.helpShown);
                    screen = 503;
                } else if (screen == 1) {
                    System.out.println("========== else====================" + main.nextState);
                    screen = 503;
                } else {
                    System.out.println("========== ====================" + main.helpShown);
                    if (!main.helpShown) {
                        System.out.println("==========else help====================" + main.nextState);
                    }
                    screen = -7;
                    main.handleKey(-7);
                }
            }
            break;
            case 504:
            LevelSelect l = midlet.levelSelect;
            // A release in the back zone leaves the grid. On non-touch devices the menu cursor is
            // set to world - 1 for worlds 1 to 4. The menu's images are loaded before screen
            // switches to 509, and the grid's images are released afterwards. The code below still
            // runs for this same release.
            if (x >= l.game.screenWidth - (l.back1Image.image.getWidth() + l.margin) && x <= l.game.screenWidth && y >= l.game.screenHeight - l.back1Image.image.getHeight() - l.margin && y <= l.game.screenHeight) {
                l.backPressed = false;
                System.out.println(" room bAck " + l.world);
                if (!l.game.touchEnabled) {
                    switch (l.world) {
                        case 1:
                        l.game.menuScreen.menuIndex = 0;
                        break;
                        case 2:
                        l.game.menuScreen.menuIndex = 1;
                        break;
                        case 3:
                        l.game.menuScreen.menuIndex = 2;
                        break;
                        case 4:
                        l.game.menuScreen.menuIndex = 3;
                        break;
                    }
                }
                l.game.menuScreen.loadImages();
                screen = 509;
                l.releaseImages();
            }
            // A release without a drag is a tap, using the same row and column rule as the press,
            // with the band extended by one more cellSpacing. A tap past the page's last cell
            // clamps the focus and then breaks out of the whole switch, so no selection is sent
            // and the scroll and drag fields below are not reset. Otherwise the tap is passed on
            // as the select key.
            if (!l.dragged) {
                if (y >= l.gridTop && y <= l.gridTop + ((l.cellH * l.rowsPerPage) + (l.cellSpacing * (l.rowsPerPage - 1))) + l.cellSpacing + 16) {
                    l.touchRow = (y - l.gridTop) / (l.cellSpacing + l.cellH);
                    l.touchColumn = ((x - 9) - l.cellSpacing) / (l.cellW + l.cellSpacing);
                    l.focusIndex = l.pageFirst + l.touchColumn + l.touchRow * l.colsPerPage;
                    if (l.focusIndex >= l.pageEnd) {
                        l.focusIndex = l.pageEnd - 1;
                        break;
                    }
                    l.handleKey(2001, -5);
                }
            } else {
                // a horizontal swipe changes the page
                if (l.scrollX > 30) {
                    if (l.pageIndex < l.pageCount) {
                        l.pageIndex++;
                        l.focusIndex += l.cellsPerPage;
                        l.layoutGrid();
                    }
                } else if (l.scrollX < -30 && l.pageIndex > 1) {
                    l.pageIndex--;
                    l.focusIndex -= l.cellsPerPage;
                    System.out.println(" left ------ page " + l.focusIndex);
                    l.layoutGrid();
                }
            }
            // Every release that reaches this point clears the back flag and the drag state, so
            // the next gesture starts fresh.
            l.backPressed = false;
            l.scrollX = 0;
            l.dragged = false;
            break;
            default:
        }
    }

    /**
     * Only a null command acts, and it is treated as a released -7 key, so it goes through the
     * same KeyMapper translation and screen routing as a real key.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == null) {
            keyReleased(-7);
        }
    }

    /**
     * Touch counts as present only if the device reports both pointer presses and pointer motion;
     * if either is missing the result is false.
     */
    public final boolean supportsPointerEvents() {

        if (hasPointerEvents() && this.hasPointerMotionEvents()) {
            return true;
        }
        return false;
    }

}
