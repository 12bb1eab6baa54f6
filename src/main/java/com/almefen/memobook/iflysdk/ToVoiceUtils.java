/*
 * Speaks text through the iFlytek speech synthesizer, held in a shared instance. init must run
 * first: it stores the Activity, opens the "mySetting" preferences and creates the synthesizer and
 * installer. Before init, startSynthesize, pause, resume and onDestroy return without doing
 * anything because mSynthesizer is null. Each startSynthesize reapplies every parameter through
 * setParam, which reads speed, pitch, volume and stream type from those preferences. It then
 * starts speaking, and if the SDK reports a missing component it launches the installer. The
 * synthesized audio is also saved as a wav file under external storage.
 */
package com.almefen.memobook.iflysdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 语音合成工具类
 *
 */
public class ToVoiceUtils {

    // 语音合成对象
    private SpeechSynthesizer mSynthesizer;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    /**
     * Set by the constructor and overwritten by every init. Used for the analytics event and for
     * creating the synthesizer and installer.
     */
    private Activity mActivity;

    /**
     * Assigned in init before mSynthesizer, so whenever mSynthesizer is non-null these preferences
     * are too. setParam relies on this and reads them without a check.
     */
    protected SharedPreferences mSharedPreferences;

    ApkInstaller mInstaller;
    /**
     * Single shared instance. The synthesizer and installer are built with the Activity from the
     * latest init call.
     */
    private static ToVoiceUtils mInstance;

    private ToVoiceUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Later calls return the existing instance and ignore the argument. Only init replaces the
     * Activity.
     */
    public static ToVoiceUtils getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new ToVoiceUtils(activity);
        }
        return mInstance;
    }

    /**
     * Preferences, the synthesizer and the installer all use the activity argument, which
     * replaces the one kept before.
     */
    public void init(Activity activity, InitListener initListener) {
        // Assigned first so the synthesizer and installer below are built with the new Activity,
        // not the one from the constructor.
        this.mActivity = activity;

        mSharedPreferences =
                activity.getSharedPreferences("mySetting",
                        Activity.MODE_PRIVATE);

        // 初始化合成对象
        mSynthesizer =
                SpeechSynthesizer.createSynthesizer(mActivity,
                        initListener);
        // Used only when startSpeaking reports ERROR_COMPONENT_NOT_INSTALLED.
        mInstaller = new ApkInstaller(mActivity);

    }

    /**
     * 合成开始
     */
    public void startSynthesize(String voicer, String text,
            SynthesizerListener synthesizerListener) {
        if (null == mSynthesizer) {
            return;
        }
        // Recorded before the text check, so a call with empty text still logs the event.
        FlowerCollector.onEvent(mActivity, "tts_play");
        // 非空验证
        if (TextUtils.isEmpty(text)) {
            // Null or empty text returns here, before parameters are set or playback starts.
            return;
        }
        // 设置参数
        setParam(voicer);
        // Any nonzero code other than ERROR_COMPONENT_NOT_INSTALLED ends the call with no message.
        int code = mSynthesizer.startSpeaking(text, synthesizerListener);
        if (code != ErrorCode.SUCCESS) {
            if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
                // 未安装则跳转到提示安装页面
                mInstaller.install();
            }
        }
    }

    /**
     * 参数设置
     *
     * @param voicer 发音人
     */
    private void setParam(String voicer) {
        // 清空参数
        mSynthesizer.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            // Preferences hold these values as strings. With no saved settings, speed is "50",
            // pitch is "50" and volume is "100".
            mSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mSynthesizer.setParameter(SpeechConstant.VOICE_NAME, voicer);

            // 设置合成语速
            mSynthesizer
                    .setParameter(SpeechConstant.SPEED, mSharedPreferences
                            .getString("speed_preference", "50"));
            // 设置合成音调
            mSynthesizer
                    .setParameter(SpeechConstant.PITCH, mSharedPreferences
                            .getString("pitch_preference", "50"));
            // 设置合成音量
            mSynthesizer.setParameter(SpeechConstant.VOLUME, mSharedPreferences
                    .getString("volume_preference", "100"));
        } else {
            mSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
            mSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        // 设置播放器音频流类型
        mSynthesizer.setParameter(SpeechConstant.STREAM_TYPE,
                mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放，默认为true
        mSynthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mSynthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The path joins the external storage directory with "/msc/tovoice_iflyke.wav", using the
        // same file name on every call.
        mSynthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment
                .getExternalStorageDirectory()
                + "/msc/tovoice_iflyke.wav");
    }

    /**
     * Stops playback before destroying. Does nothing if init never ran.
     */
    public void onDestroy() {
        if (null != mSynthesizer) {
            // 退出时释放连接
            mSynthesizer.stopSpeaking();
            mSynthesizer.destroy();
        }
    }

    /**
     * 暂停播放合成
     */
    public void pauseSpeaking() {
        // No-op before init.
        if (null != mSynthesizer) {
            // 暂停播放
            mSynthesizer.pauseSpeaking();
        }
    }

    /**
     * 继续播放合成
     */
    public void resumeSpeaking() {
        // No-op before init.
        if (null != mSynthesizer) {
            // 继续播放
            mSynthesizer.resumeSpeaking();
        }
    }

}
