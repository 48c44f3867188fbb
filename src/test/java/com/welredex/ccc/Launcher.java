/*
 * Runs as a Robolectric test on a 360x640dp screen to drive the app by hand. It types the text
 * system property into the char-to-code input and presses the keypad buttons whose tags are listed
 * in the keys property. It then prints both tabs' input and output and renders the window into
 * target/main.png.
 */
package com.welredex.ccc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * 起動: Androidと同じくApp、MainActivityの順に立ち上げ、-Dtextを文字→コードに入力し、
 * コード→文字のキーパッドで-Dkeys(空白区切り)を押して、両タブの入力と出力を表示し、画面をtarget/main.pngに保存する.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.choose(activity, 0);
		((TextView) activity.findViewById(R.id.from)).setText(System.getProperty("text", ""));
		print(activity, "Char→Code");

		MainActivityTest.choose(activity, 1);
		// Runs of spaces count as one separator, so "4  1" gives keys 4 and 1; tags with no button
		// are skipped rather than throwing as MainActivityTest.press would.
		for (String key : System.getProperty("keys", "").trim().split(" +")) {
			View button = activity.findViewById(R.id.container).findViewWithTag(key);
			if (button != null) {
				button.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		print(activity, "Code→Char");

		View window = activity.getWindow().getDecorView();
		// Native graphics mode makes drawing the decor view produce real pixels; quality 100 is
		// ignored by lossless PNG.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the constructor throws if target does
		// not exist.
		FileOutputStream out = new FileOutputStream("target/main.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("window: target/main.png");
	}

	static void print(MainActivity activity, String tab) {
		System.out.println(tab + " input: " + MainActivityTest.text(activity, R.id.from));
		System.out.println(tab + " output:\n" + MainActivityTest.text(activity, R.id.to));
	}
}
