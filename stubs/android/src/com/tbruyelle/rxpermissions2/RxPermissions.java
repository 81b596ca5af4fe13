// Stand-in for RxPermissions: request(...) emits true at once when every permission is granted; otherwise it asks
// through a headless Fragment added to the activity and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (allGranted(permissions)) return Observable.just(true);
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getFragment().request(permissions, new ActivityResultCallback<Map<String, Boolean>>() {
                                @Override
                                public void onActivityResult(Map<String, Boolean> result) {
                                    boolean all = true;
                                    for (String p : permissions) {
                                        all &= Boolean.TRUE.equals(result.get(p)) || allGranted(p);
                                    }
                                    emitter.onNext(all);
                                    emitter.onComplete();
                                }
                            });
                        } catch (IllegalStateException e) { // the activity can no longer take a fragment
                            Log.w(TAG, "cannot request permissions now", e);
                            emitter.onNext(false);
                            emitter.onComplete();
                        }
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) ask.run();
                else new Handler(Looper.getMainLooper()).post(ask);
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f instanceof PermissionsFragment) return (PermissionsFragment) f;
        PermissionsFragment fragment = new PermissionsFragment();
        fm.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** Headless fragment that launches the system permission request and hands back the answers in order. */
    public static class PermissionsFragment extends Fragment {
        private final List<ActivityResultCallback<Map<String, Boolean>>> pending = new ArrayList<>();
        private ActivityResultLauncher<String[]> launcher;

        public PermissionsFragment() {
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {
                            if (!pending.isEmpty()) pending.remove(0).onActivityResult(result);
                        }
                    });
        }

        void request(String[] permissions, ActivityResultCallback<Map<String, Boolean>> callback) {
            pending.add(callback);
            launcher.launch(permissions);
        }
    }
}
