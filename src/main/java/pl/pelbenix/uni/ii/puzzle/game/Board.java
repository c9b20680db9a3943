/*
 * Base of the two boards that Game switches between. The constructor reads picture level from
 * Var.mThumbIds and scales it to the given size. Subclasses fill cells, draw themselves, and turn
 * clicks and swipes at touch coordinates into moves. The four swipe methods only translate a
 * direction into column and row steps for swipe.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;

import java.util.ArrayList;

/**
 * A picture of the game scaled to the board, drawn and touched through Game.
 */
public abstract class Board {
	protected Game game;
	/** The picture as read. */
	protected Bitmap bitmap;
	/** The picture scaled to the board. */
	protected Bitmap image;
	/** The cells in slot order: the one at index i is drawn in slot i. */
	protected ArrayList<Cell> cells = new ArrayList<Cell>();

	public Board(Game game, int level, int width, int height) {
		this.game = game;
		// level indexes Var.mThumbIds directly, so it must lie between 0 and its length minus one.
		bitmap = JigsawPub.readBitMap(game.context, Var.mThumbIds[level]);
		image = Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Bitmap getImage() {
		return image;
	}

	public ArrayList<Cell> getCells() {
		return cells;
	}

	public abstract void draw(Canvas canvas);

	/** Moves the cell at (x, y) by the given steps of columns and rows. */
	protected abstract void swipe(float x, float y, int columnStep, int rowStep);

	public abstract void clickCellFromCoordinates(float x, float y);

	public void swipeRightToLeftCellFromCoordinates(float x, float y) {
		// Right to left means one column back, so the steps are -1 columns and 0 rows.
		swipe(x, y, -1, 0);
	}

	public void swipeLeftToRightCellFromCoordinates(float x, float y) {
		swipe(x, y, 1, 0);
	}

	public void swipeTopToBottomCellFromCoordinates(float x, float y) {
		swipe(x, y, 0, 1);
	}

	public void swipeBottomToTopCellFromCoordinates(float x, float y) {
		swipe(x, y, 0, -1);
	}

	/** Acts on the state that the last move left. */
	public void refreshState() {
	}
}
