/*
 * Shows a four-room selection menu over a centred background and board, and turns key commands and
 * touch press, drag and release into a chosen room. loadImages must run before paint or any touch
 * handler, since they all read image sizes. handleCommand frees most images once a room starts, so
 * loadImages must run again before the menu is shown next. menuIndex is the shared highlighted
 * row, choiceDone links a press to its release, and selectPressed/backPressed choose the pressed
 * look of the soft keys. Entering a room sets the world number, prepares level selection and
 * switches GameCanvas.screen.
 */
package velrivel;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class MenuScreen {

	private MenuImage boardImage;
	private MenuImage backgroundImage;
	private MenuImage selectImage;
	private MenuImage back1Image;
	private MenuImage selectClickImage;
	private MenuImage backClickImage;
	private MenuImage menuBarImage;
	private MenuImage menuUnselectImage;
	private MenuImage nameImage;

	private MonsterHunters game;
	/**
	 * Row highlighted and started by handleCommand: 0 to 3 pick a room and 100 means none. With
	 * 100, paint draws the highlight 100 * 28 = 2800 pixels below startY, far below the screen,
	 * and handleCommand(-5) matches no row and does nothing.
	 */
	int menuIndex;
	private int startX;
	private int startY;
	private int itemHeight;
	private int nameX;
	private int nameY;
	/**
	 * Set by pressAt inside the soft key zones and cleared on release there or when a drag leaves
	 * them; paint shows the clicked image while set.
	 */
	boolean selectPressed;
	boolean backPressed;
	/**
	 * False after a press lands on a row. hoverAt sets it when a drag changes row, and releaseAt
	 * sets it after acting, so one press starts a room at most once.
	 */
	private boolean choiceDone;
	/**
	 * Extra pixels added to the soft key images' width and height when hit-testing them, so
	 * touches just past an image edge still count.
	 */
	private int margin;
	
	private Image roomLockImage;

/**
 * Downward shift of the board from the screen centre, set to 37 in loadImages.
 */
private int boardOffsetY;

	/**
	 * Loads no images; loadImages must be called before paint or the touch handlers.
	 */
	public MenuScreen(MonsterHunters midlet) {
		game = midlet;
		itemHeight = 28;
		touchX = 0;  
		// on touch screens no room is highlighted until one is touched
		if(!game.touchEnabled)
		menuIndex = 0;
		else
		menuIndex=100;
		touchY = 0;

		selectPressed = false;
		backPressed = false;
		margin = 5;
		

	}

	final void loadImages() {

		// releaseImages keeps boardImage and roomLockImage, so they load once per instance, while
		// the other images pass their null checks again and reload after each release.
		if(boardImage == null) {
			boardImage = new MenuImage("/board.png");
		}

		if(roomLockImage == null) {
			try {
				// A failed load is only printed and the field stays null.
				roomLockImage = Image.createImage("/roomlock.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		// Created without a null check, here and again below, so every call builds a new instance.
		menuUnselectImage=new MenuImage("/menu_unselect.png");
		try {
			if (menuBarImage == null) {
				menuBarImage = new MenuImage("/Menu-Bar1.png");
			}
		} catch (Exception ex) {
			System.out.println(" Menu-Bar1 load nhi horhi h ");
		}
		try {
			if (backgroundImage == null) {
			backgroundImage=new MenuImage("/bg.jpg");
			}
		} catch (Exception ex) {
			System.out.println(" menu-240x320 load nhi horhi h ");
		}
		try{
		if(selectImage == null)
			selectImage = new MenuImage("/select.png");
		}
		catch(Exception ex){
			System.out.println(" select load nhi horhi h ");
		}
		try {
			if (back1Image == null) {
				back1Image = new MenuImage("/back1.png");

			}
		} catch (Exception ex) {
			System.out.println(" back1 load nhi horhi h ");
		}
		try{
		if(selectClickImage == null)
			selectClickImage = new MenuImage("/select_click.png");
		}
		catch(Exception ex){
			System.out.println(" select_click load nhi horhi h ");
		}		
		try{
		if(backClickImage == null)
			backClickImage = new MenuImage("/back1_click.png");
		}
		catch(Exception ex){
			System.out.println(" back1_click load nhi horhi h ");
		}		
		try {
			if (nameImage == null) {
				nameImage = new MenuImage("/name.png");

			}
		} catch (Exception ex) {
			System.out.println(" name load nhi horhi h ");
		}
		

		menuUnselectImage=new MenuImage("/menu_unselect.png");
		// startX centres the bar image; startY centres it and lifts it 4 pixels, which is why the
		// touch handlers add 4 to y. Example: a 320-pixel screen and a 28-pixel bar give (320 -
		// 28) / 2 - 4 = 142, so rows are drawn at 142, 170, 198 and 226.
		startX = (game.screenWidth - menuBarImage.image.getWidth()) / 2;
		startY = (game.screenHeight - menuBarImage.image.getHeight()) / 2 - 4;
		nameX = (game.screenWidth - nameImage.image.getWidth())/2;
		nameY = 2;

		boardOffsetY = 37;
	}

	/**
	 * Drops every image that loadImages reloads, then requests a garbage collection; the board and
	 * lock images stay. paint and the touch handlers dereference these fields, so loadImages must
	 * run before they are used again.
	 */
	private void releaseImages() {

		menuUnselectImage = null;
		menuBarImage = null;
		backgroundImage=null;
		selectImage=null;
		back1Image=null;
		selectClickImage=null;
		backClickImage=null;
		nameImage = null;
		System.gc();
	}
	/**
	 * Last touch point; each handler overwrites touchY with y + 4 halfway through, before the row
	 * tests.
	 */
	private int touchX;
	private int touchY;

	public final void paint(Graphics g) {
		// Background and board are centred on the screen, and the board is pushed boardOffsetY
		// pixels lower.
		g.drawImage(backgroundImage.image,(game.screenWidth-backgroundImage.image.getWidth())/2,(game.screenHeight-backgroundImage.image.getHeight())/2,0);
		g.drawImage(boardImage.image,(game.screenWidth-boardImage.image.getWidth())/2,(game.screenHeight-boardImage.image.getHeight())/2 + boardOffsetY,0);

		g.drawImage(nameImage.image,nameX,nameY,0);

		// All four bars are drawn first, then the highlight over the row at menuIndex; menuIndex 2
		// with startY 142 puts it at 142 + 2 * 28 = 198.
		for(int i = 0;i<4;i++)
		g.drawImage(menuBarImage.image, startX, startY + (i * itemHeight), 0);
		g.drawImage(menuUnselectImage.image,startX,(startY + ((menuIndex) * itemHeight) ),0);

		for(int i = 0;i<4;i++)
		{
			switch(i) {
				case 0:
					// Labels sit 20 pixels right of and 6 below their bar's top-left corner.
					TextDrawer.drawText(g,"Room : 1",startX + 20, startY + 6 + (i * itemHeight), 0, 12,3);
					break;
				case 1:
					TextDrawer.drawText(g,"Room : 2",startX + 20, startY + 6 + (i * itemHeight), 0, 12,3);
					// Row i shows the lock image, 74 pixels in, while roomUnlocked[i - 1] is
					// false; row 0 has no lock check.
					if(!game.progress.roomUnlocked[0])
					g.drawImage(roomLockImage,startX + 74, startY - 2 + (i * itemHeight), 0);
					break;
				case 2:
					TextDrawer.drawText(g,"Room : 3",startX + 20, startY + 6 + (i * itemHeight), 0, 12,3);
					if(!game.progress.roomUnlocked[1])
					g.drawImage(roomLockImage,startX + 74, startY - 2 + (i * itemHeight), 0);
					break;
				case 3:
					TextDrawer.drawText(g,"Room : 4",startX + 20, startY + 6 + (i * itemHeight), 0, 12,3);
					if(!game.progress.roomUnlocked[2])
					g.drawImage(roomLockImage,startX + 74, startY - 2 + (i * itemHeight), 0);
					break;
			}
		}


		// The select soft key is drawn only without touch; the back key is drawn in both modes at
		// the bottom right.
		if (!game.touchEnabled) {
			if (selectPressed) {

				g.drawImage(selectClickImage.image, 0, game.screenHeight -selectClickImage.image.getHeight(), 0);
			} else {

				g.drawImage(selectImage.image, 0, game.screenHeight -selectImage.image.getHeight(), 0);
			}
		}
		if(backPressed){
			System.out.println(" backclick----------------- ");
			g.drawImage(backClickImage.image,game.screenWidth-backClickImage.image.getWidth(),game.screenHeight-backClickImage.image.getHeight(),0);			
		}
		else{
		g.drawImage(back1Image.image,game.screenWidth-back1Image.image.getWidth(),game.screenHeight-back1Image.image.getHeight(),0);		
		}

		g.setColor(0, 210, 100);
		
		// Leaves the graphics colour black for whatever draws after this.
		g.setColor(0x000000);

	}

	
	/**
	 * Handles an integer command from keys or from releaseAt: -7 leaves to the main menu, -6 and
	 * -5 start the room at menuIndex, and any other value does nothing.
	 */
	public final void handleCommand(int command) {
		switch(command){
			case -7:
			// On touch, back only clears its pressed look; with keys, the main menu's
			// selectedOption is reset to 0 first. Either way the main menu reloads and
			// GameCanvas.screen becomes 503.
			if(game.touchEnabled)
			{
				backPressed=false;
			}
			else
			{
				game.mainMenu.selectedOption = 0;
			}
				game.mainMenu.loadMenu();
				GameCanvas.screen = 503;
				System.out.println("unload game mode-----2222-----------");
				break;
			case -6:
				// No break here, so -6 clears the select key's pressed look and then runs the -5
				// branch.
				selectPressed = false;
			case -5:
				// start the selected room, if it is unlocked
				if (menuIndex == 0) {
					// Each started room follows the same order: level selection images load, world
					// is set to menuIndex + 1, GameCanvas.screen becomes 504, and this menu's
					// images are freed last.
					game.levelSelect.loadImages();
					if(!game.touchEnabled)
					game.levelSelect.focusIndex = 0;
					game.gameScreen.world=1;

					GameCanvas.screen = 504;
					releaseImages();
					System.out.println("unload game mode----select------------");
					break;
				}
				else if (menuIndex == 1) {
					// Rows 1 to 3 need roomUnlocked[menuIndex - 1]; when it is false the branch
					// breaks with nothing changed, leaving the menu on screen.
					if(game.progress.roomUnlocked[0]){
					game.levelSelect.loadImages();
					if(!game.touchEnabled)
					game.levelSelect.focusIndex = 0;					
					
					game.gameScreen.world=2;
					System.out.println("load gmenuImage----------------");
					GameCanvas.screen = 504;
					releaseImages();
					System.out.println("unload game mode----------------");
					}
					break;
				} else if (menuIndex == 2) {
					if(game.progress.roomUnlocked[1]){
					game.levelSelect.loadImages();
					if(!game.touchEnabled)
					game.levelSelect.focusIndex = 0;					
					game.gameScreen.world=3;
					System.out.println("load gmenuImage----------------");
					GameCanvas.screen = 504;
					releaseImages();
					System.out.println("unload game mode----------------");
					}
					break;
				} else if (menuIndex == 3) {
					if(game.progress.roomUnlocked[2]){
					game.levelSelect.loadImages();
					if(!game.touchEnabled)
					game.levelSelect.focusIndex = 0;		
					game.gameScreen.world=4;
					System.out.println("load gmenuImage----------------");
					GameCanvas.screen = 504;
					releaseImages();
					System.out.println("unload game mode----------------");
					}
					break;
				}
			}
			
		
	}

	/**
	 * Records the touch, marks a soft key pressed when the touch lands in its zone, and picks the
	 * row under the finger, clearing choiceDone so the matching release may start it.
	 */
	public final void pressAt(int x, int y) {

		touchX = x;
		touchY = y;
		// select soft key (bottom left)
		if (touchX >= (0) && touchX <= (selectImage.image.getWidth() + margin)
				&& touchY >= (game.screenHeight -selectImage.image.getHeight() - margin)
				&& touchY <= (game.screenHeight)){
			selectPressed = true;
			System.out.println("point of startX " + touchX);
			System.out.println("j--------pressed touched----------");
			
		} else if (touchX >= (game.screenWidth -(back1Image.image.getWidth() + margin)) && touchX <= (game.screenWidth)
			   && touchY >= (game.screenHeight -back1Image.image.getHeight() - margin) && touchY <= (game.screenHeight)){
			
			backPressed = true;
		}
		touchY = y + 4; // the bars are drawn 4 pixels higher (startY) than the zones below count
		// Every row test shares the same top edge, (screenHeight - barHeight) / 2, and only the
		// bottom grows by itemHeight, so the else-if order turns them into bands. Example with the
		// layout above: touch y 180 becomes 184, above 146 + 28 = 174 but within 146 + 56 = 202,
		// so row 1 is chosen. x must also lie within the bar image's centred span.
		if (touchX >= (game.screenWidth-menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth-menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (1 * itemHeight)) {
			menuIndex = 0;
			choiceDone = false;
		}

		else if (touchX >= (game.screenWidth-menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth-menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (2 * itemHeight)) {
			menuIndex = 1;
			choiceDone = false;
			System.out.println("about us");
		}
		
		
		else if (touchX >= (game.screenWidth -menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth - menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (3 * itemHeight)) {
			menuIndex = 2;
			choiceDone = false;
			System.out.println("about us");
		}
		
		else if (touchX >= (game.screenWidth -menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth - menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (4 * itemHeight)) {
			menuIndex = 3;
			choiceDone = false;
			System.out.println("about us");
		}
	}

	/**
	 * Completes a tap. A release in the back key zone goes straight to handleCommand(-7). A
	 * release on any row runs handleCommand(-5) for menuIndex, the row set at press or during the
	 * drag, not the row under the release point, and only while choiceDone is false; the highlight
	 * then resets to 100.
	 */
	public final void releaseAt(int x, int y) {

		touchX = x;
		touchY = y;
		if (touchX >= (0) && touchX <= (selectImage.image.getWidth() + margin)
				&& touchY >= (game.screenHeight -selectImage.image.getHeight() - margin)
				&& touchY <= (game.screenHeight)){
			selectPressed = false;
		}else if (touchX >= (game.screenWidth -(back1Image.image.getWidth() + margin)) && touchX <= (game.screenWidth)
			   && touchY >= (game.screenHeight -back1Image.image.getHeight() - margin) && touchY <= (game.screenHeight)){
			
			backPressed = false;
			handleCommand(-7);
		}
		touchY = y + 4; // the bars are drawn 4 pixels higher (startY) than the zones below count
		
		if (touchX >= (game.screenWidth-menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth-menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (1 * itemHeight)) {

			// choiceDone becomes true even when handleCommand throws, since the exception is
			// printed and swallowed, so the same press never starts a room twice.
			if (!choiceDone) {
				try {

					handleCommand(-5);

				} catch (Exception e) {
					System.out.println("play " + e.getMessage());
				}
				choiceDone = true;
			}
			System.out.println("normal");
			menuIndex = 100;
		}

		else if (touchX >= (game.screenWidth-menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth-menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (2 * itemHeight)) {

			if (!choiceDone) {
				try {

					handleCommand(-5);

				} catch (Exception e) {
					System.out.println("play " + e.getMessage());
				}
				choiceDone = true;
			}
			System.out.println("normal");
			menuIndex = 100;
		}
		
		
		else if (touchX >= (game.screenWidth -menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth - menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (3 * itemHeight)) {

			if (!choiceDone) {
				try {

					handleCommand(-5);

				} catch (Exception e) {
					System.out.println("play " + e.getMessage());
				}
				choiceDone = true;
			}
			System.out.println("normal");
			menuIndex = 100;
		}
		
		else if (touchX >= (game.screenWidth -menuBarImage.image.getWidth()) / 2
				&& touchX <= (game.screenWidth - menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& touchY >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& touchY <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (4 * itemHeight)) {

			if (!choiceDone) {
				try {

					handleCommand(-5);

				} catch (Exception e) {
					System.out.println("play " + e.getMessage());
				}
				choiceDone = true;
			}
			System.out.println("normal");
			menuIndex = 100;
		}
	}

	/**
	 * Tracks a drag: leaving a soft key zone cancels its pressed look, and leaving every row
	 * resets the highlight to 100.
	 */
	public final void hoverAt(int x, int y) {
		if (!(x >= (0) && x <= (selectImage.image.getWidth() + margin)
				&& y >= (game.screenHeight -selectImage.image.getHeight() - margin)
				&& y <= (game.screenHeight))){
			selectPressed = false;
		}
		if (!(x >= (game.screenWidth -(back1Image.image.getWidth() + margin)) && x <= (game.screenWidth)
			   && y >= (game.screenHeight -back1Image.image.getHeight() - margin) && y <= (game.screenHeight))){
			backPressed = false;
		}
		y += 4; // the bars are drawn 4 pixels higher (startY) than the zones below count
		if (x >= (game.screenWidth-menuBarImage.image.getWidth()) / 2
				&& x <= (game.screenWidth-menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& y >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& y <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (1 * itemHeight)) {
			// Reaching a row other than menuIndex sets choiceDone, which moves the highlight and
			// stops the coming release from starting a room. Example: press row 0 and drag to row
			// 1, giving choiceDone true and menuIndex 1; release on row 1 then only resets
			// menuIndex to 100. Dragging off and back onto the pressed row cancels too, because
			// menuIndex was 100 in between.
			if (menuIndex != 0) {
				choiceDone = true;
				
			}

			if (choiceDone)
				menuIndex = 0;

			System.out.println("play");
		} else if (x >= (game.screenWidth-menuBarImage.image.getWidth()) / 2
				&& x <= (game.screenWidth-menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& y >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& y <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (2 * itemHeight)) {
			if (menuIndex != 1) {
				choiceDone = true;
				
			}

			if (choiceDone)
				menuIndex = 1;

			System.out.println("about us");
		}
		
		
		else if (x >= (game.screenWidth -menuBarImage.image.getWidth()) / 2
				&& x <= (game.screenWidth - menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& y >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& y <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (3 * itemHeight)) {
			if (menuIndex != 2) {
				choiceDone = true;
				
			}

			if (choiceDone)
				menuIndex = 2;

			System.out.println("about us");
		}
		
		else if (x >= (game.screenWidth -menuBarImage.image.getWidth()) / 2
				&& x <= (game.screenWidth - menuBarImage.image.getWidth()) / 2 + menuBarImage.image.getWidth()
				&& y >= (game.screenHeight - menuBarImage.image.getHeight()) / 2
				&& y <= (game.screenHeight - menuBarImage.image.getHeight()) / 2+ (4 * itemHeight)) {
			if (menuIndex != 3) {
				choiceDone = true;
				
			}

			if (choiceDone)
				menuIndex = 3;

			System.out.println("about us");
		}else{
			menuIndex = 100;
		}
	}

	/**
	 * Passes 1 to game.sound_play.
	 */
	public final void playClickSound() {
		game.sound_play(1);
	}

}
