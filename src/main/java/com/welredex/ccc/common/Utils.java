package com.welredex.ccc.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 便利類.
 * 
 */
public class Utils {
	/**
	 * 共通SharedPreferences
	 */
	public static SharedPreferences _sp;

	/**
	 * log info -TAG:%%
	 * 
	 * @param message
	 *            messages
	 */
	public void log(String message) {
		// The two-argument log has an empty body, so every message sent here is dropped.
		log("%%", message);
	}

	/**
	 * log info
	 * 
	 * @param TAG
	 * @param message
	 */
	public void log(String TAG, String message) {
	}

	/**
	 * toast long info
	 * 
	 * @param context
	 * @param msg
	 */
	public void toastLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public void toastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * アラートダイアログ with YES .
	 * 
	 * @param iconid
	 * @param ttl
	 * @param msg
	 */
	public void alertDialog(Context context, int iconid, String ttl, String msg) {
		try {
			new AlertDialog.Builder(context)
					.setIcon(iconid)
					.setTitle(ttl)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// do nothing
								}
							}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * アラートダイアログ
	 * 
	 * @param ttl
	 * @param msg
	 */
	public void alertDialog(Context context, String ttl, String msg) {
		try {
			new AlertDialog.Builder(context)
					.setTitle(ttl)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// do nothing
								}
							}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * ローディングダイアログ.
	 * 
	 * @param TITLE
	 * @param message
	 *            loading message
	 * @return
	 */
	public ProgressDialog loadingDialog(Context context, String TITLE,
			String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setTitle(TITLE);
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.show();

		return dialog;
	}

	/**
	 * 確認ダイアログ.
	 * 
	 * @param positiveListener
	 * @param isCancel
	 *            whether use back key event
	 * @param TITLE
	 *            dialog 's titile
	 * @param msg
	 *            dialog 's messages
	 * @param positiveBtn
	 * @param negativeBtn
	 * @return
	 */
	public AlertDialog confirmDialog(Context context, DialogInterface.OnClickListener positiveListener,
			boolean isCancel, String TITLE, String msg, String positiveBtn,
			String negativeBtn) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
		alertDialogBuilder.setTitle(TITLE);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setPositiveButton(positiveBtn, positiveListener);
		alertDialogBuilder.setNegativeButton(negativeBtn,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialogBuilder.setCancelable(isCancel);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 取得共通SharedPreferences.
	 * 
	 * @param context
	 * @return
	 */
	public SharedPreferences getSp(Context context) {
		String className = getClass().getName();
		log(className);
		// The first call fixes the file for the whole process, and any later context is ignored.
		// The file is named after this class, so renaming or moving Utils starts from empty
		// preferences.
		if (_sp == null) {
			_sp = context.getSharedPreferences(className, Context.MODE_PRIVATE);
		}
		return _sp;
	}

	/**
	 * 設置共通SharedPreferences.
	 * 
	 * @param context
	 * @param key
	 * @param val
	 */
	public void setPrefStr(Context context, String key, String val) {
		SharedPreferences.Editor editor = getSp(context).edit();
		editor.putString(key, val);
		editor.commit();
	}

	/**
	 * 取得共通SharedPreferences.デフォルト：空
	 * 
	 * @param context
	 * @return
	 */
	public String getPrefStr(Context context, String key) {
		return getPrefStr(context, key, "");
	}

	/**
	 * 取得共通SharedPreferences.デフォルト：指定
	 * 
	 * @param context
	 * @return
	 */
	public String getPrefStr(Context context, String key, String _default) {
		SharedPreferences pref = getSp(context);
		return pref.getString(key, _default);
	}

	/**
	 * remove 共通SharedPreferences value
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public boolean removePref(Context context, String key) {
		SharedPreferences.Editor editor = getSp(context).edit();
		editor.remove(key);
		return editor.commit();
	}

	/**
	 * 取得共通SharedPreferencesエンコードパスワード.デフォルト：指定
	 * 
	 * @param context
	 * @return
	 */
	public String getPrefPassword(Context context, String _default) {
		SharedPreferences pref = getSp(context);
		// Both the stored value and _default are Base64-decoded, so _default must itself be
		// Base64; for "abc" pass "YWJj". Non-Base64 input throws IllegalArgumentException. Both
		// conversions use the platform default charset.
		String password = new String(Base64.decode(
				pref.getString("password", _default), Base64.DEFAULT));
		return password;
	}

	/**
	 * 設置共通SharedPreferencesエンコードパスワード.
	 * 
	 * @param context
	 * @param val
	 */
	public void setPrefPassword(Context context, String val) {
		String password = Base64.encodeToString(val.getBytes(), Base64.DEFAULT);
		SharedPreferences.Editor editor = getSp(context).edit();
		editor.putString("password", password);
		editor.commit();
	}

	/**
	 * 文字列が数字ですか？
	 * 
	 * @param
	 * @return true if 数字
	 */
	public boolean isNum(String strLong) {
		boolean blnRet = false;

		if (!isBlank(strLong)) {
			for (int i = 0; i < strLong.length(); i++) {
				try {
					// 数字に非変換のcheckを利用する
					Integer.parseInt("" + strLong.charAt(i));
				} catch (Exception e) {
					// Digits are checked one char at a time. Signs and decimal points fail, so
					// "-1" and "1.5" return false. Unicode digits such as full-width ones pass.
					return blnRet;
				}
			}
			blnRet = true;
		}
		return blnRet;
	}

	/**
	 * 空白ですか？
	 * 
	 * @param str
	 * @return true if empty
	 */
	public boolean isBlank(String str) {
		// A whitespace-only string is not blank.
		return str == null || "".equals(str);
	}

	/**
	 * 签名スクリーンショットを取る.
	 */
	public boolean screenShot(Context context, ImageView imgView, String filename) {
		boolean blnRet = true;
		FileOutputStream out = null;
		try {
			// App-internal storage. An existing file is overwritten.
			out = context.openFileOutput(filename, Context.MODE_PRIVATE);

			// Toggling the cache off and on discards the previous capture, so the bitmap shows the
			// current content.
			imgView.setDrawingCacheEnabled(false);
			imgView.setDrawingCacheEnabled(true);

			// The bitmap is copied because the drawing cache belongs to the view and can be
			// rebuilt or released.
			Bitmap bmp = Bitmap.createBitmap(imgView.getDrawingCache());
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			blnRet = false;
		} catch (IOException e) {
			e.printStackTrace();
			blnRet = false;
		} finally {
			closeQuietly(out);
		}
		return blnRet;
	}

	/**
	 * SDカードスクリーンショットを取る.
	 * 
	 * @param filename
	 *            保存ファイル名
	 * @param imgView
	 */
	public boolean screenShotSd(Context context, ImageView imgView,
			String filename) {
		String PATH = Environment.getExternalStorageDirectory().toString();
		Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		boolean blnRet = true;
		FileOutputStream out = null;
		try {
			File file = new File(PATH, filename);
			out = new FileOutputStream(file);

			imgView.setDrawingCacheEnabled(false);
			imgView.setDrawingCacheEnabled(true);

			Bitmap bmp = Bitmap.createBitmap(imgView.getDrawingCache());
			// The data is always JPEG, whatever extension the caller puts in filename.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();

			// DBにインサート
			ContentResolver cr = context.getContentResolver();
			long dateTaken = System.currentTimeMillis();
			ContentValues values = new ContentValues(5);
			values.put(MediaStore.Images.Media.TITLE, "name");
			values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
			values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.Media.DATA, PATH + "/" + filename);
			// Registers the written file with the media store so galleries can list it. DATA must
			// hold the same absolute path used for the file above.
			cr.insert(IMAGE_URI, values);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			blnRet = false;
		} catch (IOException e) {
			e.printStackTrace();
			blnRet = false;
		} finally {
			closeQuietly(out);
		}
		return blnRet;
	}

	/**
	 * SDカードディレクトリ作成.
	 * 
	 * @param sdDir
	 *            sdカードからのフルパス「/dir/dir」の形式
	 * @return true if success
	 */
	public boolean createSdDir(String sdDir) {
		String PATH = Environment.getExternalStorageDirectory().toString();
		log(PATH + sdDir);
		// No separator is inserted, so sdDir must start with "/", e.g. "/app/img".
		File file = new File(PATH + sdDir);
		// Also returns false when the directory already exists.
		return file.mkdirs();
	}

	/**
	 * SDカードファイル作成.
	 * 
	 * @param filename
	 *            ファイルSdフルパス名
	 * @return true if success
	 */
	public boolean createSdFile(String filename, String val) {
		String PATH = Environment.getExternalStorageDirectory().toString();
		// The same rule applies: filename needs a leading "/". An existing file is overwritten.
		PATH = PATH + filename;

		boolean blnRet = true;
		FileWriter fw = null;
		try {
			log(PATH);
			fw = new FileWriter(PATH);
			fw.write(val);
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
			blnRet = false;
		} finally {
			closeQuietly(fw);
		}
		return blnRet;
	}

	/**
	 * 签名图像を取得.
	 * 
	 * @param imgView
	 * @return bitmap
	 */
	public Bitmap getSignBitmap(ImageView imgView) {
		imgView.setDrawingCacheEnabled(false);
		imgView.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(imgView.getDrawingCache());
		return bmp;

	}

	/**
	 * 
	 * URLからHOST部取得
	 * 
	 * @return
	 */
	public String getHostUrl(String strUrl) {
		String hostUrl = "";
		URL url;
		try {
			url = new URL(strUrl);
			hostUrl = url.getProtocol() + "://" + url.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return hostUrl;
	}

	/**
	 * 携帯電話服务提供商によって、ない可能性あり
	 * 
	 * 利用できる間取得Phone Number。
	 * 
	 * @return
	 */
	public String getPhoneNumber(Context context) {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Can be null or empty, depending on the carrier and SIM.
		return telManager.getLine1Number();
	}

	/**
	 * strをMD5 digestに変換
	 * 
	 * @param src
	 *            変換対象
	 * @return 変換合的MD5 strに
	 */
	public String str2MD5(String src) {
		// Null input gives "" instead of a hash. The bytes come from the platform default charset.
		if (src == null) {
			return "";
		}
		byte[] md5hash = null;
		// 指定したアルゴリズムのダイジェストオブジェクトを作成
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(src.getBytes());
			md5hash = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hashByte2MD5(md5hash);
	}

	/**
	 * byteをmd5に変換
	 * 
	 * @param byte[] md5hash
	 * @return 変換合的MD5 strに
	 */
	public String hashByte2MD5(byte[] md5hash) {
		// 文字変換
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < md5hash.length; i++) {
			// Values below 0x10 get a leading zero so every byte is two digits. A 16-byte MD5
			// digest gives 32 hex chars.
			if ((md5hash[i] & 0xff) < 0x10) {
				hexString.append("0" + Integer.toHexString((0xFF & md5hash[i])));
			} else {
				hexString.append(Integer.toHexString(0xFF & md5hash[i]));
			}
		}
		return hexString.toString();
	}

	public boolean netWorkConnected(Context context) {
		// ConnectivityManager 取得
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// ネットワーク接続情報取得
		NetworkInfo info = cm.getActiveNetworkInfo();
		// ネットワーク能接続？
		if (info != null) {
			// A null active network means no connection at all.
			return info.isConnected();
		} else {
			return false;
		}
	}

	// androidManifestのversionCodeを取得する
	public int getVersionCode(Context context) {
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			// Stays 0 if the package lookup fails.
			versionCode = packageInfo.versionCode;
			packageInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/* androidManifestのversionNameを取得する */
	public String getVersionName(Context context) {
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			// Stays "" if the package lookup fails.
			versionName = packageInfo.versionName;
			packageInfo = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * デフォルトのUA取得
	 * 
	 * @return
	 */
	public String getDefaultUA() {
		// The result is "sscr_android" plus five "_"-joined fields: release, SDK, SDK_INT,
		// incremental and codename. SDK and SDK_INT carry the same number.
		String ret = "sscr_android";
		try {
			// VERSION.RELEASE : The user-visible version string. E.g., "1.0"
			ret += "_" + Build.VERSION.RELEASE;
			// VERSION.SDK : The user-visible SDK version of the framework; its
			// possible values are defined in Build.VERSION_CODES.
			ret += "_" + Build.VERSION.SDK;

			// VERSION.SDK_INT :The user-visible SDK version of the framework;
			// its possible values
			// are defined in Build.VERSION_CODES
			ret += "_" + Build.VERSION.SDK_INT;

			// VERSION.INCREMENTAL : The internal value used by the underlying
			// source control to
			// represent this build. E.g., a perforce changelist number or a git
			// hash.
			ret += "_" + Build.VERSION.INCREMENTAL;

			// VERSION.CODENAME : The current development codename, or the
			// string "REL" if this is
			// a release build.
			ret += "_" + Build.VERSION.CODENAME;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * onCreate调用hideKeyboardInit 共通: キーボードが画面開ける度に自動的に表示される問題の対応
	 * 
	 * @param _this
	 */
	public void hideKeyboardInit(Activity _this) {
		// Call from onCreate so the keyboard stays hidden when the window first takes focus.
		_this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 共通: キーボード隠す
	 * 
	 * @param _this
	 * @param v
	 */
	public void hideKeyboard(Activity _this, View v) {
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) _this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED. A null view
			// does nothing.
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * view の改修 <br>
	 * 
	 * (1)ボタンの文字が多すぎる場合 <br>
	 * ※1行で表示 <br>
	 * 
	 * @param btnObj
	 *            対象ボタンオブジェクト
	 */
	public void fixBtnView(Button btnObj) {
		btnObj.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		btnObj.setLines(1);
		// Text is set to 15dp and one line. The marquee scrolls only while the button is selected.
		btnObj.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	// --------------------------- asset & file start
	/**
	 * ファイルからファイルの内容を抽出する
	 * 
	 * @param path
	 * @return
	 */
	public String fileRead(String path) {
		StringBuffer sb = new StringBuffer("");
		BufferedReader br = null;
		try {
			// 读取文件内容
			File file = new File(path);
			br = new BufferedReader(new FileReader(file));
			String str;

			while ((str = br.readLine()) != null) {
				// readLine strips line breaks, so "a\nb" comes back as "ab". On any error,
				// whatever was read so far is returned.
				sb.append(str);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(br);
		}
		return sb.toString();
	}

	/**
	 * 失敗時の後始末: 開いていれば閉じる(成功時の二度目のcloseは何もしない).
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	public String loadTextAsset(String fileName, Context context) {
		String text = null;
		try {
			// Create a InputStream to read the file into
			InputStream inputStream;
			AssetManager assetManager = context.getAssets();
			inputStream = assetManager.open(fileName);
			// Decodes as UTF-8. Returns null if the asset is missing or unreadable.
			text = loadText(inputStream, DEFAULT_ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
			log(e.getMessage());
		}
		return text;
	}

	private final static String DEFAULT_ENCODING = "UTF-8";
	private final static int DEFAULT_READ_LENGTH = 8192;

	public static final String loadText(final InputStream inputStream,
			final String charsetName) throws Exception {
		return new String(readStream(inputStream, DEFAULT_READ_LENGTH),
				charsetName);
	}

	public static final byte[] readStream(final InputStream inputStream,
			final int readLength) throws Exception {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(readLength);
		byte[] bytes = new byte[readLength];
		int len = 0;
		BufferedInputStream bis = new BufferedInputStream(inputStream,
				readLength);
		try {
			// read returns -1 at end of stream, which ends the loop. readLength sets both the
			// buffer size and the chunk size.
			while ((len = bis.read(bytes, 0, readLength)) > 0) {
				byteStream.write(bytes, 0, len);
			}
			return byteStream.toByteArray();
		} finally {
			// used ByteArrayOutputStream does not need to be close.
			try {
				// Closing bis also closes the caller's stream. Errors during cleanup are ignored.
				byteStream.reset();
				bis.close();
			} catch (Exception e) {
			}
		}
	}

	// --------------------------- asset & file end
	/**
	 * Gets the media path via Uri
	 * 
	 * @param context
	 * @param uri
	 * @return media path
	 */
	public static String getPath(Context context, Uri uri) {
		String path;

		// Object for querying the contentResolver
		ContentResolver contentResolver = context.getContentResolver();

		// This query will return data about the file represented by the URI
		String[] columns = new String[] { MediaStore.Images.Media.DATA };
		// Expects a URI whose query has a DATA column and returns at least one row.
		Cursor cursor = contentResolver.query(uri, columns, null, null, null);

		try {
			// This retuns the column specified by the String array (columns)
			cursor.moveToFirst();

			// get the path to the file from the cursor
			path = cursor.getString(0);
		} finally {
			cursor.close();
		}

		return path;
	}
}
