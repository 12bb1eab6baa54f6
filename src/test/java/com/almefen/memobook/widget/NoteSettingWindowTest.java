/*
 * Drives the note editor's style popup under Robolectric and checks where its choices land. open
 * taps the style menu item and takes the newest window root as the popup; row and checkOf then
 * read laid-out children of its size, colour and font lists. Size and colour follow the focused
 * field, while a font choice reaches both fields. The font list shows only fonts present in the
 * folder, so both tests copy fonts before opening the window.
 */
package com.almefen.memobook.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.almefen.memobook.MainActivity;
import com.almefen.memobook.R;
import com.almefen.memobook.TestSupport;
import com.almefen.memobook.activity.FontActivity;
import com.almefen.memobook.activity.NoteNewActivity;
import com.almefen.memobook.bean.FontBean;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.model.dao.NoteDao;
import com.almefen.memobook.util.FileUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteSettingWindowTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
    }

    /** Puts a machine font into the font folder under C.FONT_LIST[index]. */
    private static void font(Context context, int index) throws Exception {
        // The source is a DejaVu font on the host machine. Files.copy without options throws if
        // the target already exists or its folder is missing, so each index can be copied only
        // once per test.
        FileUtil.getFontFiles(context);
        Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(),
                new File(FileUtil.getFontPath(context, C.FONT_LIST[index])).toPath());
    }

    /** Taps the style item and returns the window's view, the newest on the window manager. */
    private static View open(NoteNewActivity editor) throws Exception {
        shadowOf(editor).clickMenuItem(R.id.item_note_setting);
        idle();
        // WindowManagerGlobal is a hidden framework class reached by reflection; its mViews list
        // gains each window's root as it is added, so the last entry is the popup just shown.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    private static View row(View window, int list, int position) {
        // getChildAt counts laid-out children, so it matches the adapter position only while the
        // list sits unscrolled at its first row.
        return ((RecyclerView) window.findViewById(list)).getChildAt(position);
    }

    private static int checkOf(View window, int position) {
        return row(window, R.id.rv_text_color, position).findViewById(R.id.color_check).getVisibility();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float sp(Context context, int sp) {
        // TextView reports text size in pixels, so expected sizes go through the same sp
        // conversion with this context's display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    @Test
    public void styledTitleAndFontAreKeptInTheSavedNote() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only FONT_LIST[2] is present, so font row 1, the first row after the default one, is
        // that font, and it is saved as shaonv.ttf.
        font(main, 2);
        main.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NoteNewActivity editor = Robolectric.buildActivity(NoteNewActivity.class, next).setup().get();
        EditText title = editor.findViewById(R.id.et_title);
        EditText content = editor.findViewById(R.id.et_content);
        // Title focus sends the size and colour picks to the title.
        title.requestFocus();
        title.setText("styled");

        View window = open(editor);
        click(((ViewGroup) window.findViewById(R.id.rg_text_size)).getChildAt(6));
        click(row(window, R.id.rv_text_color, 2));
        click(row(window, R.id.rv_text_font, 1));
        assertEquals(sp(editor, 26), title.getTextSize(), 0.01f);
        assertEquals(0xFFF44336, title.getCurrentTextColor());
        // The font reaches the content too, although only the title has focus.
        assertNotEquals(Typeface.DEFAULT, content.getTypeface());

        shadowOf(editor).clickMenuItem(R.id.item_note_done);
        idle();
        NoteBean saved = null;
        // Scans all stored notes and keeps the last one titled styled; both font paths hold a bare
        // file name.
        for (NoteBean bean : new NoteDao(editor).queryAll()) {
            if ("styled".equals(bean.title)) {
                saved = bean;
            }
        }
        assertEquals(sp(editor, 26), saved.titleTextSize, 0.01f);
        assertEquals(0xFFF44336, saved.titleTextColor);
        assertEquals("shaonv.ttf", saved.titleTextFontPath);
        assertEquals("shaonv.ttf", saved.contentTextFontPath);
    }

    @Test
    public void styleGoesToTheFocusedFieldAndFontsFollowTheFontFolder() throws Exception {
        NoteNewActivity editor = Robolectric.buildActivity(NoteNewActivity.class).setup().get();
        font(editor, 5);
        font(editor, 0);
        EditText title = editor.findViewById(R.id.et_title);
        EditText content = editor.findViewById(R.id.et_content);
        // Content takes focus, with its colour set to opaque black, which the window must mark in
        // colour row 0 when it opens.
        content.requestFocus();
        content.setTextColor(0xFF000000);
        float titleSize = title.getTextSize();
        int titleColor = title.getCurrentTextColor();

        // Without title focus the content is styled; the window marks the content's colour.
        View window = open(editor);
        assertEquals(View.VISIBLE, checkOf(window, 0));
        // Size option 0 gives 14sp on the content, while the title's size and colour, read before
        // the window opened, must not change.
        click(((ViewGroup) window.findViewById(R.id.rg_text_size)).getChildAt(0));
        click(row(window, R.id.rv_text_color, 2));
        assertEquals(sp(editor, 14), content.getTextSize(), 0.01f);
        assertEquals(0xFFF44336, content.getCurrentTextColor());
        assertEquals(titleSize, title.getTextSize(), 0.01f);
        assertEquals(titleColor, title.getCurrentTextColor());
        assertEquals(View.INVISIBLE, checkOf(window, 0));
        assertEquals(View.VISIBLE, checkOf(window, 2));

        // Default face, the present fonts in C.FONT_LIST order with their names, then "+".
        BaseQuickAdapter fonts = (BaseQuickAdapter) ((RecyclerView) window.findViewById(R.id.rv_text_font)).getAdapter();
        // Fonts 5 and 0 were copied in that order but list as bubble.ttf before cartoon.ttf,
        // following C.FONT_LIST; the default row and the + row have empty paths.
        String[] rows = {"默认字体:", "泡泡体:bubble.ttf", "方正卡通:cartoon.ttf", "+:"};
        assertEquals(rows.length, fonts.getItemCount());
        for (int i = 0; i < rows.length; i++) {
            FontBean bean = (FontBean) fonts.getItem(i);
            assertEquals(rows[i], bean.getName() + ":" + bean.getPath());
        }
        click(row(window, R.id.rv_text_font, 2));
        assertNotEquals(Typeface.DEFAULT, content.getTypeface());
        click(row(window, R.id.rv_text_font, 0));
        assertEquals(Typeface.DEFAULT, content.getTypeface());
        // Row 3, the + row, opens FontActivity instead of applying a font.
        click(row(window, R.id.rv_text_font, 3));
        assertEquals(FontActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
