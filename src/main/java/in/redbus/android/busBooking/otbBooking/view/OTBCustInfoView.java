package in.redbus.android.busBooking.otbBooking.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorralin.core.entities.common.Value;

import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.databinding.OtbCustInfoLayoutBinding;

import java.util.List;

/**
 * The passengers of the one-touch summary: one otb_cust_info_layout row each (name, age, gender;
 * the primary passenger's icon on the primary row), with the insured tag when the booking is
 * insured. The summary screen sets isInsured, then setUpLayout.
 */
public class OTBCustInfoView extends LinearLayout {

    public final List<BusCreteOrderRequest.Passenger> passengers;
    public boolean insured;

    public OTBCustInfoView(Context context, List<BusCreteOrderRequest.Passenger> passengers) {
        super(context);
        this.passengers = passengers;
        setOrientation(VERTICAL);
    }

    public void isInsured(boolean insured) {
        this.insured = insured;
    }

    public void setUpLayout() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BusCreteOrderRequest.Passenger passenger : passengers) {
            OtbCustInfoLayoutBinding row = OtbCustInfoLayoutBinding.inflate(inflater, this, true);
            row.otbCustName.setText(passenger.getPaxList().get(Value.MPAX_NAME));
            row.otbCustAge.setText(passenger.getPaxList().get(Value.MPAX_AGE));
            // The pax list holds the gender under its own field id (male 22, female 23).
            row.otbCustGender.setText(passenger.getPaxList().containsKey(Value.MPAX_GENDER_FEMALE) ? Value.FEMALE : Value.MALE);
            row.primaryPassengerImg.setVisibility(passenger.isPrimaryPassenger() ? VISIBLE : GONE);
            row.secondaryPassengerImg.setVisibility(passenger.isPrimaryPassenger() ? GONE : VISIBLE);
            row.insured.setVisibility(insured ? VISIBLE : GONE);
        }
    }
}
