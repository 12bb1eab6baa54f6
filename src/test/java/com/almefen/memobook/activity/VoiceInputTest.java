/*
 * Checks that voice input in the note editor asks for the audio permission and, once it is
 * granted, puts recognised text at the cursor, while a refusal opens no recognizer. The editor is
 * built from the intent the FAB records in MainActivity, and a recognizer result is passed
 * straight to the listener the dialog holds.
 */
package com.almefen.memobook.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.almefen.memobook.MainActivity;
import com.almefen.memobook.R;
import com.almefen.memobook.TestSupport;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice input in the editor opened from MainActivity's FAB. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    /**
     * Handed to onRequestPermissionsResult by hand along with request code 999.
     */
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void grantedVoiceInputGoesToTheCursorAndRefusedDoesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NoteNewActivity editor = Robolectric.buildActivity(NoteNewActivity.class, intent).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        content.requestFocus();
        content.setText("ab");
        // The cursor sits between "a" and "b", where the recognised text must land.
        content.setSelection(1);

        shadowOf(editor).clickMenuItem(R.id.item_note_voice);
        assertEquals(999, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Robolectric records the request without a prompt, so the refusal is delivered straight
        // to the activity.
        editor.onRequestPermissionsResult(999, AUDIO, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(ShadowDialog.getLatestDialog() instanceof RecognizerDialog);

        shadowOf(editor).clickMenuItem(R.id.item_note_voice);
        editor.onRequestPermissionsResult(999, AUDIO, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecognizerDialog && dialog.isShowing());
        // The listener is read from the dialog's private mListener field; onResult with true as
        // the last flag delivers one final result, and its word lands between "a" and "b".
        RecognizerDialogListener listener = ReflectionHelpers.getField(dialog, "mListener");
        listener.onResult(new RecognizerResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"你好\"}]}]}"), true);
        assertEquals("a你好b", content.getText().toString());
    }
}
