package com.belrivan.fourinarowhdff;

class ThemeStyle 
{
		// This var tells which theme we are in.
		public static final int CLASSIC_THEME = 1;
		/**
		 * Values match the numbers listed on Theme.themeStyle, whose default 1 is CLASSIC_THEME.
		 */
		public static final int XMAS_THEME = 2;
		public static final int SPORT_THEME = 3;
}
//END OF CLASS
