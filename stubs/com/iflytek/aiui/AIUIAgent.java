/*
 * Stand-in for the iFlytek AIUI SDK's AIUIAgent (com.iflytek.aiui), a cloud text/voice
 * understanding service that no registry here serves. It keeps the parameters and listener it is
 * given and the messages sent to it; with no service behind it, nothing is answered.
 */
package com.iflytek.aiui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AIUIAgent {

    private final String mParams;
    private final AIUIListener mListener;
    private final List<AIUIMessage> mMessages = new ArrayList<>();

    private AIUIAgent(String params, AIUIListener listener) {
        mParams = params;
        mListener = listener;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        return new AIUIAgent(params, listener);
    }

    public void sendMessage(AIUIMessage message) {
        mMessages.add(message);
    }

    public void destroy() {
        mMessages.clear();
    }
}
