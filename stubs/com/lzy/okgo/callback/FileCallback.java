/*
 * Stand-in for OkGo's FileCallback (com.lzy.okgo.callback), an HTTP client library that no
 * registry here serves: downloads with the JDK's HttpURLConnection into folder/fileName and calls
 * onSuccess, downloadProgress and onError on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads to folder/fileName on the calling thread and posts progress, success or error to the
 * main thread's Handler.
 */
public abstract class FileCallback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String folder;
    private final String fileName;

    public FileCallback(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public abstract void onSuccess(Response<File> response);

    public void downloadProgress(Progress progress) {
    }

    public void onError(Response<File> response) {
    }

    /**
     * Runs on the request's thread. The body goes to a ".part" file that replaces the target only
     * when complete, so a failed download leaves no partial file under the final name.
     */
    public void download(String url) {
        // download exists only in this stub; in OkGo the request fetches the body itself and the
        // callback only turns it into the file.
        File file = new File(folder, fileName);
        File part = new File(folder, fileName + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                long total = connection.getContentLengthLong();
                long current = 0;
                file.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        postProgress(file, current, total);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            final Response<File> response = new Response<File>(file, null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(response);
                }
            });
        } catch (IOException | RuntimeException e) {
            part.delete();
            final Response<File> response = new Response<File>(null, e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(response);
                }
            });
        }
    }

    private void postProgress(File file, long current, long total) {
        final Progress progress = new Progress();
        progress.filePath = file.getPath();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
