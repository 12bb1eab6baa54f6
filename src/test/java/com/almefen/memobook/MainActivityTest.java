/*
 * Robolectric tests for the main screen, each starting from a wiped install through TestSupport.
 * They check that the bottom bar holds three tabs that switch the visible fragment and keep the
 * selection across recreation. They check that back must be pressed twice within two seconds to
 * leave, and that the saved theme number picks the activity colors, with an unknown number falling
 * back to the default. They also check that exitApp finishes every open activity before trying to
 * exit the process.
 */
package com.almefen.memobook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.almefen.memobook.activity.AboutUsActivity;
import com.almefen.memobook.app.App;
import com.almefen.memobook.fragment.MyFragment;
import com.almefen.memobook.fragment.NoteFragment;
import com.almefen.memobook.fragment.TimeFragment;
import com.almefen.memobook.model.helper.SPHelper;
import com.almefen.memobook.util.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that singletons left by an earlier test cannot carry over its
        // database, preferences or event subscribers.
        TestSupport.freshInstall();
    }

    private static boolean shown(Fragment fragment) {
        // Visible means attached and not hidden; here an attached but hidden fragment is a tab
        // that is not on screen.
        return fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void startShowsNotesAndTabsSwitchFragments() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        assertEquals(3, bar.getChildCount());
        NoteFragment notes = activity.findFragment(NoteFragment.class);
        TimeFragment time = activity.findFragment(TimeFragment.class);
        assertTrue(shown(notes));
        assertFalse(shown(time));
        assertFalse(shown(activity.findFragment(MyFragment.class)));

        bar.getChildAt(1).performClick();
        // The fragment change from the click is posted, and idling the main looper runs it before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(time));
        assertFalse(shown(notes));

        // Recreation runs the save and restore path. The bar must come back with tab 1 selected,
        // and the fragments must be restored rather than added a second time, so the count stays
        // three.
        controller.recreate();
        MainActivity recreated = controller.get();
        assertEquals(3, recreated.getSupportFragmentManager().getFragments().size());
        ViewGroup recreatedBar = recreated.findViewById(R.id.bottomBar);
        assertTrue(recreatedBar.getChildAt(1).isSelected());
        recreatedBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(recreated.findFragment(MyFragment.class)));
        assertFalse(shown(recreated.findFragment(TimeFragment.class)));
        assertFalse(shown(recreated.findFragment(NoteFragment.class)));
        // Checks that the first click after restore cleared the restored highlight, not only set
        // the new one.
        assertFalse(recreatedBar.getChildAt(0).isSelected() || recreatedBar.getChildAt(1).isSelected());
        assertTrue(recreatedBar.getChildAt(2).isSelected());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reflection reads and rewinds the private press time, so the two-second window can be
        // tested without waiting.
        Field curTime = MainActivity.class.getDeclaredField("curTime");
        curTime.setAccessible(true);
        activity.onBackPressed();
        assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press after more than two seconds only restarts the timer.
        curTime.setLong(activity, System.currentTimeMillis() - 2500);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The late press stored a fresh timestamp, so the next press falls inside the window.
        assertTrue(System.currentTimeMillis() - curTime.getLong(activity) < 2000);

        activity.onBackPressed();
        // This third press comes within two seconds of the second, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    private static int colorAttr(android.content.Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void screensTakeTheSavedTheme() {
        Activity defaulted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default theme is expected to give 0xFF3F51B5 as the primary color.
        assertEquals(0xFF3F51B5, colorAttr(defaulted, R.attr.colorPrimary));

        // The status is saved before the next screen is built, and status 5 is expected to give
        // that screen the theme_006 primary color.
        SPHelper.getInstance().setThemeStatus(5);
        Activity themed = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(defaulted.getResources().getColor(R.color.theme_006), colorAttr(themed, R.attr.colorPrimary));

        // An out-of-range status such as 99 must fall back to the default primary color.
        SPHelper.getInstance().setThemeStatus(99);
        Activity unknown = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0xFF3F51B5, colorAttr(unknown, R.attr.colorPrimary));

        // The context of DialogUtil's builder must carry dialog_blue as its accent.
        assertEquals(defaulted.getResources().getColor(R.color.dialog_blue),
                colorAttr(DialogUtil.Builder(defaulted).getContext(), R.attr.colorAccent));
    }

    @Test
    public void exitAppFinishesEveryRegisteredActivity() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        SecurityManager old = System.getSecurityManager();
        // exitApp ends by exiting the process. This manager turns that exit into a
        // SecurityException so the test survives, and allows every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            App.getInstance().exitApp();
            fail("exitApp returned");
        } catch (SecurityException expected) {
            // Reached only through the exit attempt, which proves both activities were finished
            // before exit was called.
            assertTrue(main.isFinishing());
            assertTrue(about.isFinishing());
        } finally {
            // Puts the former manager back so that later tests are not affected by this one.
            System.setSecurityManager(old);
        }
    }
}
