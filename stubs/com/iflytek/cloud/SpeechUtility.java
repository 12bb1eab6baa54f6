/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud), a cloud speech service
 * that no registry here serves. It keeps the parameters it was created with; there is no speech
 * engine behind it.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }
}
