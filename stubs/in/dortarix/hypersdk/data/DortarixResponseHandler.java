// Stand-in for the payment SDK's DortarixResponseHandler (in.dortarix.hypersdk.data): passed with each SDK event so the
// app can answer it. The app never calls it; the stand-in SDK sends one event, process_result, with an empty handler.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
