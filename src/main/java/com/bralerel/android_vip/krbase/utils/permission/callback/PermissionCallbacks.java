package com.bralerel.android_vip.krbase.utils.permission.callback;

import java.util.List;

/**
 * Hears which of the permissions asked for through PermissionHelper were granted and which
 * denied.
 */
public interface PermissionCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
