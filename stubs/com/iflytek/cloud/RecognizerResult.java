/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult (com.iflytek.cloud), a cloud speech
 * service that no registry here serves: one recognition result as the service's JSON text.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
