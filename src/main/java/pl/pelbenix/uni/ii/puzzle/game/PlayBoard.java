/*
 * Cuts the scaled picture into a grid of rows by columns chosen by difficulty, with one Cell per
 * slot in row-major order, then shuffles the list out of order. A first click selects a cell and a
 * second swaps the two; a swipe swaps the touched cell with its neighbour. Index i in cells is
 * drawn and hit-tested at column i % columns and row i / columns. refreshState ends the level once
 * every index holds its own slot.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Collections;

/**
 * The picture cut into cells and shuffled; the player swaps cells until each is in its slot.
 */
public class PlayBoard extends Board {
	private int rows;
	private int columns;
	private int cellWidth;
	private int cellHeight;
	/** Index of the selected cell, or -1. */
	private int selected = -1;
	private Paint selectedPaint = new Paint();

	public PlayBoard(Game game, int level, int screenWidth, int screenHeight, String hardship) {
		super(game, level, screenWidth, screenHeight);
		if ("Easy".equals(hardship)) {
			rows = Game.ROWS_COUNT_EASY;
			columns = Game.COLUMNS_COUNT_EASY;
		} else if ("Medium".equals(hardship)) {
			rows = Game.ROWS_COUNT_MEDIUM;
			columns = Game.COLUMNS_COUNT_MEDIUM;
		} else {
			rows = Game.ROWS_COUNT_HARD;
			columns = Game.COLUMNS_COUNT_HARD;
		}
		// Integer division: leftover pixels at the right and bottom belong to no cell, and indexAt
		// gives -1 there.
		cellWidth = image.getWidth() / columns;
		cellHeight = image.getHeight() / rows;
		for (int i = 0; i < rows * columns; i++) {
			// With 3 columns, i = 5 lands at column 2, row 1.
			cells.add(new Cell(Bitmap.createBitmap(image, (i % columns) * cellWidth,
					(i / columns) * cellHeight, cellWidth, cellHeight), i));
		}
		// Reshuffling while isSolved holds keeps the first board from starting solved.
		do {
			Collections.shuffle(cells);
		} while (isSolved());
		selectedPaint.setColor(Color.RED);
		selectedPaint.setStyle(Paint.Style.STROKE);
		selectedPaint.setStrokeWidth(4);
	}

	private boolean isSolved() {
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).getSlot() != i) {
				return false;
			}
		}
		return true;
	}

	/** The index of the cell at (x, y), or -1 off the board. */
	private int indexAt(float x, float y) {
		// floor, not a plain cast: x = -30 with cellWidth 100 gives column -1 and is rejected,
		// where a cast would give column 0.
		int column = (int) Math.floor(x / cellWidth);
		int row = (int) Math.floor(y / cellHeight);
		if (column < 0 || column >= columns || row < 0 || row >= rows) {
			return -1;
		}
		return row * columns + column;
	}

	private void swap(int a, int b) {
		Collections.swap(cells, a, b);
		game.playSound(Game.CLICK_SOUND_ID);
		game.vibrate(Game.DURATION_OF_VIBRATE_NOTIFICATION);
	}

	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < cells.size(); i++) {
			canvas.drawBitmap(cells.get(i).getCellImage(), (i % columns) * cellWidth,
					(i / columns) * cellHeight, null);
		}
		if (selected >= 0) {
			int left = (selected % columns) * cellWidth;
			int top = (selected / columns) * cellHeight;
			canvas.drawRect(left, top, left + cellWidth, top + cellHeight, selectedPaint);
		}
	}

	@Override
	protected void swipe(float x, float y, int columnStep, int rowStep) {
		int index = indexAt(x, y);
		if (index < 0) {
			return;
		}
		// Off the board the neighbour is -1, so nothing is swapped and any selection stays.
		int neighbour = indexAt(x + columnStep * cellWidth, y + rowStep * cellHeight);
		if (neighbour >= 0) {
			selected = -1;
			swap(index, neighbour);
		}
	}

	@Override
	public void clickCellFromCoordinates(float x, float y) {
		int index = indexAt(x, y);
		if (index < 0) {
			return;
		}
		if (selected < 0) {
			selected = index;
		} else {
			// Clicking the selected cell again swaps it with itself, which still sounds and clears
			// the selection.
			swap(selected, index);
			selected = -1;
		}
	}

	/** Once every cell stands in its own slot, the level is complete. */
	@Override
	public void refreshState() {
		if (isSolved()) {
			game.playSound(Game.LEVEL_COMPLETE_SOUND_ID);
			game.ShowNext();
		}
	}
}
