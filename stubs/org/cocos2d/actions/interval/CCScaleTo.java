// Stand-in for the cocos2d-android engine (not served by any registry): scales to a factor.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	protected final float scale;
	protected float startX, startY, endX, endY;

	protected CCScaleTo(float d, float s) {
		super(d);
		scale = s;
	}

	public static CCScaleTo action(float d, float s) {
		return new CCScaleTo(d, s);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startX = aTarget.getScaleX();
		startY = aTarget.getScaleY();
		endX = endY = scale;
	}

	@Override
	public void update(float t) {
		target.setScaleX(startX + (endX - startX) * t);
		target.setScaleY(startY + (endY - startY) * t);
	}

	@Override
	public CCScaleTo copy() {
		return new CCScaleTo(duration, scale);
	}
}
