/*
 * Runs cloud speech dictation through the iFlytek SDK from a shared instance. init creates the
 * recognizer, its dialog and an installer. startSpeak then ends any listening in progress,
 * reapplies every recognizer parameter through setParam and shows the dialog, whose listener
 * receives the results. setParam first clears the earlier parameters, then sets cloud engine, JSON
 * results, auto language, 4000 ms and 1000 ms endpoint timeouts and no punctuation. The Activity
 * kept by the instance is used for the analytics event and tips, while init builds its objects
 * from its own argument.
 */
package com.almefen.memobook.iflysdk;

import android.app.Activity;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 语音听写工具类
 */
public class SpeechUtils {

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    private int ret = 0;// 函数调用返回值
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    boolean isShowDialog = true;// 是否显示听写对话框
    private Activity mActivity;
    ApkInstaller mInstaller;
    private static SpeechUtils mInstance;

    private SpeechUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Unlike AIUIUtils, later calls do not replace mActivity. The instance keeps the Activity from
     * the first call.
     */
    public static SpeechUtils getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new SpeechUtils(activity);
        }
        return mInstance;
    }

    /**
     * Must run before startSpeak, setParam or onDestroy, because they use mIat and mIatDialog
     * without null checks.
     */
    public void init(Activity activity, InitListener mInitListener) {

        // 使用SpeechRecognizer对象
        mIat = SpeechRecognizer.createRecognizer(activity, mInitListener);
        mIatDialog = new RecognizerDialog(activity, mInitListener);
        mInstaller = new ApkInstaller(activity);
    }

    /**
     * Cancels any session before destroying the recognizer. Needs init first, since mIat is used
     * directly.
     */
    public void onDestroy() {
        mIat.cancel();
        mIat.destroy();
    }

    /**
     * 开始语音输入
     */
    public void startSpeak(String language,
            RecognizerDialogListener mRecognizerDialogListener,
            RecognizerListener mRecognizerListener) {
        // A null language becomes "zh_cn", so setParam, which calls equals on its argument, never
        // receives null from here.
        String lang = "zh_cn";
        if (language != null) {
            lang = language;
        }
        // 移动数据分析，收集开始听写事件
        FlowerCollector.onEvent(mActivity, "tswe_records");
        // Ends any session in progress before setParam clears and resets the parameters.
        mIat.stopListening();
        setParam(lang);
        isShowDialog = true;
        if (isShowDialog) {
            // The listener is set again on each call, so only the latest caller receives the
            // dialog results.
            mIatDialog.setListener(mRecognizerDialogListener);
            if (null != mIatDialog) {
                mIatDialog.show();
            }
        } else {
            ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                showTip(mActivity, "听写失败,错误码：" + ret);
            } else {
                showTip(mActivity, "请开始说话…");
            }
        }
    }

    /**
     * 参数设置
     *
     * @param language 语言
     */
    public void setParam(String language) {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Both branches set LANGUAGE to auto, and only non-en_us also sets ACCENT. language must not be
        // null because equals is called on it.
        if (language.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "auto");
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "auto");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, "auto");
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    private void showTip(final Activity activity, final String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
