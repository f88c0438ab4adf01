/*
 * A fragment that, when its arguments ask for it, lists the fare components summed across the
 * selected seats. onCreate reads the flags, the campaign details and the seat list from the
 * arguments under the public key constants. onCreateView sums every seat's display-fare entries by
 * key in a LinkedHashMap, pushes a breakup-view analytics event and adds one label/amount row per
 * key.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;

import in.redbus.android.App;
import in.redbus.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SeatFareBreakup extends Fragment {


    /**
     * These are the argument keys callers use when building the bundle for this fragment.
     */
    public static final String SHOW_OFFER = "showOffer";
    public static final String SHOW_FARE_BREAKUP = "showFareBreakup";
    public static final String BOCAMPAIGN = "boCampaign";
    public static final String SELECTED_SEATS = "selectedSeats";
    /**
     * Set from SHOW_FARE_BREAKUP. When it is false, the view is returned with an empty holder and
     * no event is sent.
     */
    public boolean shouldShowBreakup;
    /**
     * An ArrayList of SeatData parcelables; each element is cast to SeatData when the fares are
     * summed.
     */
    public ArrayList selectedSeats;
    public LayoutInflater layoutInflater;
    public LinearLayout breakupHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater for breakdown rows comes from the activity at onCreate, so the fragment
        // must be attached by then.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(getArguments() != null) {
            final Bundle args = getArguments();
            boolean shouldShowOffer = args.getBoolean(SHOW_OFFER);
            shouldShowBreakup = args.getBoolean(SHOW_FARE_BREAKUP);
            RBPCampaignDetails campaignDetails = args.getParcelable(BOCAMPAIGN);
            selectedSeats = args.getParcelableArrayList(SELECTED_SEATS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fare_breakup, container, false);
        breakupHolder = view.findViewById(R.id.subFareBreakUpHolder);

        if(shouldShowBreakup) {
            // Keeps keys in first-seen order: the first seat's components come first, and new keys
            // from later seats are appended. For example, seats with A 100, and with A 120 and B
            // 10, yield A 220.0 then B 10.0.
            LinkedHashMap fareTotals = new LinkedHashMap();
            for(Object seatData: selectedSeats) {
                for(int i = 0 ; i < ((SeatData)seatData).getDisplayFare().size(); i++ ) {
                    String key = ((SeatData) seatData).getDisplayFare().get(i).getKey();
                    float value = ((SeatData) seatData).getDisplayFare().get(i).getValue();
                    if (fareTotals.keySet().contains(key)) {
                        fareTotals.put(key, (Float)fareTotals.get(key) + value) ;
                    } else {
                        fareTotals.put(key, value);
                    }
                }
            }
            // Pushed every time the view is created with the breakup shown.
            AnalyticsEngine.Companion.getInstance().pushEvent("seeFareBreakUp");

            breakupHolder.removeAllViews();
            Iterator iterator = fareTotals.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String fareKey = (String) pair.getKey();
                float fareValue = (Float) pair.getValue();
                String fareValueString;
                // The amount is the currency symbol, a space and the value to two decimals in the
                // default locale, so 220.0 shows as the symbol followed by " 220.00".
                fareValueString = App.getAppCurrencyUnicode() + " " + String.format("%.2f", fareValue);
                LayoutInflater inflater1 = this.layoutInflater;
                // The row is inflated without a parent, so addView supplies its layout params.
                View listItem = inflater1.inflate(R.layout.fare_breakup_single_row, null);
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
                breakupHolder.addView(listItem);
            }
            breakupHolder.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return view;
    }
}
