/*
 * Runs the main menu. loadMenu loads its images and centres the menu bar and title. handleKey
 * moves a selection over options 0 to 3, wrapping at both ends, or exits. openOption acts on the
 * choice: it switches GameCanvas.screen, toggles sound, or fills the shared text panel with about
 * or help text. Leaving for another screen releases most images, so loadMenu must run again before
 * the menu reappears.
 */
package velrivel;

public final class MainMenu {
    int selectedOption;
    int itemHeight;
    int titleOffset;
    int pressX;
    int pressY;
    public int screenWidth;
    public int screenHeight;
    MenuImage bgImage;
    MenuImage menuBarImage;
    MenuImage nameImage;
    int touchMargin;
    MenuImage boardImage;
    MenuImage selectImage;
    MonsterHunters game;
    TextPanel textScreen;
    int currentState;
    int menuTop;
    int nextState;
    boolean soundOff = true;
    boolean choiceDone;
    boolean helpShown = false;
    int nameLeft;
    int nameTop;
    int menuLeft;
    int releaseX;
    int releaseY;
    MenuImage menuUnselectImage;
    MenuImage back1Image;
    MenuImage back1ClickImage;
    MenuImage selectClickImage;
    boolean backPressed;
    boolean selectPressed;
    
    /**
     * Clears both pressed flags and loads only images whose fields are null. The menu bar is
     * centred horizontally and placed 4 pixels above vertical centre; a 240-wide screen with a
     * 200-wide bar gives menuLeft 20. Screen sizes are copied from the game object, which must
     * already hold them.
     */
    final void loadMenu() {
        System.out.println("hello menu");
        this.backPressed = false;
        this.selectPressed = false;
        if (this.bgImage == null) {
            this.bgImage = new MenuImage("/bg.jpg");
        }
        if (this.menuBarImage == null) {
            this.menuBarImage = new MenuImage("/Menu-Bar1.png");
        }
        if (this.boardImage == null) {
            this.boardImage = new MenuImage("/board.png");
        }
        if (this.nameImage == null) {
            this.nameImage = new MenuImage("/name.png");
        }
        if (this.selectImage == null) {
            this.selectImage = new MenuImage("/select.png");
        }
        if (this.selectClickImage == null) {
            this.selectClickImage = new MenuImage("/select_click.png");
        }
        if (this.back1Image == null) {
            this.back1Image = new MenuImage("/back1.png");
        }
        if (this.back1ClickImage == null) {
            this.back1ClickImage = new MenuImage("/back1_click.png");
        }
        if (this.menuUnselectImage == null) {
            this.menuUnselectImage = new MenuImage("/menu_unselect.png");
        }
        this.menuLeft = (this.game.screenWidth - this.menuBarImage.image.getWidth()) / 2;
        this.menuTop = (this.game.screenHeight - this.menuBarImage.image.getHeight()) / 2 - 4;
        this.nameLeft = (this.game.screenWidth - this.nameImage.image.getWidth()) / 2;
        this.nameTop = 2;
        this.titleOffset = 37;
        this.screenHeight = this.game.screenHeight;
        this.screenWidth = this.game.screenWidth;
    }
    
    /**
     * Nulls most menu images; selectClickImage and back1Image stay, and loadMenu reloads only what
     * is null.
     */
    private void releaseImages() {
        this.bgImage = null;
        this.menuBarImage = null;
        this.menuUnselectImage = null;
        this.nameImage = null;
        this.boardImage = null;
        this.selectImage = null;
        this.back1ClickImage = null;
        System.gc();
    }
    
    /**
     * Starts on option 0 with sound flagged on and a text panel bound to this menu, then blocks
     * the calling thread for 1.5 seconds.
     */
    public MainMenu(final MonsterHunters game) {
        super();
        this.choiceDone = true;
        this.soundOff = false;
        this.touchMargin = 20;
        this.game = game;
        this.textScreen = new TextPanel(this, game);
        this.nextState = 503;
        this.currentState = 0;
        this.selectedOption = 0;
        this.itemHeight = 28;
        try {
            Thread.sleep(1500L);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Exit (-7) saves progress before handing over to the splash screen. Both -6 and -5 open the
     * selected option, and -5 also clears selectPressed; exceptions from openOption are caught and
     * printed.
     */
    public final void handleKey(final int key) {
        switch (key) {
            case -7: {
                this.game.progress.save();
                System.out.println("loadImage --exit -");
                SplashScreen.screen = 11;
                this.game.splashScreen.loadImages();
                GameCanvas.screen = 501;
                this.releaseImages();
                System.out.println("unloadImage --menu -");
                break;
            }
            case -6: {
                try {
                    this.openOption(this.selectedOption);
                }
                catch (Exception ex) {
                    System.out.println("reset " + ex.getMessage());
                }
                break;
            }
        }
        switch (key) {
            case -5: {
                this.selectPressed = false;
                try {
                    this.openOption(this.selectedOption);
                }
                catch (Exception ex2) {
                    System.out.println("select " + ex2.getMessage());
                }
                break;
            }
            case -1: {
                // While GameCanvas.screen is 2, which openOption sets for help, or -7, up and down
                // pin the selection to option 3; otherwise up wraps from 0 to 3.
                if (GameCanvas.screen != 2 && GameCanvas.screen != -7) {
                    if (this.selectedOption > 0) {
                        --this.selectedOption;
                        break;
                    }
                    this.selectedOption = 3;
                    break;
                }
                else {
                    this.selectedOption = 3;
                    break;
                }
            }
            case -2: {
                // Down mirrors up, wrapping from 3 back to 0.
                if (GameCanvas.screen != 2 && GameCanvas.screen != -7) {
                    if (this.selectedOption < 3) {
                        ++this.selectedOption;
                        break;
                    }
                    this.selectedOption = 0;
                    break;
                }
                else {
                    this.selectedOption = 3;
                    break;
                }
            }
        }
    }
    
    final void openOption(final int selectedOption) {
        switch (selectedOption) {
            // Hands over to the menu screen even if loading its images fails, since that failure
            // is only printed.
            case 0: {
                System.out.println("load gameMode----------------");
                try {
                    this.game.menuScreen.loadImages();
                }
                catch (Exception ex) {
                    System.out.println(" load nhi ho rha h ");
                }
                GameCanvas.screen = 509;
                this.releaseImages();
                System.out.println("unload menu----------------");
                break;
            }
            // About shows texts[0] under the title "About Us" on screen 1.
            case 1: {
                this.textScreen.loadImages();
                GameCanvas.screen = 1;
                this.textScreen.title = "About Us";
                this.textScreen.setText(Messages.texts[0]);
                this.releaseImages();
                System.out.println("unload menu----------------");
                break;
            }
            case 2: {
                // Toggles sound. If the stored state is non-zero and soundOff is false, playback
                // stops and 0 is stored; otherwise sound turns on and 1 is stored. So state 1
                // turns off, and the next press, with state 0, turns it back on.
                if (this.game.progress.soundState != 0 && !soundOff) {
                    if (this.game.progress.soundState != 1 && soundOff) {
                        break;
                    }
                    this.soundOff = true;
                    this.game.progress.soundState = 0;
                    this.game.sound_stop();
                    this.game.soundOn = false;
                    break;
                }
                else {
                    this.soundOff = false;
                    this.game.soundOn = true;
                    this.game.progress.soundState = 1;
                    System.out.println(" sound on welcome valse");
                    break;
                }
            }
            // Help loads the text panel and sets screen 2 before releasing menu images; it shows
            // texts[2] when touch is enabled and texts[1] otherwise.
            case 3: {
                System.out.println(" -----------------helpdata-------------------------help");
                this.textScreen.loadImages();
                System.out.println("load help----------------");
                GameCanvas.screen = 2;
                this.releaseImages();
                System.out.println("unload menu----------------" + this.game.touchEnabled);
                if (!this.game.touchEnabled) {
                    this.textScreen.title = "Help";
                    this.textScreen.setText(Messages.texts[1]);
                }
                else if (this.game.touchEnabled) {
                    this.textScreen.title = "Help";
                    this.textScreen.setText(Messages.texts[2]);
                    break;
                }
                break;
            }
        }
    }
}
