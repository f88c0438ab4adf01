// Stand-in for the payment SDK's DortarixResponseHandler (in.dortarix.hypersdk.data): passed with each SDK event so the
// app can answer it. The app never calls it, and the stand-in SDK sends no events.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
