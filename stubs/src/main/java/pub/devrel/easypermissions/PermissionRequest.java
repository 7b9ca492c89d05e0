/*
 * Replacement for EasyPermissions' PermissionRequest (pub.devrel.easypermissions, not served in a
 * support-library form): the host activity, request code, permissions and rationale of one
 * request, made with PermissionRequest.Builder.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class PermissionRequest {
    private final Activity mActivity;
    private final int mRequestCode;
    private final String[] mPerms;
    private final String mRationale;

    private PermissionRequest(Activity activity, int requestCode, String[] perms, String rationale) {
        mActivity = activity;
        mRequestCode = requestCode;
        mPerms = perms.clone();
        mRationale = rationale;
    }

    @NonNull
    public String[] getPerms() {
        return mPerms.clone();
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * Null here unless setRationale was called, whereas EasyPermissions' build() fills in a
     * default rationale text when none was set.
     */
    @Nullable
    public String getRationale() {
        return mRationale;
    }

    Activity getActivity() {
        return mActivity;
    }

    public static final class Builder {
        private final Activity mActivity;
        private final int mRequestCode;
        private final String[] mPerms;
        private String mRationale;

        public Builder(@NonNull Activity activity, int requestCode, @NonNull String... perms) {
            if (activity == null) {
                throw new IllegalArgumentException("activity must not be null");
            }
            if (perms == null || perms.length == 0) {
                throw new IllegalArgumentException("at least one permission is needed");
            }
            mActivity = activity;
            mRequestCode = requestCode;
            mPerms = perms;
        }

        /** Kept with the request; this replacement shows no rationale dialog. */
        @NonNull
        public Builder setRationale(@Nullable String rationale) {
            mRationale = rationale;
            return this;
        }

        @NonNull
        public PermissionRequest build() {
            return new PermissionRequest(mActivity, mRequestCode, mPerms, mRationale);
        }
    }
}
