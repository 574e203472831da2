// Stand-in for the cocos2d-android engine (not served by any registry): a menu entry that calls
// its selector, a public method taking the item as sender, on its target.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void activate() {
		if (!isEnabled || target == null)
			return;
		// the same call as an action's callback
		CCCallFuncN call = CCCallFuncN.action(target, selector);
		call.start(this);
		call.update(1);
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}
}
