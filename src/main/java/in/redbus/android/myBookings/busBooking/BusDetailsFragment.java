/*
 * Fragment that shows a bus's travels name and bus type, taken from a JourneyFeatureData passed in
 * its arguments. newInstance stores the data in a Bundle under "ticket_data", and onCreateView
 * reads it back under the same key, so the two keys must stay identical.
 */
package in.redbus.android.myBookings.busBooking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import in.redbus.android.R;

public class BusDetailsFragment extends Fragment {

    public static BusDetailsFragment newInstance(JourneyFeatureData ticketData) {

        Bundle bundle = new Bundle();
        BusDetailsFragment fragment = new BusDetailsFragment();
        bundle.putParcelable("ticket_data", ticketData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.travel_detail_fragment, container, false);

        // Precondition: the fragment was created through newInstance or otherwise given arguments,
        // so getArguments() returns a Bundle; only a null parcelable inside it is handled below.
        JourneyFeatureData ticketData = getArguments().getParcelable("ticket_data");

        TextView busDetailsView = layout.findViewById(R.id.bus_detail);

        if (ticketData != null) {

            // Travels name and bus type go on two lines, e.g. "Alpha" and "Sleeper" show as
            // "Alpha" above "Sleeper".
            busDetailsView.setText(ticketData.getTravelsName() + "\n" + ticketData.getBusType());

        }


        return layout;

    }
}
