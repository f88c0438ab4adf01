/*
 * Supplies the pages of a seat-layout bottom-sheet pager, creating each page's fragment by
 * matching its tab title, ignoring case, against localized tab strings. The constructor takes the
 * bus data, amenities, fare list, date of journey from the BookingDataStore singleton, and the via
 * routes, and fragment creation reuses these values. A rest-stops fragment, once created, is also
 * kept as restStopTab so that restoreRestStopTab can reach it later.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.reststop.RestStopTab;
import in.redbus.android.busBooking.reststop.TabVisiblity;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.MMRUserResponse;
import com.lorralin.core.entities.common.Amenities;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.utils.data.MemCache;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@EvdezoInclude
public class BusPagerAdapter extends GenricBottomSheetAdapter {

    private final BusData busData;
    private final List<Amenities> amenities;
    private final ArrayList<Double> fareList;
    private final DateOfJourneyData dateOfJourneyData;
    private final MMRUserResponse mmrUserResponse;
    private final Map<String, String> extras;
    private final String viaRoutes;
    private final TabVisiblity tabVisibility;
    private RestStopTab restStopTab;

    public BusPagerAdapter(FragmentManager manager, ArrayList<String> tabs, BusData data, MMRUserResponse mmrUserResponse
            , Map<String, String> extras, TabVisiblity tabVisibility) {
        super(manager, tabs);
        busData = data;
        amenities = data.getAmenitiesList();
        // The cast needs getFareList to return an ArrayList (or null), otherwise construction
        // throws ClassCastException.
        fareList = (ArrayList<Double>) busData.getFareList();
        dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData();
        this.mmrUserResponse = mmrUserResponse;
        this.extras = extras;
        this.tabVisibility = tabVisibility;
        // getP42 is only dereferenced when the exact routes string is among the tabs, otherwise
        // viaRoutes stays null. A routes title that differs only in case still matches later and
        // gets ViaTabFragment.newInstance(null).
        viaRoutes = (tabs.contains(App.getContext().getString(R.string.seat_layout_tab_routes)))?
                busData.getP42().getViaRoutes():null;
    }

    /**
     * The pager calls this per position, and it can return null, as createFragment explains.
     */
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        Fragment fragment = null;
        // A position past the end of tabs, or a title that matches none of the branches, leaves
        // fragment null.
        if (position < tabs.size()) {
            if (tabs.get(position).equalsIgnoreCase(App.getContext().getString(R.string.seat_layout_tab_amenities))) {
                fragment = new AmenitiesTabFragment(amenities);
            } else if (tabs.get(position).equalsIgnoreCase(App.getContext().getString(R.string.seat_layout_tab_policies))) {
                fragment = new CancellationPolicyTabFragment(busData, fareList, dateOfJourneyData, extras);
            } else if (tabs.get(position).equalsIgnoreCase(App.getContext().getString(R.string.seat_layout_tab_reviews))) {
                // The key is "source:destination", with any id that is not positive, or a null
                // busData, written as -1. For example, source 12 and destination 34 give "12:34",
                // and source 0 gives "-1:34".
                String routeKey = (busData != null && busData.getSourceId() > 0 ? busData.getSourceId() : -1) + ":" + (busData != null && busData.getDestinationId() > 0 ? busData.getDestinationId() : -1);
                // The classification reviews fragment is used only when the country feature is on
                // and the cached route set contains this exact key. Otherwise the plain reviews
                // fragment is shown.
                if (App.getCountryFeatures().isReviewClassificationEnabled() && routeKey != null && !routeKey.isEmpty() && MemCache.getInstance().getRoutesForReviewsAB() != null && MemCache.getInstance().getRoutesForReviewsAB().contains(routeKey))
                    fragment = new ReviewsClassificationTabFragment(busData.getOperatorId().intValue(), busData.getBusTypeId(), busData.getRouteId().intValue(), busData.getTravelsName(), mmrUserResponse);
                else fragment = new ReviewsTabFragment(busData, mmrUserResponse);
            } else if (tabs.get(position).equalsIgnoreCase(App.getContext().getString(R.string.seat_layout_tab_deals))) {
                fragment = new MiscellaneousTabFragment(busData);
            }else if (tabs.get(position).equalsIgnoreCase(App.getContext().getString(R.string.seat_layout_tab_stops))) {
                // indexOf is case-sensitive, unlike the equalsIgnoreCase match above. A stops tab
                // not found exactly gets MiscellaneousTabFragment instead.
                if (tabs.indexOf(App.getContext().getString(R.string.seat_layout_tab_stops)) >= 0) {
                    // The same instance is stored as restStopTab. If another stops fragment is
                    // created later, it replaces that reference.
                    RestStopsTabFragment restStopsFragment = new RestStopsTabFragment(busData.getP42().getRestStopList(), tabVisibility);
                    fragment = restStopsFragment;
                    restStopTab = restStopsFragment;
                } else {
                    fragment = new MiscellaneousTabFragment(busData);
                }
            }else if(tabs.get(position).equalsIgnoreCase(App.getContext().getString(R.string.seat_layout_tab_routes))){
                fragment= ViaTabFragment.newInstance(viaRoutes);
            }
        }
        return fragment;
    }

    /**
     * Does nothing until the stops fragment has been created through createFragment.
     */
    public void restoreRestStopTab(){
        if(restStopTab!=null){
            restStopTab.restoreTab();
        }
    }
}
