/*
 * Feeds a ViewPager with one TrendingDestinationCardView per destination in the list given at
 * construction. The pager calls getCount for the page total and instantiateItem to build and
 * attach a card for a position. It calls isViewFromObject to match pages to keys and destroyItem
 * to detach a card; the card itself serves as the page key. Each method first checks
 * EvdezoCrashReporter for a patch. When callSuper() is false, the method returns the patch's
 * result instead, with Conversions unboxing it for the int and boolean returns.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.data.objects.hotel.HomePageStatics;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
class TrendingDestinationPagerAdapter extends PagerAdapter {

    /**
     * Stored as given; a null list yields zero pages.
     */
    private final List<HomePageStatics.Data.Destinations> destinations;
    private final Context context;

    public TrendingDestinationPagerAdapter(Context context, List<HomePageStatics.Data.Destinations> destinations) {
        this.context = context;
        this.destinations = destinations;
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationPagerAdapter.class, "getCount", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // A null list counts as empty, so the pager gets a page count of 0.
        return null != destinations ? destinations.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationPagerAdapter.class, "isViewFromObject", View.class, Object.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view, object}).toPatchJoinPoint()));
        }
        // The identity check works because instantiateItem returns the card view itself as the
        // key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationPagerAdapter.class, "instantiateItem", ViewGroup.class, int.class);
        // Here, unlike getCount and isViewFromObject, a patch whose callSuper() is true runs
        // PagerAdapter's own instantiateItem rather than this body.
        if (patch != null) {
            if (!patch.callSuper()) {
                return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{container, position}).toPatchJoinPoint());
            }
            return super.instantiateItem(container, position);
        }
        // The position must lie in 0..getCount()-1; the list is read directly, with no bounds or
        // null check.
        HomePageStatics.Data.Destinations destination = destinations.get(position);

        TrendingDestinationCardView trendingDestinationCardView = new TrendingDestinationCardView(context, position);
        // Order matters: setView stores the destination and a() then binds it; calling a() first
        // would find no destination and leave the card blank.
        trendingDestinationCardView.setView(destination);
        trendingDestinationCardView.a();
        // The card is attached to the pager before it is returned as the page key.
        container.addView(trendingDestinationCardView);
        return trendingDestinationCardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationPagerAdapter.class, "destroyItem", ViewGroup.class, int.class, Object.class);
        // A patch whose callSuper() is true defers to PagerAdapter.destroyItem instead of removing
        // the view here.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{container, position, object}).toPatchJoinPoint());
            } else {
                super.destroyItem(container, position, object);
            }
            return;
        }
        // The cast relies on each key having come from instantiateItem as a
        // TrendingDestinationCardView.
        container.removeView((TrendingDestinationCardView) object);
    }
}
