/*
 * Converts an offer code request to a JSONObject by way of a Gson JSON string. Any JSONException
 * is caught and printed, and the method keeps no state between calls.
 */
package in.redbus.android.payment.common.OfferCode.model;

import com.google.gson.Gson;

import in.redbus.android.payment.common.OfferCode.model.dto.OfferCodeRequest;
import in.redbus.android.util.Constants;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@EvdezoInclude
public class HotelOfferCodeModel {

    public void applyOfferCode(OfferCodeRequest offerCodeRequest) {
        Gson gson = new Gson();
        // A null request serializes to the text null. JSONObject rejects that with a
        // JSONException, which is printed below, and jsonObject stays null.
        String jsonobject = gson.toJson(offerCodeRequest);
        final String url = Constants.HOTEL_APPLY_OFFERS;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
