// Stand-in for the cocos2d-android engine (not served by any registry): slow start and end.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseExponentialInOut extends CCEaseAction {
	protected CCEaseExponentialInOut(CCIntervalAction action) {
		super(action);
	}

	public static CCEaseExponentialInOut action(CCIntervalAction action) {
		return new CCEaseExponentialInOut(action);
	}

	@Override
	protected float ease(float t) {
		if (t == 0 || t == 1)
			return t;
		if (t < 0.5f)
			return 0.5f * (float) Math.pow(2, 10 * (2 * t - 1));
		return 0.5f * (2 - (float) Math.pow(2, -10 * (2 * t - 1)));
	}

	@Override
	public CCEaseExponentialInOut copy() {
		return new CCEaseExponentialInOut(other.copy());
	}
}
