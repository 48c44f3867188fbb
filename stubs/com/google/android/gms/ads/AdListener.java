/*
 * Stand-in for the ad library (スタブ, not the real one): told when the banner has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
