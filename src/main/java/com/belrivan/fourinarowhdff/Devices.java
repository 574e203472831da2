package com.belrivan.fourinarowhdff;

import android.os.Build;

import org.cocos2d.nodes.CCDirector;

class Devices
{	
	/* Supported Devices */
	public static final int KINDLE_FIRE = 1;
	public static final int OTHER_DEVICE = 2;	// Handles ALL non-specified devices
	public static int CurrentDevice;
	
	// Identifies the current hardware on the UI thread.
	public static void isKindleFire()
	{	
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// Spaces are removed and case is ignored, so "Kindle Fire" matches.
				if (Build.MODEL.trim().replace(" ", "").equalsIgnoreCase("kindlefire"))
					CurrentDevice = KINDLE_FIRE;
				else
					CurrentDevice = OTHER_DEVICE;	
			}
		});
	}
}
