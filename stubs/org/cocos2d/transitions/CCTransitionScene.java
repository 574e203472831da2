// Stand-in for the cocos2d-android engine (not served by any registry): a scene change over
// time. The new scene enters and slides from its start position to (0, 0) beside the old one;
// then the old scene exits and the new one gets onEnterTransitionDidFinish. No touches are
// dispatched meanwhile.
package org.cocos2d.transitions;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public abstract class CCTransitionScene extends CCScene {
	protected final float duration;
	protected final CCScene inScene;
	protected final CCScene outScene;

	protected CCTransitionScene(float t, CCScene s) {
		duration = t;
		inScene = s;
		outScene = CCDirector.sharedDirector().getRunningScene();
	}

	// Where the new scene starts
	protected abstract CGPoint startPosition();

	@Override
	public void onEnter() {
		super.onEnter();
		CCTouchDispatcher.sharedDispatcher().setDispatchEvents(false);
		inScene.setPosition(startPosition());
		inScene.onEnter();
		inScene.runAction(CCSequence.actions(CCMoveTo.action(duration, CGPoint.ccp(0, 0)),
				CCCallFuncN.action(this, "finish")));
	}

	public void finish(Object sender) {
		CCDirector.sharedDirector().replaceScene(inScene);
	}

	@Override
	public void onExit() {
		super.onExit();
		CCTouchDispatcher.sharedDispatcher().setDispatchEvents(true);
		if (outScene != null) {
			outScene.onExit();
			outScene.cleanup();
		}
	}
}
