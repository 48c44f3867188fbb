/*
 * Drives MainActivity through Robolectric and checks tab persistence, both conversions, key
 * vibration, the keyboard button, the banner footer and closing. Static helpers start the
 * activity, switch tabs, look up the container's fragment, press keypad buttons by tag and read
 * text fields. Each helper that changes the UI idles the main looper, so posted work and fragment
 * commits finish before the asserts run.
 */
package com.welredex.ccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.welredex.ccc.application.App;
import com.welredex.ccc.common.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Utils _u = new Utils();

	@After
	public void tearDown() {
		// 次のテストに設定を持ち越さない(App.onCreateが読む前に)
		Utils._sp = null;
	}

	/**
	 * setup() runs create through resume; idling then lets the asynchronous fragment commit from
	 * onTabSelected land.
	 */
	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void choose(MainActivity activity, int tab) {
		activity.getActionBar().setSelectedNavigationItem(tab);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * Keys are found by view tag inside the container, so a tag with no button throws a
	 * NullPointerException.
	 */
	static void press(MainActivity activity, String... keys) {
		for (String key : keys) {
			activity.findViewById(R.id.container).findViewWithTag(key).performClick();
		}
	}

	@Test
	public void opensOnSavedTab() {
		// Without a saved index the default "0" opens char-to-code; saving "1" makes a second
		// start reopen code-to-char.
		assertTrue(shown(start()) instanceof FragmentChar2Code);
		_u.setPrefStr(RuntimeEnvironment.getApplication(), App.PREF_TAB_INDEX, "1");
		MainActivity activity = start();
		assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
		assertTrue(shown(activity) instanceof FragmentCode2Char);
	}

	@Test
	public void choosingTabSavesItAndShowsItsScreen() {
		MainActivity activity = start();
		choose(activity, 1);
		assertEquals("1", _u.getPrefStr(activity, App.PREF_TAB_INDEX));
		assertTrue(shown(activity) instanceof FragmentCode2Char);
		assertTrue(activity.findViewById(R.id.scrollViewFrom).isShown());
		choose(activity, 0);
		assertEquals("0", _u.getPrefStr(activity, App.PREF_TAB_INDEX));
		assertTrue(shown(activity) instanceof FragmentChar2Code);
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void select(MainActivity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void char2CodeListsBytesInChosenCharsetAndBase() {
		MainActivity activity = start();
		((TextView) activity.findViewById(R.id.from)).setText("Aあ");
		// Each character line has two leading spaces and each code line eight, with a space after
		// every lowercase hex byte; あ takes three bytes in the default charset.
		assertEquals("  A\n        41 \n  あ\n        e3 81 82 \n", text(activity, R.id.to));
		// サロゲートペアは1文字
		((TextView) activity.findViewById(R.id.from)).setText("\uD83D\uDE00");
		assertEquals("  \uD83D\uDE00\n        f0 9f 98 80 \n", text(activity, R.id.to));
		((TextView) activity.findViewById(R.id.from)).setText("Aあ");
		select(activity, R.id.charset, 2);
		// Spinner position 2 picks a charset in which あ encodes to the two bytes 82 a0.
		assertTrue(text(activity, R.id.to).contains("あ\n        82 a0 \n"));
		select(activity, R.id.decimal, 3);
		// Base position 3 is binary: A is 0x41 = 65 = 1000001.
		assertTrue(text(activity, R.id.to).contains("A\n        1000001 \n"));
	}

	@Test
	public void code2CharKeypadDecodesBytes() {
		MainActivity activity = start();
		choose(activity, 1);
		press(activity, "4", "1", "E", "3", "8", "1", "8", "2");
		// The field inserts a space after each pair of digits, and decoding yields the same layout
		// that char-to-code produces.
		assertEquals("41 E3 81 82", text(activity, R.id.from));
		assertEquals("  A\n        41 \n  あ\n        e3 81 82 \n", text(activity, R.id.to));
		press(activity, "CLEAR");
		// CLEAR removes the last two digits; the remaining e3 81 no longer forms あ.
		assertEquals("41 E3 81 ", text(activity, R.id.from));
		assertFalse(text(activity, R.id.to).contains("あ"));
		press(activity, "ACLEAR");
		assertEquals("", text(activity, R.id.from));
		assertEquals("", text(activity, R.id.to));
		press(activity, "4", "1");
		select(activity, R.id.charset, 2);
		// Changing the charset also empties the typed codes.
		assertEquals("", text(activity, R.id.from));
	}

	@Test
	public void vibrationMenuItemSwitchesKeyVibration() {
		MainActivity activity = start();
		choose(activity, 1);
		press(activity, "4");
		assertFalse(shadowOf(App.vibrator).isVibrating());
		MenuItem item = shadowOf(activity).getOptionsMenu().getItem(0);
		assertFalse(item.isChecked());
		// Feature id 0 routes to onOptionsItemSelected, which flips the unchecked item on and
		// saves "1".
		activity.onMenuItemSelected(0, item);
		assertTrue(item.isChecked());
		assertEquals("1", _u.getPrefStr(activity, App.PREF_VIBRATION_ONOFF));
		press(activity, "1");
		assertTrue(shadowOf(App.vibrator).isVibrating());
	}

	@Test
	public void keyboardButtonShowsOrHidesKeyboardOnShownTab() {
		MainActivity activity = start();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A fake input method is registered so that the keyboard can be shown under Robolectric.
		InputMethodInfo ime = new InputMethodInfo("ime", "ime.Ime", "IME", null);
		ime.getServiceInfo().processName = "ime";
		shadowOf(imm).setInputMethodInfoList(Collections.singletonList(ime));
		choose(activity, 1);
		MainActivity.fab.performClick();
		assertTrue(activity.findViewById(R.id.from).hasFocus());
		assertTrue(shadowOf(imm).isSoftInputVisible());

		// The test reports the input method's process as a running service with two clients before
		// expecting the second click to hide the keyboard.
		ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
		service.process = "ime";
		service.clientCount = 2;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(service));
		MainActivity.fab.performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void eachTabShowsOneBanner() {
		MainActivity activity = start();
		for (int tab = 0; tab < 2; tab++) {
			choose(activity, tab);
			ViewGroup footer = (ViewGroup) activity.findViewById(R.id.footer);
			// Exactly one visible child per tab, so switching tabs must not stack banners.
			assertEquals(1, footer.getChildCount());
			assertEquals(View.VISIBLE, footer.getChildAt(0).getVisibility());
		}
	}

	@Test
	public void closeButtonFinishes() {
		MainActivity activity = start();
		activity.onClickClose(null);
		assertTrue(activity.isFinishing());
	}
}
