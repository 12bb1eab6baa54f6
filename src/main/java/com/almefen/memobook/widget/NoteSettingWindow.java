/*
 * A popup that restyles one field of the editor. The constructor inflates a single layout and
 * fills three pickers: sizes from the field's current pixel size, colors from its current color,
 * and fonts from the files on disk. It then wraps the view in a full-width white PopupWindow. The
 * pickers never change the field themselves; each tap goes to the default EventBus, so the window
 * keeps no result of its own. showPopupWindow and dismiss only forward to the PopupWindow.
 */
package com.almefen.memobook.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almefen.memobook.R;
import com.almefen.memobook.adapter.NoteTextColorAdapter;
import com.almefen.memobook.adapter.NoteTextFontAdapter;
import com.almefen.memobook.bean.FontBean;
import com.almefen.memobook.bean.TextColorBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.event.TextFontEvent;
import com.almefen.memobook.event.TextStyleEvent;
import com.almefen.memobook.util.FileUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's style window for the title (type 0) or the content (type 1): text sizes, colours
 * and fonts. Picks are posted as TextStyleEvent and TextFontEvent.
 */
public class NoteSettingWindow {

    /** Size choices in sp. */
    private static final int[] SIZES = {14, 16, 18, 20, 22, 24, 26};
    /** Colour choices, none of them 0, which TextStyleEvent reserves for a size pick. */
    private static final int[] COLORS = {0xFF000000, 0xFF757575, 0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF795548};

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    /**
     * Backs the color adapter. The checked flags in this list are what the swatches draw, so the
     * click handler edits the list and then refreshes.
     */
    private List<TextColorBean> mColorList = new ArrayList<>();
    /**
     * Built once in initFonts; click positions index straight into it.
     */
    private List<FontBean> mFontList = new ArrayList<>();
    private NoteTextColorAdapter mColorAdapter;

    public NoteSettingWindow(Activity activity, float sizePx, int color, int type) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.window_note_setting, null);
        ((TextView) view.findViewById(R.id.tv_setting_target))
                .setText(type == 0 ? R.string.note_setting_title : R.string.note_setting_content);
        initSizes((RadioGroup) view.findViewById(R.id.rg_text_size), sizePx);
        initColors(view.findViewById(R.id.rv_text_color), color);
        initFonts(view.findViewById(R.id.rv_text_font));
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
        // Together with the background set above, this lets a tap outside the window close it.
        mPopupWindow.setOutsideTouchable(true);
    }

    /** One button per size; the one nearest the field's size is checked. */
    private void initSizes(RadioGroup group, float sizePx) {
        // Converts the field's px size back to sp to compare with SIZES. 48 px at scaledDensity
        // 3.0 is 16 sp, so 16 is checked; a size between steps, such as 15 sp, checks none.
        int currentSp = Math.round(sizePx / mActivity.getResources().getDisplayMetrics().scaledDensity);
        for (final int size : SIZES) {
            RadioButton button = new RadioButton(mActivity);
            button.setText(String.valueOf(size));
            group.addView(button);
            // Sets only the starting check; the RadioGroup keeps one button checked as the user
            // taps.
            button.setChecked(size == currentSp);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the sp value itself, with 0 in the color slot.
                    EventBus.getDefault().post(new TextStyleEvent(size, 0));
                }
            });
        }
    }

    /** The field's colour is checked; a pick moves the check and posts the colour. */
    private void initColors(RecyclerView recyclerView, int color) {
        for (int c : COLORS) {
            // Matches the exact ARGB value only, so a field color not in COLORS leaves every
            // swatch unchecked.
            mColorList.add(new TextColorBean(c, c == color));
        }
        mColorAdapter = new NoteTextColorAdapter(R.layout.item_text_color_layout, mColorList);
        mColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps exactly one swatch checked before
                // the full redraw.
                for (TextColorBean bean : mColorList) {
                    bean.setChecked(false);
                }
                mColorList.get(position).setChecked(true);
                mColorAdapter.notifyDataSetChanged();
                // Mirrors the size pick: 0 in the size slot and the chosen ARGB value.
                EventBus.getDefault().post(new TextStyleEvent(0, mColorList.get(position).getColor()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mColorAdapter);
    }

    /** "默认字体", the fonts of C.FONT_LIST present in the font folder, then "+". */
    private void initFonts(RecyclerView recyclerView) {
        // contains compares whole file names, so a C.FONT_LIST entry must equal the file name
        // exactly to be listed.
        List<String> files = Arrays.asList(FileUtil.getFontFiles(mActivity));
        mFontList.add(new FontBean("默认字体", "", false, true));
        // Walks by index, so C.FONT_NAME_LIST[i] must hold the label for the same font as
        // C.FONT_LIST[i].
        for (int i = 0; i < C.FONT_LIST.length; i++) {
            if (files.contains(C.FONT_LIST[i])) {
                mFontList.add(new FontBean(C.FONT_NAME_LIST[i], C.FONT_LIST[i], false, true));
            }
        }
        // The "+" entry differs from the listed fonts in its name, its empty path and its last
        // constructor argument.
        mFontList.add(new FontBean("+", "", false, false));
        NoteTextFontAdapter fontAdapter = new NoteTextFontAdapter(R.layout.item_font_text_layout, mFontList);
        fontAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FontBean bean = mFontList.get(position);
                // Every entry posts on click, including the default and "+" items. Both of those
                // carry an empty path, so only the name tells them apart.
                EventBus.getDefault().post(new TextFontEvent(bean.getName(), bean.getPath()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(fontAdapter);
    }

    /** Shows the window under the anchor. */
    public void showPopupWindow(View anchor) {
        // Drops the window below the anchor, aligned to its left edge.
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
