// Stand-in for the cocos2d-android engine (not served by any registry): the new scene moves in
// from the bottom.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMoveInBTransition extends CCTransitionScene {
	protected CCMoveInBTransition(float t, CCScene s) {
		super(t, s);
	}

	public static CCMoveInBTransition transition(float t, CCScene s) {
		return new CCMoveInBTransition(t, s);
	}

	@Override
	protected CGPoint startPosition() {
		CGSize s = CCDirector.sharedDirector().winSize();
		return CGPoint.ccp(0, -s.height);
	}
}
