/*
 * Supplies the headers and URL used to fetch payment instruments for the car business unit, as one
 * implementation of PaymentInstrumentsRequestParams. Each method first asks the crash reporter for
 * a patch keyed by this class and its method name. If one is found that does not call super, the
 * method returns the patch result cast to its return type; otherwise it runs its own body.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams;

import com.calretec.gocars.common.GoCarsQueryBuilder;

import in.redbus.android.App;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;

@EvdezoInclude
public class CarsPaymentInstrumentsRequestParams implements PaymentInstrumentsRequestParams {

    private Integer operatorId;

    @Override
    public HashMap<String, String> getRequestHeaders() {

        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentInstrumentsRequestParams.class, "getRequestHeaders", null);
        if (patch != null && !patch.callSuper()) {
            return (HashMap<String, String>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // SelectedCurrency and Currency both hold the same app currency name, and
            // Authorization comes from the car-specific helper in Utils.
            HashMap<String, String> map = new HashMap<>();
            map.put("BusinessUnit", "CAR");
            map.put("SelectedCurrency", App.getAppCurrencyName());
            map.put("Currency", App.getAppCurrencyName());
            map.put("Authorization", Utils.getAuthHeadersForCars());

            return map;
        }
    }

    @Override
    public String getPaymentInstrumentsUrl() {

        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentInstrumentsRequestParams.class, "getPaymentInstrumentsUrl", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // The URL is a fixed constant from GoCarsQueryBuilder rather than one built per
            // request.
            return GoCarsQueryBuilder.PAYMENT_INSTRUMENTS;
        }
    }
}
