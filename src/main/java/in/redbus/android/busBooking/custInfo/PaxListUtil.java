package in.redbus.android.busBooking.custInfo;

import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.Map;

public class PaxListUtil {

    // Returns the passenger's value for the field whose meta id is mapped to fieldCode, or null
    public static Object getPaxField(String fieldCode, BusCreteOrderRequest.Passenger passenger, Map<String, String> profileMetaData) {
        for (Map.Entry<String, String> pax : passenger.getPaxList().entrySet()) {
            for (Map.Entry<String, String> p : profileMetaData.entrySet()) {
                if (Integer.parseInt(pax.getKey()) == Integer.parseInt(p.getValue())) {
                    if (p.getKey().equalsIgnoreCase(fieldCode)) {
                        return pax.getValue();
                    }
                }
            }
        }
        return null;
    }
}
