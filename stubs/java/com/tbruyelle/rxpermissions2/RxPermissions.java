// Stand-in for rxpermissions2 (com.tbruyelle.rxpermissions2), which no Maven registry here serves.
// Asks the platform through a headless androidx Fragment that receives onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private PermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one Permission per name, in the given order, once the user has answered (at once when all are granted).
     * The request starts on subscription, which must happen on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p) && !missing.contains(p)) missing.add(p);
            if (missing.isEmpty()) return Observable.fromArray(permissions).map(p -> new Permission(p, true, false));
            SingleSubject<Map<String, Permission>> answer = SingleSubject.create();
            fragment().request(missing.toArray(new String[0]), answer);
            return answer.toObservable().flatMap(results -> Observable.fromArray(permissions)
                    .map(p -> results.containsKey(p) ? results.get(p) : new Permission(p, isGranted(p), false)));
        });
    }

    /** Finds or adds the headless fragment; added with an asynchronous commit, as this may run inside a fragment transaction. */
    private PermissionsFragment fragment() {
        if (fragment == null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }

    @SuppressWarnings("deprecation") // Fragment.requestPermissions is still the route that reaches onRequestPermissionsResult
    public static class PermissionsFragment extends Fragment {
        private final Map<Integer, SingleSubject<Map<String, Permission>>> waiting = new HashMap<>();
        private final List<Object[]> pending = new ArrayList<>();
        private int nextCode = 1;

        void request(String[] permissions, SingleSubject<Map<String, Permission>> answer) {
            if (isAdded()) {
                int code = nextCode;
                nextCode = nextCode % 0xFF + 1;
                waiting.put(code, answer);
                requestPermissions(permissions, code);
            } else {
                pending.add(new Object[]{permissions, answer});
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<Object[]> queued = new ArrayList<>(pending);
            pending.clear();
            for (Object[] r : queued) request((String[]) r[0], (SingleSubject<Map<String, Permission>>) r[1]);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            SingleSubject<Map<String, Permission>> answer = waiting.remove(requestCode);
            if (answer == null) return;
            Map<String, Permission> results = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                results.put(permissions[i], new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            answer.onSuccess(results);
        }
    }
}
