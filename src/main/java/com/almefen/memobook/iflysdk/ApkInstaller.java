/*
 * Warns the user that the speech component is missing and offers a download button that opens the
 * component's page in the app market through an ACTION_VIEW intent. The cancel button has no
 * listener, so it only closes the dialog. The activity passed in is used both to build the dialog
 * and to start the market.
 */
package com.almefen.memobook.iflysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.almefen.memobook.R;

/**
 * 语音组件安装引导
 */
public class ApkInstaller {

    private Activity mActivity;

    public ApkInstaller(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 提示未安装语音组件，确认后前往应用市场下载
     */
    public void install() {
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.ifly_component_not_installed)
                .setPositiveButton(R.string.ifly_go_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme opens whichever store app handles it. If no such app
                        // is installed, startActivity throws ActivityNotFoundException.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.iflytek.speechcloud")));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
