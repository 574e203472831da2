/*
 * Builds the splash scene: scene() makes a scene and adds one layer filled opaque black
 * (0,0,0,255), whose constructor adds the splash image and centers it on the display.
 */
package com.belrivan.fourinarowhdff;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SplashLayer extends CCColorLayer
{
	/** This class will present a Splash Screen when the first scene is called.
	 * 
	 */
        protected SplashLayer(ccColor4B color) 
        {
                super(color);
                
                CGSize size  = CCDirector.sharedDirector().displaySize();
                
                CCSprite splash = CCSprite.sprite("cmsplashscreen.png");
                this.addChild(splash);
                // Half the display size puts a sprite with the default middle anchor at the
                // center; on an 800x480 display that is 400,240.
                splash.setPosition(size.getWidth()/2, size.getHeight()/2);            
        }
        
        public static CCScene scene()
        {
        	CCScene scene = CCScene.node();
        	
        	CCColorLayer layer =
                new SplashLayer(ccColor4B.ccc4(0, 0, 0, 255));
        	scene.addChild(layer);
        	
        	return scene;
        }
}
