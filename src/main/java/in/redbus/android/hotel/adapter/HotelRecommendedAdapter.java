/*
 * Supplies the pages of a horizontal strip of recommended-hotel fragments in one of two modes,
 * chosen by the Context type: a NewVelreNiaActivity with cross-sell data, or a HotelDetailActivity
 * with a plain list. The constructor used decides which fields are filled, while a and getCount
 * test the context type again on every call, so the context must match the data the constructor
 * was given. Each overridden method first asks EvdezoCrashReporter for a patch and, if one is
 * found, returns the patch's result instead of running its own body.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.hotel.activity.HotelDetailActivity;
import in.redbus.android.hotel.fragment.HotelRecommendedFragment;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.HotelRecommendedModel;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class HotelRecommendedAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Used only in HotelDetailActivity mode; it stays null after the cross-sell constructor.
     */
    private List<HotelRecommendedModel> recommendedModels;
    /**
     * Source for cross-sell mode: supplies both the page list and the city ID passed to each page.
     */
    private CrossSellModel crossSellModel;
    /**
     * Set only by the cross-sell constructor; a also requires it to be non-null before it builds
     * cross-sell pages.
     */
    private JourneyFeatureData journeyFeatureData;

    /**
     * Cross-sell setup: leaves recommendedModels null, so this form only works when the context is
     * a NewVelreNiaActivity.
     */
    public HotelRecommendedAdapter(Context context, FragmentManager fragmentManager, CrossSellModel crossSellModel, JourneyFeatureData journeyFeatureData) {
        super(fragmentManager);
        this.crossSellModel = crossSellModel;
        this.journeyFeatureData = journeyFeatureData;
        this.context = context;
    }

    /**
     * Detail-screen setup: leaves crossSellModel and journeyFeatureData null, so a builds pages
     * only when the context is a HotelDetailActivity.
     */
    public HotelRecommendedAdapter(Context context, FragmentManager fragmentManager, List<HotelRecommendedModel> recommendedModels) {
        super(fragmentManager);
        this.recommendedModels = recommendedModels;
        this.context = context;
    }

    @Override
    public Fragment a(int position) {
        // When EvdezoCrashReporter returns a patch for this name and parameter types, its result
        // replaces the body. The name and type list must match this method's signature.
        Patch patch = EvdezoCrashReporter.getPatch(HotelRecommendedAdapter.class, "a",Integer.TYPE);
        // Cross-sell pages need both a non-null journeyFeatureData and a NewVelreNiaActivity
        // context, and detail pages need a HotelDetailActivity context. With any other context the
        // page is null. The position indexes straight into the chosen list, so it must be below
        // getCount.
        return patch != null?(Fragment)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()):(journeyFeatureData != null && context instanceof NewVelreNiaActivity ? HotelRecommendedFragment.newInstance(crossSellModel.getHotelRecommendedModelList().get(position), journeyFeatureData, crossSellModel.getCityID()) : (context instanceof HotelDetailActivity ? HotelRecommendedFragment.newInstance(recommendedModels.get(position)) : null));
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelRecommendedAdapter.class, "getCount",null);
        // Uses the same context test as a, but without the journeyFeatureData check; any other
        // context type gives 0 pages.
        return patch != null?Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):(context instanceof NewVelreNiaActivity ? crossSellModel.getHotelRecommendedModelList().size() : (context instanceof HotelDetailActivity ? recommendedModels.size() : 0));
    }

    @Override
    public float getPageWidth(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelRecommendedAdapter.class, "getPageWidth",Integer.TYPE);
        // Each page takes 0.9 of the pager's width, so a tenth of the next page stays in view. The
        // position is ignored.
        return patch != null?Conversions.floatValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint())):0.9F;
    }
}
