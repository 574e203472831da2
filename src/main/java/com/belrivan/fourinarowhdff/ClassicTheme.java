/*
 * Fills the inherited Theme fields with the classic look: an asset file name for each image on
 * every screen, plus raw sound resource ids for the button click, win and piece-drop sounds. The
 * constructor calls setThemeImages, so every field is set as soon as the object exists. FourInARow
 * starts with one of these as its default currentTheme, and the music classes switch on its
 * themeStyle to pick their song list.
 */
package com.belrivan.fourinarowhdff;

public class ClassicTheme extends Theme {

	public ClassicTheme() {
		// Calling the override here means a new ClassicTheme is never seen with unset fields,
		// including the static default that FourInARow builds when its class loads.
		setThemeImages();
	}

	/**
	 * This also sets themeStyle to CLASSIC_THEME, which ESMusicEngine and ESMusicPlayer switch on
	 * to choose the song list; a style they don't handle would leave their song array as it was.
	 */
	@Override
	public void setThemeImages() {
		/* Pre-game images */
		this.themeStyle = ThemeStyle.CLASSIC_THEME;
		this.splashScreen = "cmsplashscreen.png";
		this.mainMenuButtonUp = "cmmainmenuup.png";
		this.mainMenuButtonDown = "cmmainmenudown.png";
		this.closeXButtonUp = "closebtnup.png";
		this.closeXButtonDown = "closebtndown.png";
		
		// The presentation screen reuses the splash image rather than a file of its own.
		this.presentationScreen = "cmsplashscreen.png";
		
		/* Main Menu images */
		this.mainMenuScreen = "ccmainscreen.jpg";
		this.playUp = "cmplayup.png";
		this.playDown = "cmplaydown.png";
		this.optionsUp = "cmoptionsup.png";
		this.optionsDown = "cmoptionsdown.png";
		this.aboutUp = "cmcreditsup.png";
		this.aboutDown = "cmcreditsdown.png";
		
		/* Options */
		this.optionScreen = "ccoptionsscreen.png";
		this.optionScreenText = "ccoptionstext.png";
		this.levelPointer = "cclevelpointer.png";
		this.onbtn = "cconbtn.png";
		this.offbtn = "ccoffbtn.png";
		
		//voids
		this.easyUp = "void39.png";
		// The easy, normal, hard and expert buttons all name the same file for both their up and
		// down states, so pressed and released use one image.
		this.easyDown = "void39.png";
		this.normalUp = "void39.png";
		this.normalDown = "void39.png";
		this.hardUp = "void39.png";
		this.hardDown = "void39.png";
		this.expertUp = "void39.png";
		this.expertDown = "void39.png";
		
		/* Theme selection icons */
		this.themeClassicUp = "cmclassicthemeiconuns.png";
		// Each theme icon has an unselected file for the up state and a selected file for the down
		// state.
		this.themeClassicDown = "cmclassicthemeiconselected.png";
		this.themeXmasUp = "cmxmasthemeiconunselected.png";
		this.themeXmasDown = "cmxmasthemeiconselected.png";
		this.themeSportsUp = "cmsportsthemeiconunselected.png";
		this.themeSportsDown = "cmsportsthemeiconselected.png";
		
		/* About Screen */
		this.aboutScreen = "cccreditsscreen.png";
		this.aboutScreenText = "cccreditstext.png";
		
		/* Players Selection Screen */
		this.playersScreen = "ccplayersscreen.png";
		this.playersScreenText = "playersTitle.png";
		this.playersScreenWhosFirst = "ccwhogoesfirst.png";
		// The player-count and who-goes-first buttons use the same file for up and down, unlike
		// the cancel and continue buttons below, which have separate pressed images.
		this.player1Up = "cc1playerbtn.png";
		this.player1Down = "cc1playerbtn.png";
		this.player2Up = "cc2playersbtn.png";
		this.player2Down = "cc2playersbtn.png";
		this.player1stUp = "ccplayer1first.png";
		this.player1stDown = "ccplayer1first.png";
		this.player2ndUp = "ccplayer2first.png";
		this.player2ndDown = "ccplayer2first.png";
		this.player1YouUp = "ccyoufirst.png";
		this.player1YouDown = "ccyoufirst.png";
		this.playerComputerUp = "cccomputerfirst.png";
		this.playerComputerDown = "cccomputerfirst.png";
		this.cancelUp = "cmcancelup.png";
		this.cancelDown = "cmcanceldown.png";
		this.continueUp = "cmcontinueup.png";
		this.continueDown = "cmcontinuecown.png";
		
		/* Game Screen */
		this.gameScreen = "ccgamescreen.jpg";
		// Both game screen fields name the same background file.
		this.gameScreen2 = "ccgamescreen.jpg";
		this.holder = "ccholder.png";
		this.player1Arrow = "ccarrowblack.png";
		this.player2Arrow = "ccarrowred.png";
		this.player1Chess = "ccblackchess.png";
		this.player2Chess = "ccredchess.png";
		this.player1ChessWon = "ccblackchesswin.png";
		this.player2ChessWon = "ccredchesswin.png";
		this.playAgainUp = "cmplayagainup.png";
		this.playAgainDown = "cmplayagaindown.png";
		this.helpUp = "cmhelpup.png";
		this.helpDown = "cmhelpdown.png";
		this.QuitUp = "cmquitup.png";
		this.QuitDown = "cmquitdown.png";
		this.Player1Turn = "cmplayer1turn.png";
		this.Player2Turn = "cmplayer2turn.png";
		this.ComputerTurn = "cmcomputerturn.png";
		this.yourTurn = "cmyourturn.png";
		this.player1WonSmall = "cmplayer1wonsmall.png";
		this.player2WonSmall = "cmplayer2wonsmall.png";
		this.computerWonSmall = "cmcomputerwonsmall.png";
		this.youWonSmall = "M_youwonSmall.png";
		this.itsADrawSmall = "cmitsadrawsmall.png";
		this.player1Won = "ccplayer1won.png";
		this.player2Won = "ccplayer2won.png";
		this.computerWon = "cccomputerwon.png";
		this.youWonBlack = "ccyouwonblue.png";
		this.youWonRed = "ccyouwonred.png";
		this.itsADraw = "ccitsadraw.png";
		this.exitAlert = "ccexitalert.png";
		this.exitAlertText = "ccexitalerttext.png";
		this.letMeOutUp = "ccletup.png";
		this.letMeOutDown = "ccletdown.png";
		this.keepPlayUp = "cckeepup.png";
		this.keepPlayDown = "cckeepdown.png";
		
		/* How To Play Screen */
		this.howToPlayScreen = "cchowtoplayscreen.png";
		this.howToPlayScreenText = "cchow2playtext.png";
		
		/* Animations */
		this.player1ChessBlurEffect = "image.png";
		// Both blur-effect fields and all ten per-player animation frames name one shared file.
		this.player2ChessBlurEffect = "image.png";
		this.p1ChessAnim1 = "image.png";
		this.p1ChessAnim2 = "image.png";
		this.p1ChessAnim3 = "image.png";
		this.p1ChessAnim4 = "image.png";
		this.p1ChessAnim5 = "image.png";
		this.p2ChessAnim1 = "image.png";
		this.p2ChessAnim2 = "image.png";
		this.p2ChessAnim3 = "image.png";
		this.p2ChessAnim4 = "image.png";
		this.p2ChessAnim5 = "image.png";
		
		/* Theme Sound */
		this.soundBtnClick = R.raw.buttontouch;
		// These three are R.raw resource ids (ints), not file names like the image fields; click1
		// and win are among the effects FourInARow preloads at start.
		this.soundWin = R.raw.win;
		this.soundChessFall = R.raw.click1;
	}
	
}
