/*
 * Sets up process-wide state at startup and places banner ads into screens. onCreate caches the
 * vibrator service and the stored vibration setting, defaulting to "0", in static fields that
 * other classes read. loadAd adds a banner for ad_id to a layout inside the given view, requests
 * an ad, and keeps the banner hidden until the listener reports a load.
 */
package com.welredex.ccc.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welredex.ccc.common.Utils;

public class App extends Application {
	public static final String PREF_TAB_INDEX = "tab_index";
	public static final String PREF_VIBRATION_ONOFF = "vibration_onoff";
	public static Vibrator vibrator;
	public static String vibrate_onoff;
	Utils _u = new Utils();

	@Override
	public void onCreate() {
		super.onCreate();
		App.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		App.vibrate_onoff = _u.getPrefStr(this, App.PREF_VIBRATION_ONOFF, "0");
	}

	public static void loadAd(Activity _activity,final int id,View _view) {
		AdView adView = new AdView(_activity);
		adView.setAdUnitId(App.ad_id);
		adView.setAdSize(AdSize.BANNER);
		// The id must resolve to a LinearLayout within _view, or the cast or addView fails.
		LinearLayout ml = (LinearLayout) _view.findViewById(id);
		ml.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (adView.getVisibility() != View.VISIBLE) {
					adView.setVisibility(View.VISIBLE);
				}
			}
		});
		// 広告の読み込みが終わるまで非表示
		adView.setVisibility(View.GONE);
	}

	public static String ad_id = "your ad id";
}
