/*
 * Runs in name order on one game started at the main menu, screen 503, with each test leaving the
 * game there for the next. The tests cover moving the highlight by keys, the Help and About Us
 * panels by key and touch, and turning sound over and saving it. The exit prompt comes last
 * because answering yes destroys the MIDlet the tests share.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

	static MonsterHunters game;

	@BeforeClass
	public static void answerYes() throws Exception {
		game = Phone.startAtMainMenu();
	}

	@Test
	public void a_keysMoveTheHighlightRoundTheFourItems() throws Exception {
		assertEquals("the menu starts on Play", 0, game.mainMenu.selectedOption);
		Phone.key(-1);
		// The four items wrap around: index 0 is Play, 1 About Us, 2 Sound and 3 Help.
		assertEquals("up from Play wraps to Help", 3, game.mainMenu.selectedOption);
		Phone.key(-2);
		assertEquals(0, game.mainMenu.selectedOption);
		Phone.key(-2);
		Phone.key(-2);
		assertEquals(2, game.mainMenu.selectedOption);
	}

	@Test
	public void b_helpShowsTheTouchTextScrollsAndGoesBack() throws Exception {
		game.mainMenu.selectedOption = 3;
		// The select happens on release; the frame in between lets the pressed look be checked.
		Phone.press(-6);
		Phone.frames(1);
		assertTrue("the select button looks pressed", game.mainMenu.selectPressed);
		Phone.release(-6);
		Phone.waitForScreen(2);
		TextPanel help = game.mainMenu.textScreen;
		assertEquals("Help", help.title);
		String first = ((String[]) Phone.field(help, "lines"))[0];
		// The emulator runs touch-enabled, so Help shows text 2, the touch help.
		assertTrue(first, Messages.texts[2].startsWith(first.trim()));
		Phone.key(-2);
		assertEquals(1, Phone.field(help, "scrollIndex"));
		Phone.key(-1);
		assertEquals(0, Phone.field(help, "scrollIndex"));
		// The finger moves 30 pixels up, which scrolls one line down.
		Phone.drag(60, 150, 60, 120);
		assertEquals("dragging up scrolls down", 1, Phone.field(help, "scrollIndex"));
		Phone.key(-7);
		Phone.waitForScreen(503);
	}

	@Test
	public void c_touchOnAboutUsOpensItAndTheBackButtonReturns() throws Exception {
		// The tap lands in the middle of the second item, assuming rows 28 high below menuTop.
		Phone.tap(88, game.mainMenu.menuTop + 28 + 14);
		Phone.waitForScreen(1);
		assertEquals("About Us", game.mainMenu.textScreen.title);
		// The bottom right corner of the 176 × 220 screen is the back button.
		Phone.tap(170, 215);
		Phone.waitForScreen(503);
	}

	@Test
	public void d_theSoundItemTurnsSoundOverAndTheChoiceIsSaved() throws Exception {
		game.mainMenu.selectedOption = 2;
		Phone.key(-5);
		assertFalse(game.soundOn);
		assertTrue("the item now offers Sound On", game.mainMenu.soundOff);
		Phone.key(-7); // the exit prompt saves the settings
		Phone.frames(2);
		// A fresh Progress reads from storage, so this shows the exit prompt saved the settings.
		assertEquals(0, new Progress().soundState);
		// On the exit prompt the right soft key answers no and returns to the menu.
		Phone.key(-7);
		Phone.waitForScreen(503);
		game.mainMenu.selectedOption = 2;
		Phone.key(-5);
		assertTrue(game.soundOn);
		assertFalse(game.mainMenu.soundOff);
		// Turning sound on updates progress.soundState straight away, without a save.
		assertEquals(1, game.progress.soundState);
	}

	@Test
	public void z_theExitPromptAsksAndYesEndsTheGame() throws Exception {
		Phone.key(-7);
		Phone.frames(2);
		assertEquals(501, GameCanvas.screen);
		assertEquals(11, SplashScreen.screen);
		// The exit prompt is splash state 11 under canvas screen 501, and it loads the splash
		// pictures again.
		assertNotNull("the prompt's pictures are loaded again", Phone.field(game.splashScreen, "background"));
		Phone.key(-7);
		Phone.waitForScreen(503);
		Phone.key(-7);
		Phone.frames(2);
		// The left soft key answers yes; no MIDlet context remains afterwards.
		Phone.press(-6);
		Phone.release(-6);
		assertNull("the MIDlet is destroyed", MIDletBridge.getMIDletContext(game));
	}
}
