package com.lk.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.google.gson.Gson;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Injects (daggerInit) and sets up the title (titleInit) before the subclass's onCreate body,
 * and binds ButterKnife views in setContentView.
 */
public abstract class RxBaseActivity extends RxAppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        daggerInit();
        titleInit();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void setNotitlbar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The ad switch of the ad config that MainPresenter stored under "ad_config"; off when none.
     */
    public boolean isOpenAd() {
        String json = SpHelper.init(this).getString("ad_config", "");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            AdConfigResponse config = new Gson().fromJson(json, AdConfigResponse.class);
            return config != null && config.isOpenAd();
        } catch (Exception e) {
            return false;
        }
    }

    public abstract void daggerInit();

    public abstract void titleInit();
}
