package in.redbus.android.error;

/**
 * Thrown by the app's request interceptors when the device has no network.
 */
public class UserOfflineException extends in.redbus.networkmodule.networkresponseerror.networkexception.UserOfflineException {
}
