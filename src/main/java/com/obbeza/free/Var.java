/*
 * Holds process-wide static state that the activities and the puzzle classes read and write. This
 * covers the ad configuration and its parsed pieces, the current picture index, the picture
 * resources and the list of open activities. None of it is synchronized, and the tests reset these
 * fields before each run.
 */
package com.obbeza.free;

import android.app.Activity;
import android.content.SharedPreferences;

import com.aiyouyou.you2.R;

import java.util.ArrayList;

/**
 * Static settings and state shared by the activities.
 */
public class Var {
	/** The ad configuration as fetched, null until AdPub.initAdParams has run. */
	public static String AD_Code = null;
	public static String Url_AD = "http://ad-config.example/ad";
	public static String bak_url_ad = "http://ad-config-backup.example/ad";
	/** Used when neither URL answers: one entry, network code 7 with its id. */
	public static String Default_AD_Code = "7:placeholder-banner-id";
	/** Separates the entries of the configuration; ':' separates the fields of one entry. */
	public static String AdArraySplit = ";";
	/**
	 * The tests fill it by splitting AD_Code on AdArraySplit, then set adinfo to the ':' fields of
	 * its first entry.
	 */
	public static String[] AdArray;
	/**
	 * Empty rather than null until a configuration is parsed.
	 */
	public static String[] adinfo = new String[0];
	public static String tag = "jigsaw";
	public static String marketdeveloper = "jigsaw-pictures";
	public static SharedPreferences user;

	/** Index of the current picture, up to max. */
	public static int ps = 0;
	public static int max;
	/**
	 * Thirty pictures indexed by ps; the viewer titles show ps + 1 over this length, e.g. (1/30)
	 * at ps 0.
	 */
	public static Integer[] mThumbIds = { R.drawable.pic0, R.drawable.pic1, R.drawable.pic2,
			R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6, R.drawable.pic7,
			R.drawable.pic8, R.drawable.pic9, R.drawable.pic10, R.drawable.pic11, R.drawable.pic12,
			R.drawable.pic13, R.drawable.pic14, R.drawable.pic15, R.drawable.pic16,
			R.drawable.pic17, R.drawable.pic18, R.drawable.pic19, R.drawable.pic20,
			R.drawable.pic21, R.drawable.pic22, R.drawable.pic23, R.drawable.pic24,
			R.drawable.pic25, R.drawable.pic26, R.drawable.pic27, R.drawable.pic28,
			R.drawable.pic29 };
	public static String Title = "Pictures";
	public static boolean isAutoShow = false;
	/** Alpha of the viewer's arrow buttons. */
	public static int ibtnVisitable = 150;
	public static String filenamea = "jigsaw";
	/** Folder under external storage where pictures are saved. */
	public static String sdcardDir = "/jigsawpictures/";
	/** Open activities that the exit dialog closes. */
	public static ArrayList<Activity> appContent = new ArrayList<Activity>();
}
