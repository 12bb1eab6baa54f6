/*
 * Creates AlertDialog builders styled for the current theme, which it reads from saved preferences
 * through ThemeUtil. Only THEME01 has its own case, and every theme ends up with the DialogBlue
 * style.
 */
package com.almefen.memobook.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.almefen.memobook.R;

public class DialogUtil {

    public static AlertDialog.Builder makeDialog(Context context, ThemeUtil.Theme theme) {
        int dialogFontColor = R.style.DialogBlue;

        switch (theme) {
            case THEME01:
                dialogFontColor = R.style.DialogBlue;
                break;
            default:
                break;
        }
        return new AlertDialog.Builder(context, dialogFontColor);
    }

    public static AlertDialog.Builder Builder(Context context) {

        // Reads the saved theme on each call, so a theme change applies to the next dialog built.
        ThemeUtil.Theme theme = ThemeUtil.getCurrentTheme();

        return DialogUtil.makeDialog(context, theme);
    }
}
