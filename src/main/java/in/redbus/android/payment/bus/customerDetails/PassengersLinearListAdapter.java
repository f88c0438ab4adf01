/*
 * Adapter that turns order passengers into traveller rows showing seat number, name, and gender
 * with age. Each field is read from the passenger's pax map by string key. The name comes from key
 * 4, or else key 27 with key 28 appended. Gender comes from key 22 or key 23, and age from key 1.
 */
package in.redbus.android.payment.bus.customerDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.List;
import java.util.Map;

class PassengersLinearListAdapter extends ArrayAdapter {
    private final List<BusCreteOrderRequest.Passenger> passengerDataList;
    private final LayoutInflater layoutInflater;

    public PassengersLinearListAdapter(Context context, List<BusCreteOrderRequest.Passenger> dataList) {
        // getView is overridden and inflates traveller_row itself, so the -1 resource id is never
        // used there.
        super(context, -1, dataList);
        layoutInflater = LayoutInflater.from(context);
        passengerDataList = dataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are not
        // recycled.
        View view = layoutInflater.inflate(R.layout.traveller_row, parent, false);

        TextView seatNumber = view.findViewById(R.id.seat_number);
        TextView name = view.findViewById(R.id.travelerName);
        TextView genderYear = view.findViewById(R.id.gender_year);

        BusCreteOrderRequest.Passenger passenger = passengerDataList.get(position);

        // A null, empty or whitespace-only seat number shows as NA.
        if (passenger.getSeatNumber() != null && passenger.getSeatNumber().trim().length() != 0) {
            seatNumber.setText(passenger.getSeatNumber());
        } else {
            seatNumber.setText("NA");
        }
        name.setText(getPassengerName(passenger.getPaxList()));
        genderYear.setText(getGenderPlusAge(passenger.getPaxList()));
        return view;
    }

    private String getPassengerText(BusCreteOrderRequest.Passenger passenger) {
        String name = "";
        String age = "";
        Map<String, String> paxList = passenger.getPaxList();
        if (paxList.containsKey("4")) {
            name = paxList.get("4");
        } else if (paxList.containsKey("27")) {
            name = paxList.get("27");
            if (paxList.containsKey("28"))
                name = name + " " + paxList.get("28");
        }

        String gender = "";
        if (paxList.containsKey("22")) {
            gender = getContext().getString(R.string.gender_male);
        } else if (paxList.containsKey("23")) {
            gender = getContext().getString(R.string.gender_female);
        }
        if (!gender.isEmpty()) {
            name = name + " | " + gender;
        }
        if (paxList.containsKey("1")) {
            age = paxList.get("1");
        }

        if (age != null && age.trim().length() != 0) {
            return name + " | " + age + " " + getContext().getString(R.string.years_label);
        }
        return name;
    }

    private String getPassengerName(Map<String, String> paxList) {
        String name = "";
        // Key 4 wins when present. Otherwise key 27 is used, with key 28 appended after a space:
        // 27 = "A" and 28 = "B" give "A B". With neither key the name is empty.
        if (paxList.containsKey("4")) {
            name = paxList.get("4");
        } else if (paxList.containsKey("27")) {
            name = paxList.get("27");
            if (paxList.containsKey("28"))
                name = name + " " + paxList.get("28");
        }

        return name;
    }

    private String getGenderPlusAge(Map<String, String> paxList) {
        String genderAge = getGender(paxList);
        // The separating space is always added. With gender and no age the text ends in a space;
        // with neither it is a single space. Key 22 with age 30 gives the male label, a comma, a
        // space, then 30 and the years label.
        genderAge = genderAge + " " + getAge(paxList);
        return genderAge;
    }

    private String getGender(Map<String, String> paxList) {
        String gender = "";
        // Key 22 takes precedence over key 23. The comma is appended only when a gender label was
        // chosen.
        if (paxList.containsKey("22")) {
            gender = getContext().getString(R.string.gender_male);
        } else if (paxList.containsKey("23")) {
            gender = getContext().getString(R.string.gender_female);
        }
        if (!gender.isEmpty()) {
            gender += ",";
        }
        return gender;
    }

    private String getAge(Map<String, String> paxList) {
        String age = "";
        if (paxList.containsKey("1")) {
            age = paxList.get("1");
        }
        // A missing key, a null value or a blank age yields an empty string instead of a bare
        // years label.
        if (age != null && age.trim().length() != 0) {
            age = age + " " + getContext().getString(R.string.years_label);
        } else {
            age = "";
        }
        return age;
    }
}
