/*
 * Adds three steps to the basic lifecycle callbacks: delegate setup, a post-create hook with a
 * recreation flag, and state saving.
 */
package com.priletor.core.mvp.delegate;

import android.os.Bundle;

public interface ExtendedLifecycleCallbacks extends LifecycleCallbacks{

    void initDelegate();

    void onPostCreate(Bundle savedInstanceState, boolean isRecreated);

    void onSaveInstanceState(Bundle outstate);
}
