/*
 * Integer codes that identify which user field an update concerns.
 */
package com.almefen.memobook.event;

public class UserEvent {
    public static final int USER_HEAD_ICON = 1;
    public static final int USER_NAME = 2;
}
