/*
 * Assembles the URL-encoded form body for the car payment step from an order id, a make-payment
 * response and passenger data. Like the rest of the package, the single method can be replaced by
 * an EvdezoCrashReporter patch. It returns an empty string if UTF-8 encoding is reported as
 * unsupported.
 */
package in.redbus.android.payment.cars;

import com.calretec.gocars.payment.CarsPassengerData;

import in.redbus.android.payment.cars.booking.makePayment.MakePaymentResponse;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@EvdezoInclude
class CarsPaymentPresenter {

    /**
     * Builds a form-post body such as "order_id=42&token=a%2Bb&amount=500&currency=INR...". The
     * token and passenger fields are URL-encoded; the other values must already be safe to place in the body.
     */
    public String getCarsPaymentFormPostUrl(String encodedContactEmailInput, String mOrderIdData, MakePaymentResponse mPaymentResponse, CarsPassengerData mCarsPassenger) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentPresenter.class, "getCarsPaymentFormPostUrl",
                String.class, String.class, MakePaymentResponse.class, CarsPassengerData.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{encodedContactEmailInput, mOrderIdData, mPaymentResponse, mCarsPassenger})
                            .toPatchJoinPoint());
        }
        // Each parameter is appended in a fixed order, and the body starts with "order_id=" with
        // no leading "&".
        StringBuilder builder = new StringBuilder();
        try {
            // last_name is always sent empty, and encodedContactEmailInput is appended as-is after
            // "IsProcessed=false", so it must bring its own leading "&" and be encoded already. A
            // null token or passenger field makes URLEncoder.encode throw a NullPointerException,
            // which is not caught here.
            builder.append("order_id=")
                    .append(mOrderIdData)
                    .append("&token=")
                    .append(URLEncoder.encode(mPaymentResponse.getToken(), "UTF-8"))
                    .append("&amount=")
                    .append(mPaymentResponse.getPIAmt())
                    .append("&currency=")
                    .append(mPaymentResponse.getPICurr())
                    .append("&first_name=")
                    .append(URLEncoder.encode(mCarsPassenger.a(), "UTF-8"))
                    .append("&last_name=")
                    .append("&email=")
                    .append(URLEncoder.encode(mCarsPassenger.b(), "UTF-8"))
                    .append("&phone=")
                    .append(URLEncoder.encode(mCarsPassenger.d(), "UTF-8"))
                    .append("&IsProcessed=false")
                    .append(encodedContactEmailInput);
        } catch (UnsupportedEncodingException e1) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; callers get "" rather than a partial body.
            e1.printStackTrace();
            return "";
        }
        return builder.toString();
    }


}
