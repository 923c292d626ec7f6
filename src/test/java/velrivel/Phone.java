package velrivel;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the real MIDlet in MicroEmulator without a window and drives its canvas as a player does:
// keys, touches and paints go through the phone's event queue, one after the other.
final class Phone {

	static MonsterHunters game;
	static GameCanvas canvas;
	static Graphics screen;

	/**
	 * Only the first call starts the emulator; every later test class shares that game.
	 */
	static MonsterHunters start() throws Exception {
		if (game == null) {
			new Thread() {
				public void run() {
					Headless.main(new String[] { "--usesystemclassloader", "velrivel.MonsterHunters" });
				}
			}.start();
			// Waits up to 200 x 50 ms for the canvas to become current; if it never does, canvas
			// stays null.
			for (int i = 0; i < 200 && canvas == null; i++) {
				Thread.sleep(50);
				game = (MonsterHunters) MIDletBridge.getCurrentMIDlet();
				if (game != null) {
					canvas = (GameCanvas) Display.getDisplay(game).getCurrent();
				}
			}
			// Paints go to an off-screen 176 x 220 image, the size the tests' tap points assume.
			screen = Image.createImage(176, 220).getGraphics();
		}
		return game;
	}

	// starts the game and answers yes on the sound prompt
	static MonsterHunters startAtMainMenu() throws Exception {
		start();
		frames(2);
		// The left soft key answers yes.
		key(-6);
		waitForScreen(503);
		return game;
	}

	// Play, then room 1, then level 1
	static GameScreen openLevelOne() throws Exception {
		game.mainMenu.selectedOption = 0;
		key(-5);
		waitForScreen(509);
		// Room 1; fire on the level list then opens the focused first level.
		game.menuScreen.menuIndex = 0;
		key(-5);
		waitForScreen(504);
		key(-5);
		waitForScreen(505);
		return game.gameScreen;
	}

	static void drag(final int fromX, final int fromY, final int toX, final int toY) throws Exception {
		touch(fromX, fromY, true);
		serially(new Runnable() {
			public void run() {
				canvas.pointerDragged(toX, toY);
			}
		});
		touch(toX, toY, false);
	}

	// runs the action on the phone's event thread and waits for it; what it throws fails the test
	static void serially(final Runnable action) throws Exception {
		// One-element arrays let the event-thread runnable hand back its result.
		final Throwable thrown[] = new Throwable[1];
		final boolean done[] = new boolean[1];
		Display.getDisplay(game).callSerially(new Runnable() {
			public void run() {
				try {
					action.run();
				} catch (Throwable t) {
					thrown[0] = t;
				}
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			while (!done[0]) {
				// Waits in 5 s steps until the action has run, with no overall limit.
				done.wait(5000);
			}
		}
		if (thrown[0] != null) {
			// Rethrown on the test thread, because a failure on the event thread would otherwise
			// go unseen.
			throw new AssertionError(thrown[0]);
		}
	}

	static void press(final int code) throws Exception {
		serially(new Runnable() {
			public void run() {
				canvas.keyPressed(code);
			}
		});
	}

	static void release(final int code) throws Exception {
		serially(new Runnable() {
			public void run() {
				canvas.keyReleased(code);
			}
		});
	}

	static void key(int code) throws Exception {
		// A frame after the press and after the release, so the loop sees the key both held and
		// let go.
		press(code);
		frames(1);
		release(code);
		frames(1);
	}

	static void touch(final int x, final int y, final boolean down) throws Exception {
		serially(new Runnable() {
			public void run() {
				if (down) {
					canvas.pointerPressed(x, y);
				} else {
					canvas.pointerReleased(x, y);
				}
			}
		});
	}

	static void tap(int x, int y) throws Exception {
		touch(x, y, true);
		frames(1);
		touch(x, y, false);
		frames(1);
	}

	// lets the game loop run n ticks, then paints the screen as the phone does
	static void frames(int n) throws Exception {
		// Assumes one tick every 50 ms.
		Thread.sleep(50L * n);
		serially(new Runnable() {
			public void run() {
				canvas.paint(screen);
			}
		});
	}

	// reads a private field, where the screen keeps what the player sees
	static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void waitForScreen(int value) throws Exception {
		// Up to 100 frames, about 5 s, before the check fails.
		for (int i = 0; i < 100 && GameCanvas.screen != value; i++) {
			frames(1);
		}
		org.junit.Assert.assertEquals(value, GameCanvas.screen);
	}
}
