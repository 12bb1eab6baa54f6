package com.almefen.memobook.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Small edits on an EditText.
 */
public class EditTextUtil {

    /** Inserts text at the cursor. */
    public static void insertString(EditText editText, String text) {
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    /** Limits the text to maxLength characters. */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
