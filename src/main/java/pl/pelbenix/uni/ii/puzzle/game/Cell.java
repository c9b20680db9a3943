/*
 * Pairs a piece of the picture with its home slot; the slot never changes, while the cell's
 * position in the board's list is what moves.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;

/**
 * One piece of the picture and the slot of the board where it belongs.
 */
public class Cell {
	private Bitmap cellImage;
	private int slot;

	public Cell(Bitmap cellImage, int slot) {
		this.cellImage = cellImage;
		this.slot = slot;
	}

	public Bitmap getCellImage() {
		return cellImage;
	}

	public int getSlot() {
		return slot;
	}
}
