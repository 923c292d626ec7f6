package velrivel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable, CommandListener {

    private MonsterHunters midlet;
    Display display;
    public static int screen;
    private Thread gameThread;
    private boolean active = false;
    boolean paused;
    private int pressX;
    private int pressY;
    private int pointerX;
    private int pointerY;

    public GameCanvas(MonsterHunters midlet) {
        super();
        this.midlet = midlet;
        midlet.touchEnabled = supportsPointerEvents();
        pressX = pressY = 0;
        display = Display.getDisplay(midlet);
        setFullScreenMode(true);
        TextDrawer.init();
    }

    protected final void paint(Graphics g) {
        switch (screen) {
            case 1:
            case 2:
                midlet.mainMenu.textScreen.paint(g);
                break;
            case 509:
                midlet.menuScreen.paint(g);
                break;
            case 501:
                midlet.textScreen.paint(g);
                break;
            case 504: {
                LevelSelect l = midlet.levelSelect;
                g.drawImage(l.bgImage.image, (l.game.screenWidth - l.bgImage.image.getWidth()) / 2,
                        (l.game.screenHeight - l.bgImage.image.getHeight()) / 2, 0);
                TextDrawer.drawText(g, " LEVELS ", l.offsetX, l.offsetY - 2, 0, l.gap, l.step);
                l.layoutGrid();
                l.paintGrid(g);
                if (!l.game.touchEnabled) {
                    if (l.backRequested) {
                        g.drawImage(l.selectClickImage.image, 0, l.game.screenHeight - l.selectClickImage.image.getHeight(), 0);
                    } else {
                        g.drawImage(l.selectImg.image, 0, l.game.screenHeight - l.selectImg.image.getHeight(), 0);
                    }
                }
                if (l.exitRequested) {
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
                g.fillRect(0, 0, main.game.screenWidth, main.game.screenHeight);
                g.setColor(255, 255, 255);
                g.drawImage(main.bgImage.image, (main.game.screenWidth - main.bgImage.image.getWidth()) / 2,
                        (main.game.screenHeight - main.bgImage.image.getHeight()) / 2, 0);
                g.drawImage(main.boardImage.image, (main.game.screenWidth - main.boardImage.image.getWidth()) / 2,
                        (main.game.screenHeight - main.boardImage.image.getHeight()) / 2 + main.titleOffset, 0);
                g.drawImage(main.nameImage.image, main.nameLeft, main.rowCount, 0);
                g.setColor(0);
                if (!main.game.touchEnabled) {
                    if (main.busyFlag) {
                        g.drawImage(main.selectClickImage.image, 0, main.game.screenHeight - main.selectClickImage.image.getHeight(), 0);
                    } else {
                        g.drawImage(main.selectImage.image, 0, main.game.screenHeight - main.selectImage.image.getHeight(), 0);
                    }
                }
                for (int item = 0; item < 4; item++) {
                    g.drawImage(main.menuBarImage.image, main.menuLeft, main.menuTop + item * main.itemHeight, 0);
                }
                g.drawImage(main.menuUnselectImage.image, main.menuLeft, main.menuTop + main.selectedOption * main.itemHeight, 0);
                for (int item = 0; item < 4; item++) {
                    switch (item) {
                        case 0:
                            TextDrawer.drawText(g, "Play", main.menuLeft + 50, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                            break;
                        case 1:
                            TextDrawer.drawText(g, "About Us", main.menuLeft + 40, main.menuTop + 6 + item * main.itemHeight, 0, 12, 3);
                            break;
                        case 2:
                            if (main.soundOn) {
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
                    if (main.busyFlag) {
                        g.drawImage(main.selectClickImage.image, 0, main.game.screenHeight - main.selectClickImage.image.getHeight(), 0);
                    } else {
                        g.drawImage(main.selectImage.image, 0, main.game.screenHeight - main.selectImage.image.getHeight(), 0);
                    }
                }
                if (main.pendingFlag) {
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
                g.drawImage(gameScreen.backgroundImage.image, 0, gameScreen.hunters.screenHeight, 36);
                for (int row = 0; row < 12; row++) {
                    for (int col = 0; col < 14; col++) {
                        if (gameScreen.cells[row][col] != null) {
                            gameScreen.cells[row][col].paint(g);
                        }
                    }
                }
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
                if (!launcher.moving && !launcher.stopped && launcher.kind != 1) {
                    double radians = launcher.screen.angleDeg * launcher.pi / 180.0;
                    launcher.velocityX = (float) (launcher.power * Math.cos(radians));
                    launcher.velocityY = (float) (launcher.power * Math.sin(radians));
                    launcher.origin.x = launcher.screen.launchX;
                    launcher.origin.y = launcher.screen.launchY - 3;
                    for (int step = 0; step < 20; step++) {
                        int t = (int) (step + 0.3F);
                        double dotY = launcher.origin.y - launcher.velocityY * t * launcher.timeScale
                                + launcher.gravity * t * launcher.timeScale * t * launcher.timeScale;
                        double dotX = launcher.origin.x + launcher.velocityX * t * launcher.timeScale;
                        g.setColor(255, 255, 255);
                        g.fillArc((int) dotX, (int) dotY, 3, 3, 0, 360);
                    }
                }
                g.drawImage(gameScreen.cannonImage.image, gameScreen.launchX, gameScreen.launchY - 8, 17);

                gameScreen.angleRad = (float) (gameScreen.angleDeg * gameScreen.mainBall.pi / 180.0);
                gameScreen.angleRadLeft = (float) ((gameScreen.angleDeg + 90) * gameScreen.mainBall.pi / 180.0);
                gameScreen.angleRadRight = (float) ((gameScreen.angleDeg + 270) * gameScreen.mainBall.pi / 180.0);
                gameScreen.pivotX = gameScreen.anchorX + 2.0F;
                gameScreen.pivotY = (float) gameScreen.anchorY - gameScreen.offsetY - 2.0F;
                gameScreen.sightWidth = 5.0;
                gameScreen.sightHeight = 4.0;
                gameScreen.tipX = (float) (gameScreen.pivotX + gameScreen.mainBall.power / 3.0F * Math.cos(-gameScreen.angleRad));
                gameScreen.tipY = (float) (gameScreen.pivotY + gameScreen.mainBall.power / 3.0F * Math.sin(-gameScreen.angleRad));
                if (gameScreen.usePowerLevel) {
                    gameScreen.tipX = (float) (gameScreen.pivotX + gameScreen.powerLevel / 2 * Math.cos(-gameScreen.angleRad));
                    gameScreen.tipY = (float) (gameScreen.pivotY + gameScreen.powerLevel / 2 * Math.sin(-gameScreen.angleRad));
                } else {
                    gameScreen.tipX = (float) (gameScreen.pivotX + gameScreen.mainBall.power / 2.0F * Math.cos(-gameScreen.angleRad));
                    gameScreen.tipY = (float) (gameScreen.pivotY + gameScreen.mainBall.power / 2.0F * Math.sin(-gameScreen.angleRad));
                }
                // results unused
                Math.cos(-gameScreen.angleRad);
                Math.sin(-gameScreen.angleRad);
                Math.cos(-gameScreen.angleRadLeft);
                Math.sin(-gameScreen.angleRadLeft);
                Math.cos(-gameScreen.angleRadRight);
                Math.sin(-gameScreen.angleRadRight);
                g.setColor(255, 255, 255);
                // cannon sprite sheet: 18 columns, 5 rows
                int frameWidth = gameScreen.cannonSprite.image.getWidth() / 18;
                int frameHeight = gameScreen.cannonSprite.image.getHeight() / 5;
                gameScreen.drawFrame(g, gameScreen.cannonSprite.image, frameWidth, frameHeight,
                        (int) gameScreen.pivotX - frameWidth / 2, gameScreen.offsetY + (int) gameScreen.pivotY - frameHeight / 2,
                        gameScreen.frame % 18, gameScreen.frame / 18);

                gameScreen.hudLeft = 0;
                gameScreen.hudTop = 0;
                gameScreen.hudTextX = 6;
                gameScreen.hudTextY = 5;
                for (int panel = 0; panel < 3; panel++) {
                    g.drawImage(gameScreen.hudPanelImage.image, gameScreen.hudPanelImage.image.getWidth() * panel, 0, 0);
                }
                gameScreen.scoreTarget = gameScreen.cellTotal * 80 / 100;
                if (gameScreen.cellsCleared >= gameScreen.scoreTarget && !gameScreen.cellActive
                        && (gameScreen.delay == 0 || gameScreen.cellsLeft == 0) && !gameScreen.mainBall.moving) {
                    GameScreen.state = 10;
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
                TextDrawer.drawText(g, "Ball : " + gameScreen.delay, gameScreen.hudTextX, gameScreen.hudTextY, 0, 10, 5);
                TextDrawer.drawText(g, "Target : " + gameScreen.scoreTarget,
                        gameScreen.hudTextX + gameScreen.hudPanelImage.image.getWidth(), gameScreen.hudTextY, 0, 10, 5);
                TextDrawer.drawText(g, "Blast : " + gameScreen.cellsCleared,
                        gameScreen.hudTextX + (gameScreen.hudPanelImage.image.getWidth() << 1), gameScreen.hudTextY, 0, 10, 5);
                TextDrawer.drawText(g, "Level : " + gameScreen.levelIndex, gameScreen.hudTextX,
                        gameScreen.hudTextY + gameScreen.hudPanelImage.image.getHeight(), 0, 12, 3);

                if (gameScreen.backPressed) {
                    g.drawImage(gameScreen.resetImage2.image, 0, gameScreen.hunters.screenHeight - gameScreen.resetImage2.image.getHeight(), 0);
                } else {
                    g.drawImage(gameScreen.backImage.image, 0, gameScreen.hunters.screenHeight - gameScreen.backImage.image.getHeight(), 0);
                }
                if (gameScreen.soundPressed) {
                    g.drawImage(gameScreen.back1ClickImage.image, gameScreen.hunters.screenWidth - gameScreen.back1ClickImage.image.getWidth(),
                            gameScreen.hunters.screenHeight - gameScreen.back1ClickImage.image.getHeight(), 0);
                } else {
                    g.drawImage(gameScreen.back1Image.image, gameScreen.hunters.screenWidth - gameScreen.back1Image.image.getWidth(),
                            gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight(), 0);
                }

                if (gameScreen.hunters.progress.bestScores[gameScreen.world - 1][gameScreen.levelIndex - 1] < gameScreen.score) {
                    gameScreen.hunters.progress.bestScores[gameScreen.world - 1][gameScreen.levelIndex - 1] = gameScreen.score;
                    gameScreen.hunters.progress.save();
                }
                if (GameScreen.state == 10) {
                    if (gameScreen.hunters.progress.unlockedLevels[gameScreen.world - 1] < gameScreen.levelIndex) {
                        gameScreen.hunters.progress.unlockedLevels[gameScreen.world - 1] = gameScreen.levelIndex;
                        gameScreen.hunters.progress.save();
                    }
                    gameScreen.btnX1 = 23;
                    gameScreen.panelY = (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2 + 10;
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
                } else if (GameScreen.state == 11) {
                    gameScreen.btnX1 = gameScreen.panelImage.image.getWidth() / 2 - gameScreen.buttonImage.image.getWidth() - 20 + 20;
                    gameScreen.panelY = (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2 + 15;
                    gameScreen.btnY = gameScreen.panelY + gameScreen.loseTitleImage.image.getHeight()
                            + (gameScreen.hudPanelImage.image.getHeight() << 1) + 20;
                    gameScreen.btnX2 = gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() + 20;
                    gameScreen.labelX = (gameScreen.spacingY << 1) / 2 + gameScreen.spacingX - 5;
                    g.drawImage(gameScreen.panelImage.image, (gameScreen.hunters.screenWidth - gameScreen.panelImage.image.getWidth()) / 2,
                            (gameScreen.hunters.screenHeight - gameScreen.panelImage.image.getHeight()) / 2, 0);
                    g.drawImage(gameScreen.loseTitleImage.image, (gameScreen.hunters.screenWidth - gameScreen.loseTitleImage.image.getWidth()) / 2,
                            gameScreen.panelY, 0);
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
                g.setColor(255, 255, 255);
                break;
            }
            default:
                g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                g.setColor(255, 255, 255);
        }
    }

    public final void keyRepeated(int i) {
    }

    public final void keyPressed(int i) {
        switch (screen) {
            case 509:
            MenuScreen m = midlet.menuScreen;
            switch (i) {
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
            switch (screen) {
                case 503:

                switch (i) {
                    case -5:
                    main.busyFlag = true;
                    break;
                    case -7:
                    main.pendingFlag = true;
                    break;
                    case -6:
                    main.busyFlag = true;
                    break;
                }
                break;
            }
            break;

            case 504:
            LevelSelect l = midlet.levelSelect;
            switch (i) {
                case -7:
                l.setPausing(i);
                // falls through
                case -6:
                l.setPausing(i);
                break;
                case -5:
                l.setPausing(i);
                break;
            }
            break;

            case 1:
            case 2:
            midlet.mainMenu.textScreen.setBackPressed(i);
            break;
            case 501:
            midlet.textScreen.keyPressed(i);
            break;
            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            if (GameScreen.state == 12) {
                switch (i) {
                    case -1:
                    case 50:
                    gameScreen.keyCode = i;
                    gameScreen.keyHeld = true;
                    break;

                    case -2:
                    case 56:
                    gameScreen.keyCode = i;
                    gameScreen.keyHeld = true;
                    break;

                    case -3:
                    case 52:
                    gameScreen.keyCode = i;
                    gameScreen.keyHeld = true;
                    break;

                    case -4:
                    case 54:
                    gameScreen.keyCode = i;
                    gameScreen.keyHeld = true;
                    break;

                    case -6:
                    case 53:
                    gameScreen.backPressed = true;
                    break;

                    case -7:
                    gameScreen.soundPressed = true;
                    break;
                }
            }
            break;

        }

        switch (i) {
        case -6:
        dispatchKey(i);
        break;

        case -7:
        dispatchKey(i);
        break;
        }
    }

    private void dispatchKey(int i) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            i = mapper.map(i);
        }
        this.getGameAction(i);
    }

    public final void keyReleased(int i) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            i = mapper.map(i);
        }
        switch (screen) {
            case 509:
            midlet.menuScreen.handleCommand(i);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.keyPressed(i);
            break;
            case 501:
            midlet.textScreen.keyReleased(i);
            break;
            case 505:
            midlet.gameScreen.sendKey(i);
            break;
            case 503:
            midlet.mainMenu.handleKey(i);
            break;
            case 504:
            midlet.levelSelect.handleKey(2001, i);
            break;
        }
    }

    public final void run() {
        Thread currentThread = Thread.currentThread();
        if (!paused) {
            while (currentThread == gameThread) {
                if (active) {
                    switch (screen) {
                        case 509:
                        midlet.menuScreen.playClickSound();
                        break;
                        case 501:
                        midlet.textScreen.playSound();
                        break;
                        case 510:
                        midlet.running = false;
                        break;
                        case 503:
                        if (!midlet.mainMenu.soundOn) {
                            midlet.mainMenu.game.sound_play(1);
                        }
                        break;
                        case 504:
                        midlet.levelSelect.game.sound_play(1);
                        break;
                        case 505:
                        GameScreen gameScreen = midlet.gameScreen;
                        gameScreen.updateGame();

                        switch (GameScreen.state) {
                            case 12:
                            gameScreen.hunters.sound_play(2);
                            break;
                            case 10:
                            gameScreen.hunters.sound_play(3);
                            break;
                            case 11:
                            gameScreen.hunters.sound_play(4);
                            break;
                        }

                        if (gameScreen.keyHeld) {
                            if (GameScreen.state == 12) {
                                if (gameScreen.idleTicks / 10 < 5) {
                                    switch (gameScreen.keyCode) {
                                        case -3:
                                        case 52:
                                        if (GameScreen.state == 12) {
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
                                        case -4:
                                        case 54:
                                        if (GameScreen.state == 12) {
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
                                        case -1:
                                        case 50:
                                        if (GameScreen.state == 12) {
                                            if (gameScreen.mainBall.power < gameScreen.ballSpeedY) {
                                                gameScreen.powerLevel += 1;
                                                gameScreen.mainBall.power += 1;
                                                gameScreen.mainBall.angle = gameScreen.angleDeg;
                                            } else {
                                                gameScreen.mainBall.power = gameScreen.ballSpeedY;
                                            }
                                        }
                                        break;
                                        case -2:
                                        case 56:
                                        if (GameScreen.state == 12) {
                                            if (gameScreen.mainBall.power > gameScreen.ballSpeed) {
                                                gameScreen.mainBall.power -= 1;
                                                gameScreen.powerLevel -= 1;
                                                gameScreen.mainBall.angle = gameScreen.angleDeg;
                                            } else {
                                                gameScreen.mainBall.power = gameScreen.ballSpeed;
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
                    repaint();
                    try {
                        synchronized (this) {
                            this.wait(50);
                        }
                    } catch (Exception exception) {
                    }
                } else {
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

    public final void hideNotify() {
        paused = true;
        active = false;
        midlet.sound_stop();
    }

    public final void pointerPressed(int i, int i1) {
        pressX = i;
        pressY = i1;
        switch (screen) {
            case 509:
            midlet.menuScreen.pressAt(pressX, pressY);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.pointerPressed(pressX, pressY);
            break;
            case 501:
            midlet.textScreen.pointerPressed(pressX, pressY);
            break;
            case 503:
            MainMenu main = midlet.mainMenu;
            int sx = i;
            int sy = i1;

            main.menuSpacing = sx;
            main.bottomOffset = sy;

            if (screen == 503) {

                if ((main.menuSpacing >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.menuSpacing <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.bottomOffset >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.bottomOffset <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 1 * main.itemHeight)) {
                    main.selectedOption = 0;
                    main.firstRun = false;
                    System.out.println("play");
                } else if ((main.menuSpacing >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (main.menuSpacing <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.bottomOffset >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.bottomOffset <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 2 * main.itemHeight)) {
                    main.selectedOption = 1;
                    main.firstRun = false;
                    System.out.println("about us");
                } else if ((main.menuSpacing >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (main.menuSpacing <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.bottomOffset >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.bottomOffset <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 3 * main.itemHeight)) {
                    main.selectedOption = 2;
                    main.firstRun = false;
                } else if ((main.menuSpacing >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (main.menuSpacing <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.bottomOffset >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.bottomOffset <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 4 * main.itemHeight)) {
                    main.selectedOption = 3;
                    main.firstRun = false;
                    System.out.println("help");
                }

                if (((main.menuSpacing >= 0) && (main.menuSpacing <= main.selectImage.image.getWidth() + main.maxOption)) && ((main.bottomOffset >= main.game.screenHeight - main.selectImage.image.getHeight() - main.maxOption) && (main.bottomOffset <= main.game.screenHeight))) {
                    main.busyFlag = true;
                    System.out.println("point of startX " + main.menuSpacing);
                    System.out.println("j--------pressed touched----------");
                } else if (main.menuSpacing >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && main.menuSpacing <= main.game.screenWidth && main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.bottomOffset <= main.game.screenHeight) {
                    main.pendingFlag = true;
                }
                if (main.menuSpacing >= 0 && main.menuSpacing <= main.selectImage.image.getWidth() + main.maxOption && ((main.bottomOffset >= main.game.screenHeight - main.selectImage.image.getHeight() - main.maxOption) && (main.bottomOffset <= main.game.screenHeight))) {
                    main.busyFlag = true;
                    System.out.println("point of startX " + main.menuSpacing);
                    System.out.println("j--------pressed touched----------");
                } else if ((main.menuSpacing >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption)) && (main.menuSpacing <= main.game.screenWidth) && (main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption) && (main.bottomOffset <= main.game.screenHeight)) {
                    main.pendingFlag = true;
                }

            } else if (screen == -7) {
                if ((main.menuSpacing >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption)) && (main.menuSpacing <= main.game.screenWidth) && (main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption) && (main.bottomOffset <= main.game.screenHeight)) {
                    main.pendingFlag = true;
                }
                System.out.println("point of startX-------------   " + main.menuSpacing);
                System.out.println("point of startY----------------   " + main.bottomOffset);
            }

            if (screen == 1) {
                if (main.menuSpacing >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && (main.menuSpacing <= main.game.screenWidth) && main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.bottomOffset <= main.game.screenHeight) {
                    main.pendingFlag = true;
                }
            } else if (screen == 2) {
                if ((main.menuSpacing >= (main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption))) && (main.menuSpacing <= main.game.screenWidth) && (main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption) && (main.bottomOffset <= main.game.screenHeight)) {
                    main.pendingFlag = true;
                }
            }
            break;
            case 504:
            LevelSelect l = midlet.levelSelect;
            int sx1 = i;
            int sy1 = i1;

            if (((sx1 >= (l.game.screenWidth - (l.back1Image.image.getWidth() + l.margin)) && (sx1 <= l.game.screenWidth)) && ((sy1 >= l.game.screenHeight - l.back1Image.image.getHeight() - l.margin) && (sy1 <= l.game.screenHeight)))) {
                System.out.println("grid  press  isBackClick ");
                l.setPausing(-7);
            }

            l.firstCell = sx1;
            l.lastCell = sy1;

            if (sy1 >= l.gridTop && (sy1 <= l.gridTop + ((l.cellH * l.rowsPerPage) + (l.cellSpacing * (l.rowsPerPage - 1))) + 16)) {
                l.pageHeight = (sy1 - l.gridTop) / (l.cellSpacing + l.cellH);
                l.cellsPerRow = ((sx1 - 9) - l.cellSpacing) / (l.cellW + l.cellSpacing);
                l.focusIndex = l.pageFirst + l.cellsPerRow + l.pageHeight * l.colsPerPage;
                if (l.focusIndex >= l.pageEnd) {
                    l.focusIndex = l.pageEnd - 1;
                }
                System.out.println("grid  press  if " + l.firstCell);
            }
            System.out.println("grid  focus_id-------------------- " + l.focusIndex + "  " + l.firstCell);
            break;

            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            int i2 = i;
            int i3 = i1;
            gameScreen.pressX = i2;
            gameScreen.pressY = i3;
            gameScreen.touchX = i2;
            gameScreen.touchY = i3;

            switch (GameScreen.state) {
                case 10:
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 1;
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 2;
                } else if (gameScreen.touchX > gameScreen.btnX3 && gameScreen.touchX < gameScreen.btnX3 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 3;
                }
                break;
                case 11:
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 1;
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.option = 2;
                }
                break;
                case 12:
                if (gameScreen.dragDist > gameScreen.maxDist) {
                    if (gameScreen.touchX >= 0 && gameScreen.touchX <= gameScreen.backImage.image.getWidth() + gameScreen.margin
                            && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.backImage.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.backPressed = true;
                    } else if (gameScreen.touchX >= gameScreen.hunters.screenWidth - (gameScreen.back1Image.image.getWidth() + gameScreen.margin)
                            && gameScreen.touchX <= gameScreen.hunters.screenWidth && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.soundPressed = true;
                    }
                }
                if (i2 >= 0 && i2 <= gameScreen.hunters.screenWidth && i3 >= 0 && i3 <= gameScreen.hunters.screenHeight) {
                    gameScreen.angleDeg = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3);
                    gameScreen.frame = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3) / 4;
                    gameScreen.mainBall.angle = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3);
                    gameScreen.dragDist = GameScreen.distance(gameScreen.launchX, gameScreen.launchY, gameScreen.pressX, gameScreen.pressY);
                }
                break;
            }

            break;
        }
    }

    public final void pointerDragged(int i, int i1) {
        switch (screen) {
            case 509:
            midlet.menuScreen.hoverAt(i, i1);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.pointerDragged(i1);
            break;
            case 501:
            midlet.textScreen.pointerDragged(i, i1);
            break;
            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            int i2 = i;
            int i3 = i1;
            switch (GameScreen.state) {
                case 10:
                if (i2 > gameScreen.btnX1 && i2 < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && i3 > gameScreen.btnY && i3 < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 1) {
                        gameScreen.option = 1;
                    }
                } else if (i2 > gameScreen.btnX2 && i2 < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && i3 > gameScreen.btnY && i3 < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 2) {
                        gameScreen.option = 2;
                    }
                } else if (i2 > gameScreen.btnX3 && i2 < gameScreen.btnX3 + gameScreen.buttonImage.image.getWidth() && i3 > gameScreen.btnY && i3 < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 3) {
                        gameScreen.option = 3;
                    }
                }
                break;
                case 11:
                if (i2 > gameScreen.btnX1 && i2 < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && i3 > gameScreen.btnY && i3 < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 1) {
                        gameScreen.option = 1;
                    }
                } else if (i2 > gameScreen.btnX2 && i2 < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && i3 > gameScreen.btnY && i3 < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    if (gameScreen.option != 2) {
                        gameScreen.option = 2;
                    }
                }
                break;
                case 12:
                if (gameScreen.dragDist > gameScreen.maxDist) {
                    if (!(i2 >= 0 && i2 <= gameScreen.backImage.image.getWidth() + gameScreen.margin
                            && i3 >= gameScreen.hunters.screenHeight - gameScreen.backImage.image.getHeight() - gameScreen.margin
                            && i3 <= gameScreen.hunters.screenHeight)) {
                        gameScreen.backPressed = false;
                    }
                    if (!(i2 >= gameScreen.hunters.screenWidth - (gameScreen.back1Image.image.getWidth() + gameScreen.margin)
                            && i2 <= gameScreen.hunters.screenWidth && i3 >= gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight() - gameScreen.margin
                            && i3 <= gameScreen.hunters.screenHeight)) {
                        gameScreen.soundPressed = false;
                    }
                }
                if (i2 >= 0 && i2 <= gameScreen.hunters.screenWidth && i3 >= 0 && i3 <= gameScreen.hunters.screenHeight) {
                    gameScreen.angleDeg = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3);
                    gameScreen.mainBall.angle = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3);
                    gameScreen.frame = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3) / 4;
                    gameScreen.power = GameScreen.distance(gameScreen.launchX, gameScreen.launchY, i2, i3);
                    gameScreen.maxDist = GameScreen.distance(gameScreen.launchX + ((int) (gameScreen.dragDist * Math.cos(Math.toRadians(gameScreen.mainBall.angle)))), (gameScreen.hunters.canvas.getHeight()) - ((gameScreen.hunters.canvas.getHeight() - gameScreen.launchY) + ((int) (gameScreen.dragDist * Math.sin(Math.toRadians(gameScreen.mainBall.angle))))), i2, i3);
                    if (gameScreen.dragDist > gameScreen.power) {
                        break;
                    }
                    gameScreen.mainBall.power = gameScreen.maxDist / 2;
                    gameScreen.powerLevel = gameScreen.maxDist / 2;
                    if (gameScreen.mainBall.power < gameScreen.ballSpeed) {
                        gameScreen.mainBall.power = gameScreen.ballSpeed;
                        gameScreen.powerLevel = (int) gameScreen.ballSpeed;
                    } else if (gameScreen.mainBall.power > gameScreen.ballSpeedY) {
                        gameScreen.mainBall.power = gameScreen.ballSpeedY;
                        gameScreen.powerLevel = (int) gameScreen.ballSpeedY;
                    }
                }
                break;
            }

            break;
            case 503:
            MainMenu main = midlet.mainMenu;
            int sx = i;
            int sy = i1;

            if (main.nextState == 503) {
                if ((sx >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (sx <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (sy >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (sy <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 1 * main.itemHeight)) {
                    if (main.selectedOption != 0) {
                        main.firstRun = true;
                    }
                    if (main.firstRun) {
                        main.selectedOption = 0;
                    }
                    System.out.println("play");
                } else if ((sx >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (sx <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (sy >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (sy <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 2 * main.itemHeight)) {
                    if (main.selectedOption != 1) {
                        main.firstRun = true;
                    }
                    if (main.firstRun) {
                        main.selectedOption = 1;
                    }
                    System.out.println("about us");
                } else if ((sx >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (sx <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (sy >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (sy <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 3 * main.itemHeight)) {
                    if (main.selectedOption != 2) {
                        main.firstRun = true;
                    }
                    if (main.firstRun) {
                        main.selectedOption = 2;
                    }
                    System.out.println("sound");
                } else if ((sx >= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2)) && (sx <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (sy >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (sy <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 4 * main.itemHeight)) {
                    if (main.selectedOption != 3) {
                        main.firstRun = true;
                    }
                    if (main.firstRun) {
                        main.selectedOption = 3;
                    }
                    System.out.println("help");
                } else {
                    main.selectedOption = 100;
                }
                if (!(((sx >= 0) && (sx <= main.selectImage.image.getWidth() + main.maxOption)) && ((sy >= main.game.screenHeight - main.selectImage.image.getHeight() - main.maxOption) && (sy <= main.game.screenHeight)))) {
                    main.busyFlag = false;
                }
                if (!(sx >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && sx <= main.game.screenWidth && sy >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && sy <= main.game.screenHeight)) {
                    main.pendingFlag = false;
                }
            } else if (screen != 2) {
                if (sx >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && main.menuSpacing <= main.game.screenWidth && main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.bottomOffset <= main.game.screenHeight) {
                    main.pendingFlag = false;
                }
                if (main.nextState == 1) {
                    if (sx >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && main.menuSpacing <= main.game.screenWidth && main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.bottomOffset <= main.game.screenHeight) {
                        main.pendingFlag = false;
                    }
                } else if (main.nextState == -7 && ((sx >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption)) && (main.menuSpacing <= main.game.screenWidth) && (main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption) && (main.bottomOffset <= main.game.screenHeight))) {
                    main.pendingFlag = false;
                }
            }
            break;
            case 504:
            LevelSelect l = midlet.levelSelect;
            int sx1 = i;
            int sy1 = i1;
            if (sy1 >= l.gridTop && sy1 <= l.game.screenHeight) {
                l.scrollX = l.firstCell - sx1;
                l.pageWidth = l.lastCell - sy1;
                if (Math.abs(l.scrollX) > 10 || Math.abs(l.pageWidth) > 10) {
                    l.pauseFlag = true;
                    System.out.println(" dragged" + l.focusIndex + "  " + l.pageEnd + "   " + l.scrollX);
                }
            }

            break;

        }
    }

    public final void pointerReleased(int i, int i1) {
        pointerX = i;
        pointerY = i1;
        switch (screen) {
            case 509:
            midlet.menuScreen.releaseAt(pointerX, pointerY);
            break;
            case 1:
            case 2:
            midlet.mainMenu.textScreen.pointerReleased(pointerX, pointerY);
            break;
            case 501:
            midlet.textScreen.pointerReleased(pointerX, pointerY);
            break;
            case 505:
            GameScreen gameScreen = midlet.gameScreen;
            int i2 = i;
            int i3 = i1;
            gameScreen.touchX = i2;
            gameScreen.touchY = i3;

            switch (GameScreen.state) {
                case 10:
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                } else if (gameScreen.touchX > gameScreen.btnX3 && gameScreen.touchX < gameScreen.btnX3 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                }
                break;
                case 11:
                if (gameScreen.touchX > gameScreen.btnX1 && gameScreen.touchX < gameScreen.btnX1 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                } else if (gameScreen.touchX > gameScreen.btnX2 && gameScreen.touchX < gameScreen.btnX2 + gameScreen.buttonImage.image.getWidth() && gameScreen.touchY > gameScreen.btnY && gameScreen.touchY < gameScreen.btnY + gameScreen.buttonImage.image.getHeight()) {
                    gameScreen.chooseOption(gameScreen.option);
                }
                break;
                case 12:
                if (gameScreen.dragDist > gameScreen.maxDist) {
                    if (gameScreen.touchX >= 0 && gameScreen.touchX <= gameScreen.backImage.image.getWidth() + gameScreen.margin
                            && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.backImage.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.backPressed = false;
                        gameScreen.sendKey(-6);
                    }
                    if (gameScreen.touchX >= gameScreen.hunters.screenWidth - (gameScreen.back1Image.image.getWidth() + gameScreen.margin)
                            && gameScreen.touchX <= gameScreen.hunters.screenWidth && gameScreen.touchY >= gameScreen.hunters.screenHeight - gameScreen.back1Image.image.getHeight() - gameScreen.margin
                            && gameScreen.touchY <= gameScreen.hunters.screenHeight) {
                        gameScreen.soundPressed = false;
                        gameScreen.sendKey(-7);
                    }
                }
                if (i2 >= 0 && i2 <= gameScreen.hunters.screenWidth && i3 >= 0 && i3 <= gameScreen.hunters.screenHeight
                        && !gameScreen.mainBall.moving) {
                    if (gameScreen.maxDist > 0) {
                        gameScreen.angleDeg = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3);
                        gameScreen.frame = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3) / 4;
                        gameScreen.mainBall.angle = gameScreen.angleFor(gameScreen.launchX, gameScreen.launchY, i2, i3);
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
            int sx = i;
            int sy = i1;
            main.pressCount = sx;
            main.itemGap = sy;
            if (screen == 503) {
                if ((main.pressCount >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.pressCount <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.itemGap >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.itemGap <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 1 * main.itemHeight)) {
                    if (!main.firstRun) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("play " + exception.getMessage());
                        }
                        main.firstRun = true;
                    }
                    System.out.println("play");
                    main.selectedOption = 100;
                } else if ((main.pressCount >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.pressCount <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.itemGap >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.itemGap <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 2 * main.itemHeight)) {
                    if (!main.firstRun) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("about " + exception.getMessage());
                        }
                        main.firstRun = true;
                    }
                    System.out.println("about us");
                    main.selectedOption = 100;
                } else if ((main.pressCount >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.pressCount <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.itemGap >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.itemGap <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 3 * main.itemHeight)) {
                    if (!main.firstRun) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                        }
                        main.firstRun = true;
                    }
                    main.selectedOption = 100;
                } else if ((main.pressCount >= (main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) && (main.pressCount <= ((main.game.screenWidth - main.menuBarImage.image.getWidth()) / 2) + main.menuBarImage.image.getWidth()) && (main.itemGap >= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2)) && (main.itemGap <= ((main.game.screenHeight - main.menuBarImage.image.getHeight()) / 2) + 4 * main.itemHeight)) {
                    if (!main.firstRun) {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("help " + exception.getMessage());
                        }
                        main.firstRun = true;
                    }
                    System.out.println("help");
                    main.selectedOption = 100;
                } else if (main.pressCount >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && main.pressCount <= main.game.screenWidth && main.itemGap >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.itemGap <= main.game.screenHeight) {
                    main.pendingFlag = false;
                    main.handleKey(-7);
                }
            } else if (screen == -7) {
                if (main.pressCount >= 0 && main.pressCount <= main.selectImage.image.getWidth() + main.maxOption && main.itemGap >= main.game.screenHeight - main.selectImage.image.getHeight() - main.maxOption && main.itemGap <= main.game.screenHeight) {
                    main.busyFlag = false;
                    if (screen == -7) {
                        main.game.destroyApp(true);
                    } else {
                        try {
                            main.openOption(main.selectedOption);
                        } catch (Exception exception) {
                            System.out.println("Exit " + exception.getMessage());
                        }
                    }
                } else if (main.pressCount >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && main.menuSpacing <= main.game.screenWidth && main.bottomOffset >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.bottomOffset <= main.game.screenHeight) {
                    main.pendingFlag = false;
                    main.handleKey(-7);
                }
                System.out.println("point of startX " + main.menuSpacing);
                System.out.println("j--------pressed touched----------");
            } else if (main.pressCount >= main.game.screenWidth - (main.back1Image.image.getWidth() + main.maxOption) && main.pressCount <= main.game.screenWidth && main.itemGap >= main.game.screenHeight - main.back1Image.image.getHeight() - main.maxOption && main.itemGap <= main.game.screenHeight) {
                System.out.println(" realeased  ");
                main.pendingFlag = false;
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
            int sx1 = i;
            int sy1 = i1;
            if (sx1 >= l.game.screenWidth - (l.back1Image.image.getWidth() + l.margin) && sx1 <= l.game.screenWidth && sy1 >= l.game.screenHeight - l.back1Image.image.getHeight() - l.margin && sy1 <= l.game.screenHeight) {
                l.exitRequested = false;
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
            if (!l.pauseFlag) {
                if (sy1 >= l.gridTop && sy1 <= l.gridTop + ((l.cellH * l.rowsPerPage) + (l.cellSpacing * (l.rowsPerPage - 1))) + l.cellSpacing + 16) {
                    l.pageHeight = (sy1 - l.gridTop) / (l.cellSpacing + l.cellH);
                    l.cellsPerRow = ((sx1 - 9) - l.cellSpacing) / (l.cellW + l.cellSpacing);
                    l.focusIndex = l.pageFirst + l.cellsPerRow + l.pageHeight * l.colsPerPage;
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
            l.exitRequested = false;
            l.scrollX = 0;
            l.pauseFlag = false;
            break;
            default:
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == null) {
            keyReleased(-7);
        }
    }

    public final boolean supportsPointerEvents() {

        if (hasPointerEvents() && this.hasPointerMotionEvents()) {
            return true;
        }
        return false;
    }

}
