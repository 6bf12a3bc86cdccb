/*
 * An empty base fragment that adds nothing to the support Fragment.
 */
package com.app.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
