/*
 * Shows the solved picture stretched over the whole screen with no cells, and sends any click or
 * swipe, wherever it lands, to Game.startNewLevel.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Canvas;

/**
 * The whole picture of a solved level; any touch starts the next level.
 */
public class FlashBoard extends Board {

	public FlashBoard(Game game, int level) {
		super(game, level, game.getScreenWidth(), game.getScreenHeight());
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(image, 0, 0, null);
	}

	@Override
	protected void swipe(float x, float y, int columnStep, int rowStep) {
		game.startNewLevel();
	}

	@Override
	public void clickCellFromCoordinates(float x, float y) {
		game.startNewLevel();
	}
}
