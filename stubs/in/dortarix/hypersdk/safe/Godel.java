// Stand-in for the payment SDK's Godel (in.dortarix.hypersdk.safe): the SDK object whose web view the app's merged
// runnable (DispatchRunnable kind 4) resets. No SDK runs here, so there is no web view to reset.
package in.dortarix.hypersdk.safe;

public class Godel {
    public void resetWebView() {
    }
}
