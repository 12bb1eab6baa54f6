/*
 * Stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.cloud), a cloud speech service
 * that no registry here serves: an error code with its description.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
