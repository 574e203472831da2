// Stand-in for the cocos2d-android engine (not served by any registry): named frames shown at a
// fixed delay by CCAnimate.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	private final float delay;
	private final List<CCTexture2D> frames = new ArrayList<CCTexture2D>();

	public CCAnimation(String name, float delay) {
		this.delay = delay;
	}

	public void addFrame(String file) {
		frames.add(CCTextureCache.sharedTextureCache().addImage(file));
	}

	public float delay() {
		return delay;
	}

	public List<CCTexture2D> frames() {
		return frames;
	}
}
