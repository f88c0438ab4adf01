/*
 * Pager adapter for the boarding and dropping point lists, with one LocationPointsListFragment per
 * page and normally two pages. The constructor drops to one page when the relevant dropping point
 * list is null or empty. Created fragments are cached by position, so getCurrentItem and
 * filterLocationPoints reach the instance getItem returned.
 */
package in.redbus.android.busBooking.bpdpSelection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorralin.core.entities.seat.SeatLayoutData;

import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.FeatureCard;

import java.util.HashMap;
import java.util.List;

class BpDpViewPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final BusData busData;
    public final FeatureCard featureCard;
    public final int boardingType;
    public final int droppingType;
    public int pageCount=2;
    public final SeatLayoutData seatLayoutData;
    public final HashMap<Integer, Fragment> fragmentsByPosition=new HashMap<>();

    public BpDpViewPagerAdapter(@NonNull androidx.fragment.app.FragmentManager fm, BusData busData, SeatLayoutData seatLayoutData,
                         int boardingType, int droppingType, FeatureCard featureCard) {
        super(fm);
        this.busData = busData;
        this.seatLayoutData  = seatLayoutData;
        this.boardingType=boardingType;
        this.droppingType=droppingType;
        this.featureCard = featureCard;
        // When the bus needs boarding/dropping selection or is a merged bus, its own dropping list
        // decides; otherwise the seat layout's dropping points do.
        if(busData.getIsBpDpRequired() || busData.isMerge()){
            if(busData.getDroppingPointsList() == null || busData.getDroppingPointsList().size()==0)
                pageCount=1;
        }else if (seatLayoutData.getDroppingPoints() == null || seatLayoutData.getDroppingPoints().size() == 0)
            pageCount=1;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public Fragment getCurrentItem(int position) {
        // Null for a position getItem has not filled yet.
        return fragmentsByPosition.getOrDefault(position, null);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // list type for the page: 1001 for the first page, 1002 for the second
        int locationType = -1;

        // Page 0 uses type 1001 and page 1 uses type 1002; any other position would pass -1.
        if (position==0)
            locationType = 1001;
        else if (position==1)
            locationType = 1002;

        // getOrDefault builds a new fragment as its argument on every call, but a cached one at
        // this position wins and is what gets stored back.
        fragment= fragmentsByPosition.getOrDefault(position, LocationPointsListFragment.newInstance(busData, seatLayoutData,
                locationType, boardingType, droppingType, featureCard));

        fragmentsByPosition.put(position, fragment);
        return fragment;
    }

    public void filterLocationPoints(List<Integer> filterIndices, int locationType){
        // locationType is used here as the cache key, that is, a page position; if no fragment was
        // made there, the call does nothing.
        LocationPointsListFragment fragment=(LocationPointsListFragment) getCurrentItem(locationType);
        if(fragment!=null){
            fragment.filterLocationPoints(filterIndices);
        }
    }
}
