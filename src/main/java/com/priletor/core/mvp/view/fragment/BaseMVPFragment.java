/*
 * Base fragment for MVP screens that mirrors the activity base: its Dagger parent injects the
 * presenter in onAttach, and each lifecycle callback is forwarded to the presenter when one is
 * set. onCreate prefers saved state over the fragment arguments and passes the chosen Bundle to
 * onPostCreate and the presenter. Building the view is left to the subclass's createView. Loading
 * and toast requests go to the host activity, which must implement MvpView for loading and be a
 * BaseMVPActivity for toasts to appear. A detached flag, kept by onAttach and onDetach, lets
 * callers check that the host is still usable.
 */
package com.priletor.core.mvp.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priletor.core.base.presenter.MvpPresenter;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.activity.BaseMVPActivity;

public abstract class BaseMVPFragment<P extends MvpPresenter> extends DaggerFragment
  implements MvpView {

// ------------------------------------------------------------------------
//    members
// ------------------------------------------------------------------------

    protected P presenter;
    /**
     * Starts true because the fragment has no host until onAttach; onDetach sets it back to true.
     */
    private boolean detached = true;
    protected boolean restored;

// ------------------------------------------------------------------------
//    lifecycle
// ------------------------------------------------------------------------


    @Override public void onAttach(Context context) {
        // DaggerFragment.onAttach injects before calling its parent, so presenter is already set
        // here; the delegate is initialized before onCreate forwards anything.
        super.onAttach(context);
        detached = false;
        if (presenter != null) {
            presenter.initDelegate();
            presenter.onAttach();
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        detached = true;
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        // Example: on a first show, the arguments are passed and restored is false; after
        // recreation, the saved Bundle wins and restored is true.
        Bundle bundle = restored ? savedInstanceState : getArguments();
        onPostCreate(bundle, restored);

        if (presenter != null) {
            presenter.onCreate(bundle);
            presenter.onPostCreate(bundle, restored);
        }
    }

    @Override public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroyView();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter hears onCreateView only once the view exists; showContent waits until
        // onActivityCreated.
        if (presenter != null) {
            presenter.onCreateView();
        }
        showError();
        showEmpty();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContent();
    }

    protected abstract View createView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

// ------------------------------------------------------------------------
//    helpers
// ------------------------------------------------------------------------
    private boolean isHostDetached() {
        return detached;
    }

    public boolean isHostGone() {
        // Short-circuits, so a null activity stops evaluation before isFinishing is called on it.
        boolean isFinished = isHostDetached() || getActivity() == null
            || getActivity().isFinishing();
        // isDestroyed exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT > 16) {
            isFinished = isFinished || getActivity().isDestroyed();
        }
        return isFinished;
    }

// ------------------------------------------------------------------------
//    service location
// ------------------------------------------------------------------------

    @Override public void showLoading() {
        ((MvpView)getActivity()).showLoading();
    }

    /**
     * Both loading calls cast the host to MvpView, so the host activity must implement it or the
     * cast throws ClassCastException.
     */
    @Override public void hideLoading() {
        ((MvpView)getActivity()).hideLoading();
    }

    @Override
    public void showMessage(String text) {
        showToastWithDuration(text, Toast.LENGTH_SHORT);
    }

    public void showToastWithDuration(String text, int duration) {
        // Returns early when the host is gone; otherwise the text uses the host's shared toast,
        // and a host that is not a BaseMVPActivity shows nothing.
        if (isHostGone()) {
            return;
        }
        if (getActivity() instanceof BaseMVPActivity) {
            ((BaseMVPActivity)getActivity()).showToastWithDuration(text, duration);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes into the Bundle that onCreate later reads back as restored state.
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }
}
