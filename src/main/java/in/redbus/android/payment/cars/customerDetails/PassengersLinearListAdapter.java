/*
 * Builds one row per selected seat for a single traveller. Each row shows the same name, the seat
 * at its position and a combined gender and age text. getView inflates traveller_row and fills it,
 * using getGenderPlusAge to turn the gender code into a label.
 */
package in.redbus.android.payment.cars.customerDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calretec.gocars.bean.GoCarsCoTraveller;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
class PassengersLinearListAdapter extends ArrayAdapter {

    private final ArrayList<String> selectedSeatList;
    private final String age;
    private final int gender;
    private final String name;


    public PassengersLinearListAdapter(Context context, String travellerName, String travellerAge, int travellerGender, ArrayList<String> seatList, ArrayList<GoCarsCoTraveller> coTravellerList) {
        // Passing seatList to ArrayAdapter makes the item count equal the number of seats, giving
        // one row per seat; the unpatched getView inflates its own layout instead of using the
        // resource argument.
        super(context, -1, seatList);
        selectedSeatList = seatList;
        age = travellerAge;
        name = travellerName;
        gender = travellerGender;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Patch patch = EvdezoCrashReporter.getPatch(PassengersLinearListAdapter.class, "getView", int.class, View.class, ViewGroup.class);
        if (patch != null) {
            return !patch.callSuper() ? (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{position, convertView, parent}).toPatchJoinPoint()) : (View) super.getView(position, convertView, parent);
        } else {
            // convertView is ignored, so every call inflates a new row; attachToRoot is false
            // because the parent adds the returned view itself.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rowView = inflater.inflate(R.layout.traveller_row, parent, false);

            TextView travelerNameTextView = (TextView) rowView.findViewById(R.id.travelerName);
            TextView seatNumberTextView = (TextView) rowView.findViewById(R.id.seat_number);
            TextView genderPlusAgeTextView = (TextView) rowView.findViewById(R.id.gender_year);

            travelerNameTextView.setText(name);
            // position indexes selectedSeatList, which stays in range because the ArrayAdapter
            // count comes from that same list.
            seatNumberTextView.setText(selectedSeatList.get(position));
            genderPlusAgeTextView.setText(getGenderPlusAge(gender, age));
            return rowView;
        }
    }

    private String getGenderPlusAge(int gender, String age) {

        Patch patch = EvdezoCrashReporter.getPatch(PassengersLinearListAdapter.class, "getGenderPlusAge", int.class, String.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{gender, age}).toPatchJoinPoint());
        } else {
            // Only the code 0 is treated as male, and any other value shows as female. Example:
            // gender 0 with age "25" yields the male string followed by " , 25".
            String mGender = gender == 0 ? getContext().getString(R.string.gender_male) : getContext().getString(R.string.gender_female);
            return mGender + " , " + age;
        }
    }

}
