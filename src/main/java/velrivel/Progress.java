/*
 * Reads the saved state from record 1 of a RecordStore when constructed, and save writes it back.
 * Both use one fixed order: the sound state, three room flags, then for each room its
 * cleared-level count followed by 25 best scores. A read that fails midway keeps the fields read
 * so far and defaults for the rest. Every error is printed, and the store is closed either way.
 */
package velrivel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// The saved state: sound, open rooms, cleared levels and best scores, kept in a RecordStore.
final class Progress {

	private static final String STORE = "MonsterHunters";

	int soundState; // 1 on, 0 off
	/**
	 * Index 0 is room 2, so room n is open when roomUnlocked[n - 2] is true.
	 */
	boolean roomUnlocked[] = new boolean[3]; // rooms 2..4
	int bestScores[][] = new int[4][25];
	/**
	 * A value of 5 opens level 6 of that room, as RoomsTest checks.
	 */
	int unlockedLevels[] = new int[4]; // highest level cleared per room

	Progress() {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(STORE, true);
			// A store created just now is empty, so the defaults stay: sound 0, rooms locked and
			// nothing cleared.
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				soundState = in.readInt();
				for (int i = 0; i < 3; i++) {
					roomUnlocked[i] = in.readBoolean();
				}
				for (int room = 0; room < 4; room++) {
					unlockedLevels[room] = in.readInt();
					for (int level = 0; level < 25; level++) {
						bestScores[room][level] = in.readInt();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		close(store);
	}

	final void save() {
		RecordStore store = null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(soundState);
			for (int i = 0; i < 3; i++) {
				out.writeBoolean(roomUnlocked[i]);
			}
			for (int room = 0; room < 4; room++) {
				out.writeInt(unlockedLevels[room]);
				for (int level = 0; level < 25; level++) {
					out.writeInt(bestScores[room][level]);
				}
			}
			// The record is 4 + 3 + 4 × (4 + 25 × 4) = 423 bytes.
			byte[] data = bytes.toByteArray();
			store = RecordStore.openRecordStore(STORE, true);
			// The first save adds the record, which becomes record 1 of a new store; later saves
			// overwrite record 1.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		close(store);
	}

	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception ex) {
			}
		}
	}
}
