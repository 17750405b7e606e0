/*
 * Shows the "more" screen by placing one TxMoreFragment in the fl_more_fun container, and decides
 * where the user goes on leaving it. onCreate reads two boolean intent extras, "fromPhoto" and
 * "fromCheckTraffic". If either is true, both the titlebar's left button and the system back key
 * open MainActivity before finishing. Otherwise they only finish. In both cases the activity is
 * then dropped from AppManager.
 */
package com.calratix.watch.activities.morefunction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.calratix.watch.R;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.fragments.new_more.TxMoreFragment;

public class MoreActivity extends BaseActivity implements TitlebarView.BtnClickListener {

    private FragmentManager fragmentManager;
    private boolean isFromPhoto = false;
    private boolean isFromTraffic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        titlebarView.setTitle(R.string.more_server);
        fragmentManager = getSupportFragmentManager();
        // Both flags are read once here, before the click listener is attached, so leftClick and
        // onBackPressed always see their final values.
        isFromPhoto = getIntent().getBooleanExtra("fromPhoto", false);
        isFromTraffic = getIntent().getBooleanExtra("fromCheckTraffic", false);
        TxMoreFragment txMoreFragment = TxMoreFragment.newInstance();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container, so fl_more_fun holds only this
        // one.
        transaction.replace(R.id.fl_more_fun, txMoreFragment);
        transaction.commit();
        titlebarView.setTitleBarClickListener(this);
    }

    @Override
    public void leftClick() {
        // This branch is the same as onBackPressed; change both together so the titlebar button
        // and the back key stay consistent.
        if (isFromPhoto || isFromTraffic) {
            startActivity(new Intent(this, MainActivity.class));
            MoreActivity.this.finish();
        } else {
            MoreActivity.this.finish();
        }
        AppManager.removeActivity(this);
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is handled only by the finish
        // calls below.
        if (isFromPhoto || isFromTraffic) {
            startActivity(new Intent(this, MainActivity.class));
            MoreActivity.this.finish();
        } else {
            MoreActivity.this.finish();
        }
        AppManager.removeActivity(this);
    }
}
