/*
 * Runs one Connect Four game screen on a 7-column, 6-row board, for two humans or a human against
 * the computer. A touch, or a timer task for the computer, picks a column. The arrow slides over
 * it, and a piece sprite drops into the lowest free row of the shared DataModel. When the drop
 * animation ends, the turn passes to the other player and, from the seventh piece on, the board is
 * checked for four in a line. A win or draw starts a chain of message animations that ends by
 * re-enabling "play again". Play again drops every piece off screen and then resets all state for
 * the next round. Two int flags, bCanMove and bCanHolderTouched, serialise all of this: input is
 * ignored while an animation, the computer's turn or an overlay is active.
 */
package com.belrivan.fourinarowhdff;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.ease.CCEaseExponentialIn;
import org.cocos2d.actions.ease.CCEaseExponentialInOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCMoveInTTransition;
import org.cocos2d.types.CGPoint;

// The main game layer
public class GameScreenLayer extends CCLayer
{
	/*############################### Class CCSpriteChess ###############################*/
    class CCSpriteChess {
    	/**
    	 * Pairs a placed piece's sprite with its owner and its board cell, so the win highlight
    	 * can find and replace the sprite by column and row.
    	 */
    	public CCSpriteChess(CCSprite sp, int currPlayer, int column, int row)
        {
            _chess = sp;
            nPlayer = currPlayer;
            nCol = column;
            nRow = row;
        }

    	public int nPlayer = -1;
    	public int nCol = -1;
    	public int nRow = -1;
    	
    	/**
    	 * Last position given through setPosition, so setChessWin can put a replacement sprite
    	 * exactly where the piece rests, even if the old sprite is still bouncing.
    	 */
    	public CGPoint finalPoint = new CGPoint();

        public void setPosition(float x, float y)
        {
        	setPosition( CGPoint.ccp(x, y) );
        }

        /**
         * Every position change for a piece goes through here so finalPoint and the sprite stay in
         * step; setting _chess directly would leave finalPoint stale.
         */
        public void setPosition(CGPoint val)
        {
            _chess.setPosition(val);
            finalPoint = val;
        }
    	
        public CCSprite _chess;
    }


	/**
	 * Shared by getRotationImg and getRandomTime; the computer's column choice uses rand(), which
	 * draws from Math.random instead.
	 */
	private Random rnd = new Random();
	
	/**
	 * Cleared while the exit alert or how-to-play overlay is shown, so touches on the board are
	 * ignored; the hide callbacks set it again.
	 */
	private boolean bCanHolderTouched = true;
	

	/*############################### Class delayComputerTurn ###############################*/
    class delayComputerTurn extends TimerTask
    {
        /**
         * Runs once on a java.util.Timer thread after a short delay, chooses the computer's
         * column, then starts the same arrow-then-drop chain a human touch starts. It cancels
         * itself, so every scheduled computer turn needs a new instance.
         */
        public void run()
        {
            // computerTurnNumber starts at 1 and grows after every computer move. On easy the first
            // three moves, and on medium the first five, always use aiCompute.
            if (FourInARow.difficulty == Difficulty.EASY && computerTurnNumber > 3)
            {
                // rand(0,2)==1 holds about 1 time in 3 and rand(0,3)==1 about 1 time in 4, so a
                // random column is used with chance 1 - (2/3)(3/4) = 1/2. On medium, 1/4 and 1/5
                // give 1 - (3/4)(4/5) = 2/5.
                if (rand(0, 2) == 1 || rand(0, 3) == 1)
                {
                    nSelectedColumn = rand(0, 6);
                    // Redraws until the DataModel reports the column is not full (-1 means full),
                    // so a random move never targets a full column.
                    while (ballData.canAIPushTo(nSelectedColumn) == -1)
                        nSelectedColumn = rand(0, 6);
                }
                else
                    nSelectedColumn = ballData.aiCompute();
            }
            else if (FourInARow.difficulty == Difficulty.MEDIUM && computerTurnNumber > 5)
            {
                if (rand(0, 3) == 1 || rand(0, 4) == 1)
                {
                    nSelectedColumn = rand(0, 6);
                    while (ballData.canAIPushTo(nSelectedColumn) == -1)
                        nSelectedColumn = rand(0, 6);
                }
                else
                    nSelectedColumn = ballData.aiCompute();
            }
            else if (FourInARow.difficulty == Difficulty.EXPERT )
            {
                // Expert uses aiComputeExpert from the first move on, with no random moves; hard,
                // and the early easy and medium moves, fall to the aiCompute branch below.
                nSelectedColumn = ballData.aiComputeExpert();
            }
            else
            {
                nSelectedColumn = ballData.aiCompute();
            }

            // Counted here rather than in fallChess, so only computer moves raise the threshold
            // used above; restartGame sets it back to 1.
            computerTurnNumber++;
            // bRun true makes the arrow's finishing callback drop the piece in nSelectedColumn,
            // which is why that field must be set first.
            animArrow(nLastCol, nSelectedColumn, true);
            nLastCol = nSelectedColumn;
            // TimerTask.cancel stops this task from being run again; it does not stop the Timer's
            // thread.
            cancel();
        }
    }
    
    // Class members
	int nLastCol = 3;
	/**
	 * Column the pending piece will drop into; arrowMoveFinished and chessBallFinished read it
	 * after their animations end, so it must not change mid-move. bCanMove false guards that.
	 */
	int nSelectedColumn = 3;
	/**
	 * Row of the piece just dropped on the sport theme; chessBallFinished uses it with
	 * nSelectedColumn to find that piece's sprite.
	 */
	int nLastRow = -1;

    /**
     * Player whose piece is being placed. setArrowImage flips it as soon as a drop lands, so after
     * that it names the player who moves next.
     */
    int nCurPlayer = -1;

    int nCounter1P = 0; // Number of victories of player 1
    int nCounter2P = 0; // number of victories of player 2


    private CCSprite bgGameScreen;

    private CCSprite spHolder;
    private CCMenuItemImage itemTop;
    private CCMenuItemImage itemBottom;
    private CCMenu gameMenu;

    /**
     * Arrow above the board that slides to the chosen column; animArrow moves it in steps of 95.3,
     * the same column pitch used for piece x positions.
     */
    private CCSprite spArrow;
    private CCSprite spSmallMessage;
    private CCSprite spWhoWon;

    private CCLabel lblCounter1;
    private CCLabel lblCounter2;

    //******************** Alert stuff *********************//
    private CCSprite alphaBg;
    private CCSprite spExitBg;
    private CCSprite spExitText;
    private CCMenuItemSprite btnLetMeOut;
    private CCMenuItemSprite btnKeepPlay;
    private CCMenu menuAlert;

    private CCSprite spHowPlayBg;
    private CCSprite spHowText;
    private CCMenuItemSprite howPlayContinue;
    private CCMenu menuHow;
    // *******************************************************//

    private String strGameScreen;
    private String strPlayer1Turn;
    private String strPlayer2Turn;
    private String strPlayer1Won;
    private String strPlayer2Won;
    private String strPlayer1WonSmall;
    private String strPlayer2WonSmall;
    

    /**
     * Main input gate: false from a column choice until the piece has landed and the turn has
     * passed, during the computer's turn, and after a game ends.
     */
    private boolean bCanMove = true;

    // ******************* Holder AI board *********************//
    private int[][] table = new int[7][6];
    private int computerTurnNumber = 1; // counts the computer moves, used by the AI difficulty
    /**
     * The four [column, row] cells of the winning line, filled by setWinner and read by
     * showWinner; undefined until a win is found.
     */
    private  int[][] winnerXY = new int[4][];
    private  DataModel ballData;
    /**
     * 0 while play goes on, -1 for a draw, or the winner's table code 1 or 2 (nCurPlayer + 1 of
     * that player). restartGame maps 1 to PLAYER1 and 2 to PLAYER2 to choose who starts next.
     */
    private  int winnerPlayer = 0;
    /**
     * 42 is a full 7x6 board; setWinner calls a draw when it is reached without a line.
     */
    private  int nMovesCounter = 0; // count all moves of players
    private  boolean bGameFinished = false; // Indicates if the game is over
    /**
     * False from the result announcement, and during the fall-off, until whoWonHideFinished, so
     * play again cannot restart a game mid-animation or twice.
     */
    private  boolean bCanPlayAgain = true;
    /**
     * On the sport theme each restart swaps the background between gameScreen2 and gameScreen;
     * this flag records which one comes next.
     */
    private boolean bBasketBack = true;
    // ****************************************************//

    private CCSpriteChess[][] matrix = new CCSpriteChess[7][6];

    // Constructor
    protected GameScreenLayer()
    {
        // The layer registers itself as the current layer before building its sprites and touch
        // handling.
        super();

        // Every run this layer is showing we need to indicate that this is the current layer
        FourInARow.currentLayer = Layers.GAME_LAYER;
        // Columns are the first index and rows the second, matching table and the DataModel column
        // and row values.
        matrix = new CCSpriteChess[7][6];

        // DataModel keeps the logical board that canPushTo, pushTo and the AI read; table below is
        // a separate copy used only by setWinner.
        ballData = new DataModel();
        ballData.init();

        // The first round starts with the saved first player; later rounds start with the previous
        // winner (see restartGame).
        nCurPlayer = FourInARow.firstToPlay;

        strGameScreen = FourInARow.currentTheme.gameScreen;

        // In one-player mode player 2 is the computer, so the turn and win images read "computer"
        // instead of "player 2".
        if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER) // For 1P
        {
            strPlayer1Turn = FourInARow.currentTheme.yourTurn;
            strPlayer2Turn = FourInARow.currentTheme.ComputerTurn;
            strPlayer1Won = FourInARow.currentTheme.youWonBlack;
            strPlayer2Won = FourInARow.currentTheme.computerWon;
            strPlayer1WonSmall = FourInARow.currentTheme.youWonSmall;
            strPlayer2WonSmall = FourInARow.currentTheme.computerWonSmall;
        }
        else if (FourInARow.currPlayMode == PlayMode.TWO_PLAYER) // For 2P
        {
            strPlayer1Turn = FourInARow.currentTheme.Player1Turn;
            strPlayer2Turn = FourInARow.currentTheme.Player2Turn;
            strPlayer1Won = FourInARow.currentTheme.player1Won;
            strPlayer2Won = FourInARow.currentTheme.player2Won;
            strPlayer1WonSmall = FourInARow.currentTheme.player1WonSmall;
            strPlayer2WonSmall = FourInARow.currentTheme.player2WonSmall;
        }

        // Background
        bgGameScreen = CCSprite.sprite(strGameScreen);
        // Layout uses fixed coordinates; the piece grid formula in fallChess, the arrow x values
        // and the touch width of 691 all assume the holder sits at (385, 400).
        bgGameScreen.setPosition(512, 384);

        // The holder on which the chesses will be placed
        spHolder = CCSprite.sprite(FourInARow.currentTheme.holder);

        // Main menu button
        itemTop = CCMenuItemImage.item(FourInARow.currentTheme.mainMenuButtonUp,
                FourInARow.currentTheme.mainMenuButtonDown,
                this,
                "mainMenuCallBack");

        // Help button
        itemBottom = CCMenuItemImage.item(FourInARow.currentTheme.helpUp,
                FourInARow.currentTheme.helpDown,
                this,
                "helpCallBack");

        // Two slots whose items are swapped between main menu/help and play again/quit at each
        // game end and restart, keeping the same positions.
        gameMenu = CCMenu.menu(itemTop, itemBottom);

        // The arrow which shows the current player move
        if (FourInARow.firstToPlay == Players.PLAYER1) {
            spArrow = CCSprite.sprite(FourInARow.currentTheme.player1Arrow);
            spSmallMessage = CCSprite.sprite(strPlayer1Turn);
        }
        else {
            spArrow = CCSprite.sprite(FourInARow.currentTheme.player2Arrow);
            spSmallMessage = CCSprite.sprite(strPlayer2Turn);
        }

        // Who won sprite
        spWhoWon = CCSprite.sprite(strPlayer1Won);

        // Counters
        lblCounter1 = CCLabel.makeLabel(String.valueOf(nCounter1P), "Helvetica", 70, CCLabel.TextAlignment.LEFT);
        lblCounter2 = CCLabel.makeLabel(String.valueOf(nCounter2P), "Helvetica", 70, CCLabel.TextAlignment.LEFT);

        // set all elements positions
        spHolder.setPosition(385, 400);
        itemTop.setPosition(884, 180);
        itemBottom.setPosition(884, 80);
        spArrow.setPosition(385, 735);
        spSmallMessage.setPosition(874, 660);
        spWhoWon.setPosition(385, 400);
        lblCounter1.setPosition(895, 428);
        lblCounter2.setPosition(895, 320);

        // Left-centred anchors keep each counter's left edge fixed as the number grows to more
        // digits.
        lblCounter1.setAnchorPoint(0.0f, 0.5f);
        lblCounter2.setAnchorPoint(0.0f, 0.5f);

        // Add elements to the current layer by correct ZOrder
        addChild(bgGameScreen, 0);
        // Z order: pieces go in at 1, behind the holder at 2, so they appear inside it; winning
        // pieces are re-added at 3, in front of it, and overlays use 7.
        addChild(spHolder, 2);
        addChild(spArrow, 3);
        addChild(spSmallMessage, 6);
        addChild(spWhoWon, 6);
        addChild(gameMenu, 5);
        addChild(lblCounter1, 5);
        addChild(lblCounter2, 5);

        gameMenu.setPosition(0, 0);

        // A zero-duration scale to 0 hides the result sprite until smallHideFinished scales a new
        // one up.
        spWhoWon.runAction(CCScaleTo.action(0, 0));

        // assign touch event to the current layer
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
        // Registers with the shared touch dispatcher so ccTouchesEnded receives board touches.
        this.setIsTouchEnabled(true);


        // If the computer opens, input stays locked and its first move comes after one second.
        if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER && nCurPlayer == Players.PLAYER2) {
            bCanMove = false;
            new Timer().schedule(new delayComputerTurn(), 1000L);
        }
    }

    // Reference to the scene
    public static CCScene scene()
    {
        // Get the up and running scene
        CCScene sc = FourInARow.getScene();

        // Loads the saved theme, mode, difficulty and first player into FourInARow before the
        // constructor reads them.
        getSharedSettings();

        // A new layer, and so new counters and board, is built on each entry to the game scene;
        // win counts last only while this layer lives.
        sc.addChild(new GameScreenLayer());
        return sc;
    }

    // The holder has been touched
    public boolean ccTouchesEnded(MotionEvent e)
    {
        // Converts the touch into the holder's own coordinates, so x counts from the holder's left
        // edge; 0 to 691 is the range treated as the board.
        if (bCanHolderTouched)
        {
            // Get the position of the holder for comparison
            CGPoint spHolPos = spHolder.convertTouchToNodeSpace(e);

            // bCanMove blocks a second choice while a piece is already falling or the computer is
            // moving.
            if (spHolPos.x >= 0 && spHolPos.x <= 691 && bCanMove && nMovesCounter <= 42)
            {
                bCanMove = false;

                // Locks input before the full-column check; if the column is full the lock is
                // released below so the player can choose again.
                nSelectedColumn = getColumnByTouch(spHolder.convertTouchToNodeSpace(e));
                // check if the column is full or not
                if (ballData.canPushTo(nSelectedColumn) != -1)
                {
                    // Starts the move chain: arrow slide, arrowMoveFinished, fallChess, drop
                    // animation, then chessFallFinished, which passes the turn.
                    bCanMove = false;
                    animArrow(nLastCol, nSelectedColumn, true);
                    nLastCol = nSelectedColumn;
                }
                else
                    bCanMove = true;
            }
        }
        // Returns false in every case; only the side effects above matter.
        return false;
    }

    // Get a random number in a range
    private int rand(int min, int max)
    {
        // Maps Math.random onto min..max through ceil and modulo, but always starts from 0 and
        // never adds min. Example rand(0,6): r*7 in [0,7), ceil gives 1..7, and 7 % 7 = 0, so
        // results are 0..6 with about equal chance.
        return (int) (Math.ceil( Math.random() * (max - min + 1)) % (max - min + 1));
    }

    // Set the arrow texture and the moves message
    private void setArrowImage()
    {
        // Loads player 1 assets as the default; if nCurPlayer is neither player the textures stay
        // on player 1 and nCurPlayer is not changed.
        CCTexture2D arrowBmp = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.player1Arrow);
        CCTexture2D messageBmp = CCTextureCache.sharedTextureCache().addImage(strPlayer1Turn);

        // Both switches the turn and shows the arrow and message for the new current player;
        // chessFallFinished depends on this flip happening before it checks whose turn is next.
        if (nCurPlayer == Players.PLAYER1) {
            arrowBmp = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.player2Arrow);
            messageBmp =  CCTextureCache.sharedTextureCache().addImage(strPlayer2Turn);
            nCurPlayer = Players.PLAYER2;
        }
        else if (nCurPlayer == Players.PLAYER2) {
            arrowBmp = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.player1Arrow);
            messageBmp = CCTextureCache.sharedTextureCache().addImage(strPlayer1Turn);
            nCurPlayer = Players.PLAYER1;
        }
        // Reusing the same sprites with new textures keeps their positions and z order unchanged.
        spArrow.setTexture(arrowBmp);
        spSmallMessage.setTexture(messageBmp);
    }

    /**
     * Places the current player's piece in column nCol of both boards, creates its sprite and
     * starts the drop animation. Returns the target row, or -1 from canPushTo when the column is
     * full.
     */
    private int fallChess(int nCol)
    {
        int nRow;
        boolean bCanPush;

        // Input stays locked from here until chessFallFinished unlocks it or hands the turn to the
        // computer.
        bCanMove = false;

        // canPushTo is called twice, once to test and once for the row; both must give the same
        // answer because nothing changes the board in between.
        bCanPush = (ballData.canPushTo(nCol) != -1);

        nRow = ballData.canPushTo(nCol);

        // After a win or draw nothing is placed and input is unlocked again.
        if (bCanPush && !bGameFinished)
        {
            nMovesCounter++;

            // The computer's pieces go through aiPushTo and human pieces through pushTo with the
            // player, so the DataModel records the two sides apart.
            if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER && nCurPlayer == Players.PLAYER2)
                ballData.aiPushTo(nCol);
            else
                ballData.pushTo(nCol, nCurPlayer);
            
            // Save in the AI table for future use
            table[nCol][nRow] = nCurPlayer + 1;

            // Create sprite chess
            if (nCurPlayer == Players.PLAYER1)
                matrix[nCol][nRow] = new CCSpriteChess(CCSprite.sprite(FourInARow.currentTheme.player1Chess), nCurPlayer, nCol, nRow);
            else
                matrix[nCol][nRow] = new CCSpriteChess(CCSprite.sprite(FourInARow.currentTheme.player2Chess), nCurPlayer, nCol, nRow);

            // Position formula: x = 100.6 + col * 95.3, y = 158 + row * 96; column 2, row 0 gives
            // (291.2, 158). The arrow in animArrow uses the same x values so it lines up over each
            // column.
            matrix[nCol][nRow].nPlayer = nCurPlayer;

            // Calculate position
            matrix[nCol][nRow].setPosition(100.6f + (nCol) * 95.3f,158 + (nRow) * 96);

            // Classic theme pieces get a random rotation, so the pieces do not all look alike.
            if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME)
                matrix[nCol][nRow]._chess.setRotation(getRotationImg());

            // Add chess to the layer
            addChild(matrix[nCol][nRow]._chess, 1);

            // Make the chess fall
            animChessFall(nCol, nRow);
        }
        else
        {
            bCanMove = true;
        }
        // Returns the row even when nothing was placed; the arrow callback that calls this ignores
        // the result.
        return nRow;
    }

    // returns the selected column on the holder touch
    private int getColumnByTouch(CGPoint point)
    {
        // Splits the holder's width into 7 equal bands. With a width of 700, each band is 100, so
        // x = 250 falls in [200, 300) and gives column 2. The last band includes its right edge;
        // anything else returns -1.
        float colWidth = spHolder.getContentSize().width / 7.0f;

        if (point.x >= 0*colWidth && point.x < 1*colWidth)
            return 0;
        else if (point.x >= 1*colWidth && point.x < 2*colWidth)
            return 1;
        else if (point.x >= 2*colWidth && point.x < 3*colWidth)
            return 2;
        else if (point.x >= 3*colWidth && point.x < 4*colWidth)
            return 3;
        else if (point.x >= 4*colWidth && point.x < 5*colWidth)
            return 4;
        else if (point.x >= 5*colWidth && point.x < 6*colWidth)
            return 5;
        else if (point.x >= 6*colWidth && point.x <= 7*colWidth)
            return 6;
        else
            return -1;
    }

    /**
     * Snaps the arrow over column nCurCol, then slides it by the signed column distance to
     * nNewCol. With bRun true, the piece drops in nSelectedColumn when the slide ends; with false
     * it only moves.
     */
    private void animArrow(int nCurCol, int nNewCol, boolean bRun)
    {
        // move arrow over the selected column
        CGPoint mv = new CGPoint();
        float moveDist = 0.0f;

        // For valid columns moveDist works out to (nNewCol - nCurCol) * 95.3; the same column or
        // an unknown one gives 0. Example: 3 to 5 gives +190.6.
        switch (nCurCol) {
            case 0:
                moveDist = (nNewCol) * 95.3f;
                break;
            case 1:
                switch (nNewCol) {
                    case 0:
                        moveDist = -95.3f;
                        break;
                    case 2:
                        moveDist = +95.3f ;
                        break;
                    case 3:
                        moveDist = +95.3f * 2;
                        break;
                    case 4:
                        moveDist = +95.3f * 3;
                        break;
                    case 5:
                        moveDist = +95.3f * 4;
                        break;
                    case 6:
                        moveDist = +95.3f * 5;
                        break;
                    default:
                        moveDist = 0;
                        break;
                }
                break;
            case 2:
                switch (nNewCol) {
                    case 0:
                        moveDist = -95.3f * 2;
                        break;
                    case 1:
                        moveDist = -95.3f;
                        break;
                    case 3:
                        moveDist = +95.3f ;
                        break;
                    case 4:
                        moveDist = +95.3f * 2;
                        break;
                    case 5:
                        moveDist = +95.3f * 3;
                        break;
                    case 6:
                        moveDist = +95.3f * 4;
                        break;
                    default:
                        moveDist = 0;
                        break;
                }
                break;
            case 3:
                switch (nNewCol) {
                    case 0:
                        moveDist = -95.3f * 3;
                        break;
                    case 1:
                        moveDist = -95.3f * 2;
                        break;
                    case 2:
                        moveDist = -95.3f;
                        break;
                    case 4:
                        moveDist = +95.3f ;
                        break;
                    case 5:
                        moveDist = +95.3f * 2;
                        break;
                    case 6:
                        moveDist = +95.3f * 3;
                        break;
                    default:
                        moveDist = 0;
                        break;
                }
                break;
            case 4:
                switch (nNewCol) {
                    case 0:
                        moveDist = -95.3f * 4;
                        break;
                    case 1:
                        moveDist = -95.3f * 3;
                        break;
                    case 2:
                        moveDist = -95.3f * 2;
                        break;
                    case 3:
                        moveDist = -95.3f;
                        break;
                    case 5:
                        moveDist = +95.3f ;
                        break;
                    case 6:
                        moveDist = +95.3f * 2;
                        break;
                    default:
                        moveDist = 0;
                        break;
                }
                break;
            case 5:
                switch (nNewCol) {
                    case 0:
                        moveDist = -95.3f * 5;
                        break;
                    case 1:
                        moveDist = -95.3f * 4;
                        break;
                    case 2:
                        moveDist = -95.3f * 3;
                        break;
                    case 3:
                        moveDist = -95.3f * 2;
                        break;
                    case 4:
                        moveDist = -95.3f;
                        break;
                    case 6:
                        moveDist = +95.3f;
                        break;
                    default:
                        moveDist = 0;
                        break;
                }
                break;
            case 6:
                switch (nNewCol) {
                    case 0:
                        moveDist = -95.3f * 6;
                        break;
                    case 1:
                        moveDist = -95.3f * 5;
                        break;
                    case 2:
                        moveDist = -95.3f * 4;
                        break;
                    case 3:
                        moveDist = -95.3f * 3;
                        break;
                    case 4:
                        moveDist = -95.3f * 2;
                        break;
                    case 5:
                        moveDist = -95.3f;
                        break;
                    default:
                        moveDist = 0;
                        break;
                }
                break;
            default:
                moveDist = 0;
                break;
        }

        // Start x equals the piece x of nCurCol: 100.6 + nCurCol * 95.3. For column 3 that is
        // 386.5, and adding 190.6 lands on 577.1, the x of column 5.
        float arrowPosX = 0.0f;
        switch (nCurCol)
        {
            case 0:
                arrowPosX = 100.6f;
                break;
            case 1:
                arrowPosX = 95.3f + 100.6f;
                break;
            case 2:
                arrowPosX = (2*95.3f) + 100.6f;
                break;
            case 3:
                arrowPosX = (3*95.3f) + 100.6f;
                break;
            case 4:
                arrowPosX = (4*95.3f) + 100.6f;
                break;
            case 5:
                arrowPosX = (5*95.3f) + 100.6f;
                break;
            case 6:
                arrowPosX = (6*95.3f) + 100.6f;
                break;
        }

        // Snapping to the start first keeps the arrow on the grid even if an earlier slide was cut
        // short.
        spArrow.setPosition(arrowPosX ,735);
        mv.set(moveDist, 0);

        // CCMoveBy is relative, so the final x depends on the snap above having happened first.
        CCIntervalAction action = CCMoveBy.action(0.3f, mv);
        
        // The callback fires only after the eased slide ends, so the piece never drops before the
        // arrow arrives.
        if (bRun)
        {
            CCCallFuncN callfunc = CCCallFuncN.action(this, "arrowMoveFinished");
            CCSequence seq = CCSequence.actions(CCEaseExponentialIn.action(action.copy()), callfunc);

            // Run the animation
            spArrow.runAction(seq);
        }
        else
        {
            spArrow.runAction(CCEaseExponentialIn.action(action.copy()));
        }

        // Callers also set nLastCol after this call; both writes store the same value.
        nLastCol = nNewCol;
    }

    /**
     * Called by the arrow sequence in animArrow; drops the piece in the column chosen before the
     * slide started.
     */
    public void arrowMoveFinished(Object sender)
    {
        fallChess(nSelectedColumn);
    }

    /**
     * Fills every cell with a piece of the current player and adds all 42 sprites to the layer; it
     * touches neither table nor the DataModel, so setWinner does not see these pieces.
     */
    public void fillMatrix()
    {
        matrix = new CCSpriteChess[7][6];

        for (int mnX = 0; mnX < 7; mnX++)
        {
            for (int mnY = 0; mnY < 6; mnY++)
            {
                if (nCurPlayer == Players.PLAYER1)
                    matrix[mnX][mnY] = new CCSpriteChess(CCSprite.sprite(FourInARow.currentTheme.player1Chess), nCurPlayer, mnX, mnY);
                else
                    matrix[mnX][mnY] = new CCSpriteChess(CCSprite.sprite(FourInARow.currentTheme.player2Chess), nCurPlayer, mnX, mnY);

                matrix[mnX][mnY].nPlayer = nCurPlayer;

                matrix[mnX][mnY].setPosition(100.6f + (mnX) * 95.3f,158 + (mnY) * 96);

                if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME)
                    matrix[mnX][mnY]._chess.setRotation(getRotationImg());

                addChild(matrix[mnX][mnY]._chess, 1);
            }
        }
    }

    /**
     * Picks one of 23 angles, 15 to 345 in steps of 15, with equal chance; 0 is never returned.
     */
    private float getRotationImg() {

        float[] rot = {
                15.0f,
                30.0f,
                45.0f,
                60.0f,
                75.0f,
                90.0f,
                105.0f,
                120.0f,
                135.0f,
                150.0f,
                165.0f,
                180.0f,
                195.0f,
                210.0f,
                225.0f,
                240.0f,
                255.0f,
                270.0f,
                285.0f,
                300.0f,
                315.0f,
                330.0f,
                345.0f
        };

        // nextInt(rot.length) yields 0..22, so the index always fits the array.
        int nIndex = rnd.nextInt( rot.length );

        return rot[nIndex];
    }

    /**
     * Returns one of 11 durations from 0.5 to 1.0 seconds in steps of 0.05, used to stagger the
     * falling pieces.
     */
    private float getRandomTime() {

        float[] rand = {
                0.5f,
                0.55f,
                0.6f,
                0.65f,
                0.7f,
                0.75f,
                0.8f,
                0.85f,
                0.9f,
                0.95f,
                1.0f
        };

        int nIndex = rnd.nextInt( rand.length );

        return rand[nIndex];
    }

    /**
     * Sends every placed piece below the screen with its own random speed and fade, then schedules
     * the reset one second later.
     */
    private void allChessFall()
    {
        for (int mnX = 0; mnX < 7; mnX++)
        {
            for (int mnY = 0; mnY < 6; mnY++)
            {
                if (matrix[mnX][mnY] != null)
                {
                    if (matrix[mnX][mnY]._chess != null)
                    {
                        // The move is relative and ends at y = -50 whatever the start height: a
                        // piece at y 158 moves by -208.
                        CGPoint mCurPos = matrix[mnX][mnY]._chess.getPosition();
                        CGPoint mv = new CGPoint();
                        mv.set(0, -50 - mCurPos.y);

                        // The fade uses 0.75 of this draw, while the move below makes a second
                        // draw, so a piece's fade and fall times differ.
                        float randomLong = getRandomTime();

                        // Copying the action before wrapping it in an ease gives each sprite its
                        // own action instance.
                        CCIntervalAction intervalAction = CCMoveBy.action(getRandomTime(), mv);
                        matrix[mnX][mnY]._chess.runAction(CCEaseExponentialInOut.action(intervalAction.copy()));

                        // Fade out
                        matrix[mnX][mnY]._chess.runAction(CCFadeOut.action(randomLong * 0.75f));
                    }
                }
            }
        }
        // With a maximum move time of 1.0 s, the one-second delay lets the slowest piece reach the
        // bottom before clearMatrix removes the sprites.
        schedule("restartGame", 1.0f);

    }

    /**
     * Scheduled by allChessFall; resets the board, turn, buttons and sprites for a new round, and
     * starts the computer if it opens.
     */
    public void restartGame(float dt)
    {
        // Unscheduling first makes this a one-shot call; without it the scheduler would run the
        // reset every second.
        unschedule("restartGame");
        // set Background picture for basket theme
        if (FourInARow.currentTheme.themeStyle == ThemeStyle.SPORT_THEME )
        {
            CCTexture2D gamescreen;

            // bBasketBack picks which background comes next, so the sport background alternates
            // between the two images from round to round.
            if (bBasketBack)
                gamescreen = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.gameScreen2);
            else
                gamescreen = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.gameScreen);

            bBasketBack = !bBasketBack;
            bgGameScreen.setTexture(gamescreen);
        }

        // Input is unlocked here but locked again at the end if the computer moves first.
        bCanMove = true;
        spArrow.setVisible(true);

        // Both boards are cleared here: the local table used for win checks, and the DataModel
        // used for legal moves and the AI.
        table = new int[7][6];
        ballData.reSetGame();
        computerTurnNumber = 1;

        // The winner starts the next round; a draw (-1) or no result falls back to the saved first
        // player.
        if (winnerPlayer ==  1)
            nCurPlayer = Players.PLAYER1;
        else if (winnerPlayer == 2)
            nCurPlayer = Players.PLAYER2;
        else
            nCurPlayer = FourInARow.firstToPlay;

        nMovesCounter = 0;
        bGameFinished = false;

        CCTexture2D arrowBmp = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.player1Arrow);
        CCTexture2D messageBmp = CCTextureCache.sharedTextureCache().addImage(strPlayer1Turn);

        if (nCurPlayer == Players.PLAYER2)
        {
            arrowBmp = CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.player2Arrow);
            messageBmp = CCTextureCache.sharedTextureCache().addImage(strPlayer2Turn);
        }
        spArrow.setTexture(arrowBmp);
        spSmallMessage.setTexture(messageBmp);

        // Slides the arrow back to the middle column with bRun false, so no piece is dropped.
        nSelectedColumn = 3;
        animArrow(nLastCol, nSelectedColumn, false);
        nLastCol = nSelectedColumn;

        // Remove the Play again and quit buttons
        // Save the position
        CGPoint topPos = itemTop.getPosition();
        CGPoint bottomPos = itemBottom.getPosition();


        // Removes the play again and quit items added by setWinner and puts main menu and help
        // back in the same slots.
        itemTop.removeFromParentAndCleanup(true);
        itemBottom.removeFromParentAndCleanup(true);

        itemTop = CCMenuItemImage.item(FourInARow.currentTheme.mainMenuButtonUp,
                FourInARow.currentTheme.mainMenuButtonDown,
                this,
                "mainMenuCallBack");

        // Help button
        itemBottom = CCMenuItemImage.item(FourInARow.currentTheme.helpUp,
                FourInARow.currentTheme.helpDown,
                this,
                "helpCallBack");

        itemTop.setPosition(topPos);
        itemBottom.setPosition(bottomPos);

        gameMenu.addChild(itemTop, 5);
        gameMenu.addChild(itemBottom, 5);

        winnerPlayer = 0;

        // Removes the piece sprites that allChessFall sent off screen and empties matrix.
        clearMatrix();

        // Half a second of delay before the computer's opening move in a new round.
        if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER && nCurPlayer == Players.PLAYER2)
        {
            bCanMove = false;
            new Timer().schedule(new delayComputerTurn(), 500L);
        }
    }

    /**
     * Removes every placed piece's sprite from the layer and drops all references, so empty cells
     * are null again.
     */
    private void clearMatrix()
    {
        for (int mnX = 0; mnX < 7; mnX++)
        {
            for (int mnY = 0; mnY < 6; mnY++)
            {
                if (matrix[mnX][mnY] != null)
                {
                    // Only non-null cells are touched; matrix cells are null until a piece is
                    // placed there.
                    matrix[mnX][mnY]._chess.removeFromParentAndCleanup(true);
                }
            }
        }
        // A new array, so no cell still refers to a removed sprite.
        matrix = new CCSpriteChess[7][6];
    }

    /**
     * Checks table for four equal non-zero codes in a line, in order: horizontal, vertical, rising
     * diagonal, falling diagonal. The first match fills winnerXY. With no line, a full board
     * becomes a draw (-1). Either way the menu items switch to play again and quit.
     */
    private void setWinner()
    {
        boolean bWinnerFound = false;
        int winner = 0;

        // check for four chesses in a row
        for (int y = 0; y < 6; y++)
        {
            // x stops at 3 so x + 3 reaches column 6 at most; the inner break and the bWinnerFound
            // check below end both loops at the first line found.
            for (int x = 0; x < 4; x++)
            {
                if (table[x][y] != 0)
                {
                    if (table[x][y] == table[x + 1][y] && table[x][y] == table[x + 2][y] && table[x][y] == table[x + 3][y])
                    {
                        bWinnerFound = true;
                        winner = table[x][y];

                        winnerXY[0] = new int[2];
                        winnerXY[0][0] = x;
                        winnerXY[0][1] = y;

                        winnerXY[1] = new int[2];
                        winnerXY[1][0] = x + 1;
                        winnerXY[1][1] = y;

                        winnerXY[2] = new int[2];
                        winnerXY[2][0] = x + 2;
                        winnerXY[2][1] = y;

                        winnerXY[3] = new int[2];
                        winnerXY[3][0] = x + 3;
                        winnerXY[3][1] = y;

                        break;
                    }
                }
            }
            if (bWinnerFound)
                break;
        }

        // check for four chesses in a column
        if (!bWinnerFound)
        {
            // y stops at 2 so y + 3 reaches row 5, the top row.
            for (int x = 0; x < 7; x++)
            {
                for (int y = 0; y < 3; y++)
                {
                    if (table[x][y] != 0)
                    {
                        if (table[x][y] == table[x][y + 1] && table[x][y] == table[x][y + 2] && table[x][y] == table[x][y + 3])
                        {
                            winner = table[x][y];
                            bWinnerFound = true;

                            winnerXY[0] = new int[2];
                            winnerXY[0][0] = x;
                            winnerXY[0][1] = y;

                            winnerXY[1] = new int[2];
                            winnerXY[1][0] = x;
                            winnerXY[1][1] = y + 1;

                            winnerXY[2] = new int[2];
                            winnerXY[2][0] = x;
                            winnerXY[2][1] = y + 2;

                            winnerXY[3] = new int[2];
                            winnerXY[3][0] = x;
                            winnerXY[3][1] = y + 3;

                            break;
                        }
                    }
                }
                if (bWinnerFound)
                    break;
            }
        }

        // check for four chesses in left-right low side
        if (!bWinnerFound)
        {
            // Rising diagonal: each step is one column right and one row up, from starts with x <=
            // 3 and y <= 2.
            for (int y = 0; y < 3; y++)
            {
                for (int x = 0; x < 4; x++)
                {
                    if (table[x][y] != 0)
                    {
                        if (table[x][y] == table[x + 1][y + 1] && table[x][y] == table[x + 2][y + 2] && table[x][y] == table[x + 3][y + 3])
                        {
                            winner = table[x][y];
                            bWinnerFound = true;

                            winnerXY[0] = new int[2];
                            winnerXY[0][0] = x;
                            winnerXY[0][1] = y;

                            winnerXY[1] = new int[2];
                            winnerXY[1][0] = x + 1;
                            winnerXY[1][1] = y + 1;

                            winnerXY[2] = new int[2];
                            winnerXY[2][0] = x + 2;
                            winnerXY[2][1] = y + 2;

                            winnerXY[3] = new int[2];
                            winnerXY[3][0] = x + 3;
                            winnerXY[3][1] = y + 3;

                            break;
                        }
                    }
                }
                if (bWinnerFound)
                    break;
            }
        }

        // check for four chesses in left-right up side
        if (!bWinnerFound)
        {
            // Falling diagonal: starts at rows 3 to 5 and steps one column right and one row down,
            // so y - 3 never goes below 0.
            for (int y = 3; y < 6; y++)
            {
                for (int x = 0; x < 4; x++)
                {
                    if (table[x][y] != 0)
                    {
                        if (table[x][y] == table[x + 1][y - 1] && table[x][y] == table[x + 2][y - 2] && table[x][y] == table[x + 3][y - 3])
                        {
                            winner = table[x][y];
                            bWinnerFound = true;

                            winnerXY[0] = new int[2];
                            winnerXY[0][0] = x;
                            winnerXY[0][1] = y;

                            winnerXY[1] = new int[2];
                            winnerXY[1][0] = x + 1;
                            winnerXY[1][1] = y - 1;

                            winnerXY[2] = new int[2];
                            winnerXY[2][0] = x + 2;
                            winnerXY[2][1] = y - 2;

                            winnerXY[3] = new int[2];
                            winnerXY[3][0] = x + 3;
                            winnerXY[3][1] = y - 3;

                            break;
                        }
                    }
                }
                if (bWinnerFound)
                    break;
            }
        }
        // A line found on the move that fills the board still counts as a win, since this is
        // checked before the draw case.
        if (winner > 0)
        {
            bGameFinished = true;

            bCanMove = false;

            // Remove the options buttons (Main menu + Help) and add the "play again" and "quit"
            // Save the position
            CGPoint topPos = itemTop.getPosition();
            CGPoint bottomPos = itemBottom.getPosition();


            // Removing the old items and creating new ones, instead of changing textures, gives
            // the two slots new callbacks: play again and quit.
            itemTop.removeFromParentAndCleanup(true);
            itemBottom.removeFromParentAndCleanup(true);

            itemTop = CCMenuItemImage.item(FourInARow.currentTheme.playAgainUp,
                    FourInARow.currentTheme.playAgainDown,
                    this,
                    "playAgainCallBack");

            // Quit button
            itemBottom = CCMenuItemImage.item(FourInARow.currentTheme.QuitUp,
                    FourInARow.currentTheme.QuitDown,
                    this,
                    "quitCallBack");

            itemTop.setPosition(topPos);
            itemBottom.setPosition(bottomPos);

            gameMenu.addChild(itemTop, 5);
            gameMenu.addChild(itemBottom, 5);
        }
        else if (nMovesCounter >= 42)
        {
            bGameFinished = true;
            // -1 records the draw in winnerPlayer, so showWinner and the message callbacks pick
            // the draw images.
            winner = -1;
            bCanMove = false;

            // Remove the options buttons (Main menu + Help) and add the "play again" and "quit"
            // Save the position
            CGPoint topPos = itemTop.getPosition();
            CGPoint bottomPos = itemBottom.getPosition();


            itemTop.removeFromParentAndCleanup(true);
            itemBottom.removeFromParentAndCleanup(true);

            itemTop = CCMenuItemImage.item(FourInARow.currentTheme.playAgainUp,
                    FourInARow.currentTheme.playAgainDown,
                    this,
                    "playAgainCallBack");

            // Quit button
            itemBottom = CCMenuItemImage.item(FourInARow.currentTheme.QuitUp,
                    FourInARow.currentTheme.QuitDown,
                    this,
                    "quitCallBack");

            itemTop.setPosition(topPos);
            itemBottom.setPosition(bottomPos);

            gameMenu.addChild(itemTop, 5);
            gameMenu.addChild(itemBottom, 5);
        }

        // Hides the arrow for both a win and a draw; restartGame shows it again.
        if (winner != 0)
        {
            spArrow.setVisible(false);
        }
        // chessFallFinished reads this right after the call to decide between showWinner and the
        // next turn.
        winnerPlayer = winner;
    }

    /**
     * For a win, highlights the four pieces, updates the score and starts the announcement chain
     * smallHideFinished, whoWonShowFinished, whoWonHideFinished. A draw skips the highlight and
     * score but runs the same chain.
     */
    private void showWinner()
    {
        if (winnerPlayer != 0)
        {
            // Play again stays disabled until whoWonHideFinished, about 4.5 s of announcement
            // after the 0.5 s fade here.
            if (winnerPlayer > 0)
            {
                // Disable the replay button while the animation is working
                bCanPlayAgain = false;

                CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                    public void run()
                    {
                    }
                });
                // winnerXY was just filled by setWinner on this win, so all four pairs are set.
                int col0 = winnerXY[0][0];
                int row0 = winnerXY[0][1];

                int col1 = winnerXY[1][0];
                int row1 = winnerXY[1][1];

                int col2 = winnerXY[2][0];
                int row2 = winnerXY[2][1];

                int col3 = winnerXY[3][0];
                int row3 = winnerXY[3][1];

                // Change win chesses images and add to holder
                setChessWin(col0, row0, winnerPlayer);
                setChessWin(col1, row1, winnerPlayer);
                setChessWin(col2, row2, winnerPlayer);
                setChessWin(col3, row3, winnerPlayer);

                // Each winning piece pulses forever between scale 0.7 and 1 at 0.5 s per step;
                // clearMatrix removes the sprites, and with them these actions, on restart.
                try
                {
                    // Put infinite animation to these chesses
                    matrix[col0][row0]._chess.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(0.5f, 0.7f), CCScaleTo.action(0.5f, 1f))));
                    matrix[col1][row1]._chess.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(0.5f, 0.7f), CCScaleTo.action(0.5f, 1f))));
                    matrix[col2][row2]._chess.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(0.5f, 0.7f), CCScaleTo.action(0.5f, 1f))));
                    matrix[col3][row3]._chess.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(0.5f, 0.7f), CCScaleTo.action(0.5f, 1f))));
                }
                catch (Exception ex)
                {
                    System.out.print(ex.getMessage());
                }

                bGameFinished = true;
                // Marks the board as done whatever the real piece count.
                nMovesCounter = 42;
                bCanMove = false;

                // Only the human, or player 1 in two-player mode, updates achievements;
                // UpdateGameCircle itself checks for one-player mode.
                if (winnerPlayer == 1)
                {
                    nCounter1P++;
                    lblCounter1.setString(String.valueOf(nCounter1P));
                    
                    // UPDATE GAME CIRCLE ACHIEVEMENTS
                    UpdateGameCircle();
                }
                else if (winnerPlayer == 2)
                {
                    nCounter2P++;
                    lblCounter2.setString(String.valueOf(nCounter2P));
                } 

                // The small turn message fades out before the large result image appears in its
                // callback.
                CCCallFuncN callfunc = CCCallFuncN.action(this, "smallHideFinished");
                CCSequence seq = CCSequence.actions(CCFadeOut.action( 0.5f), callfunc);

                if (FourInARow.bSounds) {
			        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundWin);
			        }
                spSmallMessage.runAction(seq);
            }
            else if (winnerPlayer == -1 && nMovesCounter >= 42)
            {
                // The draw path repeats the locks and announcement chain but leaves both scores
                // unchanged.
                bCanPlayAgain = false;
                bGameFinished = true;       // marks the game as finished
                bCanMove = false;

                CCCallFuncN callfunc = CCCallFuncN.action(this, "smallHideFinished");
                CCSequence seq = CCSequence.actions(CCFadeOut.action( 0.5f), callfunc);

                if (FourInARow.bSounds) {
			        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundWin);
			        }
                spSmallMessage.runAction(seq);
            }
        }

        // Runs after every call, including when winnerPlayer is 0.
        showAds();
    }

    /**
     * Shows an ad through AdMobGDPR when the current store is GOOGLE; for any other store nothing
     * runs.
     */
    private void showAds()
    {
    	if (Store.CurrentStore == Store.GOOGLE || Store.CurrentStore == Store.AMAZON) {

    		if (Store.CurrentStore == Store.GOOGLE) {

    			AdMobGDPR.showAd();
    			
    		} else if (Store.CurrentStore == Store.AMAZON) {

    		}
		}
    }

    //***** Interstitial Ad *****//
    public void displayInterstitial() {

        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }
    //*********************************************//
    
    private void UpdateGameCircle()
    {
    	// This will count each game won
        // This works only for 1 player
    	
    	if (FourInARow.currPlayMode == PlayMode.ONE_PLAYER && GameCircle.IsGameCircleActive() )   // if this is 1 player mode
    	{
    		// Wins are counted in the preferences file "4InARowHD", separate from the
    		// "FourInARowHD" file used for settings.
    		settings = CCDirector.theApp.getSharedPreferences("4InARowHD", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
    		
    		
    		// Each difficulty has its own stored win counter and achievement ids: easy 0 to 3,
    		// medium 4 to 7, hard 8 to 11, expert 12.
    		switch (FourInARow.difficulty) {
	    		case Difficulty.EASY: { // EASY
	    			Globals.GamesCounterEasy++;
	    			editor.putInt("GamesCounterEasy", Globals.GamesCounterEasy);
	
	    			// Progress is wins * 100 / target in integer division: 3 easy wins give 60 for
	    			// the 5-win goal and 30 for the 10-win goal. Past a target that achievement is
	    			// not updated again.
	    			if (Globals.GamesCounterEasy <= 5)
	    				GameCircle.UpdateAchievement(0, (Globals.GamesCounterEasy*100)/5 );
	    			if (Globals.GamesCounterEasy <= 10)
	    				GameCircle.UpdateAchievement(1, (Globals.GamesCounterEasy*100)/10 );
	    			if (Globals.GamesCounterEasy <= 15)
	    				GameCircle.UpdateAchievement(2, (Globals.GamesCounterEasy*100)/15 );
	    			if (Globals.GamesCounterEasy <= 25 )
	    				GameCircle.UpdateAchievement(3, (Globals.GamesCounterEasy*100)/25 );
	    			break;
	    		}
	    		case Difficulty.MEDIUM: { // MEDIUM
	    			Globals.GamesCounterMedium++;
	    			editor.putInt("GamesCounterMedium", Globals.GamesCounterMedium);
	
	    			if (Globals.GamesCounterMedium <= 5)
	    				GameCircle.UpdateAchievement(4, (Globals.GamesCounterMedium*100)/5 );
	    			if (Globals.GamesCounterMedium <= 10)
	    				GameCircle.UpdateAchievement(5, (Globals.GamesCounterMedium*100)/10 );
	    			if (Globals.GamesCounterMedium <= 15)
	    				GameCircle.UpdateAchievement(6, (Globals.GamesCounterMedium*100)/15 );
	    			if (Globals.GamesCounterMedium <= 25)
	    				GameCircle.UpdateAchievement(7, (Globals.GamesCounterMedium*100)/25 );
	    			break;
	    		}
	    		case Difficulty.HARD: { // HARD
	    			Globals.GamesCounterHard++;
	    			editor.putInt("GamesCounterHard", Globals.GamesCounterHard);
	
	    			if (Globals.GamesCounterHard <= 5)
	    				GameCircle.UpdateAchievement(8, (Globals.GamesCounterHard*100)/5 );
	    			if (Globals.GamesCounterHard <= 10)
	    				GameCircle.UpdateAchievement(9, (Globals.GamesCounterHard*100)/10 );
	    			if (Globals.GamesCounterHard <= 15)
	    				GameCircle.UpdateAchievement(10, (Globals.GamesCounterHard*100)/15 );
	    			if (Globals.GamesCounterHard <= 25)
	    				GameCircle.UpdateAchievement(11, (Globals.GamesCounterHard*100)/25 );
	    			break;
	    		}
	    		case Difficulty.EXPERT: { // EXPERT
	    			Globals.GamesCounterExpert++;
	    			editor.putInt("GamesCounterExpert", Globals.GamesCounterExpert);
	
	    			// Expert has a single 5-win achievement.
	    			if (Globals.GamesCounterExpert <= 5)
	    				GameCircle.UpdateAchievement(12, (Globals.GamesCounterExpert*100)/5 );
	    			break;
	    		}
    		}

    		// commit writes the updated counter to disk before returning.
    		editor.commit();
    	}  	
    }

    /**
     * Called after the small message fades; shows the large win or draw image, which scales in
     * over 0.5 s, holds for 3 s, then hands over to whoWonShowFinished.
     */
    public void smallHideFinished(Object sender)
    {
        // change the string according to the winner
        String src = strPlayer1Won;

        switch (winnerPlayer) {
            case -1: { // Draw
                src = FourInARow.currentTheme.itsADraw;
                break;
            }
            case 1: { // Player 1 won
                src = strPlayer1Won;
                break;
            }
            case 2: { // Player 2 won
                src = strPlayer2Won;
                break;
            }
        }

        // We get the position to animate the Big who won appearance at the same spot as the who won appeared 
        CCTexture2D messageBmp = CCTextureCache.sharedTextureCache().addImage(src);
        // A new sprite takes the old one's place; the old one was scaled to 0 and still holds the
        // position set in the constructor.
        CGPoint smallMessagePosition = spWhoWon.getPosition();


        // Replacing the sprite, instead of setting a texture, gives it the new image's size; it
        // goes in at z 7, above the board and pieces.
        spWhoWon.removeFromParentAndCleanup(true);
        spWhoWon = CCSprite.sprite(messageBmp);
        spWhoWon.setOpacity(0);
        addChild(spWhoWon, 7);
        spWhoWon.setPosition(smallMessagePosition);

        spWhoWon.runAction(CCFadeIn.action( 0.5f));

        CCCallFuncN callfunc = CCCallFuncN.action(this, "whoWonShowFinished");
        // The zero-length scale to 0 first makes the 0.5 s grow start from nothing; scaling 1 to 1
        // over 3 s is a hold before the callback.
        CCSequence seq = CCSequence.actions(CCScaleTo.action(0, 0), CCScaleTo.action(0.5f, 1), CCScaleTo.action(3f, 1), callfunc);

        spWhoWon.runAction(seq);
    }

    /**
     * Fades and shrinks the large result image over 0.5 s, then whoWonHideFinished shows the small
     * result message.
     */
    public void whoWonShowFinished(Object sender)
    {
        spWhoWon.runAction(CCFadeOut.action( 0.5f));

        CCCallFuncN callFunc = CCCallFuncN.action(this, "whoWonHideFinished");
        // The shrink leaves the sprite at scale 0, the state smallHideFinished expects the next
        // time it runs.
        CCSequence seq = CCSequence.actions(CCScaleTo.action(0.5f, 0), callFunc);

        spWhoWon.runAction(seq);
    }

    /**
     * Last step of the result chain: puts the small win or draw image where the turn message was
     * and allows play again.
     */
    public void whoWonHideFinished(Object sender)
    {
        String src = strPlayer1WonSmall;

        switch (winnerPlayer) {
            case -1: { // Draw
                src = FourInARow.currentTheme.itsADrawSmall;
                break;
            }
            case 1: { // Player 1
                src = strPlayer1WonSmall;
                break;
            }
            case 2: { // Player 2
                src = strPlayer2WonSmall;
                break;
            }
        }
        // Keeps the turn message position so the result image takes its place; setArrowImage later
        // sets textures on this new sprite.
        CGPoint smallMessagePosition = spSmallMessage.getPosition();
        CCTexture2D messageBmp = CCTextureCache.sharedTextureCache().addImage(src);

        spSmallMessage.removeFromParentAndCleanup(true);
        spSmallMessage = CCSprite.sprite(messageBmp);
        spSmallMessage.setOpacity(0);
        addChild(spSmallMessage, 4);
        spSmallMessage.setPosition(smallMessagePosition);

        spSmallMessage.runAction(CCFadeIn.action( 0.5f));
        // Re-enabled only here, at the end of the chain, so play again cannot start a round while
        // the result is still on screen.
        bCanPlayAgain = true;	
    }

    //** Buttons callbacks **//
    public void mainMenuCallBack(Object sender)
    {
        // Any exception from the sound or alert setup is printed and ignored, so the game keeps
        // running.
        try {

            if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}
			showExitAlert();
        }
        catch (Exception ex) {
            System.out.print(ex.getMessage());
        }
    }

    public void playAgainCallBack(Object sender)
    {
        if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}

        // The flag is cleared before the fall-off starts, so a second tap during the one-second
        // wait cannot schedule restartGame twice.
        if (bCanPlayAgain)
        {
            bCanPlayAgain = false;
            allChessFall();
        }
    }
    /**
     * Slides this layer down by 384 while the director switches to the main menu scene with a
     * one-second move-in transition.
     */
    public void quitCallBack(Object sender)
    {
        if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}

        runAction(CCMoveTo.action(1, CGPoint.ccp(0, -384)));
        CCDirector.sharedDirector().replaceScene(CCMoveInTTransition.transition( 1.0f, MainMenuLayer.scene()));
    }

    /**
     * Records the help overlay as the active sub layer before showing it.
     */
    public void helpCallBack(Object sender)
    {
        FourInARow.currentLayerSub = Layers.HOWTOPLAY;

        if (FourInARow.bSounds) {
        	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}

        showHowToPlay();
    }

    // ********** Alert Stuff ***********//
    private void showExitAlert()
    {
        // Disables the side menu and board touches so only the alert's two buttons respond until
        // it is hidden.
        gameMenu.setIsTouchEnabled(false);
        bCanHolderTouched = false;

        alphaBg = CCSprite.sprite("alphaBack.png");
        spExitBg =  CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.exitAlert));
        spExitText =  CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.exitAlertText));

        // Let me out button
        btnLetMeOut = CCMenuItemSprite.item( CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.letMeOutUp)),
                CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.letMeOutDown)),
                this,
                "LetMeOutCallBack");

        // Keep play button
        btnKeepPlay = CCMenuItemSprite.item( CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.keepPlayUp)),
                CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.keepPlayDown)),
                this,
                "KeepPlayCallBack");

        menuAlert = CCMenu.menu(btnLetMeOut, btnKeepPlay);


        // set all sprites positions
        alphaBg.setPosition(512, 384);

        // Text and button positions are tuned for each theme's alert image; another theme leaves
        // them at their defaults.
        switch (FourInARow.currentTheme.themeStyle)
        {
            case ThemeStyle.CLASSIC_THEME:// classic
                spExitText.setPosition(512,380);
                btnLetMeOut.setPosition(382,295);
                btnKeepPlay.setPosition(642,295);
                break;
            case ThemeStyle.XMAS_THEME: // Xmas
                spExitText.setPosition(512,370);
                btnLetMeOut.setPosition(382,304);
                btnKeepPlay.setPosition(642,304);
                break;
            case ThemeStyle.SPORT_THEME: // Sports
                spExitText.setPosition(512,370);
                btnLetMeOut.setPosition(382,295);
                btnKeepPlay.setPosition(642,295);
                break;

            default:
                break;
        }

        spExitBg.setPosition(512,384);
        menuAlert.setPosition(0, 0);

        addChild(alphaBg,7);
        addChild(spExitBg,7);
        addChild(spExitText,7);
        addChild(menuAlert,7);

        // All alert parts start fully transparent and fade in together over 0.5 s; alphaBg is not
        // set transparent first, so its fade-in starts from its current opacity.
        spExitBg.setOpacity(0);
        spExitText.setOpacity(0);
        btnLetMeOut.setOpacity(0);
        btnKeepPlay.setOpacity(0);

        alphaBg.runAction(CCFadeIn.action(0.5f));
        spExitBg.runAction(CCFadeIn.action(0.5f));
        spExitText.runAction(CCFadeIn.action(0.5f));

        btnLetMeOut.runAction(CCFadeIn.action(0.5f));
        btnKeepPlay.runAction(CCFadeIn.action(0.5f));
    }

    /**
     * Leaves the game: clears the sub-layer marker, slides the parent scene down and replaces it
     * with the main menu.
     */
    public void LetMeOutCallBack(Object sender)
    {
        if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
			}

        // No sub layer is shown anymore
        FourInARow.currentLayerSub = -1;
        // Moves the parent scene rather than this layer, unlike quitCallBack.
        getParent().runAction(CCMoveTo.action(1.0f, CGPoint.ccp(0, -384)));

        CCDirector.sharedDirector().replaceScene(CCMoveInTTransition.transition(1.0f, MainMenuLayer.scene()));
    }

    /**
     * Fades the alert out over 0.5 s; exitHiddencallBack then removes it and restores input.
     */
    public void KeepPlayCallBack(Object sender)
    {
        if (FourInARow.bSounds) {
		      SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
		}

        // No sub layer is shown anymore
        FourInARow.currentLayerSub = -1;

        // Only alphaBg's fade carries the callback; the other fades have the same length, so all
        // finish together.
        CCCallFuncN callfunc = CCCallFuncN.action(this, "exitHiddencallBack");
        CCSequence seq = CCSequence.actions(CCFadeOut.action( 0.5f), callfunc);

        alphaBg.runAction(seq);
        spExitBg.runAction(CCFadeOut.action( 0.5f));
        spExitText.runAction(CCFadeOut.action( 0.5f));
        btnLetMeOut.runAction(CCFadeOut.action( 0.5f));
        btnKeepPlay.runAction(CCFadeOut.action( 0.5f));
    }

    /**
     * Removes the alert nodes and re-enables the menu and board touches that showExitAlert turned
     * off.
     */
    public void exitHiddencallBack(Object sender)
    {
        alphaBg.removeFromParentAndCleanup(true);
        spExitBg.removeFromParentAndCleanup(true);
        spExitText.removeFromParentAndCleanup(true);
        menuAlert.removeFromParentAndCleanup(true);

        // The game continues where it stopped; bCanMove was never changed by the alert.
        gameMenu.setIsTouchEnabled(true);
        bCanHolderTouched = true;
    }

    // Show help objects
    private void showHowToPlay()
    {
        // Same pattern as the exit alert: lock input, build the overlay at z 7, and fade it in
        // over 0.5 s.
        gameMenu.setIsTouchEnabled(false);
        bCanHolderTouched = false;

        alphaBg = CCSprite.sprite("alphaBack.png");
        spHowPlayBg =  CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.howToPlayScreen));
        spHowText =  CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.howToPlayScreenText));

        // continue button
        howPlayContinue = CCMenuItemSprite.item( CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.continueUp)),
                CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FourInARow.currentTheme.continueDown)),
                this,
                "HowPlayContinueCallBack");

        menuHow = CCMenu.menu(howPlayContinue);

        // set all sprites positions
        alphaBg.setPosition(512, 384);

        // Classic places the help panel at (470, 290); xmas and sport share one layout centred at
        // (512, 384).
        switch (FourInARow.currentTheme.themeStyle)
        {
            case ThemeStyle.CLASSIC_THEME:// classic
                spHowPlayBg.setPosition(470,290);
                spHowText.setPosition(470,275);
                howPlayContinue.setPosition(470,120);
                break;
            case ThemeStyle.XMAS_THEME: // Xmas
            case ThemeStyle.SPORT_THEME: // Sports
                spHowPlayBg.setPosition(512,384);
                spHowText.setPosition(512,355);
                howPlayContinue.setPosition(512,200);
                break;

            default:
                break;
        }

        menuHow.setPosition(0, 0);

        addChild(alphaBg,7);
        addChild(spHowPlayBg,7);
        addChild(spHowText,7);
        addChild(menuHow,7);

        spHowPlayBg.setOpacity(0);
        spHowText.setOpacity(0);
        howPlayContinue.setOpacity(0);

        alphaBg.runAction(CCFadeIn.action(0.5f));
        spHowPlayBg.runAction(CCFadeIn.action(0.5f));
        spHowText.runAction(CCFadeIn.action(0.5f));

        howPlayContinue.runAction(CCFadeIn.action(0.5f));
    }

    /**
     * Fades out the help overlay; howPlayHiddencallBack removes it and restores input when
     * alphaBg's fade ends.
     */
    public void HowPlayContinueCallBack(Object sender)
    {
        if (FourInARow.bSounds) {
            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundBtnClick);
            }

        CCCallFuncN callfunc = CCCallFuncN.action(this, "howPlayHiddencallBack");
        CCSequence seq = CCSequence.actions(CCFadeOut.action( 0.5f), callfunc);

        alphaBg.runAction(seq);
        spHowPlayBg.runAction(CCFadeOut.action( 0.5f));
        spHowText.runAction(CCFadeOut.action( 0.5f));
        howPlayContinue.runAction(CCFadeOut.action( 0.5f));
    }

    /**
     * Removes the help nodes and re-enables the side menu and board touches.
     */
    public void howPlayHiddencallBack(Object sender)
    {
        alphaBg.removeFromParentAndCleanup(true);
        spHowPlayBg.removeFromParentAndCleanup(true);
        spHowText.removeFromParentAndCleanup(true);
        menuHow.removeFromParentAndCleanup(true);

        gameMenu.setIsTouchEnabled(true);
        bCanHolderTouched = true;
    }



 // ********** SHARED SETTINGS ***********//
    private static  SharedPreferences settings;

    /**
     * Saves theme, music, sounds, difficulty, play mode and first player to "FourInARowHD", the
     * keys and file that getSharedSettings reads back.
     */
    public void setSharedSettings()
    {
        // We will setup as shared settings: Theme, Sound, Music after each change, so the app will
        // show the saved differences next run
        settings = CCDirector.theApp.getSharedPreferences("FourInARowHD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Theme
        editor.putInt("Theme", FourInARow.currentTheme.themeStyle);

        // Music
        editor.putBoolean("Music", FourInARow.bMusic);

        // Sounds
        editor.putBoolean("Sounds", FourInARow.bSounds);

        // Difficulty
        editor.putInt("Difficulty", FourInARow.difficulty);

        // Play Mode 
        editor.putInt("PlayMode", FourInARow.currPlayMode);

        // first to play
        editor.putInt("FirstToPlay", FourInARow.firstToPlay);

        editor.commit();
    }

    /**
     * Loads settings into the FourInARow statics, with defaults for missing keys: music and sounds
     * on, medium, classic theme, one player, player 1 first. Any exception is printed and the
     * values set so far stay.
     */
    public static void getSharedSettings()
    {
        try
        {
            // Load settings
            settings = CCDirector.theApp.getSharedPreferences("FourInARowHD", Context.MODE_PRIVATE);

            FourInARow.bMusic = settings.getBoolean("Music", true);
            FourInARow.bSounds = settings.getBoolean("Sounds", true);
            FourInARow.difficulty = settings.getInt("Difficulty", Difficulty.MEDIUM);
            // The theme is stored as its style number and rebuilt into a theme object here.
            setTheme(settings.getInt("Theme", ThemeStyle.CLASSIC_THEME));
            FourInARow.currPlayMode = settings.getInt("PlayMode", PlayMode.ONE_PLAYER);
            FourInARow.firstToPlay = settings.getInt("FirstToPlay", Players.PLAYER1);
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Builds the theme object for a stored style; an unknown number leaves FourInARow.currentTheme
     * as it was.
     */
    private static void setTheme(int nTheme)
    {
        switch (nTheme)
        {
            case ThemeStyle.CLASSIC_THEME: // Classic
                FourInARow.currentTheme = new ClassicTheme();
                break;
            case ThemeStyle.XMAS_THEME: // Xmas
                FourInARow.currentTheme = new XmasTheme();
                break;
            case ThemeStyle.SPORT_THEME: // Sports
                FourInARow.currentTheme = new SportsTheme();
                break;
        }
    }

    //*********************************************//
    private void setChessWin(int nCol, int nRow, int nPlayer)
    {
        // get current position
        matrix[nCol][nRow].setPosition(matrix[nCol][nRow].finalPoint);
        // Takes the resting point from finalPoint after snapping the old sprite to it, so a piece
        // still bouncing gets its highlight at the right cell.
        CGPoint mCurPos = matrix[nCol][nRow].finalPoint;

        // remove the previous image
        matrix[nCol][nRow]._chess.removeFromParentAndCleanup(true);

        // Highlight images are chosen from the table code: 1 uses player 1's won piece and 2 uses
        // player 2's.
        if (winnerPlayer == 1)
        {
            matrix[nCol][nRow]._chess = CCSprite.sprite(FourInARow.currentTheme.player1ChessWon);
        }
        else if (winnerPlayer == 2)
        {
            matrix[nCol][nRow]._chess = CCSprite.sprite(FourInARow.currentTheme.player2ChessWon);
        }

        matrix[nCol][nRow].setPosition(mCurPos);

        if (FourInARow.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) //classical theme
            matrix[nCol][nRow]._chess.setRotation( getRotationImg() );

        // Added at z 3, in front of the holder, while normal pieces sit behind it at z 1.
        addChild(matrix[nCol][nRow]._chess, 3);
    }

    // ###################### Touches Events ######################
    public boolean ccTouchesBegan(MotionEvent e)
    {
        // Returns true from began and moved, while ccTouchesEnded does the work.
        return true;
    }
    public boolean ccTouchesMoved(MotionEvent e)
    {
        return true;
    }

    // ########################## Chess Animations #########################
    private void animChessFall(int nCol, int nRow)
    {
        // Get fall point
        CGPoint mCurPos = matrix[nCol][nRow]._chess.getPosition();

        // Set new position to the sprite - the top
        CGPoint startPoint = CGPoint.ccp(mCurPos.x, 800);
        // Drops from y 800 to the resting y with a relative move; row 0 rests at 158, so yDist is
        // -642.
        float yDist = mCurPos.y - 800;

        // The sprite is moved directly rather than through CCSpriteChess.setPosition, so
        // finalPoint still holds the resting point that setChessWin uses.
        matrix[nCol][nRow]._chess.setPosition(startPoint);

        // Create an action of move
        CGPoint mv = new CGPoint();
        mv.set(0, yDist);
        // One second for every drop whatever the row; CCEaseBounceOut gives the landing bounce.
        CCIntervalAction moveAction = CCMoveBy.action(1.0f, mv);

        // if the style is basket,  then we will show also extra animation
        if (FourInARow.currentTheme.themeStyle == ThemeStyle.SPORT_THEME)
        {
            //create animation
            CCAnimation ball = new CCAnimation("Ball", 0.05f);

            // set frames
            if (nCurPlayer == Players.PLAYER1)
            {
                // Sport theme: the frame animation runs beside the bounce move. Frames last 0.05
                // s, 13 for player 1 and 14 for player 2, and when they end chessBallFinished
                // plays a second animation.
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player1ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.p1ChessAnim1);
                ball.addFrame(FourInARow.currentTheme.p1ChessAnim2);
                ball.addFrame(FourInARow.currentTheme.p1ChessAnim3);
                ball.addFrame(FourInARow.currentTheme.p1ChessAnim4);
                ball.addFrame(FourInARow.currentTheme.p1ChessAnim5);
            }
            else if (nCurPlayer == Players.PLAYER2)
            {
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.player2ChessBlurEffect);
                ball.addFrame(FourInARow.currentTheme.p2ChessAnim1);
                ball.addFrame(FourInARow.currentTheme.p2ChessAnim2);
                ball.addFrame(FourInARow.currentTheme.p2ChessAnim3);
                ball.addFrame(FourInARow.currentTheme.p2ChessAnim4);
                ball.addFrame(FourInARow.currentTheme.p2ChessAnim5);
                ball.addFrame(FourInARow.currentTheme.p2ChessAnim1);
            }

            // set Row selected 
            nLastRow = nRow;
            // run the action
            matrix[nCol][nRow]._chess.runAction(CCEaseBounceOut.action(moveAction.copy()));

            // set action for sequence
            CCCallFuncN callfunc1 = CCCallFuncN.action(this, "chessBallFinished");
            // On the sport theme chessFallFinished comes only after both frame animations: about
            // 0.65 to 0.7 s, then 0.8 s.
            CCSequence seq = CCSequence.actions(CCAnimate.action(ball), callfunc1);

            // Run the sequence
            matrix[nCol][nRow]._chess.runAction(seq);
        }
        else
        {
            // Other themes hand over to chessFallFinished as soon as the bounce move ends.
            CCCallFuncN callfunc = CCCallFuncN.action(this, "chessFallFinished");
            CCSequence seq = CCSequence.actions(CCEaseBounceOut.action(moveAction.copy()), callfunc);

            // Run the sequence
            matrix[nCol][nRow]._chess.runAction(seq);
        }

        if (FourInARow.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), FourInARow.currentTheme.soundChessFall);
			}
    }

    /**
     * Second sport-theme animation, 10 frames at 0.08 s, played on the landed piece before the
     * turn passes.
     */
    public void chessBallFinished(Object sender)
    {
        // nCurPlayer has not yet been flipped here, since setArrowImage runs only in
        // chessFallFinished, so it still names the player who dropped the piece.
        CCAnimation ball = new CCAnimation("Ball2", 0.08f);

        // set frames
        if (nCurPlayer == Players.PLAYER1)
        {
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim1);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim2);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim3);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim4);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim5);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim1);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim2);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim3);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim4);
            ball.addFrame(FourInARow.currentTheme.p1ChessAnim5);
        }
        else if (nCurPlayer == Players.PLAYER2)
        {
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim1);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim2);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim3);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim4);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim5);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim1);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim2);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim3);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim4);
            ball.addFrame(FourInARow.currentTheme.p2ChessAnim5);
        }
        // The sprite is found through nSelectedColumn and nLastRow, which stay fixed because input
        // is locked until chessFallFinished.
        CCCallFuncN callfunc = CCCallFuncN.action(this, "chessFallFinished");
        CCSequence seq = CCSequence.actions(CCAnimate.action(ball), callfunc);

        // Run the sequence
        matrix[nSelectedColumn][nLastRow]._chess.runAction(seq);
    }

    public void chessFallFinished(Object sender)
    {
        // setArrowImage flips nCurPlayer first. From here on nCurPlayer is the player who moves
        // next, not the one whose piece just landed, so the PLAYER2 checks below mean the computer
        // is next.
        setArrowImage();
        // Win checks start at the seventh piece, the earliest a line can exist: four from one
        // player and three from the other.
        if (nMovesCounter >= 7)
        {
            setWinner();

            if (winnerPlayer != 0)
            {
                showWinner();
            }
            else
            {
                // The computer is scheduled 300 ms after the piece lands; otherwise the human, or
                // the next player in two-player mode, gets input back.
                if (nCurPlayer == Players.PLAYER2 && FourInARow.currPlayMode == PlayMode.ONE_PLAYER && !bGameFinished)
                    new Timer().schedule(new delayComputerTurn(), 300L);
                
                else
                    bCanMove = true;
            }
        }
        else
        {
            if (nCurPlayer == Players.PLAYER2 && FourInARow.currPlayMode == PlayMode.ONE_PLAYER && !bGameFinished)
                new Timer().schedule(new delayComputerTurn(), 300L);
            
            else
                bCanMove = true;
        }
    }


	
}
