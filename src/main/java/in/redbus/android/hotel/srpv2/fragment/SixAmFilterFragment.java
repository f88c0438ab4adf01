/*
 * Shows two hotel search filter controls: a panel whose visibility follows the city's early
 * check-in amenity count, and a switch for including RED hotels. Views are bound in onCreateView
 * and filled in onActivityCreated, which reads the HotelListModel search response and the shared
 * NewHotelsFilterModel singleton. Toggling the switch writes the flag back into that shared model
 * and then notifies the parent fragment, which must implement OnSixAmFilterStateChanged.
 */
package in.redbus.android.hotel.srpv2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelListModel;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilterModel;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.HashMap;

@Deprecated
@EvdezoInclude
public class SixAmFilterFragment extends Fragment {

    /**
     * Panel shown only when the city reports a positive early check-in count.
     */
    private RelativeLayout checkInLayout;
    private Switch redHotelsToggle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_six_am_filter, container, false);
        redHotelsToggle = (Switch) rootView.findViewById(R.id.toggle_red_hotels);
        checkInLayout = (RelativeLayout) rootView.findViewById(R.id.layout_six_am_check_in);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Show/Hide the layout "Get a 6 AM early check in"
        HotelsSearchResponse hotelSearchResponse = HotelListModel.getInstance().getHotelSearchResponse();
        // With no search response or city info, the panel keeps whatever visibility the layout
        // inflated with.
        if (hotelSearchResponse != null && hotelSearchResponse.getCityInfo() != null) {
            HashMap<String, String> amenityHashMap = hotelSearchResponse.getCityInfo().getAmenity();
            if (amenityHashMap.containsKey("Early Check in")) {
                String early = amenityHashMap.get("Early Check in");
                // The amenity value is a numeric string: for example "3" shows the panel, while
                // "0" or an empty string hides it.
                if (early!=null && !early.isEmpty() && Integer.parseInt(early)>0) {
                    checkInLayout.setVisibility(View.VISIBLE);
                } else {
                    checkInLayout.setVisibility(View.GONE);
                }
            } else {
                checkInLayout.setVisibility(View.GONE);
            }
        }

        //Populate the "Also show RED hotels" view
        if(NewHotelsFilterModel.getInstance().hotelsFilter.redHotels) {
            redHotelsToggle.setChecked(true);
        }

        redHotelsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NewHotelsFilterModel.getInstance().hotelsFilter.redHotels = buttonView.isChecked();
                ((OnSixAmFilterStateChanged)getParentFragment()).onFilterStateChanged();
            }
        });
    }

    /**
     * The listener casts getParentFragment() to this type, so the parent fragment has to implement
     * it.
     */
    interface OnSixAmFilterStateChanged {
        void onFilterStateChanged();
    }

}
