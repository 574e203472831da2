// Stand-in for the cocos2d-android engine (not served by any registry): an action with a
// duration; update(t) sets its target for the part t (0..1) of it.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}

	public abstract void update(float t);

	@Override
	public abstract CCFiniteTimeAction copy();
}
