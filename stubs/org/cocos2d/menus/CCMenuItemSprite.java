// Stand-in for the cocos2d-android engine (not served by any registry): a menu item shown by a
// normal and a selected sprite, sized by the normal one.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCMenuItem {
	private final CCSprite normalImage;
	private final CCSprite selectedImage;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(target, selector);
		normalImage = normal;
		selectedImage = selected;
		CGSize s = normal.getContentSize();
		setContentSize(s.width, s.height);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, target, selector);
	}

	@Override
	public void setOpacity(int o) {
		super.setOpacity(o);
		normalImage.setOpacity(o);
		selectedImage.setOpacity(o);
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}
}
