/*
 * Stand-in for the iFlytek speech SDK's SynthesizerListener (com.iflytek.cloud), a cloud speech
 * service that no registry here serves. The app only passes it on; without an engine nothing is
 * spoken, so nothing is reported to it.
 */
package com.iflytek.cloud;

public interface SynthesizerListener {
}
