/*
 * Shows color swatches. Each row's background takes the TextColorBean's color, and a check mark is
 * visible only on items whose isChecked is true. Selection state therefore lives in the beans, and
 * the caller updates them and refreshes the adapter.
 */
package com.almefen.memobook.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.memobook.R;
import com.almefen.memobook.bean.TextColorBean;

import java.util.List;

public class NoteTextColorAdapter extends BaseQuickAdapter<TextColorBean, BaseViewHolder>{


    public NoteTextColorAdapter(@LayoutRes int layoutResId, @Nullable List<TextColorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextColorBean item) {
        helper.setBackgroundColor(R.id.root_layout, item.getColor());
        // Both branches set visibility because a recycled row would otherwise keep the check mark
        // state of the item it showed before.
        if (item.isChecked()){
            helper.setVisible(R.id.color_check, true);
        }else {
            helper.setVisible(R.id.color_check, false);
        }
    }


}
