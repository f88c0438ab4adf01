/*
 * Requests SMS OTP auto-read permission by code; OTPREQCODE is 1, and results come back through
 * the nested callback.
 */
package in.redbus.android.React;

public interface ReactOTPPermission {
    void askAutoReadOTPPermission(int code);

    int OTPREQCODE = 1;

    interface ReactOTPPermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }
}
