package com.almefen.memobook.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almefen.memobook.app.App;
import com.almefen.memobook.util.ThemeUtil;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the saved theme before the layout inflates, binds the views of the subclass's X_ViewBinder
 * and registers the activity with App so that App.exitApp can finish it.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.changeTheme(this, ThemeUtil.getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mActivity = this;
        mUnbinder = ButterKnife.bind(this);
        App.getInstance().addAct(this);
        setData();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeAct(this);
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void setData();
}
