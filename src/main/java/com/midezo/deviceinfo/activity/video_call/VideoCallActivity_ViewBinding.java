/*
 * Binds VideoCallActivity's views by id into its fields and routes clicks on the video call button
 * and the renew layout to onVideoClick; unbind undoes all of this. The one-argument constructor
 * searches the window's decor view. Each lookup throws when the id is absent or the view has
 * another type, naming the field in the message.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.FilletButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  private View viewVideoCall;

  private View viewRenew;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.rivVideoHeader = Utils.findRequiredViewAsType(source, R.id.riv_video_header, "field 'rivVideoHeader'", RoundedImageView.class);
    target.tvNickVideo = Utils.findRequiredViewAsType(source, R.id.tv_nick_video, "field 'tvNickVideo'", TextView.class);
    target.rvFamilyVideo = Utils.findRequiredViewAsType(source, R.id.rv_family_video, "field 'rvFamilyVideo'", RecyclerView.class);
    // The view is also kept in viewVideoCall so that unbind can remove its listener after the
    // activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.f_video_call, "field 'fbVideoCall' and method 'onVideoClick'");
    target.fbVideoCall = Utils.castView(view, R.id.f_video_call, "field 'fbVideoCall'", FilletButton.class);
    viewVideoCall = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one before the main thread
    // moves on, so a double tap calls onVideoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    target.llReNew = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llReNew'", LinearLayout.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOverTime'", TextView.class);
    // Both listeners call the same onVideoClick, which must tell the two views apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btnRenew' and method 'onVideoClick'");
    target.btnRenew = Utils.castView(view, R.id.btn_renew, "field 'btnRenew'", LinearLayout.class);
    viewRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivVideoHeader = null;
    target.tvNickVideo = null;
    target.rvFamilyVideo = null;
    target.fbVideoCall = null;
    target.llReNew = null;
    target.tvOverTime = null;
    target.btnRenew = null;

    viewVideoCall.setOnClickListener(null);
    viewVideoCall = null;
    viewRenew.setOnClickListener(null);
    viewRenew = null;
  }
}
