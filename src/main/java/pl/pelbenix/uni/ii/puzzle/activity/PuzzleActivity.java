/*
 * Builds the puzzle screen as a vertical layout, with an ad view above a GameView created for the
 * difficulty in the launching intent. The options menu comes from MainMenu. Game calls
 * endGameWithScore to close the screen, and destroying the activity releases the game's sounds and
 * preference listener.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.obbeza.free.AdPub;
import com.obbeza.free.Var;

import pl.pelbenix.uni.ii.puzzle.view.GameView;

/**
 * Activity hosting the GameView together with an ad view.
 */
public class PuzzleActivity extends MainMenu {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startNewGame();
	}

	private void startNewGame() {
		// The launching intent must carry extras with a "hardship" string.
		String hardship = getIntent().getExtras().getString("hardship");
		gameView = new GameView(this,hardship);
		LinearLayout Mainlayout = new LinearLayout(this);
		Mainlayout.setOrientation(LinearLayout.VERTICAL);
		Mainlayout.addView(AdPub.createAdView(this));
		 AdPub.SupplementAd(Mainlayout,this);
		Mainlayout.addView(gameView);
		setContentView(Mainlayout);
	}

	public void endGameWithScore() {
		Log.v("kafei", "gamefinish");
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Var.appContent.add(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the game before super, so its preference listener and sound pool do not outlive
		// the activity.
		gameView.getGame().release();
		super.onDestroy();
	}

}
