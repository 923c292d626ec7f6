/*
 * Holds the three fixed texts the menu panels show: index 0 the about text, 1 the help for keys
 * and 2 the help for touch screens, with line breaks written as \n.
 */
package velrivel;

final class Messages {

	/**
	 * Callers pick a text by its index, so the order matters; MainMenuTest expects the Help panel
	 * on the touch-enabled emulator to begin with the first line of index 2.
	 */
	static String texts[] = {
		"Monster Hunters\nby Velrivel\n\nFire the cannon and blast the monsters out of all four rooms.",
		"Left/Right or 4/6: turn the cannon.\nUp/Down or 2/8: more or less power.\nFire or 5: shoot.\n"
			+ "Blast the Target of monsters before the balls run out. Bombs, row blasts, rays, spreads and splits help you; "
			+ "walls and crates stop the ball, mirrors bounce it, the grey cell turns monsters to stone.\n"
			+ "Left soft key: play the level again. Right soft key: back to the levels.",
		"Touch the screen to aim the cannon there, drag away from it to set the power and lift your finger to shoot.\n"
			+ "Blast the Target of monsters before the balls run out. Bombs, row blasts, rays, spreads and splits help you; "
			+ "walls and crates stop the ball, mirrors bounce it, the grey cell turns monsters to stone.\n"
			+ "Bottom left button: play the level again. Bottom right button: back to the levels."
	};
}
