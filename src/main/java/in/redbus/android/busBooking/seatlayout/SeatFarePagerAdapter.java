/*
 * Supplies a fragment pager with one or two SeatFareBreakup pages built from the same bus data and
 * selected seats; the pages differ only in their showFareBreakup and showOffer flags. getCount
 * picks the page count, getItem maps a position to a flag pair, and buildFareBreakup packs the
 * flags, the seats and one campaign into the fragment's arguments.
 */
package in.redbus.android.busBooking.seatlayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.data.objects.search.BusData;

import java.util.ArrayList;

class SeatFarePagerAdapter extends FragmentStatePagerAdapter {

    public final BusData busData;
    public final ArrayList<SeatData> selectedSeats;

    public SeatFarePagerAdapter(FragmentManager fm, BusData busData, ArrayList<SeatData> selectedSeats) {
        super(fm);
        this.busData = busData;
        this.selectedSeats = selectedSeats;
    }

    /**
     * Otherwise the pager has two pages, including when the list is null or empty; for example, an
     * empty selection gives 2.
     */
    @Override
    public int getCount() {
        // A single page when the first selected seat carries a display fare
        return selectedSeats != null && selectedSeats.size() > 0 && selectedSeats.get(0) != null
                && selectedSeats.get(0).getDisplayFare() != null ? 1 : 2;
    }

    @Override
    public Fragment getItem(int i) {
        // When getIsBpDpRequired is true, the nested test always reaches its else branch, so every
        // position gets the fare-breakup page (true, false) and the switch below is not reached.
        if (busData.getIsBpDpRequired())
            if (!busData.getIsBpDpRequired()) {
                return buildFareBreakup(false,true);
            } else {
                return buildFareBreakup(true,false);
            }

        // Position 0 shows the fare breakup and position 1 shows the offer; any other index falls
        // back to the fare breakup.
        switch (i){
            case 0:
                return buildFareBreakup(true,false);
            case 1:
                return buildFareBreakup(false,true);
            default:
                return buildFareBreakup(true,false);
        }
    }

    public final SeatFareBreakup buildFareBreakup(boolean showFareBreakup, boolean showOffer) {

        SeatFareBreakup seatFareBreakup = new SeatFareBreakup();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showFareBreakup", showFareBreakup);
        bundle.putBoolean("showOffer", showOffer);
        bundle.putParcelableArrayList("selectedSeats", selectedSeats);
        // Only the first campaign in the list is passed on; with no campaign object, a null list
        // or an empty list, the key is still set and holds null.
        if (busData.getRBPCampaign()!=null && busData.getRBPCampaign().getCmpgList()!=null
                && !busData.getRBPCampaign().getCmpgList().isEmpty())
        bundle.putParcelable("boCampaign", busData.getRBPCampaign().getCmpgList().get(0));
        else
            bundle.putParcelable("boCampaign", null);

        seatFareBreakup.setArguments(bundle);
        return seatFareBreakup;
    }
}
