package com.almefen.memobook.util;

import android.content.Context;

/**
 * Unit conversions with the display's metrics.
 */
public class UIUtil {

    /** Scaled pixels to pixels, rounded. */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
