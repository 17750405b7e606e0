package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with rounded corners; the corners come from the layout's background.
 */
public class FilletButton extends Button {
    public FilletButton(Context context) {
        super(context);
    }

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
