/*
 * ButterKnife view binding for the splash activity. The one-argument constructor binds against the
 * window's decor view, and each required lookup fails if a view id is missing or has another type.
 * unbind clears every bound field so the views can be released.
 */
package com.calratix.watch.activities.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratix.watch.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.llYunJing = Utils.findRequiredViewAsType(source, R.id.ll_yunjing_ad, "field 'llYunJing'", LinearLayout.class);
    target.appLogoImage = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'appLogoImage'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'rlContainer'", RelativeLayout.class);
    target.rlTencentGdt = Utils.findRequiredViewAsType(source, R.id.rl_tencent_gdt, "field 'rlTencentGdt'", RelativeLayout.class);
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'ivAppLogo'", ImageView.class);
    target.flSplash = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'flSplash'", FrameLayout.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llYunJing = null;
    target.appLogoImage = null;
    target.rlContainer = null;
    target.rlTencentGdt = null;
    target.ivAppLogo = null;
    target.flSplash = null;
    target.skipButton = null;
  }
}
