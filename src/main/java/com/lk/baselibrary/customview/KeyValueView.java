/*
 * Two-text row: the key comes only from the XML attribute, while the value is set in code through
 * setValue. A click anywhere on the row reports the view itself to the listener that is registered
 * at that moment.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A row with a key text (attribute kvKey) on the left and a value text on the right; a click on
 * the row goes to the OnValueClickListener.
 */
public class KeyValueView extends LinearLayout {
    private TextView tvKey;
    private TextView tvValue;
    private OnValueClickListener listener;

    public KeyValueView(Context context) {
        // Chains to the two-argument constructor with null attrs, so views built in code get no
        // key text.
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvKey = new TextView(context);
        tvValue = new TextView(context);
        // The value has width 0 and weight 1, so it takes the width the key leaves and is
        // right-aligned within it.
        tvValue.setGravity(Gravity.END);
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);
            tvKey.setText(a.getString(R.styleable.KeyValueView_kvKey));
            // TypedArray is recycled right after reading, as the framework requires.
            a.recycle();
        }
        // The listener is read at click time, so it can be set after construction; while it is
        // null, clicks are ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onValueClick(KeyValueView.this);
                }
            }
        });
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    public interface OnValueClickListener {
        void onValueClick(KeyValueView keyValueView);
    }
}
