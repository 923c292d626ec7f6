/*
 * Shows the level grid for one world. It splits the 25 levels into pages sized to the screen and
 * the tile image, draws the current page with lock and focus overlays, and turns key presses into
 * focus moves, level starts or a return to the menu screen. loadImages sets the cell size, and
 * layoutGrid divides by that size, so loadImages must run first. layoutGrid then sets the page
 * bounds pageFirst and pageEnd, which both paintGrid and handleKey read. Unlock state comes from
 * game.progress.unlockedLevels, indexed by the game screen's world.
 */
package velrivel;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelSelect
{
    MonsterHunters game;
    int titleColor = 5;
    /**
     * Only the back key reads this, mapping worlds 1 to 4 onto menu indices 0 to 3; the unlock
     * lookup uses game.gameScreen.world instead.
     */
    int world;
    int scrollX;
    int pressX;
    int rowsPerPage;
    int colsPerPage;
    int cellsPerPage;
    int cellSpacing;
    int scrollY;
    int gridTop;
    /**
     * pageFirst and pageEnd bound the current page as a half-open range of zero-based level
     * indices, so the page shows pageFirst to pageEnd - 1.
     */
    int pageFirst;
    int pageEnd;
    int cellW;
    int cellH;
    /**
     * Zero-based level index across all pages; the level shown and started is focusIndex + 1.
     */
    int focusIndex;
    boolean dragged;
    /**
     * One-based page number, recomputed from focusIndex each time layoutGrid runs.
     */
    int pageIndex;
    int pageCount;
    int pressY;
    int titleX = 60;
    int titleY = 4;
    int titleSize = 12;
    int margin = 60;
    int touchRow;
    private int row = 0;
    private int col = 0;
    private int cellX;
    private int cellY;
    private int levelTotal;
    private int gridWidth;
    private int spare;
    private String levelNames[] = new String[100];
    private Image levelImage;
    private Image lockImage;
    private Image focusImage;
    MenuImage bgImage;
    private MenuImage levelSelImage;
    MenuImage back1Image;
    MenuImage selectImage;
    MenuImage back1ClickImage;
    MenuImage selectClickImage;
    boolean selectPressed;
    boolean backPressed;
    int touchColumn;
    
    /**
     * Fills the names "1" to "25", sets 25 levels in total and puts the focus on the first level
     * of page 1.
     */
    private void initLevels(final int n) {
        this.pageIndex = 1;
        for (int i = 0; i < 25; ++i) {
            this.levelNames[i] = "" + (i + 1);
        }
        this.focusIndex = 0;
        this.levelTotal = 25;
    }
    
    /**
     * Draws only the page whose number equals pageIndex. Columns fill left to right and wrap to a
     * new row after colsPerPage cells. gridWidth is fixed at 176 here because drawSelector centres
     * the page indicator on it.
     */
    final void paintGrid(final Graphics graphics) {
        this.gridWidth = 176;
        for (int i = 1; i <= this.pageCount; ++i) {
            if (i == this.pageIndex) {
                this.col = 0;
                this.row = 0;
                for (int j = this.pageFirst; j < this.pageEnd; ++j) {
                    // Column col starts at col * (cellSpacing + cellW) + cellSpacing + 10, shifted
                    // left by scrollX; with spacing 1 and cellW 42, column 2 sits at 2 * 43 + 1 +
                    // 10 = 97.
                    this.cellX = this.col * this.cellSpacing + this.cellSpacing + 10 + this.cellW * this.col - this.scrollX;
                    // Rows step by cellSpacing + cellH below gridTop + 5 + cellSpacing; with
                    // gridTop 15, spacing 1 and cellH 47, row 1 starts at 15 + 5 + 1 + 48 = 69.
                    this.cellY = this.gridTop + 5 + this.cellSpacing + this.row * this.cellSpacing + this.cellH * this.row;
                    graphics.drawImage(this.levelImage, this.cellX, this.cellY, 0);
                    // j is zero-based and is compared to the stored value directly, so a value of
                    // N opens indices 0 to N, that is levels 1 to N + 1; a value of 0 still opens
                    // level 1. The game screen's world must be at least 1 to index the array.
                    if (j <= this.game.progress.unlockedLevels[this.game.gameScreen.world - 1]) {
                        final int level = j + 1;
                        try {
                            // A one-digit number is drawn at offset 16. A two-digit number is
                            // split into tens at 12 and units at 20, so level 23 draws "2" at +12
                            // and "3" at +20. Exceptions from text drawing are swallowed, so the
                            // rest of the grid still paints.
                            if (level / 10 == 0) {
                                TextDrawer.drawText(graphics, "" + level % 10, this.cellX + 16, this.cellY + 16, 0, 12, 14);
                            }
                            else {
                                TextDrawer.drawText(graphics, "" + level / 10, this.cellX + 12, this.cellY + 16, 0, 12, 14);
                                TextDrawer.drawText(graphics, "" + level % 10, this.cellX + 20, this.cellY + 16, 0, 12, 14);
                            }
                        }
                        catch (Exception ex) {
                        }
                    }
                    final String s2 = "" + (j + 1);
                    // A locked cell gets the lock image over its tile, and then the focus frame is
                    // drawn over the lock, so a locked level can still be highlighted.
                    if (j > this.game.progress.unlockedLevels[this.game.gameScreen.world - 1]) {
                        graphics.drawImage(this.lockImage, this.cellX, this.cellY, 0);
                        if (j == this.focusIndex) {
                            graphics.drawImage(this.focusImage, this.cellX, this.cellY, 0);
                        }
                    }
                    else {
                        if (j == this.focusIndex) {
                            graphics.drawImage(this.focusImage, this.cellX, this.cellY, 0);
                        }
                        if (j > this.game.progress.unlockedLevels[this.game.gameScreen.world - 1]) {
                            graphics.setColor(0);
                            graphics.drawString(s2, 50, 50, 0);
                        }
                    }
                    // A page never holds more than rowsPerPage * colsPerPage cells, so the row
                    // reset below only happens after the last cell of a full page.
                    ++this.col;
                    if (this.col >= this.colsPerPage) {
                        this.col = 0;
                        ++this.row;
                    }
                    if (this.row >= this.rowsPerPage) {
                        this.row = 0;
                    }
                }
            }
            // The page indicator sits inside the page loop, so it is painted once for each page on
            // every call.
            this.drawSelector(graphics);
        }
    }
    
    /**
     * Draws one 10x10 square per page in a row centred on gridWidth: orange for pageIndex, with a
     * 12x12 orange outline one pixel up and left, and black for the other pages.
     */
    private void drawSelector(final Graphics graphics) {
        // The squares' top sits cellH / 4 above the screen bottom; a 208-high screen with cellH 47
        // gives 208 - 11 = 197.
        final int n = this.game.screenHeight - this.cellH / 4;
        for (int i = 1; i <= this.pageCount; ++i) {
            if (i == this.pageIndex) {
                graphics.setColor(247, 170, 1);
                // Page i starts at i * 15 + 2 + (gridWidth - pageCount * 15) / 2 - 8; with two
                // pages, (176 - 30) / 2 = 73, so page 1 sits at x 82 and page 2 at 97.
                graphics.drawRect(i * 15 + 2 + (this.gridWidth - this.pageCount * 15) / 2 - 9, n - 1, 12, 12);
                graphics.setColor(247, 170, 1);
                graphics.fillRect(i * 15 + 2 + (this.gridWidth - this.pageCount * 15) / 2 - 8, n, 10, 10);
            }
            else {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(i * 15 + 2 + (this.gridWidth - this.pageCount * 15) / 2 - 8, n, 10, 10);
            }
        }
    }
    
    /**
     * Starts with nothing pressed, the focus on the first level and 25 levels set up. Images are
     * not loaded here, so loadImages must run before layoutGrid or painting.
     */
    LevelSelect(final MonsterHunters game) {
        super();
        this.touchColumn = 3;
        this.backPressed = false;
        this.selectPressed = false;
        this.game = game;
        this.dragged = false;
        this.cellX = 0;
        this.cellY = 0;
        this.focusIndex = 0;
        Display.getDisplay(game);
        this.initLevels(25);
    }
    
    /**
     * Loads each image only when its field is null, so a second call retries just the missing
     * ones. Each load has its own try, so one missing resource does not stop the rest.
     */
    final void loadImages() {
        try {
            try {
                if (this.back1Image == null) {
                    this.back1Image = new MenuImage("/back1.png");
                }
            }
            catch (Exception ex) {
                System.out.println(" back1 load nhi ho rhi ");
            }
            try {
                if (this.selectImage == null) {
                    this.selectImage = new MenuImage("/select.png");
                }
            }
            catch (Exception ex2) {
                System.out.println(" selectImg load nhi ho rhi ");
            }
            try {
                if (this.back1ClickImage == null) {
                    this.back1ClickImage = new MenuImage("/back1_click.png");
                }
            }
            catch (Exception ex3) {
                System.out.println(" back1_click load nhi ho rhi ");
            }
            try {
                if (this.selectClickImage == null) {
                    this.selectClickImage = new MenuImage("/select_click.png");
                }
            }
            catch (Exception ex4) {
                System.out.println(" select_click load nhi ho rhi ");
            }
            try {
                if (this.bgImage == null) {
                    this.bgImage = new MenuImage("/bg.jpg");
                }
            }
            catch (Exception ex5) {
                System.out.println(" bg load nhi ho rhi ");
            }
            try {
                if (this.lockImage == null) {
                    this.lockImage = Image.createImage("/lock.png");
                }
            }
            catch (Exception ex6) {
                System.out.println(" loack load nhi ho rhi ");
            }
            try {
                if (this.levelImage == null) {
                    this.levelImage = Image.createImage("/lvl_0.png");
                }
            }
            catch (Exception ex7) {
                System.out.println(" lvl_0 load nhi ho rhi ");
            }
            try {
                if (this.focusImage == null) {
                    this.focusImage = Image.createImage("/lvl_sel.png");
                }
            }
            catch (Exception ex8) {
                System.out.println(" lvl_sel load nhi ho rhi ");
            }
            try {
                if (this.levelSelImage == null) {
                    this.levelSelImage = new MenuImage("/lvl_sel.png");
                }
            }
            catch (Exception ex9) {
                System.out.println(" lvl_sel 2 load nhi ho rhi ");
            }
            // Cell size is the tile image plus padding, so a 32x32 tile gives cellW 42 and cellH
            // 47. If the tile failed to load, the outer catch swallows the exception and the old
            // cell size stays.
            this.cellH = this.levelImage.getHeight() + 15;
            this.cellW = this.levelImage.getWidth() + 10;
        }
        catch (Exception ex10) {
            System.out.println(" error ");
        }
    }
    
    /**
     * Drops every image reference before another screen takes over; loadImages reloads them
     * because it skips only non-null fields.
     */
    final void releaseImages() {
        this.back1Image = null;
        this.selectImage = null;
        this.back1ClickImage = null;
        this.selectClickImage = null;
        this.bgImage = null;
        this.lockImage = null;
        this.levelImage = null;
        this.focusImage = null;
        this.levelSelImage = null;
        System.gc();
    }
    
    /**
     * Reads the key in three stages: focus movement on the 6, 4, 8 and 2 number keys (54, 52, 56,
     * 50) with their paired negative codes, then select, then back. These are separate tests, so a
     * movement key never starts a level.
     */
    final void handleKey(final int n, final int key) {
        switch (key) {
            case 54:
            case -4: {
                // Moving right past the last level wraps to level 1 on page 1. From the last cell
                // of a page the focus steps to pageEnd, the first cell of the next page; with 16
                // cells per page, index 15 becomes 16 on page 2.
                if (this.focusIndex + 1 >= this.levelTotal) {
                    this.focusIndex = 0;
                    this.pageIndex = 1;
                }
                else if (this.focusIndex == this.pageEnd - 1) {
                    if (this.pageIndex < this.pageCount) {
                        ++this.pageIndex;
                    }
                    this.focusIndex = this.pageEnd;
                    System.out.println(" end focuds_id ------------ " + this.focusIndex);
                }
                else {
                    ++this.focusIndex;
                    System.out.println(" else focuds_id ------------ " + this.focusIndex);
                }
                // layoutGrid re-derives pageIndex, pageFirst and pageEnd from the new focus.
                this.layoutGrid();
                break;
            }
            case -3:
            case 52: {
                // Moving left from index 0 wraps to the last level on the last page. From the
                // first cell of any other page, the focus drops to the last cell of the page
                // before.
                if (this.focusIndex == 0) {
                    this.pageIndex = this.pageCount;
                    this.focusIndex = this.levelTotal - 1;
                }
                else if (this.focusIndex == this.pageFirst) {
                    this.focusIndex = this.pageFirst - 1;
                    if (this.pageIndex > 1) {
                        --this.pageIndex;
                    }
                }
                else {
                    --this.focusIndex;
                }
                this.layoutGrid();
                break;
            }
            case -2:
            case 56: {
                // Down moves one row while the target stays on the page. Otherwise the focus jumps
                // back rowsPerPage - 1 rows to the top of its column, clamped to pageFirst. With 4
                // columns, 4 rows and a page of 0 to 15, index 13 becomes 13 - 12 = 1. This case
                // does not call layoutGrid.
                if (this.focusIndex + this.colsPerPage <= this.pageEnd - 1) {
                    this.focusIndex += this.colsPerPage;
                    break;
                }
                this.focusIndex -= this.colsPerPage * (this.rowsPerPage - 1);
                if (this.focusIndex <= this.pageFirst) {
                    this.focusIndex = this.pageFirst;
                    break;
                }
                break;
            }
            case -1:
            case 50: {
                // From the top row, up jumps forward rowsPerPage - 1 rows and falls back to
                // pageEnd - colsPerPage if that passes the page end. On a last page of 16 to 24
                // with 4 columns and 3 rows, index 17 gives 25, so the focus becomes 21.
                if (this.focusIndex - this.colsPerPage >= this.pageFirst) {
                    this.focusIndex -= this.colsPerPage;
                }
                else {
                    this.focusIndex += this.colsPerPage * (this.rowsPerPage - 1);
                    if (this.focusIndex >= this.pageEnd) {
                        this.focusIndex = this.pageEnd - this.colsPerPage;
                    }
                }
                this.layoutGrid();
                break;
            }
        }
        switch (key) {
            case -6:
            case -5:
            case 53: {
                this.selectPressed = false;
                // Select is -6, -5 or the 5 key (53), and it starts only unlocked levels, using
                // the same index rule as paintGrid. On a locked level the key just clears
                // selectPressed.
                if (this.focusIndex <= this.game.progress.unlockedLevels[this.game.gameScreen.world - 1]) {
                    System.out.println("grid id 420 " + this.focusIndex + "  " + this.game.progress.unlockedLevels[this.game.gameScreen.world - 1]);
                    // Focus index 0 starts level 1; resetLevel runs before the images and the grid
                    // are loaded.
                    this.game.gameScreen.levelIndex = this.focusIndex + 1;
                    this.game.gameScreen.resetLevel();
                    final GameScreen gameScreen = this.game.gameScreen;
                    try {
                        // Each game image is created only if its field is null, so images the game
                        // screen kept from earlier play are reused.
                        if (gameScreen.cannonSprite == null) {
                            gameScreen.cannonSprite = new MenuImage("/luncher.png");
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (gameScreen.backgroundImage == null) {
                        gameScreen.backgroundImage = new MenuImage("/bg.jpg");
                    }
                    if (gameScreen.cannonImage == null) {
                        gameScreen.cannonImage = new MenuImage("/cannon.png");
                    }
                    if (gameScreen.ballImage == null) {
                        gameScreen.ballImage = new MenuImage("/ring.png");
                    }
                    if (gameScreen.pinImage == null) {
                        gameScreen.pinImage = new MenuImage("/pin.png");
                    }
                    if (gameScreen.explosionImage == null) {
                        gameScreen.explosionImage = new MenuImage("/eblast.png");
                    }
                    if (gameScreen.explosionImage1 == null) {
                        gameScreen.explosionImage1 = new MenuImage("/eblast1.png");
                    }
                    if (gameScreen.blastStrip == null) {
                        gameScreen.blastStrip = new MenuImage("/bblast.png");
                    }
                    if (gameScreen.scoreBoxImage == null) {
                        gameScreen.scoreBoxImage = new MenuImage("/score_box.png");
                    }
                    if (gameScreen.winTitleImage == null) {
                        gameScreen.winTitleImage = new MenuImage("/completed.png");
                    }
                    if (gameScreen.panelImage == null) {
                        gameScreen.panelImage = new MenuImage("/board.png");
                    }
                    if (gameScreen.buttonImage == null) {
                        gameScreen.buttonImage = new MenuImage("/menu_button.png");
                    }
                    if (gameScreen.hudPanelImage == null) {
                        gameScreen.hudPanelImage = new MenuImage("/score_text.png");
                    }
                    if (gameScreen.loseTitleImage == null) {
                        gameScreen.loseTitleImage = new MenuImage("/level_faild.png");
                    }
                    if (gameScreen.buttonSelectedImage == null) {
                        gameScreen.buttonSelectedImage = new MenuImage("/menu_button_sel.png");
                    }
                    if (gameScreen.resetImage == null) {
                        gameScreen.resetImage = new MenuImage("/reset.png");
                    }
                    if (gameScreen.back1Image == null) {
                        gameScreen.back1Image = new MenuImage("/back1.png");
                    }
                    if (gameScreen.resetPressedImage == null) {
                        gameScreen.resetPressedImage = new MenuImage("/reset.png");
                    }
                    if (gameScreen.back1ClickImage == null) {
                        gameScreen.back1ClickImage = new MenuImage("/back1_click.png");
                    }
                    if (gameScreen.spikeImage == null) {
                        gameScreen.spikeImage = new MenuImage("/spike1.png");
                    }
                    if (gameScreen.ballBlast2Image == null) {
                        gameScreen.ballBlast2Image = new MenuImage("/ballblast2.png");
                    }
                    if (gameScreen.ballBlast3Image == null) {
                        gameScreen.ballBlast3Image = new MenuImage("/ballblast3.png");
                    }
                    if (gameScreen.ballBlast4Image == null) {
                        gameScreen.ballBlast4Image = new MenuImage("/ballblast4.png");
                    }
                    if (gameScreen.bulletImage == null) {
                        gameScreen.bulletImage = new MenuImage("/bullet.png");
                    }
                    if (gameScreen.tileSheet == null) {
                        gameScreen.tileSheet = new MenuImage("/tileimages.png");
                    }
                    // The grid to load is looked up through stageOrder by the one-based
                    // levelIndex.
                    this.game.gameScreen.loadGrid(this.game.gameScreen.stageOrder[this.game.gameScreen.levelIndex]);
                    GameCanvas.screen = 505;
                    this.releaseImages();
                    break;
                }
                break;
            }
        }
        // Back maps world 1 to 4 onto menuScreen.menuIndex 0 to 3, and any other value leaves it
        // unchanged. The menu screen's images load before the screen switch, and this screen's
        // images are released after it.
        if (key == -7) {
            this.backPressed = false;
            System.out.println(" room bAck " + this.world + " " + !this.game.touchEnabled);
            switch (this.world) {
                case 1: {
                    this.game.menuScreen.menuIndex = 0;
                    break;
                }
                case 2: {
                    this.game.menuScreen.menuIndex = 1;
                    break;
                }
                case 3: {
                    this.game.menuScreen.menuIndex = 2;
                    break;
                }
                case 4: {
                    this.game.menuScreen.menuIndex = 3;
                    break;
                }
            }
            this.game.menuScreen.loadImages();
            GameCanvas.screen = 509;
            this.releaseImages();
        }
    }
    
    /**
     * Derives the grid shape and current page from the screen size, the cell size and focusIndex.
     * On a 176x208 screen with 42x47 cells: rows = (208 - 15) / 47 = 4, columns = (176 - 40) / 42
     * + 1 = 4, spacing = (176 - 168) / 6 = 1, which gives 16 cells per page and 2 pages for 25
     * levels.
     */
    final void layoutGrid() {
        this.gridTop = 15;
        this.rowsPerPage = (this.game.screenHeight - this.gridTop) / this.cellH;
        this.colsPerPage = (this.game.screenWidth - 40) / this.cellW + 1;
        this.spare = this.game.screenWidth - this.colsPerPage * this.cellW;
        this.cellSpacing = this.spare / (this.colsPerPage + 2);
        this.spare = this.game.screenHeight - this.gridTop - (this.rowsPerPage * this.cellH + (this.rowsPerPage + 1) * this.cellSpacing);
        this.cellsPerPage = this.colsPerPage * this.rowsPerPage;
        // The page count rounds up, so 25 levels at 16 per page give 2. The per-page count is then
        // capped at levelTotal so a lone page ends at the last level.
        if (this.levelTotal % this.cellsPerPage == 0) {
            this.pageCount = this.levelTotal / this.cellsPerPage;
        }
        else {
            this.pageCount = this.levelTotal / this.cellsPerPage + 1;
        }
        this.spare = this.game.screenWidth - (this.pageCount * 10 + 60);
        if (this.cellsPerPage > this.levelTotal) {
            this.cellsPerPage = this.levelTotal;
        }
        // pageIndex comes from focusIndex alone: indices below cellsPerPage are page 1, index
        // cellsPerPage is page 2, and larger ones are focusIndex / cellsPerPage + 1, so index 20
        // at 16 per page is page 2. A negative focus is first reset to 0.
        if (this.focusIndex < this.cellsPerPage) {
            if (this.focusIndex < 0) {
                this.focusIndex = 0;
            }
            this.pageIndex = 1;
        }
        else if (this.focusIndex == this.cellsPerPage) {
            this.pageIndex = 2;
        }
        else if (this.focusIndex > this.cellsPerPage) {
            this.pageIndex = this.focusIndex / this.cellsPerPage + 1;
        }
        // The last page starts at cellsPerPage * (pageCount - 1) and is clamped to levelTotal; at
        // 16 per page with 25 levels it covers 16 to 24.
        if (this.pageIndex == this.pageCount) {
            this.pageFirst = this.cellsPerPage * (this.pageCount - 1);
            this.pageEnd = this.pageFirst + this.cellsPerPage;
            if (this.pageEnd > this.levelTotal) {
                this.pageEnd = this.levelTotal;
            }
            // the last page may hold fewer rows than a full one
            if (this.pageEnd - this.pageFirst < this.cellsPerPage) {
                // Nine remaining cells over 4 columns give 9 / 4 = 2 with remainder 1, so
                // rowsPerPage becomes 3 until the next call recomputes it.
                this.rowsPerPage = (this.pageEnd - this.pageFirst) / this.colsPerPage;
                if ((this.pageEnd - this.pageFirst) % this.colsPerPage != 0) {
                    this.rowsPerPage = (this.pageEnd - this.pageFirst) / this.colsPerPage + 1;
                    return;
                }
            }
        }
        else {
            this.pageFirst = (this.pageIndex - 1) * this.cellsPerPage;
            this.pageEnd = this.pageFirst + this.cellsPerPage;
        }
    }
    
    /**
     * Records that select (-5 or -6) or back (-7) went down; handleKey clears the same flag when
     * it acts on that key.
     */
    public final void setPressed(final int key) {
        switch (key) {
            case -5: {
                this.selectPressed = true;
                break;
            }
            case -7: {
                this.backPressed = true;
                break;
            }
            case -6: {
                this.selectPressed = true;
                break;
            }
        }
    }
}
