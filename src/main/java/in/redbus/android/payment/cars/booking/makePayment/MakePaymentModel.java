/*
 * Converts a car payment request to JSON text with Gson and parses that text into an org.json
 * JSONObject held only in a local variable. Nothing is returned. When EvdezoCrashReporter supplies
 * a patch whose callSuper is false, that patch runs instead of this body.
 */
package in.redbus.android.payment.cars.booking.makePayment;

import com.google.gson.Gson;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@EvdezoInclude
public class MakePaymentModel {
    
    public void makePayment(MakePaymentRequest makePaymentRequest) {

        Patch patch = EvdezoCrashReporter.getPatch(MakePaymentModel.class, "makePayment", MakePaymentRequest.class);

        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{makePaymentRequest}).toPatchJoinPoint());
        } else {
            String requestString = new Gson().toJson(makePaymentRequest);
            // Parse failures are caught and printed, so makePayment never throws a JSONException
            // to its caller.
            try {
                JSONObject requestobj=new JSONObject(requestString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
