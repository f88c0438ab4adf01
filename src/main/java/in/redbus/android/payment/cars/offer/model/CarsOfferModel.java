/*
 * Turns an offer request into JSON text with Gson and then parses that text into an org.json
 * object. A hot-patch hook can replace the whole method at run time, and no state is kept between
 * calls.
 */
package in.redbus.android.payment.cars.offer.model;

import com.google.gson.Gson;

import in.redbus.android.payment.cars.offer.model.dto.TryAndApplyOfferRequest;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
@Deprecated
public class CarsOfferModel {

    public CarsOfferModel() {
    }

    public void tryAndApplyOffer(TryAndApplyOfferRequest tryAndApplyOfferRequest) {
        // The patch lookup is keyed on class, method name and parameter types. A found patch whose
        // callSuper() is false runs instead of the body below and receives this instance and the
        // request.
        Patch patch = EvdezoCrashReporter.getPatch(CarsOfferModel.class, "tryAndApplyOffer", TryAndApplyOfferRequest.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tryAndApplyOfferRequest}).toPatchJoinPoint());
        } else {
            String tryAndApplyOfferRequestJsonString = new Gson().toJson(tryAndApplyOfferRequest);
            try {
                JSONObject tryAndApplyOfferRequestJsonQueryObject = new JSONObject(tryAndApplyOfferRequestJsonString);
            } catch (JSONException e) {
                // A parse failure is only printed, and the method returns normally.
                e.printStackTrace();
            }
        }
    }
}
