/*
 * Creates a new note or edits one passed in under "notebean", with text styling, font choice and
 * voice input. initPresenter picks the mode and fills the fields when editing. The EventBus
 * subscribers apply size, color and font picks from the style window to the focused field and
 * record them in mBean. The done action hands mBean and the mode to NoteNewPresenter, which reads
 * the field values back through the view getters. finishAll returns mBean to the caller and closes
 * the screen.
 */
package com.almefen.memobook.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.navy.permission.PermissionHelper;
import com.navy.permission.PermissionModel;
import com.navy.permission.callback.PermissionCallback;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.almefen.memobook.R;
import com.almefen.memobook.base.MvpActivity;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.event.TextFontEvent;
import com.almefen.memobook.event.TextStyleEvent;
import com.almefen.memobook.iflysdk.JsonParser;
import com.almefen.memobook.iflysdk.SpeechUtils;
import com.almefen.memobook.mvp.contract.NoteNewContract;
import com.almefen.memobook.mvp.presenter.NoteNewPresenter;
import com.almefen.memobook.util.EditTextUtil;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;
import com.almefen.memobook.util.SoftInputUtil;
import com.almefen.memobook.widget.NoteSettingWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteNewActivity extends MvpActivity<NoteNewPresenter> implements NoteNewContract.View {

    private static final String TAG                 = "NoteNewActivity";
    /**
     * Result code set in finishAll; NoteDetailActivity does not check it.
     */
    private static final int    RESULT_CODE         = 102;
    @BindView(R.id.toolbar)
    Toolbar                     mToolbar;
    @BindView(R.id.et_title)
    MaterialEditText            et_title;
    @BindView(R.id.et_content)
    MaterialEditText            et_content;
    /**
     * The note being built or edited. Style and font events write straight into it, and finishAll
     * returns it to the caller.
     */
    private NoteBean            mBean;
    private NoteSettingWindow   settingWindow;
    /**
     * Stays 0 until initPresenter chooses 1 for a new note or 2 for an edit; it is passed to the
     * presenter's saveNote.
     */
    private int                 mNoteType           = 0;
    private SpeechUtils         mSpeechUtils;
    /**
     * Language code handed to SpeechUtils.startSpeak for recognition.
     */
    private String              mLanguage           = "zh_cn";
    /**
     * An empty path means the default typeface. These values are what getTitleFontPath and
     * getContentFontPath report.
     */
    private String              mTitleFontPath      = "";
    private String              mContentFontPath    = "";



    @Override
    protected int getLayout() {
        return R.layout.activity_note_new;
    }


    @Override
    protected void initPresenter() {
        setPresenter(new NoteNewPresenter(this));
        // No extras means a new note. Extras without a "notebean" entry match neither branch,
        // which leaves mNoteType at 0 and mBean null.
        Bundle bundle=getIntent().getExtras();
        if (bundle==null){
            mBean = new NoteBean();
            mNoteType = 1;  //新建type=1
        }else if (bundle.getSerializable("notebean")!=null){
            mBean= (NoteBean) bundle.getSerializable("notebean");
            mNoteType = 2; //修改type=2
        }

        // In modify mode each field is filled from the bean with the cursor placed at the end.
        // Sizes are applied in px because they were saved from getTextSize.
        if (mNoteType==2) {
            et_title.setText(mBean.title);
            et_title.setSelection(et_title.length());
            et_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBean.titleTextSize);
            et_title.setTextColor(mBean.titleTextColor);

            et_content.setText(mBean.content);
            et_content.setSelection(et_content.length());
            et_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBean.contentTextSize);
            et_content.setTextColor(mBean.contentTextColor);
            mTitleFontPath = mBean.titleTextFontPath;
            mContentFontPath = mBean.contentTextFontPath;
            // One try covers both fonts, so a failure loading either one resets both fields to the
            // default typeface and shows a toast.
            try {
                if (TextUtils.isEmpty(mTitleFontPath)) {
                    et_title.setTypeface(Typeface.DEFAULT);
                } else {
                    et_title.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, mTitleFontPath)));
                }
                if (TextUtils.isEmpty(mContentFontPath)) {
                    et_content.setTypeface(Typeface.DEFAULT);
                } else if (!mContentFontPath.contains(C.FONT_PATH)) {
                    et_content.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, mContentFontPath)));
                }
            } catch (Exception e) {
                showFontAssetsErrorToast();
                et_title.setTypeface(Typeface.DEFAULT);
                et_content.setTypeface(Typeface.DEFAULT);
            }
        }
    }


    @Override
    protected void setData() {
        // This registration is paired with the unregister in onDestroy; while it holds, both
        // subscribers run on the main thread.
        EventBus.getDefault().register(this);
        initIflytek();
        initToolBar();
        setListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextStyleEvent event) {
        //大小
        if (event.getColor() == 0) {
            if (et_title.hasFocus()) {
                et_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, event.getSize());
                mBean.titleTextSize = et_title.getTextSize();
            } else {
                et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, event.getSize());
                mBean.contentTextSize = et_content.getTextSize();
            }
        }
        //颜色
        if (event.getSize() == 0) {
            if (et_title.hasFocus()) {
                et_title.setTextColor(event.getColor());
                mBean.titleTextColor = event.getColor();
            } else {
                et_content.setTextColor(event.getColor());
                mBean.contentTextColor = event.getColor();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontEvent(TextFontEvent event) {
        //字体
        if ("+".equals(event.getName())) {
            startActivity(new Intent(mActivity, FontActivity.class));
        } else {
            // Any other entry applies the same path to both title and content and records it in
            // both the path fields and the bean. An empty path restores the default typeface. A
            // load failure shows a toast and resets both views, while the path fields keep the new
            // value.
            try {
                mTitleFontPath = event.getFontPath();
                mBean.titleTextFontPath = mTitleFontPath;
                if (TextUtils.isEmpty(mTitleFontPath)) {
                    et_title.setTypeface(Typeface.DEFAULT);
                } else {
                    et_title.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, event.getFontPath())));
                }
                mContentFontPath=event.getFontPath();
                mBean.contentTextFontPath = mContentFontPath;
                if (TextUtils.isEmpty(mContentFontPath)) {
                    et_content.setTypeface(Typeface.DEFAULT);
                } else {
                    et_content.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, event.getFontPath())));
                }
            } catch (Exception e) {
                showFontAssetsErrorToast();
                et_title.setTypeface(Typeface.DEFAULT);
                et_content.setTypeface(Typeface.DEFAULT);
            }
        }
    }


    //初始化语音识别
    private void initIflytek() {
        mSpeechUtils = SpeechUtils.getInstance(mActivity);
        mSpeechUtils.init(mActivity,mInitListener);
    }

    //输出语音识别结果回调
    private void printResult(RecognizerResult results) {
        // JsonParser turns the recognizer's JSON result string into plain text.
        String text = JsonParser.parseIatResult(results.getResultString());
        LogUtil.i(TAG, "printResult: text = " + text);

        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Empty text is ignored. Otherwise it is inserted into the content if focused, else into
        // the title if focused, and is dropped when neither has focus.
        if (!TextUtils.isEmpty(text)) {
            if (et_content.hasFocus()) {
                EditTextUtil.insertString(et_content, text);
            } else if (et_title.hasFocus()) {
                EditTextUtil.insertString(et_title, text);
            }
        }
    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("tag", "SpeechRecognizer init() code = " + code);
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Every result is inserted as it arrives, whatever isLast says.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
        }

    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {}

        @Override
        public void onError(SpeechError error) {}

        @Override
        public void onEndOfSpeech() {}

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {}

        // Of these callbacks only this one acts, logging the audio buffer length; recognized text
        // arrives through mRecognizerDialogListener instead.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {}
    };


    private void showFontAssetsErrorToast() {
        // Shown whenever a font fails to load, right before the views fall back to the default
        // typeface.
        Toast.makeText(mActivity.getApplicationContext(), "字体文件可能损坏，请重新下载", Toast.LENGTH_SHORT).show();
    }


    private void setListener() {
        // Caps the title at 15 characters; no limit is set on the content here.
        EditTextUtil.setMaxLength(et_title, 15);
    }


    private void initToolBar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_note_voice:
                //语音识别
                SoftInputUtil.hideInputMethod(mActivity);
                hideSettingWindow();
                startSpeak();
                break;
            case R.id.item_note_setting:
                //设置样式
                SoftInputUtil.hideInputMethod(mActivity);
                showSettingWindow();
                break;
            case R.id.item_note_done:
                // The presenter receives the bean and the mode. The getters below give it the
                // fields' current text, px sizes, colors and font paths.
                mPresenter.saveNote(mBean, mNoteType);
                break;
            default:
                break;
        }
        return true;
    }

    private void showSettingWindow() {
        // The window starts from the focused field's px size and color, with 0 marking the title
        // and 1 the content. Each call builds a new window, and hideSettingWindow closes only the
        // latest one.
        if (et_title.hasFocus()) {
            settingWindow = new NoteSettingWindow(mActivity, et_title.getTextSize(), et_title.getCurrentTextColor(), 0);
        } else {
            settingWindow = new NoteSettingWindow(mActivity, et_content.getTextSize(), et_content.getCurrentTextColor(), 1);
        }
        settingWindow.showPopupWindow(mToolbar);
    }


    private void hideSettingWindow() {
        if (settingWindow != null) {
            settingWindow.dismiss();
        }
    }


    @Override
    public String getNoteTitle() {
        return et_title.getText().toString();
    }

    @Override
    public String getNoteContent() {
        return et_content.getText().toString();
    }

    @Override
    public float getNoteTitleSize() {
        return et_title.getTextSize();
    }

    @Override
    public int getNoteTitleColor() {
        return et_title.getCurrentTextColor();
    }

    @Override
    public float getNoteContentSize() {
        return et_content.getTextSize();
    }

    @Override
    public int getNoteContentColor() {
        return et_content.getCurrentTextColor();
    }

    @Override
    public String getTitleFontPath() {
        return mTitleFontPath;
    }

    @Override
    public String getContentFontPath() {
        return mContentFontPath;
    }

    @Override
    public void finishAll() {
        // Returns mBean under C.MODIFY_NOTE_BEAN, which NoteDetailActivity reads in
        // onActivityResult to redraw the note, and then closes this screen.
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable(C.MODIFY_NOTE_BEAN,mBean);
        intent.putExtras(bundle);
        setResult(RESULT_CODE,intent);
        onBackPressedSupport();
    }

    private void startSpeak() {
        //动态申请录音权限，并开始语音输入
        PermissionHelper.getInstance().with(NoteNewActivity.this)
                .setPermissions(PermissionModel.RECORD_AUDIO)
                .setRequestCode(999)
                .setForceAccepting(true)
                .setPermissonCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        mSpeechUtils.startSpeak(mLanguage, mRecognizerDialogListener, mRecognizerListener);
                    }

                    @Override
                    public void onPermissionReject() {

                    }
                }).requestPermissions();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech utility and ends the EventBus registration made in setData, so no
        // more events reach this activity.
        mSpeechUtils.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionHelper match request code 999 and fire the callback set in
        // startSpeak.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
