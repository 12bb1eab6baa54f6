/*
 * Stand-in for OkGo (com.lzy.okgo), an HTTP client library that no registry here serves. Only the
 * members this app calls.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    /** A GET request for url; nothing is sent until execute. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

}
