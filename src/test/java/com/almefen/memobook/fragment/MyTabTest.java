/*
 * Walks MainActivity's third tab, which shows the user's name and head image, and the screens it
 * opens: user info, about, trash, settings, fonts and the privacy page. Each test opens the tab on
 * a fresh install. click and follow act on the activity held in main, so a test assigns a followed
 * screen to main to go on from it. Robolectric records started activities without running them, so
 * follow builds each from its Intent, results are delivered by hand, and install fakes app stores
 * in the package manager for the rating list.
 */
package com.almefen.memobook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almefen.memobook.MainActivity;
import com.almefen.memobook.R;
import com.almefen.memobook.TestSupport;
import com.almefen.memobook.activity.AboutUsActivity;
import com.almefen.memobook.activity.FontActivity;
import com.almefen.memobook.activity.SettingActivity;
import com.almefen.memobook.activity.TrashActivity;
import com.almefen.memobook.activity.PrivacyPolicyActivity;
import com.almefen.memobook.activity.UserInfoActivity;
import com.almefen.memobook.model.dao.UserDao;
import com.almefen.memobook.util.AppUtil;
import com.almefen.memobook.util.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
    }

    private void openMyTab() {
        // Builds a new MainActivity on each call, then clicks the bottom bar child at index
        // MainActivity.THIRD to select that tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(MainActivity.THIRD).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private <T extends Activity> T follow(Class<T> cls) {
        // Read from main's own shadow, so only starts made by that activity are seen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private String name() {
        return ((TextView) main.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Installs a package; with a launcher activity when launchable. */
    private static void install(String pkg, String label, boolean launchable) {
        // The label is set as nonLocalizedLabel, so it reads back exactly as given, with no
        // resources.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // A package is launchable here only through an activity that answers MAIN with the
        // LAUNCHER category; without one it is installed but not listed as a store.
        if (launchable) {
            ComponentName launcher = new ComponentName(pkg, pkg + ".Launcher");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
    }

    private void assertPickedHead() {
        Bitmap head = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_head)).getDrawable()).getBitmap();
        // 37 pixels wide and red: the bitmap the test writes as the crop output.
        assertEquals(37, head.getWidth());
        assertEquals(Color.RED, head.getPixel(5, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start host draws
    public void myTabShowsUserPicksHeadImageAndRates() throws Exception {
        openMyTab();
        assertEquals(main.getString(R.string.default_nick_name), name());
        assertEquals(1, new UserDao(main).queryAll().size());

        click(R.id.tv_name);
        follow(UserInfoActivity.class);
        click(R.id.aboutLayout);
        follow(AboutUsActivity.class);
        click(R.id.trashLayout);
        follow(TrashActivity.class);
        click(R.id.settingLayout);
        follow(SettingActivity.class);

        // Head image: gallery, then the system crop writing to the given file.
        click(R.id.iv_head);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the gallery, which starts ACTION_GET_CONTENT for a result.
        shadowOf(choose.getListView()).performItemClick(1);
        idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning a picked image makes the tab start the crop action with an output file in
        // EXTRA_OUTPUT.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        String path = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The test stands in for the crop app: it writes a 37x23 red PNG to that file, then
        // returns RESULT_OK with no data.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap picked = Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        // The stored head path is the crop output file.
        assertEquals(path, new UserDao(main).queryAll().get(0).headerPath);
        assertPickedHead();
        // The next start shows the stored head too.
        openMyTab();
        assertPickedHead();

        // Rate: the installed store opens this app's page.
        install(AppUtil.MarketPackageName.XIAOMI, "小米市场", true);
        click(R.id.rateLayout);
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // One store is installed, so it is the first row, shown by its label.
        assertEquals("小米市场", ((TextView) list.getChildAt(0).findViewById(R.id.item_market_tv)).getText());
        list.getChildAt(0).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(AppUtil.MarketPackageName.XIAOMI, market.getPackage());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }

    @Test
    public void nicknameIsSavedAndShownOnTheTab() {
        openMyTab();
        click(R.id.tv_name);
        UserInfoActivity info = follow(UserInfoActivity.class);
        EditText edit = (EditText) info.findViewById(R.id.et_nick_name);
        // The editor starts with the current name and the cursor after its last character.
        assertEquals(name(), edit.getText().toString());
        assertEquals(name().length(), edit.getSelectionStart());
        edit.setText("小明");
        // Done goes straight to onOptionsItemSelected as a RoboMenuItem, with no menu inflated.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.item_info_done));
        idle();
        assertTrue(info.isFinishing());
        assertEquals("小明", name());
    }

    @Test
    public void settingsShowsAndClearsCacheAndOpensFontsOnce() throws Exception {
        openMyTab();
        // 2048 zero bytes in the internal cache dir read as "2.00KB" on the settings screen.
        write(new File(main.getCacheDir(), "a"), 2048);
        click(R.id.settingLayout);
        // From here on click and follow act on the settings screen.
        main = follow(SettingActivity.class);
        TextView size = (TextView) main.findViewById(R.id.cache_size);
        assertEquals("2.00KB", size.getText().toString());
        click(R.id.cacheLayout);
        assertEquals("0K", size.getText().toString());
        // One tap without idle and one with it start FontActivity only once: follow takes that
        // start and none is left.
        main.findViewById(R.id.fontManagerLayout).performClick();
        click(R.id.fontManagerLayout);
        follow(FontActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsVersionAndOpensPrivacyPolicy() {
        openMyTab();
        click(R.id.aboutLayout);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("版本: v1.0", ((TextView) about.findViewById(R.id.current_version)).getText().toString());
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.latest_version)).getText().toString());
        // main becomes the about screen, so click reaches its privacy row.
        main = about;
        click(R.id.privacyLayout);
        follow(PrivacyPolicyActivity.class);
    }

    @Test
    public void privacyPolicyShowsTheAssetPage() {
        openMyTab();
        click(R.id.aboutLayout);
        main = follow(AboutUsActivity.class);
        click(R.id.privacyLayout);
        PrivacyPolicyActivity privacy = follow(PrivacyPolicyActivity.class);
        // The page is loaded through loadDataWithBaseURL, so the shadow holds the HTML it was
        // given.
        String data = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.contains("<html>"));
        assertTrue(data.contains("便签本隐私政策"));
    }

    @Test
    public void emptyNameCacheSizeAndInstalledStores() throws Exception {
        // A blank or empty name is refused: tip shown, screen stays, name kept.
        openMyTab();
        click(R.id.tv_name);
        UserInfoActivity info = follow(UserInfoActivity.class);
        EditText edit = (EditText) info.findViewById(R.id.et_nick_name);
        for (String blank : new String[]{"", "   "}) {
            edit.setText(blank);
            info.onOptionsItemSelected(new RoboMenuItem(R.id.item_info_done));
            assertEquals(info.getString(R.string.tips_of_nick_name), ShadowToast.getTextOfLatestToast());
            assertFalse(info.isFinishing());
        }
        // After both refusals the stored name is still the default.
        assertEquals(main.getString(R.string.default_nick_name), new UserDao(main).queryAll().get(0).name);

        // Cache size text: under 1 KB reads 0K, then KB and MB with two decimals.
        Context context = RuntimeEnvironment.getApplication();
        // Marked mounted so the external cache dir is counted and cleared as well.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheUtils.clearCache(context);
        assertEquals("0K", CacheUtils.getTotalCacheSize(context));
        write(new File(context.getCacheDir(), "a"), 2048);
        assertEquals("2.00KB", CacheUtils.getTotalCacheSize(context));
        File dir = new File(context.getExternalCacheDir(), "d");
        dir.mkdirs();
        // 1,572,864 bytes here plus 2,048 internal make 1,574,912 bytes; 1,574,912 / 1,048,576 is
        // about 1.502, shown as "1.50MB".
        write(new File(dir, "b"), 1024 * 1024 + 510 * 1024);
        assertEquals("1.50MB", CacheUtils.getTotalCacheSize(context));
        CacheUtils.clearCache(context);
        assertEquals("0K", CacheUtils.getTotalCacheSize(context));

        // Only installed, launchable stores are listed; none gives a tip instead of a list.
        click(R.id.rateLayout);
        // With no store installed yet, a toast replaces the list.
        assertEquals(main.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
        // The unknown package and the store without a launcher are left out, so only the two
        // launchable store packages are listed.
        install("com.example.other", "其他", true);
        install(AppUtil.MarketPackageName.HUAWEI, "华为应用市场", false);
        install(AppUtil.MarketPackageName.GOOGLE, "Google Play", true);
        install(AppUtil.MarketPackageName.VIVO, "vivo应用商店", true);
        click(R.id.rateLayout);
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Google Play", ((TextView) list.getChildAt(0).findViewById(R.id.item_market_tv)).getText());
        assertEquals("vivo应用商店", ((TextView) list.getChildAt(1).findViewById(R.id.item_market_tv)).getText());
    }

    /**
     * Writes the given number of zero bytes, giving a cache file of known size.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /**
     * Depth-first search from view, itself included; returns the first match or null.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
