/*
 * A screen where bytes are typed on a hex keypad and decoded into characters. onClickBtn appends
 * each pressed digit to the input, grouping two digits per byte with spaces. It then parses the
 * whole input to bytes, decodes them with the selected charset, and passes the decoded text to
 * refresh, which converts it back through CharacterUtils for display. The radix is fixed at 16
 * with its spinner disabled, and changing charset clears the input. tmpFrom tracks the digits of
 * the byte group being typed.
 */
package com.welredex.ccc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
public class FragmentCode2Char extends BaseFragment {
	/**
	 * 引数を促すキー値
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Set by newInstance and shared by every instance.
	 */
	static MainActivity activity;
	static SoftKeyboardMonitor softKeyboardMonitor;
	/**
	 * Static, so shared by all instances; used to hide the keyboard and to log decode failures.
	 */
	static Utils _u = new Utils();
	/**
	 * 基数
	 */
	public static int[] _decimals = { 16 };
	/**
	 * Only 16 is offered and the radix spinner is disabled, so this stays 16.
	 */
	public static int _selectedDecimal = _decimals[0];
	/**
	 * onClickBtn decodes typed bytes with the selected one of these three charsets.
	 */
	public static String[] _charSets = { "UTF-8", "EUC-JP", "Shift_JIS" };
	public static String _selectedCharset = _charSets[0];
	Spinner spCharset, spDecimal;

	/**
	 * 入力ブロック
	 */
	TextView from;
	/**
	 * 出力
	 */
	TextView to;
	/**
	 * 出力スクロール
	 */
	ScrollView scrollView;
	/**
	 * 入力スクロール
	 */
	ScrollView scrollViewFrom;
	CharacterUtils _cu = new CharacterUtils();
	// 文字置換対象
	List<String> target = new ArrayList<String>();
	// 16進変換文字列
	List<String> result = new ArrayList<String>();
	// 仮入力ブロック
	List<String> tmpFrom = new ArrayList<String>();

	/**
	 * {@link android.support.v4.app.Fragment}
	 * 
	 * @param _activity
	 * @return
	 */
	public static FragmentCode2Char newInstance(MainActivity _activity) {
		// Overwrites the static field for all existing instances.
		activity = _activity;
		FragmentCode2Char fragment = new FragmentCode2Char();
		Bundle args = new Bundle();
		// キーボードモニタ
		softKeyboardMonitor = new SoftKeyboardMonitor(activity);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_main_code2char, container, false);

		from = (TextView) rootView.findViewById(R.id.from);
		to = (TextView) rootView.findViewById(R.id.to);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		scrollViewFrom = (ScrollView) rootView.findViewById(R.id.scrollViewFrom);

		// 右下表示ボタン
		MainActivity.fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same keyboard toggle as the char-to-code screen; the last fragment to build its
				// view owns the shared button's listener.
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
				// A new charset discards the typed bytes and the digit-group count, then refreshes
				// with empty text so the output empties too.
				_selectedCharset = _charSets[position];
				tmpFrom.clear();
				from.setText("");
				refresh(from.getText().toString(), true);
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
			// The label is the radix followed by a suffix string; only one entry exists.
			adapter1.add(v + activity.getString(R.string.suf_decimalnum));
		}
		spDecimal.setAdapter(adapter1);
		spDecimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// アイテムを選択したときに呼ばれる
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// With a single entry, position is always 0, so this always selects 16.
				_selectedDecimal = _decimals[position];
				refresh(from.getText().toString(), false);
			}

			// アイテムが選択されなかったときに呼ばれる
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				;
			}
		});
		// 非活性
		spDecimal.setEnabled(false);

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
		// 16進変換文字列リスト
		_cu.stringToByte(text, _selectedCharset, _selectedDecimal, target, result);
		// 変換結果
		to.setText(_cu.join(target, result, "\n", _selectedCharset));
		// Unlike the char-to-code screen, join receives the selected charset here.
		if (scroll) {
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					// スクロール最下部へ
					scrollView.fullScroll(View.FOCUS_DOWN);
				}
			});
		}
		// 入力領域:スクロール最下部へ
		scrollViewFrom.post(new Runnable() {
			@Override
			public void run() {
				// The input area is scrolled to its end whatever the scroll flag says, so the
				// newest digit stays visible.
				scrollViewFrom.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Dispatches on the pressed view's tag. "ACLEAR" clears everything, "CLEAR" drops the last
	 * byte group, and any other tag is treated as one digit to append.
	 */
	public void onClickBtn(View view) {

		// Vibrates only when the setting is "1": a 1 ms delay, then 40 ms on, with -1 meaning no
		// repeat.
		if ("1".equals(App.vibrate_onoff)) {
			long[] pattern = { 1, 40 };
			App.vibrator.vibrate(pattern, -1);
		}
		String tag = view.getTag().toString();
		// Empties the input, output and group count without calling refresh.
		if ("ACLEAR".equals(tag)) {
			tmpFrom.clear();
			from.setText("");
			to.setText("");
		} else {
			if ("CLEAR".equals(tag)) {
				tmpFrom.clear();
				// Splits on spaces and rebuilds from every group but the last, each followed by a
				// space. For example, "E3 81 82" becomes "E3 81 " and "E3" becomes "". The group
				// count is reset because the text now ends at a group boundary.
				String[] tmpByteStrArray = from.getText().toString().split(" ");
				StringBuffer sb = new StringBuffer("");
				for (int i = 0; i < tmpByteStrArray.length - 1; i++) {
					String v = tmpByteStrArray[i];
					sb.append(v).append(" ");
				}
				from.setText(sb.toString());
			} else {
				// 2桁ごとに空白で区切る
				if (tmpFrom.size() != 2) {
					// The current group has fewer than two digits, so the digit joins it directly.
					// After CLEAR the text already ends with a space, so no separator is needed.
					tmpFrom.add(tag);
					from.setText(from.getText() + tag);
				} else {
					// The group is full, so the third digit starts a new one after a space. For
					// example, "E3" plus "8" gives "E3 8".
					tmpFrom.clear();
					tmpFrom.add(tag);
					from.setText(from.getText() + " " + tag);
				}
			}
			// byte
			String byteStr = from.getText().toString();
			// バイト列
			byte[] byteArray = _cu.byteStrToByteArray(byteStr, " ");
			// The whole input is re-parsed on each press and decoded with the selected charset.
			// The decoded text, not the digits, goes to refresh, and any exception is only logged,
			// leaving the previous output.
			try {
				refresh(new String(byteArray, _selectedCharset), true);
			} catch (Exception e) {
				_u.log(e.toString());
			}
		}
	}
}
