/*
 * Prepares a bus payment call. makePayment serializes the request with Gson, parses that text into
 * a JSONObject, and joins Constants.BUS_MAKE_PAYMENT with the given gateway path.
 */
package in.redbus.android.payment.bus.booking.makePayment;

import com.google.gson.Gson;

import in.redbus.android.util.Constants;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@EvdezoInclude
public class MakePaymentModel {


    public MakePaymentModel() {
    }

    public void makePayment(MakePaymentRequest makePaymentRequest,String gatewayUrl){

        // The patch key combines the method name with both parameter types, and a returned patch
        // receives this instance and both arguments.
        Patch patch = EvdezoCrashReporter.getPatch(MakePaymentModel.class, "makePayment", MakePaymentRequest.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(this)
                  .setArguments(new Object[]{makePaymentRequest, gatewayUrl}).toPatchJoinPoint());
            return;
        }
        JSONObject jsonObject;
        final MakePaymentRequest paymentRequest=makePaymentRequest;
        Gson gson=new Gson();
        // Gson field names become the JSON keys; a null request gives the text "null", which
        // JSONObject rejects with a JSONException that the catch below prints.
        String jsonReq=gson.toJson(paymentRequest);
        try {
            jsonObject=new JSONObject(jsonReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    // Plain concatenation: a gatewayUrl of "abc" gives BUS_MAKE_PAYMENT followed directly by "abc"
    // with no separator added, and a null gatewayUrl appends "null".
    String url=Constants.BUS_MAKE_PAYMENT+gatewayUrl;


    }
}
