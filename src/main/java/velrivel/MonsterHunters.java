/*
 * The MIDlet builds the canvas, the saved progress and every screen on its first start, then opens
 * at the sound prompt; later starts only show the canvas again. It keeps at most one sound player
 * at a time and saves progress when destroyed.
 */
package velrivel;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public final class MonsterHunters extends MIDlet {

	int screenWidth;
	int screenHeight;
	boolean touchEnabled;
	boolean soundOn; // sound plays
	boolean soundOptionOn = true; // the phone lets the game set the volume
	int soundVolume;
	boolean running;
	GameCanvas canvas;
	SplashScreen splashScreen;
	MainMenu mainMenu;
	MenuScreen menuScreen;
	LevelSelect levelSelect;
	GameScreen gameScreen;
	Progress progress;
	private Player player;
	private int playing;

	protected final void startApp() {
		// canvas doubles as the first-start flag, because startApp runs again after a pause and
		// the screens must not be rebuilt then.
		if (canvas == null) {
			canvas = new GameCanvas(this);
			progress = new Progress();
			splashScreen = new SplashScreen(this);
			mainMenu = new MainMenu(this);
			menuScreen = new MenuScreen(this);
			levelSelect = new LevelSelect(this);
			gameScreen = new GameScreen(this);
			// Splash state 10 under canvas screen 501 is where the game waits for the sound
			// answer; Phone.startAtMainMenu answers it with the left soft key.
			SplashScreen.screen = 10;
			splashScreen.loadImages();
			GameCanvas.screen = 501;
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		// The player is closed before saving, and save catches its own storage errors, so
		// notifyDestroyed is still reached.
		sound_stop();
		progress.save();
		notifyDestroyed();
	}

	final void initMenu() {
		// Copies the sound choice into progress so the next save keeps it.
		progress.soundState = soundOn ? 1 : 0;
		mainMenu.loadMenu();
	}

	final void sound_play(int sound) {
		// Asking for the sound already playing does nothing, so the same sound is not restarted;
		// sound_stop puts playing back to 0, so that sound can start again after a stop.
		if (!soundOn || sound == playing) {
			return;
		}
		sound_stop();
		playing = sound;
		InputStream in = null;
		try {
			in = getClass().getResourceAsStream("/sound" + sound + ".wav");
			player = Manager.createPlayer(in, "audio/x-wav");
			player.realize();
			VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
			if (volume != null) {
				volume.setLevel(soundVolume);
			}
			player.start();
		} catch (Exception ex) {
			System.out.println("sound " + sound + ": " + ex);
			// The stream is closed here only when no player was made from it.
			if (player == null && in != null) {
				try {
					in.close();
				} catch (Exception closing) {
				}
			}
		}
	}

	final void sound_stop() {
		playing = 0;
		if (player != null) {
			try {
				player.close();
			} catch (Exception ex) {
			}
			player = null;
		}
	}
}
