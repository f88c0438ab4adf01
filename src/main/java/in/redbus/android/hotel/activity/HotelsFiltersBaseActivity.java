/*
 * Base for hotel-list activities that react to the all-hotels-downloaded event. If a search
 * response is held, its hotels are appended to the local list and passed to displayHotels.
 * Otherwise the subclass's loadHotels is called. Subclasses supply both hooks.
 */
package in.redbus.android.hotel.activity;

import in.redbus.android.data.objects.Events;
import in.redbus.android.hotel.data.HotelListFilterCallBacks;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public abstract class HotelsFiltersBaseActivity extends TransactionalActivity implements HotelListFilterCallBacks {

    /**
     * Only ever appended to here and never cleared, so each handled event with a response adds
     * that response's hotels again.
     */
    private List<HotelsInCity> hotels = new ArrayList<>();
    private HotelsSearchResponse searchResponse;

    public void onEventMainThread(Events.onAllHotelsListDownloaded event) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFiltersBaseActivity.class, "onEventMainThread", Events.onAllHotelsListDownloaded.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
            return;
        } else {
            if (searchResponse != null) {
                hotels.addAll(searchResponse.getHotelsInCity());
                displayHotels(searchResponse.getHotelsInCity());
            } else
                loadHotels();
        }
    }
    /**
     * Subclass hooks: loadHotels runs when no search response is held, and displayHotels receives
     * the response's hotel list.
     */
    public abstract void loadHotels();
    public abstract void displayHotels(List<HotelsInCity> hotels);
}
