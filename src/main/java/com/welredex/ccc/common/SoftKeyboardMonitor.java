/*
 * Guesses whether a soft keyboard is on screen by looking at running services. The constructor
 * records the process names of all installed input methods. isKeyboardShow then looks for a
 * running service in one of those processes that has more than one connected client. The set is
 * refreshed only when setKeyboards is called again, so input methods installed later go unseen
 * until then.
 */
package com.welredex.ccc.common;

import android.app.ActivityManager;
import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ソフトキーボードのActiveチェック.
 *
 */
public class SoftKeyboardMonitor {
 
    private Set<String> mKeyboards = new HashSet<String>();
    private InputMethodManager mInputMethodManager;
    private ActivityManager mActivityManager;
    
 
    public SoftKeyboardMonitor(Context context) {
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        setKeyboards();
    }
 
    public void setKeyboards() {
        mKeyboards.clear();
        for (InputMethodInfo imi : mInputMethodManager.getInputMethodList()) {
            mKeyboards.add(imi.getServiceInfo().processName);
        }
    }
 
    public boolean isKeyboardShow() {
        boolean shown = false;
        // Integer.MAX_VALUE asks for every running service rather than a capped number.
        List<ActivityManager.RunningServiceInfo> list = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        if (list != null) {
            // キーボードのプロセスに複数のクライアントが接続していれば表示中とみなす
            for (ActivityManager.RunningServiceInfo rsi : list) {
                if (mKeyboards.contains(rsi.process) && rsi.clientCount > 1) {
                    shown = true;
                    break;
                }
            }
        }
        return shown;
    }
 
}
