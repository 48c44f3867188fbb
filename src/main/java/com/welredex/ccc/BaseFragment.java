package com.welredex.ccc;

import android.support.v4.app.Fragment;

/**
 * {@link android.support.v4.app.Fragment}
 * 
 */
public class BaseFragment extends Fragment {

}
