/*
 * Implements the IBaseView actions shared by presenter screens: the loading dialog, toasts,
 * navigation and finishing. setContentView puts every layout in a vertical LinearLayout whose
 * first child is a title bar, and that bar finishes the screen from its left button. The presenter
 * is set from outside through BasePresenterActivity_MembersInjector and may be null, in which case
 * onStart skips it.
 */
package com.midezo.deviceinfo.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.customview.TitlebarView;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * A screen with a presenter: the title bar (title from getTitleText) sits above the content, the
 * views are bound after setContentView and the presenter's onStart runs on every start.
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseView {
    protected P mPresenter;
    protected TitlebarView titlebarView;
    protected Context context;
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses can use context once their onCreate has called
        // this.
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titlebarView = new TitlebarView(this);
        // getTitleText is read here, not in onCreate, so a subclass's title must be available when
        // its setContentView runs.
        titlebarView.setTitle(getTitleText());
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(titlebarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(getLayoutInflater().inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // Bound only after the whole tree is attached, since the binding searches the window's
        // decor view for each id.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    public abstract int getTitleText();

    @Override
    public void dismissLoadingDialog() {
        // Does nothing before the first showLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading(int resId) {
        // Keeps only the latest dialog, and dismissLoadingDialog closes that one.
        loadingDialog = DialogUtils.showCircleProgress(this, resId);
    }

    @Override
    public void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    @Override
    public void showLongToast(String text) {
        ToastUtil.showLongToast(text);
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jump2activity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void jump2activityWithData(String key, Parcelable value, Class clazz) {
        startActivity(new Intent(this, clazz).putExtra(key, value));
    }

    @Override
    public void finishSelf() {
        finish();
    }
}
