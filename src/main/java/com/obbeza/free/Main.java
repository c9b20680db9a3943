/*
 * Picture viewer that shows the image at index Var.ps of Var.mThumbIds and lets the user step back
 * and forward. Its menu sets the wallpaper, saves to external storage, opens the puzzle or
 * settings, exits, or starts a slideshow. Changing pictures updates the shared Var.ps and
 * recreates the activity through JigsawPub.refreshMain, so each new Main loads its picture in
 * onCreate. The slideshow starts one thread per instance: it waits three seconds and posts to
 * handlerShow, which calls nextClick and so starts the next instance. That instance repeats the
 * cycle while Var.isAutoShow stays true.
 */
package com.obbeza.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aiyouyou.you2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Main extends PubActivity {

	/**
	 * Index of the picture shown, copied from Var.ps in setImg; the save and wallpaper actions
	 * read it.
	 */
	protected Integer iNow = 0;
	protected ImageHelper ImageHelper = new ImageHelper();
	protected ImageView imgView;
	protected int adnow = 0;
	protected ImageButton pre;
	protected ImageButton next;

	protected Thread threadShow;
	protected Bundle savedInstanceState;

	/**
	 * The currently decoded picture. It is recycled before being replaced and again in onDestroy.
	 */
	Bitmap showBitmap = null;

	LinearLayout layout1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		initvar();

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView6);

		imgView = (ImageView) findViewById(R.id.imgView);
		setImg();

		pre = (ImageButton) findViewById(R.id.igbPre);
		// Zero background alpha makes the button background transparent. The alpha of 150 set next
		// is replaced by Var.ibtnVisitable below.
		pre.getBackground().setAlpha(0);
		pre.setAlpha(150);
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Clearing the flag stops the next Main instance's autoShow from sleeping and
					// advancing.
					Var.isAutoShow = false;
					// At the first picture (Var.ps 0) the button does nothing.
					if (Var.ps > 0) {
						Var.ps--;

						JigsawPub.refreshMain(Main.this, Main.class);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		pre.setAlpha(Var.ibtnVisitable);

		next = (ImageButton) findViewById(R.id.next);
		next.getBackground().setAlpha(0);
		next.setAlpha(150);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Var.isAutoShow = false;

					nextClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		next.setAlpha(Var.ibtnVisitable);

		ImageButton center = (ImageButton) findViewById(R.id.image_ImageView_Center);
		center.setImageResource(R.drawable.startsmall);
		center.getBackground().setAlpha(0);
		center.setAlpha(150);
		center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Main.this.openOptionsMenu();
			}
		});

		// Both calls put ad views into the same adView6 layout.
		try {
			AdPub.StartADThread(this, adLayout);
			AdPub.SupplementAd(adLayout, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		autoShow();
	}

	public void nextClick() {
		// Var.max is the last valid index; setImg shows max + 1 as the total count.
		if (Var.ps >= Var.max) {
			Show(getString(R.string.end));
		} else {
			Var.ps++;

			// Fires at Var.ps 2, 52, 102 and so on.
			if (Var.ps % 50 == 2) {
				JigsawPub.CreateAirpush(this);
			}

			// Fires at Var.ps 4, 54 and so on, but only when adinfo has at least 5 fields. Fields
			// 3 and 4 are joined with ':'. Fields 5 and 6 replace the fixed id and name only when
			// there are at least 7 fields.
			if (Var.ps % 50 == 4&& Var.adinfo.length >= 5) {
				String adid = "Beauty Girl App";
				String name = "Beauty Girl App Download";
				if (Var.adinfo.length >= 7) {
					adid = Var.adinfo[5];
					name = Var.adinfo[6];
				}
				showNotification(this, Var.adinfo[3] + ":" + Var.adinfo[4],
						adid, name);
			}

			JigsawPub.refreshMain(this, Main.class);
		}
	}

	public void setImg() {
		// Recycling before decoding the next image keeps only one bitmap alive. The title then
		// reads, for example, "(1/20)" for ps 0 and max 19.
		JigsawPub.recycle(showBitmap);
		showBitmap = JigsawPub.readBitMap(this, Var.mThumbIds[Var.ps]);
		imgView.setImageBitmap(showBitmap);

		iNow = Var.ps;
		this.setTitle(Var.Title + " (" + String.valueOf(iNow + 1) + "/"
				+ String.valueOf(Var.max + 1) + ")");
	}

	public void ShuffleImgs() {
		// Arrays.asList is backed by the array, so the shuffle reorders Var.mThumbIds in place.
		// toArray then stores a copy back into Var.mThumbIds.
		List<Integer> thumbIds = Arrays.asList(Var.mThumbIds);
		Collections.shuffle(thumbIds);
		Var.mThumbIds = thumbIds.toArray(new Integer[Var.mThumbIds.length]);
	}

	public void initvar() {

	}

	public void initGoogle(LinearLayout layout) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The second argument is the item id that onOptionsItemSelected switches on; the third
		// sets display order: jigsaw, settings, save, auto show, wallpaper, exit.
		menu.add(0, 7, 3, this.getRs(R.string.AutoShow)).setIcon(
				R.drawable.auto);
		menu.add(0, 6, 0, this.getRs(R.string.jigsaw)).setIcon(
				R.drawable.jigsaw);
		menu.add(0, 2, 5, this.getRs(R.string.setWallpaper)).setIcon(
				R.drawable.setwallpaper);
		menu.add(0, 3, 2, this.getRs(R.string.save))
				.setIcon(R.drawable.save)
				;
		menu.add(0, 5, 1, this.getRs(R.string.seting)).setIcon(R.drawable.seting);
		menu.add(0, 4, 6, this.getRs(R.string.exit)).setIcon(R.drawable.exit);
		
		// Opening the menu clears the flag, so no later instance continues the slideshow.
		Var.isAutoShow = false;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			try {
				// Decodes the full resource at the current index, not the RGB_565 copy, and sets
				// it as wallpaper. The success toast is skipped if an IOException is thrown.
				InputStream is = this.getResources().openRawResource(
						Var.mThumbIds[iNow]);
				BitmapDrawable bmpDraw = new BitmapDrawable(is);
				is.close();
				Bitmap bmp = bmpDraw.getBitmap();
				this.setWallpaper(bmp);
				Show(getRs(R.string.confirm_cussess));

			} catch (IOException e) {

				e.printStackTrace();
			}

			break;
		case 3:
			InputStream is = this.getResources().openRawResource(
					Var.mThumbIds[iNow]);
			BitmapDrawable bmpDraw = new BitmapDrawable(is);
			try {
				is.close();
			} catch (IOException e) {
			}
			Bitmap bitmap = bmpDraw.getBitmap();

			// The file name is Var.filenamea + "a" + index + ".jpg"; for example, index 3 ends in
			// "a3.jpg". The result string is shown as a toast.
			String fil = ImageHelper.saveBmpToSd(bitmap, Var.filenamea + "a"
					+ iNow + ".jpg");
			Show(fil);
			break;
		case 4:
			showDialog(this);

			break;
		case 5:
			JigsawPub.StartSeting(this);
			break;
		case 6:
			JigsawPub.StartPuzzle(this);

			break;
		case 7:
			Var.isAutoShow = true;

			autoShow();
			break;
		}
		return false;
	}

	private Handler handlerShow = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 3 advances to the next picture; what 4 shows the dialog built from the Wappu
			// strings.
			if (msg.what == 3) {
				nextClick();
			} else if (msg.what == 4) {
				showDialog(getRs(R.string.WappuTitle), getRs(R.string.WappuMsg),
						getRs(R.string.confirm), getRs(R.string.cancel), Main.this);
			}
		}
	};

	/**
	 * Each call starts a new thread. It checks Var.isAutoShow once, before sleeping, and exits at
	 * once if the flag is false.
	 */
	public void autoShow() {
		threadShow = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (Var.isAutoShow) {
						Thread.sleep(3000L);

						Message msg = new Message();
						msg.what = 3;
						handlerShow.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

		threadShow.start();
	}

	protected String getSdcardDirectory(){
		return Environment.getExternalStorageDirectory().toString();
	}
	
	public boolean isFileExist(String fileName){
		File file = new File(fileName);
		return file.exists();
	}
	
	/**
	 * mkdir creates only the last path component, and its boolean result is ignored.
	 */
	public void creatSDDir(String dirName) {
		File dir = new File(dirName); 
		dir.mkdir(); 

	}

	/**
	 * Builds the path by plain concatenation, so Var.sdcardDir needs separators at both ends; for
	 * example, "/pics/" gives root + "/pics/" + name. Returns "success:" + path, or "fail:" + the
	 * exception text. The image is written as JPEG at quality 100.
	 */
	@Override
	protected String storeImageToFile(String _filename,Bitmap _bm) {
		if (!isFileExist(getSdcardDirectory()+Var.sdcardDir)) {
			creatSDDir(getSdcardDirectory()+Var.sdcardDir);
		}
		
		String filename = getSdcardDirectory()+Var.sdcardDir+_filename;
		File myCaptureFile = new File(filename);
		
		try {
			FileOutputStream bos = new FileOutputStream(myCaptureFile);
			if (_bm.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
				bos.flush();
			}
			bos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			return "fail:" + e.toString();
		} catch (IOException e) {
			e.printStackTrace();

			return "fail:" + e.toString();
		}

		return "success:" + filename;

	}

	/**
	 * Draws the drawable at its intrinsic size, using ARGB_8888 unless it is opaque. A drawable
	 * with no intrinsic size reports -1, and createBitmap then throws.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
        // Frees the displayed picture when this instance ends. Since refreshMain finishes the old
        // Main, this releases the previous picture's memory on each step.
        try {
        	JigsawPub.recycle(showBitmap);
            System.gc();
            Runtime.getRuntime().gc();
		} catch (Exception e) {

		}

		super.onDestroy();

	}
}
