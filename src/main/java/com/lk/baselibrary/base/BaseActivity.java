/*
 * Base activity that wraps each layout given to setContentView in a vertical LinearLayout. The
 * title bar goes first and the content takes the remaining height. Subclasses then use
 * titlebarView, for instance through titlebarSetLeftFinish, which closes the screen from the left
 * button.
 */
package com.lk.baselibrary.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.lk.baselibrary.customview.TitlebarView;

/**
 * Puts a TitlebarView above the content given to setContentView, unless setNotitlbar was called.
 */
public class BaseActivity extends AppCompatActivity {
    protected TitlebarView titlebarView;
    private boolean noTitle;

    /**
     * Must run before setContentView, since window features have to be requested before content
     * and the flag picks the branch below. titlebarView then stays null, so titlebarSetLeftFinish
     * would throw.
     */
    public void setNotitlbar() {
        noTitle = true;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (noTitle) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titlebarView = new TitlebarView(this);
        root.addView(titlebarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated against root without attaching, so the layout's own attributes are read. It
        // then gets height 0 and weight 1, filling the space under the title bar.
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    public void titlebarSetLeftFinish() {
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
