package com.bralerel.android_vip.common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Checks a permission for a fragment and, when it is missing, asks for it; the fragment's
 * onRequestPermissionsResult hears the answer with the request code below.
 */
public class PermissionUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_STORAGE = 3;

    public static boolean checkCameraPermission(Fragment fragment) {
        return check(fragment, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkStoragePermission(Fragment fragment) {
        return check(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE);
    }

    private static boolean check(Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
