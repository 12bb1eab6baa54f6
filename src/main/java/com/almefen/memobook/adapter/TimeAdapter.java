/*
 * Binds notes into timeline rows. Each row shows the title and content with the note's colors and
 * optional fonts, plus the weekday, day, month-year and time of day that CalendarUtil derives from
 * updateTime. Taps on the content area are not handled here. They are forwarded to an
 * OnContentClickListener, which the owner sets through setOnContentClickListener, along with the
 * row's item view and the note.
 */
package com.almefen.memobook.adapter;

import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.almefen.memobook.R;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.util.CalendarUtil;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {

    /**
     * Null until setOnContentClickListener is called; taps that arrive before then are ignored.
     */
    private OnContentClickListener mListener;

    public TimeAdapter(@LayoutRes int layoutResId, @Nullable List<NoteBean> data) {
        super(layoutResId, data);
    }

    public void setOnContentClickListener(OnContentClickListener l){
        this.mListener = l;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteBean item) {
        // All four date fields come from the same updateTime. Week, day and month take the note's
        // content color, while the hour uses a fixed resource color.
        helper.setText(R.id.tv_title, item.title)
                .setTextColor(R.id.tv_title, item.titleTextColor)
                .setText(R.id.tv_content, item.content)
                .setTextColor(R.id.tv_content, item.contentTextColor)
                .setText(R.id.tv_week, CalendarUtil.getWeek(item.updateTime))
                .setText(R.id.tv_day, CalendarUtil.getDay(item.updateTime))
                .setText(R.id.tv_month, CalendarUtil.getMonthYear(item.updateTime))
                .setText(R.id.tv_hour, CalendarUtil.getTime(item.updateTime))
                .setTextColor(R.id.tv_week, item.contentTextColor)
                .setTextColor(R.id.tv_day, item.contentTextColor)
                .setTextColor(R.id.tv_month, item.contentTextColor)
                .setTextColor(R.id.tv_hour, ContextCompat.getColor(mContext, R.color.tab_unselect));

        // Fonts load as in NoteAdapter. Both fields start from the default typeface, an empty
        // path keeps it, and a load failure is only logged.
        ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT);
        ((TextView) helper.getView(R.id.tv_content)).setTypeface(Typeface.DEFAULT);
        if (!TextUtils.isEmpty(item.titleTextFontPath)){
            try{
                TextView titleTv = helper.getView(R.id.tv_title);
                Typeface tf = Typeface.createFromFile(FileUtil.getFontPath(mContext, item.titleTextFontPath));
                titleTv.setTypeface(tf);
            }catch (Exception e){
                LogUtil.e(TAG, item.titleTextFontPath + " path not font!");
            }
        }

        if (!TextUtils.isEmpty(item.contentTextFontPath)){
            try{
                TextView contentTv = helper.getView(R.id.tv_content);
                Typeface tf = Typeface.createFromFile(FileUtil.getFontPath(mContext, item.contentTextFontPath));
                contentTv.setTypeface(tf);
            }catch (Exception e){
                LogUtil.e(TAG, item.contentTextFontPath + " path not font!");
            }
        }

        // A new subscription is made on each bind. throttleFirst lets one tap through per 1000 ms
        // window, so a rapid double tap reaches the listener once.
        RxView.clicks(helper.getView(R.id.item_content_layout))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The listener is read when the tap arrives, not at bind time, so a listener set
                // after the row was bound still receives its taps.
                if (mListener != null){
                    mListener.onItemClick(helper.itemView, item);
                }
            }
        });
    }

    /**
     * Callback for content taps. view is the row's root itemView, and noteBean is the item bound
     * to that row.
     */
    public interface OnContentClickListener{
        void onItemClick(View view, NoteBean noteBean);
    }
}
