public final class SoundMenu
{
	// frames of the logo animation; GameScreen.run advances it until it comes back to 0
	int logoFrame = 1;
	// 0 no sound, 1 sound effects, 2 music and effects
	int selectedIndex = 0;
	/**
	 * Indexed by selectedIndex, so keep the entries in this order.
	 */
	String[] labels = { "Không âm thanh", "Hiệu ứng âm thanh", "Nhạc và hiệu ứng" };
}
