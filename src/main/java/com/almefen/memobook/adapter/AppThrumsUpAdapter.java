/*
 * Binds a list of MarketBean items into rows through BaseQuickAdapter, which calls convert once
 * for each row being shown with that row's item. Each row displays the item's icon resource and
 * name in two views of the layout passed to the constructor.
 */
package com.almefen.memobook.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.memobook.R;
import com.almefen.memobook.bean.MarketBean;

import java.util.List;

public class AppThrumsUpAdapter extends BaseQuickAdapter<MarketBean, BaseViewHolder> {

    public AppThrumsUpAdapter(@LayoutRes int layoutResId, @Nullable List<MarketBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketBean item) {
        helper.setImageResource(R.id.item_market_icon, item.getIconResId());
        helper.setText(R.id.item_market_tv, item.getName());
    }
}
