/*
 * Plays the puzzle through PuzzleActivity. It covers solving, grid sizes, swipes at the edges,
 * sound and vibration preferences and the last level. It also covers the menu's previous, next,
 * difficulty and view items. Touches go through GameView.dispatchTouchEvent, so they take the same
 * click or swipe path as a finger. Boards are read through Game.getBoard and the slots helper.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioPlaybackConfiguration;
import android.media.PlayerBase;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import com.aiyouyou.you2.R;
import com.obbeza.free.AppTest;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;
import com.obbeza.free.ViewJigsawPic;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import pl.pelbenix.uni.ii.puzzle.game.Board;
import pl.pelbenix.uni.ii.puzzle.game.Cell;
import pl.pelbenix.uni.ii.puzzle.game.FlashBoard;
import pl.pelbenix.uni.ii.puzzle.game.Game;
import pl.pelbenix.uni.ii.puzzle.game.PlayBoard;

public class PuzzleTest extends AppTest {

	/** Starts the puzzle from the start screen with the spinner at the given position. */
	private PuzzleActivity startPuzzle(int difficulty) throws Exception {
		Activity menu = launch();
		((Spinner) menu.findViewById(R.id.hardshipSpinner)).setSelection(difficulty);
		// The spinner choice is stored, so the start button passes it as hardship; positions 0, 1
		// and 2 are Easy, Medium and Hard.
		click(menu, R.id.startButton);
		return follow(menu, PuzzleActivity.class);
	}

	/**
	 * A touch on the game view from the centre of one cell (of the whole board on a FlashBoard)
	 * that ends dx, dy further on.
	 */
	private void touch(PuzzleActivity puzzle, int index, int dx, int dy) {
		Board board = puzzle.gameView.getGame().getBoard();
		// The grid is square, so the column count is the square root of the cell count; a
		// FlashBoard has no cells and counts as one cell covering the board.
		int columns = Math.max(1, (int) Math.sqrt(board.getCells().size()));
		// Integer division comes first, matching PlayBoard's cell size; e.g. an image 480 wide
		// with 3 columns gives 160, and index 4 is touched at x = 240.
		float width = board.getImage().getWidth() / columns;
		float height = board.getImage().getHeight() / columns;
		float x = (index % columns + 0.5f) * width;
		float y = (index / columns + 0.5f) * height;
		puzzle.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// A dx and dy of 0 make a click; 50 is past GameView's click distance, so it makes a
		// swipe.
		puzzle.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/**
	 * Slots in list order; the board is solved when this reads 0, 1, 2 and so on.
	 */
	private static List<Integer> slots(Board board) {
		List<Integer> slots = new ArrayList<Integer>();
		for (Cell cell : board.getCells()) {
			slots.add(cell.getSlot());
		}
		return slots;
	}

	@Test
	public void solvingTheBoardShowsThePictureAndATapStartsTheNextLevel() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		Game game = puzzle.gameView.getGame();
		Board board = game.getBoard();
		assertEquals(9, board.getCells().size());
		for (int slot = 0; slot < 9; slot++) {
			int at = slots(board).indexOf(slot);
			// Selection sort: slots below slot are already placed, so the cell holding slot sits
			// further on, and two clicks swap it in.
			if (at != slot) {
				touch(puzzle, at, 0, 0);
				touch(puzzle, slot, 0, 0);
			}
		}
		// The last swap solves the board, and the game switches to the whole picture.
		assertTrue(game.getBoard() instanceof FlashBoard);

		touch(puzzle, 0, 0, 0);
		// A tap on the picture moves to level 1 with a new shuffled board.
		assertEquals(1, Var.ps);
		assertTrue(game.getBoard() instanceof PlayBoard);
	}

	@Test
	public void gridSizeFollowsTheDifficultyAndNoBoardStartsSolved() throws Exception {
		int[] sizes = { 9, 36, 100 };
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			Board board = startPuzzle(difficulty).gameView.getGame().getBoard();
			assertEquals(sizes[difficulty], board.getCells().size());
			List<Integer> slots = slots(board);
			// The sorted distinct slots are 0 to n - 1, so inequality means the board is not in
			// solved order.
			assertNotEquals(slots, new ArrayList<Integer>(new TreeSet<Integer>(slots)));
		}
	}

	@Test
	public void swipesSwapNeighboursButNothingPastTheEdge() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		Board board = puzzle.gameView.getGame().getBoard();
		List<Integer> before = slots(board);
		// Swipes off the edges, left and up from index 0 and right and down from index 8, move
		// nothing.
		touch(puzzle, 0, -50, 0);
		touch(puzzle, 0, 0, -50);
		touch(puzzle, 8, 50, 0);
		touch(puzzle, 8, 0, 50);
		assertEquals(before, slots(board));

		touch(puzzle, 0, 50, 0);
		touch(puzzle, 1, 0, 50);
		assertEquals(before.get(1), slots(board).get(0));
		assertEquals(before.get(4), slots(board).get(1));
		// Right from 0 swaps indexes 0 and 1, then down from 1 swaps 1 and 4, so the cell first at
		// 0 ends at 4.
		assertEquals(before.get(0), slots(board).get(4));
	}

	private static SoundPool soundPool(Game game) throws Exception {
		// The pool is private to Game, so reflection reads it; mState of PlayerBase, which
		// SoundPool extends, marks release.
		Field field = Game.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		return (SoundPool) field.get(game);
	}

	private static boolean released(SoundPool pool) throws Exception {
		Field state = PlayerBase.class.getDeclaredField("mState");
		state.setAccessible(true);
		return state.getInt(pool) == AudioPlaybackConfiguration.PLAYER_STATE_RELEASED;
	}

	@Test
	public void soundAndVibrationFollowThePreferences() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		Vibrator vibrator = (Vibrator) puzzle.getSystemService(Context.VIBRATOR_SERVICE);
		touch(puzzle, 0, 50, 0);
		// Vibration is off by default, so the first swap does not vibrate.
		assertFalse(shadowOf(vibrator).isVibrating());

		Game game = puzzle.gameView.getGame();
		SoundPool first = soundPool(game);
		PreferenceManager.getDefaultSharedPreferences(puzzle).edit()
				.putBoolean("VIBRATION_CHECK_BOX", true).putBoolean("SOUND_CHECK_BOX", true)
				.commit();
		touch(puzzle, 0, 50, 0);
		assertEquals(Game.DURATION_OF_VIBRATE_NOTIFICATION, shadowOf(vibrator).getMilliseconds());
		// The changed preferences take effect on the next move: it vibrates for the set duration,
		// and the old sound pool is released for a new one.
		assertTrue(released(first));
		assertFalse(released(soundPool(game)));

		puzzle.onDestroy();
		// Destroying the activity releases the current pool.
		assertTrue(released(soundPool(game)));
	}

	@Test
	public void theLastLevelEndsTheGame() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		Var.ps = Game.MAX_LEVEL;
		puzzle.gameView.getGame().startNewLevel();
		// Starting a level with ps at MAX_LEVEL finishes the activity.
		assertTrue(puzzle.isFinishing());
	}

	@Test
	public void menuMovesBetweenPuzzlesWithinItsGuards() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		shadowOf(puzzle).clickMenuItem(3);
		// Item 3 goes to the previous puzzle; at ps 0 it is refused with the first-picture toast.
		assertEquals(puzzle.getString(R.string.fistpic), ShadowToast.getTextOfLatestToast());

		shadowOf(puzzle).clickMenuItem(4);
		assertEquals(1, Var.ps);
		puzzle = follow(puzzle, PuzzleActivity.class);
		shadowOf(puzzle).clickMenuItem(3);
		assertEquals(0, Var.ps);
		puzzle = follow(puzzle, PuzzleActivity.class);

		Var.ps = JigsawPub.getUserInfo("level", 0);
		shadowOf(puzzle).clickMenuItem(4);
		// Next is refused with one toast at the stored level and with the end toast at max, and no
		// activity starts either time.
		assertEquals(puzzle.getString(R.string.completethisfirst), ShadowToast.getTextOfLatestToast());
		Var.ps = Var.max;
		shadowOf(puzzle).clickMenuItem(4);
		assertEquals(puzzle.getString(R.string.end), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(puzzle).getNextStartedActivity());
	}

	@Test
	public void menuDifficultyIsStoredAndRestartsThePuzzle() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		int[] items = { 8, 9, 10 };
		String[] names = { "Easy", "Medium", "Hard" };
		int[] sizes = { 9, 36, 100 };
		// Runs Hard, Medium, then Easy, so each choice differs from the one before.
		for (int i = 2; i >= 0; i--) {
			shadowOf(puzzle).clickMenuItem(items[i]);
			assertEquals(names[i], JigsawPub.getUserInfo("hardship", ""));
			puzzle = follow(puzzle, PuzzleActivity.class);
			assertEquals(sizes[i], puzzle.gameView.getGame().getBoard().getCells().size());
		}
	}

	@Test
	public void viewThisPictureShowsTheWholePictureAndATapReturns() throws Exception {
		PuzzleActivity puzzle = startPuzzle(0);
		Var.ps = 3;
		shadowOf(puzzle).clickMenuItem(5);
		ViewJigsawPic view = follow(puzzle, ViewJigsawPic.class);
		ImageView image = (ImageView) ((ViewGroup) view
				.findViewById(android.R.id.content)).getChildAt(0);
		// Pixel (30, 50) of a fresh read of picture 3 matches the one shown, so the viewer showed
		// picture ps.
		assertEquals(JigsawPub.readBitMap(view, Var.mThumbIds[3]).getPixel(30, 50),
				((BitmapDrawable) image.getDrawable()).getBitmap()
						.getPixel(30, 50));
		image.performClick();
		assertTrue(view.isFinishing());
	}
}
