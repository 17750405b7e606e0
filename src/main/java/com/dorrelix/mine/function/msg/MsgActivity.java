/*
 * Message centre screen with a title bar; its left button closes the screen.
 */
package com.dorrelix.mine.function.msg;

import android.os.Bundle;

import com.lk.baselibrary.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * The message centre that push notifications open.
 */
public class MsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // titlebarView exists only after BaseActivity.setContentView builds it, so the title and
        // left button are set after that call.
        titlebarView.setTitle(R.string.msg_title);
        titlebarSetLeftFinish();
    }
}
