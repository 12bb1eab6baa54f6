/*
 * Stand-in for OkGo's GetRequest (com.lzy.okgo.request), an HTTP client library that no registry
 * here serves: a GET that runs on its own thread and hands the connection to a FileCallback.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.FileCallback;

public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    /** Names the request; here it names the download thread. */
    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Starts the download on a background thread; the callback hears back on the main thread. */
    public void execute(final FileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.download(url);
            }
        }, "OkGo " + tag).start();
    }
}
