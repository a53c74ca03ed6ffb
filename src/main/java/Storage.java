/**
 * Saves the budget, the 6×3 purchase counts, 8 squad/contract pairs and the activation flag as one
 * comma-separated "save" record; load reads them back by position. Both methods must keep the same
 * order and the total of 1 + 18 + 16 + 1 = 36 values. For example, squad slot 0 is value 19 and
 * its contract is value 20.
 */
public final class Storage {

	// the budget, the items (6x3), My Team's squad and contracts (8 each) and the activation
	public static void save() {
		StringBuffer data = new StringBuffer();
		data.append(GameController.score);
		for (int kind = 0; kind < 6; kind++) {
			for (int item = 0; item < 3; item++) {
				data.append(',').append(ShopScreen.purchaseCounts[kind][item]);
			}
		}
		for (int slot = 0; slot < 8; slot++) {
			data.append(',').append(SquadScreen.squad[slot]).append(',').append(SquadScreen.matchesLeft[slot]);
		}
		data.append(',').append(ActivationScreen.justActivated);
		RecordStorage.writeRecord("save", data.toString());
	}

	public static void load() {
		String data = RecordStorage.readString("save");
		int[] values = new int[36];
		int count = 0;
		int start = 0;
		// i runs up to data.length() so the last value, which has no trailing comma, is parsed
		// too. The count check stops at 36 values.
		for (int i = 0; i <= data.length() && count < values.length; i++) {
			if (i == data.length() || data.charAt(i) == ',') {
				values[count++] = Integer.parseInt(data.substring(start, i));
				start = i + 1;
			}
		}
		GameController.score = values[0];
		for (int kind = 0; kind < 6; kind++) {
			for (int item = 0; item < 3; item++) {
				ShopScreen.purchaseCounts[kind][item] = values[1 + kind * 3 + item];
			}
		}
		for (int slot = 0; slot < 8; slot++) {
			SquadScreen.squad[slot] = values[19 + slot * 2];
			SquadScreen.matchesLeft[slot] = values[20 + slot * 2];
		}
		ActivationScreen.justActivated = values[35];
	}
}
