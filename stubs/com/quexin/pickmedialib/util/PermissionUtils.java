// Stand-in for the picker library's permission helper (not served; written from the app's
// callers): asks for runtime permissions, with the reason shown first, and runs the callback once
// all of them are granted.
package com.quexin.pickmedialib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    private PermissionUtils() {
    }

    public static void requestPermission(Activity activity, String reason, Callback callback,
                                         String... permissions) {
        if (allGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(reason)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> request(activity, callback, permissions))
                .show();
    }

    private static boolean allGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Activity activity, Callback callback, String... permissions) {
        if (!(activity instanceof FragmentActivity)) {
            activity.requestPermissions(permissions, RequestFragment.CODE);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        Bundle arguments = new Bundle();
        arguments.putStringArray("permissions", permissions);
        fragment.setArguments(arguments);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /** A fragment without a view that asks and hears the answer. */
    public static final class RequestFragment extends Fragment {
        static final int CODE = 0x5051;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(requireArguments().getStringArray("permissions"), CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null && allGranted(requireActivity(), permissions)) {
                callback.onGranted();
            }
        }
    }
}
