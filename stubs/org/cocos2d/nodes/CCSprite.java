// Stand-in for the cocos2d-android engine (not served by any registry): a sprite is a node with a
// texture, sized by it.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String file) {
		return sprite(CCTextureCache.sharedTextureCache().addImage(file));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		CCSprite s = new CCSprite();
		s.setTexture(texture);
		return s;
	}

	public void setTexture(CCTexture2D t) {
		texture = t;
		setContentSize(t.getWidth(), t.getHeight());
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
