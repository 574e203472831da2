// Stand-in for the cocos2d-android engine (not served by any registry): scales by a factor.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCScaleTo {
	protected CCScaleBy(float d, float s) {
		super(d, s);
	}

	public static CCScaleBy action(float d, float s) {
		return new CCScaleBy(d, s);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		endX = startX * scale;
		endY = startY * scale;
	}

	@Override
	public CCScaleBy copy() {
		return new CCScaleBy(duration, scale);
	}
}
