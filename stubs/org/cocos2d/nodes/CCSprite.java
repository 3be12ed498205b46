// Stand-in for cocos2d-android's CCSprite: a node as large as its image.
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
	public CCSprite(CCSpriteFrame frame) {
		contentSize = frame.size;
	}

	public static CCSprite sprite(String file) {
		return new CCSprite(new CCSpriteFrame(file));
	}
}
