/*
 * Reports a Google sign-in outcome: the id token on success, nothing on failure.
 */
package in.redbus.android.React;

public interface ReactGPlusCallBack {
    void onGPlusSuccess(String idToken);
    void onGPlusFailure();
}
