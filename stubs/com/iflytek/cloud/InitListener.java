/*
 * Stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud), a cloud speech service
 * that no registry here serves.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
