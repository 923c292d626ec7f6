/*
 * Runs two prompts picked by the static screen field: 10 asks whether to enable sound, then shows
 * a splash image before handing over to the menu, and 11 asks whether to exit. loadImages must run
 * after screen is set and before paint or any pointer method, because those read the button
 * images. A press, by key or touch, sets okSelected or cancelSelected so paint draws the pressed
 * button graphic, and the matching release carries out the action. Touches inside the bottom-left
 * or bottom-right button areas are routed to keyPressed and keyReleased with the codes -5, -6 and
 * -7.
 */
package velrivel;

import javax.microedition.lcdui.Graphics;

final class SplashScreen {

	private int offset;

	private boolean introDone;

	/**
	 * Counts paints of the splash image after the sound prompt is answered; at 20 the menu takes
	 * over.
	 */
	private int introFrames;

	private int touchX, touchY;

	/**
	 * Counts paints of the sound prompt; the first paint (value 0) only fills the screen white,
	 * and later paints draw the prompt.
	 */
	private int frameCount;

	private MonsterHunters game;

	private MenuImage splashImage;

	private MenuImage background;

	private MenuImage selectImage;

	private MenuImage noImage;

	private MenuImage selectClickImage;

	private MenuImage noClickImage;

	private boolean okSelected;

	private boolean cancelSelected;

	private int textX, textY;

	private int exitTextX, exitTextY;

	/**
	 * Extra pixels added to each button's hit area in the pointer methods.
	 */
	private int touchMargin;

	/**
	 * 10 selects the sound prompt and 11 the exit prompt; with any other value loadImages sets no
	 * layout, and paint and the key methods do nothing.
	 */
	public static int screen;

	private int textColor;

	/**
	 * Set to 1 when the sound prompt is accepted and to 0 when it is declined.
	 */
	int selection;

	private int textYOffset;

	public SplashScreen(MonsterHunters game) {
		this.game = game;
		this.game.screenWidth = this.game.canvas.getWidth();
		this.game.screenHeight = this.game.canvas.getHeight();
		// Width is forced to 176, and height is clamped to 208 only when it is above 220, so a
		// 240-pixel height becomes 208 while a height of 220 is kept.
		this.game.screenWidth = 176;
		if (this.game.screenHeight > 220) {
			this.game.screenHeight = 208;
		}
		this.offset = this.offset / 2;
		this.touchX = 0;
		this.touchY = 0;
		this.introFrames = 0;
		this.introDone = false;
		this.frameCount = 0;
		this.textColor = 3;
		this.okSelected = false;
		this.cancelSelected = false;
		this.selection = 0;
	}

	/**
	 * The text layout depends on screen. The splash image is loaded anew on each call for screen
	 * 10, but the shared button and background images load only while null, so they are reused
	 * across calls and reloaded after releaseImages.
	 */
	final void loadImages() {
		if (screen == 10) {
			this.splashImage = new MenuImage("/splash.jpg");
			this.textX = 40;
			this.textY = 80;
			this.textYOffset = 10;
			this.exitTextX = 20;
			this.exitTextY = 90;
			this.touchMargin = 5;
		} else if (screen == 11) {
			this.textX = 30;
			this.textY = 30;
			this.exitTextX = 20;
			this.exitTextY = 90;
			this.textYOffset = 10;
			this.touchMargin = 5;
		}
		if (this.background == null) {
			this.background = new MenuImage("/bg.jpg");
		}
		if (this.selectImage == null) {
			this.selectImage = new MenuImage("/select.png");
		}
		if (this.noImage == null) {
			this.noImage = new MenuImage("/no.png");
		}
		if (this.selectClickImage == null) {
			this.selectClickImage = new MenuImage("/select_click.png");
		}
		if (this.noClickImage == null) {
			this.noClickImage = new MenuImage("/no_click.png");
		}
	}

	/**
	 * splashImage is kept. Until loadImages runs again, paint for screen 11 and the pointer
	 * methods would read null images.
	 */
	private void releaseImages() {
		this.background = null;
		this.selectImage = null;
		this.noImage = null;
		this.selectClickImage = null;
		this.noClickImage = null;
		System.gc();
	}

	public final void paint(Graphics g) {
		try {
			if (screen == 10) {
				if (this.introDone) {
					// Paints with introFrames 0 to 19 draw the splash and play sound 1, which is
					// 20 frames. The next paint initialises the menu, switches the canvas to 503
					// and frees the images.
					if (this.introFrames >= 20) {
						this.game.initMenu();
						GameCanvas.screen = 503;
						releaseImages();
					} else {
						g.drawImage(this.splashImage.image, 0, 0, 0);
						game.sound_play(1);
						this.introFrames += 1;
					}
				} else {
					String text = "  Enable Sound ?";
					if (this.frameCount > 0) {
						// Anchor 36 is Graphics.BOTTOM|LEFT, so the background's bottom edge sits
						// on screenHeight and the x value centres it horizontally.
						g.drawImage(this.background.image, (this.game.screenWidth - this.background.image.getWidth())
								/ 2, this.game.screenHeight, 36);
						if (this.okSelected) {
							g.drawImage(this.selectClickImage.image, 0, this.game.screenHeight
									- this.selectClickImage.image.getHeight(), 0);
						} else {
							g.drawImage(this.selectImage.image, 0, this.game.screenHeight - this.selectImage.image.getHeight(),
									0);
						}
						if (this.cancelSelected) {
							g.drawImage(this.noClickImage.image, this.game.screenWidth - this.noClickImage.image.getWidth(),
									this.game.screenHeight - this.noClickImage.image.getHeight(), 0);
						} else {
							g.drawImage(this.noImage.image, this.game.screenWidth - this.noImage.image.getWidth(),
									this.game.screenHeight - this.noImage.image.getHeight(), 0);
						}
						g.setColor(0, 210, 100);
						g.setColor(0);
						// For screen 10 the text baseline offset works out to 80 - 2 + 10 = 88.
						TextDrawer.drawText(g, text, this.textX, (this.textY - 2) + textYOffset, 0, 12, this.textColor);
					} else {
						g.setColor(255, 255, 255);
						g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
					}
					this.frameCount += 1;
				}
			} else if (screen == 11) {
				String text = " Do you want to exit ?";
				g.drawImage(this.background.image, 0, 0, 0);
				TextDrawer.drawText(g, text, this.exitTextX, this.exitTextY, 0, 12, 3);
				if (this.okSelected) {
					g.drawImage(this.selectClickImage.image, 0, this.game.screenHeight - this.selectClickImage.image.getHeight(),
							0);
				} else {
					g.drawImage(this.selectImage.image, 0, this.game.screenHeight - this.selectImage.image.getHeight(), 0);
				}
				if (this.cancelSelected) {
					g.drawImage(this.noClickImage.image, this.game.screenWidth - this.noClickImage.image.getWidth(),
							this.game.screenHeight - this.noClickImage.image.getHeight(), 0);
				} else {
					g.drawImage(this.noImage.image, this.game.screenWidth - this.noImage.image.getWidth(),
							this.game.screenHeight - this.noImage.image.getHeight(), 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void keyPressed(int key) {
		if (screen == 10) {
			switch (key) {
			case -7:
				this.selection = 0;
				this.game.mainMenu.soundOff = true;
				// On both keys the volume follows soundOptionOn, 100 or 0, and not the answer;
				// only soundOff and soundOn record the choice.
				if (!this.game.soundOptionOn)
					this.game.soundVolume = 0;
				else
					this.game.soundVolume = 100;
				cancelSelected = true;
				return;
			case -5:
			case -6:
				this.selection = 1;
				this.game.mainMenu.soundOff = false;
				this.game.soundOn = true;
				if (!this.game.soundOptionOn)
					this.game.soundVolume = 0;
				else {
					this.game.soundVolume = 100;
				}
				okSelected = true;
				return;
			}
			return;
		} else if (screen == 11) {
			switch (key) {
			case -7:
				cancelSelected = true;
				return;
			case -6:
			case -5:
				this.game.soundVolume = 0;
				okSelected = true;
				return;
			}
			return;
		}

	}

	/**
	 * On screen 10 either answer sets introDone, which starts the splash sequence in paint. On
	 * screen 11, -7 returns to the menu and -5 or -6 ends the app.
	 */
	public final void keyReleased(int key) {
		if (screen == 10) {
			switch (key) {
			case -7:
				this.introDone = true;
				cancelSelected = false;
				return;
			case -5:
			case -6:
				this.introDone = true;
				okSelected = false;
				return;
			}
			return;
		} else if (screen == 11) {
			switch (key) {
			case -7:
				this.game.initMenu();
				cancelSelected = false;
				GameCanvas.screen = 503;
				releaseImages();
				this.game.mainMenu.soundOff = false;
				return;
			case -6:
				okSelected = false;
				this.game.destroyApp(true);
				return;
			case -5:
				okSelected = false;
				this.game.destroyApp(true);
				return;
			}
			return;
		}

	}

	// Touches on the bottom-left / bottom-right buttons act like the soft keys.
	public final void pointerPressed(int x, int y) {
		this.touchX = x;
		this.touchY = y;
		if ((this.touchX >= 0)
				&& (this.touchX <= this.selectImage.image.getWidth() + this.touchMargin)
				&& (this.touchY >= this.game.screenHeight - this.selectImage.image.getHeight() - this.touchMargin)
				&& (this.touchY <= this.game.screenHeight)) {
			keyPressed(-5);
		} else if ((this.touchX >= this.game.screenWidth - (this.noImage.image.getWidth() + this.touchMargin))
				&& (this.touchX <= this.game.screenWidth)
				&& (this.touchY >= this.game.screenHeight - this.noImage.image.getHeight() - this.touchMargin)
				&& (this.touchY <= this.game.screenHeight)) {
			keyPressed(-7);
		}
	}

	public final void pointerReleased(int x, int y) {
		this.touchX = x;
		this.touchY = y;
		if ((this.touchX >= 0)
				&& (this.touchX <= this.selectImage.image.getWidth() + this.touchMargin)
				&& (this.touchY >= this.game.screenHeight - this.selectImage.image.getHeight() - this.touchMargin)
				&& (this.touchY <= this.game.screenHeight)) {
			okSelected = false;
			// Code -6 is handled the same as -5 in keyReleased.
			keyReleased(-6);
		} else if ((this.touchX >= this.game.screenWidth - (this.noImage.image.getWidth() + this.touchMargin))
				&& (this.touchX <= this.game.screenWidth)
				&& (this.touchY >= this.game.screenHeight - this.noImage.image.getHeight() - this.touchMargin)
				&& (this.touchY <= this.game.screenHeight)) {
			keyReleased(-7);
		}
	}

	/**
	 * Dragging off a button clears only its pressed flag so paint redraws the normal image;
	 * dragging onto a button sets nothing, and the release still acts on its own position.
	 */
	public final void pointerDragged(int x, int y) {
		if (!((x >= 0)
				&& (x <= this.selectImage.image.getWidth() + this.touchMargin)
				&& (y >= this.game.screenHeight - this.selectImage.image.getHeight() - this.touchMargin)
				&& (y <= this.game.screenHeight))) {
			okSelected = false;
		}
		if (!((x >= this.game.screenWidth - (this.noImage.image.getWidth() + this.touchMargin))
				&& (x <= this.game.screenWidth)
				&& (y >= this.game.screenHeight - this.noImage.image.getHeight() - this.touchMargin)
				&& (y <= this.game.screenHeight))) {
			cancelSelected = false;
		}
	}

	/**
	 * Plays the same sound 1 that the splash loop plays.
	 */
	public final void playSound() {
		this.game.sound_play(1);
	}
}
