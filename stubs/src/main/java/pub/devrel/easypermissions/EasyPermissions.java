/*
 * Replacement for EasyPermissions (pub.devrel.easypermissions, not served in a support-library
 * form): checks runtime permissions, requests them from the system and hands the results to the
 * PermissionCallbacks of the receivers. No rationale dialog is shown; the request goes straight to
 * the system.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    /** Receives the outcome of a request, split into granted and denied permissions. */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /** True when every permission is granted (always true before API 23). */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions of the request. When all are already granted, the
     * host's callbacks are told so at once instead.
     */
    public static void requestPermissions(@NonNull PermissionRequest request) {
        Activity host = request.getActivity();
        String[] perms = request.getPerms();
        if (hasPermissions(host, perms)) {
            int[] results = new int[perms.length];
            // PERMISSION_GRANTED is 0, so the new array already says "granted" for each.
            onRequestPermissionsResult(request.getRequestCode(), perms, results, host);
            return;
        }
        ActivityCompat.requestPermissions(host, perms, request.getRequestCode());
    }

    /**
     * Splits a system result into granted and denied lists and calls onPermissionsGranted and/or
     * onPermissionsDenied on each receiver that implements PermissionCallbacks. An empty result
     * (an interrupted request) calls neither.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        int n = Math.min(permissions.length, grantResults.length);
        for (int i = 0; i < n; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, new ArrayList<>(granted));
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, new ArrayList<>(denied));
            }
        }
    }
}
