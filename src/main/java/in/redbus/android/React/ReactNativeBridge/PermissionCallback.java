package in.redbus.android.React.ReactNativeBridge;

/** The answer to a runtime permission request: granted or denied. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
