/*
 * Boots the game, taps the sound prompt's no button, then checks the main menu arrives with sound
 * off, offering Sound On, and soundState 0.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartNoTest {

	@Test
	public void noOnTheSoundPromptByTouchReachesTheMainMenuWithoutSound() throws Exception {
		MonsterHunters game = Phone.start();
		Phone.frames(2);
		Phone.tap(170, 215); // the bottom-right "no" button
		// Blocks until screen 503, the main menu.
		Phone.waitForScreen(503);
		assertFalse(game.soundOn);
		assertTrue("the menu offers Sound On", game.mainMenu.soundOff);
		assertEquals(0, game.progress.soundState);
	}
}
