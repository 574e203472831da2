// Stand-in for the cocos2d-android engine (not served by any registry): hands each touch to the
// running, touch-enabled targeted delegates in priority order (menus before layers). A delegate
// that claims the touch in ccTouchesBegan gets its moves and its end; a swallowing one keeps it
// from the delegates after it.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher dispatcher = new CCTouchDispatcher();

	private static class Handler {
		CCLayer delegate;
		int priority;
		boolean swallows;
	}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private final List<CCLayer> claimed = new ArrayList<CCLayer>();
	private boolean dispatchEvents = true;

	public static CCTouchDispatcher sharedDispatcher() {
		return dispatcher;
	}

	// A delegate is registered once, whatever registers it
	public void addTargetedDelegate(CCLayer delegate, int priority, boolean swallows) {
		synchronized (CCDirector.sharedDirector()) {
			for (Handler h : handlers)
				if (h.delegate == delegate)
					return;
			Handler h = new Handler();
			h.delegate = delegate;
			h.priority = priority;
			h.swallows = swallows;
			int i = 0;
			while (i < handlers.size() && handlers.get(i).priority <= priority)
				i++;
			handlers.add(i, h);
		}
	}

	public void removeDelegate(CCLayer delegate) {
		synchronized (CCDirector.sharedDirector()) {
			for (Handler h : new ArrayList<Handler>(handlers))
				if (h.delegate == delegate)
					handlers.remove(h);
			claimed.remove(delegate);
		}
	}

	public void removeAllDelegates() {
		synchronized (CCDirector.sharedDirector()) {
			handlers.clear();
			claimed.clear();
		}
	}

	// Off while a transition runs
	public void setDispatchEvents(boolean dispatch) {
		dispatchEvents = dispatch;
	}

	public boolean onTouchEvent(MotionEvent event) {
		synchronized (CCDirector.sharedDirector()) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				claimed.clear();
				if (!dispatchEvents)
					break;
				for (Handler h : new ArrayList<Handler>(handlers)) {
					if (!h.delegate.isRunning() || !h.delegate.isTouchEnabled())
						continue;
					if (h.delegate.ccTouchesBegan(event)) {
						claimed.add(h.delegate);
						if (h.swallows)
							break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				for (CCLayer delegate : new ArrayList<CCLayer>(claimed))
					delegate.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				for (CCLayer delegate : new ArrayList<CCLayer>(claimed))
					delegate.ccTouchesEnded(event);
				claimed.clear();
				break;
			case MotionEvent.ACTION_CANCEL:
				claimed.clear();
				break;
			}
		}
		return true;
	}
}
