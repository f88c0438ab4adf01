/*
 * Builds a map of request values for fetching payment instruments: the app country ISO code, a
 * fixed channel name, a fixed auth key and, when present, the app auth token. A patch found for
 * this method takes the call over instead.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.model;

import in.redbus.android.App;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;

@EvdezoInclude
@Deprecated
public class PaymentInstrumentsModel {

    public void getPaymentInstruments(PaymentInstrumentsRequestParams requestParams) {

        // The patch is looked up by class, method name and parameter types. The else branch runs
        // when none is found or when callSuper() asks for the method's own body.
        final Patch patch = EvdezoCrashReporter.getPatch(PaymentInstrumentsModel.class, "getPaymentInstruments", new Class[]{PaymentInstrumentsRequestParams.class});
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{requestParams}).toPatchJoinPoint());
        } else {
            HashMap<String, String> hashmap = new HashMap<>();
            hashmap.put("Country_Name", App.getAppCountryISO());
            hashmap.put("Channel_Name", "MOBILE_APP");
            hashmap.put("auth_key", "YOUR_AUTH_KEY");
            if (App.getAuthToken() != null)
                hashmap.put("AuthToken", App.getAuthToken());
        }
    }

}
