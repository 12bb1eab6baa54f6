package com.almefen.memobook.base;

import android.os.Bundle;

/**
 * An activity with a presenter: initPresenter runs once the views are bound and set up, and the
 * presenter gets this activity as its view.
 */
public abstract class MvpActivity<T extends BasePresenter> extends BaseActivity {

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
