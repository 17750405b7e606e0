/*
 * A custom title bar that inflates a layout with a left button, a title and a right button, each
 * of which can show either an image or text. Clicks on both buttons go to one BtnClickListener
 * unless a separate OnClickListener is set for a button, which then replaces it for that button
 * alone. setYdIcon creates a YdIcon once per view and requests an icon ad on each call. When the
 * ad is displayed, it is placed left of the right button, and any ad view added earlier is removed
 * first.
 */
package com.lk.baselibrary.customview;

import static com.lk.baselibrary.constants.AdConstant.YUNJING_WECHAT_ICON_ID;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.DisplayUtil;
import com.yd.base.interfaces.AdViewIconListener;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdIcon;

public class TitlebarView extends RelativeLayout {
    private Context context;
    private RelativeLayout titleLayout;
    private TextView tvLeft;
    private ImageView imgLeft;
    private ImageView imgRight;
    private RelativeLayout btnLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private RelativeLayout btnRight;
    private BtnClickListener listener;
    /**
     * Colour resource id, where 0 means white. init runs from the constructors while it is still
     * 0, so the first background is always white and only setColor changes it.
     */
    private int barColor = 0;

    public TitlebarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
        titleLayout = findViewById(R.id.rl_titlebar);
        imgLeft = findViewById(R.id.img_titlebar_left);
        imgRight = findViewById(R.id.img_titlebar_right);
        btnLeft = findViewById(R.id.btn_titlebar_left);
        btnRight = findViewById(R.id.btn_titlebar_right);
        tvRight = findViewById(R.id.tv_titlebar_right);
        tvTitle = findViewById(R.id.tv_titlebar_name);
        tvLeft = findViewById(R.id.tv_titlebar_left);
        titleLayout.setBackgroundColor(barColor == 0 ? getResources().getColor(R.color.white) : getResources().getColor(barColor));
        // The left button shows the return icon by default.
        imgLeft.setImageResource(R.drawable.icon_return);
        // Forwards to the listener set later through setTitleBarClickListener. With no listener
        // set, clicks are ignored.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });
    }

    public void setTitleBarClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置左按钮是否可见
     */
    public void setBtnLeftVisable(boolean visibale) {
        if (visibale) {
            btnLeft.setVisibility(VISIBLE);
        } else {
            btnLeft.setVisibility(GONE);
        }
    }

    /**
     * Switches the left button to image mode by showing the image and hiding the text, and makes
     * the button visible.
     */
    public void setLeftBtnImage(int leftBtnImage) {
        btnLeft.setVisibility(VISIBLE);
        imgLeft.setVisibility(VISIBLE);
        tvLeft.setVisibility(GONE);
        imgLeft.setImageResource(leftBtnImage);
    }

    /**
     * Switches the left button to text mode, the reverse of setLeftBtnImage.
     */
    public void setLeftBtnTv(int resId) {
        btnLeft.setVisibility(VISIBLE);
        tvLeft.setVisibility(VISIBLE);
        imgLeft.setVisibility(GONE);
        tvLeft.setText(resId);
    }


    /**
     * Unlike the String overload, showing text here leaves the right image's visibility unchanged.
     * Hiding only hides the text, not the button.
     */
    public void setRightBtnText(boolean isShow, int resId) {
        if (isShow) {
            btnRight.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(resId);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * Showing text hides the right image, so the button holds text only.
     */
    public void setRightBtnText(boolean isShow, String str) {
        if (isShow) {
            imgRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            btnRight.setVisibility(VISIBLE);
            tvRight.setText(str);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * Always hides the right text, so a visible right button shows only its image.
     */
    public void setRightBtn(boolean isShow) {
        if (isShow) {
            btnRight.setVisibility(VISIBLE);
        } else {
            btnRight.setVisibility(GONE);
        }
        tvRight.setVisibility(GONE);
    }

    public void setRightTextColor(ColorStateList colorText) {
        tvRight.setTextColor(colorText);
    }


    /**
     * Switches the right button to image mode by showing the image and hiding the text.
     */
    public void setRightBtnImage(int resId) {
        btnRight.setVisibility(VISIBLE);
        imgRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        imgRight.setImageResource(resId);

    }

    /**
     * 设置左键点击监听事件
     */
    public void setBtnLeftClickListener(OnClickListener onClickListener) {
        // Replaces the forwarding listener for the left button and also makes the button visible.
        btnLeft.setVisibility(VISIBLE);
        btnLeft.setOnClickListener(onClickListener);
    }

    public void setBtnRightClickListener(OnClickListener onClickListener) {
        // Replaces the forwarding listener for the right button. Unlike the left-button setter, it
        // does not change visibility.
        btnRight.setOnClickListener(onClickListener);
    }

    public void setTitleClickListener(OnClickListener onClickListener) {
        // The title is made clickable so the listener receives taps; setTitleClickEnable can turn
        // this off later.
        tvTitle.setClickable(true);
        tvTitle.setOnClickListener(onClickListener);
    }

    public void setTitleClickEnable(boolean isEnable) {
        tvTitle.setClickable(isEnable);
    }

    /**
     * color is a colour resource id resolved through getResources, not an ARGB value. The same
     * applies to setTitleColor.
     */
    public void setColor(int color) {
        this.barColor = color;
        titleLayout.setBackgroundColor(getResources().getColor(color));
    }


    public void setTitle(int titleResID) {
        tvTitle.setText(titleResID);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int titleColor) {
        tvTitle.setTextColor(getResources().getColor(titleColor));
    }

    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * Created on the first setYdIcon call and reused afterwards.
     */
    private YdIcon ydIcon;


    public void setYdIcon() {
        if (ydIcon == null) {
            // Requests a 28 dp square icon, converted to pixels, under the YUNJING_WECHAT_ICON_ID
            // key.
            ydIcon = new YdIcon.Builder(context).setKey(YUNJING_WECHAT_ICON_ID).setWidth(DisplayUtil.dip2px(context, 28)).setHeight(DisplayUtil.dip2px(context, 28)).setIconListener(new AdViewIconListener() {

                @Override
                public void onAdDisplay(View adView) {
                    // Centres the icon in the bar, left of the right button, with a 10 dp right
                    // margin.
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(CENTER_IN_PARENT);
                    layoutParams.addRule(CENTER_HORIZONTAL);
                    layoutParams.addRule(LEFT_OF, R.id.btn_titlebar_right);
                    layoutParams.rightMargin = DisplayUtil.dip2px(context, 10);
                    layoutParams.addRule(RIGHT_OF);

                    if (titleLayout != null) {
                        // Removing any view that already has this id keeps at most one ad icon in
                        // the bar when requests repeat.
                        View oldView = titleLayout.findViewById(R.id.iv_yq_wechat_icon);
                        if (oldView != null) {
                            titleLayout.removeView(oldView);
                        }
                        // Giving the ad view this id lets the next display find it and remove it.
                        adView.setId(R.id.iv_yq_wechat_icon);
                        titleLayout.addView(adView, layoutParams);
                        Log.d("titleView", "控件已添加" + (adView.getVisibility() == VISIBLE));
                    }
                }

                @Override
                public void onAdFailed(YdError error) {
                    // Failures are only logged, and the bar is left unchanged.
                    Log.d("ydError", error.getMsg());
                }

                @Override
                public void onAdClick() {
                    Log.d("ydAd", "点击广告");
                }
            }).build();
        }
        // Issues a new request on every call, even when the icon object already exists.
        ydIcon.requestIcon();
    }
}
