/*
 * A screen that turns typed text into a byte-code listing for a chosen character set and radix.
 * Each text edit and each spinner pick calls refresh, which runs the current text through
 * CharacterUtils using the static selected charset and radix and shows the joined result.
 * newInstance must run before onCreateView, because it sets the static activity and keyboard
 * monitor that the view setup and the floating button use. The selections are static, so every
 * instance shares them.
 */
package com.welredex.ccc;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welredex.ccc.application.App;
import com.welredex.ccc.common.CharacterUtils;
import com.welredex.ccc.common.SoftKeyboardMonitor;
import com.welredex.ccc.common.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link android.support.v4.app.Fragment}
 * 
 * 
 */
public class FragmentChar2Code extends BaseFragment {
	/**
	 * 引数を促すキー値
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Set by newInstance and shared by every instance; onCreateView needs it for the label string,
	 * the ad and hiding the keyboard.
	 */
	static MainActivity activity;
	static SoftKeyboardMonitor softKeyboardMonitor;
	/**
	 * 基数
	 */
	public static int[] _decimals = { 16, 10, 8, 2 };
	/**
	 * Starts at the first entry, 16; the radix spinner's position indexes _decimals directly, so
	 * the spinner order must match this array.
	 */
	public static int _selectedDecimal = _decimals[0];
	public static String[] _charSets = { "UTF-8", "EUC-JP", "Shift_JIS", "UTF-16" };
	/**
	 * Starts at "UTF-8" and is replaced only by the charset spinner, whose position indexes
	 * _charSets directly.
	 */
	public static String _selectedCharset = _charSets[0];
	Spinner spCharset, spDecimal;
	EditText from;
	TextView to;
	ScrollView scrollView;

	Utils _u = new Utils();
	CharacterUtils _cu = new CharacterUtils();
	// 文字置換対象
	List<String> target = new ArrayList<String>();
	// 変換文字列
	List<String> result = new ArrayList<String>();

	/**
	 * {@link android.support.v4.app.Fragment}
	 * 
	 * @param _activity
	 * @return
	 */
	public static FragmentChar2Code newInstance(MainActivity _activity) {
		// Overwrites the static field, so a later call changes the activity for all existing
		// instances too.
		activity = _activity;
		FragmentChar2Code fragment = new FragmentChar2Code();
		Bundle args = new Bundle();
		// キーボードモニタ
		softKeyboardMonitor = new SoftKeyboardMonitor(activity);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_main_char2code, container, false);

		from = (EditText) rootView.findViewById(R.id.from);
		to = (TextView) rootView.findViewById(R.id.to);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

		// 右下表示ボタン
		MainActivity.fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The floating button is shared, and setting its listener replaces any earlier
				// one, so the fragment whose view was built last handles clicks. The button
				// toggles: it hides the keyboard when the monitor reports it shown, otherwise it
				// makes the input focusable, focuses it and asks for the keyboard.
				if (softKeyboardMonitor.isKeyboardShow()) {
					_u.hideKeyboard(activity, view);
				} else {
					// フォーカス許可
					from.setFocusable(true);
					from.setFocusableInTouchMode(true);
					from.requestFocus();
					// キーボード強制表示
					InputMethodManager input = (InputMethodManager) rootView.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// getSystemService may return null, in which case the keyboard is simply not
					// requested.
					if (input != null) {
						input.showSoftInput(from, InputMethodManager.SHOW_IMPLICIT);
					}
				}
			}
		});

		spCharset = (Spinner) rootView.findViewById(R.id.charset);
		// アダプター生成
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
		// ドロップダウンに表示するViewを指定
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// アダプターにデータを追加
		for (String v : _charSets) {
			adapter.add(v);
		}
		spCharset.setAdapter(adapter);
		spCharset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// アイテムを選択したときに呼ばれる
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				_selectedCharset = _charSets[position];
				// Re-converts the current text for the new charset with scroll off, so the output
				// keeps its position.
				refresh(from.getText().toString(), false);
			}

			// アイテムが選択されなかったときに呼ばれる
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				;
			}
		});

		spDecimal = (Spinner) rootView.findViewById(R.id.decimal);
		// アダプター生成
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
		// ドロップダウンに表示するViewを指定
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// アダプターにデータを追加
		for (int v : _decimals) {
			// Each label is the radix number followed by a suffix string, for example 16 plus the
			// suffix; the listener maps positions back through _decimals, not by parsing the
			// label.
			adapter1.add(v + activity.getString(R.string.suf_decimalnum));
		}
		spDecimal.setAdapter(adapter1);
		spDecimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// アイテムを選択したときに呼ばれる
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				_selectedDecimal = _decimals[position];
				// Same as the charset case: re-convert without scrolling.
				refresh(from.getText().toString(), false);
			}

			// アイテムが選択されなかったときに呼ばれる
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				;
			}
		});

		from.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit re-converts the whole text, not just the change, and scrolls the
				// output to its end.
				refresh(s.toString(), true);
			}
		});

		// 広告表示
		App.loadAd(activity, R.id.footer, rootView);

		return rootView;
	}

	/**
	 * リフレッシュ
	 * 
	 * @param text
	 * @param scroll
	 */
	public void refresh(String text, boolean scroll) {
		// 変換文字列リスト
		_cu.stringToByte(text, _selectedCharset, _selectedDecimal, target, result);
		// 変換結果
		to.setText(_cu.join(target, result, "\n", null));
		// The output was rebuilt from the target and result lists, which are reused across calls
		// and filled by stringToByte, then joined with newlines; null is passed where the
		// code-to-char screen passes the charset.
		if (scroll) {
			// スクロール最下部へ
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					// Posted so the scroll runs after the TextView lays out its new text;
					// scrolling at once could stop short of the new bottom.
					scrollView.fullScroll(View.FOCUS_DOWN);
				}
			});
		}
	}
}
