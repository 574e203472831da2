/*
 * Base theme holding the classic look: public fields, filled in by field initializers, name the
 * image files and sound ids the classic look uses. Subclasses change the look by overriding
 * setThemeImages and calling it from their constructor, which runs after these initializers and so
 * overwrites them. Theme's own setThemeImages is empty, so a plain Theme keeps these values and
 * its sounds stay 0. Names with the cm prefix recur in the other themes, while cc-prefixed names
 * appear only here.
 */
package com.belrivan.fourinarowhdff;

//PUBLIC CLASS
public class Theme 
{
	// This var tells which theme we are in.
	// 1 = Classic
	// 2 = X-Mas
	// 3 = Sports
	public int themeStyle  = ThemeStyle.CLASSIC_THEME;
	
	/**
	 * Splash and presentation images are the same file, and neither subclass changes them.
	 */
	public String splashScreen = "cmsplashscreen.png";
	
	public String mainMenuButtonUp = "cmmainmenuup.png";
	public String mainMenuButtonDown = "cmmainmenudown.png";
	
	public String closeXButtonUp = "closebtnup.png";
	public String closeXButtonDown = "closebtndown.png";
	
	//This is the presentation screen (intro)
	public String presentationScreen = "cmsplashscreen.png";	
	
	public String mainMenuScreen = "ccmainscreen.jpg";
	public String playUp = "cmplayup.png";
	public String playDown = "cmplaydown.png";
	public String optionsUp = "cmoptionsup.png";
	public String optionsDown = "cmoptionsdown.png";
	
	public String aboutUp = "cmcreditsup.png";
	public String aboutDown = "cmcreditsdown.png";
	
	public String optionScreen = "ccoptionsscreen.png";
	
	public String optionScreenText = "ccoptionstext.png";
	
	/**
	 * levelPointer and all eight difficulty buttons share one file, so up and down look alike
	 * here; the subclasses give each level its own selected and unselected image.
	 */
	public String levelPointer = "cclevelpointer.png";
	public String onbtn = "cconbtn.png";
	public String offbtn = "ccoffbtn.png";
	public String easyUp = "cclevelpointer.png";
	public String easyDown = "cclevelpointer.png";
	public String normalUp = "cclevelpointer.png";
	public String normalDown = "cclevelpointer.png";
	public String hardUp = "cclevelpointer.png";
	public String hardDown = "cclevelpointer.png";
	public String expertUp = "cclevelpointer.png";
	public String expertDown = "cclevelpointer.png";
	
	/**
	 * Theme picker icons; both subclasses assign these same six names.
	 */
	public String themeClassicUp = "cmclassicthemeiconuns.png";
	public String themeClassicDown = "cmclassicthemeiconselected.png";
	public String themeXmasUp = "cmxmasthemeiconunselected.png";
	public String themeXmasDown = "cmxmasthemeiconselected.png";
	public String themeSportsUp = "cmsportsthemeiconunselected.png";
	public String themeSportsDown = "cmsportsthemeiconselected.png";
	
	public String aboutScreen = "cccreditsscreen.png";
	public String aboutScreenText = "cccreditstext.png";
	
	public String playersScreen = "ccplayersscreen.png";
	public String playersScreenText = "playersTitle.png";
	public String playersScreenWhosFirst = "ccwhogoesfirst.png";	
	/**
	 * Up and down share a file for the player-count and who-goes-first buttons, so they show no
	 * change when pressed.
	 */
	public String player1Up = "cc1playerbtn.png";
	public String player1Down = "cc1playerbtn.png";
	public String player2Up = "cc2playersbtn.png";
	public String player2Down = "cc2playersbtn.png";
	
	public String player1stUp = "ccplayer1first.png";
	public String player1stDown = "ccplayer1first.png";
	public String player2ndUp = "ccplayer2first.png";
	public String player2ndDown = "ccplayer2first.png";		
	public String player1YouUp = "ccyoufirst.png";
	public String player1YouDown = "ccyoufirst.png";
	public String playerComputerUp = "cccomputerfirst.png";
	public String playerComputerDown = "cccomputerfirst.png";	
	
	public String cancelUp = "cmcancelup.png";
	public String cancelDown = "cmcanceldown.png";
	public String continueUp = "cmcontinueup.png";
	public String continueDown = "cmcontinuecown.png";
			
	/**
	 * Both game screens name the same file; SportsTheme is the subclass that sets two different
	 * ones.
	 */
	public String gameScreen = "ccgamescreen.png";
	public String gameScreen2 = "ccgamescreen.png";
	
	public String holder = "ccholder.png";
	/**
	 * Arrows and pieces come in black for player 1 and red for player 2, with win variants for
	 * each.
	 */
	public String player1Arrow = "ccarrowblack.png";
	public String player2Arrow = "ccarrowred.png";		

	public String player1Chess = "ccblackchess.png";
	public String player2Chess = "ccredchess.png";
	
	public String player1ChessWon = "ccblackchesswin.png";
	public String player2ChessWon = "ccredchesswin.png";
			
	public String playAgainUp = "cmplayagainup.png";
	public String playAgainDown = "cmplayagaindown.png";
	public String helpUp = "cmhelpup.png";
	public String helpDown = "cmhelpdown.png";
	public String QuitUp = "cmquitup.png";
	public String QuitDown = "cmquitdown.png";
	
	public String Player1Turn = "cmplayer1turn.png";
	public String Player2Turn = "cmplayer2turn.png";
	public String ComputerTurn = "cmcomputerturn.png";
		
	public String yourTurn = "cmyourturn.png";
	public String player1WonSmall = "cmplayer1wonsmall.png";
	public String player2WonSmall = "cmplayer2wonsmall.png";
	public String computerWonSmall = "cmcomputerwonsmall.png";
	public String youWonSmall = "M_youwonSmall.png";
	public String itsADrawSmall = "cmitsadrawsmall.png";
	
	public String player1Won = "ccplayer1won.png";
	public String player2Won = "ccplayer2won.png";
	public String computerWon = "cccomputerwon.png";
	public String youWonBlack = "ccyouwonblue.png";
	public String youWonRed = "ccyouwonred.png";
	public String itsADraw = "ccitsadraw.png";
	
	public String exitAlert = "ccexitalert.png";
	public String exitAlertText = "ccexitalerttext.png";		
	public String letMeOutUp = "ccletup.png";
	public String letMeOutDown = "ccletdown.png";			
	public String keepPlayUp = "cckeepup.png";
	public String keepPlayDown = "cckeepdown.png";				
	
	public String howToPlayScreen = "cchowtoplayscreen.png";		
	public String howToPlayScreenText = "cchow2playtext.png";
	
	/**
	 * Blur and animation frames all point at image.png; XmasTheme keeps that, and only SportsTheme
	 * assigns separate frames.
	 */
	public String player1ChessBlurEffect = "image.png";
	public String player2ChessBlurEffect = "image.png";	
	public String p1ChessAnim1 = "image.png";
	public String p1ChessAnim2 = "image.png";
	public String p1ChessAnim3 = "image.png";
	public String p1ChessAnim4 = "image.png";
	public String p1ChessAnim5 = "image.png";
	public String p2ChessAnim1 = "image.png";
	public String p2ChessAnim2 = "image.png";
	public String p2ChessAnim3 = "image.png";
	public String p2ChessAnim4 = "image.png";
	public String p2ChessAnim5 = "image.png";
	
	//Sounds
	public int soundBtnClick = 0;
	/**
	 * These sound ids, like soundBtnClick above, stay 0 unless a subclass assigns raw resource ids
	 * in setThemeImages.
	 */
	public int soundWin = 0;
	public int soundChessFall = 0;
	
	/**
	 * Empty hook; subclasses override it to reassign fields and call it from their constructor.
	 * Calling it again later resets the fields to that theme's values.
	 */
	public void setThemeImages()
	{
		
	}
	
	
}
//END OF CLASS
