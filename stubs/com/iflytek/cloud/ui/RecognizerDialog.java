/*
 * Stand-in for the iFlytek speech SDK's RecognizerDialog (com.iflytek.cloud.ui), a cloud speech
 * service that no registry here serves. A plain dialog that waits for speech; with no microphone
 * or speech service here it recognizes nothing itself: its listener gets only the results that
 * something hands it.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText("请开始说话…");
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        setContentView(tip);
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }
}
