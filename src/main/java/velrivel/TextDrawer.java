/*
 * Holds two fonts built by init, which must run before any drawing or measuring, and picks one by
 * size: any size below 12 gets the small plain font, any other the medium bold one.
 */
package velrivel;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Draws the game's text with the phone's fonts: size 10 small, 12 medium; colours by number.
final class TextDrawer {

	static int fontSize = 12;
	static int textColor = 3;
	private static Font small;
	private static Font medium;

	static void init() {
		small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		medium = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}

	private static Font font(int size) {
		return size < 12 ? small : medium;
	}

	static void drawText(Graphics g, String s, int x, int y, int anchor, int size, int colour) {
		// Only colours 3, 5 and 14 set a colour (black, white and yellow); any other number keeps
		// the colour already set on g.
		switch (colour) {
		case 3:
			g.setColor(0x000000);
			break;
		case 5:
			g.setColor(0xffffff);
			break;
		case 14:
			g.setColor(0xffff00);
			break;
		}
		g.setFont(font(size));
		// Anchor 0 stands for top-left.
		g.drawString(s, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}

	static int charWidth(char c, int size) {
		return font(size).charWidth(c);
	}

	static int stringWidth(String s, int size) {
		return font(size).stringWidth(s);
	}
}
