/*
 * Started service that downloads font files with OkGo into the app's font folder and reports each
 * step by posting the FontBean on EventBus. Each start intent carries one FontBean. A counter of
 * running downloads lets the service stop itself when the last download succeeds or fails. The
 * progress, success and failure callbacks all change and re-post the same bean, so subscribers
 * read its status, progress and existence flag from it.
 */
package com.almefen.memobook.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.almefen.memobook.bean.FontBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用：下载文件的Service
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    /**
     * Status codes written to the FontBean. START and DOWNLOAD_PAUSE are not set anywhere in this
     * class.
     */
    public static final int START = 0;
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOAD_PAUSE = 3;
    public static final int DOWNLOAD_FAIL = -1;

    /** Downloads still running. The service stops itself when the last one ends. */
    private int mRunning;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null intent when it restarts the service, and nothing is
        // downloaded in that case.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        FontBean fontBean = (FontBean)intent.getSerializableExtra(C.FONT_DOWNLOAD);
        //开始下载
        this.startDownload(fontBean);
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void startDownload(final FontBean fontBean){
        // Counted before the request is sent, so the count is already in place when the first
        // callback runs.
        mRunning++;
        // The font's path is used both as the request tag and as the saved file name inside the
        // font folder.
        OkGo.<File>get("http://cdn.example/font/" + fontBean.getPath()) // 请求方式和请求url
                .tag(fontBean.getPath())// 请求的 tag
                .execute(new FileCallback(FileUtil.getFontDir(this), fontBean.getPath()) {  // 文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        // 下载成功
                        LogUtil.i(TAG, "font file download === file:" + response.toString());
                        fontBean.setExist(true);
                        fontBean.setDownloadStatus(DOWNLOAD_SUCCESS);
                        EventBus.getDefault().post(fontBean);
                        // Only the callback that brings the counter to zero stops the service.
                        // With two fonts started, the first success leaves 1, and the second
                        // brings it to 0 and stops the service.
                        if (--mRunning == 0) {
                            stopSelf();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // 这里回调下载进度
                        LogUtil.i(TAG, "font file download ==1== progress:" + progress.filePath);
                        LogUtil.i(TAG, "font file download ==1== progress:" + progress.fraction);
                        LogUtil.i(TAG, "font file download ==2== progress:" + fontBean.getProgress());
                        LogUtil.i(TAG, "font file download ==3== progress:" + progress.currentSize / progress.totalSize * 100);
                        // fraction runs from 0 to 1, so a fraction of 0.456 is stored as 45.
                        fontBean.setProgress((int)(progress.fraction*100));
                        fontBean.setDownloadStatus(DOWNLOADING);
                        EventBus.getDefault().post(fontBean);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // 下载失败
                        LogUtil.e(TAG, "font file download === e:" + response.toString());
                        // A failure marks the font as absent and posts it, so subscribers can
                        // reset their view of the font.
                        fontBean.setExist(false);
                        fontBean.setDownloadStatus(DOWNLOAD_FAIL);
                        EventBus.getDefault().post(fontBean);
                        if (--mRunning == 0) {
                            stopSelf();
                        }
                    }
                });
    }
}
