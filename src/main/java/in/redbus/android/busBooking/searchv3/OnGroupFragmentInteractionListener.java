/*
 * Callbacks that group fragments use to report filter, RTC offer, round-trip date and
 * sticky-header interactions to their host.
 */
package in.redbus.android.busBooking.searchv3;

import android.widget.FrameLayout;

import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnGroupFragmentInteractionListener {
    void onMoreFilterClick(String group);
    /**
     * Passes the chosen filter strings for a non-null group, closing and applying flags, and the
     * frame layout hosting the fragment.
     */
    void onBottomFilterClicked(ArrayList<String> filters, @NotNull String group, boolean onClose, boolean applyFilters, FrameLayout fragmentContainer);
    void resetBottomFilter();
    void onRTCRoundTripDateSelected();
    void onRtcInlineFilterClick(String filterKey, List<Integer> list,boolean isApplyFilter);
    void onRtcOfferClick(int isSrpOffers, RtcOfferResponse.RtcOffer rtcOffer, RtcOfferResponse srpOffersResponse);
    void onStickyHeaderClick();
}
