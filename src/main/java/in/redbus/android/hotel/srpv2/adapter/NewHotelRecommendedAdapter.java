/*
 * Pages recommended-hotel fragments for a ViewPager, with recommendedType choosing the data: type
 * 1 reads hotelRecommendedModels, type 2 reads the cross-sell model's list with
 * journeyFeatureData, type 3 reads recentHotels with the search city. getCount and getItem branch
 * on the same type, so the page count and page content come from the same list, and any other type
 * gives zero pages. FragmentStatePagerAdapter calls getItem only when a page is needed. Both
 * methods defer to a patch when one is present.
 */
package in.redbus.android.hotel.srpv2.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.HotelRecommendedModel;
import in.redbus.android.hotel.srpv2.fragment.NewHotelRecommendedFragment;
import in.redbus.android.persistance.RecentHotelInfo;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class NewHotelRecommendedAdapter extends FragmentStatePagerAdapter {


	/**
	 * Data for types 1 and 3; getCount treats a null list here as zero pages.
	 */
	private List<HotelRecommendedModel> hotelRecommendedModels;
	private List<RecentHotelInfo> recentHotels;
	private String searchCityId;
	private String searchCityName;
	/**
	 * Passed on only to type 2 pages.
	 */
	private boolean optionEnabled = false;
	private CrossSellModel crossSellModel;
	private JourneyFeatureData journeyFeatureData;
	private final Context context;
	private final int recommendedType;

	/**
	 * The varargs flag lets callers leave it out; only the first value counts, so (…, 2) gives
	 * false and (…, 2, true, false) gives true.
	 */
	public NewHotelRecommendedAdapter(Context context, FragmentManager fm,CrossSellModel crossSellModel,JourneyFeatureData journeyFeatureData,int recommendedType, boolean ... optionEnabled) {
		super(fm);
		this.crossSellModel = crossSellModel;
		this.journeyFeatureData = journeyFeatureData;
		this.context = context;
		this.recommendedType = recommendedType;
		this.optionEnabled = optionEnabled.length>0 ? optionEnabled[0] : false;
	}

	@Override
	public Fragment getItem(int position) {
		// A remotely delivered patch may replace this method's body.
		Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedAdapter.class, "getItem", int.class);
		if (patch != null && !patch.callSuper()) {
			// The patch returns a plain Object, which is cast to the page Fragment.
			return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
					.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
					.setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
		}
		// With type 2 and a null journeyFeatureData, this falls through and gets null below,
		// so getCount reports no pages in that case.
		if(journeyFeatureData!=null && recommendedType==2) {
			// position stays within bounds because getCount reported this same list's size for
			// type 2.
			HotelRecommendedModel hotelRecommendedModel = crossSellModel.getHotelRecommendedModelList().get(position);
			String cityId = crossSellModel.getCityID();
			return NewHotelRecommendedFragment.newInstance(hotelRecommendedModel,journeyFeatureData,cityId,recommendedType,position,optionEnabled);
		}
		// Type 3 reads the same recentHotels entry twice, for its hotel model and its input data,
		// and also passes the search city id and name.
		return (recommendedType==1)
				? NewHotelRecommendedFragment.newInstance(hotelRecommendedModels.get(position),recommendedType)
				: (recommendedType==3)
				? NewHotelRecommendedFragment.newInstance(searchCityId,searchCityName,recentHotels.get(position).getHotelModel(),recentHotels.get(position).getHotelInputData(),recommendedType)
				: null;
	}

	@Override
	public int getCount() {
		Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedAdapter.class, "getCount", null);
		if (patch != null && !patch.callSuper()) {
			// Conversions.intValue turns the patch's Object result into the page count.
			return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
					.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
					.setArguments(new Object[0]).toPatchJoinPoint()));
		}
		// For example, type 2 with journeyFeatureData set and a five-item cross-sell list gives 5
		// pages; the same type with null journeyFeatureData gives 0, so getItem's null result is
		// never requested; type 4 gives 0.
		return (recommendedType==2) ? (journeyFeatureData!=null ? crossSellModel.getHotelRecommendedModelList().size() : 0)
									: (recommendedType==1) ? (hotelRecommendedModels!=null ? hotelRecommendedModels.size() : 0)
									: (recommendedType==3) ? (recentHotels!=null ? recentHotels.size() : 0)
									: 0;
	}
}
