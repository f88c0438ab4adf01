/*
 * Backs a pager with one tab per entry of a title list, which also supplies the page count and
 * page titles. The constructor takes the bus, its amenities and fares, and the journey date from
 * BookingDataStore once, and createTabFragment hands these to the fragment that matches each
 * title. Matching ignores case and covers Amenities, Policies, Reviews, red Deals and Stops; any
 * other title, or a position past the list, yields null. Each override first asks
 * EvdezoCrashReporter for a patch and returns the patch's result when there is one.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.Amenities;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class InfoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * List order defines tab positions, and the same list backs getCount, getPageTitle and
     * createTabFragment, so changing it changes all three.
     */
    private ArrayList<String> fragmentTitles;
    private BusData busData;
    private List<Amenities> amenities;
    private ArrayList<Double> fares;
    /**
     * Taken from the BookingDataStore singleton once, when the adapter is built.
     */
    private DateOfJourneyData dateOfJourney;

    public InfoPagerAdapter(FragmentManager fm, ArrayList<String> fragmentTitles, BusData busData) {
        super(fm);
        this.fragmentTitles = fragmentTitles;
        this.busData = busData;
        this.amenities = busData.getAmenitiesList();
        // The cast needs getFareList() to return an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        this.fares = (ArrayList<Double>) this.busData.getFareList();
        this.dateOfJourney = BookingDataStore.getInstance().getDateOfJourneyData();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(InfoPagerAdapter.class, "getPageTitle", int.class);
        if (patch != null) {
            return (CharSequence) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        }
        // An out-of-range position throws from List.get here, whereas createTabFragment returns
        // null for it.
        return fragmentTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(InfoPagerAdapter.class, "a", int.class);
        if (patch != null) {
            return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        }
        return createTabFragment(position);
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(InfoPagerAdapter.class, "getCount", null);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // Counts one tab per title, including titles that createTabFragment does not recognise.
        return fragmentTitles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(InfoPagerAdapter.class, "getItemPosition", Object.class);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{object}).toPatchJoinPoint()));
        }
        // super.getItemPosition is called twice, once for the log and once for the result. The
        // inherited default is POSITION_UNCHANGED, so notifyDataSetChanged keeps the pages that
        // already exist.
        L.d("getItemPosition", " is " + super.getItemPosition(object));
        return super.getItemPosition(object);
    }

    private Fragment createTabFragment(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(InfoPagerAdapter.class, "b", int.class);
        if (patch != null) {
            return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        }
        // Example: titles [Amenities, Reviews] give two tabs, and position 1 builds a
        // ReviewsTabFragment for the bus; a title such as Photos would get null.
        if (position < fragmentTitles.size()) {
            if (fragmentTitles.get(position).equalsIgnoreCase("Amenities")) {
                return new AmenitiesTabFragment(amenities);
            } else if (fragmentTitles.get(position).equalsIgnoreCase("Policies")) {
                // Policies gets the bus, its fare list and the journey date captured in the
                // constructor.
                return new CancellationPolicyTabFragment(busData, fares, dateOfJourney);
            } else if (fragmentTitles.get(position).equalsIgnoreCase("Reviews")) {
                return new ReviewsTabFragment(busData);
            } else if (fragmentTitles.get(position).equalsIgnoreCase("red Deals")) {
                return new MiscellaneousTabFragment(busData);
            } else if (fragmentTitles.get(position).equalsIgnoreCase("Stops")) {
                // indexOf is an exact, case-sensitive match. A Stops tab titled
                // in another case gets the miscellaneous fragment instead.
                if (fragmentTitles.indexOf("Stops") >= 0) {
                    // busData.getP42() must be non-null for this tab to be built.
                    return new RestStopsTabFragment(busData.getP42().getRestStopList());
                } else {
                    return new MiscellaneousTabFragment(busData);
                }
            }
        }
        // Reached for titles outside the five above and for positions at or past the list size.
        return null;
    }
}
