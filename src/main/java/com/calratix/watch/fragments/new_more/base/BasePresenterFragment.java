/*
 * Base for fragments whose presenter of type P is injected into mPresenter. onCreateView gets the
 * view from the subclass through createView and binds the ButterKnife fields on it. It then walks
 * the whole view tree and registers the fragment on every KeyValueView, but only when the fragment
 * implements the value-click listener.
 */
package com.calratix.watch.fragments.new_more.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lk.baselibrary.customview.KeyValueView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Fragment with an injected presenter; binds ButterKnife views on the view createView makes.
 */
public abstract class BasePresenterFragment<P> extends RxFragment {
    protected P mPresenter;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so it is null before the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding must follow createView because the views must exist first.
        ButterKnife.bind(this, view);
        listenKeyValues(view);
        return view;
    }

    // Key-value rows of the layout report their clicks to the fragment when it listens for them.
    private void listenKeyValues(View view) {
        // The search stops at a KeyValueView, even one that is itself a ViewGroup. Rows inside
        // nested layouts are still reached through recursion over each child.
        if (view instanceof KeyValueView && this instanceof KeyValueView.OnValueClickListener) {
            ((KeyValueView) view).setOnValueClickListener((KeyValueView.OnValueClickListener) this);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listenKeyValues(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void Jump2Activity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
