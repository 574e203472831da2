/*
 * Builds and runs the game's main menu scene on the cocos2d engine. It shows a background, main
 * buttons that drop in from above the screen, optional store, social and achievements buttons,
 * privacy and consent links, and the players, options and credits panels. Player choices live in
 * static fields on FourInARow (theme, music, sounds, difficulty, play mode, first player). Each
 * panel callback changes one of them, redraws the affected buttons and saves all six through
 * setSharedSettings. scene() loads them with getSharedSettings before the layer is built, so the
 * constructor can read the theme's images. Menu items reach their handlers through the method name
 * strings passed to item(...), so a renamed callback must be renamed in those strings too.
 */
package com.belrivan.fourinarowhdff;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.ads.consent.ConsentInformation;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseExponentialIn;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCMoveInBTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Main menu layer. Three overlay panels (players, options, credits) sit above the main buttons,
 * and opening one closes the others. Each panel is built fresh on open. On close it fades for 0.5
 * s, and a 0.5 s schedule then removes its nodes.
 */
public class MainMenuLayer extends CCLayer {
	
	/**
	 * Each flag is true from the end of its display method until the start of its remove or hide
	 * method, so it is already false while the 0.5 s fade and the removal are still pending. The
	 * toggle callbacks read it to choose between opening and closing.
	 */
	private boolean bPlayersDisplayed = false;
	private boolean bCreditsDisplayed = false;
	private boolean bOptionsDisplayed = false;
	/**
	 * X of the difficulty pointer before its slide, one of 292, 428, 590 or 723 for easy to expert
	 * on the classic options panel. setOptions stores the start position, and each difficulty
	 * callback resets it from the current difficulty before moving.
	 */
	float nXLast = 0;
	
	//Background
	private CCSprite bg;
	
	//Main Menu
	private static CCMenu menu;

	/**
	 * refreshTheme replaces play, options, credits and more games with new objects, so code must
	 * read these fields again rather than hold on to an earlier item.
	 */
	private CCMenuItemImage itemPlay;
	private CCMenuItemImage itemOptions;
	private CCMenuItemImage itemCredits;
	private CCMenuItemImage itemMoreGames;
	private CCMenuItemImage btnFacebook;
	private CCMenuItemImage btnTwitter;
	/**
	 * Static like menu, so the static showGameCircleButton can add it without an instance; both
	 * hold the objects of the most recently constructed layer.
	 */
	private static CCMenuItemImage btnGameCircle;
	/**
	 * Both links start hidden at the bottom centre; callLinksConsent decides which of them show
	 * and where.
	 */
	private CCMenuItemLabel lblPrivacy;
	private CCMenuItemLabel lblConsent;
	
	//Players Image Buttons
	private CCSprite spPlayersText;
	/**
	 * Players panel nodes are made anew by displayPlayers on each opening and detached by
	 * removePlayersCallBack. spPlayMode and spFirstPlayer are created only for the classic and
	 * sport themes, and spcloseTextPlayers only for the XMAS theme.
	 */
	private CCSprite spcloseTextPlayers;
	private CCSprite spPlayersWhoGoesFirst;
	private CCSprite bgPlayers;
	private CCSprite spPlayMode;
	private CCSprite levelPointer;
	private CCSprite spFirstPlayer;
	
	//Players Menu
	private CCMenu menuPlayers;
	
	/**
	 * The first pair picks the play mode and the second pair who moves first. The callbacks
	 * replace these objects whenever a choice changes, keeping the old positions.
	 */
	private CCMenuItemImage itemOnePlayer;
	private CCMenuItemImage itemTwoPlayer;
	private CCMenuItemImage itemPlayer1First;
	private CCMenuItemImage itemPlayer2First;
	private CCMenuItemImage itemClosePlayers;
	private CCMenuItemImage itemContinuePlayers;
	
	//Credits
	private CCSprite bgCredits; 
	/**
	 * Built by displayCredits and detached by removeCreditsCallBack; spcloseTextCredits is created
	 * only under the XMAS theme.
	 */
	private CCSprite spCreditsText;
	private CCSprite spcloseTextCredits;
	private CCMenuItemImage itemCloseCredits;
	private CCMenu menuCredits;
	
	//Options 
	private CCSprite bgOptions; 
	/**
	 * Options nodes come from setOptions. levelPointer is set only under the classic theme and
	 * spcloseTextOptions only under XMAS. removeOptions sets both to null, and the null checks in
	 * displayOptions and hideOptions rely on that.
	 */
	private CCSprite spOptionsText;
	private CCMenuItemImage itemOptionsMusic;
	private CCMenuItemImage itemOptionsSound;
	private CCMenuItemImage itemOptionsClose;
	private CCSprite spcloseTextOptions;
	
	/**
	 * Difficulty buttons, rebuilt by setDifficulty so that outside the classic theme the selected
	 * level shows its pressed image at rest.
	 */
	private CCMenuItemImage itemOptionsEasy;
	private CCMenuItemImage itemOptionsMedium;
	private CCMenuItemImage itemOptionsHard;
	private CCMenuItemImage itemOptionsExpert;
	
	/**
	 * Theme pickers; the icon of the active theme uses its selected image in both states.
	 */
	private CCMenuItemImage itemOptionsClassic;
	private CCMenuItemImage itemOptionsXmas;
	private CCMenuItemImage itemOptionsSports;
	
	/**
	 * Static preference handle, reassigned from the application context on every read and write.
	 */
	private static SharedPreferences settings;

	/**
	 * Null until the first setOptions call; setDifficulty checks it to know whether to insert its
	 * buttons itself.
	 */
	private CCMenu menuOptions;
	
	/**
	 * Press feedback: scale by 1.2 over 0.1 s, then back to 1.0 over 0.1 s, 0.2 s in all. The same
	 * action object is run on whichever button was pressed.
	 */
	private CCIntervalAction zoom = CCSequence.actions(CCScaleBy.action(0.1f, 1.2f),
			CCScaleTo.action(0.1f, 1.0f)); 
	
	/**
	 * Runs only in the Google store build. After 3000 ms on a java.util.Timer thread, it asks the
	 * consent library whether the request comes from the EEA or an unknown place. If so, both
	 * links show 120 units apart, consent at x 572 and privacy at 452 (512 ± 60). Otherwise only
	 * privacy shows, centred at 512, and the consent link stays hidden.
	 */
	private void callLinksConsent(){
		if(Store.CurrentStore == Store.GOOGLE) { //call only if it is google market
			Timer timer = new Timer();
			//Set the schedule function
			timer.schedule(new TimerTask() {

			  @Override
			  public void run() {
			      ConsentInformation consentInformation = ConsentInformation.getInstance(CCDirector.sharedDirector().getActivity());
			      if (consentInformation.isRequestLocationInEeaOrUnknown()) { 
						lblConsent.setPosition(512.0f+60.0f, 20.0f);
						lblPrivacy.setPosition(512.0f-60.0f, 20.0f);
						lblConsent.setVisible(true);
						lblPrivacy.setVisible(true);
			      }
			      else {
						lblPrivacy.setPosition(512.0f, 20.0f);
						lblPrivacy.setVisible(true);
			      }
			      this.cancel();
			  }
			
			}, 3000);
		}
	}
	
	/**
	 * Bound by name to lblPrivacy; the handling lives in AdMobGDPR.
	 */
	public void privacyCallback(Object sender) {
		AdMobGDPR.privacyCallback();
	}	
	
	/**
	 * Bound by name to lblConsent; asks AdMobGDPR to load the consent form and show it.
	 */
	public void callGDPR(Object sender) {
		AdMobGDPR.loadAndShowConsentForm();
	}	

	/**
	 * The engine calls this once the scene's entry transition ends. The consent form call is
	 * posted to the Android UI thread because it works with views, and it is made only for the
	 * Google store.
	 */
	public void onEnterTransitionDidFinish (){
		super.onEnterTransitionDidFinish();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {			
				if(Store.CurrentStore == Store.GOOGLE) {	
					AdMobGDPR.showConsentForm();
				}
				return;
			}
		});
	}

	/**
	 * Needs FourInARow.currentTheme set, which scene() ensures through getSharedSettings. Every
	 * sliding item starts transparent and parked at y 900, above the 768-high screen implied by
	 * the background centred at (512, 384). menuFadeInCallBack then brings the items in 0.8 s
	 * later.
	 */
	protected MainMenuLayer() {
		FourInARow.currentLayer = Layers.MAIN_LAYER;
		bg = CCSprite.sprite(FourInARow.currentTheme.mainMenuScreen);
		bg.setPosition(512, 384);
				
		itemPlay = CCMenuItemImage.item(FourInARow.currentTheme.playUp,FourInARow.currentTheme.playDown, this, "playCallBack");
		itemOptions = CCMenuItemImage.item(FourInARow.currentTheme.optionsUp,FourInARow.currentTheme.optionsDown, this, "optionsCallback");
		itemCredits = CCMenuItemImage.item(FourInARow.currentTheme.aboutUp,FourInARow.currentTheme.aboutDown, this, "creditsCallback");
		// The more games button uses fixed images rather than theme images, here and in
		// refreshTheme.
		itemMoreGames = CCMenuItemImage.item("cmensenasoftGamesUp.png","cmensenasoftGamesDown.png", this, "moreGamesCallback");

		// The social buttons use one image for both normal and pressed states and are drawn at 1.4
		// times their size.
		btnFacebook = CCMenuItemImage.item("facebook32.png","facebook32.png", this, "facebookCallBack");
		btnTwitter = CCMenuItemImage.item("twitter32.png","twitter32.png", this, "twitterCallBack");
		btnGameCircle = CCMenuItemImage.item("U_achievButtonUp.png","U_achievButtonDown.png", this, "GameCircleCallBack");
		btnFacebook.setPosition(50.0f, 730.0f);
		btnFacebook.setScale(1.4f);
		btnTwitter.setScale(1.4f);
		itemPlay.setPosition(512.0f,900.0f);
		itemOptions.setPosition(512.0f,900.0f);
		itemCredits.setPosition(512.0f, 900.0f);
		itemMoreGames.setPosition(512.0f, 900.0f);
		btnFacebook.setPosition(512.0f, 900.0f);
		btnTwitter.setPosition(512.0f, 900.0f);
		// The achievements button is placed at its final spot at once; menuFadeInCallBack only
		// fades it and moves it to the same point.
		btnGameCircle.setPosition(CGPoint.ccp(974.0f, 718.0f));
		
		// Blue (0, 0, 205) 20-point Helvetica text; setLabel replaces the label made by item(...)
		// with one in that font.
		lblPrivacy = CCMenuItemLabel.item("Privacy Policy", this, "privacyCallback");
		lblPrivacy.setLabel(CCLabel.makeLabel("Privacy Policy", "Helvetica", 20));
		lblPrivacy.setColor(ccColor3B.ccc3(0, 0, 205));
		lblPrivacy.setPosition(512.0f, 20.0f);
		lblPrivacy.setVisible(false);
		
		lblConsent = CCMenuItemLabel.item("Consent", this, "callGDPR");
		lblConsent.setLabel(CCLabel.makeLabel("Consent", "Helvetica", 20));
		lblConsent.setColor(ccColor3B.ccc3(0, 0, 205));
		lblConsent.setPosition(512.0f, 20.0f);
		lblConsent.setVisible(false);
		
		itemPlay.setOpacity(0);
		itemOptions.setOpacity(0);
		itemCredits.setOpacity(0);
		itemMoreGames.setOpacity(0);
		btnFacebook.setOpacity(0);
		btnTwitter.setOpacity(0);
		
		// lblPrivacy and lblConsent are always in the menu, even while hidden. The achievements,
		// more games and social items join only when GameCircle is active or their store flag
		// allows it.
		menu = CCMenu.menu(itemPlay, itemOptions, itemCredits, lblPrivacy, lblConsent);		
		
		if (GameCircle.IsGameCircleActive()) 
			 menu.addChild(btnGameCircle); 
				
		if (Store.btnMoreESGames) 
			menu.addChild(itemMoreGames);
		if (Store.btnFacebook) 
			menu.addChild(btnFacebook);
		if (Store.btnTwitter) 
			menu.addChild(btnTwitter);
		
		// z 5 keeps the menu above the background at 0 and below the panels at 6 and their
		// pointers at 7.
		addChild(menu,5);
		addChild(bg,0);
		// With the menu at the origin, each item's position is also its screen position.
		menu.setPosition(0,0);	
		
		// Music starts here only when it is enabled; the options callbacks start and pause it
		// later.
		if (FourInARow.bMusic) 
			ESMusicPlayer.startMusic();

		// Registers for targeted touches at priority 0 with swallowing on, and turns on touch
		// input.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
		this.setIsTouchEnabled(true);
		
		// mainSoundsPlayed is a static on FourInARow, so it is set the first time this runs with
		// sounds on, and later constructions skip the branch.
		if(FourInARow.bSounds && !FourInARow.mainSoundsPlayed) {
			
			FourInARow.mainSoundsPlayed = true;
			CCDirector.sharedDirector().getActivity();
		}
		
		// menuFadeInCallBack unschedules itself, so it fires only once.
		schedule("menuFadeInCallBack",0.8f);
	}
	
	/**
	 * Settings load before the layer because the constructor picks images from the loaded theme
	 * and starts music from the loaded flag.
	 */
	public static CCScene scene() {
		CCScene scene = FourInARow.getScene();
		getSharedSettings();
		MainMenuLayer layer = new MainMenuLayer();	
		scene.addChild(layer);
		
		return scene;
	}	
	
	/**
	 * Moves and fades each item over 0.7 s as two parallel actions. Play, options and credits end
	 * at x 222, 512 and 802, 290 apart on y 110. More games ends centred at y 50, and the social
	 * buttons at x 50 and 130 on y 730. Play's fade is a sequence, so loopPlayAnim starts only
	 * after the fade ends.
	 */
	public void menuFadeInCallBack(float ftime) {
		itemPlay.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(222.0f, 110.0f)));
		CCCallFuncN callback1 = CCCallFuncN.action(this,"loopPlayAnim");
		//Fade in, then start the looping zoom on the play button
		itemPlay.runAction(CCSequence.actions(CCFadeIn.action(0.7f),callback1));
		
		itemOptions.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(512.0f, 110.0f)));
		itemOptions.runAction(CCFadeIn.action(0.7f));
		itemCredits.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(802.0f, 110.0f)));
		itemCredits.runAction(CCFadeIn.action(0.7f));	
		itemMoreGames.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(512.0f, 50.0f)));
		itemMoreGames.runAction(CCFadeIn.action(0.7f));				
		btnFacebook.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(50.0f, 730.0f)));
		btnFacebook.runAction(CCFadeIn.action(0.7f));
		btnTwitter.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(130.0f, 730.0f)));
		btnTwitter.runAction(CCFadeIn.action(0.7f));
		if (GameCircle.IsGameCircleActive()) {
			 btnGameCircle.runAction(CCMoveTo.action(0.7f,CGPoint.ccp(974.0f, 718.0f)));
			 btnGameCircle.runAction(CCFadeIn.action(0.7f));
		 }
		// Starts the 3 s consent timer, so the bottom links appear about 3.8 s after the layer is
		// built.
		callLinksConsent();
		unschedule("menuFadeInCallBack");
	}
	
	/**
	 * Pulses play forever between 0.99 and 1.2 scale, 0.5 s each way, so one cycle takes a second;
	 * it runs on whatever itemPlay holds at that moment.
	 */
	public void loopPlayAnim(Object sender) {
		itemPlay.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(0.5f,0.99f),CCScaleTo.action(0.5f,1.2f))));
		
	}
	
	/**
	 * Returns true for every touch, so the layer claims each one.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}

	
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}
	
	//Buttons Callbacks
	public void playCallBack(Object sender) {
		// Also bound to the players close button. When the panel is open, it closes it and
		// re-enables the side buttons. Opening first closes options and credits, then builds the
		// players panel and disables the side buttons.
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		
		
		if (bPlayersDisplayed) {
			// -1 marks that no panel is open; a Layers value marks the open one.
			FourInARow.currentLayerSub = -1;
			if (bgPlayers != null) { //need to close
				removePlayers();
				enableButtons(true);
			}
		} else { //Need to open
			FourInARow.currentLayerSub = Layers.PLAYERS;
			hideOptions();
			removeCredits();
			displayPlayers();
			enableButtons(false);
		}
	}
	
	/**
	 * Opens the social page through an ACTION_VIEW intent so the system picks a browser or app;
	 * startActivity throws ActivityNotFoundException if no app handles the URI.
	 */
	public void facebookCallBack(Object sender) {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	    Intent intent = new Intent(Intent.ACTION_VIEW);       
	    intent.setData(Uri.parse("http://www.facebook.com/ExampleGames"));        
	    CCDirector.sharedDirector().getActivity().startActivity(intent);    
	}
	
	/**
	 * Same steps as facebookCallBack, for a different page.
	 */
	public void twitterCallBack(Object sender) {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	    Intent intent = new Intent(Intent.ACTION_VIEW);       
	    intent.setData(Uri.parse("http://twitter.com/#!/examplegames"));        
	    CCDirector.sharedDirector().getActivity().startActivity(intent);    
	}	
	
	
	/**
	 * Adds the achievements button when GameCircle turns active after the menu was built. It uses
	 * the static fields, so a MainMenuLayer must have been constructed first.
	 */
	public static void showGameCircleButton() {
				if (GameCircle.IsGameCircleActive()) {
					 menu.addChild(btnGameCircle); 
					 }
				return;
	}	
	
	/**
	 * Bound by name to btnGameCircle.
	 */
	public void GameCircleCallBack(Object sender) {
		GameCircle.ShowAchievements();
	}	
	
	/**
	 * Also bound to the options close button. Closing hides the panel and re-enables the side
	 * buttons. Opening disables them first, then closes players and credits and builds options.
	 */
	public void optionsCallback(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	
		if (bOptionsDisplayed) {
			FourInARow.currentLayerSub = -1;
			if (bgOptions != null) { //need to close
				hideOptions();
				enableButtons(true);
			}
		} else { //Need to open
			enableButtons(false);
			FourInARow.currentLayerSub = Layers.OPTIONS;
			removePlayers();
			removeCredits();
			displayOptions();
		}

	}

	/**
	 * Also bound to the credits close button. It follows the same open and close pattern as
	 * optionsCallback, closing players and options before building credits.
	 */
	public void creditsCallback(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		
		if (bCreditsDisplayed) {
			FourInARow.currentLayerSub = -1;
			if (bgCredits != null) { //need to close
				removeCredits();
				enableButtons(true);
			}
		} else { //Need to open
			enableButtons(false);
			FourInARow.currentLayerSub = Layers.CREDITS;
			removePlayers();
			hideOptions();
			displayCredits();
		}
	}

	/**
	 * The Google search link is the default, so a store value that matches none of the branches
	 * keeps it. The intent flags ask Android to run the target in its own task and to clear
	 * activities above it there.
	 */
	public void moreGamesCallback(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}

		String strLink = "market://search?q=ExampleGames&c=apps";

		if (Store.CurrentStore == Store.GOOGLE) //google
			strLink = "market://search?q=ExampleGames&c=apps";
		else if (Store.CurrentStore == Store.AMAZON) //amazon
			strLink = "http://www.amazon.com/gp/mas/dl/android?p=com.example.fourinarowhd&showAll=1";
		else if (Store.CurrentStore == Store.SAMSUNG)
			strLink = "http://www.examplegames.example/";
		
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	    Intent intent = new Intent(Intent.ACTION_VIEW);  
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);   	    
	    intent.setData(Uri.parse(strLink));        
	    CCDirector.sharedDirector().getActivity().startActivity(intent);

	}
	
	//Display Players
	private void displayPlayers() {
		// A panel closed less than 0.5 s ago still waits for its removal: its nodes go first.
		if (bgPlayers != null && bgPlayers.getParent() != null)
			removePlayersCallBack(0);
		//Create player image buttons
		bgPlayers = CCSprite.sprite(FourInARow.currentTheme.playersScreen);
		// Centred 40 above the screen centre of 384, like the options and credits backgrounds.
		bgPlayers.setPosition(512, 424);
		
		spPlayersText = CCSprite.sprite(FourInARow.currentTheme.playersScreenText);
		spPlayersWhoGoesFirst = CCSprite.sprite(FourInARow.currentTheme.playersScreenWhosFirst);
		
		// Bound to playCallBack, which closes the panel because bPlayersDisplayed is true by then.
		itemClosePlayers = CCMenuItemImage.item(FourInARow.currentTheme.closeXButtonUp,FourInARow.currentTheme.closeXButtonDown, this, "playCallBack");
		
		// A button built with its down image as the normal image looks pressed at rest, which
		// marks the current mode: in one-player mode itemOnePlayer shows player1Down.
		if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) {
			itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Down,FourInARow.currentTheme.player1Up, this, "playMode1CallBack");
			itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Up,FourInARow.currentTheme.player2Down, this, "playMode2CallBack");
		} else {
			itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Up,FourInARow.currentTheme.player1Down, this, "playMode1CallBack");
			itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Down,FourInARow.currentTheme.player2Up, this, "playMode2CallBack");
		}
		
		// The chosen side uses its down image for both states. One-player mode uses the You and
		// Computer images and two-player mode the 1st and 2nd images. A play mode matching neither
		// branch leaves these fields as they were.
		if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) {
			if (FourInARow.firstToPlay == Players.PLAYER1) {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1YouDown,FourInARow.currentTheme.player1YouDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.playerComputerUp,FourInARow.currentTheme.playerComputerDown, this, "firstPlay2CallBack");
			} else {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1YouUp,FourInARow.currentTheme.player1YouDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.playerComputerDown,FourInARow.currentTheme.playerComputerDown, this, "firstPlay2CallBack");
			}
		} else if (FourInARow.currPlayMode ==PlayMode.TWO_PLAYER) {
			if (FourInARow.firstToPlay == Players.PLAYER1) {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1stDown,FourInARow.currentTheme.player1stDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.player2ndUp,FourInARow.currentTheme.player2ndDown, this, "firstPlay2CallBack");
			} else {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1stUp,FourInARow.currentTheme.player1stDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.player2ndDown,FourInARow.currentTheme.player2ndDown, this, "firstPlay2CallBack");
			}
		}
		
		itemContinuePlayers = CCMenuItemImage.item(FourInARow.currentTheme.continueUp,FourInARow.currentTheme.continueDown, this, "continuePlayCallBack");
		
		// Layout per theme. Classic and sport add two pointer sprites at z 7, and XMAS adds a
		// close text instead.
		switch (FourInARow.currentTheme.themeStyle) {
		case ThemeStyle.CLASSIC_THEME:
			//offset text positions
			spPlayersText.setPosition(512,650);
			spPlayersWhoGoesFirst.setPosition(512,390);
			
			itemOnePlayer.setPosition(392,525);
			itemTwoPlayer.setPosition(632,525);
			
			itemPlayer1First.setPosition(392,290);
			itemPlayer2First.setPosition(632,290);
			
			itemClosePlayers.setPosition(875, 700);
			itemContinuePlayers.setPosition(785,200);	
			
			//add levelPointer
			spPlayMode = CCSprite.sprite(FourInARow.currentTheme.levelPointer);
			spFirstPlayer = CCSprite.sprite(FourInARow.currentTheme.levelPointer);
			// Pointer x is 392 for the left choice and 632 for the right. That 240 gap is the
			// distance animPlayModePointer and animFirstPlayerPointer slide.
			float x = FourInARow.currPlayMode == PlayMode.ONE_PLAYER ? 392 : 632;
			spPlayMode.setPosition(x,435);
			float xFT = FourInARow.firstToPlay == Players.PLAYER1 ? 392 : 632;
			spFirstPlayer.setPosition(xFT,200);
			
			addChild(spPlayMode, 7);
			addChild(spFirstPlayer,7);

		break;
		case ThemeStyle.XMAS_THEME:
			
			// The XMAS theme rebuilds the mode buttons with the opposite image order, so in this
			// theme the up image marks the current mode.
			if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) {
				itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Up,FourInARow.currentTheme.player1Down, this, "playMode1CallBack");
				itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Down,FourInARow.currentTheme.player2Up, this, "playMode2CallBack");
			} else {
				itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Down,FourInARow.currentTheme.player1Up, this, "playMode1CallBack");
				itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Up,FourInARow.currentTheme.player2Down, this, "playMode2CallBack");
			}

			// Text beside the close button, which sits at the bottom left in this theme.
			spcloseTextPlayers = CCSprite.sprite("xsclosetext.png");
			
			//offset text positions
			spPlayersText.setPosition(512,630);
			spPlayersWhoGoesFirst.setPosition(512,400);
			
			itemOnePlayer.setPosition(392,510);
			itemTwoPlayer.setPosition(632,510);
			
			itemPlayer1First.setPosition(392,290);
			itemPlayer2First.setPosition(632,290);
			
			itemClosePlayers.setPosition(210, 180);
			spcloseTextPlayers.setPosition(350,185);
			itemContinuePlayers.setPosition(770,200);	
		break;
		case ThemeStyle.SPORT_THEME: 
			//offset text positions
			spPlayersText.setPosition(512,640);
			spPlayersWhoGoesFirst.setPosition(512,400);
			
			itemOnePlayer.setPosition(392,525);
			itemTwoPlayer.setPosition(632,525);
			
			itemPlayer1First.setPosition(392,290);
			itemPlayer2First.setPosition(632,290);
			
			itemClosePlayers.setPosition(210, 207);
			itemContinuePlayers.setPosition(780,195);	
			
			//add levelPointer
			spPlayMode = CCSprite.sprite(FourInARow.currentTheme.levelPointer);
			spFirstPlayer = CCSprite.sprite(FourInARow.currentTheme.levelPointer);
			
			float x2 = FourInARow.currPlayMode == PlayMode.ONE_PLAYER ? 392 : 632;
			spPlayMode.setPosition(x2,455);
			
			float xFT2 = FourInARow.firstToPlay == Players.PLAYER1 ? 392 : 632;
			spFirstPlayer.setPosition(xFT2,195);
			
			addChild(spPlayMode, 7);
			addChild(spFirstPlayer,7);

		break;
	}
	

		
		// The XMAS branch replaced itemOnePlayer and itemTwoPlayer, so only the replacements reach
		// this menu.
		menuPlayers = CCMenu.menu(itemOnePlayer, itemTwoPlayer, itemPlayer1First, itemPlayer2First, itemClosePlayers, itemContinuePlayers);
		menuPlayers.setPosition(0,0);
		// The close button starts transparent so its 0.5 s fade-in starts from nothing.
		itemClosePlayers.setOpacity(0);
		
		// z 6 puts the panel above the main menu at z 5.
		addChild(bgPlayers, 6, bgPlayers.getTag());
		addChild(spPlayersText,6);
		addChild(spPlayersWhoGoesFirst,6);
		addChild(menuPlayers,6);
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) //Add the close text label
			addChild(spcloseTextPlayers,6);
		
		bgPlayers.runAction(CCFadeIn.action(0.5f));
		spPlayersText.runAction(CCFadeIn.action(0.5f));
		spPlayersWhoGoesFirst.runAction(CCFadeIn.action(0.5f));
		
		itemOnePlayer.runAction(CCFadeIn.action(0.5f));
		itemTwoPlayer.runAction(CCFadeIn.action(0.5f));
		
		itemPlayer1First.runAction(CCFadeIn.action(0.5f));
		itemPlayer2First.runAction(CCFadeIn.action(0.5f));
		
		itemClosePlayers.runAction(CCFadeIn.action(0.5f));
		itemContinuePlayers.runAction(CCFadeIn.action(0.5f));
		
		// Only the sprites created for the current theme are faded; the others are not set in this
		// theme.
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
			spcloseTextPlayers.runAction(CCFadeIn.action(0.5f));
		} else if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME || FourInARow.currentTheme.themeStyle == ThemeStyle.SPORT_THEME) {
			spPlayMode.runAction(CCFadeIn.action(0.5f));
			spFirstPlayer.runAction(CCFadeIn.action(0.5f));
		}
		
		bPlayersDisplayed = true;
	}
	
	/**
	 * Does nothing unless the panel is open. The nodes fade for 0.5 s, then removePlayersCallBack
	 * removes them on the engine's thread after 0.5 s, matching the fade.
	 */
	private void removePlayers() {
		if (bPlayersDisplayed) {
			// Cleared before the fades, so a press during the 0.5 s fade opens a fresh panel
			// instead of closing again.
			bPlayersDisplayed = false;
			
			bgPlayers.runAction(CCFadeOut.action(0.5f));
			spPlayersText.runAction(CCFadeOut.action(0.5f));
			spPlayersWhoGoesFirst.runAction(CCFadeOut.action(0.5f));
			
			itemOnePlayer.runAction(CCFadeOut.action(0.5f));
			itemTwoPlayer.runAction(CCFadeOut.action(0.5f));
			
			itemPlayer1First.runAction(CCFadeOut.action(0.5f));
			itemPlayer2First.runAction(CCFadeOut.action(0.5f));
			
			itemClosePlayers.runAction(CCFadeOut.action(0.5f));
			itemContinuePlayers.runAction(CCFadeOut.action(0.5f));
			
			// The theme branch must match the one displayPlayers took, so that only sprites that
			// were created are touched.
			if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
				spcloseTextPlayers.runAction(CCFadeOut.action(0.5f));	
			} else if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME || FourInARow.currentTheme.themeStyle == ThemeStyle.SPORT_THEME) {
				spPlayMode.runAction(CCFadeOut.action(0.5f));
				spFirstPlayer.runAction(CCFadeOut.action(0.5f));
			}
			
			//Remove the nodes once the fade out has finished
			schedule("removePlayersCallBack", 0.5f);
		}
	}

	/**
	 * Unschedules first so it fires only once. displayPlayers also calls it with 0 to clear a
	 * panel whose removal is still pending, and the unschedule then cancels that pending call so
	 * it cannot later remove the new panel.
	 */
	public void removePlayersCallBack(float ftime) {
		unschedule("removePlayersCallBack");
		bgPlayers.removeFromParentAndCleanup(true);
		spPlayersText.removeFromParentAndCleanup(true);
		spPlayersWhoGoesFirst.removeFromParentAndCleanup(true);
		itemOnePlayer.removeFromParentAndCleanup(true);
		itemTwoPlayer.removeFromParentAndCleanup(true);
		itemPlayer1First.removeFromParentAndCleanup(true);
		itemPlayer2First.removeFromParentAndCleanup(true);
		// The items are children of menuPlayers; removing the menu detaches whatever is still in
		// it.
		menuPlayers.removeFromParentAndCleanup(true);
		itemClosePlayers.removeFromParentAndCleanup(true);
		itemContinuePlayers.removeFromParentAndCleanup(true);
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
			spcloseTextPlayers.removeFromParentAndCleanup(true);	
		} else if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME || FourInARow.currentTheme.themeStyle == ThemeStyle.SPORT_THEME) {
			spPlayMode.removeFromParentAndCleanup(true);
			spFirstPlayer.removeFromParentAndCleanup(true);
		}
	}
	
	private void displayOptions() {
		// Same early removal as in displayPlayers; calling the callback rather than removeOptions
		// also drops the pending removal schedule.
		if (bgOptions != null && bgOptions.getParent() != null)
			removeOptionsCallBack(0);
		// setOptions builds and attaches every node; this method only fades them in and sets the
		// flag.
		setOptions();
						
		// Opacity is set to zero first so each 0.5 s fade starts from transparent.
		bgOptions.setOpacity(0);
		spOptionsText.setOpacity(0);
		itemOptionsMusic.setOpacity(0);
		itemOptionsSound.setOpacity(0);
		itemOptionsEasy.setOpacity(0);
		itemOptionsMedium.setOpacity(0);
		itemOptionsHard.setOpacity(0);
		itemOptionsExpert.setOpacity(0);
		itemOptionsClassic.setOpacity(0);
		itemOptionsXmas.setOpacity(0);
		itemOptionsSports.setOpacity(0);
		itemOptionsClose.setOpacity(0);
		
		bgOptions.runAction(CCFadeIn.action(0.5f));
		spOptionsText.runAction(CCFadeIn.action(0.5f));
		
		itemOptionsMusic.runAction(CCFadeIn.action(0.5f));
		itemOptionsSound.runAction(CCFadeIn.action(0.5f));
		
		itemOptionsEasy.runAction(CCFadeIn.action(0.5f));
		itemOptionsMedium.runAction(CCFadeIn.action(0.5f));
		itemOptionsHard.runAction(CCFadeIn.action(0.5f));
		itemOptionsExpert.runAction(CCFadeIn.action(0.5f));
		
		itemOptionsClassic.runAction(CCFadeIn.action(0.5f));
		itemOptionsXmas.runAction(CCFadeIn.action(0.5f));
		itemOptionsSports.runAction(CCFadeIn.action(0.5f));		
		itemOptionsClose.runAction(CCFadeIn.action(0.5f));
		
		// Only the classic theme has a difficulty pointer.
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {
			if (levelPointer != null) {
				levelPointer.runAction(CCFadeIn.action(0.5f));
			}
		}
		
		bOptionsDisplayed = true;
	}
	
	/**
	 * Does nothing unless the panel is open. After the 0.5 s fade, removeOptions runs on the
	 * engine's thread and clears levelPointer and spcloseTextOptions.
	 */
	private void hideOptions() {
		if (bOptionsDisplayed) {
			// Cleared before the fades, as in removePlayers.
			bOptionsDisplayed = false;
			
			bgOptions.runAction(CCFadeOut.action(0.5f));
			spOptionsText.runAction(CCFadeOut.action(0.5f));
			
			itemOptionsMusic.runAction(CCFadeOut.action(0.5f));
			itemOptionsSound.runAction(CCFadeOut.action(0.5f));
			
			itemOptionsEasy.runAction(CCFadeOut.action(0.5f));
			itemOptionsMedium.runAction(CCFadeOut.action(0.5f));
			itemOptionsHard.runAction(CCFadeOut.action(0.5f));
			itemOptionsExpert.runAction(CCFadeOut.action(0.5f));
			
			itemOptionsClassic.runAction(CCFadeOut.action(0.5f));
			itemOptionsXmas.runAction(CCFadeOut.action(0.5f));
			itemOptionsSports.runAction(CCFadeOut.action(0.5f));
			itemOptionsClose.runAction(CCFadeOut.action(0.5f));
			
			// levelPointer and spcloseTextOptions each exist in only one theme and are null
			// otherwise.
			try {
				if (levelPointer != null) {
					levelPointer.runAction(CCFadeOut.action(0.5f));
				}
			} catch (Exception ex) {}
			
			try {
				if (spcloseTextOptions != null) {
					spcloseTextOptions.runAction(CCFadeOut.action(0.5f));
				}
			} catch (Exception ex) {}
			
			//Remove the nodes once the fade out has finished
			schedule("removeOptionsCallBack", 0.5f);
		}
	}

	/**
	 * Unschedules before removing, for the same reason as removePlayersCallBack.
	 */
	public void removeOptionsCallBack(float ftime) {
		unschedule("removeOptionsCallBack");
		removeOptions();
	}
	
	private void displayCredits() {
		// Same early removal of a still-pending panel as the other two panels use.
		if (bgCredits != null && bgCredits.getParent() != null)
			removeCreditsCallBack(0);
		//Create credits sprites and close button
		bgCredits = CCSprite.sprite(FourInARow.currentTheme.aboutScreen);
		bgCredits.setPosition(512, 424);
		
		spCreditsText = CCSprite.sprite(FourInARow.currentTheme.aboutScreenText);
														
		// Bound to creditsCallback, which closes the panel.
		itemCloseCredits = CCMenuItemImage.item(FourInARow.currentTheme.closeXButtonUp,FourInARow.currentTheme.closeXButtonDown, this, "creditsCallback");
		
		menuCredits = CCMenu.menu(itemCloseCredits);
		menuCredits.setPosition(0,0);
				
		switch (FourInARow.currentTheme.themeStyle) {
		case ThemeStyle.CLASSIC_THEME:	
			spCreditsText.setPosition(512,424);
			itemCloseCredits.setPosition(875, 700);
		break;
		case ThemeStyle.XMAS_THEME:
			// In the XMAS theme the close button sits at x 805 (512 + 293), with its text 150 to
			// the left at 655 (512 + 143).
			spcloseTextCredits = CCSprite.sprite("xsclosetext.png");
											
			spcloseTextCredits.setPosition(512+143,185);
			spCreditsText.setPosition(512,414);
			itemCloseCredits.setPosition(512+293, 180);
			spcloseTextCredits.setOpacity(0);

		break;
		case ThemeStyle.SPORT_THEME: 			
			spCreditsText.setPosition(512,424);
			itemCloseCredits.setPosition(800, 207);

		break;
	}
	
		// Transparent first so the 0.5 s fades start from nothing.
		bgCredits.setOpacity(0);
		spCreditsText.setOpacity(0);
		itemCloseCredits.setOpacity(0);
		addChild(bgCredits, 6, bgCredits.getTag());
		addChild(spCreditsText,6);
		addChild(menuCredits,6);
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) //Add the close text label
			addChild(spcloseTextCredits,6);
		
		bgCredits.runAction(CCFadeIn.action(0.5f));
		spCreditsText.runAction(CCFadeIn.action(0.5f));
		itemCloseCredits.runAction(CCFadeIn.action(0.5f));
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) 
			spcloseTextCredits.runAction(CCFadeIn.action(0.5f));
		bCreditsDisplayed = true;
	}
	
	private void removeCredits() {
		if (bCreditsDisplayed) {
			// Cleared before the fades, as in removePlayers.
			bCreditsDisplayed = false;
			
			bgCredits.runAction(CCFadeOut.action(0.5f));
			spCreditsText.runAction(CCFadeOut.action(0.5f));
			itemCloseCredits.runAction(CCFadeOut.action(0.5f));
			
			if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) 
				spcloseTextCredits.runAction(CCFadeOut.action(0.5f));
	
			//Remove the nodes once the fade out has finished
			schedule("removeCreditsCallBack", 0.5f);
		}
	}

	/**
	 * Removing menuCredits also detaches itemCloseCredits. The XMAS text is removed only in that
	 * theme, where it was created.
	 */
	public void removeCreditsCallBack(float ftime) {
		unschedule("removeCreditsCallBack");
		bgCredits.removeFromParentAndCleanup(true);
		spCreditsText.removeFromParentAndCleanup(true);
		menuCredits.removeFromParentAndCleanup(true);
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) 
			spcloseTextCredits.removeFromParentAndCleanup(true);				
	}	
	
		
	//callbacks for the options
	public void musicCallBack(Object sender) {
		// The click plays before the toggle, so it follows the sound setting as it was. Music is
		// paused or started from the old flag, then the flag flips, setMusic redraws the button
		// and all settings are saved.
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	
		if (FourInARow.bMusic) ESMusicPlayer.pauseMusic();
		else
			ESMusicPlayer.startMusic();
		FourInARow.bMusic = !FourInARow.bMusic; 
		setMusic(FourInARow.bMusic);
		setSharedSettings();
		itemOptionsMusic.runAction(zoom);

	}
	
	/**
	 * The click uses the old flag: switching sounds off still plays one click, and switching them
	 * on is silent.
	 */
	public void soundsCallBack(Object sender) {		
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	

		FourInARow.bSounds = !FourInARow.bSounds; 
		setSounds(FourInARow.bSounds);
		setSharedSettings();
		itemOptionsSound.runAction(zoom);
	}
	
	/**
	 * Does nothing when the classic theme is already active. The click uses the outgoing theme's
	 * sound, and music stops and restarts only if enabled once the new theme is set. refreshTheme
	 * rebuilds an open options panel, so itemOptionsClassic already names the new button when the
	 * zoom runs.
	 */
	public void classicCallBack(Object sender) {
		if (FourInARow.currentTheme.themeStyle != ThemeStyle.CLASSIC_THEME) { 
			if (FourInARow.bSounds) {
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}		
			FourInARow.currentTheme = new ClassicTheme();
			ESMusicPlayer.stopMusic();
			if (FourInARow.bMusic) ESMusicPlayer.startMusic();
			setSharedSettings();
			refreshTheme(FourInARow.currentTheme.themeStyle);
			itemOptionsClassic.runAction(zoom);
		}
	}
	/**
	 * Same steps as classicCallBack, for the XMAS theme.
	 */
	public void xmasCallBack(Object sender) {
		if (FourInARow.currentTheme.themeStyle != ThemeStyle.XMAS_THEME) {
			if (FourInARow.bSounds) {
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}		
			FourInARow.currentTheme = new XmasTheme();
			ESMusicPlayer.stopMusic();
			if (FourInARow.bMusic) ESMusicPlayer.startMusic();
			setSharedSettings();
			refreshTheme(FourInARow.currentTheme.themeStyle);
			itemOptionsXmas.runAction(zoom);
		}
	}
	/**
	 * Same steps as classicCallBack, for the sport theme.
	 */
	public void sportsCallBack(Object sender) {
		if (FourInARow.currentTheme.themeStyle != ThemeStyle.SPORT_THEME) {
			if (FourInARow.bSounds) {
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}		
			FourInARow.currentTheme = new SportsTheme();
			ESMusicPlayer.stopMusic();
			if (FourInARow.bMusic) ESMusicPlayer.startMusic();
			setSharedSettings();
			refreshTheme(FourInARow.currentTheme.themeStyle);
			itemOptionsSports.runAction(zoom);
		}
	}	
	/**
	 * Classic theme: the pointer snaps to the x of the stored difficulty, then slides by the
	 * distance from getLevelPointerPosAnim with exponential-in easing over 0.5 s. From medium it
	 * snaps to 428, moves -136 (292 - 428) and ends at 292. Choosing the current level gives a
	 * move of 0. Other themes redraw the four buttons with easy selected. Both reads of the old
	 * difficulty must come before it is overwritten below.
	 */
	public void easyCallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {
			CGPoint newPos = new CGPoint();
			nXLast = getposlevelPointer(FourInARow.difficulty);
			levelPointer.setPosition(nXLast,370);
			
			newPos.set(getLevelPointerPosAnim(FourInARow.difficulty,Difficulty.EASY), 0);
			CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);
			levelPointer.runAction(CCEaseExponentialIn.action(anim.copy()));
		} else {
			setDifficulty(Difficulty.EASY);
			itemOptionsEasy.runAction(zoom);
		}
		FourInARow.difficulty = Difficulty.EASY;
		setSharedSettings();		
	}
	/**
	 * Same as easyCallBack for medium: from easy the pointer moves +136, from 292 to 428.
	 */
	public void mediumCallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {
			CGPoint newPos = new CGPoint();
			nXLast = getposlevelPointer(FourInARow.difficulty);
			levelPointer.setPosition(nXLast,370);
			
			newPos.set(getLevelPointerPosAnim(FourInARow.difficulty,Difficulty.MEDIUM), 0);
			CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);
			levelPointer.runAction(CCEaseExponentialIn.action(anim.copy()));
		} else {
			setDifficulty(Difficulty.MEDIUM);
			itemOptionsMedium.runAction(zoom);
		}
		FourInARow.difficulty = Difficulty.MEDIUM;
		setSharedSettings();
	}
	/**
	 * Same as easyCallBack for hard: from expert the pointer goes 723 + (590 - 723) = 590.
	 */
	public void hardCallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	

		if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {
			CGPoint newPos = new CGPoint();
			nXLast = getposlevelPointer(FourInARow.difficulty);
			levelPointer.setPosition(nXLast,370);
			
			newPos.set(getLevelPointerPosAnim(FourInARow.difficulty,Difficulty.HARD), 0);
			CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);
			levelPointer.runAction(CCEaseExponentialIn.action(anim.copy()));
		} else {
			setDifficulty(Difficulty.HARD);
			itemOptionsHard.runAction(zoom);
		}	
		FourInARow.difficulty = Difficulty.HARD;
		setSharedSettings();		
	}
	/**
	 * Same as easyCallBack for expert: from easy the move is 723 - 292 = 431.
	 */
	public void expertCallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}	

		if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {
			CGPoint newPos = new CGPoint();
			nXLast = getposlevelPointer(FourInARow.difficulty);
			levelPointer.setPosition(nXLast,370);
			
			newPos.set(getLevelPointerPosAnim(FourInARow.difficulty,Difficulty.EXPERT), 0);
			CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);						
			levelPointer.runAction(CCEaseExponentialIn.action(anim.copy()));
		} else {
			setDifficulty(Difficulty.EXPERT);
			itemOptionsExpert.runAction(zoom);
		}		
		FourInARow.difficulty = Difficulty.EXPERT;
		setSharedSettings();		
	}

	
	/**
	 * Replaces the music button at the same spot. When on, it shows the on image at rest and the
	 * off image when pressed; when off, the images swap. menuOptions must exist, so this runs only
	 * while the options panel is built.
	 */
	private void setMusic(boolean bFlag) {
		float x = itemOptionsMusic.getPosition().x;
		float y = itemOptionsMusic.getPosition().y;
		
		itemOptionsMusic.removeFromParentAndCleanup(true);
		
		if (bFlag) {
			itemOptionsMusic = CCMenuItemImage.item(FourInARow.currentTheme.onbtn,FourInARow.currentTheme.offbtn, this, "musicCallBack");
		} else {
			itemOptionsMusic = CCMenuItemImage.item(FourInARow.currentTheme.offbtn,FourInARow.currentTheme.onbtn, this, "musicCallBack");
		}
		itemOptionsMusic.setPosition(x, y);
		menuOptions.addChild(itemOptionsMusic);
	}
	
	/**
	 * Same replacement as setMusic, for the sound button and its flag.
	 */
	private void setSounds(boolean bFlag) {
		float x = itemOptionsSound.getPosition().x;
		float y = itemOptionsSound.getPosition().y;

		itemOptionsSound.removeFromParentAndCleanup(true);
		
		if (bFlag) {
			itemOptionsSound = CCMenuItemImage.item(FourInARow.currentTheme.onbtn,FourInARow.currentTheme.offbtn, this, "soundsCallBack");
		} else {
			itemOptionsSound = CCMenuItemImage.item(FourInARow.currentTheme.offbtn,FourInARow.currentTheme.onbtn, this, "soundsCallBack");
		}
		itemOptionsSound.setPosition(x, y);
		menuOptions.addChild(itemOptionsSound);
	}	
	
	/**
	 * Writes all six settings at once. commit writes them synchronously, and the keys must match
	 * the ones getSharedSettings reads.
	 */
	public void setSharedSettings() {
		settings = CCDirector.theApp.getSharedPreferences("FourInARowHD",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("Theme", FourInARow.currentTheme.themeStyle);
	    editor.putBoolean("Music", FourInARow.bMusic);
	    editor.putBoolean("Sounds", FourInARow.bSounds);
	    editor.putInt("Difficulty", FourInARow.difficulty);
	    editor.putInt("PlayMode", FourInARow.currPlayMode);
	    editor.putInt("FirstToPlay", FourInARow.firstToPlay);
	    editor.commit();		
	}
	
	/**
	 * Missing keys fall back to music and sounds on, medium difficulty, classic theme, one-player
	 * mode and player 1 first. Any exception is printed and stops the reads, so later fields keep
	 * their earlier values.
	 */
	public static void getSharedSettings() {
		try {
			settings = CCDirector.theApp.getSharedPreferences("FourInARowHD",Context.MODE_PRIVATE);
			FourInARow.bMusic = settings.getBoolean("Music", true);
		    FourInARow.bSounds = settings.getBoolean("Sounds", true);
		    FourInARow.difficulty = settings.getInt("Difficulty", Difficulty.MEDIUM);
		    setTheme(settings.getInt("Theme", ThemeStyle.CLASSIC_THEME));
		    FourInARow.currPlayMode = settings.getInt("PlayMode", PlayMode.ONE_PLAYER);
		    FourInARow.firstToPlay = settings.getInt("FirstToPlay", Players.PLAYER1);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}
	/**
	 * A value matching none of the three cases leaves currentTheme as it was.
	 */
	private static void setTheme(int nTheme) {
		switch (nTheme) {
		case ThemeStyle.CLASSIC_THEME:			
			FourInARow.currentTheme = new ClassicTheme();
			
			break;
		case ThemeStyle.XMAS_THEME:
			FourInARow.currentTheme = new XmasTheme();
			
			break;
		case ThemeStyle.SPORT_THEME:
			FourInARow.currentTheme = new SportsTheme();
			
			
			break;
		
		}
		
	}
	/**
	 * Places the classic difficulty pointer at y 370, 10 below the buttons at 380, from
	 * FourInARow.difficulty; an unknown level leaves it where it is.
	 */
	private void setlevelPointerPos(int nLevel, boolean bAnim) {
		switch (FourInARow.difficulty) { //only classic theme
		case Difficulty.EASY:
			levelPointer.setPosition(292, 370);
			
		break;
		case Difficulty.MEDIUM:
			levelPointer.setPosition(428, 370);
			
		
		break;
		case Difficulty.HARD:
			levelPointer.setPosition(590, 370);
						
		
		break;
		case Difficulty.EXPERT:
			levelPointer.setPosition(723, 370);
			
		
		break;
	}
		
	}	
	/**
	 * Returns the pointer x for FourInARow.difficulty, or 0 for an unknown level.
	 */
	private float getposlevelPointer(int nLevel) {
		float x = 0;
		switch (FourInARow.difficulty) { //only classic theme
		case Difficulty.EASY:
			x = 292;
			
		break;
		case Difficulty.MEDIUM:
			x = 428;
			
		
		break;
		case Difficulty.HARD:
			x = 590;
						
		
		break;
		case Difficulty.EXPERT:
			x = 723;			
		
		break;
	}
		
		return x;
	}	
	
	/**
	 * Rebuilds the four buttons from the current theme, then replaces the chosen one with its
	 * images swapped so it looks pressed at rest. When menuOptions is null, as on the first
	 * setOptions call, the buttons are only created and setOptions places them. Otherwise the old
	 * buttons are taken out of menuOptions, and the new ones are put in and positioned here.
	 */
	private void setDifficulty(int nLevel) {
		if (menuOptions != null) {
			itemOptionsEasy.removeFromParentAndCleanup(true);
			itemOptionsMedium.removeFromParentAndCleanup(true);
			itemOptionsHard.removeFromParentAndCleanup(true);
			itemOptionsExpert.removeFromParentAndCleanup(true);
		}
		
		itemOptionsEasy = CCMenuItemImage.item(FourInARow.currentTheme.easyUp,FourInARow.currentTheme.easyDown, this, "easyCallBack");
		itemOptionsMedium = CCMenuItemImage.item(FourInARow.currentTheme.normalUp,FourInARow.currentTheme.normalDown, this, "mediumCallBack");
		itemOptionsHard = CCMenuItemImage.item(FourInARow.currentTheme.hardUp,FourInARow.currentTheme.hardDown, this, "hardCallBack");
		itemOptionsExpert = CCMenuItemImage.item(FourInARow.currentTheme.expertUp,FourInARow.currentTheme.expertDown, this, "expertCallBack");
		
		switch (nLevel) {
		case Difficulty.EASY:
			itemOptionsEasy = CCMenuItemImage.item(FourInARow.currentTheme.easyDown,FourInARow.currentTheme.easyUp, this, "easyCallBack");
		break;
		case Difficulty.MEDIUM:
			itemOptionsMedium = CCMenuItemImage.item(FourInARow.currentTheme.normalDown,FourInARow.currentTheme.normalUp, this, "mediumCallBack");
		break;
		case Difficulty.HARD:
			itemOptionsHard = CCMenuItemImage.item(FourInARow.currentTheme.hardDown,FourInARow.currentTheme.hardUp, this, "hardCallBack");
		break;
		case Difficulty.EXPERT:
			itemOptionsExpert = CCMenuItemImage.item(FourInARow.currentTheme.expertDown,FourInARow.currentTheme.expertUp, this, "expertCallBack");
		break;
		}
		
		if (menuOptions != null) {
			menuOptions.addChild(itemOptionsEasy);
			menuOptions.addChild(itemOptionsMedium);
			menuOptions.addChild(itemOptionsHard);
			menuOptions.addChild(itemOptionsExpert);
	
			switch (FourInARow.currentTheme.themeStyle) {
				case ThemeStyle.CLASSIC_THEME:
					itemOptionsEasy.setPosition(292, 380);
					itemOptionsMedium.setPosition(428, 380);
					itemOptionsHard.setPosition(590, 380);
					itemOptionsExpert.setPosition(723, 380);
					
					break;
				case ThemeStyle.XMAS_THEME:
					itemOptionsEasy.setPosition(292, 405);
					itemOptionsMedium.setPosition(428, 405);
					itemOptionsHard.setPosition(590, 405);
					itemOptionsExpert.setPosition(723, 405);					
					
					break;			
				case ThemeStyle.SPORT_THEME: {
					// Sport buttons sit edge to edge around x 512: medium's right edge and hard's
					// left edge meet there. If each is 100 wide, easy lands at 362, medium at 462,
					// hard at 562 and expert at 661.5, the last shifted 0.5 left and 0.5 up.
					float nEasy = 512 - (itemOptionsMedium.getContentSize().width+itemOptionsEasy.getContentSize().width/2) ;
					float nNormal = 512 - itemOptionsMedium.getContentSize().width/2;
					float nHard = 512 + itemOptionsHard .getContentSize().width/2;
					float nExpert = 512 + itemOptionsHard.getContentSize().width + itemOptionsExpert.getContentSize().width/2 - 0.5f;
					
					itemOptionsEasy.setPosition(nEasy, 420);
					itemOptionsMedium.setPosition(nNormal, 420);
					itemOptionsHard.setPosition(nHard, 420);
					itemOptionsExpert.setPosition(nExpert, 420.5f);
					break; }
				}		
		}
	}
	
	/**
	 * Swaps the background texture in place and replaces the main menu's play, options, credits
	 * and more games items at their current positions; the menu's other items stay. If the
	 * options panel is open, it is rebuilt at once with the new theme's images.
	 */
	private void refreshTheme(int nTheme) {
		try {
			// The texture cache returns the new background image, loading it if needed; reusing bg
			// keeps its position and z order.
			CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.mainMenuScreen);
			bg.setTexture(texture);
			
			// Positions are saved before removal so the new items take the old ones' places.
			CGPoint positPlay =  itemPlay.getPosition();
			CGPoint positOptions =  itemOptions.getPosition();
			CGPoint positCredits =  itemCredits.getPosition();
			CGPoint positMoreGames =  itemMoreGames.getPosition();
					
			menu.removeChild(itemPlay, true);
			menu.removeChild(itemOptions, true);
			menu.removeChild(itemCredits, true);
			menu.removeChild(itemMoreGames, true);
				
			itemPlay = CCMenuItemImage.item(FourInARow.currentTheme.playUp,FourInARow.currentTheme.playDown, this, "playCallBack");
			itemOptions = CCMenuItemImage.item(FourInARow.currentTheme.optionsUp,FourInARow.currentTheme.optionsDown, this, "optionsCallback");
			itemCredits = CCMenuItemImage.item(FourInARow.currentTheme.aboutUp,FourInARow.currentTheme.aboutDown, this, "creditsCallback");
			itemMoreGames = CCMenuItemImage.item("cmensenasoftGamesUp.png","cmensenasoftGamesDown.png", this, "moreGamesCallback");
			
			itemPlay.setPosition(positPlay);
			itemOptions.setPosition(positOptions);
			itemCredits.setPosition(positCredits);
			itemMoreGames.setPosition(positMoreGames);
					
			menu.addChild(itemPlay);
			menu.addChild(itemOptions);
			menu.addChild(itemCredits);
			// More games goes back only when the store flag allows it, as in the constructor.
			if (Store.btnMoreESGames) 
				menu.addChild(itemMoreGames);
				
			// An open options panel is rebuilt without a fade so its images change at once;
			// bOptionsDisplayed stays true.
			if (bOptionsDisplayed) {
				removeOptions();
				setOptions();
			}			
		} catch (Exception ex){
			System.out.println(ex.getMessage());
		}
	}	
	
	/**
	 * Builds and attaches the options panel without fading it or setting bOptionsDisplayed;
	 * displayOptions and refreshTheme handle those. The music and sound buttons show on or off at
	 * rest from the stored flags.
	 */
	private void setOptions() {
		//Create option sprites and buttons
		bgOptions = CCSprite.sprite(FourInARow.currentTheme.optionScreen);
		bgOptions.setPosition(512, 424);
		
		spOptionsText = CCSprite.sprite(FourInARow.currentTheme.optionScreenText);
		
		if (FourInARow.bMusic) {
			itemOptionsMusic = CCMenuItemImage.item(FourInARow.currentTheme.onbtn,FourInARow.currentTheme.offbtn, this, "musicCallBack");
		} else {
			itemOptionsMusic = CCMenuItemImage.item(FourInARow.currentTheme.offbtn,FourInARow.currentTheme.onbtn, this, "musicCallBack");
		}
		
		if (FourInARow.bSounds) { 
			itemOptionsSound = CCMenuItemImage.item(FourInARow.currentTheme.onbtn,FourInARow.currentTheme.offbtn, this, "soundsCallBack");
		} else {
			itemOptionsSound = CCMenuItemImage.item(FourInARow.currentTheme.offbtn,FourInARow.currentTheme.onbtn, this, "soundsCallBack");
		}
		
		setDifficulty(FourInARow.difficulty);
		
		// Each icon shows its unselected image at rest and its selected image when pressed; the
		// switch below makes the active theme's icon selected in both states.
		itemOptionsClassic = CCMenuItemImage.item("cmclassicthemeiconuns.png","cmclassicthemeiconselected.png", this, "classicCallBack");
		itemOptionsXmas = CCMenuItemImage.item("cmxmasthemeiconunselected.png","cmxmasthemeiconselected.png", this, "xmasCallBack");
		itemOptionsSports = CCMenuItemImage.item("cmsportsthemeiconunselected.png","cmsportsthemeiconselected.png", this, "sportsCallBack");
		
        switch (FourInARow.currentTheme.themeStyle) {
			case ThemeStyle.CLASSIC_THEME: 
				itemOptionsClassic = CCMenuItemImage.item("cmclassicthemeiconselected.png","cmclassicthemeiconselected.png", this, "classicCallBack");
			break;
			case ThemeStyle.XMAS_THEME: 
				itemOptionsXmas = CCMenuItemImage.item("cmxmasthemeiconselected.png","cmxmasthemeiconselected.png", this, "xmasCallBack");
			break;
			case ThemeStyle.SPORT_THEME:
				itemOptionsSports = CCMenuItemImage.item("cmsportsthemeiconselected.png","cmsportsthemeiconselected.png", this, "sportsCallBack");
			break;			
		}

		// Bound to optionsCallback, which closes the panel.
		itemOptionsClose = CCMenuItemImage.item(FourInARow.currentTheme.closeXButtonUp,FourInARow.currentTheme.closeXButtonDown, this, "optionsCallback");

		switch (FourInARow.currentTheme.themeStyle) {
		case ThemeStyle.CLASSIC_THEME:
			//add levelPointer
			levelPointer = CCSprite.sprite(FourInARow.currentTheme.levelPointer);
			
			// Classic layout. The pointer goes to the stored difficulty's slot, and that x is kept
			// in nXLast as the start of the next slide.
			spOptionsText.setPosition(512,434);
			itemOptionsMusic.setPosition(590,575);
			itemOptionsSound.setPosition(590,515);
			itemOptionsEasy.setPosition(292, 380);
			itemOptionsMedium.setPosition(428, 380);
			itemOptionsHard.setPosition(590, 380);
			itemOptionsExpert.setPosition(723, 380);
			itemOptionsClassic.setPosition(395,245);
			itemOptionsXmas.setPosition(512,245);
			itemOptionsSports.setPosition(640,245);		
			itemOptionsClose.setPosition(875, 700);
			setlevelPointerPos(FourInARow.difficulty,false);
			
			nXLast = levelPointer.getPosition().x; //save the current position for later as a starting point.
			addChild(levelPointer, 7);
		break;
		case ThemeStyle.XMAS_THEME:
				// XMAS adds a close text 30 above the close button at (512, 180).
				spcloseTextOptions = CCSprite.sprite("xsclosetext.png");
			
				spOptionsText.setPosition(512,414);
				itemOptionsMusic.setPosition(470,540);
				itemOptionsSound.setPosition(700,540);
				itemOptionsEasy.setPosition(292, 405);
				itemOptionsMedium.setPosition(428, 405);
				itemOptionsHard.setPosition(590, 405);
				itemOptionsExpert.setPosition(723, 405);
				itemOptionsClassic.setPosition(395,273);
				itemOptionsXmas.setPosition(512,273);
				itemOptionsSports.setPosition(640,273);		
				itemOptionsClose.setPosition(512, 180);
				spcloseTextOptions.setPosition(512, 180+30);
		
		break;
		case ThemeStyle.SPORT_THEME: {
				spOptionsText.setPosition(512,434);
				
				// Same edge-to-edge layout as in setDifficulty.
				float nEasy = 512 - (itemOptionsMedium.getContentSize().width+itemOptionsEasy.getContentSize().width/2) ;
				float nNormal = 512 - itemOptionsMedium.getContentSize().width/2;
				float nHard = 512 + itemOptionsHard .getContentSize().width/2;
				float nExpert = 512 + itemOptionsHard.getContentSize().width + itemOptionsExpert.getContentSize().width/2 - 0.5f;
				
				itemOptionsMusic.setPosition(470,558);
				itemOptionsSound.setPosition(700,558);
				itemOptionsEasy.setPosition(nEasy, 420);
				itemOptionsMedium.setPosition(nNormal, 420);
				itemOptionsHard.setPosition(nHard, 420);
				itemOptionsExpert.setPosition(nExpert, 420.5f);
				itemOptionsClassic.setPosition(395,295);
				itemOptionsXmas.setPosition(512,295);
				itemOptionsSports.setPosition(640,295);		
				itemOptionsClose.setPosition(512, 207);
		break; }
		}		
		
		// All ten items go into one menu at the origin, so their positions are screen positions.
		menuOptions = CCMenu.menu(itemOptionsMusic, itemOptionsSound, itemOptionsEasy, itemOptionsMedium, itemOptionsHard, itemOptionsExpert, itemOptionsClassic,
									itemOptionsXmas, itemOptionsSports , itemOptionsClose);
		menuOptions.setPosition(0,0);


		addChild(bgOptions, 6, bgOptions.getTag());
		addChild(spOptionsText,6);
		addChild(menuOptions,6);

		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) //Add the close text label
			addChild(spcloseTextOptions,6);		
	}
	
	private void removeOptions() {
		// Removes at once, with no fade. Only levelPointer and spcloseTextOptions are set to null,
		// because their null checks tell whether the current theme has them.
		bgOptions.removeFromParentAndCleanup(true);
		spOptionsText.removeFromParentAndCleanup(true);
		menuOptions.removeFromParentAndCleanup(true);
		
		if (levelPointer != null) {
			levelPointer.removeFromParentAndCleanup(true);
			levelPointer = null;
		}
		if (spcloseTextOptions != null) {
			spcloseTextOptions.removeFromParentAndCleanup(true);
			spcloseTextOptions = null;
		}

	}
	
 	/**
 	 * The pointer slide reads the old mode, so it runs before currPlayMode changes, and it does
 	 * nothing when the mode is unchanged. Both mode buttons are then rebuilt at their old
 	 * positions with the one-player side shown selected. changePlayMode redraws the first-player
 	 * buttons, whose images depend on the mode.
 	 */
 	public void playMode1CallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		
		
		if (FourInARow.currentTheme.themeStyle != ThemeStyle.XMAS_THEME) 
			animPlayModePointer(FourInARow.currPlayMode,PlayMode.ONE_PLAYER);
		
		FourInARow.currPlayMode = PlayMode.ONE_PLAYER;
		CGPoint pos1 = itemOnePlayer.getPosition();
		CGPoint pos2 = itemTwoPlayer.getPosition();
		itemOnePlayer.removeFromParentAndCleanup(true);
		itemTwoPlayer.removeFromParentAndCleanup(true);
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
			itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Up,FourInARow.currentTheme.player1Down, this, "playMode1CallBack");
			itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Down,FourInARow.currentTheme.player2Down, this, "playMode2CallBack");
		} else {
			itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Down,FourInARow.currentTheme.player1Down, this, "playMode1CallBack");
			itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Up,FourInARow.currentTheme.player2Down, this, "playMode2CallBack");			
		}
		
		itemOnePlayer.setPosition(pos1);
		itemTwoPlayer.setPosition(pos2);
		
		menuPlayers.addChild(itemOnePlayer, 5);
		menuPlayers.addChild(itemTwoPlayer, 5);
		
		itemOnePlayer.runAction(zoom);
		
		changePlayMode();
		setSharedSettings();
	}

	/**
	 * Mirror of playMode1CallBack for two-player mode, with the two-player side shown selected.
	 */
	public void playMode2CallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		
		if (FourInARow.currentTheme.themeStyle != ThemeStyle.XMAS_THEME) 
			animPlayModePointer(FourInARow.currPlayMode,PlayMode.TWO_PLAYER);
		
		FourInARow.currPlayMode = PlayMode.TWO_PLAYER;
		CGPoint pos1 = itemOnePlayer.getPosition();
		CGPoint pos2 = itemTwoPlayer.getPosition();
		itemOnePlayer.removeFromParentAndCleanup(true);
		itemTwoPlayer.removeFromParentAndCleanup(true);
		
		if (FourInARow.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
			itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Down,FourInARow.currentTheme.player1Down, this, "playMode1CallBack");
			itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Up,FourInARow.currentTheme.player2Down, this, "playMode2CallBack");
		} else {
			itemOnePlayer = CCMenuItemImage.item(FourInARow.currentTheme.player1Up,FourInARow.currentTheme.player1Down, this, "playMode1CallBack");
			itemTwoPlayer = CCMenuItemImage.item(FourInARow.currentTheme.player2Down,FourInARow.currentTheme.player2Down, this, "playMode2CallBack");			
		}
		
		
		itemOnePlayer.setPosition(pos1);
		itemTwoPlayer.setPosition(pos2);
		
		menuPlayers.addChild(itemOnePlayer, 5);
		menuPlayers.addChild(itemTwoPlayer, 5);
		
		itemTwoPlayer.runAction(zoom);
		
		changePlayMode();
		setSharedSettings();
	}

	/**
	 * The pointer slide reads the old first player, so it runs first. Both buttons are rebuilt in
	 * place with player 1 selected, using You and Computer images in one-player mode and 1st and
	 * 2nd in two-player mode.
	 */
	public void firstPlay1CallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		

		if (FourInARow.currentTheme.themeStyle != ThemeStyle.XMAS_THEME) 
			animFirstPlayerPointer(FourInARow.firstToPlay,Players.PLAYER1);

		FourInARow.firstToPlay = Players.PLAYER1;
		CGPoint pos1 = itemPlayer1First.getPosition();
		CGPoint pos2 = itemPlayer2First.getPosition();
		itemPlayer1First.removeFromParentAndCleanup(true);
		itemPlayer2First.removeFromParentAndCleanup(true);

		if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) {
			itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1YouDown,FourInARow.currentTheme.player1YouDown, this, "firstPlay1CallBack");
			itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.playerComputerUp,FourInARow.currentTheme.playerComputerDown, this, "firstPlay2CallBack");
		} else if (FourInARow.currPlayMode ==PlayMode.TWO_PLAYER) {
			itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1stDown,FourInARow.currentTheme.player1stDown, this, "firstPlay1CallBack");
			itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.player2ndUp,FourInARow.currentTheme.player2ndDown, this, "firstPlay2CallBack");
		}

		itemPlayer1First.setPosition(pos1);
		itemPlayer2First.setPosition(pos2);
		
		menuPlayers.addChild(itemPlayer1First, 5);
		menuPlayers.addChild(itemPlayer2First, 5);
		
		itemPlayer1First.runAction(zoom);
		
		setSharedSettings();
	}
	
	/**
	 * Mirror of firstPlay1CallBack with player 2 selected.
	 */
	public void firstPlay2CallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		

		if (FourInARow.currentTheme.themeStyle != ThemeStyle.XMAS_THEME) 
			animFirstPlayerPointer(FourInARow.firstToPlay,Players.PLAYER2);

		FourInARow.firstToPlay = Players.PLAYER2;
		CGPoint pos1 = itemPlayer1First.getPosition();
		CGPoint pos2 = itemPlayer2First.getPosition();
		itemPlayer1First.removeFromParentAndCleanup(true);
		itemPlayer2First.removeFromParentAndCleanup(true);

		if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) {
			itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1YouUp,FourInARow.currentTheme.player1YouDown, this, "firstPlay1CallBack");
			itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.playerComputerDown,FourInARow.currentTheme.playerComputerDown, this, "firstPlay2CallBack");
		} else if (FourInARow.currPlayMode ==PlayMode.TWO_PLAYER) {
			itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1stUp,FourInARow.currentTheme.player1stDown, this, "firstPlay1CallBack");
			itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.player2ndDown,FourInARow.currentTheme.player2ndDown, this, "firstPlay2CallBack");
		}
		
		itemPlayer1First.setPosition(pos1);
		itemPlayer2First.setPosition(pos2);
		
		menuPlayers.addChild(itemPlayer1First, 5);
		menuPlayers.addChild(itemPlayer2First, 5);
		
		itemPlayer2First.runAction(zoom);
		
		setSharedSettings();
	}
	
	/**
	 * The layer moves up 768 over 1 s while the transition slides the game scene in from below
	 * over the same 1 s. GameScreenLayer.scene() is built before the transition starts; if
	 * anything throws, the message is printed and the menu stays.
	 */
	public void continuePlayCallBack(Object sender) {
		if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}		
		
		try {
			setAnchorPoint(512,0);
			runAction(CCMoveBy.action(1.0f,CGPoint.ccp(0,768)));
			CCDirector.sharedDirector().replaceScene(CCMoveInBTransition.transition(1.0f, GameScreenLayer.scene()));
		} catch (Exception ex) {
			System.out.print(ex.getMessage());
		}
	}
	
	/**
	 * Rebuilds the first-player buttons at their current positions with the same image table
	 * displayPlayers uses; the play mode callbacks call it after the mode changes.
	 */
	private void changePlayMode() {
		CGPoint pos1 = itemPlayer1First.getPosition();
		CGPoint pos2 = itemPlayer2First.getPosition();
		itemPlayer1First.removeFromParentAndCleanup(true);
		itemPlayer2First.removeFromParentAndCleanup(true);

		if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) {
			if (FourInARow.firstToPlay == Players.PLAYER1) {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1YouDown,FourInARow.currentTheme.player1YouDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.playerComputerUp,FourInARow.currentTheme.playerComputerDown, this, "firstPlay2CallBack");
			} else {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1YouUp,FourInARow.currentTheme.player1YouDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.playerComputerDown,FourInARow.currentTheme.playerComputerDown, this, "firstPlay2CallBack");
			}
		} else if (FourInARow.currPlayMode ==PlayMode.TWO_PLAYER) {
			if (FourInARow.firstToPlay == Players.PLAYER1) {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1stDown,FourInARow.currentTheme.player1stDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.player2ndUp,FourInARow.currentTheme.player2ndDown, this, "firstPlay2CallBack");
			} else {
				itemPlayer1First = CCMenuItemImage.item(FourInARow.currentTheme.player1stUp,FourInARow.currentTheme.player1stDown, this, "firstPlay1CallBack");
				itemPlayer2First = CCMenuItemImage.item(FourInARow.currentTheme.player2ndDown,FourInARow.currentTheme.player2ndDown, this, "firstPlay2CallBack");
			}
		}
		itemPlayer1First.setPosition(pos1);
		itemPlayer2First.setPosition(pos2);
		
		menuPlayers.addChild(itemPlayer1First, 5);
		menuPlayers.addChild(itemPlayer2First, 5);
		 
	}
	
	/**
	 * Snaps the pointer to the old choice's x, then slides it 240 to the new one over 0.5 s with
	 * exponential-in easing. Going to one-player, it starts at 632 and moves -240 to 392. Equal
	 * from and to leave it still. spPlayMode exists only in the classic and sport themes, so
	 * callers skip XMAS.
	 */
	private void animPlayModePointer(int from, int to) {
		if (from != to) {
			CGPoint newPos = new CGPoint();
			switch (to) {
			case PlayMode.ONE_PLAYER: {
				newPos.set(-240, 0);
				spPlayMode.setPosition(632, spPlayMode.getPosition().y);
				
				CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);
				spPlayMode.runAction(CCEaseExponentialIn.action(anim.copy()));
			break; }
			case PlayMode.TWO_PLAYER: {
				newPos.set(240, 0);
				spPlayMode.setPosition(392, spPlayMode.getPosition().y);
				
				CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);
				spPlayMode.runAction(CCEaseExponentialIn.action(anim.copy()));
			break; } 
			}
		}
	}
	
	/**
	 * Same slide for the first-player pointer, between 392 for player 1 and 632 for player 2.
	 */
	private void animFirstPlayerPointer(int from, int to) {
		if (from != to) {
			CGPoint newPos = new CGPoint();
			switch (to) { 
			case Players.PLAYER1: {
				newPos.set(-240, 0);
				spFirstPlayer.setPosition(632, spFirstPlayer.getPosition().y);
				
				CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);	
				spFirstPlayer.runAction(CCEaseExponentialIn.action(anim.copy()));
			break; }
			case Players.PLAYER2: {
				newPos.set(240, 0);
				spFirstPlayer.setPosition(392, spFirstPlayer.getPosition().y);
				
				CCIntervalAction anim = CCMoveBy.action(0.5f,newPos);
				spFirstPlayer.runAction(CCEaseExponentialIn.action(anim.copy()));
			break; } 
			}
		}
	}
	
	/**
	 * Turns the side buttons off while a panel is open and back on when it closes. Play, options
	 * and credits stay enabled so they can switch or close panels. btnGameCircle is switched even
	 * when it is not in the menu.
	 */
	private void enableButtons(boolean bFlag) {
		itemMoreGames.setIsEnabled(bFlag);
		btnFacebook.setIsEnabled(bFlag);
		btnTwitter.setIsEnabled(bFlag);
		btnGameCircle.setIsEnabled(bFlag);
	}
	
	
	/**
	 * Returns the x distance between two difficulty slots on the 292, 428, 590, 723 scale,
	 * destination minus source. From hard to easy it is 292 - 590 = -298. The same level, or a
	 * value outside the four, gives 0.
	 */
	private float getLevelPointerPosAnim(int nFrom, int nTo) {
		float x = 0.0f;

		switch(nFrom) {
		case Difficulty.EASY: //came from Easy
			switch(nTo) {
				case Difficulty.MEDIUM: //Medium
					x = 428-292;
			
				break;
				case Difficulty.HARD: //Hard
					x = 590 - 292;		
				
				break;
				case Difficulty.EXPERT: //Expert
					x = 723 - 292;
				
				break;									
			}		
		break;
		case Difficulty.MEDIUM:	//came from Normal
			switch(nTo) {
				case Difficulty.EASY: //Easy
					x = 292 - 428;
				
				break;
				case Difficulty.HARD: //Hard
					x = 590 - 428;			
				
				break;
				case Difficulty.EXPERT: //Expert
					x = 723 - 428;
				
				break;									
			}
		break;
		case Difficulty.HARD: //came from Hard
			switch(nTo) {
				case Difficulty.EASY: //Easy
					x = 292 - 590;
				
				break;
				case Difficulty.MEDIUM: //Medium
					x = 428 - 590;			
				
				break;
				case Difficulty.EXPERT: //Expert
					x = 723 - 590;
				
				break;									
			}		
		break;
		case Difficulty.EXPERT: //came from Expert
			switch(nTo) {
				case Difficulty.EASY: //Easy
					x = 292 - 723;
				
				break;
				case Difficulty.MEDIUM: //Medium
					x = 428 - 723;			
				
				break;
				case Difficulty.HARD: //Hard
					x = 590 - 723;			
								
				break;
			}		
		break;
	}	
		
		return x;
		
	}
	
}
