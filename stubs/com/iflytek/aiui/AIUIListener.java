/*
 * Stand-in for the iFlytek AIUI SDK's AIUIListener (com.iflytek.aiui), a cloud text/voice
 * understanding service that no registry here serves. The app only passes it on; with no service
 * nothing is understood, so nothing is reported to it.
 */
package com.iflytek.aiui;

public interface AIUIListener {
}
