/*
 * Drives the speech singletons with Robolectric activities and checks dictation-result parsing.
 * Each helper comes from getInstance on an activity and is used once before init to hit the
 * uninitialised path. It is then inited and driven, and a second activity checks that the same
 * singleton moves to the newest screen. The AIUI case reads the agent's recorded mParams and
 * mMessages by reflection, because AIUIAgent here keeps what it is sent and answers nothing.
 */
package com.almefen.memobook.iflysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.almefen.memobook.TestSupport;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speech helpers on the SDK stand-in, and the dictation result's parsing. */
@RunWith(RobolectricTestRunner.class)
public class SpeechHelpersTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void synthesisWithoutEngineLeadsToTheInstaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToVoiceUtils tts = ToVoiceUtils.getInstance(activity);
        // Synthesis before init, and synthesis after init with empty text, must both leave no
        // dialog.
        tts.startSynthesize("xiaoyan", "你好", null);
        tts.init(activity, null);
        tts.startSynthesize("xiaoyan", "", null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Non-empty text with no engine present shows a dialog whose positive button starts an
        // ACTION_VIEW activity.
        tts.startSynthesize("xiaoyan", "你好", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing is asserted for these calls, so they only need to run without throwing when no
        // engine is present.
        tts.pauseSpeaking();
        tts.resumeSpeaking();
        tts.onDestroy();

        // A recreated screen inits the singleton again; the installer then runs on the new one.
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        ToVoiceUtils.getInstance(recreated).init(recreated, null);
        // tts is the object fetched with the first activity, so this holds only if getInstance
        // returns the same singleton.
        assertEquals(recreated, ReflectionHelpers.getField(tts.mInstaller, "mActivity"));
    }

    @Test
    public void translateSendsTextToAnAgentMadeFromTheConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AIUIUtils aiui = AIUIUtils.getInstance(activity);
        // Before init only an error toast shows; after init, empty text gives the empty-input
        // toast instead.
        aiui.startTranslate("明天天气");
        assertEquals("api发生异常", ShadowToast.getTextOfLatestToast());
        aiui.init(new AIUIListener() {
        });
        aiui.startTranslate("");
        assertEquals("输入为空！", ShadowToast.getTextOfLatestToast());

        // Text, voice start and voice stop leave five messages; the test pins index 1 as type 2
        // carrying the text's default-charset bytes, and index 4 as type 23.
        aiui.startTranslate("明天天气");
        aiui.startVoiceTranslate();
        aiui.stopVoiceTranslate();
        Object agent = ReflectionHelpers.getField(aiui, "mAIUIAgent");
        String params = ReflectionHelpers.getField(agent, "mParams");
        assertTrue(params.contains("appid"));
        List<AIUIMessage> sent = ReflectionHelpers.getField(agent, "mMessages");
        assertEquals(5, sent.size());
        assertEquals(2, sent.get(1).msgType);
        assertArrayEquals("明天天气".getBytes(), sent.get(1).data);
        assertEquals(23, sent.get(4).msgType);
        aiui.onDestroy();
        // The agent reference is dropped here, so the later voice request has to build a new
        // agent.
        assertNull(ReflectionHelpers.getField(aiui, "mAIUIAgent"));

        // Voice before any text request makes the agent itself, on the latest screen.
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        AIUIUtils.getInstance(recreated).startVoiceTranslate();
        assertEquals(recreated, ReflectionHelpers.getField(aiui, "mActivity"));
        sent = ReflectionHelpers.getField(ReflectionHelpers.getField(aiui, "mAIUIAgent"), "mMessages");
        assertEquals(3, sent.size());
        assertEquals(22, sent.get(2).msgType);
    }

    @Test
    public void dictationResultJoinsFirstCandidatesAndBadInputGivesEmpty() {
        // Only the first cw candidate of each ws entry counts: 今天 + 天气 (田七 skipped) + 好 gives
        // 今天天气好.
        assertEquals("今天天气好", JsonParser.parseIatResult("{\"sn\":1,\"ws\":["
                + "{\"cw\":[{\"w\":\"今天\"}]},{\"cw\":[{\"w\":\"天气\"},{\"w\":\"田七\"}]},"
                + "{\"cw\":[{\"w\":\"好\"}]}]}"));
        // An empty ws array, an empty string and JSON cut off mid-string all give an empty string
        // rather than throwing.
        assertEquals("", JsonParser.parseIatResult("{\"sn\":2,\"ws\":[]}"));
        assertEquals("", JsonParser.parseIatResult(""));
        assertEquals("", JsonParser.parseIatResult("{\"ws\":[{\"cw\":[{\"w\":\"半"));
    }
}
