// Stand-in for the cocos2d-android engine (not served by any registry): moves by a distance.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final CGPoint by;

	protected CCMoveBy(float d, CGPoint p) {
		super(d, p);
		by = CGPoint.ccp(p.x, p.y);
	}

	public static CCMoveBy action(float d, CGPoint p) {
		return new CCMoveBy(d, p);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		delta = CGPoint.ccp(by.x, by.y);
	}

	@Override
	public CCMoveBy copy() {
		return new CCMoveBy(duration, by);
	}
}
