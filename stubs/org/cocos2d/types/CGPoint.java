// Stand-in for the cocos2d-android engine (not served by any registry): a 2D point.
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public CGPoint() {
	}

	public static CGPoint ccp(float x, float y) {
		CGPoint p = new CGPoint();
		p.set(x, y);
		return p;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
