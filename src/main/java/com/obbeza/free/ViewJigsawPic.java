/*
 * Loads the picture at Var.ps into a full-screen ImageView, finishes on a tap, and recycles the
 * bitmap when destroyed.
 */
package com.obbeza.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the whole current puzzle picture; a tap or back returns to the puzzle.
 */
public class ViewJigsawPic extends Activity {
	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ps is read only once here, so changing it later does not change the picture shown.
		bitmap = JigsawPub.readBitMap(this, Var.mThumbIds[Var.ps]);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		setContentView(imageView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JigsawPub.recycle(bitmap);
	}
}
