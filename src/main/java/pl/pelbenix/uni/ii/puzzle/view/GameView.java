/*
 * Owns a Game built for the chosen difficulty and draws it. Each touch is read from its down and
 * up points as either one click or one swipe in the dominant direction. Every gesture is reported
 * at the point where the touch began.
 */
package pl.pelbenix.uni.ii.puzzle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import pl.pelbenix.uni.ii.puzzle.game.Game;

/**
 * Draws the game and turns each touch into one swipe or click on it.
 */
public class GameView extends View {

	/** A touch that travels less than this many pixels either way is a click. */
	private static final int CLICK_DISTANCE = 10;

	private Game game;
	private float downX;
	private float downY;

	public GameView(Context context, String hardship) {
		super(context);
		game = new Game(context, hardship);
		game.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		game.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			if (Math.abs(dx) < CLICK_DISTANCE && Math.abs(dy) < CLICK_DISTANCE) {
				game.onClick(this, downX, downY);
			} else if (Math.abs(dx) > Math.abs(dy)) {
				if (dx < 0) {
					game.onRightToLeftSwipe(this, downX, downY);
				} else {
					game.onLeftToRightSwipe(this, downX, downY);
				}
			} else if (dy < 0) {
				game.onBottomToTopSwipe(this, downX, downY);
			} else {
				game.onTopToBottomSwipe(this, downX, downY);
			}
		}
		// Returning true for ACTION_DOWN is what lets the view receive the matching ACTION_UP.
		return true;
	}

	public Game getGame() {
		return game;
	}
}
