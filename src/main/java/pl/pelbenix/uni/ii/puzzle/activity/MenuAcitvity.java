/*
 * Builds the start screen. It loads the layout, sets the last picture index, prepares the user
 * preferences with a default level, starts the ad area, and wires the more-games, difficulty,
 * start, view and quit controls. The difficulty spinner is seeded from the stored "hardship"
 * value, and each selection or start press writes the chosen text back. Back and quit both open
 * the exit dialog.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.admogo.AdMogoManager;
import com.obbeza.free.AdPub;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.PubActivity;
import com.obbeza.free.Var;

public class MenuAcitvity extends PubActivity {
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setContentView(com.aiyouyou.you2.R.layout.start);
		// Sets Var.max, which MainMenu's next item compares Var.ps against.
		initvar();
		// Var.user is assigned before the level check below reads and writes user info.
		Var.user = getSharedPreferences("user_info", MODE_PRIVATE);
		// A stored level of 0 is treated as unset and replaced by 25, which lets the next item
		// advance up to index 25.
		if (JigsawPub.getUserInfo("level", 0) == 0)
			JigsawPub.WriteUserinfo("level", 25);

		// Ad setup failures are only printed, so the buttons below are still wired.
		try {
			LinearLayout adview6 = (LinearLayout) this
					.findViewById(com.aiyouyou.you2.R.id.adView6);
			AdPub.StartADThread(this, adview6);
			AdPub.SupplementAd(adview6,this);
		} catch (Exception e) {

			e.printStackTrace();
		}

		final Button MoreGame = (Button) findViewById(com.aiyouyou.you2.R.id.MoreGame);
		// Alpha 180 out of 255 makes each control's background partly see-through.
		MoreGame.getBackground().setAlpha(180);
		MoreGame.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				JigsawPub.ViewMore(MenuAcitvity.this);

			}
		});

		final Spinner hardshipSpinner = (Spinner) findViewById(com.aiyouyou.you2.R.id.hardshipSpinner);
		hardshipSpinner.getBackground().setAlpha(180);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, com.aiyouyou.you2.R.array.hardships, com.aiyouyou.you2.R.layout.spinner_textview);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hardshipSpinner.setAdapter(adapter);
		String hardship = JigsawPub.getUserInfo("hardship", "Easy");
		// Any stored value other than Easy or Medium selects the third entry.
		if (hardship.equals("Easy"))
			hardshipSpinner.setSelection(0);
		else if (hardship.equals("Medium"))
			hardshipSpinner.setSelection(1);
		else
			hardshipSpinner.setSelection(2);

		hardshipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The item text itself is stored, so the hardships array entries must match the
				// strings compared above and written by MainMenu.
				String hardship = (String) hardshipSpinner.getItemAtPosition(position);
				JigsawPub.WriteUserinfo("hardship",hardship);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		final Button startButton = (Button) findViewById(com.aiyouyou.you2.R.id.startButton);
		startButton.getBackground().setAlpha(180);
		startButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The current selection is written again before starting, so the stored difficulty
				// matches the spinner even if no selection callback has run.
				String hardship = (String) hardshipSpinner.getItemAtPosition(hardshipSpinner.getSelectedItemPosition());
				JigsawPub.WriteUserinfo("hardship",hardship);
				JigsawPub.StartPuzzle(MenuAcitvity.this);
			}
		});
		
		final Button startView = (Button) findViewById(com.aiyouyou.you2.R.id.startView);
		startView.getBackground().setAlpha(180);
		startView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JigsawPub.StartViewPic(MenuAcitvity.this);
			}
		});

		final Button quitButton = (Button) findViewById(com.aiyouyou.you2.R.id.quitButton);
		quitButton.getBackground().setAlpha(180);
		quitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				MenuAcitvity.showDialog(MenuAcitvity.this);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog instead of closing the activity, and false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(this);
		}
		return false;
	}

	public void initvar() {
		// Last valid index of the thumbnail array: with 30 thumbnails it is 29.
		Var.max = Var.mThumbIds.length - 1;

	}
	@Override
	protected void onDestroy() {
		AdMogoManager.clear();
		super.onDestroy();
		
	}
}
