/*
 * Text styles pairing a small or large system font with a fill colour and an optional outline
 * colour. drawString shifts the position for the anchor bits, draws the outline as four copies
 * offset by one pixel, then the fill on top. wrapText splits text into lines that fit a pixel
 * width.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Fonts {

	/**
	 * An outline of -1 means none, because drawString only outlines when outline is zero or more.
	 */
	static Fonts regular = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFFFFF, -1);
	static Fonts small = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFFFFF, -1);
	static Fonts outlined = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFCC00, 0x202020);
	static Fonts large = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE), 0xFFFFFF, -1);

	private Font font;
	private int color;
	private int outline;

	private Fonts(Font font, int color, int outline) {
		this.font = font;
		this.color = color;
		this.outline = outline;
	}

	// anchor bit 1 centres the text on x, bit 2 centres it on y; 0 is top-left
	public final void drawString(Graphics g, String text, int x, int y, int anchor) {
		if ((anchor & 1) != 0) {
			// For example, a 60-pixel-wide string anchored with bit 1 at x=100 starts at x=70.
			x -= font.stringWidth(text) / 2;
		}
		if ((anchor & 2) != 0) {
			y -= font.getHeight() / 2;
		}
		g.setFont(font);
		if (outline >= 0) {
			g.setColor(outline);
			g.drawString(text, x - 1, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, x + 1, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, x, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, x, y + 1, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final int stringWidth(String text) {
		return font.stringWidth(text);
	}

	// breaks the text at spaces into lines no wider than width
	public final String[] wrapText(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			start = end + 1;
			// Leading or repeated spaces give empty words, which are skipped.
			if (word.length() == 0) {
				continue;
			}
			// A word wider than width still starts a line on its own, so a single line can exceed
			// width.
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else if (line.length() > 0) {
				line = line + " " + word;
			} else {
				line = word;
			}
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
