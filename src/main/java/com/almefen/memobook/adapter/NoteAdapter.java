/*
 * Renders notes as cards in a list. convert fills each row's title, content, last-update time and
 * colors from a NoteBean, applies optional custom fonts, and picks one of four card backgrounds at
 * random. Tapping the card opens NoteDetailActivity with the note passed as an extra under
 * C.NOTE_DETAIL. The more button is registered as a child click, so the hosting screen handles it
 * through the base adapter's child-click listener.
 */
package com.almefen.memobook.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.almefen.memobook.R;
import com.almefen.memobook.activity.NoteDetailActivity;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.util.CalendarUtil;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NoteAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {

    /**
     * Created once in the constructor and reused on every bind to choose a background index.
     */
    private Random mRandom;
    /**
     * 4种不同复古颜色背景
     */
    private int[] imgBgs = new int[]{
            R.drawable.item_note_card_normal,
            R.drawable.item_note_card_old,
            R.drawable.item_note_card_very_old,
            R.drawable.item_note_card_very_very_old
    };

    public NoteAdapter(@LayoutRes int layoutResId, @Nullable List<NoteBean> data) {
        super(layoutResId, data);
        mRandom = new Random();
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoteBean item) {
        // updateTime is formatted by CalendarUtil.convertTime. The date color is fixed from
        // resources, while title and content use the colors stored on the note.
        helper.setText(R.id.tv_title, item.title)
                .setTextColor(R.id.tv_title, item.titleTextColor)
                .setText(R.id.tv_content, item.content)
                .setTextColor(R.id.tv_content, item.contentTextColor)
                .setText(R.id.tv_last_update, CalendarUtil.convertTime(item.updateTime))
                .setTextColor(R.id.tv_last_update, ContextCompat.getColor(mContext, R.color.tab_unselect))
                .addOnClickListener(R.id.btn_note_more);

        // Rows are recycled, so both fields start from the default typeface. An empty font path
        // keeps it, and a font that fails to load is only logged, so the row still binds.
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

        // A new subscription is made on each bind. throttleFirst passes the first tap and drops
        // further taps within the next 1000 ms, so a quick double tap starts the detail screen
        // once.
        RxView.clicks(helper.getView(R.id.rl_layout))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(mContext, NoteDetailActivity.class);
                        intent.putExtra(C.NOTE_DETAIL, item);
                        mContext.startActivity(intent);
                    }
                });

        // nextInt(4) yields 0 to 3, matching the four entries of imgBgs; for example, 2 selects
        // the very old card. The pick is redone on each bind, so a note can show a different
        // background after it scrolls out of view and back.
        int index = mRandom.nextInt(4);
        helper.setBackgroundRes(R.id.item_root_ll, imgBgs[index]);
    }
}
