// Stand-in for the cocos2d-android engine (not served by any registry): the new scene moves in
// from the left.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMoveInLTransition extends CCTransitionScene {
	protected CCMoveInLTransition(float t, CCScene s) {
		super(t, s);
	}

	public static CCMoveInLTransition transition(float t, CCScene s) {
		return new CCMoveInLTransition(t, s);
	}

	@Override
	protected CGPoint startPosition() {
		CGSize s = CCDirector.sharedDirector().winSize();
		return CGPoint.ccp(-s.width, 0);
	}
}
