// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

/**
 * Asks Android for the permissions through a headless fragment of the activity: permissions
 * already held are reported granted at once, the others after the activity's
 * onRequestPermissionsResult, one Permission per name.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The system request is sent as soon as requestEach is called, not on subscription as in
     * RxPermissions. Permissions already held are emitted first, so answers can come out of the
     * order given, whereas RxPermissions keeps that order.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new Permission(permission, true, false)));
            } else {
                unrequested.add(permission);
            }
        }
        if (!unrequested.isEmpty()) {
            ReplaySubject<Permission> subject = ReplaySubject.create();
            results.add(subject.take(unrequested.size()));
            fragment().request(unrequested.toArray(new String[0]), subject);
        }
        return Observable.concat(results);
    }

    /** One Permission for the whole request: granted when all are, a rationale to show when any has one. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> answers) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission answer : answers) {
                    names.append(names.length() == 0 ? "" : ", ").append(answer.name);
                    granted &= answer.granted;
                    rationale |= !answer.granted && answer.shouldShowRequestPermissionRationale;
                }
                return new Permission(names.toString(), granted, rationale);
            }
        }).toObservable();
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
