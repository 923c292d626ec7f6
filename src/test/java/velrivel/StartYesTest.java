/*
 * Boots the game, presses a key at the sound prompt, then checks that the intro splash shows first
 * and the main menu arrives with sound on and soundState 1.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartYesTest {

	@Test
	public void yesOnTheSoundPromptReachesTheMainMenuWithSound() throws Exception {
		MonsterHunters game = Phone.start();
		// Both screen ids are checked before any input, so later changes follow the key press.
		assertEquals(501, GameCanvas.screen);
		assertEquals(10, SplashScreen.screen);
		Phone.frames(2);
		Phone.key(-5);
		Phone.frames(5);
		assertEquals("the intro splash shows first", 501, GameCanvas.screen);
		Phone.waitForScreen(503);
		assertTrue(game.soundOn);
		assertFalse("the menu offers Sound Off", game.mainMenu.soundOff);
		assertEquals(1, game.progress.soundState);
	}
}
