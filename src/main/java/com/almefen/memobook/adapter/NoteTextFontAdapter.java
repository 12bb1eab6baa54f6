/*
 * Lists font choices, with each row showing the font's name in its own typeface. convert first
 * resets the text view to the default face, black and 15dip, then branches on the name. The
 * default-font entry keeps that style, and the "+" entry is drawn gray at 20dip without a font.
 * Any other entry loads its typeface from the file path that FileUtil.getFontPath resolves.
 */
package com.almefen.memobook.adapter;

import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.memobook.R;
import com.almefen.memobook.bean.FontBean;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;

import java.util.List;

public class NoteTextFontAdapter extends BaseQuickAdapter<FontBean, BaseViewHolder> {

    private static final String TAG = "NoteTextFontAdapter";

    public NoteTextFontAdapter(@LayoutRes int layoutResId, @Nullable List<FontBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontBean item) {
        TextView tv = helper.getView(R.id.item_font_text);
        LogUtil.i(TAG,item.getName() + "：：" +item.getPath());
        // Resetting first matters because rows are recycled; without it, a previous item's font,
        // color or size would carry over.
        tv.setTypeface(Typeface.DEFAULT);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        if (!item.getName().equals("默认字体")){
            if (item.getName().equals("+")){
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }else {
                // An empty path leaves the default face. A file that cannot load as a font is
                // logged, and the row still shows its name.
                if (!TextUtils.isEmpty(item.getPath())){
                    try {
                        tv.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mContext, item.getPath())));
                    }catch (Exception e){
                        LogUtil.e(TAG, item.getPath() + " resource not font!");
                    }
                }
            }
        }
        tv.setText(item.getName());
    }
}
