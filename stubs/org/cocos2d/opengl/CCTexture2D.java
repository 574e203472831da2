// Stand-in for the cocos2d-android engine (not served by any registry): a texture. It keeps only
// the image's real size, read from the file in assets/; nothing is uploaded or drawn.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
	private float width, height;

	// A missing file fails, as on the engine
	public CCTexture2D(String file) {
		try {
			InputStream in = CCDirector.theApp.getAssets().open(file);
			try {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, o);
				width = o.outWidth;
				height = o.outHeight;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Invalid image file: " + file, e);
		}
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
