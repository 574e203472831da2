/*
 * Christmas variant of the theme: the constructor calls setThemeImages, which runs after Theme's
 * field initializers and overwrites them with xs-prefixed ornament art and holiday sounds, tagging
 * the style as 2. The splash, presentation and theme picker images stay on the shared cm files,
 * and the blur and animation frames keep image.png as in Theme.
 */
package com.belrivan.fourinarowhdff;

//PUBLIC CLASS
public class XmasTheme extends Theme
{
	/**
	 * Must call setThemeImages itself, since Theme's constructor does not; without it the classic
	 * defaults remain.
	 */
	public XmasTheme()
	{
		setThemeImages();
	}
	
	@Override
	public void setThemeImages()
	{
		themeStyle = ThemeStyle.XMAS_THEME;
		
		splashScreen = "cmsplashscreen.png";
		
	    // Menu, option and about buttons all switch to xs art, unlike SportsTheme, which keeps the
	    // shared cm buttons.
	    mainMenuButtonUp = "xsmainmenuup.png";
		mainMenuButtonDown = "xsmainmenudown.png";
		
		closeXButtonUp = "xstriangleup.png";
		closeXButtonDown = "xstriangledown.png";
		
		//This is the presentation screen (intro)
		presentationScreen = "cmsplashscreen.png";		
		
		//This screen will be shown behind the Main Menu
		mainMenuScreen = "xsmainscreen.jpg";
			
		playUp = "xsplayup.png";
		playDown = "xsplaydown.png";
		optionsUp = "xsoptionsup.png";
		optionsDown = "xsoptionsdown.png";
		
		aboutUp = "xsaboutup.png";
		aboutDown = "xsaboutdown.png";
		
		optionScreen = "xsoptionsscreen.png";		
		optionScreenText = "xsoptionstext.png";		 
		levelPointer = "";
		
		onbtn = "xsonbtn.png";
		offbtn = "xsoffBtn.png";
		
		// Each difficulty gets its own unselected (up) and selected (down) image.
		easyUp = "xseasyunselected.png";
		easyDown = "xseasyselected.png";
		normalUp = "xsmediumunselected.png";
		normalDown = "xsmediumselected.png";
		hardUp = "xshardunselected.png";
		hardDown = "xshardselected.png";
		expertUp = "xsexpertunselected.png";
		expertDown = "xsexpertselected.png";
		
		themeClassicUp = "cmclassicthemeiconuns.png";
		themeClassicDown = "cmclassicthemeiconselected.png";
		themeXmasUp = "cmxmasthemeiconunselected.png";
		themeXmasDown = "cmxmasthemeiconselected.png";
		themeSportsUp = "cmsportsthemeiconunselected.png";
		themeSportsDown = "cmsportsthemeiconselected.png";
				
		aboutScreen = "xsaboutscreen.png";
		aboutScreenText = "xsabouttext.png";
		
		playersScreen = "xsplayersscreen.png";
		playersScreenText = "xsplayerstitle.png";
		playersScreenWhosFirst = "xswgf.png";
		
		// Unlike Theme and SportsTheme, the player-count buttons have distinct up and down images.
		player1Up = "xsoneup.png";
		player1Down = "xsonedown.png";
		player2Up = "xstwoup.png";
		player2Down = "xstwodown.png";
		
		// Who-goes-first buttons use off for up and on for down: blue for player 1 or you, red for
		// player 2 or the computer.
		player1stUp = "xsblueplayer1off.png";
		player1stDown = "xsblueplayer1on.png";
		player2ndUp = "xsredoff.png";
		player2ndDown = "xsredon.png";		
		player1YouUp = "xsblueyouoff.png";
		player1YouDown = "xsblueyouon.png";
		playerComputerUp = "xsredoffcomp.png";
		playerComputerDown = "xsredoncomp.png";
		
		cancelUp = "xscancelup.png";
		cancelDown = "xscanceldown.png";
		continueUp = "xscontinueup.png";
		continueDown = "xscontinuedown.png";
		
		// Both game screens name the same file, as in Theme.
		gameScreen = "xsgamescreen.jpg";
		gameScreen2 = "xsgamescreen.jpg";
		
		holder = "xsholder.png";
		// Blue and red ornaments replace the pieces, with glowing versions as the win variants.
		player1Arrow = "xsblueornamentarrow.png";
		player2Arrow = "xsredornamentarrow.png";
		
		
		player1Chess = "xsblueornament.png";
		player2Chess = "xsredornament.png";
		
		player1ChessWon = "xsblueornamenglow.png";
		player2ChessWon = "xsredornamenglow.png";
		
		playAgainUp = "xsplayagainup.png";
		playAgainDown = "xsplayagaindown.png";
		helpUp = "xshelpup.png";
		helpDown = "xshelpdown.png";
		QuitUp = "xsquitup.png";
		QuitDown = "xsquitdown.png";
		
		// Turn and small result banners get xs versions, where SportsTheme keeps the shared cm
		// ones.
		Player1Turn = "xsplayer1turn.png";
		Player2Turn = "xsplayer2turn.png";
		ComputerTurn = "xscomputerturn.png";
		
		yourTurn = "xsyourturn.png";
		player1WonSmall = "xsplayer1wonsmall.png";
		player2WonSmall = "xsplayer2wonsmall.png";
		computerWonSmall = "xscomputerwonsmall.png";
		youWonSmall = "xsyouwonsmall.png";
		itsADrawSmall = "xsitsadrawamall.png";
		
		player1Won = "xsplayer1won.png";
		player2Won = "xsplayer2won.png";
		computerWon = "xscomputerwon.png";
		youWonBlack = "xsyouwon.png";
		youWonRed = "xsyouwonred.png";
		itsADraw = "xsitsadraw.png";

		exitAlert = "xsexitalert.png";
		exitAlertText = "xsexitalertxstext.png";		
		letMeOutUp = "xsletup.png";
		letMeOutDown = "xsletdown.png";			
		keepPlayUp = "xskeepup.png";
		keepPlayDown = "xskeepdown.png";				
			
		howToPlayScreen = "xshowtoplayscreen.png";		
		howToPlayScreenText = "xshow2playtext.png";
		
		player1ChessBlurEffect = "image.png";
		player2ChessBlurEffect = "image.png";
		
		p1ChessAnim1 = "image.png";
		p1ChessAnim2 = "image.png";
		p1ChessAnim3 = "image.png";
		p1ChessAnim4 = "image.png";
		p1ChessAnim5 = "image.png";
		
		p2ChessAnim1 = "image.png";
		p2ChessAnim2 = "image.png";
		p2ChessAnim3 = "image.png";
		p2ChessAnim4 = "image.png";
		p2ChessAnim5 = "image.png";
		
		//Sound 
		soundBtnClick = R.raw.buttontouch;
		// The click sound matches SportsTheme; the win and fall sounds are Christmas-specific.
		soundWin = R.raw.congrats2;
		soundChessFall = R.raw.found1;				
	}
}
//END OF CLASS
