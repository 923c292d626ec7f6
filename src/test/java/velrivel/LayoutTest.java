/*
 * Loads all 100 levels, 4 rooms of 25, into the game screen while the loop waits on the sound
 * prompt. For each it checks that the level has cells, that its 80-percent target is above zero,
 * and that the 3 × 3 block around the cannon's cell is empty.
 */
package velrivel;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LayoutTest {

	@Test
	public void everyLevelOfEveryRoomLoadsAFullGridWithAFreeCannonCell() throws Exception {
		MonsterHunters game = Phone.start();
		GameScreen level = game.gameScreen; // the loop stays on the sound prompt meanwhile
		for (int room = 1; room <= 4; room++) {
			for (int index = 1; index <= 25; index++) {
				String name = "room " + room + " level " + index;
				level.world = room;
				level.levelIndex = index;
				level.resetLevel();
				level.loadGrid(level.stageOrder[index]);
				assertTrue(name, level.cellTotal > 0);
				// The target is rounded down, so one cell would give 80 / 100 = 0; at least two
				// cells are needed.
				assertTrue(name, level.cellTotal * 80 / 100 > 0);
				// The launch point (46, 132) of level 1 gives column (46 − 10) / 12 = 3 and row
				// (132 − 20) / 16 = 7.
				int col = (level.launchX - 10) / 12;
				int row = (level.launchY - 20) / 16;
				for (int r = row - 1; r <= row + 1; r++) {
					for (int c = col - 1; c <= col + 1; c++) {
						// Neighbours outside the 12 × 14 grid are skipped.
						if (r >= 0 && r < 12 && c >= 0 && c < 14) {
							assertNull(name + " cell " + r + "," + c, level.cells[r][c]);
						}
					}
				}
			}
		}
	}
}
