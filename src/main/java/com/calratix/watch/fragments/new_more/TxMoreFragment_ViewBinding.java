/*
 * Looks up the LinearLayout with id ll_function_root in the fragment's inflated view and stores it
 * in llFunctionRoot. unbind clears that field and the stored target, so a binding can be released
 * only once.
 */
package com.calratix.watch.fragments.new_more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratix.watch.R;

public class TxMoreFragment_ViewBinding implements Unbinder {
    private TxMoreFragment target;

    @UiThread
    public TxMoreFragment_ViewBinding(TxMoreFragment target, View source) {
        this.target = target;

        // Fails instead of assigning null when the id is missing from the view or is the wrong
        // type.
        target.llFunctionRoot = Utils.findRequiredViewAsType(source, R.id.ll_function_root, "field 'llFunctionRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TxMoreFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFunctionRoot = null;
    }
}
