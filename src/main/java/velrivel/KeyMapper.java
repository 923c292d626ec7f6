package velrivel;

import javax.microedition.lcdui.Canvas;

// Turns a phone's own key codes into the codes the game switches on.
final class KeyMapper {

	private final Canvas canvas;

	private KeyMapper(Canvas canvas) {
		this.canvas = canvas;
	}

	static KeyMapper forCanvas(GameCanvas canvas) {
		return new KeyMapper(canvas);
	}

	final int map(int keyCode) {
		// Arrow, fire and soft key codes -1..-7 and the digit keys are already the game's codes.
		if ((keyCode >= -7 && keyCode <= -1) || (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)) {
			return keyCode;
		}
		switch (keyCode) {
		case -21: // soft keys of phones that number them otherwise
		case 21:
			return -6;
		case -22:
		case 22:
			return -7;
		}
		// getGameAction throws IllegalArgumentException for a code that is not a key, and such a
		// code falls through unchanged.
		try {
			switch (canvas.getGameAction(keyCode)) {
			case Canvas.UP:
				return -1;
			case Canvas.DOWN:
				return -2;
			case Canvas.LEFT:
				return -3;
			case Canvas.RIGHT:
				return -4;
			case Canvas.FIRE:
				return -5;
			}
		} catch (IllegalArgumentException ex) {
		}
		// Codes with no mapping come back as they are.
		return keyCode;
	}
}
