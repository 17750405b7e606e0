/*
 * Looks up MainActivity's four tab RadioButtons, its pager and its radio group by id and assigns
 * them to the activity's fields; unbind clears those fields again.
 */
package com.calratix.watch.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratix.watch.R;
import com.calratix.watch.customview.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted field name goes into that error.
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rd_menu_home, "field 'rdHome'", RadioButton.class);
    target.rdLesson = Utils.findRequiredViewAsType(source, R.id.rd_menu_lession, "field 'rdLesson'", RadioButton.class);
    target.rdActive = Utils.findRequiredViewAsType(source, R.id.rd_menu_active, "field 'rdActive'", RadioButton.class);
    target.rdMine = Utils.findRequiredViewAsType(source, R.id.rd_menu_mine, "field 'rdMine'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", MyViewPager.class);
    target.rd_group = Utils.findRequiredViewAsType(source, R.id.main_rd_group, "field 'rd_group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above catch repeat calls.
    this.target = null;

    target.rdHome = null;
    target.rdLesson = null;
    target.rdActive = null;
    target.rdMine = null;
    target.viewPager = null;
    target.rd_group = null;
  }
}
