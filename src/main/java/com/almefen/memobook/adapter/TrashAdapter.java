/*
 * Binds each trashed NoteBean to a card row. The title and content use their stored colours, the
 * update time goes through CalendarUtil.convertTime in a fixed grey, and each text gets its own
 * typeface loaded from its font file. The more button is registered as a child click, so the
 * owner's child-click listener, not the item listener, gets those taps.
 */
package com.almefen.memobook.adapter;

import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.memobook.R;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.util.CalendarUtil;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;

import java.util.List;

/**
 * Trashed note cards, bound as NoteAdapter binds them; the more button is the row's child click.
 */
public class TrashAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {

    public TrashAdapter(@LayoutRes int layoutResId, @Nullable List<NoteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setTextColor(R.id.tv_title, item.titleTextColor)
                .setText(R.id.tv_content, item.content)
                .setTextColor(R.id.tv_content, item.contentTextColor)
                .setText(R.id.tv_last_update, CalendarUtil.convertTime(item.updateTime))
                .setTextColor(R.id.tv_last_update, ContextCompat.getColor(mContext, R.color.tab_unselect))
                .addOnClickListener(R.id.btn_note_more);
        // Rows are recycled, so the font is reset for every row; without the reset, a note with no
        // font path would keep the previous note's typeface.
        setFont(helper, R.id.tv_title, item.titleTextFontPath);
        setFont(helper, R.id.tv_content, item.contentTextFontPath);
    }

    /** Starts from the default typeface, which an empty path keeps; a load failure is only logged. */
    private void setFont(BaseViewHolder helper, int viewId, String fontPath) {
        ((TextView) helper.getView(viewId)).setTypeface(Typeface.DEFAULT);
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                TextView textView = helper.getView(viewId);
                // createFromFile throws a RuntimeException when the file is absent or is not a
                // font, and the catch leaves the default face that was set above.
                textView.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mContext, fontPath)));
            } catch (Exception e) {
                LogUtil.e(TAG, fontPath + " path not font!");
            }
        }
    }
}
