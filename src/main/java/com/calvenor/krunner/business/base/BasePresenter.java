/*
 * Keeps its view and model in public fields; writeOffView clears only the view, so afterwards
 * mView is null while mModel stays set.
 */
package com.calvenor.krunner.business.base;

/**
 * A presenter holds its view and model; setVM is called once both exist, then onStart.
 */
public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        this.onStart();
    }

    public void writeOffView() {
        mView = null;
    }

    public abstract void onStart();
}
