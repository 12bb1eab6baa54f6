/*
 * Shows an about screen with the app version, under a toolbar whose back arrow runs the same back
 * handling as the system back key. setData sets up the toolbar before filling the version labels,
 * and both labels take their text from OsUtils.getVersionName, so they show the same value. Clicks
 * on the two row layouts arrive through onViewClicked, which opens the privacy policy screen for
 * the privacy row.
 */
package com.almefen.memobook.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.util.OsUtils;

/*
* 关于我们
* */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.about_logo)
    ImageView mAboutLogo;
    @BindView(R.id.about_app_name)
    TextView mAboutAppName;
    @BindView(R.id.current_version)
    TextView mCurrentVersion;
    @BindView(R.id.update)
    TextView mUpdate;
    @BindView(R.id.has_new_version)
    TextView mHasNewVersion;
    @BindView(R.id.latest_version)
    TextView mLatestVersion;
    @BindView(R.id.updateLayout)
    RelativeLayout mUpdateLayout;
    @BindView(R.id.privacyLayout)
    RelativeLayout mPrivacyLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void setData() {
        initToolBar();
        initData();
    }

    private void initData() {
        // The label gets a "版本: v" prefix, while the second label gets only "v".
        mCurrentVersion.setText("版本: v" + OsUtils.getVersionName(mActivity));
        mLatestVersion.setText("v" + OsUtils.getVersionName(mActivity));
    }

    private void initToolBar() {
        mToolbar.setTitle(getString(R.string.about_us));
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the up arrow is set only when an action bar
        // exists.
        if (getSupportActionBar() != null){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
    }

    @OnClick({R.id.updateLayout, R.id.privacyLayout})
    public void onViewClicked(View view) {
        // Both rows are wired to this method, but only the privacy id has a case; updateLayout
        // clicks fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.privacyLayout:
                startActivity(new Intent(mActivity, PrivacyPolicyActivity.class));
                break;
        }
    }
}
