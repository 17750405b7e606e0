/*
 * Shows a placeholder over content, an image plus a message, for empty lists or for no network.
 * Its layout is inflated lazily from a ViewStub the first time show is called. show picks the
 * image and text from an integer type code (1 to 14), and dismiss hides the inflated layout again.
 * A click on the placeholder reaches the registered callback only while the current type is 8, and
 * the view hides itself first.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

public class StatusView extends RelativeLayout {


    private Context mContext;
    private LinearLayout llStatus;
    /**
     * After inflation, setVisibility on the stub is passed on to the inflated layout, which is how
     * show and dismiss toggle it later.
     */
    ViewStub vs;
    /**
     * Guards inflation, because a ViewStub can only be inflated once and a second inflate throws.
     */
    private boolean isInflate;
    private ImageView iv;
    private TextView tv;
    private TextView tvRefresh;

    /**
     * Optional listener set through setCallback. While it is null, clicks do nothing.
     */
    private statusCallback callback;

    /**
     * Type from the most recent show call. The click listener reads it at click time, not when the
     * listener was created.
     */
    private int statusType;


    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {

        // Attaches the layout containing the stub directly as children of this view.
        LayoutInflater.from(mContext).inflate(R.layout.viewstub_status, this);
        vs = findViewById(R.id.vs_status);

    }

    /**
     * isShowTvRefresh is only applied for type 8, and other types leave the refresh text as it
     * was. An unknown type still makes the view visible but keeps the previous image and text, or
     * the layout defaults on the first show.
     */
    public void show(int type, boolean isShowTvRefresh) {
        statusType = type;
        if (!isInflate) {
            vs.inflate();
            // These children exist only after inflation, so they are looked up once, here.
            iv = findViewById(R.id.iv_view_status);
            tv = findViewById(R.id.tv_view_status);
            tvRefresh = findViewById(R.id.tv_refresh);
            llStatus = findViewById(R.id.ll_status);
            llStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 仅在无网络状态下点击才触发刷新回调
                    if (callback != null && statusType == 8) {
                        // Hides the view before calling back, so a callback that calls show again
                        // is not hidden straight afterwards.
                        dismiss();
                        callback.click();
                    }
                }
            });

            isInflate = true;

        } else {
            // On later calls the layout already exists and only needs to be made visible.
            vs.setVisibility(VISIBLE);
        }
        switch (type) {
            case 1:

                iv.setImageResource(R.drawable.icon_no_alarm);
                tv.setText(R.string.no_audio);

                break;
            case 2:
                iv.setImageResource(R.drawable.icon_no_atlas);
                tv.setText(R.string.no_book);

                break;
            case 3:
                iv.setImageResource(R.drawable.icon_no_historical_record);
                tv.setText(R.string.no_history);
                break;
            case 4:
                iv.setImageResource(R.drawable.icon_no_news);
                tv.setText(R.string.no_msg);
                break;
            case 5:
                iv.setImageResource(R.drawable.icon_class_disable);
                tv.setText(R.string.no_nodisturb);
                break;
            case 6:
                iv.setImageResource(R.drawable.icon_no_atlas);
                tv.setText(R.string.no_photo);
                break;
            case 7:
                iv.setImageResource(R.drawable.icon_no_school_guardian);
                tv.setText(R.string.no_rail);
                break;
            case 8:
                iv.setImageResource(R.drawable.img_nonetwork_1);
                tv.setText(R.string.no_network);
                if (isShowTvRefresh) {
                    tvRefresh.setVisibility(VISIBLE);
                } else {
                    tvRefresh.setVisibility(GONE);
                }

                break;
            case 9:
                iv.setImageResource(R.drawable.icon_no_message);
                tv.setText(R.string.no_remind);
                break;
            case 10:
                iv.setImageResource(R.drawable.icon_no_message);
                tv.setText(R.string.no_focus_on_records);
                break;
            case 11:
                iv.setImageResource(R.drawable.icon_no_message);
                tv.setText(R.string.no_notice);
                break;
            case 12:
                iv.setImageResource(R.drawable.icon_no_message);
                tv.setText("暂无排行榜数据");
                break;
            case 13:
                iv.setImageResource(R.drawable.icon_no_news);
                tv.setText("没有消息");
                break;
            case 14:
                iv.setImageResource(R.drawable.temporary_bitmap_no_contact_1);
                tv.setText(R.string.no_family);
                break;
            // Unmatched types change neither the image nor the text.
            default:
                break;


        }
    }


    public void dismiss() {
        // Before the first show there is nothing inflated, so this does nothing.
        if (isInflate) {
            vs.setVisibility(GONE);
        }

    }

    /**
     * Receives placeholder clicks, which happen only while the type is 8.
     */
    public interface statusCallback {
        void click();
    }


    public void setCallback(statusCallback callback) {
        this.callback = callback;
    }
}
