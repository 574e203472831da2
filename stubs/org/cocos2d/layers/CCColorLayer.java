// Stand-in for the cocos2d-android engine (not served by any registry): a layer filled with one
// colour (not drawn).
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	protected CCColorLayer(ccColor4B color) {
		setOpacity(color.a);
	}
}
