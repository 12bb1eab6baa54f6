/*
 * Edits the user's nickname. The first user row from UserDao fills the EditText, and the done menu
 * item trims the input, saves it back and posts a UserEvent before leaving. An empty name only
 * shows a toast and keeps the screen open.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.bean.UserBean;
import com.almefen.memobook.event.UserEvent;
import com.almefen.memobook.model.dao.UserDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 修改用户相关信息
 * */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;

    private UserDao mUserDao;
    /**
     * First row of UserDao.queryAll, or null when no user is stored.
     */
    private UserBean mUserBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void setData() {
        initToolBar();
        initData();
    }

    private void initData() {
        mUserDao = new UserDao(mActivity);
        List<UserBean> list = mUserDao.queryAll();

        if (list != null && list.size() != 0) {
            mUserBean = list.get(0);
            mEtNickName.setText(mUserBean.name);
            // Places the cursor after the existing name.
            mEtNickName.setSelection(mUserBean.name.length());
        }
    }

    private void initToolBar() {
        mToolbar.setTitle(getString(R.string.modify_info));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Only delegates; the menu is left unchanged.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_info_done:
                commit();
                break;
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

    private void commit() {

        // The input is trimmed, so a name of only spaces counts as empty.
        String name = mEtNickName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), getString(R.string.tips_of_nick_name), Toast.LENGTH_SHORT).show();
        } else {
            // With no stored user, nothing is saved or posted, but the screen still closes below.
            if (mUserBean != null) {
                mUserBean.name = name;
                mUserDao.update(mUserBean);

                // Posted only after the update, so listeners read the new name.
                EventBus.getDefault().post(new UserEvent());
            }

            onBackPressedSupport();
        }
    }
}
