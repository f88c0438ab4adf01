/*
 * Shows a hotel's average review rating in five categories, each as a circular indicator with a
 * one-decimal label, plus a guest-recommendation line. onCreateView inflates the layout and binds
 * the annotated fields. onActivityCreated zeroes the indicators and fills the recommendation text
 * from the detail model in HotelDataStore. Between onResume and onPause the fragment is registered
 * on the default EventBus, and a reviews-response event runs a(), which reads the review model
 * from HotelDataStore, averages each category and updates the indicators. The event path needs the
 * fields bound first, and each method first checks EvdezoCrashReporter for a replacing patch.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelReviewModel;
import in.redbus.android.hotel.model.Rat;
import in.redbus.android.hotel.utils.CircularProgress;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.DecimalFormat;

@EvdezoInclude
public class HotelServiceFragment extends Fragment {

    /**
     * The annotated fields are package-private so the ButterKnife binding can assign them; they
     * are non-null only after bind in onCreateView.
     */
    @BindView(R.id.service_percent_progress)

    CircularProgress mServiceLevelIndicator;
    @BindView(R.id.value_percent_progress)

    CircularProgress mValueLevelIndicator;
    @BindView(R.id.food_percent_progress)

    CircularProgress mFoodLevelIndicator;
    @BindView(R.id.amenities_percent_progress)

    CircularProgress mAmenitiesLevelIndicator;
    @BindView(R.id.location_percent_progress)

    CircularProgress mLocationLevelIndicator;
    @BindView(R.id.text_service_percentage)

    TextView hotelServicePercentage;
    @BindView(R.id.text_value_percentage)

    TextView hotelValuePercentage;
    @BindView(R.id.text_food_percentage)

    TextView hotelFoodPercentage;
    @BindView(R.id.text_amenities_percentage)

    TextView hotelAmenitiesPercentage;
    @BindView(R.id.text_location_percentage)

    TextView hotelLocationPercentage;
    @BindView(R.id.layout_hotel_services)

    LinearLayout layoutHotelServices;
    @BindView(R.id.text_guest_recommended)

    TextView textGuestRecommended;
    @BindView(R.id.progress_services)

    ProgressBar progressServices;

    /**
     * Registration happens only in the unpatched path; a patch that defers to super runs the base
     * onResume alone.
     */
    @Override
    public void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment.class, "onResume", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onResume();
            }
        } else {
            super.onResume();
            // Registering after super and unregistering in onPause limits event delivery to the
            // time the fragment is resumed.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment.class, "onPause", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onPause();
            }
        } else {
            super.onPause();
            // Mirrors the registration in onResume.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Passing container with attachToRoot false resolves the root's layout parameters
            // against it while leaving attachment to the Fragment.
            final View rootView = inflater.inflate(R.layout.fragment_hotel, container, false);
            // Binding must come before onActivityCreated and the event handler, which use these
            // fields.
            ButterKnife.bind(this, rootView);
            return rootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);

            // Indicators start empty so none shows a stale value before the reviews event animates
            // them.
            mServiceLevelIndicator.setProgress(0);
            mValueLevelIndicator.setProgress(0);
            mFoodLevelIndicator.setProgress(0);
            mAmenitiesLevelIndicator.setProgress(0);
            mLocationLevelIndicator.setProgress(0);

            HotelDetailModel hotelModel = HotelDataStore.getInstance().getHotelDetailNewModel();
            // With no detail model or no data, the recommendation text keeps its layout value.
            if (hotelModel != null && hotelModel.getData() != null) {
                String guestRecommendation = hotelModel.getData().getRecoPer();
                // Null, empty and the literal text null all count as no recommendation; a value
                // such as 85 becomes 85% followed by the guest-recommended string.
                if (guestRecommendation == null || guestRecommendation.isEmpty() || guestRecommendation.equalsIgnoreCase("null")) {
                    textGuestRecommended.setText(getString(R.string.text_no_guest_rec_caps));
                } else {
                    textGuestRecommended.setText(guestRecommendation + "% " + getString(R.string.text_guest_rec_caps));
                }
            }

        }
    }

    /**
     * EventBus finds this method by its onEventMainThread name and parameter type and calls it on
     * the main thread, so nothing in this code calls it directly.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Events.HotelReviewsResponseReceieved event) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment.class, "onEventMainThread", Events.HotelReviewsResponseReceieved.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event}).toPatchJoinPoint());
        } else {
            // The event's contents are not read; a() takes the review model from HotelDataStore.
            a();
        }
    }

    // Averages the per-category review ratings and shows them in the indicators
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            HotelReviewModel hotelReviewModel = HotelDataStore.getInstance().getHotelReviewModel();
            // A null model or an empty review list skips the update, but the progress bar below is
            // still hidden.
            if (hotelReviewModel != null && hotelReviewModel.getData().size() > 0) {

                float serviceSum = 0, valueSum = 0, foodSum = 0, amenitiesSum = 0, locationSum = 0;
                float serviceCount = 0, valueCount = 0, foodCount = 0, amenitiesCount = 0, locationCount = 0;
                for (int i = 0; i < hotelReviewModel.getData().size(); i++) {
                    Rat rat = hotelReviewModel.getData().get(i).getRat();
                    // A category is counted only when that review rated it, so a missing rating
                    // does not pull the average down; service ratings 4, null and 5 give sum 9
                    // over count 2, an average of 4.5.
                    if (rat.getServiceQuality() != null) {
                        serviceSum = serviceSum + rat.getServiceQuality();
                        serviceCount ++;
                    }
                    if (rat.getValueForMoney() != null) {
                        valueSum = valueSum + rat.getValueForMoney();
                        valueCount ++;
                    }

                    if (rat.getFoodAndDrinks() != null) {
                        foodSum = foodSum + rat.getFoodAndDrinks();
                        foodCount ++;
                    }
                    if (rat.getAmenities() != null) {
                        amenitiesSum = amenitiesSum + rat.getAmenities();
                        amenitiesCount ++;
                    }
                    if (rat.getLocation() != null) {
                        locationSum = locationSum + rat.getLocation();
                        locationCount ++;
                    }

                }

                // A zero count yields 0 rather than the NaN that 0f/0f would give.
                float serviceQualityRatingAverage = serviceCount == 0 ? 0 : (float) (serviceSum / serviceCount);
                float valueForMoneyRatingAverage = valueCount == 0 ? 0 : (float) (valueSum / valueCount);
                float foodAndDrinksRatingAverage = foodCount == 0 ? 0 : (float) (foodSum / foodCount);
                float amenitiesRatingAverage = amenitiesCount == 0 ? 0 : (float) (amenitiesSum / amenitiesCount);
                float locationRatingAverage = locationCount == 0 ? 0 : (float) (locationSum / locationCount);

                // The pattern shows at most one decimal and drops a trailing zero: 4.5 shows as
                // 4.5, 4.0 as 4, and 3.67 as 3.7.
                DecimalFormat df = new DecimalFormat("#.#");
                // Track and bar widths are converted from dp to pixels and set here on every
                // reviews event, giving a 1dp background track and a 4dp progress bar.
                mServiceLevelIndicator.setBackgroundProgressBarWidth(Utils.dp2px(1));
                mValueLevelIndicator.setBackgroundProgressBarWidth(Utils.dp2px(1));
                mFoodLevelIndicator.setBackgroundProgressBarWidth(Utils.dp2px(1));
                mAmenitiesLevelIndicator.setBackgroundProgressBarWidth(Utils.dp2px(1));
                mLocationLevelIndicator.setBackgroundProgressBarWidth(Utils.dp2px(1));

                mServiceLevelIndicator.setProgressBarWidth(Utils.dp2px(4));
                mValueLevelIndicator.setProgressBarWidth(Utils.dp2px(4));
                mFoodLevelIndicator.setProgressBarWidth(Utils.dp2px(4));
                mAmenitiesLevelIndicator.setProgressBarWidth(Utils.dp2px(4));
                mLocationLevelIndicator.setProgressBarWidth(Utils.dp2px(4));

                hotelServicePercentage.setText(df.format(serviceQualityRatingAverage));
                // Multiplying by 20 maps the rating onto progress, so 4.5 becomes 90 and 5 becomes
                // 100.
                mServiceLevelIndicator.setProgressWithAnimation(serviceQualityRatingAverage * 20);
                hotelValuePercentage.setText(df.format(valueForMoneyRatingAverage));
                mValueLevelIndicator.setProgressWithAnimation(valueForMoneyRatingAverage * 20);
                hotelFoodPercentage.setText(df.format(foodAndDrinksRatingAverage));
                mFoodLevelIndicator.setProgressWithAnimation(foodAndDrinksRatingAverage * 20);
                hotelAmenitiesPercentage.setText(df.format(amenitiesRatingAverage));
                mAmenitiesLevelIndicator.setProgressWithAnimation(amenitiesRatingAverage * 20);
                hotelLocationPercentage.setText(df.format(locationRatingAverage));
                mLocationLevelIndicator.setProgressWithAnimation(locationRatingAverage * 20);


                // Utils.getColorForRating maps each average to a color resource, which
                // getResources() then resolves to a color.
                mServiceLevelIndicator.setColor(getResources().getColor(Utils.getColorForRating(serviceQualityRatingAverage)));
                mValueLevelIndicator.setColor(getResources().getColor(Utils.getColorForRating(valueForMoneyRatingAverage)));
                mFoodLevelIndicator.setColor(getResources().getColor(Utils.getColorForRating(foodAndDrinksRatingAverage)));
                mAmenitiesLevelIndicator.setColor(getResources().getColor(Utils.getColorForRating(amenitiesRatingAverage)));
                mLocationLevelIndicator.setColor(getResources().getColor(Utils.getColorForRating(locationRatingAverage)));

                // The services layout is shown only once there are reviews to average.
                layoutHotelServices.setVisibility(View.VISIBLE);

            }
            // The progress bar is hidden on every unpatched run, including when there were no
            // reviews, so an empty response ends loading without revealing the layout.
            progressServices.setVisibility(View.GONE);
        }
    }

}
