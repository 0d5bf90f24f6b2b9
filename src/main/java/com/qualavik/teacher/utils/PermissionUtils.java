package com.qualavik.teacher.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.functions.Consumer;

/**
 * 运行时权限: asks for the permissions and calls back with true only when all of them are granted.
 * The request goes through a small fragment without a view, which receives the result.
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";
    private static final int REQUEST_CODE = 42;

    public static void requestPermissions(Fragment fragment, Consumer<Boolean> callback, String... permissions) {
        request(fragment.requireContext(), fragment.getChildFragmentManager(), callback, permissions);
    }

    public static void requestPermissions(FragmentActivity activity, Consumer<Boolean> callback, String... permissions) {
        request(activity, activity.getSupportFragmentManager(), callback, permissions);
    }

    private static void request(Context context, FragmentManager manager, Consumer<Boolean> callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Already granted: answer at once, without asking.
        if (granted) {
            accept(callback, true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mCallback = callback;
        manager.beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    private static void accept(Consumer<Boolean> callback, boolean granted) {
        try {
            callback.accept(granted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the answer for one request, passes it on and removes itself.
     */
    public static class PermissionFragment extends Fragment {

        /**
         * Null when the system recreated this fragment; the answer then has no one to go to.
         */
        private Consumer<Boolean> mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (mCallback != null) {
                accept(mCallback, granted);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
