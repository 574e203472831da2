// Stand-in for the cocos2d-android engine (not served by any registry): the node tree. It draws
// nothing; it keeps the child tree, the transform, the actions and the schedules that
// CCDirector's frame loop runs while the node is running.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Actions and schedules are kept in this node's own lists and stepped by tick, while the engine
 * keeps them in its shared action manager and scheduler.
 */
public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private int tag = -1;
	private boolean running;

	private final CGPoint position = new CGPoint();
	private final CGPoint anchorPoint = new CGPoint();
	private final CGSize contentSize = new CGSize();
	protected boolean isRelativeAnchorPoint = true;
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private int opacity = 255;

	private final List<CCAction> actions = new ArrayList<CCAction>();
	// selector -> {interval, elapsed}
	private final Map<String, float[]> schedules = new HashMap<String, float[]>();

	// Tree
	public void addChild(CCNode child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(CCNode child, int z, int tag) {
		synchronized (CCDirector.sharedDirector()) {
			child.zOrder = z;
			child.tag = tag;
			child.parent = this;
			// children stay sorted by z, in the order they were added
			int i = 0;
			while (i < children.size() && children.get(i).zOrder <= z)
				i++;
			children.add(i, child);
			if (running)
				child.onEnter();
		}
	}

	public void removeChild(CCNode child, boolean cleanup) {
		synchronized (CCDirector.sharedDirector()) {
			if (!children.remove(child))
				return;
			if (running)
				child.onExit();
			if (cleanup)
				child.cleanup();
			child.parent = null;
		}
	}

	public void removeAllChildren(boolean cleanup) {
		synchronized (CCDirector.sharedDirector()) {
			for (CCNode child : new ArrayList<CCNode>(children))
				removeChild(child, cleanup);
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public List<CCNode> getChildren() {
		// Returns a copy, so adding to or removing from the returned list does not change the
		// tree; the engine hands out its own child list.
		return new ArrayList<CCNode>(children);
	}

	public CCNode getParent() {
		return parent;
	}

	public int getTag() {
		return tag;
	}

	// Life cycle
	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnterTransitionDidFinish();
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	public void cleanup() {
		synchronized (CCDirector.sharedDirector()) {
			actions.clear();
			schedules.clear();
			for (CCNode child : new ArrayList<CCNode>(children))
				child.cleanup();
		}
	}

	public boolean isRunning() {
		return running;
	}

	// Actions and schedules
	public CCAction runAction(CCAction action) {
		synchronized (CCDirector.sharedDirector()) {
			action.start(this);
			actions.add(action);
			CCDirector.sharedDirector().activate(this);
		}
		return action;
	}

	public void schedule(String selector, float interval) {
		synchronized (CCDirector.sharedDirector()) {
			schedules.put(selector, new float[] {interval, 0});
			CCDirector.sharedDirector().activate(this);
		}
	}

	public void unschedule(String selector) {
		synchronized (CCDirector.sharedDirector()) {
			schedules.remove(selector);
		}
	}

	// One frame of this node's actions and schedules; false once it has none left
	boolean tick(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
		for (String selector : new ArrayList<String>(schedules.keySet())) {
			float[] timer = schedules.get(selector);
			if (timer == null)
				continue;
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				try {
					Method m = getClass().getMethod(selector, float.class);
					m.invoke(this, elapsed);
				} catch (Exception e) {
					throw new RuntimeException(selector, e);
				}
			}
		}
		return !actions.isEmpty() || !schedules.isEmpty();
	}

	// Transform
	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public void setPosition(CGPoint p) {
		position.set(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.set(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint.set(p.x, p.y);
	}

	public void setContentSize(float width, float height) {
		contentSize.width = width;
		contentSize.height = height;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}

	// A point in the root's space (cocos2d y up) to this node's space
	public CGPoint convertToNodeSpace(float x, float y) {
		CGPoint p = parent == null ? CGPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		float px = p.x - position.x - (isRelativeAnchorPoint ? 0 : ax);
		float py = p.y - position.y - (isRelativeAnchorPoint ? 0 : ay);
		// undo the clockwise rotation, then the scale
		double r = Math.toRadians(rotation);
		float rx = (float) (px * Math.cos(r) - py * Math.sin(r));
		float ry = (float) (px * Math.sin(r) + py * Math.cos(r));
		return CGPoint.ccp(rx / scaleX + ax, ry / scaleY + ay);
	}

	// View y runs down, cocos2d y runs up
	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		CGPoint gl = CCDirector.sharedDirector().convertToGL(event.getX(), event.getY());
		return convertToNodeSpace(gl.x, gl.y);
	}
}
