/*
 * Sports variant of the theme, with basketball art for player 1 and soccer art for player 2. The
 * constructor calls setThemeImages, which runs after Theme's field initializers and so overwrites
 * the classic defaults. Files with the cm prefix reuse the shared art, and any later call to
 * setThemeImages resets the fields to these values.
 */
package com.belrivan.fourinarowhdff;

//PUBLIC CLASS
public class SportsTheme extends Theme
{
	/**
	 * Must call setThemeImages itself, since Theme's constructor does not; skipping it leaves
	 * every field at the classic default.
	 */
	public SportsTheme()
	{
		setThemeImages();
	}
	
	@Override
	public void setThemeImages()
	{
		themeStyle = ThemeStyle.SPORT_THEME;
		
		splashScreen = "cmsplashscreen.png";
		
	    mainMenuButtonUp = "cmmainmenuup.png";
		mainMenuButtonDown = "cmmainmenudown.png";
		
		closeXButtonUp ="spcloseup.png";
		closeXButtonDown = "spclosedown.png";
		
		//This is the presentation screen (intro)
		presentationScreen = "cmsplashscreen.png";
		
		//This screen will be shown behind the Main Menu
		mainMenuScreen = "spmainscreen.png";
			
		// Menu buttons keep the shared cm images, so they look the same as in the classic theme.
		playUp = "cmplayup.png";
		playDown = "cmplaydown.png";
		optionsUp = "cmoptionsup.png";
		optionsDown = "cmoptionsdown.png";
		
		aboutUp = "cmcreditsup.png";
		aboutDown = "cmcreditsdown.png";
		
		optionScreen = "spoptionsscreen.png";		
		optionScreenText = "spoptionstext.png";		 
		// Replaces the classic pointer, which Theme also uses for every difficulty button.
		levelPointer = "sp1stpointer.png";
		
		onbtn = "sponbtn.png";
		offbtn = "spoffttn.png";
		
		// Up is the unselected state and down the selected one, unlike Theme, where all eight
		// point at the pointer image.
		easyUp = "speasyunselected.png";
		easyDown = "speasyselected.png";
		normalUp = "spmediumbtnunselected.png";
		normalDown = "spmediumselected.png";
		hardUp = "sphardunselected.png";
		hardDown = "sphardselected.png";
		expertUp = "spexpertunselected.png";
		expertDown = "spexpertselected.png";
		
		// Theme picker icons carry the same names in every theme, so the picker looks the same
		// whichever theme is active.
		themeClassicUp = "cmclassicthemeiconuns.png";
		themeClassicDown = "cmclassicthemeiconselected.png";
		themeXmasUp = "cmxmasthemeiconunselected.png";
		themeXmasDown = "cmxmasthemeiconselected.png";
		themeSportsUp = "cmsportsthemeiconunselected.png";
		themeSportsDown = "cmsportsthemeiconselected.png";
				
		aboutScreen = "spaboutscreen.png";
		aboutScreenText = "spcreditstext.png";
		
		playersScreen = "spplayersscreen.png";
		playersScreenText = "spplayerstitle.png";
		playersScreenWhosFirst = "spwhogoesfirst.png";
		
		// Up and down share one file, so pressing these buttons shows no change of image.
		player1Up = "sp1playerbtn.png";
		player1Down = "sp1playerbtn.png";
		player2Up = "sp2playersbtn.png";
		player2Down = "sp2playersbtn.png";
		
		// Basketball stands for player 1 or you, soccer for player 2 or the computer, each with
		// separate up and down images.
		player1stUp = "spbasketballplayer1up.png";
		player1stDown = "spbasketballplayer1down.png";
		player2ndUp = "spsoccerballplayer2up.png";
		player2ndDown = "spsoccerballplayer2down.png";		
		player1YouUp = "spbasketballyouup.png";
		player1YouDown = "spbasketballyoudown.png";
		playerComputerUp = "spsoccerballup.png";
		playerComputerDown = "spsoccerballdown.png";
		
		cancelUp = "cmcancelup.png";
		cancelDown = "cmcanceldown.png";
		continueUp = "cmcontinueup.png";
		continueDown = "cmcontinuecown.png";
		
		// Two distinct backgrounds, where Theme and XmasTheme repeat one file in both fields.
		gameScreen = "spbasketballbackground.jpg";
		gameScreen2 = "spsoccerbackground.jpg";
		
		holder = "spholder.png";
		player1Arrow = "spredbasketarrow.png";
		player2Arrow = "spredsoccerarrow.png";
		
		
		player1Chess = "spbasketball.png";
		player2Chess = "spsoccerball.png";
		
		player1ChessWon = "spbasketballtrophy.png";
		player2ChessWon = "spsoccertrophy.png";
		
		playAgainUp = "cmplayagainup.png";
		playAgainDown = "cmplayagaindown.png";
		helpUp = "cmhelpup.png";
		helpDown = "cmhelpdown.png";
		QuitUp = "cmquitup.png";
		QuitDown = "cmquitdown.png";
		
		Player1Turn = "cmplayer1turn.png";
		Player2Turn = "cmplayer2turn.png";
		ComputerTurn = "cmcomputerturn.png";
		
		yourTurn = "cmyourturn.png";
		player1WonSmall = "cmplayer1wonsmall.png";
		player2WonSmall = "cmplayer2wonsmall.png";
		computerWonSmall = "cmcomputerwonsmall.png";
		youWonSmall = "M_youwonSmall.png";
		itsADrawSmall = "cmitsadrawsmall.png";
		
		// Large result banners: youWonBlack uses the basketball image and youWonRed the soccer
		// one.
		player1Won = "spbasketplayer1won.png";
		player2Won = "spsoccerplayer2won.png";
		computerWon = "spcomputersoccerwon.png";
		youWonBlack = "spyouwonbasket.png";
		youWonRed = "spyouwonsoccer.png";
		itsADraw = "spitsadraw.png";

		exitAlert = "spexitalert.png";
		exitAlertText = "spexitalerttext.png";		
		letMeOutUp = "spletup.png";
		letMeOutDown = "spletdown.png";			
		keepPlayUp = "spkeepup.png";
		keepPlayDown = "spkeepown.png";				
			
		howToPlayScreen = "M_SPORTShowtoPlayScreen.png";		
		howToPlayScreenText = "sphow2playtext.png";
		
		// Blur and five animation frames per ball, numbered 001 to 005; Theme and XmasTheme point
		// all of these at image.png.
		player1ChessBlurEffect = "spbasketballblureffect.png";
		player2ChessBlurEffect = "spsoccerballblureffect.png";
		
		p1ChessAnim1 = "spbasketballanim001.png";
		p1ChessAnim2 = "spbasketballanim002.png";
		p1ChessAnim3 = "spbasketballanim003.png";
		p1ChessAnim4 = "spbasketballanim004.png";
		p1ChessAnim5 = "spbasketballanim005.png";
		
		p2ChessAnim1 = "spsoccerballanim001.png";
		p2ChessAnim2 = "spsoccerballanim002.png";
		p2ChessAnim3 = "spsoccerballanim003.png";
		p2ChessAnim4 = "spsoccerballanim004.png";
		p2ChessAnim5 = "spsoccerballanim005.png";
		
		//Sound 
		soundBtnClick = R.raw.buttontouch;
		// Raw resource ids replace Theme's 0 defaults; the click sound matches XmasTheme, while
		// the win and fall sounds are sports-specific.
		soundWin = R.raw.basketballbuzzer;
		soundChessFall = R.raw.ball;						
	}
}
//END OF CLASS
