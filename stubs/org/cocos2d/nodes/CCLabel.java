// Stand-in for the cocos2d-android engine (not served by any registry): a text label. Nothing is
// rendered; its size is estimated from the font size and the text's length.
package org.cocos2d.nodes;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	private String string;
	private final float fontSize;

	protected CCLabel(String string, String fontName, float fontSize) {
		this.fontSize = fontSize;
		setString(string);
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string, fontName, fontSize);
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize, TextAlignment alignment) {
		return new CCLabel(string, fontName, fontSize);
	}

	public void setString(String s) {
		string = s;
		setContentSize(s.length() * fontSize * 0.6f, fontSize);
	}

	public String getString() {
		return string;
	}
}
