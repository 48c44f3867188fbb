package com.google.android.gms.ads;

/**
 * 広告サービスの代替(スタブ): 本物の広告ライブラリではない. 広告の大きさ(dp).
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
