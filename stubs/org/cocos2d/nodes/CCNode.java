// Stand-in for cocos2d-android's CCNode: the node tree, its state and schedules, which call the node's
// public method of that name on the main looper. Actions are kept, not played; nothing is drawn.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	public final ArrayList<Object> actions = new ArrayList<Object>();
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final HashMap<String, Runnable> schedules = new HashMap<String, Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	protected CGSize contentSize = new CGSize();
	private CCNode parent;
	private CGPoint position = CGPoint.ccp(0, 0);
	private float scaleX = 1, scaleY = 1;
	private int tag;

	public void addChild(CCNode child) {
		children.add(child);
		child.parent = this;
	}

	public ArrayList<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setPosition(CGPoint p) {
		position = p;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int t) {
		tag = t;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void runAction(Object action) {
		actions.add(action);
	}

	/**
	 * Ticks start as soon as this is called, whether or not the node is running, and each one
	 * passes the fixed interval as dt. In the cocos2d engine, ticks wait until the node runs and
	 * pass the time that has elapsed.
	 */
	public void schedule(final String selector, final float interval) {
		final long delay = (long) (interval * 1000);
		Runnable tick = new Runnable() {
			public void run() {
				try {
					CCNode.this.getClass().getMethod(selector, float.class).invoke(CCNode.this, interval);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				if (schedules.get(selector) == this)
					handler.postDelayed(this, delay);
			}
		};
		unschedule(selector);
		schedules.put(selector, tick);
		handler.postDelayed(tick, delay);
	}

	public void unschedule(String selector) {
		Runnable tick = schedules.remove(selector);
		if (tick != null)
			handler.removeCallbacks(tick);
	}

	public void cleanup() {
		for (String selector : new ArrayList<String>(schedules.keySet()))
			unschedule(selector);
		for (CCNode child : children)
			child.cleanup();
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.children.remove(this);
		parent = null;
		if (cleanup)
			cleanup();
	}

	public void visit(GL10 gl) {
		draw(gl);
		for (CCNode child : children)
			child.visit(gl);
	}

	public void draw(GL10 gl) {
	}
}
