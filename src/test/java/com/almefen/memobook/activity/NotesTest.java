/*
 * Exercises MainActivity's note list and timeline tabs with the editor and detail screens,
 * checking each change in the NoteDao and in both lists. Shared helpers from TrashActivityTest
 * store notes, lay lists out and work popups and dialogs. Robolectric records the activities the
 * app starts instead of running them, so next builds each one from its recorded Intent, and
 * results between activities are handed over by hand. Setting mMain to null makes tab build a
 * fresh MainActivity over the same stored data, which the tests use as a relaunch.
 */
package com.almefen.memobook.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.memobook.MainActivity;
import com.almefen.memobook.R;
import com.almefen.memobook.TestSupport;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.fragment.NoteFragment;
import com.almefen.memobook.fragment.TimeFragment;
import com.almefen.memobook.model.dao.NoteDao;
import com.almefen.memobook.model.helper.SPHelper;
import com.almefen.memobook.util.CalendarUtil;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static com.almefen.memobook.activity.TrashActivityTest.confirm;
import static com.almefen.memobook.activity.TrashActivityTest.idle;
import static com.almefen.memobook.activity.TrashActivityTest.popupItem;
import static com.almefen.memobook.activity.TrashActivityTest.save;
import static com.almefen.memobook.activity.TrashActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private NoteDao mDao;
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        mDao = new NoteDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds MainActivity on first use, then finds the fragment by its class name as tag; the
     * fragment's view must already exist for the lookup.
     */
    private View tab(Class<?> fragment, int id) {
        if (mMain == null) {
            mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        return mMain.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView().findViewById(id);
    }

    private RecyclerView notes() {
        return (RecyclerView) tab(NoteFragment.class, R.id.recycler);
    }

    private RecyclerView timeline() {
        return (RecyclerView) tab(TimeFragment.class, R.id.recycler_view);
    }

    /**
     * titles idles the looper and lays the list out first, so the holder at this position exists.
     */
    private static View row(RecyclerView list, int position, int id) {
        titles(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Builds the activity started last, from its Intent. */
    private static <T extends Activity> T next(Class<T> cls) {
        // Read from the application shadow, so starts made by any activity are seen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void write(NoteNewActivity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        ((EditText) editor.findViewById(R.id.et_content)).setText(content);
        // Done saves and finishes; idle runs work posted to the main looper before the finish is
        // checked.
        shadowOf(editor).clickMenuItem(R.id.item_note_done);
        idle();
        assertTrue(editor.isFinishing());
    }

    private static void pull(View refresh) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh on it runs
        // the same reload a pull does, with no swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void firstLaunchStoresOneWelcomeNote() {
        // A fresh install lists exactly one note on first launch.
        assertEquals(1, titles(notes()).size());
        NoteBean note = mDao.queryAll().get(0);
        assertEquals(Arrays.asList(mMain.getString(R.string.default_title_first_launch)), titles(notes()));
        assertEquals(mMain.getString(R.string.default_content_first_launch), note.content);
        assertEquals(ContextCompat.getColor(mMain, R.color.color_001), note.contentTextColor);
        assertEquals(UIUtil.sp2px(mMain, 20), note.titleTextSize, 0);
        assertEquals(UIUtil.sp2px(mMain, 16), note.contentTextSize, 0);
        // A new MainActivity over the same data must not add the welcome note a second time.
        mMain = null;
        assertEquals(1, titles(notes()).size());
        assertEquals(1, mDao.queryAll().size());
    }

    @Test
    public void layoutToggleIsKeptAndPullRequeries() throws Exception {
        // The list starts linear; the toolbar's item_change switches it to a two-column grid.
        assertTrue(!(notes().getLayoutManager() instanceof GridLayoutManager));
        ((Toolbar) tab(NoteFragment.class, R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_change, 0);
        assertEquals(2, ((GridLayoutManager) notes().getLayoutManager()).getSpanCount());
        // A relaunch keeps the grid, and the toggle icon then offers the list layout.
        mMain = null;
        assertTrue(notes().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_note_menu_list, shadowOf(((Toolbar) tab(NoteFragment.class, R.id.toolbar))
                .getMenu().findItem(R.id.item_change).getIcon()).getCreatedFromResId());
        // Stored a second ahead of now so it sorts above the welcome note; it shows only after the
        // pull requeries.
        save(mDao, "pulled", System.currentTimeMillis() + 1000, false);
        pull(tab(NoteFragment.class, R.id.swipe_refresh));
        assertEquals("pulled", titles(notes()).get(0));
    }

    @Test
    public void newNoteIsStoredAndListedFirst() {
        tab(NoteFragment.class, R.id.fab).performClick();
        long before = System.currentTimeMillis();
        // The 20-character title is stored as its first 15 characters, "abcdefghijklmno".
        write(next(NoteNewActivity.class), "abcdefghijklmnopqrst", "body");
        NoteBean note = mDao.queryAllByTime().get(0);
        assertEquals("abcdefghijklmno", note.title);
        assertEquals("body", note.content);
        // updateTime holds epoch milliseconds as a string and must be no earlier than the tap.
        assertTrue(Long.parseLong(note.updateTime) >= before);
        assertEquals(note.title, titles(notes()).get(0));
        assertEquals(note.title, titles(timeline()).get(0));

        tab(NoteFragment.class, R.id.fab).performClick();
        // An empty title and content are saved as the default title and content strings.
        write(next(NoteNewActivity.class), "", "");
        assertEquals(mMain.getString(R.string.note_default_title), titles(notes()).get(0));
        assertEquals(mMain.getString(R.string.note_default_content), text(row(notes(), 0, R.id.tv_content)));
    }

    @Test
    public void editFromPopupUpdatesBothTabs() {
        popupItem(notes(), 0, R.id.item_edit);
        NoteBean note = mDao.queryAll().get(0);
        // The editor opens filled with the note's title text, size and color.
        NoteNewActivity editor = next(NoteNewActivity.class);
        EditText title = editor.findViewById(R.id.et_title);
        assertEquals(note.title, text(title));
        assertEquals(note.titleTextSize, title.getTextSize(), 0);
        assertEquals(note.titleTextColor, title.getCurrentTextColor());
        write(editor, "changed", "new body");
        assertEquals("changed", mDao.queryAll().get(0).title);
        assertEquals(Arrays.asList("changed"), titles(notes()));
        // The timeline tab shows the edit as well as the note list.
        assertEquals(Arrays.asList("changed"), titles(timeline()));
    }

    @Test
    public void detailShowsNoteAndTakesEditedNoteBack() {
        // The detail screen's time, weekday and toolbar date all come from the note's updateTime
        // through CalendarUtil.
        row(notes(), 0, R.id.rl_layout).performClick();
        NoteBean note = mDao.queryAll().get(0);
        NoteDetailActivity detail = next(NoteDetailActivity.class);
        TextView title = detail.findViewById(R.id.note_title);
        assertEquals(note.title, text(title));
        assertEquals(note.titleTextSize, title.getTextSize(), 0);
        assertEquals(note.contentTextColor, ((TextView) detail.findViewById(R.id.note_content)).getCurrentTextColor());
        assertEquals(CalendarUtil.getTime(note.updateTime), text(detail.findViewById(R.id.note_detail_time)));
        assertEquals(CalendarUtil.getWeek(note.updateTime), text(detail.findViewById(R.id.note_detail_week)));
        assertEquals(CalendarUtil.formatTime(note.updateTime, "yyyy-MM-dd"),
                ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());

        shadowOf(detail).clickMenuItem(R.id.item_note_edit);
        // peek leaves the intent queued for next to take and keeps it as the request the result is
        // matched to.
        Intent request = shadowOf(detail).peekNextStartedActivity();
        NoteNewActivity editor = next(NoteNewActivity.class);
        write(editor, "edited", "edited body");
        // The editor's result code and intent are handed to the detail screen by hand, and its
        // title must then show the edit.
        shadowOf(detail).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("edited", text(title));

        // A timeline row opens the detail screen too, with the edited title.
        row(timeline(), 0, R.id.item_content_layout).performClick();
        assertEquals("edited", text(next(NoteDetailActivity.class).findViewById(R.id.note_title)));
    }

    @Test
    public void trashFromPopupAndFromDetail() {
        // Time 1000 is older than the welcome note, so the welcome note is row 0 and is the one
        // trashed.
        save(mDao, "second", 1000, false);
        popupItem(notes(), 0, R.id.item_trash);
        confirm();
        assertEquals(Arrays.asList("second"), titles(notes()));
        assertEquals(Arrays.asList("second"), titles(timeline()));

        row(notes(), 0, R.id.rl_layout).performClick();
        NoteDetailActivity detail = next(NoteDetailActivity.class);
        shadowOf(detail).clickMenuItem(R.id.item_note_delete);
        // In the detail screen's delete dialog the negative button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(0, titles(notes()).size() + titles(timeline()).size());
        // Both notes are moved to the trash, not removed from storage.
        assertEquals(2, mDao.queryAllNoteTrash().size());
    }

    @Test
    public void timelineListsLiveNotesNewestFirstAndPullRequeries() throws Exception {
        // With first launch off no welcome note is added, so only the saved notes are listed.
        SPHelper.getInstance().setFirstLaunch(false);
        save(mDao, "older", 1700000000000L, false);
        save(mDao, "newer", 1700100000000L, false);
        save(mDao, "trashed", 1700200000000L, true);
        // The trashed note is left out and live notes run newest first.
        assertEquals(Arrays.asList("newer", "older"), titles(timeline()));
        String t = "1700100000000";
        int[] ids = {R.id.tv_week, R.id.tv_day, R.id.tv_month, R.id.tv_hour};
        // Row 0 is "newer", so each field is its time run through the matching CalendarUtil
        // method.
        String[] texts = {CalendarUtil.getWeek(t), CalendarUtil.getDay(t), CalendarUtil.getMonthYear(t), CalendarUtil.getTime(t)};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(row(timeline(), 0, ids[i])));
        }
        save(mDao, "latest", 1700300000000L, false);
        pull(tab(TimeFragment.class, R.id.swipe_refresh));
        assertEquals(Arrays.asList("latest", "newer", "older"), titles(timeline()));
    }

    @Test
    public void recycledRowsDropTheLastNotesFont() throws Exception {
        SPHelper.getInstance().setFirstLaunch(false);
        // An empty file named panda.ttf is created in the font directory; with it the styled
        // note's title is expected not to use Typeface.DEFAULT.
        File font = new File(FileUtil.getFontPath(RuntimeEnvironment.getApplication(), "panda.ttf"));
        font.getParentFile().mkdirs();
        font.createNewFile();
        save(mDao, "plain", 1700000000000L, false);
        NoteBean styled = new NoteBean();
        styled.updateTime = "1700100000000";
        styled.titleTextFontPath = styled.contentTextFontPath = "panda.ttf";
        mDao.insert(styled);
        // The styled note is newer, so it sits at position 0 and the plain one at 1.
        for (RecyclerView list : new RecyclerView[]{notes(), timeline()}) {
            titles(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            assertNotEquals(Typeface.DEFAULT, title.getTypeface());
            // Rebinding the styled row's holder to the plain note must reset title and content to
            // Typeface.DEFAULT, so a recycled row does not keep the last note's font.
            list.getAdapter().onBindViewHolder(holder, 1);
            assertEquals(Typeface.DEFAULT, title.getTypeface());
            assertEquals(Typeface.DEFAULT, ((TextView) holder.itemView.findViewById(R.id.tv_content)).getTypeface());
        }
    }
}
