/*
 * Deprecated callback that reports no network for an API identified by an int.
 */
package in.redbus.android.mvp.interfaces;

@Deprecated
public interface APICallbackInterface {
    void onNetworkNotAvailable(int api);
}
