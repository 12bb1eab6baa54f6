/*
 * Stand-in for the iFlytek speech SDK's ErrorCode (com.iflytek.cloud), a cloud speech service that
 * no registry here serves: the result codes the app compares with.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;

    /** The speech component (engine) is not installed on this machine. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
