package com.almefen.memobook.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseFragment;
import com.almefen.memobook.bean.UserBean;
import com.almefen.memobook.model.dao.UserDao;

import java.util.List;

/**
 * The "my" tab: the user's head image and nickname, and the rows to the other screens.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.trashLayout)
    RelativeLayout mTrashLayout;
    @BindView(R.id.settingLayout)
    RelativeLayout mSettingLayout;
    @BindView(R.id.aboutLayout)
    RelativeLayout mAboutLayout;
    @BindView(R.id.rateLayout)
    RelativeLayout mRateLayout;

    private UserDao mUserDao;
    /**
     * First row of UserDao.queryAll; a default row is stored when there is none.
     */
    private UserBean mUserBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void setData() {
        mUserDao = new UserDao(mContext);
        mToolbar.setTitle(getString(R.string.more_tab_my));
        initUser();
    }

    /**
     * Reads the first user row, storing a default one when the table is empty, and shows it.
     */
    private void initUser() {
        List<UserBean> list = mUserDao.queryAll();
        if (list != null && list.size() != 0) {
            mUserBean = list.get(0);
        } else {
            mUserBean = new UserBean();
            mUserBean.name = getString(R.string.default_nick_name);
            mUserDao.insert(mUserBean);
        }
        mTvName.setText(mUserBean.name);
        Bitmap bitmap = TextUtils.isEmpty(mUserBean.headerPath) ? null
                : BitmapFactory.decodeFile(mUserBean.headerPath);
        if (bitmap != null) {
            mIvHead.setImageBitmap(bitmap);
        } else {
            mIvHead.setImageResource(R.drawable.ic_default_head);
        }
    }

    /**
     * One handler serves the head image, the name and the rows, and branches on the view's id.
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.trashLayout, R.id.settingLayout, R.id.aboutLayout,
            R.id.rateLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
