/*
 * Picks five song resource ids from the current theme's style when constructed, and plays one of
 * them through the cocos2d SoundEngine. The list and index are static, so every instance shares
 * them.
 */
package com.belrivan.fourinarowhdff;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class ESMusicEngine
{
	private static int nIndex;// Current song playing
	private static int[] arraySongsID;
	
	/**
	 * A style outside the three cases leaves the previous list in place. Before any construction
	 * the array is null, so playMusic needs an instance built first.
	 */
	public ESMusicEngine()
	{
		switch(FourInARow.currentTheme.themeStyle)
		{
			case ThemeStyle.CLASSIC_THEME:
				arraySongsID = new int[] {R.raw.spywarefullmix, R.raw.spywarefullmix, R.raw.spywarefullmix, 
											R.raw.spywarefullmix, R.raw.spywarefullmix};
				break;
			case ThemeStyle.XMAS_THEME:
				arraySongsID = new int[] {R.raw.twelvedaysxmas, R.raw.wishyoumerryxmas, R.raw.jinglebells, 
											R.raw.deckthehalls, R.raw.joytotheworld};
				break;
			case ThemeStyle.SPORT_THEME:
				arraySongsID = new int[] {R.raw.shon3, R.raw.yul2, R.raw.areacode1808, R.raw.shon3, R.raw.peaches4};
				break;
			default:
				break;
		}
	}
	
	public static void playMusic()
	{
		// nIndex starts at 0 and is not changed anywhere here, so this plays the first entry.
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), arraySongsID[nIndex], false);
	}
	
	
}
