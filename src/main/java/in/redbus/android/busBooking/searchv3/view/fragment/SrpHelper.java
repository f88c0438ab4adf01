/*
 * Static helpers for the bus search results screen: building an icon-with-text layout, measuring a
 * layout before it is attached, starting the open ticket intro and customer info screens, and
 * sending analytics events. Most methods read the current source city, destination city and
 * journey date from the BookingDataStore singleton instead of taking them as arguments, so they
 * reflect whatever search is stored there when called. Activities and views arrive as weak
 * references, and only the reference object is checked for null before its referent is used.
 * startOpenTktCustInfo ends by firing the book-tap event, so callers should not also call
 * trackOpenTktBannerBookTap for the same tap.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaViewProvider;
import in.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails;
import in.redbus.android.busBooking.openTicket.purchase.view.OpenTktCustInfoActivity;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import in.redbus.android.data.objects.searchv3model.SearchResponse;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.util.DateUtils;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;

import kotlin.Pair;

class SrpHelper {

    // Returns null if there is no view or the layout could not be created
    static ConstraintLayout createIconTextLayout(WeakReference<View> context, String tag) {
        // Only the WeakReference itself is checked; if its view has been collected, context.get()
        // yields null and the resulting exception is caught below, giving null.
        if (context == null) {
            return null;
        }
        try {
            // Each size is written in dp and converted to pixels by multiplying with the system
            // display density, then truncated by the int cast: at density 1.5, 16 becomes 24 and 9
            // becomes 13 (13.5 truncated).
            return VelreNiaViewProvider.INSTANCE.getIconWithTextViewGroup(context.get().getContext(),
                    (int) (16L * Resources.getSystem().getDisplayMetrics().density),
                    (int) (8L * Resources.getSystem().getDisplayMetrics().density),
                    (int) (16L * Resources.getSystem().getDisplayMetrics().density),
                    (int) (9L * Resources.getSystem().getDisplayMetrics().density),
                    (int) (8L * Resources.getSystem().getDisplayMetrics().density),
                    tag,
                    null,
                    null,
                    new Pair<>((int) (24L * Resources.getSystem().getDisplayMetrics().density), (int) (24L * Resources.getSystem().getDisplayMetrics().density)),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT),
                    R.color.charcoal_grey,
                    R.style.TextAppearance_AppCompat_Caption,
                    R.font.montserrat_bold,
                    R.drawable.ic_safety_star_shield_white,
                    R.color.dusky_blue,
                    null);
        } catch (Exception e) {
            // Exceptions go to Crashlytics only when Fabric has been initialized; otherwise they
            // are dropped and the caller just sees null.
            if (Fabric.isInitialized()) {
                Crashlytics.logException(e);
            }
            return null;
        }
    }

    /**
     * Neither the cities nor the date are null-checked here, so this and the two tracking methods
     * below need a search already stored in BookingDataStore.
     */
    static void trackOpenTktBannerShown() {
        RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents()
                .openTktSRPBannerShownEvent(BookingDataStore.getInstance().getSourceCity().getCityIdStr(),
                        BookingDataStore.getInstance().getDestCity().getCityIdStr(),
                        DateUtils.getFormattedDate(BookingDataStore.getInstance().getDateOfJourneyData()));
    }

    static void trackOpenTktBannerBookTap() {
        RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents()
                .openTktSRPBannerBookTap(BookingDataStore.getInstance().getSourceCity().getCityIdStr(),
                        BookingDataStore.getInstance().getDestCity().getCityIdStr(),
                        DateUtils.getFormattedDate(BookingDataStore.getInstance().getDateOfJourneyData()));
    }

    static void trackOpenTktBannerKnowMoreTap() {
        RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents()
                .openTktSRPBannerKnowMoreTap(BookingDataStore.getInstance().getSourceCity().getCityIdStr(),
                        BookingDataStore.getInstance().getDestCity().getCityIdStr(),
                        DateUtils.getFormattedDate(BookingDataStore.getInstance().getDateOfJourneyData()));
    }

    /**
     * The intro screen receives ids, display names and the formatted date from the stored search,
     * plus the caller's tag unchanged.
     */
    static void navigateToOpenTicketIntro(String tag, WeakReference<FragmentActivity> activity) {
        if (activity == null) {
            return;
        }
        Navigator.navigateToOpenTicketIntroScreen(activity.get(),
                BookingDataStore.getInstance().getSourceCity().getCityIdStr(),
                BookingDataStore.getInstance().getDestCity().getCityIdStr(),
                BookingDataStore.getInstance().getSourceCity().getName(),
                BookingDataStore.getInstance().getDestCity().getName(),
                DateUtils.getFormattedDate(BookingDataStore.getInstance().getDateOfJourneyData()),
                tag);
    }

    /**
     * A zero-size UNSPECIFIED spec lets the layout take whatever size its content asks for in both
     * directions; laying it out at the origin with that size gives it real bounds, so its
     * dimensions and drawing are usable even when it is not in a view hierarchy.
     */
    static void measureAndLayout(ConstraintLayout toolbarTitle) {
        toolbarTitle.setDrawingCacheEnabled(true);
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        toolbarTitle.measure(measureSpec, measureSpec);
        toolbarTitle.layout(0, 0, toolbarTitle.getMeasuredWidth(), toolbarTitle.getMeasuredHeight());
    }

    static void trackBusSelected(int pos, SearchResultUiItem searchResultUiItem) {
        // Does nothing unless both the item and its inventory exist; the city names stay null when
        // the store has no source or destination city.
        if (searchResultUiItem != null && searchResultUiItem.getInventory() != null) {
            SearchResponse.Inventory inv = searchResultUiItem.getInventory();

            BookingDataStore bds = BookingDataStore.getInstance();
            String src = null;
            if (bds.getSourceCity() != null) {
                src = bds.getSourceCity().getName();
            }
            String dest = null;
            if (bds.getDestCity() != null) {
                dest = bds.getDestCity().getName();
            }

            // Only an rbProgram value of exactly 2 sends the 555 event, and a missing P42 skips
            // it.
            if (inv.getP42() != null && inv.getP42().getRbProgram() == 2) {
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                        .selectedBusEventFor555(src, dest, inv.getRid(), inv.getTravelsName(), inv.getStdBpTime());
            }

            // Any non-empty campaign list sends the deal event; the return trip offer event also
            // needs isValidRTO and reads type, discount type and offer text from the first
            // campaign, which is cast to RBPCampaignDetails.
            if (inv.getCmpg() != null && inv.getCmpg().getCmpgList() != null && inv.getCmpg().getCmpgList().size() > 0) {
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                        .selectedBusEventsForRedDealOffer();

                if (inv.getCmpg().getCmpgList() != null && inv.getCmpg().isValidRTO()) {
                    int rtoCampaignType = ((RBPCampaignDetails) inv.getCmpg().getCmpgList().get(0)).getRTOType();
                    int rtoCampaignDiscountType = ((RBPCampaignDetails) inv.getCmpg().getCmpgList().get(0)).getRTODiscountType();
                    String rtoFullCampaignType = ((RBPCampaignDetails) inv.getCmpg().getCmpgList().get(0)).getRTOOffer();
                    int rtoOid = inv.getOid();
                    int rtoSeatCount = inv.getNoOfSeatsAvailable();
                    RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                            .selectedBusEventsForReturnTripOfferWithType(rtoCampaignType, rtoCampaignDiscountType, rtoFullCampaignType, rtoOid, rtoSeatCount);
                }
            }
            // Stays "none" unless the P42 data marks a social distance seat and supplies a
            // non-null type.
            String socialDistanceType = "none";

            // With a rest stop list, the rest stop flag is whether the list is non-empty, and
            // last-booked and rating come from P42; otherwise the flag is false, and with no P42
            // last-booked is false and rating is 0.
            if (inv.getP42() != null && inv.getP42().getRestStopList() != null) {
                if (inv.getP42().isSocialDistanceSeat() && inv.getP42().getSocialDistanceType() != null) {
                    socialDistanceType = inv.getP42().getSocialDistanceType();
                }
                String safetyPlusVms = null;
                if (inv.getSafetyPlusVmsStatus() != null) {
                    safetyPlusVms = inv.getSafetyPlusVmsStatus();
                }
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                        .selectedBusEvent(pos, inv.getP42().getRestStopList().size() > 0, src, dest, inv.getRid(), true, inv.isCityExpress(), inv.getP42().isLastBooked(), inv.getP42().lastBusRating(), inv.isSafetyPlus(), socialDistanceType);
            } else {
                if (inv.getP42() != null) {
                    if (inv.getP42().isSocialDistanceSeat() && inv.getP42().getSocialDistanceType() != null) {
                        socialDistanceType = inv.getP42().getSocialDistanceType();
                    }
                    String safetyPlusVms = null;
                    if (inv.getSafetyPlusVmsStatus() != null) {
                        safetyPlusVms = inv.getSafetyPlusVmsStatus();
                    }
                }
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                        .selectedBusEvent(pos, false, src, dest, inv.getRid(), true, inv.isCityExpress(), inv.getP42() != null && inv.getP42().isLastBooked(), inv.getP42() != null ? inv.getP42().lastBusRating() : 0f, inv.isSafetyPlus(), socialDistanceType);
            }
        }
    }

    /**
     * openTktIntroDetails is dereferenced without a check, so it must be non-null; its fields are
     * sent both as separate extras and as the whole object under "OT_TICKET_DETAIL".
     */
    static void startOpenTktCustInfo(OpenTktIntroDetails openTktIntroDetails, WeakReference<FragmentActivity> activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity.get(), OpenTktCustInfoActivity.class);
        intent.putExtra("srcId", openTktIntroDetails.getSourceId());
        intent.putExtra("destId", openTktIntroDetails.getDestinationId());
        intent.putExtra("src", openTktIntroDetails.getSource());
        intent.putExtra("dest", openTktIntroDetails.getDestination());
        intent.putExtra("doj", openTktIntroDetails.getDoj());
        intent.putExtra("OT_TICKET_DETAIL", openTktIntroDetails);
        activity.get().startActivity(intent);
        // Tracking happens after startActivity, so an exception while starting the screen means no
        // book-tap event.
        trackOpenTktBannerBookTap();

    }

    /**
     * The lookup key is source id, destination id and formatted date joined with no separator, for
     * example "12" + "34" + date; the result is simply whether HomeScreen.recentOpenTicketSearch
     * holds that key.
     */
    static boolean isRecentOpenTicketSearch() {
        String source = BookingDataStore.getInstance().getSourceCity().getCityIdStr();
        String dest = BookingDataStore.getInstance().getDestCity().getCityIdStr();
        String doj = DateUtils.getFormattedDate(BookingDataStore.getInstance().getDateOfJourneyData());
        if (HomeScreen.recentOpenTicketSearch.containsKey(source + dest + doj)) {
            return true;
        } else {
            return false;
        }

    }
}
