// Stand-in for the cocos2d-android engine (not served by any registry): a layer of menu items.
// It takes touches before the other layers; a tap released on an enabled, visible item activates
// it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	protected CCMenu(CCMenuItem... items) {
		CGSize s = getContentSize();
		setPosition(s.width / 2, s.height / 2);
		for (CCMenuItem item : items)
			addChild(item);
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	@Override
	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		for (CCNode child : getChildren()) {
			if (!(child instanceof CCMenuItem) || !child.getVisible() || !((CCMenuItem) child).isEnabled())
				continue;
			CGPoint p = child.convertTouchToNodeSpace(event);
			CGSize s = child.getContentSize();
			if (p.x >= 0 && p.x < s.width && p.y >= 0 && p.y < s.height)
				return (CCMenuItem) child;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		for (CCNode n = this; n != null; n = n.getParent())
			if (!n.getVisible())
				return false;
		selectedItem = itemForTouch(event);
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Unlike cocos2d's menu, which calls selected() and unselected() on items as the touch
		// enters or leaves them and on release, this stub only records the item under the touch,
		// so no item is ever shown as pressed.
		selectedItem = itemForTouch(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (selectedItem != null) {
			CCMenuItem item = selectedItem;
			selectedItem = null;
			item.activate();
		}
		return true;
	}
}
