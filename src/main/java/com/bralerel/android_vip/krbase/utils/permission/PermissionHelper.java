/*
 * Permission requests start in requestPermissions, which either reports an immediate grant to the
 * activity, shows a rationale dialog first, or goes straight to the system dialog. The system's
 * answer arrives in the activity, which passes it to onRequestPermissionsResult to be split into
 * granted and denied lists for a PermissionCallbacks. After a denial, showSettingsDialog can point
 * the user to the app's settings page once the system no longer asks. The class has no fields, so
 * every call works only on its arguments. handlePermissionResult, showDeniedDialog and
 * showPermissionDeniedDialog forward to the other methods unchanged.
 */
package com.bralerel.android_vip.krbase.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer to a {@link PermissionCallbacks}; when a
 * permission was denied for good, offers to open the app's settings.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * Returns false at the first permission not granted; with an empty perms array the loop never
     * runs and the result is true.
     */
    private static boolean hasPermissions(Activity activity, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for {@code perms}. When all are held already, the activity hears at once that they are
     * granted; when the user turned them down before, {@code rationale} is shown first.
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... perms) {
        // An empty perms array also lands here, giving onPermissionsGranted an empty list.
        // Callbacks fire only if the activity itself implements PermissionCallbacks; otherwise an
        // immediate grant is silent.
        if (hasPermissions(activity, perms)) {
            if (activity instanceof PermissionCallbacks) {
                List<String> granted = new ArrayList<>();
                Collections.addAll(granted, perms);
                ((PermissionCallbacks) activity).onPermissionsGranted(requestCode, granted);
            }
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            // The |= keeps asking for every permission, and the rationale appears if any one needs
            // it: with two perms where only the second was refused before, the dialog is still
            // shown.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (showRationale) {
            // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick a
            // button and one of the two paths always follows.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (activity instanceof PermissionCallbacks) {
                            // Cancel reports every requested permission as denied, including any
                            // already held.
                            List<String> denied = new ArrayList<>();
                            Collections.addAll(denied, perms);
                            ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, denied);
                        }
                    })
                    .show();
        } else {
            // The result of this request comes back through the activity's
            // onRequestPermissionsResult, not through this method.
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * Splits the answer of the system dialog into granted and denied permissions and tells the
     * callbacks (granted first, each list only when not empty).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions, so it must be at least as long; a
        // shorter array throws ArrayIndexOutOfBoundsException. An empty answer leaves both lists
        // empty and no callback fires.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Example: permissions {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} gives
        // onPermissionsGranted [CAMERA], then onPermissionsDenied [RECORD_AUDIO].
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * Another name for onRequestPermissionsResult with the same arguments and effect.
     */
    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults,
                                              PermissionCallbacks callbacks) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, callbacks);
    }

    /**
     * When one of {@code deniedPerms} was denied for good (the system will not ask again), shows a
     * dialog whose positive button opens the app's settings page; returns whether it did.
     */
    public static boolean showSettingsDialog(final Activity activity, String title, String message,
                                             int positiveButton, int negativeButton,
                                             DialogInterface.OnClickListener negativeListener,
                                             List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            // A denied permission for which no rationale is wanted counts as denied for good; the
            // first such permission shows the dialog and ends the loop, so at most one dialog
            // appears. An empty list returns false.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveButton, (dialog, which) -> {
                            // Opens the details page of this app's own package, addressed by a
                            // package: URI.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        })
                        .setNegativeButton(negativeButton, negativeListener)
                        .show();
                // Returns right after show(); the dialog is still open, so true means only that it
                // was shown, not which button was pressed.
                return true;
            }
        }
        return false;
    }

    public static boolean showDeniedDialog(Activity activity, String title, String message, int positiveButton,
                                           int negativeButton, DialogInterface.OnClickListener negativeListener,
                                           List<String> deniedPerms) {
        return showSettingsDialog(activity, title, message, positiveButton, negativeButton, negativeListener, deniedPerms);
    }

    public static boolean showPermissionDeniedDialog(Activity activity, String title, String message,
                                                     int positiveButton, int negativeButton,
                                                     DialogInterface.OnClickListener negativeListener,
                                                     List<String> deniedPerms) {
        return showSettingsDialog(activity, title, message, positiveButton, negativeButton, negativeListener, deniedPerms);
    }
}
