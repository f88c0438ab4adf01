// Stand-in for the payment SDK's HyperPaymentsCallbackAdapter (in.dortarix.hypersdk.ui): the callback the app gives
// HyperServices.initiate to receive SDK events. The stand-in HyperServices never sends an event.
package in.dortarix.hypersdk.ui;

import org.json.JSONObject;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

public abstract class HyperPaymentsCallbackAdapter {

    public abstract void onEvent(JSONObject data, DortarixResponseHandler handler);
}
