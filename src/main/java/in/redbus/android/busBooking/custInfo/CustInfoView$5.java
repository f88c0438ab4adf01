/*
 * Callback for a co-passenger list request that decides whether CustInfoView enables its
 * co-traveller section. It carries the name and gender given at construction, and does nothing on
 * error or no internet.
 */
package in.redbus.android.busBooking.custInfo;

import in.redbus.android.R;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.error.NetworkError;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.Model;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CustInfoView$5 implements NetworkCallBack<List<BusCreteOrderRequest.Passenger>> {

    public final CustInfoView custInfoView;
    public final String passengerName;
    public final int gender;


    public CustInfoView$5(CustInfoView custInfoView, String passengerName, int gender) {
        this.custInfoView = custInfoView;
        this.passengerName = passengerName;
        this.gender = gender;
    }

    @Override
    public void onSuccess(List<BusCreteOrderRequest.Passenger> passengerList) {
        int exactAge = 0;
        // Age comes from the primary passenger's date of birth. Any exception leaves it at 0,
        // which is later stored as an empty string.
        try {
            exactAge = Utils.getAge(Model.getPrimaryPassengerData().getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        BusCreteOrderRequest.Passenger coPassenger = null;
        List<BusCreteOrderRequest.Passenger> passengerList1 = null;
        passengerList1  = passengerList;
        // A null or empty list is replaced by one passenger built from the name, age and gender
        // under keys 4, 1 and 22 or 23. Gender 0 or 1 picks the male or female string, and any
        // other value adds no gender key.
        if(passengerList1 == null || passengerList1.isEmpty()){
           passengerList1 = new ArrayList<>();
           coPassenger = new BusCreteOrderRequest.Passenger();
           HashMap<String, String> stringMap = new HashMap<>();
           stringMap.put("4", passengerName);
           stringMap.put("1", exactAge != 0 ? String.valueOf(exactAge) : "");
            if(gender == 0) {
                stringMap.put("22", custInfoView.getString(R.string.male));
            } else if(gender == 1){
                stringMap.put("23", custInfoView.getString(R.string.female));
            }

            coPassenger.setPaxList(stringMap);
            passengerList1.add(coPassenger);
        }

        // After the fallback the list always holds an entry, so this depends only on passengerName
        // being non-empty. A null name throws here.
        if (!passengerList1.isEmpty() && !passengerName.isEmpty()) {
            custInfoView.enableCOtravellers();
        }
    }

    @Override
    public void onError(NetworkError error) {

    }

    @Override
    public void onNoInternet() {

    }
}
