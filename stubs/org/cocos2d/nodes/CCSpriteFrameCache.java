// Stand-in for cocos2d-android's CCSpriteFrameCache: a frame name stands for the image of that name in assets/.
package org.cocos2d.nodes;

import java.util.HashMap;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache cache = new CCSpriteFrameCache();
	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return cache;
	}

	public CCSpriteFrame spriteFrameByName(String name) {
		if (!frames.containsKey(name))
			frames.put(name, new CCSpriteFrame(name + ".png"));
		return frames.get(name);
	}
}
