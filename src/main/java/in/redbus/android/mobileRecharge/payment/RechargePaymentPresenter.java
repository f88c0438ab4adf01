/*
 * Builds the form-encoded parameter string for a recharge payment. It takes the order id, the
 * token and amount from the recharge response, the app currency, the signed-in user's email and
 * the mobile number from the request. The single method first asks EvdezoCrashReporter for a Patch
 * and returns the patch's result when one is found whose callSuper() is false.
 */
package in.redbus.android.mobileRecharge.payment;

import in.redbus.android.App;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.MobileRechargeResponse;
import in.redbus.android.util.AuthUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@EvdezoInclude
class RechargePaymentPresenter {

    public String buildPaymentParams(String bookemndID, String orderID, MobileRechargeResponse response, MobileRechargeRequest request) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentPresenter.class, "a", String.class, String.class, MobileRechargeResponse.class, MobileRechargeRequest.class);
        if(patch != null && !patch.callSuper()) {
            return (String)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bookemndID, orderID, response, request}).toPatchJoinPoint());
        } else {
            StringBuilder buffer = new StringBuilder();

            try {
                // The email stays empty unless AuthUtils.b() is true, so otherwise the string
                // carries "email=" with no value.
                String email = "";
                if(AuthUtils.b()) {
                    email = AuthUtils.g();
                }

                // Keys are joined with "&" in a fixed order, and only the token and email are
                // encoded. For example, with orderID 42 and token "a b" the string starts
                // "order_id=42&token=a+b&amount=".
                buffer.append("order_id=").append(orderID);
                // UTF-8 support is required of every Java platform, so the catch below is not
                // expected to trigger in practice. Only the token and email are URL-encoded.
                buffer.append("&token=").append(URLEncoder.encode(response.getToken(), "UTF-8"));
                buffer.append("&amount=").append(response.getAmt());
                buffer.append("&currency=").append(App.getAppCurrencyName());
                // First and last name are always sent as empty values.
                buffer.append("&first_name=").append("");
                buffer.append("&last_name=").append("");
                buffer.append("&email=").append(URLEncoder.encode(String.valueOf(email), "UTF-8"));
                buffer.append("&phone=").append(request.getMobileNo());
                buffer.append("&IsProcessed=").append(false);
                // bookemndID is appended as is, with no key and no "&" before it, so any separator
                // has to be part of the value passed in.
                buffer.append(bookemndID);
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
                // The partly built buffer is dropped and callers receive an empty string instead.
                return "";
            }

            String params = buffer.toString();
            return params;
        }
    }

}
