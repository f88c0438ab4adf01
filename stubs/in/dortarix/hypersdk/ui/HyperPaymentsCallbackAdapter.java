// Stand-in for the payment SDK's HyperPaymentsCallbackAdapter (in.dortarix.hypersdk.ui): the callback the app gives
// HyperServices.initiate to receive SDK events. The stand-in HyperServices sends two: initiate_result, the SDK's
// set-up, and process_result, when a web payment's page goes to one of its end URLs.
package in.dortarix.hypersdk.ui;

import org.json.JSONObject;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

public abstract class HyperPaymentsCallbackAdapter {

    public abstract void onEvent(JSONObject data, DortarixResponseHandler handler);
}
