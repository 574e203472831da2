// Stand-in for the cocos2d-android engine (not served by any registry): an action that changes
// its target over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	private float elapsed;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public float getElapsed() {
		return elapsed;
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	@Override
	public abstract CCIntervalAction copy();
}
