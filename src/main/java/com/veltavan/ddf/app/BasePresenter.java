/*
 * Base presenter holding a context, view and model; attach sets view and model.
 * getLifecycleProvider returns the context only when it implements LifecycleProvider, otherwise
 * null.
 */
package com.veltavan.ddf.app;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class BasePresenter<T, E> {
    public Context context;
    public T view;
    public E model;

    public void attach(T view, E model) {
        this.view = view;
        this.model = model;
    }

    protected LifecycleProvider getLifecycleProvider() {
        return context != null && context instanceof LifecycleProvider ? (LifecycleProvider) context : null;
    }
}
