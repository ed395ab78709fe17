/*
 * Joins RxLifecycle's provider with the host callbacks that feed its event stream, so one object
 * both receives lifecycle calls and hands out transformers.
 */
package com.priletor.core.mvp.view.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleProvider;

public interface LifecycleHost<E> extends LifecycleProvider<E> {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onAttach();

    void onCreateView();

    void onDestroyView();

    void onDetach();

    void onPause();

    void onStop();

    void onDestroy();
}
