/*
 * Declares the host lifecycle calls a delegate receives, mixing activity events with fragment-only
 * ones such as attach, view creation, view destruction and detach.
 */
package com.priletor.core.mvp.delegate;

import android.os.Bundle;

public interface LifecycleCallbacks {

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
