package pl.pelbenix.uni.ii.puzzle.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.aiyouyou.you2.R;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;

import java.util.HashMap;

import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;
import pl.pelbenix.uni.ii.puzzle.view.SwipeInterface;

/**
 * Game is holder for game (logics) state and handles swipe callbacks.
 */
public class Game implements SharedPreferences.OnSharedPreferenceChangeListener,SwipeInterface {

	/**
	 * This constant indicates how long a vibration notification will be.
	 */
	public static final long DURATION_OF_VIBRATE_NOTIFICATION = 20L;

	/**
	 * Rows and columns per difficulty: 3x3, 6x6 and 10x10 cells.
	 */
	public static final int ROWS_COUNT_EASY = 3;
	public static final int COLUMNS_COUNT_EASY = 3;
	public static final int ROWS_COUNT_MEDIUM = 6;
	public static final int COLUMNS_COUNT_MEDIUM = 6;
	public static final int ROWS_COUNT_HARD = 10;
 	public static final int COLUMNS_COUNT_HARD = 10;
	
	/**
	 * This constant indicates id used to retrive sound from SoundPool for
	 * thegame board state stimulation
	 */
	public static final int CLICK_SOUND_ID = 1;
	/**
	 * This constant indicates id used to retrive sound from SoundPool for end
	 * of level notification
	 */
	public static final int LEVEL_COMPLETE_SOUND_ID = 2;

	/**
	 * This constant indicates what level is the first of the game.
	 */
	public static final int START_LEVEL = -1;

	/**
	 * This constant indicates what level is the last of the game.
	 */
	public static  int MAX_LEVEL = 9;

	/**
	 * 
	 * Variables used to measure length of game
	 */
	private long startTimeMillis;
	private long finishTimeMillis;

	private HashMap<Integer, Integer> soundPoolMap;

	private int screenWidth;
	private int screenHeight;

	protected Context context;

	private Vibrator vibrator;

	private boolean soundNotificationEnabled;
	private boolean vibrationNotificationEnabled;

	private AudioManager audioManager;
	private SoundPool soundPool;

	/** The board view. */
	private Board board;
	private String hardship;
	public static final String PUZZLE_WS_ADDRESS = "http://game-service.example/api/123";

	
	public Game(Context context, String hardship) {
		this.context = context;
		this.hardship=hardship;
		
		// MAX_LEVEL is static and is overwritten by every new Game with the last thumbnail index.
		// The initializer value 9 only holds until the first Game is built.
		Game.MAX_LEVEL=Var.mThumbIds.length-1;
		
		// Registered before the first load. Any preference change reruns setPreferences.
		registerPreferenceChangeListener();
		setPreferences();
	}

	/** Inits the preferences such as show notifications etc.. */
	public void setPreferences() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Vibration and sound both stay off until the user enables them.
		Boolean defaultValue = false;
		vibrationNotificationEnabled = prefs.getBoolean("VIBRATION_CHECK_BOX",
				defaultValue);

		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		soundNotificationEnabled = prefs.getBoolean("SOUND_CHECK_BOX",
				defaultValue);
		// Up to 4 simultaneous streams. The pool and its sounds are rebuilt on every call,
		// including each preference change, and the previous pool is released first.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

		soundPoolMap = new HashMap<Integer, Integer>();
		// Maps the fixed ids to the ids returned by load. playSound looks up both keys.
		soundPoolMap.put(Game.CLICK_SOUND_ID, soundPool.load(context,
				R.raw.click, 1));

		soundPoolMap.put(Game.LEVEL_COMPLETE_SOUND_ID, soundPool.load(context,
				R.raw.level_complete, 1));
	}

	public void startNewLevel() {
		// Finishes once ps has reached MAX_LEVEL, so ps never goes past it here. With MAX_LEVEL
		// 29, ps 29 ends the game.
		if (Var.ps >= MAX_LEVEL) {
			finish();
		} else {
			Var.ps++;
			setBoard(new PlayBoard(this, Var.ps, screenWidth, screenHeight,hardship));
		}

	}

	/** Initializes the current level. */
	public void startLevel() {
		// Only ps above MAX_LEVEL ends the game here, so the last index still gets a board.
		if (Var.ps > MAX_LEVEL) {
			JigsawPub.Show(JigsawPub.getRs(R.string.finished, context),context);
			finish();
		} else {
			setBoard(new PlayBoard(this, Var.ps, screenWidth, screenHeight,hardship));
		}
	}

	/**
	 * 闪现图片
	 */
	public void ShowNext() {
		// Shows the current picture as a FlashBoard, then opens the options menu.
		setBoard(new FlashBoard(this, Var.ps));
		((Activity) context).openOptionsMenu();
		
	}

	/** Ends game and closes the puzzle activity. */
	private void finish() {
		finishTimeMillis = System.currentTimeMillis();
		long scoreMillis = finishTimeMillis - startTimeMillis;
		
		// context must be a PuzzleActivity, or this cast throws ClassCastException.
		PuzzleActivity puzzle = (PuzzleActivity) context;
		puzzle.endGameWithScore();
	}

	/** Starts game. */
	public void start() {
		// The board is sized from the full display, not from the view.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		startLevel();
		// The timer starts after the first board is built, so setup time is not counted.
		startTimeMillis = System.currentTimeMillis();
	}

	private boolean isSoundNotificationEnabled() {
		return soundNotificationEnabled;
	}

	private boolean isVibrationNotificationEnabled() {
		return vibrationNotificationEnabled;
	}

	/**
	 * Plays the given sound. Only if enabled by user, additionally modifies
	 * volume according to current volume setting
	 */
	public void playSound(int id) {
		if (isSoundNotificationEnabled()) {
			float streamVolumeCurrent = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Both operands are floats, so this is a fraction: level 6 of 15 gives 0.4.
			float volume = streamVolumeCurrent / streamVolumeMax;
			// Only ids 1 and 2 are mapped. Any other id returns null, and unboxing it throws.
			soundPool.play(soundPoolMap.get(id), volume, volume, 1,
					0, 1f);
		}
	}

	/** Vibrates only if enabled by user. */
	public void vibrate(long milis) {
		if (isVibrationNotificationEnabled()) {
			vibrator.vibrate(milis);
		}
	}

	/** Draws the game objects. */
	public void draw(Canvas canvas) {
		// board stays null until start() or setBoard runs, so drawing earlier throws.
		getBoard().draw(canvas);
	}

	/** Returns the resources. */
	public Resources getResources() {
		return context.getResources();
	}

	/** Connects to settings and watches for changes. */
	private void registerPreferenceChangeListener() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	/** Stops watching settings and releases the sounds when the game's activity is destroyed. */
	public void release() {
		PreferenceManager.getDefaultSharedPreferences(context)
				.unregisterOnSharedPreferenceChangeListener(this);
		soundPool.release();
	}

	/** Reinits the preferences on change. */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		setPreferences();
	}

	/** {@inheritDoc} */
	public void onRightToLeftSwipe(View view, float x, float y) {
		// invalidate only schedules a redraw, so refreshState still runs before the next frame is
		// drawn.
		getBoard().swipeRightToLeftCellFromCoordinates(x, y);
		view.invalidate();
		getBoard().refreshState();
	}

	/** {@inheritDoc} */
	public void onLeftToRightSwipe(View view, float x, float y) {
		getBoard().swipeLeftToRightCellFromCoordinates(x, y);
		view.invalidate();
		getBoard().refreshState();
	}

	/** {@inheritDoc} */
	public void onTopToBottomSwipe(View view, float x, float y) {
		getBoard().swipeTopToBottomCellFromCoordinates(x, y);
		view.invalidate();
		getBoard().refreshState();
	}

	/** {@inheritDoc} */
	public void onBottomToTopSwipe(View view, float x, float y) {		
		getBoard().swipeBottomToTopCellFromCoordinates(x, y);
		view.invalidate();
		getBoard().refreshState();
	}

	/** {@inheritDoc} */
	public void onClick(View view, float x, float y) {
		
		getBoard().clickCellFromCoordinates(x, y);
		view.invalidate();
		getBoard().refreshState();
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public Board getBoard() {
		return board;
	}

	public void setBoard(Board board) {
		this.board = board;
	}
}
