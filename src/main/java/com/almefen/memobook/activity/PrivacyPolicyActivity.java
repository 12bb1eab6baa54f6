/*
 * Shows the privacy policy. setData first sets up the toolbar with a back arrow, then reads an
 * HTML file from the app's assets and renders it in the WebView. Every toolbar navigation tap goes
 * through onBackPressedSupport.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.util.AssetsUtil;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebview;

    /**
     * Path relative to the assets folder, passed to AssetsUtil.getStringFromAssets.
     */
    private final String PRIVACY_POLICY = "files/privacy_policy";

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void setData() {
        initToolBar();
        initWebView();
    }

    private void initWebView() {
        String content = AssetsUtil.getStringFromAssets(this, PRIVACY_POLICY);

        // A null or empty read falls back to a fixed placeholder text, so the WebView still gets
        // something to render.
        if (TextUtils.isEmpty(content)) {
            content = "无内容";
        }

        // The base URL and history URL are null, and the text is loaded as UTF-8 HTML.
        mWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void initToolBar() {
        mToolbar.setTitle(getString(R.string.privacy_policie));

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
}
