package com.almefen.memobook.base;

import android.os.Bundle;

/**
 * A fragment with a presenter: initPresenter runs in onCreate, and the presenter gets this
 * fragment as its view.
 */
public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment {

    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    protected abstract void initPresenter();

    @SuppressWarnings("unchecked")
    protected void setPresenter(T presenter) {
        mPresenter = presenter;
        mPresenter.attachView((BaseView) this);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
