/*
 * Wraps a long text that holds a newline in a TextPanel, then reads the panel's line fields
 * through Phone.field to check width and word breaks.
 */
package velrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextPanelTest {

	@Test
	public void longTextWrapsAtWordsWithinThePanelAndNewLinesBreak() throws Exception {
		MonsterHunters game = Phone.start();
		TextPanel panel = new TextPanel(game.mainMenu, game);
		panel.setText("one\nmonsters are hiding behind the walls of every room and wait for the cannon");
		String lines[] = (String[]) Phone.field(panel, "lines");
		int count = ((Integer) Phone.field(panel, "lineCount")).intValue();
		assertEquals("one", lines[0]);
		assertTrue(count > 2);
		for (int i = 1; i < count; i++) {
			assertTrue(lines[i], TextDrawer.stringWidth(lines[i].trim(), TextDrawer.fontSize) <= 135);
			assertTrue("breaks fall between words: " + lines[i], i == count - 1 || lines[i].endsWith(" "));
		}
		// totalLines must equal lineCount for this text.
		assertEquals(count, Phone.field(panel, "totalLines"));
	}
}
