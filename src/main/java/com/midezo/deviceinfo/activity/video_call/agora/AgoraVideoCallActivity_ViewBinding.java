/*
 * Binds the views of the Agora call screen's layout to the activity's fields and routes taps on
 * seven of them to its handlers, using Butter Knife's lookup helpers. The constructor does every
 * lookup at once, so each id must exist in the inflated layout. unbind later clears the activity's
 * fields and the click listeners, so the activity no longer holds them. The seven view fields here
 * keep the clickable views themselves, because unbind still needs them to detach listeners after
 * the activity's fields are nulled.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;

public class AgoraVideoCallActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, which is how a second unbind is detected.
   */
  private AgoraVideoCallActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. These are set only in the
   * two-argument constructor.
   */
  private View viewLargeWindow;
  private View viewIvHandDown;
  private View viewIvMuteAudio;
  private View viewIvSwitvhCamera;
  private View viewIvCallInHandUp;
  private View viewIvCallInPickUp;
  private View viewIvCallOutHandUp;

  @UiThread
  public AgoraVideoCallActivity_ViewBinding(AgoraVideoCallActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set. BasePresenterActivity binds right after its own setContentView, which meets this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgoraVideoCallActivity_ViewBinding(final AgoraVideoCallActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one step. The quoted text only labels
    // the field in the error raised when the id is missing or the view has another type.
    target.callConnectingLayout = Utils.findRequiredViewAsType(source, R.id.call_connecting_layout, "field 'callConnectingLayout'", RelativeLayout.class);
    target.callInLayout = Utils.findRequiredViewAsType(source, R.id.call_in_layout, "field 'callInLayout'", RelativeLayout.class);
    target.callOutLayout = Utils.findRequiredViewAsType(source, R.id.call_out_layout, "field 'callOutLayout'", RelativeLayout.class);
    target.llControlOption = Utils.findRequiredViewAsType(source, R.id.ll_control_option, "field 'llControlOption'", LinearLayout.class);
    // Clickable views are first found as plain Views and then cast into the field, so the same
    // instance can also be kept for unbind.
    view = Utils.findRequiredView(source, R.id.large_window, "field 'largeWindow' and method 'onRemoteClick'");
    target.largeWindow = Utils.castView(view, R.id.large_window, "field 'largeWindow'", FrameLayout.class);
    viewLargeWindow = view;
    // Taps go through a debouncing listener, so a tap that arrives before the listener is
    // re-enabled after the last one does not reach onRemoteClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoteClick();
      }
    });
    // The small window is a MyDragFrameLayout that handles its own drags and taps, so no listener
    // is set here.
    target.smallWindow = Utils.findRequiredViewAsType(source, R.id.small_window, "field 'smallWindow'", MyDragFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hand_down, "field 'ivHandDown' and method 'onEncCallClicked'");
    target.ivHandDown = Utils.castView(view, R.id.iv_hand_down, "field 'ivHandDown'", ImageView.class);
    viewIvHandDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The end-call, mute and camera handlers receive the tapped view. The remote-window and
        // hang-up handlers take no argument.
        target.onEncCallClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute_audio, "field 'ivMuteAudio' and method 'onLocalAudioMuteClicked'");
    target.ivMuteAudio = Utils.castView(view, R.id.iv_mute_audio, "field 'ivMuteAudio'", ImageView.class);
    viewIvMuteAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalAudioMuteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switvh_camera, "field 'ivSwitvhCamera' and method 'onSwitchCameraClicked'");
    target.ivSwitvhCamera = Utils.castView(view, R.id.iv_switvh_camera, "field 'ivSwitvhCamera'", ImageView.class);
    viewIvSwitvhCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_in_hand_up, "field 'ivCallInHandUp' and method 'onCallInHandUp'");
    target.ivCallInHandUp = Utils.castView(view, R.id.iv_call_in_hand_up, "field 'ivCallInHandUp'", ImageView.class);
    viewIvCallInHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInHandUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_in_pick_up, "field 'ivCallInPickUp' and method 'onCallInPickUp'");
    target.ivCallInPickUp = Utils.castView(view, R.id.iv_call_in_pick_up, "field 'ivCallInPickUp'", ImageView.class);
    viewIvCallInPickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInPickUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_out_hand_up, "field 'ivCallOutHandUp' and method 'onAppHandUp'");
    target.ivCallOutHandUp = Utils.castView(view, R.id.iv_call_out_hand_up, "field 'ivCallOutHandUp'", ImageView.class);
    viewIvCallOutHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppHandUp();
      }
    });
    target.rivCallOutHeader = Utils.findRequiredViewAsType(source, R.id.riv_call_out_header, "field 'rivCallOutHeader'", RoundedImageView.class);
    target.rivCallInHeader = Utils.findRequiredViewAsType(source, R.id.riv_call_in_header, "field 'rivCallInHeader'", RoundedImageView.class);
    target.tvCallOutTitle = Utils.findRequiredViewAsType(source, R.id.tv_call_out_title, "field 'tvCallOutTitle'", TextView.class);
    target.tvCallInTitle = Utils.findRequiredViewAsType(source, R.id.tv_call_in_title, "field 'tvCallInTitle'", TextView.class);
    target.tvCallTimer = Utils.findRequiredViewAsType(source, R.id.tv_call_timer, "field 'tvCallTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraVideoCallActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views from it. Listeners are removed afterwards
    // through this binding's own copies, which are still set.
    target.callConnectingLayout = null;
    target.callInLayout = null;
    target.callOutLayout = null;
    target.llControlOption = null;
    target.largeWindow = null;
    target.smallWindow = null;
    target.ivHandDown = null;
    target.ivMuteAudio = null;
    target.ivSwitvhCamera = null;
    target.ivCallInHandUp = null;
    target.ivCallInPickUp = null;
    target.ivCallOutHandUp = null;
    target.rivCallOutHeader = null;
    target.rivCallInHeader = null;
    target.tvCallOutTitle = null;
    target.tvCallInTitle = null;
    target.tvCallTimer = null;

    // Each anonymous listener holds the activity through the captured target, so detaching it
    // drops that reference from the view.
    viewLargeWindow.setOnClickListener(null);
    viewLargeWindow = null;
    viewIvHandDown.setOnClickListener(null);
    viewIvHandDown = null;
    viewIvMuteAudio.setOnClickListener(null);
    viewIvMuteAudio = null;
    viewIvSwitvhCamera.setOnClickListener(null);
    viewIvSwitvhCamera = null;
    viewIvCallInHandUp.setOnClickListener(null);
    viewIvCallInHandUp = null;
    viewIvCallInPickUp.setOnClickListener(null);
    viewIvCallInPickUp = null;
    viewIvCallOutHandUp.setOnClickListener(null);
    viewIvCallOutHandUp = null;
  }
}
