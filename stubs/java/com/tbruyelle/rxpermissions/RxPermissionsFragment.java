package com.tbruyelle.rxpermissions;

import android.app.Fragment;

import rx.Observable;
import rx.subjects.PublishSubject;

/** Stand-in for RxPermissions' headless fragment (not served): asks for permissions and emits the answer. */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private PublishSubject<Boolean> pending;

    Observable<Boolean> request(String[] permissions) {
        pending = PublishSubject.create();
        requestPermissions(permissions, REQUEST_CODE);
        return pending;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(RxPermissions.isGranted(getActivity(), permissions));
        subject.onCompleted();
    }
}
