/*
 * Builds the form body that the recharge payment web view posts. The body combines the order id,
 * the server's token and amount, the app currency, the signed-in user's email and the mobile
 * number, followed by the chosen instrument's form data.
 */
package in.redbus.android.payment.recharge;

import in.redbus.android.App;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.MobileRechargeResponse;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RechargePaymentPresenter {


    /**
     * Builds a form-encoded body. Only the token and email are URL-encoded; amount and phone are
     * appended raw. FormPostData is appended with no separator, so it must start with its own '&'.
     * Example: order_id=12&token=a%2Bb&amount=199&...
     */
    public String getRechargePaymentFormPostUrl(String FormPostData, String order_id, MobileRechargeResponse mobileRechargeResponse, MobileRechargeRequest rechargePaymentData) {
        // On UnsupportedEncodingException the error is logged and an empty string is returned.
        // Java platforms must support UTF-8, so in practice the body is always built. A null token
        // makes URLEncoder.encode throw a NullPointerException, which this catch does not handle.
        try {
            // Stays empty when the user is signed out, which produces "email=" with no value.
            String email_id = "";
            if (AuthUtils.isUserSignedIn()) {
                email_id = AuthUtils.getEmail();
            }

            // first_name and last_name are always sent empty. The email is passed through
            // String.valueOf, so a null email is encoded as the text "null".
            StringBuilder strbuild = new StringBuilder("order_id=")
                    .append(order_id)
                    .append("&token=" + URLEncoder.encode(mobileRechargeResponse.getToken(), "UTF-8"))
                    .append("&amount=" + mobileRechargeResponse.getAmt())
                    .append("&currency=" + App.getAppCurrencyName())
                    .append("&first_name=" + "" + "&last_name=&email=" + URLEncoder.encode(String.valueOf(email_id), "UTF-8") + "&phone=")
                    .append(rechargePaymentData.getMobileNo())
                    .append("&IsProcessed=false")
                    .append(FormPostData);
            return strbuild.toString();
        } catch (UnsupportedEncodingException e) {
            L.e(e);
            return "";
        }

    }


}
