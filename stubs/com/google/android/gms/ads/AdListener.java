package com.google.android.gms.ads;

/**
 * 広告サービスの代替(スタブ): 本物の広告ライブラリではない. 読み込み完了の通知を受ける.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
