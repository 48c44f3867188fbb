/*
 * Hosts two tabs, character-to-code and code-to-character, and swaps a fresh fragment into the
 * container on every selection. The chosen tab index is saved as a string preference, so the next
 * launch reopens the same tab. The keyboard button is kept in a static field set in onCreate, and
 * keypad clicks are forwarded to the shown fragment. The options menu holds one checkable item
 * that flips the shared App.vibrate_onoff flag and saves it.
 */
package com.welredex.ccc;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.welredex.ccc.application.App;
import com.welredex.ccc.common.Utils;

/**
 * 起動画面: 文字→コード、コード→文字のタブ
 * 
 */
public class MainActivity extends BaseActivity implements ActionBar.TabListener {
	/**
	 * 右下のキーボード表示ボタン
	 */
	static ImageButton fab;
	Utils _u = new Utils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fab = (ImageButton) findViewById(R.id.fab);

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Tabs are added unselected, so the only selection, and with it the first fragment, comes
		// from the saved index below; a stored value that is not an integer makes parseInt throw.
		actionBar.addTab(actionBar.newTab().setText(R.string.title_char2code).setTabListener(this), false);
		actionBar.addTab(actionBar.newTab().setText(R.string.title_code2char).setTabListener(this), false);
		// 前回選択したタブを開く
		actionBar.setSelectedNavigationItem(Integer.parseInt(_u.getPrefStr(this, App.PREF_TAB_INDEX, "0")));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		_u.setPrefStr(this, App.PREF_TAB_INDEX, "" + tab.getPosition());
		// Position 0 is char-to-code and any other is code-to-char; the tab is saved as text, e.g.
		// "1", which onCreate parses back.
		BaseFragment fragment = tab.getPosition() == 0 ? FragmentChar2Code.newInstance(this)
				: FragmentCode2Char.newInstance(this);
		// The framework ft is unused; the support transaction commits asynchronously, which is why
		// the tests idle the main looper after choosing a tab.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	/**
	 * キーパッド: 表示中のFragmentCode2Charへ渡す
	 * 
	 * @param v
	 */
	public void onClickBtn(View v) {
		((FragmentCode2Char) getSupportFragmentManager().findFragmentById(R.id.container)).onClickBtn(v);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.menu_vibration).setCheckable(true).setChecked("1".equals(App.vibrate_onoff));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 振動ON/OFF
		item.setChecked(!item.isChecked());
		App.vibrate_onoff = item.isChecked() ? "1" : "0";
		_u.setPrefStr(this, App.PREF_VIBRATION_ONOFF, App.vibrate_onoff);
		return true;
	}
}
