package in.redbus.networkmodule.networkresponseerror.networkexception;

import java.io.IOException;

/**
 * Thrown by a request interceptor when the device has no network, before anything is sent.
 */
public class UserOfflineException extends IOException {

    public UserOfflineException() {
        super("No internet connection");
    }
}
