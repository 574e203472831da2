// Stand-in for the cocos2d-android engine (not served by any registry): a menu item shown by a
// label, sized by it.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCMenuItemLabel extends CCMenuItem {
	private CCLabel label;

	protected CCMenuItemLabel(CCLabel label, Object target, String selector) {
		super(target, selector);
		setLabel(label);
	}

	public static CCMenuItemLabel item(String text, Object target, String selector) {
		return new CCMenuItemLabel(CCLabel.makeLabel(text, "DroidSans", 32), target, selector);
	}

	public void setLabel(CCLabel l) {
		label = l;
		CGSize s = l.getContentSize();
		setContentSize(s.width, s.height);
	}

	public CCLabel getLabel() {
		return label;
	}

	// not drawn
	public void setColor(ccColor3B c) {
	}
}
