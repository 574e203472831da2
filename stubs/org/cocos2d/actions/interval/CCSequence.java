// Stand-in for the cocos2d-android engine (not served by any registry): runs its actions one
// after another; its duration is their sum.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int started, finished;

	protected CCSequence(CCFiniteTimeAction... list) {
		super(0);
		actions = list;
		for (CCFiniteTimeAction a : list)
			duration += a.getDuration();
	}

	public static CCSequence actions(CCFiniteTimeAction... list) {
		return new CCSequence(list);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		started = finished = 0;
	}

	@Override
	public void update(float t) {
		float time = t * duration, begin = 0;
		for (int i = 0; i < actions.length; i++) {
			CCFiniteTimeAction a = actions[i];
			float d = a.getDuration();
			if (time < begin || (time == begin && d > 0 && t < 1))
				break;
			if (i >= started) {
				a.start(target);
				started = i + 1;
			}
			if (i >= finished) {
				a.update(d == 0 ? 1 : Math.min(1, (time - begin) / d));
				if (time >= begin + d)
					finished = i + 1;
			}
			begin += d;
		}
	}

	@Override
	public CCSequence copy() {
		CCFiniteTimeAction[] list = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < list.length; i++)
			list[i] = actions[i].copy();
		return new CCSequence(list);
	}
}
