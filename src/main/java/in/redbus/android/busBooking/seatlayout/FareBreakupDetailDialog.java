/*
 * A bottom sheet that shows the selected seats, the total fare and a breakdown of fare components
 * summed over every seat passed in. onCreate reads the seat list and the two display strings from
 * the arguments and creates an empty totals map. onCreateView inflates the sheet, fills the header
 * texts and adds each display-fare entry of every seat into fareTotals under its key. It then
 * hands the map to showLoaderFareBreakUp, which builds one row per key.
 */
package in.redbus.android.busBooking.seatlayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.App;
import in.redbus.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FareBreakupDetailDialog extends BottomSheetDialogFragment {

    public String totalFare;
    public String selectedSeats;
    /**
     * A raw list read from the arguments; each element is cast to SeatData when the fares are
     * summed.
     */
    public ArrayList seatDataList;
    /**
     * Maps each display-fare key to the sum of its values across all seats. Because it is a
     * HashMap, the rows come out in no fixed order.
     */
    public HashMap fareTotals;
    public LayoutInflater inflater;
    public LinearLayout breakupContainer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The seat list is read under the key "string", so callers must store it there as a
        // Serializable ArrayList of SeatData. getArguments() must be non-null here.
        seatDataList = (ArrayList) getArguments().getSerializable("string");
        totalFare = getArguments().getString("total_fare");
        selectedSeats = getArguments().getString("selected_seats");
        fareTotals = new HashMap();
        // The inflater is kept for the rows that showLoaderFareBreakUp builds, and it comes from
        // the context available at onCreate.
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fare_breakup_details_layout,container,false);
        breakupContainer = view.findViewById(R.id.breakup_details_container);
        TextView seats = view.findViewById(R.id.seats_selected);
        TextView fare = view.findViewById(R.id.fare);
        Button doneButton = view.findViewById(R.id.seat_selection_done);
        ImageView breakupIcon = view.findViewById(R.id.show_fare_breakup_img);

        // The done button starts disabled and gray, and nothing in this class enables it.
        doneButton.setEnabled(false);
        doneButton.setBackgroundColor(getResources().getColor(R.color.gray_text));
        seats.setText(selectedSeats);
        fare.setText(totalFare);


        // Sums by key. For example, one seat with key A worth 500 and another with A worth 550
        // give a single entry, A = 1050.0.
        for(Object seatData: seatDataList) {
            for(int i = 0 ; i < ((SeatData)seatData).getDisplayFare().size(); i++ ) {
                String key = ((SeatData) seatData).getDisplayFare().get(i).getKey();
                float value = ((SeatData) seatData).getDisplayFare().get(i).getValue();

                // The first occurrence of a key stores the value. Later occurrences unbox the
                // stored Float and add to it.
                if (fareTotals.keySet().contains(key)) {
                    fareTotals.put(key, (Float)fareTotals.get(key) + value) ;
                } else {
                    fareTotals.put(key, value);
                }
            }
        }

       showLoaderFareBreakUp(fareTotals);

        return view;
    }


    /**
     * Clears the container and adds one row per map entry. The label is the key, and the amount is
     * the currency symbol, a space and the value to two decimals, so 1050.0 becomes the symbol
     * followed by " 1050.00".
     */
    private void showLoaderFareBreakUp(HashMap dataStoreSeatHashMap) {
        breakupContainer.removeAllViews();
        Iterator iterator = dataStoreSeatHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            String fareKey = (String) pair.getKey();
            float fareValue = (Float) pair.getValue();
            String fareValueString;
            fareValueString = App.getAppCurrencyUnicode() + " " + String.format("%.2f", fareValue);
            LayoutInflater inflater = this.inflater;
            // The row is inflated without a parent, so it gets its layout params when addView
            // attaches it.
            View listItem = inflater.inflate(R.layout.fare_breakup_single_row, null);
            TextView tvKey = listItem.findViewById(R.id.fareBreakUpLable);
            TextView tvValue = listItem.findViewById(R.id.fareBreakUpAmount);
            tvKey.setText(fareKey);
            tvValue.setText(fareValueString);

            if (fareValueString.equals("")) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5f);
                tvKey.setLayoutParams(layoutParams);
                tvValue.setVisibility(View.GONE);
            }
            listItem.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            breakupContainer.addView(listItem);
        }
        breakupContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }



}
