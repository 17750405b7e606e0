/*
 * Login screen. It fills the account and password fields with what the last successful login
 * saved, checks that both are non-empty, and hands them to WxPresenter. The presenter reports back
 * through showToast and jump2activity. The presenter field is filled only by daggerInit through
 * DaggerWxComponent, so a login tap needs that injection to have run.
 */
package com.calratix.watch.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calratix.watch.R;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.adddevice.base.mvp.IBaseView;

/**
 * 登录页：账号 + 密码
 */
public class ChooseLoginActivity extends RxBaseActivity implements IBaseView {
    WxPresenter presenter;
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login);
        etAccount = findViewById(R.id.et_login_account);
        etPassword = findViewById(R.id.et_login_password);
        SpHelper sp = SpHelper.init(this);
        // WxPresenter writes these account and password keys after a successful login; before any
        // login the fields stay empty.
        etAccount.setText(sp.getString("account", ""));
        etPassword.setText(sp.getString("password", ""));
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the account is trimmed; the password is checked and sent exactly as typed, spaces
        // included.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.toastShort(this, R.string.login_account_empty);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.toastShort(this, R.string.login_password_empty);
        } else {
            presenter.login(account, password);
        }
    }

    @Override
    public void daggerInit() {
        DaggerWxComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public void titleInit() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.toastShort(msg);
    }

    @Override
    public void jump2activity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // finish() takes the login screen off the back stack, so Back from the next screen does
        // not return here.
        finish();
    }
}
