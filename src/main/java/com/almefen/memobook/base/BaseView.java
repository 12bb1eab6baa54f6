/*
 * Marker interface with no methods; it bounds the view type a presenter accepts.
 */
package com.almefen.memobook.base;

public interface BaseView {
}
