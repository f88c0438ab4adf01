/*
 * Serializes a hotel OrderRequest to JSON with Gson and parses that text into a JSONObject, unless
 * a patch found for createBookingOrder takes the call over first.
 */
package in.redbus.android.payment.hotel;

import com.google.gson.Gson;

import in.redbus.android.payment.hotel.dto.OrderRequest;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
@Deprecated
public class CreateOrder {


    public void createBookingOrder(OrderRequest orderRequest){
        final Patch patch = EvdezoCrashReporter.getPatch(CreateOrder.class, "createBookingOrder", new Class[]{OrderRequest.class});
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{orderRequest}).toPatchJoinPoint());
        } else {

            // With a null orderRequest, Gson yields the text null, which JSONObject rejects, so
            // control lands in the catch below.
            String requestJson = new Gson().toJson(orderRequest);
            try {
                JSONObject jsonObject = new JSONObject(requestJson);
            } catch (JSONException e) {
                // A parse failure is only printed, so the method still returns normally and
                // callers get no signal.
                e.printStackTrace();
            }
        }
    }

}
