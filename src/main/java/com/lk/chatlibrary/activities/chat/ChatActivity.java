package com.lk.chatlibrary.activities.chat;

import android.os.Bundle;

import com.lk.baselibrary.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * The family chat of the group given by the "groupId" extra.
 */
public class ChatActivity extends BaseActivity {
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        setContentView(R.layout.activity_plain);
        titlebarView.setTitle(R.string.chat_title);
        titlebarSetLeftFinish();
    }
}
