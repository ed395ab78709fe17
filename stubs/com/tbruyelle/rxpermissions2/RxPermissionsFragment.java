// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.ReplaySubject;

/**
 * Headless fragment that sends the system permission request and hands each answer to the
 * waiting subject.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private ReplaySubject<Permission> pending;

    void request(String[] permissions, ReplaySubject<Permission> subject) {
        // There is only one pending subject, so a second request made before the answer replaces
        // it, and the first Observable never completes; RxPermissions keeps one subject per
        // permission name.
        pending = subject;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        ReplaySubject<Permission> subject = pending;
        pending = null;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        subject.onComplete();
    }
}
