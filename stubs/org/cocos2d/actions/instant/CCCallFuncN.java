// Stand-in for the cocos2d-android engine (not served by any registry): calls a public method of
// its target, taking the node as sender, once.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callTarget;
	private final String selector;
	private boolean done;

	protected CCCallFuncN(Object t, String s) {
		callTarget = t;
		selector = s;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = false;
	}

	@Override
	public void step(float dt) {
		update(1);
	}

	@Override
	public void update(float t) {
		if (done)
			return;
		done = true;
		// Failures are rethrown, so a missing or throwing method fails the test; cocos2d-android
		// prints their stack traces instead.
		try {
			callTarget.getClass().getMethod(selector, Object.class).invoke(callTarget, target);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(selector, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(selector, e);
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public CCCallFuncN copy() {
		return new CCCallFuncN(callTarget, selector);
	}
}
