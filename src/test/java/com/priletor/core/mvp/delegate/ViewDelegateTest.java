/*
 * Wires a ViewDelegate to a stub screen and a bare model by hand, then runs the delegate's
 * lifecycle around one request made through the model's toSubscribe. The request is fed from a
 * PublishSubject. Its subscription is made on a background thread and its results come back
 * through the main looper, so the test polls both sides. After onDestroy, the request must be
 * disposed, the subject must have no observers and the delegate must hold no activity.
 */
package com.priletor.core.mvp.delegate;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.priletor.core.mvp.presenter.BasePresenter;
import com.priletor.core.mvp.presenter.ModelCallback;
import com.priletor.core.mvp.view.MvpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen's presenter (ViewDelegate) and its model (core BasePresenter): a request made through
 * toSubscribe delivers on the main thread while the screen lives and is cut at its DESTROY.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewDelegateTest {

    /**
     * A minimal MvpView whose only real member is a live FragmentActivity. That activity is what
     * the delegate returns from getActivity until it is destroyed.
     */
    static class Screen implements MvpView {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        public void showMessage(String str) {}
        public void showLoading() {}
        public void hideLoading() {}
        public void showEmpty() {}
        public void showError() {}
        public void showContent() {}
        public FragmentActivity getActivity() {
            return activity;
        }
        public void onPostCreate(Bundle savedInstanceState, boolean isRecreated) {}
    }

    @Test
    public void requestsBoundThroughTheModelEndWhenTheScreenIsDestroyed() throws Exception {
        final Screen screen = new Screen();
        // An empty anonymous subclass gives a concrete BasePresenter to act as the model.
        final BasePresenter<ModelCallback> model = new BasePresenter<ModelCallback>() {};
        ViewDelegate<Screen, BasePresenter<ModelCallback>> delegate = new ViewDelegate<>();
        // The members-injector methods set the delegate's view and model fields from providers,
        // standing in for a dependency graph.
        ViewDelegate_MembersInjector.injectView(delegate, () -> screen);
        ViewDelegate_MembersInjector.injectModel(delegate, () -> model);

        // initDelegate runs before onCreate, the same order the screen base uses.
        delegate.initDelegate();
        delegate.onCreate(null);
        PublishSubject<String> response = PublishSubject.create();
        final List<String> received = new ArrayList<>();
        Disposable request = model.toSubscribe(response, new Consumer<String>() {
            @Override
            public void accept(String s) {
                received.add(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                received.add("error " + throwable);
            }
        });
        // subscribed on the io scheduler
        for (int i = 0; i < 100 && !response.hasObservers(); i++) {
            Thread.sleep(20);
        }
        // Emitting only after an observer exists matters, because a PublishSubject drops items
        // sent while nobody is subscribed.
        response.onNext("first");
        // Polls for up to 100 × 20 ms, idling the main looper each time, because the result is
        // delivered there and not on the io thread.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, received.size());
        assertEquals("first", received.get(0));
        assertFalse(request.isDisposed());

        // Destroying the delegate is what cuts the request: nothing in the test disposes it
        // directly.
        delegate.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isDisposed());
        assertFalse(response.hasObservers());
        assertEquals(null, delegate.getActivity());
    }
}
