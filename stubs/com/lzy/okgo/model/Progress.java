/*
 * Stand-in for OkGo's Progress (com.lzy.okgo.model), an HTTP client library that no registry here
 * serves: the state of a download.
 */
package com.lzy.okgo.model;

public class Progress {

    public String filePath;
    /** currentSize / totalSize, from 0 to 1; 0 while the length is unknown. */
    public float fraction;
    public long currentSize;
    /** -1 when the server gives no length. */
    public long totalSize;
}
