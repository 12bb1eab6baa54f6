/*
 * Settings screen. It builds a toolbar with back navigation and shows the current cache size. The
 * font row opens FontActivity, and the cache row clears the cache. The cache size label is written
 * at startup and again after each clear, always from CacheUtils.getTotalCacheSize.
 */
package com.almefen.memobook.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.util.CacheUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cache_size)
    TextView mCacheSize;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fontManagerLayout)
    RelativeLayout mFontManagerLayout;
    @BindView(R.id.cacheLayout)
    RelativeLayout mCacheLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setData() {
        initToolBar();
        initCache();
        setListener();
    }

    private void setListener() {

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap starts FontActivity once.
        RxView.clicks(mFontManagerLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {

                        startActivity(new Intent(mActivity, FontActivity.class));
                    }
                });
    }

    private void initCache() {

        // If the size lookup throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            String totalSize = CacheUtils.getTotalCacheSize(mActivity);
            mCacheSize.setText(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolBar() {
        mToolbar.setTitle(getString(R.string.setting));

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * Butter Knife wires this to the cache row only; the font row uses the RxView subscription
     * instead.
     */
    @OnClick({R.id.cacheLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cacheLayout:
                clearCache();
                break;
        }
    }

    private void clearCache() {
        // The size is read again after clearing so the label shows what remains; if either call
        // throws, the label is not updated.
        try {
            CacheUtils.clearCache(mActivity);
            String totalSize = CacheUtils.getTotalCacheSize(mActivity);
            mCacheSize.setText(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
