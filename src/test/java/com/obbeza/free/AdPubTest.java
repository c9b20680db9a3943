/*
 * Checks how AdPub fetches, falls back on and keeps the ad configuration, which banner each
 * network code gives, the hidden views added for further entries, and the notification built from
 * extra fields. A loopback HTTP server on a free port answers the requests. Tests point Var.Url_AD
 * or Var.bak_url_ad at it, and both are restored afterwards so later tests see the originals.
 */
package com.obbeza.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.admogo.AdMogoLayout;
import com.aiyouyou.you2.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;

public class AdPubTest extends AppTest {
	private HttpServer server;
	private String base;
	private String url;
	private String backupUrl;
	/** Body of each path; a path without one answers 500. */
	private Map<String, String> answers = new HashMap<String, String>();
	/**
	 * Counts served requests, so a test can show that a call made none.
	 */
	private int requests;

	@Before
	public void startServer() throws Exception {
		url = Var.Url_AD;
		backupUrl = Var.bak_url_ad;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests++;
			String body = answers.get(exchange.getRequestURI().getPath());
			// Length 0 sends a chunked body of any length; an unknown path answers 500 with no
			// body.
			exchange.sendResponseHeaders(body == null ? 500 : 200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
		Var.Url_AD = url;
		Var.bak_url_ad = backupUrl;
	}

	private void useConfig(String config) {
		Var.AD_Code = config;
		Var.AdArray = config.split(Var.AdArraySplit);
		// Sets all three fields together; e.g. "7:unit:0:x" gives adinfo {7, unit, 0, x}.
		Var.adinfo = Var.AdArray[0].split(":");
	}

	@Test
	public void fetchedConfigPutsItsBannerInTheStartScreen() throws Exception {
		answers.put("/ad", "1:mogo-id" + Var.AdArraySplit + "7:unit-id");
		Var.Url_AD = base + "/ad";
		Activity menu = launch();
		// Waits for the fetch, then idles the main looper so the posted layout work runs before
		// the strip is read.
		AdPub.thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout strip = menu.findViewById(R.id.adView6);
		assertTrue(strip.getChildAt(0) instanceof AdMogoLayout);
	}

	@Test
	public void configFallsBackFromFirstToSecondUrlToDefaultAndIsKept() throws Exception {
		Context context = launch();
		// Waits out the launch's own fetch so it cannot overwrite the fields set below.
		AdPub.thread.join();
		Var.Url_AD = base + "/missing";
		Var.bak_url_ad = base + "/backup";
		answers.put("/backup", "6:app#slot\n");
		Var.AD_Code = null;
		AdPub.initAdParams(context);
		// The first URL answers 500, so the backup is used, with its trailing newline dropped and
		// the '#' kept in the id.
		assertArrayEquals(new String[] { "6", "app#slot" }, Var.adinfo);

		answers.put("/error", " ERROR\n");
		Var.Url_AD = base + "/error";
		Var.AD_Code = null;
		AdPub.initAdParams(context);
		// An ERROR answer counts as a failure, so the backup is used again.
		assertEquals("6:app#slot", Var.AD_Code);

		answers.remove("/backup");
		Var.AD_Code = null;
		AdPub.initAdParams(context);
		// With both URLs failing, the default is used.
		assertEquals(Var.Default_AD_Code, Var.AD_Code);

		int before = requests;
		// AD_Code is already set, so this call makes no request.
		AdPub.initAdParams(context);
		assertEquals(before, requests);
	}

	@Test
	public void networkCodePicksTheBannerAndFurtherEntriesAddHiddenViews() throws Exception {
		Activity menu = launch();
		AdPub.thread.join();
		LinearLayout strip = new LinearLayout(menu);
		String[] configs = { "6:app#slot", "6:app", "7:unit", "1:mogo", "9:other" };
		// Expected banner per config, null for none: code 6 needs an id containing '#', and code 9
		// gives nothing.
		Class<?>[] banners = { com.madhouse.android.ads.AdView.class, null,
				com.google.ads.AdView.class, AdMogoLayout.class, null };
		for (int i = 0; i < configs.length; i++) {
			Var.adinfo = configs[i].split(":");
			AdPub.initAdLayout(strip, menu);
			// The strip is reused, so a null after a banner shows that initAdLayout empties it
			// first.
			assertEquals(configs[i], banners[i], strip.getChildCount() == 0 ? null
					: strip.getChildAt(0).getClass());
		}

		useConfig("7:unit;1:a;1:b".replace(";", Var.AdArraySplit));
		AdPub.SupplementAd(strip, menu);
		// The strip was empty after code 9, so both children come from the two entries after the
		// first.
		assertEquals(2, strip.getChildCount());
		LinearLayout hidden = (LinearLayout) strip.getChildAt(1);
		assertEquals(View.GONE, hidden.getVisibility());
		assertTrue(hidden.getChildAt(0) instanceof AdMogoLayout);
	}

	@Test
	public void notificationEveryFiftyPicturesWithFiveFieldsOrMore() throws Exception {
		Activity menu = launch();
		NotificationManager manager = (NotificationManager) menu
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fields 3, 4 and 5, counting from 0, become the link, title and text.
		useConfig("7:unit:0:http://apps.example/app:Title:Text");
		Var.ps = 3;
		click(menu, R.id.startView);
		click(follow(menu, Main.class), R.id.next);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("http://apps.example/app", shadowOf(notification.contentIntent)
				.getSavedIntent().getDataString());

		useConfig("7:unit:0:http://apps.example/app");
		Var.ps = 5;
		click(menu, R.id.startButton);
		PuzzleActivity puzzle = follow(menu, PuzzleActivity.class);
		// Item 4 moves to the next puzzle; with no title field, a fixed fallback title appears.
		shadowOf(puzzle).clickMenuItem(4);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		assertEquals(1, all.size());
		assertEquals("Beauty Girl App", all.get(0).extras.getString(Notification.EXTRA_TITLE));

		manager.cancelAll();
		useConfig("7:unit:0:http");
		Var.ps = 5;
		shadowOf(puzzle).clickMenuItem(4);
		assertEquals(6, Var.ps);
		// A link of just "http" still lets the move happen but posts nothing.
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}
}
