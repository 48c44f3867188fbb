/*
 * Base FragmentActivity that closes itself from a close-button handler and logs the request code,
 * result code and intent of each activity result before passing them to the superclass.
 */
package com.welredex.ccc;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welredex.ccc.common.Utils;

/**
 * {@link android.app.Activity}
 * 
 */
class BaseActivity extends FragmentActivity {
    /**
     * クローズ
     * 
     * @param v
     */
    public void onClickClose(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        Utils _u = new Utils();
        _u.log("reqcode ==> " + requestCode);
        _u.log("rescode ==> " + resultCode);
        _u.log("intent ==> " + data);
        // The super call keeps normal result dispatch, including delivery to fragments, after the
        // logging.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
