/*
 * Turns fragment lifecycle calls into a stream of FragmentEvent values held in a BehaviorSubject,
 * and builds RxLifecycle transformers from it. Every one of the ten callbacks pushes its own
 * event, from ATTACH through DETACH. Because the subject replays its latest value, a stream bound
 * mid-life still sees the current state.
 */
package com.priletor.core.mvp.view.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class FragmentLifecycleProvider  implements LifecycleHost<FragmentEvent> {

    /**
     * Starts empty; each new subscriber first gets the most recent event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();


    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // The bound stream completes the first time the given event is emitted. ViewDelegate uses
        // DESTROY here, which comes before DETACH.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Picks the end event from the latest state. For example, a stream bound after CREATE_VIEW
        // ends at DESTROY_VIEW, and one bound after ATTACH ends at DETACH.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onStart() {
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onAttach() {
        // ATTACH and DETACH bracket the whole fragment life, so they are the outermost pair of
        // events.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreateView() {
        // CREATE_VIEW and DESTROY_VIEW bracket the view's life, which can repeat within one CREATE
        // to DESTROY span.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }
}
