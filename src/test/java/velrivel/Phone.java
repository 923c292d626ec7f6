package velrivel;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the real MIDlet in MicroEmulator without a window and drives its canvas as a player does.
final class Phone {

	static MonsterHunters game;
	static GameCanvas canvas;
	static Graphics screen;

	static MonsterHunters start() throws Exception {
		if (game == null) {
			new Thread() {
				public void run() {
					Headless.main(new String[] { "--usesystemclassloader", "velrivel.MonsterHunters" });
				}
			}.start();
			for (int i = 0; i < 200 && canvas == null; i++) {
				Thread.sleep(50);
				game = (MonsterHunters) MIDletBridge.getCurrentMIDlet();
				if (game != null) {
					canvas = (GameCanvas) Display.getDisplay(game).getCurrent();
				}
			}
			screen = Image.createImage(176, 220).getGraphics();
		}
		return game;
	}

	static void key(int code) throws Exception {
		canvas.keyPressed(code);
		frames(1);
		canvas.keyReleased(code);
		frames(1);
	}

	static void tap(int x, int y) throws Exception {
		canvas.pointerPressed(x, y);
		frames(1);
		canvas.pointerReleased(x, y);
		frames(1);
	}

	// lets the game loop run for n ticks, painting the screen as the phone does
	static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			Thread.sleep(50);
			synchronized (canvas) {
				canvas.paint(screen);
			}
		}
	}

	static void waitForScreen(int value) throws Exception {
		for (int i = 0; i < 100 && GameCanvas.screen != value; i++) {
			frames(1);
		}
		org.junit.Assert.assertEquals(value, GameCanvas.screen);
	}
}
