/*
 * Shows the stored user's nickname and head image and routes taps to the trash, settings, about
 * and rate screens. setData creates the UserDao and calls initUser, which reads or creates the
 * user row. A new head image flows from the TakePhoto callback into that row, and the UserEvent
 * posted afterwards makes onUserEvent rerun initUser. The rate row builds a dialog of installed
 * stores at tap time and hands the chosen one to AppUtil.launchAppStoreDetail.
 */
package com.almefen.memobook.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.almefen.memobook.R;
import com.almefen.memobook.activity.AboutUsActivity;
import com.almefen.memobook.activity.SettingActivity;
import com.almefen.memobook.activity.TrashActivity;
import com.almefen.memobook.activity.UserInfoActivity;
import com.almefen.memobook.adapter.AppThrumsUpAdapter;
import com.almefen.memobook.base.BaseFragment;
import com.almefen.memobook.bean.MarketBean;
import com.almefen.memobook.bean.UserBean;
import com.almefen.memobook.event.UserEvent;
import com.almefen.memobook.model.dao.UserDao;
import com.almefen.memobook.util.AppUtil;
import com.almefen.memobook.util.TakePhotoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my" tab: the user's head image and nickname, and the rows to the other screens.
 */
public class MyFragment extends BaseFragment implements TakePhoto.TakeResultListener {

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

    /**
     * Created in setData, so it is null before setData runs.
     */
    private UserDao mUserDao;
    /**
     * First row of UserDao.queryAll; a default row is stored when there is none.
     */
    private UserBean mUserBean;
    /**
     * Null until getTakePhoto first runs.
     */
    private TakePhoto mTakePhoto;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void setData() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // setData runs after binding, so mToolbar and the text views are usable here.
        mUserDao = new UserDao(mContext);
        mToolbar.setTitle(getString(R.string.more_tab_my));
        initUser();
    }

    /**
     * Reads the first user row, storing a default one when the table is empty, and shows it.
     */
    private void initUser() {
        // queryAll may return null or an empty list; both take the default branch.
        List<UserBean> list = mUserDao.queryAll();
        if (list != null && list.size() != 0) {
            mUserBean = list.get(0);
        } else {
            mUserBean = new UserBean();
            mUserBean.name = getString(R.string.default_nick_name);
            // Storing the default row means the next initUser finds it instead of inserting again.
            mUserDao.insert(mUserBean);
        }
        mTvName.setText(mUserBean.name);
        // An empty or unset headerPath skips decoding, and decodeFile returns null for an absent
        // or unreadable file, so both cases fall back to the default head drawable.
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
        // The head image and the rate row open dialogs; the other four ids each start one
        // activity.
        switch (view.getId()) {
            case R.id.iv_head:
                showHeadDialog();
                break;
            case R.id.tv_name:
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;
            case R.id.trashLayout:
                startActivity(new Intent(mActivity, TrashActivity.class));
                break;
            case R.id.settingLayout:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.aboutLayout:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.rateLayout:
                showMarketDialog();
                break;
        }
    }

    /**
     * Offers the camera or the gallery for a new head image.
     */
    private void showHeadDialog() {
        // Item order matters: which is 0 for the take-photo item, so the boolean passed is true
        // only for that item and false for the gallery item.
        String[] items = {getString(R.string.take_photo), getString(R.string.pick_from_gallery)};
        new AlertDialog.Builder(mActivity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TakePhotoUtils.startTakePhoto(getTakePhoto(), which == 0);
                    }
                })
                .show();
    }

    /**
     * Lists the installed stores of AppUtil.MarketPackageName.MARKETS; the chosen one opens this
     * app's page.
     */
    private void showMarketDialog() {
        PackageManager pm = mContext.getPackageManager();
        List<MarketBean> markets = new ArrayList<>();
        // Only packages that AppUtil reports as installed are offered; with none, the toast below
        // shows and no dialog opens.
        for (String pkg : AppUtil.MarketPackageName.MARKETS) {
            if (AppUtil.isInstallApp(mContext, pkg)) {
                String name;
                try {
                    // The label comes from the package's ApplicationInfo; if the package is gone
                    // after the install check, its package name is shown instead.
                    name = pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    name = pkg;
                }
                markets.add(new MarketBean(name, R.drawable.ic_market, pkg));
            }
        }
        if (markets.isEmpty()) {
            Toast.makeText(mContext, getString(R.string.no_market), Toast.LENGTH_SHORT).show();
            return;
        }
        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list is built in code and set as the dialog's whole content view.
        final AppThrumsUpAdapter adapter = new AppThrumsUpAdapter(R.layout.item_market_layout, markets);
        recyclerView.setAdapter(adapter);
        // Kept final so the item listener can dismiss it; setting the listener after show works
        // because it only runs on a later tap.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.choose_market))
                .setView(recyclerView)
                .show();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                dialog.dismiss();
                // The first argument is this app's own package, the page to open; the second is
                // the chosen store's package.
                AppUtil.launchAppStoreDetail(mContext, mContext.getPackageName(),
                        adapter.getItem(position).getPackageName());
            }
        });
    }

    /**
     * Created on first use; the results come back through onActivityResult.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // This fragment is passed as both host and TakeResultListener, so takeSuccess,
            // takeFail and takeCancel land here.
            mTakePhoto = new TakePhotoImpl(this, this);
        }
        return mTakePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto can turn the camera or gallery result into a takeSuccess,
        // takeFail or takeCancel call.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the cropped image's path as the head image; the posted UserEvent reloads this tab.
     */
    @Override
    public void takeSuccess(TResult result) {
        // initUser reads this stored path back through BitmapFactory.decodeFile.
        mUserBean.headerPath = result.getImage().getOriginalPath();
        mUserDao.update(mUserBean);
        // The post reaches onUserEvent, which reloads the user from the database rather than from
        // mUserBean.
        EventBus.getDefault().post(new UserEvent());
    }

    /**
     * Failures and cancels leave both the stored head image and the shown one unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Delivered on the main thread because initUser writes to views, even when the event is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        initUser();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; unregistering then stops UserEvents from reaching a
        // destroyed fragment.
        super.onDestroy();
        // Pairs with the register call in setData.
        EventBus.getDefault().unregister(this);
    }
}
