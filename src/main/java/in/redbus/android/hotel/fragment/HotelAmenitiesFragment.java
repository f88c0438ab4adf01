/*
 * Shows up to four amenities of the hotel held by HotelDataStore, each as a label with an icon,
 * plus a "+N" count of the rest and a control that opens HotelAmenitiesDialogFragment.
 * onCreateView inflates the layout and binds the annotated views, and onActivityCreated then calls
 * loadAmenities. loadAmenities reads the model, may add "Early Check-in" to the list from getFm,
 * reorders that list in place with sortAmenities and fills the four slots by index. Each method
 * first asks EvdezoCrashReporter for a patch that may replace its body.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.utils.HotelUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class HotelAmenitiesFragment extends Fragment {

    /**
     * Also the click target for onMoreAmenitiesClicked; shown only when there are more than four
     * amenities.
     */
    @BindView(R.id.layout_more_amenities)
    LinearLayout layoutMoreAmenities;
    @BindView(R.id.text_more_amenities_count)
    TextView textMoreAmenitiesCount;

    /**
     * The four text and image slots are filled by index 0 to 3 of the sorted list.
     */
    @BindView(R.id.text_amenity_one)
    TextView textAmenityOne;
    @BindView(R.id.text_amenity_two)
    TextView textAmenityTwo;
    @BindView(R.id.text_amenity_three)
    TextView textAmenityThree;
    @BindView(R.id.text_amenity_four)
    TextView textAmenityFour;
    @BindView(R.id.img_amenity_one)
    ImageView imageAmenityOne;
    @BindView(R.id.img_amenity_two)
    ImageView imageAmenityTwo;
    @BindView(R.id.img_amenity_three)
    ImageView imageAmenityThree;
    @BindView(R.id.img_amenity_four)
    ImageView imageAmenityFour;
    @BindView(R.id.layout_no_amenities)
    LinearLayout mLayoutNoAmenity;

    /**
     * Assigned in loadAmenities and read again by sortAmenities, so sorting depends on
     * loadAmenities having set it first.
     */
    private HotelDetailModel hotelDetail;

    /**
     * Preferred front order used when getAdc() is not above zero.
     */
    private final String[] defaultAmenities = {"Free Internet", "Restaurant/Coffee Shop", "Swimming Pool", "Travel Assistance"};
    /**
     * Used instead when getAdc() is above zero, putting "Early Check-in" first.
     */
    private final String[] earlyCheckInAmenities = {"Early Check-in", "Free Internet", "Restaurant/Coffee Shop", "Swimming Pool"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a patch whose callSuper() is false, the patch's result becomes the view; with
        // callSuper() true, super's view is returned. Neither path inflates this layout or binds
        // the fields.
        Patch patch = EvdezoCrashReporter.getPatch(HotelAmenitiesFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(R.layout.fragment_hotel_amenities, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAmenitiesFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Runs after super and after onCreateView, because it writes into the views bound there.
        loadAmenities();
    }

    private void loadAmenities() {
        // Keyed "a" with no parameter types; sortAmenities uses the same key with List.class, so
        // the parameter types tell the two apart.
        Patch patch = EvdezoCrashReporter.getPatch(HotelAmenitiesFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            return;
        }
        hotelDetail = HotelDataStore.getInstance().getHotelDetailNewModel();
        ArrayList<String> amenities = hotelDetail.getData().getFm();
        // When getAdc() is above zero, "Early Check-in" ends up in the list exactly once: appended
        // if an existing list lacks it, or as the only entry of a new list stored back with setFm.
        if (hotelDetail.getData().getAdc().intValue() > 0) {
            if (amenities != null) {
                if (!amenities.contains("Early Check-in")) {
                    amenities.add("Early Check-in");
                }
            } else {
                amenities = new ArrayList<>();
                amenities.add("Early Check-in");
                hotelDetail.getData().setFm(amenities);
            }
        }

        // A null or empty list shows the no-amenities layout instead of the slots.
        if (amenities != null && amenities.size() > 0) {
            sortAmenities(amenities);
            // For example, seven amenities show four slots and the text "+3".
            if (amenities.size() > 4) {
                layoutMoreAmenities.setVisibility(View.VISIBLE);
                textMoreAmenitiesCount.setText("+" + String.valueOf(amenities.size() - 4));
            } else {
                layoutMoreAmenities.setVisibility(View.GONE);
            }

            // Stops at four entries or at the list size; with two amenities only slots one and two
            // are set, and the other two keep what the layout gave them.
            for (int i = 0; i < 4 && i < amenities.size(); i++) {
                switch (i) {
                    case 0:
                        textAmenityOne.setText(amenities.get(i));
                        // HotelUtils maps the amenity name to the drawable resource shown beside
                        // it.
                        imageAmenityOne.setImageResource(HotelUtils.getInstance().getAmenityDrawable(amenities.get(i)));
                        break;
                    case 1:
                        textAmenityTwo.setText(amenities.get(i));
                        imageAmenityTwo.setImageResource(HotelUtils.getInstance().getAmenityDrawable(amenities.get(i)));
                        break;
                    case 2:
                        textAmenityThree.setText(amenities.get(i));
                        imageAmenityThree.setImageResource(HotelUtils.getInstance().getAmenityDrawable(amenities.get(i)));
                        break;
                    case 3:
                        textAmenityFour.setText(amenities.get(i));
                        imageAmenityFour.setImageResource(HotelUtils.getInstance().getAmenityDrawable(amenities.get(i)));
                        break;
                }
            }
        } else {
            mLayoutNoAmenity.setVisibility(View.VISIBLE);
            layoutMoreAmenities.setVisibility(View.GONE);
        }
    }

    // Moves the preferred amenities to the front of the list, keeping their order.
    private void sortAmenities(List<String> amenities) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAmenitiesFragment.class, "a", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amenities}).toPatchJoinPoint());
            return;
        }
        // Picks the same array as the check in loadAmenities, so the early check-in case puts that
        // entry first.
        String amenitiesList[] = defaultAmenities;
        if (hotelDetail.getData().getAdc().intValue() > 0) {
            amenitiesList = earlyCheckInAmenities;
        }

        // Walking the array backwards and inserting each match at index 0 leaves the matches in
        // array order. Example with the default array and [Parking, Swimming Pool, Free Internet]:
        // Swimming Pool moves first, then Free Internet, giving [Free Internet, Swimming Pool,
        // Parking]. Matching is exact and case-sensitive, and remove drops only the first copy of
        // a duplicate.
        for (int i = amenitiesList.length - 1; i >= 0; i--) {
            if (amenities.contains(amenitiesList[i])) {
                amenities.remove(amenitiesList[i]);
                amenities.add(0, amenitiesList[i]);
            }
        }
    }

    /**
     * No id is given here; the binding class attaches this handler to layout_more_amenities.
     */
    @OnClick
    void onMoreAmenitiesClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAmenitiesFragment.class, "onMoreAmenitiesClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            return;
        }
        // Opens the amenities dialog on the activity's fragment manager under the tag
        // "hotel_amenities".
        new HotelAmenitiesDialogFragment().show(getActivity().getSupportFragmentManager(), "hotel_amenities");
    }
}
