/*
 * Shared fragment base; it adds nothing to Fragment itself.
 */
package com.lk.baselibrary.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
