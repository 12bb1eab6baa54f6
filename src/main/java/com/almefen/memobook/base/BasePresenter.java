/*
 * Contract for presenters that are attached to a view and later detached from it.
 */
package com.almefen.memobook.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
