/*
 * Records every lifecycle hook of a BaseMVPActivity subclass and its ViewDelegate presenter in one
 * shared list, then compares the whole list with the expected order. The presenter, its model and
 * the screen are wired by hand before the ActivityController creates the screen. The "id" extra
 * from the intent shows where each hook takes its arguments from. ARouter is initialised first,
 * and the list is cleared before the activity is built.
 */
package com.priletor.core.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.core.mvp.delegate.ViewDelegate;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.mvp.presenter.PresenterContract;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.state.ViewStateCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The screen base's hooks in the order the lifecycle calls them (what every screen and its
 * presenter align to), and the loading view released with the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseMVPActivityTest {

    /**
     * Static, so the static nested screen and presenter classes can write to it. It also outlives
     * a single test, so it is cleared before use.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * The create hooks log after calling super and onDestroy logs before it, so each entry marks
     * that hook's own point in the sequence.
     */
    public static class Presenter extends ViewDelegate<MvpView, PresenterContract> {
        @Override
        public void initDelegate() {
            super.initDelegate();
            calls.add("presenter.initDelegate");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("presenter.onCreate");
        }

        @Override
        public void onPostCreate(Bundle bundle, boolean isRecreated) {
            // The presenter's onPostCreate logs the bundle's id and the recreated flag without
            // calling super.
            calls.add("presenter.onPostCreate " + bundle.getString("id") + " " + isRecreated);
        }

        @Override
        public void onDestroy() {
            calls.add("presenter.onDestroy");
            super.onDestroy();
        }
    }

    public static class Screen extends BaseMVPActivity<Presenter> {
        @Override
        public boolean shouldInject() {
            return false;
        }

        @Override
        public void onPostCreate(Bundle bundle, boolean restored) {
            calls.add("onPostCreate " + bundle.getString("id") + " " + restored);
        }

        @Override
        protected void initView() {
            setContentView(new FrameLayout(this));
            calls.add("initView");
        }

        /**
         * The loading view only records its calls, so showLoading, hideLoading and onReload show
         * up in the list in order.
         */
        @Override
        protected ViewStateCallbacks createLoadingView() {
            return new ViewStateCallbacks() {
                public void onReload() {
                    calls.add("loading.onReload");
                }

                public void showLoading() {
                    calls.add("loading.show");
                }

                public void hideLoading() {
                    calls.add("loading.hide");
                }
            };
        }

        public void showEmpty() {
            calls.add("showEmpty");
        }

        public void showError() {
            calls.add("showError");
        }

        public void showContent() {
            calls.add("showContent");
        }
    }

    @Test
    public void hooksRunInLifecycleOrderAndTheLoadingViewIsReleasedWithTheScreen() {
        // the manifest carries no versionName, which ARouter's init reads
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0";
        ARouter.init(RuntimeEnvironment.getApplication());
        // Clearing after ARouter.init keeps only the screen's own hooks in the list.
        calls.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class).putExtra("id", "42");
        // buildActivity does not create the activity yet, so the injections below happen before
        // onCreate runs.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, intent);
        final Presenter presenter = new Presenter();
        final Screen screen = controller.get();
        final PresenterContract model = new com.priletor.core.mvp.presenter.BasePresenter() {
            @Override
            public boolean onInitArguments(Bundle arguments) {
                calls.add("model.onInitArguments " + arguments.getString("id"));
                return true;
            }
        };
        ViewDelegate_MembersInjector.injectView(presenter, () -> screen);
        ViewDelegate_MembersInjector.injectModel(presenter, () -> model);
        BaseMVPActivityPresenterInjector.injectPresenter(screen, () -> presenter);

        // create alone produces everything up to showContent in the expected list, including
        // showError, showEmpty and showContent, which the test never calls.
        controller.create();
        controller.get().showLoading();
        controller.get().hideLoading();
        controller.destroy();

        // The screen's onPostCreate runs first, with restored false because no state was saved.
        // Then come the presenter's set-up, the model reading the extra "42", and initView.
        // showLoading and hideLoading reach the loading view, and destroy runs the presenter's
        // onDestroy before the loading view's onReload.
        assertEquals("[onPostCreate 42 false, presenter.initDelegate, model.onInitArguments 42, presenter.onCreate, presenter.onPostCreate 42 false,"
            + " initView, showError, showEmpty, showContent, loading.show, loading.hide, presenter.onDestroy, loading.onReload]",
            calls.toString());
    }
}
