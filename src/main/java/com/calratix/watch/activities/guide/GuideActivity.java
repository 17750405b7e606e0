/*
 * Shows the guide layout and waits for its start button, which leads on to ChooseLoginActivity.
 */
package com.calratix.watch.activities.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calratix.watch.R;
import com.calratix.watch.wxapi.ChooseLoginActivity;

/**
 * 首次启动的引导页; SplashActivity has already cleared "firstUse" before opening it.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(v -> {
            startActivity(new Intent(this, ChooseLoginActivity.class));
            // Finishing after the start keeps the guide off the back stack, so Back from the login
            // chooser does not return here.
            finish();
        });
    }
}
