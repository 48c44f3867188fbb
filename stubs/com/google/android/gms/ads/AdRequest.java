package com.google.android.gms.ads;

/**
 * 広告サービスの代替(スタブ): 本物の広告ライブラリではない. 要求は中身を持たない.
 */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
