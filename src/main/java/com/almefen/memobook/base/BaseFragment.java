/*
 * mActivity and mContext are set in onAttach, before any view work. Bindings live from
 * onCreateView to onDestroyView; after that the bound fields are null.
 */
package com.almefen.memobook.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Inflates getLayout, binds the views of the subclass's X_ViewBinder and then calls setData.
 */
public abstract class BaseFragment extends SupportFragment {

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls every bound field, so code that runs after this must not touch them; a new
        // view gets a fresh binder in onCreateView.
        mUnbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void setData();
}
