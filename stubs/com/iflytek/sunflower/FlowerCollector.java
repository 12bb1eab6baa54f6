/*
 * Stand-in for the iFlytek SDK's analytics collector (com.iflytek.sunflower), part of a cloud
 * service that no registry here serves. Events go nowhere.
 */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
