// Stand-in for the cocos2d-android engine (not served by any registry): slow start, fast end.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseExponentialIn extends CCEaseAction {
	protected CCEaseExponentialIn(CCIntervalAction action) {
		super(action);
	}

	public static CCEaseExponentialIn action(CCIntervalAction action) {
		return new CCEaseExponentialIn(action);
	}

	@Override
	protected float ease(float t) {
		return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
	}

	@Override
	public CCEaseExponentialIn copy() {
		return new CCEaseExponentialIn(other.copy());
	}
}
