// Stand-in for the cocos2d-android engine (not served by any registry): shows an animation's
// frames on a sprite, then its original texture again.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;
	private CCTexture2D original;

	protected CCAnimate(CCAnimation anim) {
		super(anim.frames().size() * anim.delay());
		animation = anim;
	}

	public static CCAnimate action(CCAnimation anim) {
		return new CCAnimate(anim);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		original = ((CCSprite) aTarget).getTexture();
	}

	@Override
	public void update(float t) {
		List<CCTexture2D> frames = animation.frames();
		CCSprite sprite = (CCSprite) target;
		if (t >= 1)
			sprite.setTexture(original);
		else
			sprite.setTexture(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
	}

	@Override
	public CCAnimate copy() {
		return new CCAnimate(animation);
	}
}
