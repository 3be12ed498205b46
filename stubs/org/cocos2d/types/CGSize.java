// Stand-in for cocos2d-android's CGSize (the engine is not served here): a size.
package org.cocos2d.types;

public class CGSize {
	public float width, height;
}
