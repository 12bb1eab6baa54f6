/*
 * Wraps one AIUI agent in a shared instance that sends text and voice requests and routes all
 * results to the listener given to init. The agent is created lazily by checkAIUIAgent on the
 * first request, using config text read from the asset cfg/aiui_phone.cfg, and message type 5 is
 * sent right after creation. Text goes out as a type 2 message, voice as type 7 (conditionally)
 * then type 22, and stopping voice as type 23. init must come before any request, or each request
 * only shows a toast. onDestroy sends type 6, destroys the agent and clears the field, so a later
 * request builds a new agent.
 */
package com.almefen.memobook.iflysdk;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.almefen.memobook.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 科大讯飞AIUI能力封装
 */
public class AIUIUtils {
    private static final String TAG = "AIUIUtils";
    private Activity mActivity;
    /**
     * aiui agent，完成交互管理,唯一一次创建，直至退出时destroy
     */
    private AIUIAgent mAIUIAgent = null;
    /**
     * 回调
     */
    private AIUIListener mAIUIListener;
    /**
     * AIUI状态
     */
    private int mAIUIState = 1;

    /**
     * Single shared instance. The Activity passed on the latest getInstance call is kept for toasts
     * and asset access, so a recreated screen replaces the destroyed one.
     */
    private static AIUIUtils mInstance;

    private AIUIUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only stores the listener and creates nothing. An agent that already exists keeps the
     * listener it was created with, because the listener is passed to createAgent only at
     * creation.
     */
    public void init(AIUIListener voiceListener) {
        this.mAIUIListener = voiceListener;
        LogUtil.d(TAG, "::init");
    }

    /**
     * The first call creates the instance, and every call stores the given Activity, so toasts and
     * asset reads use the most recent screen.
     */
    public static AIUIUtils getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new AIUIUtils(activity);
        }
        mInstance.mActivity = activity;
        return mInstance;
    }

    /**
     * 文本语义
     */
    public void startTranslate(String text) {
        // checkAIUIAgent returns false while no listener has been set by init, and then nothing is
        // sent.
        if (!checkAIUIAgent()) {
            Toast.makeText(mActivity, "api发生异常", Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.i(TAG, "start text nlp");
            String params = "data_type=text";
            byte[] textData = null;
            // For null or empty text, nothing is sent and only a toast appears. The check above
            // may already have created the agent.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(mActivity, "输入为空！", Toast.LENGTH_SHORT).show();
            } else {
                // The text is encoded with the platform default charset, which is UTF-8 on
                // Android.
                textData = text.getBytes();
                // "data_type=text" goes in the parameter slot and the encoded text in the data
                // slot. Both integer arguments are zero.
                AIUIMessage msg =
                        new AIUIMessage(2, 0, 0,
                                params, textData);
                mAIUIAgent.sendMessage(msg);
            }
        }
    }

    /**
     * 获取AIUI参数
     */
    private String getAIUIParams() {
        // Returns "" when the asset cannot be opened or read. That value is still passed to
        // createAgent. The whole asset is read into one buffer sized by available() and decoded
        // with the default charset.
        String params = "";
        AssetManager assetManager = mActivity.getResources().getAssets();
        try {
            InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
            byte[] buffer = new byte[ins.available()];

            ins.read(buffer);
            ins.close();

            params = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * If no agent was ever created, this only logs. Setting the field to null makes the next
     * request go through creation again.
     */
    public void onDestroy() {
        if (null != mAIUIAgent) {
            AIUIMessage stopMsg =
                    new AIUIMessage(6, 0, 0, null,
                            null);
            mAIUIAgent.sendMessage(stopMsg);

            mAIUIAgent.destroy();
            mAIUIAgent = null;
        }
        LogUtil.d(TAG, "::onDestroy");
    }

    /**
     * 在发送请求前都要检查checkAIUIAgent函数保证有创建agent
     *
     * @Title: checkAIUIAgent
     * @Description: 检查AIUIAgent
     * @return: boolean 返回类型
     */
    private boolean checkAIUIAgent() {
        // Returns true only when init has stored a listener and an agent exists after the creation
        // step. createAgent returning null also yields false.
        boolean result = false;
        if (null != mAIUIListener) {
            // 创建AIUIAgent
            if (null == mAIUIAgent) {
                LogUtil.i(TAG, "create aiui agent");
                // Message type 5 follows createAgent at once and is sent once per agent lifetime,
                // because this block runs only while the field is null.
                mAIUIAgent =
                        AIUIAgent.createAgent(mActivity, getAIUIParams(),
                                mAIUIListener);
                AIUIMessage startMsg =
                        new AIUIMessage(5, 0, 0,
                                null, null);
                mAIUIAgent.sendMessage(startMsg);
            }

            if (null != mAIUIAgent) {
                result = true;
            }
        }

        return result;
    }

    public void startVoiceTranslate() {
        LogUtil.i(TAG, "start voice nlp");
        // Like a text request, voice first makes sure the agent exists. Message type 7 is then
        // sent unless mAIUIState is 3.
        if (!checkAIUIAgent()) {
            Toast.makeText(mActivity, "api发生异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // mAIUIState starts at 1. With that value the condition holds and the type 7 message is
        // sent before recording starts.
        if (3 != this.mAIUIState) {
            AIUIMessage wakeupMsg =
                    new AIUIMessage(7, 0, 0, "", null);
            mAIUIAgent.sendMessage(wakeupMsg);
        }
        // 打开AIUI内部录音机，开始录音
        String params = "sample_rate=16000,data_type=audio";
        // Type 22 carries the 16000 Hz audio parameter string and no data. stopVoiceTranslate
        // sends the same string with type 23.
        AIUIMessage writeMsg =
                new AIUIMessage(22, 0, 0, params,
                        null);
        mAIUIAgent.sendMessage(writeMsg);
    }

    /**
     * Uses mAIUIAgent without a check, so an earlier request must have created the agent and
     * onDestroy must not have run since.
     */
    public void stopVoiceTranslate() {
    	LogUtil.i(TAG, "stop voice nlp");
        String params = "sample_rate=16000,data_type=audio";
        AIUIMessage stopWriteMsg =
                new AIUIMessage(23, 0, 0, params,
                        null);
        mAIUIAgent.sendMessage(stopWriteMsg);
    }
}
