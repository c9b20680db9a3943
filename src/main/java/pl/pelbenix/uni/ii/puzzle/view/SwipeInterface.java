/*
 * Five gesture callbacks, four swipes named by direction of travel and one click, each given the
 * view and the touch's starting coordinates.
 */
package pl.pelbenix.uni.ii.puzzle.view;

import android.view.View;

/**
 * Receives the gestures that GameView reads from touches, at the point where each began.
 */
public interface SwipeInterface {
	public void onRightToLeftSwipe(View view, float x, float y);

	public void onLeftToRightSwipe(View view, float x, float y);

	public void onTopToBottomSwipe(View view, float x, float y);

	public void onBottomToTopSwipe(View view, float x, float y);

	public void onClick(View view, float x, float y);
}
