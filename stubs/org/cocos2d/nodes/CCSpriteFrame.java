// Stand-in for cocos2d-android's CCSpriteFrame: an image in assets/ and its real size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

/**
 * Reads only image bounds through the director's activity, so attachInView must come first.
 */
public class CCSpriteFrame {
	public final String name;
	final CGSize size = new CGSize();

	CCSpriteFrame(String file) {
		name = file;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		size.width = bounds.outWidth;
		size.height = bounds.outHeight;
	}
}
