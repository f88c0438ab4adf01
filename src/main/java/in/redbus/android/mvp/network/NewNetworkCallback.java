/*
 * Deprecated public interface that declares no methods.
 */
package in.redbus.android.mvp.network;

@Deprecated
public interface NewNetworkCallback {

}
