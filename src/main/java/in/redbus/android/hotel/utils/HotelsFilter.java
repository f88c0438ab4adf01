/*
 * Holds a user's hotel search filter settings and applies them to a list of HotelsInCity.
 * filterHotels copies the input and narrows the copy by the sixAmCheckIn flag, price range, star
 * rating, property type, location and amenity, in that order. It then sorts the survivors by
 * sortOrder and recounts activeFilterCount. The passes read the public fields, which callers set
 * before calling filterHotels, and the rating pass also edits ratings itself. isFilterApplied and
 * the recount compare price bounds with the defaults from HotelsFilterModel.getInstance(), and
 * copy appends this filter's state to another instance. Each method other than the constructor
 * first asks EvdezoCrashReporter for a patch, and a returned patch that does not call super runs
 * in place of the method's own body.
 */
package in.redbus.android.hotel.utils;

import in.redbus.android.data.objects.Filterable;
import in.redbus.android.hotel.model.HotelsInCity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@EvdezoInclude
public class HotelsFilter {
    /**
     * Chooses the ordering applied after filtering: 1 sorts by minimum price, 2 by rating with the
     * highest first, 3 (the default) by priority, and 4 by check-in time followed by a regrouping
     * pass. -1 skips sorting, and any other value also leaves the order unchanged because the
     * switch has no default case.
     */
    public int sortOrder = 3;

    /**
     * Selected star ratings, held as strings and matched against String.valueOf of each hotel's
     * rating. The field is final, so it is only ever edited in place, and copy appends to it. The
     * rating pass may add or remove "0" here.
     */
    public final ArrayList<String> ratings = new ArrayList<String>();


    /**
     * These three groups hold Filterable entries switched on by isEnabled. A disabled entry is
     * ignored, so a group with nothing enabled filters nothing. Locations and amenities are
     * matched by getKey() and property types by getValue().
     */
    public ArrayList<Filterable> locationIds = new ArrayList<Filterable>();
    public ArrayList<Filterable> propertyTypes = new ArrayList<Filterable>();
    public ArrayList<Filterable> amenities = new ArrayList<Filterable>();

    /**
     * -1 means the bound is unset. The price pass runs only when both bounds are set. The counters
     * treat a bound as active when it is set and differs from the HotelsFilterModel default.
     */
    public int minPrice = -1;
    public int maxPrice = -1;


    /**
     * Number of active filter groups, from 0 to 6: the sixAmCheckIn flag, ratings, locations,
     * property types, amenities and price. It is rebuilt at the end of every filterHotels call and
     * is otherwise changed only by copy.
     */
    private int activeFilterCount = 0;
    /**
     * When true, the first filtering pass drops hotels whose getAdc() is 0. Separately, in sort
     * order 4 any hotel with getAdc() above 0 is moved to the front whether or not this flag is
     * set.
     */
    public boolean sixAmCheckIn=false;

    /**
     * Starts with no selections: sortOrder 3, empty lists, both prices at -1 and the flag off.
     */
    public HotelsFilter() {
    }

    // Recounts how many filter groups are currently active.
    private void a() {
        // Each method opens with this lookup. A null patch runs the body below as written. A patch
        // whose callSuper() is false receives this object and the arguments through a
        // PatchJoinPoint, and its apply replaces the body entirely. A patch whose callSuper() is
        // true still runs the body, which is why each body appears twice in this file.
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "a", null);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   
        // The count is reset first because it is rebuilt from scratch on each call rather than
        // adjusted.
        activeFilterCount = 0;
        if(sixAmCheckIn) {
            activeFilterCount++;
        }
        // Ratings count as one group however many strings are selected. Since filterHotels runs
        // the rating pass first, a selection of only "0" has already been emptied by then and is
        // not counted.
        if (ratings.size() > 0) {
            activeFilterCount++;
        }
        // Each list group adds at most one, however many of its entries are enabled. A group with
        // no enabled entries, or a null list, adds nothing.
        if (a(locationIds)) {
            activeFilterCount++;
        }

        if (a(propertyTypes)) {
            activeFilterCount++;
        }

        if (a(amenities)) {
            activeFilterCount++;
        }

        // The defaults come from the shared HotelsFilterModel instance, so price counts only when
        // a set bound differs from that range. For example, with defaults 500 and 9000, minPrice
        // 500 with maxPrice -1 adds nothing, while maxPrice 6000 adds one.
        int priceMinDefault = HotelsFilterModel.getInstance().getMinPrice();
        int priceMaxDefault = HotelsFilterModel.getInstance().getMaxPrice();

        // Price counts once even when both bounds differ from their defaults.
        if ((minPrice != -1 && minPrice != priceMinDefault)
                || (maxPrice != -1 && maxPrice != priceMaxDefault)) {
            activeFilterCount++;
        }
 }
        } else
        {
 
        // Same recount as the callSuper branch above, run when no patch is found.
        activeFilterCount = 0;
        if(sixAmCheckIn) {
            activeFilterCount++;
        }
        if (ratings.size() > 0) {
            activeFilterCount++;
        }
        if (a(locationIds)) {
            activeFilterCount++;
        }

        if (a(propertyTypes)) {
            activeFilterCount++;
        }

        if (a(amenities)) {
            activeFilterCount++;
        }

        int priceMinDefault = HotelsFilterModel.getInstance().getMinPrice();
        int priceMaxDefault = HotelsFilterModel.getInstance().getMaxPrice();

        if ((minPrice != -1 && minPrice != priceMinDefault)
                || (maxPrice != -1 && maxPrice != priceMaxDefault)) {
            activeFilterCount++;
        }
} 
    }

    // Tells whether any entry of the given filter list is enabled.
    private boolean a(ArrayList<Filterable> filterList) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "a", ArrayList.class);
boolean result;
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{filterList};
   // A non-void method converts the replacing patch's apply result with Conversions, here to a
   // boolean.
   result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
            {
   
        // A null list gives false instead of throwing. An empty list also gives false because the
        // loop never runs.
        if (filterList == null)
            result = false;
        else {
        result = false;
        // The loop stops at the first enabled entry, so the position of that entry does not change
        // the answer.
        for (Filterable f : filterList) {
            if (f.isEnabled) {
                result = true;
                break;
            }
        }
    }
 }
        } else
        {
 
        // Same null and empty handling as the callSuper branch.
        if (filterList == null)
            result = false;
        else {
        result = false;
        for (Filterable f : filterList) {
            if (f.isEnabled) {
                result = true;
                break;
            }
        }
    }
} 
return result;
    }

    // Sorts the hotels according to sortOrder.
    private void a(List<HotelsInCity> list) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "a", List.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   
        // -1 returns before the switch, so the list keeps the order it had after filtering.
        if(sortOrder == -1){
            return;
        }
        // Collections.sort is stable, so hotels that compare equal keep their filtered order. A
        // sortOrder outside 1 to 4 matches no case and leaves the list untouched.
        switch (sortOrder) {
            case 1:
                // The raw Comparator receives plain Objects and casts them, so the list must hold
                // only HotelsInCity items.
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 // The lookup key uses getClass() of this anonymous comparator, so its patches are looked up apart
 // from those of the enclosing HotelsFilter methods.
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        // Delegates to the a(first, second) below, which performs its own separate
                        // patch lookup.
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by minimum price, cheapest first.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
int result;
                        if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   result = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
// Ascending by getChg().getMinimumPrice(). For example, 1200 against 1800 gives -1, so the 1200
// hotel comes first. Equal prices give 0 and keep their filtered order.
if (first.getChg().getMinimumPrice() < second.getChg().getMinimumPrice()) {
                            return -1;
                        } else if (first.getChg().getMinimumPrice() > second.getChg().getMinimumPrice()) {
                            return 1;
                        } else if (first.getChg().getMinimumPrice() == second.getChg().getMinimumPrice()) {
                            return 0;
                        }
                        return 1;
 }
                        } else
                        {
 
// Same price comparison as above, stored in result rather than returned at once.
if (first.getChg().getMinimumPrice() < second.getChg().getMinimumPrice()) {
                            result = -1;
                        } else if (first.getChg().getMinimumPrice() > second.getChg().getMinimumPrice()) {
                            result = 1;
                        } else if (first.getChg().getMinimumPrice() == second.getChg().getMinimumPrice()) {
                            result = 0;
                        } else {
                            result = 1;
                        }
} 
return result;
} 
});
                break;
            case 2:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by rating, best rated first.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
int result;
                        if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   result = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
// Reversed comparison, so higher getgoIbiboRating values sort first. A rating of 4 against 3 gives
// -1, placing the 4 first, and ties give 0.
if (first.getHotelInfo().getgoIbiboRating() < second.getHotelInfo().getgoIbiboRating()) {
                            return 1;
                        } else if (first.getHotelInfo().getgoIbiboRating() > second.getHotelInfo().getgoIbiboRating()) {
                            return -1;
                        } else if (first.getHotelInfo().getgoIbiboRating() == second.getHotelInfo().getgoIbiboRating()) {
                            return 0;
                        }
                        return 0;
 }
                        } else
                        {
 
// Same descending rating rule as the callSuper branch.
if (first.getHotelInfo().getgoIbiboRating() < second.getHotelInfo().getgoIbiboRating()) {
                            result = 1;
                        } else if (first.getHotelInfo().getgoIbiboRating() > second.getHotelInfo().getgoIbiboRating()) {
                            result = -1;
                        } else if (first.getHotelInfo().getgoIbiboRating() == second.getHotelInfo().getgoIbiboRating()) {
                            result = 0;
                        } else {
                            result = 0;
                        }
} 
return result;
} 
});
                break;
            case 3:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by priority, lowest value first.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
int result;
                        if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   result = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
// Ascending by getPriority(). Priority 1 against 5 gives -1, so priority 1 is listed first.
if (first.getHotelInfo().getPriority() < second.getHotelInfo().getPriority()) {
                            return -1;
                        } else if (first.getHotelInfo().getPriority() > second.getHotelInfo().getPriority()) {
                            return 1;
                        } else if (first.getHotelInfo().getPriority() == second.getHotelInfo().getPriority()) {
                            return 0;
                        }
                        return 1;
 }
                        } else
                        {
 
// Same ascending priority rule, stored in result.
if (first.getHotelInfo().getPriority() < second.getHotelInfo().getPriority()) {
                            result = -1;
                        } else if (first.getHotelInfo().getPriority() > second.getHotelInfo().getPriority()) {
                            result = 1;
                        } else if (first.getHotelInfo().getPriority() == second.getHotelInfo().getPriority()) {
                            result = 0;
                        } else {
                            result = 1;
                        }
} 
return result;
} 
});
                break;
            case 4:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by check-in time.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        // Check-in times compare as text, character by character and ignoring
                        // case. The result matches clock order only when the strings have equal
                        // width: "0600" precedes "1400", but "900" would follow "1400". A null
                        // check-in time throws here.
                        return first.getHotelInfo().getCheckInTime().compareToIgnoreCase(second.getHotelInfo().getCheckInTime());
 }
                        } else
                        {
 
                        return first.getHotelInfo().getCheckInTime().compareToIgnoreCase(second.getHotelInfo().getCheckInTime());
} 
}
                });
                // index counts the hotels moved to the front and marks where the remaining hotels
                // begin for the next pass.
                int index=0;
                for (int i=0; i<list.size(); i++){
                    if(list.get(i).getHotelInfo().getAdc()>0){
                        // remove(i) followed by add(0, …) shifts the earlier items one place to
                        // the right, so item i+1 is still at i+1 and each original item is
                        // examined once. Each move lands ahead of the previous ones, so the group
                        // ends up reversed: sorted A, B, C where only B and C have getAdc() above
                        // 0 become C, B, A.
                        list.add(0,list.remove(i));
                        index++;
                    }
                }
                // Collects the hotels to be moved to the end, keeping them in their sorted order.
                List<HotelsInCity> templist = new ArrayList<>();
                for (int i=index; i<list.size(); i++){
                    HotelsInCity hotelsInCity=list.get(i);
                    // Selects check-in times from "0000" up to but not including "1000" by text
                    // comparison. For example, "0930" is moved, while "1000" and "1400" stay. The
                    // scan starts at index, so the front group is never moved.
                    if(("0000".compareToIgnoreCase(hotelsInCity.getHotelInfo().getCheckInTime())==0||"0000".compareToIgnoreCase(hotelsInCity.getHotelInfo().getCheckInTime())<0)&&"1000".compareToIgnoreCase(hotelsInCity.getHotelInfo().getCheckInTime())>0){
                        templist.add(list.remove(i));
                        // Stepping i back makes up for the removal, so the hotel shifted into slot
                        // i is checked next.
                        i--;
                    }
                }
                if(templist.size()>0){
                    // Appending puts the early check-ins after all other hotels. The final layout
                    // is the getAdc() group, then the remaining hotels, then the hotels from
                    // "0000" to before "1000".
                    list.addAll(templist);
                }
                templist.clear();
                break;
        }
 }
        } else
        {
 
        // Same sorting steps as the callSuper branch above. The two copies run under different
        // patch states, so a change made to only one alters behavior only in that state.
        if(sortOrder == -1){
            return;
        }
        switch (sortOrder) {
            case 1:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by minimum price, cheapest first.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
int result;
                        if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   result = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
// Same ascending minimum-price rule as case 1 above.
if (first.getChg().getMinimumPrice() < second.getChg().getMinimumPrice()) {
                            return -1;
                        } else if (first.getChg().getMinimumPrice() > second.getChg().getMinimumPrice()) {
                            return 1;
                        } else if (first.getChg().getMinimumPrice() == second.getChg().getMinimumPrice()) {
                            return 0;
                        }
                        return 1;
 }
                        } else
                        {
 
if (first.getChg().getMinimumPrice() < second.getChg().getMinimumPrice()) {
                            result = -1;
                        } else if (first.getChg().getMinimumPrice() > second.getChg().getMinimumPrice()) {
                            result = 1;
                        } else if (first.getChg().getMinimumPrice() == second.getChg().getMinimumPrice()) {
                            result = 0;
                        } else {
                            result = 1;
                        }
} 
return result;
} 
});
                break;
            case 2:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by rating, best rated first.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
int result;
                        if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   result = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
// Same descending rating rule: a rating of 4 against 3 gives -1.
if (first.getHotelInfo().getgoIbiboRating() < second.getHotelInfo().getgoIbiboRating()) {
                            return 1;
                        } else if (first.getHotelInfo().getgoIbiboRating() > second.getHotelInfo().getgoIbiboRating()) {
                            return -1;
                        } else if (first.getHotelInfo().getgoIbiboRating() == second.getHotelInfo().getgoIbiboRating()) {
                            return 0;
                        }
                        return 0;
 }
                        } else
                        {
 
if (first.getHotelInfo().getgoIbiboRating() < second.getHotelInfo().getgoIbiboRating()) {
                            result = 1;
                        } else if (first.getHotelInfo().getgoIbiboRating() > second.getHotelInfo().getgoIbiboRating()) {
                            result = -1;
                        } else if (first.getHotelInfo().getgoIbiboRating() == second.getHotelInfo().getgoIbiboRating()) {
                            result = 0;
                        } else {
                            result = 0;
                        }
} 
return result;
} 
});
                break;
            case 3:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by priority, lowest value first.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
int result;
                        if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   result = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
// Same ascending priority rule: priority 1 against 5 gives -1.
if (first.getHotelInfo().getPriority() < second.getHotelInfo().getPriority()) {
                            return -1;
                        } else if (first.getHotelInfo().getPriority() > second.getHotelInfo().getPriority()) {
                            return 1;
                        } else if (first.getHotelInfo().getPriority() == second.getHotelInfo().getPriority()) {
                            return 0;
                        }
                        return 1;
 }
                        } else
                        {
 
if (first.getHotelInfo().getPriority() < second.getHotelInfo().getPriority()) {
                            result = -1;
                        } else if (first.getHotelInfo().getPriority() > second.getHotelInfo().getPriority()) {
                            result = 1;
                        } else if (first.getHotelInfo().getPriority() == second.getHotelInfo().getPriority()) {
                            result = 0;
                        } else {
                            result = 1;
                        }
} 
return result;
} 
});
                break;
            case 4:
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object item1, Object item2) {
 final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "compare", Object.class, Object.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{item1, item2};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
 }
                        } else
                        {
 
                        HotelsInCity first, second;
                        first = (HotelsInCity) item1;
                        second = (HotelsInCity) item2;
                        return a(first, second);
} 
} 

                    // Compares by check-in time.
                    public int a(HotelsInCity first, HotelsInCity second) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelsInCity.class, HotelsInCity.class);
if (patch != null)
                        {
 if (!patch.callSuper())
                            {
   Object[] args = new Object[]{first, second};
   return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
                            {
   
                        // Text comparison of check-in times, equal-width strings assumed, as in
                        // the branch above.
                        return first.getHotelInfo().getCheckInTime().compareToIgnoreCase(second.getHotelInfo().getCheckInTime());
 }
                        } else
                        {
 
                        return first.getHotelInfo().getCheckInTime().compareToIgnoreCase(second.getHotelInfo().getCheckInTime());
} 
}
                });
                int index=0;
                for (int i=0; i<list.size(); i++){
                    if(list.get(i).getHotelInfo().getAdc()>0){
                        // Moves each hotel with getAdc() above 0 to the front; as above, the moved
                        // group ends up in reverse sorted order.
                        list.add(0,list.remove(i));
                        index++;
                    }
                }
                List<HotelsInCity> templist = new ArrayList<>();
                for (int i=index; i<list.size(); i++){
                    HotelsInCity hotelsInCity=list.get(i);
                    // Moves check-in times from "0000" up to but not including "1000" to the end,
                    // in their sorted order.
                    if(("0000".compareToIgnoreCase(hotelsInCity.getHotelInfo().getCheckInTime())==0||"0000".compareToIgnoreCase(hotelsInCity.getHotelInfo().getCheckInTime())<0)&&"1000".compareToIgnoreCase(hotelsInCity.getHotelInfo().getCheckInTime())>0){
                        templist.add(list.remove(i));
                        i--;
                    }
                }
                if(templist.size()>0){
                    list.addAll(templist);
                }
                templist.clear();
                break;
        }
} 
    }

    /**
     * Returns a new list. The caller's list is copied first, so removals and sorting never change
     * it, though the HotelsInCity objects themselves are shared. An empty input gives an empty
     * result, and a null input throws at addAll.
     */
    public List<HotelsInCity> filterHotels(List<HotelsInCity> hotelList) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "filterHotels", List.class);
List result;
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{hotelList};
   // A replacing patch's return value is cast to List and returned as is.
   result = (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   List<HotelsInCity> tempList = new ArrayList<HotelsInCity>();
    tempList.addAll(hotelList);
    // Each pass removes the hotels that fail its own test, so the surviving set does not depend on
    // the order of the passes. Filtering runs before sorting so that fewer hotels are compared.
    // The recount runs last so that it sees any edit the rating pass made to ratings.
    b(tempList);
    f(tempList);
    e(tempList);
    c(tempList);
    d(tempList);
    g(tempList);
    // a(tempList) sorts the list and a() recounts, with Java picking each overload by its argument
    // list.
    a(tempList);
    a();
    result = tempList;
 }
        } else
        {
 List<HotelsInCity> tempList = new ArrayList<HotelsInCity>();
    tempList.addAll(hotelList);
    // Same filter, sort and recount sequence as the callSuper branch.
    b(tempList);
    f(tempList);
    e(tempList);
    c(tempList);
    d(tempList);
    g(tempList);
    a(tempList);
    a();
    result = tempList;
} 
return result;
    }

    // Keeps only hotels with 6 AM check-in when that filter is on.
    private void b(List<HotelsInCity> list) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "b", List.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   
                // With the flag off this pass removes nothing.
                if (sixAmCheckIn) {
            for (int j = 0; j < list.size(); j++) {
                HotelsInCity aCity = list.get(j);
                // Only a getAdc() of exactly 0 is removed; any other value, including a negative
                // one, stays.
                if(aCity.getHotelInfo().getAdc()==0){
                    list.remove(aCity);
                    // Removing shifts the next hotel into slot j, so j is stepped back; without
                    // this, the hotel right after each removed one would be skipped.
                    j--;
                }
            }
        }
 }
        } else
        {
 
                // Same removal loop as the callSuper branch.
                if (sixAmCheckIn) {
            for (int j = 0; j < list.size(); j++) {
                HotelsInCity aCity = list.get(j);
                if(aCity.getHotelInfo().getAdc()==0){
                    list.remove(aCity);
                    j--;
                }
            }
        }
} 
    }

    // Removes hotels that match none of the enabled property types.
    private void c(List<HotelsInCity> list) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "c", List.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   boolean enabled = false;
    boolean canRemoveProperty;
    for (int j = 0; j < list.size(); j++) {
        HotelsInCity aCity = list.get(j);
        // Both flags are reset for each hotel. enabled records whether any property type is on,
        // and canRemoveProperty stays true until an enabled type matches.
        enabled = false;
        canRemoveProperty = true;
        for (int k = 0; k < propertyTypes.size(); k++) {
            if (propertyTypes.get(k).isEnabled) {
                enabled = true;
                // Uses contains on getHotelType() with the entry's getValue(). One match keeps the
                // hotel, so the selected property types combine with OR.
                if (aCity.getHotelInfo().getHotelType().contains(propertyTypes.get(k).getValue())) {
                    canRemoveProperty = false;
                    break;
                }
            }
        }
        // Removal needs both flags. With no enabled type every hotel is kept. With only entry X
        // enabled, a hotel stays only if its getHotelType() contains X's value.
        if (enabled && canRemoveProperty) {
            list.remove(aCity);
            j--;
        }
    }
 }
        } else
        {
 // Same property-type pass as the callSuper branch.
 boolean enabled = false;
    boolean canRemoveProperty;
    for (int j = 0; j < list.size(); j++) {
        HotelsInCity aCity = list.get(j);
        enabled = false;
        canRemoveProperty = true;
        for (int k = 0; k < propertyTypes.size(); k++) {
            if (propertyTypes.get(k).isEnabled) {
                enabled = true;
                if (aCity.getHotelInfo().getHotelType().contains(propertyTypes.get(k).getValue())) {
                    canRemoveProperty = false;
                    break;
                }
            }
        }
        if (enabled && canRemoveProperty) {
            list.remove(aCity);
            j--;
        }
    }
} 
    }

    // Removes hotels that are in none of the enabled locations.
    private void d(List<HotelsInCity> list) {
            final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "d", List.class);
if (patch != null)
            {
 if (!patch.callSuper())
                {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
                {
    boolean enabled = false;
    boolean canRemoveLoc;
    for (int j = 0; j < list.size(); j++) {
        HotelsInCity aLoc = list.get(j);
        // Reset for each hotel, as in the property-type pass.
        enabled = false;
        canRemoveLoc = true;
        for (int k = 0; k < locationIds.size(); k++) {
            if (locationIds.get(k).isEnabled) {
                enabled = true;
                // Location matching uses the entry's getKey() with contains on getLocationID().
                // One enabled match keeps the hotel.
                if ((aLoc.getHotelInfo().getLocationID()).contains(locationIds.get(k).getKey())) {
                    canRemoveLoc = false;
                    break;
                }
            }
        }
        // A hotel is removed only when some location is enabled and none of the enabled locations
        // matched.
        if (enabled && canRemoveLoc) {
            list.remove(aLoc);
            j--;
        }
    }
 }
        } else
        {
     // Same location pass as the callSuper branch.
     boolean enabled = false;
    boolean canRemoveLoc;
    for (int j = 0; j < list.size(); j++) {
        HotelsInCity aLoc = list.get(j);
        enabled = false;
        canRemoveLoc = true;
        for (int k = 0; k < locationIds.size(); k++) {
            if (locationIds.get(k).isEnabled) {
                enabled = true;
                if ((aLoc.getHotelInfo().getLocationID()).contains(locationIds.get(k).getKey())) {
                    canRemoveLoc = false;
                    break;
                }
            }
        }
        if (enabled && canRemoveLoc) {
            list.remove(aLoc);
            j--;
        }
    }
} 
    }

    // Keeps only hotels whose star rating is selected; rating "1" also covers "0".
    private void e(List<HotelsInCity> list) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "e", List.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   
        // Selecting "1" widens the selection to "0". For example, ["1","3"] becomes ["1","3","0"],
        // so hotels rated 0 pass too. The check avoids adding a duplicate "0" on repeated calls.
        if (ratings.contains("1")) {
            if (!ratings.contains("0")) {
                ratings.add("0");
            }
        } else if (ratings.contains("0")) {
            ratings.remove("0");
        }
        // An empty selection keeps every hotel.
        if (ratings.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                HotelsInCity aHotel = list.get(j);
                // The hotel's rating is turned into text with String.valueOf and must equal one of
                // the selected strings exactly.
                if(!ratings.contains(String.valueOf(aHotel.getHotelInfo().getHotelRating()))){
                    list.remove(aHotel);
                    j--;
                }
            }
        }
 }
        } else
        {
 
        // Same widening and filtering as the callSuper branch.
        if (ratings.contains("1")) {
            if (!ratings.contains("0")) {
                ratings.add("0");
            }
        } else if (ratings.contains("0")) {
            ratings.remove("0");
        }
        if (ratings.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                HotelsInCity aHotel = list.get(j);
                if(!ratings.contains(String.valueOf(aHotel.getHotelInfo().getHotelRating()))){
                    list.remove(aHotel);
                    j--;
                }
            }
        }
} 
    }

    // Removes hotels whose minimum price is outside minPrice..maxPrice.
    private void f(List<HotelsInCity> list) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "f", List.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   
        // Both bounds must be set. If only one is set this pass removes nothing, though the
        // counters may still count that bound as active.
        if (minPrice != -1 && maxPrice != -1) {
            for (int j = 0; j < list.size(); j++) {
                HotelsInCity aHotel = list.get(j);
                // The bounds are inclusive. With 1000 and 3000, prices 999 and 3001 are removed,
                // while 1000 and 3000 stay.
                if(aHotel.getChg().getMinimumPrice() < minPrice){
                    list.remove(aHotel);
                    j--;
                } else if(aHotel.getChg().getMinimumPrice() > maxPrice){
                    list.remove(aHotel);
                    j--;
                }
            }
        }
 }
        } else
        {
 
        // Same inclusive range test as the callSuper branch.
        if (minPrice != -1 && maxPrice != -1) {
            for (int j = 0; j < list.size(); j++) {
                HotelsInCity aHotel = list.get(j);
                if(aHotel.getChg().getMinimumPrice() < minPrice){
                    list.remove(aHotel);
                    j--;
                } else if(aHotel.getChg().getMinimumPrice() > maxPrice){
                    list.remove(aHotel);
                    j--;
                }
            }
        }
} 
    }

    // Removes hotels that offer none of the enabled amenities.
    private void g(List<HotelsInCity> list) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "g", List.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{list};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   boolean enabled = false;
    boolean canRemoveFacility;
    for (int j = 0; j < list.size(); j++) {
        HotelsInCity aFacility = list.get(j);
        // Reset for each hotel, as in the other list passes.
        enabled = false;
        canRemoveFacility = true;
        for (int k = 0; k < amenities.size(); k++) {
            if (amenities.get(k).isEnabled) {
                enabled = true;
                // Amenity matching uses the entry's getKey() with contains on getFm(). One enabled
                // match keeps the hotel, so amenities combine with OR.
                if (aFacility.getHotelInfo().getFm().contains(amenities.get(k).getKey())) {
                    canRemoveFacility = false;
                    break;
                }
            }
        }
        // A hotel is removed only when some amenity is enabled and none of the enabled amenities
        // matched.
        if (enabled && canRemoveFacility) {
            list.remove(aFacility);
            j--;
        }
    }
 }
        } else
        {
 // Same amenity pass as the callSuper branch.
 boolean enabled = false;
    boolean canRemoveFacility;
    for (int j = 0; j < list.size(); j++) {
        HotelsInCity aFacility = list.get(j);
        enabled = false;
        canRemoveFacility = true;
        for (int k = 0; k < amenities.size(); k++) {
            if (amenities.get(k).isEnabled) {
                enabled = true;
                if (aFacility.getHotelInfo().getFm().contains(amenities.get(k).getKey())) {
                    canRemoveFacility = false;
                    break;
                }
            }
        }
        if (enabled && canRemoveFacility) {
            list.remove(aFacility);
            j--;
        }
    }
} 
    }

    /**
     * Copies this filter's state into target. The scalar fields are overwritten, but the lists are
     * appended to, so a target that already holds entries ends up with both sets. addAll copies
     * references, so the same Filterable objects sit in both filters, and toggling isEnabled
     * through one also changes the other.
     */
    public void copy(HotelsFilter target) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "copy", HotelsFilter.class);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{target};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   
        // Sort order, prices, the flag and the count replace the target's values outright.
        target.sortOrder = this.sortOrder;
        // The lists are appended rather than assigned because ratings is final in both instances.
        target.amenities.addAll(amenities);
        target.ratings.addAll(ratings);
        target.locationIds.addAll(locationIds);
        target.propertyTypes.addAll(propertyTypes);
        target.minPrice = minPrice;
        target.maxPrice = maxPrice;
        // The private count is copied directly, so the target reports it even before its own next
        // filterHotels call.
        target.activeFilterCount = activeFilterCount;
        target.sixAmCheckIn = sixAmCheckIn;
 }
        } else
        {
 
        // Same copying as the callSuper branch.
        target.sortOrder = this.sortOrder;
        target.amenities.addAll(amenities);
        target.ratings.addAll(ratings);
        target.locationIds.addAll(locationIds);
        target.propertyTypes.addAll(propertyTypes);
        target.minPrice = minPrice;
        target.maxPrice = maxPrice;
        target.activeFilterCount = activeFilterCount;
        target.sixAmCheckIn = sixAmCheckIn;
} 
    }
    /**
     * Computes the answer fresh rather than reading activeFilterCount. It checks ratings, then
     * price, then the flag, then locations, property types and amenities, and stops at the first
     * active group. An empty ratings list and unset prices with nothing enabled give false.
     */
    public boolean isFilterApplied() {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelsFilter.class, "isFilterApplied", null);
boolean result;
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{};
   // A replacing patch's result is converted to a boolean.
   result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
 } 
else
            {
   boolean filterApplied = false;
        if (ratings.size() > 0) {
            filterApplied = true;
        } else {
            // Price is judged against the HotelsFilterModel defaults, exactly as in the recount.
            int priceMinDefault = HotelsFilterModel.getInstance().getMinPrice();
            int priceMaxDefault = HotelsFilterModel.getInstance().getMaxPrice();

            if ((minPrice != -1 && minPrice != priceMinDefault)
                    || (maxPrice != -1 && maxPrice != priceMaxDefault)) {
                filterApplied = true;
            } else {
                if(sixAmCheckIn)
                {
                    filterApplied = true;
                } else {
                    // A single enabled location is enough; break ends the scan.
                    for (Filterable location : locationIds) {
                        if (location.isEnabled) {
                            filterApplied = true;
                            break;
                        }
                    }
                    // Each later group is scanned only while nothing active has been found.
                    if (!filterApplied) {
                        for (Filterable propertyType : propertyTypes) {
                            if (propertyType.isEnabled) {
                                filterApplied = true;
                                break;
                            }
                        }
                    }
                    if (!filterApplied) {
                        for (Filterable amenity : amenities) {
                            if (amenity.isEnabled) {
                                filterApplied = true;
                                break;
                            }
                        }
                    }
                }
            }

        }
        result = filterApplied;
 }
        } else
        {
 // Same ordered checks as the callSuper branch.
 boolean filterApplied = false;
        if (ratings.size() > 0) {
            filterApplied = true;
        } else {
            int priceMinDefault = HotelsFilterModel.getInstance().getMinPrice();
            int priceMaxDefault = HotelsFilterModel.getInstance().getMaxPrice();

            if ((minPrice != -1 && minPrice != priceMinDefault)
                    || (maxPrice != -1 && maxPrice != priceMaxDefault)) {
                filterApplied = true;
            } else {
                if(sixAmCheckIn)
                {
                    filterApplied = true;
                } else {
                    // As above, the list groups are scanned in the order locations, property
                    // types, amenities.
                    for (Filterable location : locationIds) {
                        if (location.isEnabled) {
                            filterApplied = true;
                            break;
                        }
                    }
                    if (!filterApplied) {
                        for (Filterable propertyType : propertyTypes) {
                            if (propertyType.isEnabled) {
                                filterApplied = true;
                                break;
                            }
                        }
                    }
                    if (!filterApplied) {
                        for (Filterable amenity : amenities) {
                            if (amenity.isEnabled) {
                                filterApplied = true;
                                break;
                            }
                        }
                    }
                }
            }

        }
        result = filterApplied;
} 
return result;
    }


}
