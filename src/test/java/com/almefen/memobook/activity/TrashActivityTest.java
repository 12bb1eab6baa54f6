/*
 * Tests the trash screen and holds the static helpers NotesTest also uses: save stores a note
 * straight through the NoteDao, titles lays a list out and reads its rows, popupItem works a row's
 * popup menu, and confirm accepts the latest alert. setUp registers the test on EventBus to record
 * each NoteEvent type, which is how leaving the screen is checked.
 */
package com.almefen.memobook.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.almefen.memobook.R;
import com.almefen.memobook.TestSupport;
import com.almefen.memobook.event.NoteEvent;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.model.dao.NoteDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrashActivityTest {

    private NoteDao mDao;
    public final List<Integer> mEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        mDao = new NoteDao(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onNoteEvent(NoteEvent event) {
        mEvents.add(event.getType());
    }

    /**
     * isDelete true puts the note in the trash; the time becomes updateTime as a millisecond
     * string, which orders the lists.
     */
    static void save(NoteDao dao, String title, long time, boolean trashed) {
        NoteBean bean = new NoteBean();
        bean.title = title;
        bean.updateTime = String.valueOf(time);
        bean.isDelete = trashed;
        dao.insert(bean);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out, hidden or not, and returns its rows' titles. */
    static List<String> titles(RecyclerView list) {
        // Idling first lets pending list updates run; a height of 4000 lays out every row these
        // tests create, so no holder lookup returns null.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the row's more button, then the item of the popup it opens. */
    static void popupItem(RecyclerView list, int position, int itemId) {
        titles(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_note_more).performClick();
        // The popup opens as its own window, the last one added, so its ListView is found there
        // rather than in the activity.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                // A null view is enough for performItemClick to fire the menu item's click.
                menu.performItemClick(null, i, i);
            }
        }
        idle();
    }

    static <V> V find(View view, Class<V> cls) {
        // The loop stops descending once view itself matches; otherwise children are searched
        // depth first and the first match is returned.
        for (int i = 0; !cls.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return cls.isInstance(view) ? cls.cast(view) : null;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void trashListsRecoversDeletesAndClears() {
        save(mDao, "kept", 5000, false);
        save(mDao, "old", 1000, true);
        save(mDao, "mid", 2000, true);
        save(mDao, "recent", 3000, true);
        TrashActivity activity = Robolectric.buildActivity(TrashActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.view_main);
        // Only the three trashed notes show, newest first.
        assertEquals(Arrays.asList("recent", "mid", "old"), titles(list));

        // Recovering "recent" makes it live again, so the live notes are now "kept" and "recent".
        popupItem(list, 0, R.id.item_recovery);
        assertEquals(Arrays.asList("mid", "old"), titles(list));
        assertEquals(2, mDao.queryAllByTime().size());

        popupItem(list, 0, R.id.item_delete);
        confirm();
        assertEquals(Arrays.asList("old"), titles(list));
        // Deleting "mid" removes it from storage: four notes become three.
        assertEquals(3, mDao.queryAll().size());

        shadowOf(activity).clickMenuItem(R.id.item_clear);
        confirm();
        assertEquals(0, titles(list).size());
        // Clear removes the last trashed note, leaving the two live notes.
        assertEquals(2, mDao.queryAll().size());

        // The toolbar's navigation button is its ImageButton; pressing it posts one NoteEvent of
        // type 3 and finishes.
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertEquals(Arrays.asList(3), mEvents);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTrashedRowsAndClearNeedsRowsAndBackKeyPosts() {
        save(mDao, "kept", 5000, false);
        TrashActivity activity = Robolectric.buildActivity(TrashActivity.class).setup().get();
        assertEquals(0, titles(activity.findViewById(R.id.view_main)).size());
        shadowOf(activity).clickMenuItem(R.id.item_clear);
        // With nothing trashed, Clear shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The back key posts the same single event as the toolbar button.
        activity.onBackPressed();
        assertEquals(Arrays.asList(3), mEvents);
        assertTrue(activity.isFinishing());
    }
}
