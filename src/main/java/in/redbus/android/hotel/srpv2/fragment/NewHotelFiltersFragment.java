/*
 * Runs a hotel filter screen. It reads the shared filter from NewHotelsFilterModel, fills its
 * option lists from the search response in HotelDataStore, and binds toggles, five star-rating
 * rows, up to seven amenity tiles, a location picker and a price range bar to fields of that
 * filter. Each selection writes straight into the filter and then calls updateHotelCount, which
 * reruns filter.filterHotels over the full hotel list and shows the count, or a toast when none
 * match. Setup must run in order: onActivityCreated loads the filter, reads intent extras, binds
 * views through updateUi, and only then adds the price bar. Apply hands the filter back to the
 * model and closes the screen, while close and back call filter.revertEvents instead.
 */
package in.redbus.android.hotel.srpv2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.srpv2.activity.NewHotelDataSelectionActivity;
import in.redbus.android.hotel.srpv2.activity.NewHotelsFilterActivity;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilter;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilterModel;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RangeSeekBar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnBackPressedListener so the host activity can pass back presses here, where they
 * call filter.revertEvents.
 */
@EvdezoInclude
public class NewHotelFiltersFragment extends Fragment implements NewHotelsFilterActivity.OnBackPressedListener{

    /**
     * Working filter, taken from getSavedFilters on creation and again after reset. Every control
     * edits its fields directly, and applyListener passes it to setFilters.
     */
    private NewHotelsFilter filter;
    private TextView hotelsCountText, locationNameText, maxPriceText, minPriceText;
    /**
     * Result of the last updateHotelCount run. It stays null while no search response is stored,
     * and applyListener treats null the same as an empty list.
     */
    private List<HotelsInCity> filteredHotels;
    /**
     * A value of -1 means not yet computed. computeCostRange sets these to the smallest and
     * largest minimum price across the search results.
     */
    private int lowestCost = -1, highestCost = -1;
    private RangeSeekBar priceSeekBar;
    public static final String EXTRA_IS_SIX_AM_AVAILABLE = "EXTRA_IS_SIX_AM_AVAILABLE";
    public static final String EXTRA_IS_RED_HOTEL_AVAILABLE = "EXTRA_IS_RED_HOTEL_AVAILABLE";
    /**
     * Read from the launching intent. When an extra is absent it is false, and the matching toggle
     * row is hidden.
     */
    private boolean sixAmAvailable, redHotelAvailable;
    /**
     * Created on first use and reused, so repeated empty results do not stack up new toasts.
     */
    private Toast noHotelsToast;
    private Switch sixAmSwitch, redHotelSwitch;
    private RelativeLayout sixAmLayout, redHotelLayout;
    private View sixAmSeparator;
    /**
     * Request code for the place autocomplete screen, matched in onActivityResult. The amenity
     * picker uses 1002 and the property type picker uses 1001.
     */
    private final int placeRequestCode = 1003;
    /**
     * Every findViewById in this class goes through this view, so no helper may run before
     * onCreateView has set it.
     */
    private View rootView;

    public NewHotelFiltersFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_new_hotel_filters, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The filter must be loaded before updateUi, because every update helper reads its fields.
        filter = NewHotelsFilterModel.getInstance().getSavedFilters();
        readIntentExtras();
        updateUi();
        // Runs after updateUi because the bar's listener and updateSeekBarValues write to
        // minPriceText and maxPriceText, which bindViewsAndListeners assigns.
        setupPriceSeekBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, leaving the filter, the labels and the count as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Amenity picker returned, so the tile icons are redrawn from the Filterable
                // objects stored as view tags.
                case 1002:
                    updateAmenityIcons();
                    break;
                case placeRequestCode:
                    // If no place comes back, the earlier location and sort order stay unchanged,
                    // but the label is still refreshed.
                    Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                    if (place != null) {
                        // sort order 5 sorts by the location the user picked
                        filter.sortOrder = 5;
                        filter.userSelectedLocation = place;
                    }
                    updateLocationLabel();
                    break;
            }
            // Runs for every successful result, including request code 1001, which has no case of
            // its own.
            updateHotelCount();
        }
    }

    private void readIntentExtras() {
        // getBooleanExtra falls back to false, so an intent without these extras hides both toggle
        // rows.
        if (getActivity().getIntent() != null) {
            sixAmAvailable = getActivity().getIntent().getBooleanExtra(EXTRA_IS_SIX_AM_AVAILABLE, false);
            redHotelAvailable = getActivity().getIntent().getBooleanExtra(EXTRA_IS_RED_HOTEL_AVAILABLE, false);
        }
    }

    /**
     * Scans every hotel's minimum price, read through getChg(), for the extremes. For prices 1200,
     * 800 and 3000, the first hotel seeds both values with 1200, the second lowers lowestCost to
     * 800, and the third raises highestCost to 3000. An empty list leaves both at -1.
     */
    private void computeCostRange() {
        List<HotelsInCity> hotels = HotelDataStore.getInstance().getHotelsSearchResponse().getHotelsInCity();
        // Reset first so extremes from an earlier run cannot survive into this one.
        lowestCost = -1;
        highestCost = -1;
        for (int i = 0; i < hotels.size(); i++) {
            HotelsInCity hotel = hotels.get(i);
            // The -1 test lets the first hotel seed each extreme before any comparison is made.
            if (highestCost == -1 || hotel.getChg().getMinimumPrice() > highestCost)
                highestCost = hotel.getChg().getMinimumPrice();

            if (lowestCost == -1 || hotel.getChg().getMinimumPrice() < lowestCost)
                lowestCost = hotel.getChg().getMinimumPrice();
        }
        // Publishes the computed range to the shared model as well as keeping it in the fields.
        NewHotelsFilterModel.getInstance().setHighestCostHotel(highestCost);
        NewHotelsFilterModel.getInstance().setLowestCostHotel(lowestCost);
    }

    private void setupPriceSeekBar() {
        // With no search response, no bar is built and priceSeekBar stays null.
        // updateSeekBarValues checks for that null.
        if (HotelDataStore.getInstance().getHotelsSearchResponse() != null) {
            computeCostRange();
            // The bar's absolute bounds are the computed cheapest and dearest minimum prices. The
            // bar is built in code and added to the layout_seek_bar container.
            priceSeekBar = new RangeSeekBar<>(lowestCost, highestCost, getActivity());
            // The listener fires on every drag step, so the hotel count, and possibly the
            // no-hotels toast, updates live while dragging.
            priceSeekBar.setNotifyWhileDragging(true);
            priceSeekBar.setOnRangeSeekBarChangeListener(priceChangeListener);
            LinearLayout seekBarContainer = (LinearLayout) rootView.findViewById(R.id.layout_seek_bar);
            seekBarContainer.addView(priceSeekBar);
            updateSeekBarValues();
        }
    }

    /**
     * Order matters here. Views and listeners are bound first, because the other helpers use the
     * fields set there. initFilterOptions fills empty option lists before updateAmenities reads
     * them. updateAmenities sets the tile tags and visibility that updateAmenityIcons depends on.
     * Reset calls this method again.
     */
    private void updateUi() {
        bindViewsAndListeners();
        initFilterOptions();
        updateSixAmToggle();
        updateRedHotelToggle();
        updateAmenities();
        updateAmenityIcons();
        updateRatingStars();
        updateLocationLabel();
        updateHotelCount();
    }

    /**
     * Shows the red hotel row only when the intent allowed it. Because the switch listener is
     * already attached, setChecked reruns the count whenever it changes the state.
     */
    private void updateRedHotelToggle() {
        if (redHotelAvailable) {
            redHotelLayout.setVisibility(View.VISIBLE);
            if (filter.redHotels) {
                redHotelSwitch.setChecked(true);
            } else {
                redHotelSwitch.setChecked(false);
            }
        } else {
            redHotelLayout.setVisibility(View.GONE);
            // The separator is shared with the six-am row, so either unavailable option hides it.
            sixAmSeparator.setVisibility(View.GONE);
        }
    }


    /**
     * The picked place's name is shown only while sortOrder is 5 and a place with a non-null name
     * is stored. In every other case the label is hidden.
     */
    private void updateLocationLabel() {
        if (filter.sortOrder == 5) {
            if (filter.userSelectedLocation != null
                    && filter.userSelectedLocation.getName() != null) {
                locationNameText.setVisibility(View.VISIBLE);
                locationNameText.setText(filter.userSelectedLocation.getName());
            } else {
                locationNameText.setVisibility(View.GONE);
            }
        } else {
            locationNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Ratings are kept in filter.ratings as the strings "1" to "5". For each star count, the
     * switch picks that row's layout, image and text ids, and the row is styled by whether the
     * string is in the list.
     */
    private void updateRatingStars() {
        for (int i = 1; i <= 5; i++) {
            String rating = String.valueOf(i);
            int parentId = 0, imageId = 0, ratingId = 0;
            switch (rating) {
                case "1":
                    parentId = R.id.layout_rating_one;
                    imageId = R.id.img_rating_one;
                    ratingId = R.id.text_rating_one;
                    break;
                case "2":
                    parentId = R.id.layout_rating_two;
                    imageId = R.id.img_rating_two;
                    ratingId = R.id.text_rating_two;
                    break;
                case "3":
                    parentId = R.id.layout_rating_three;
                    imageId = R.id.img_rating_three;
                    ratingId = R.id.text_rating_three;
                    break;
                case "4":
                    parentId = R.id.layout_rating_four;
                    imageId = R.id.img_rating_four;
                    ratingId = R.id.text_rating_four;
                    break;
                case "5":
                    parentId = R.id.layout_rating_five;
                    imageId = R.id.img_rating_five;
                    ratingId = R.id.text_rating_five;
                    break;
            }
            // With a null filter, every row is drawn as inactive.
            if (filter != null
                    && filter.ratings.contains(rating)) {
                setRatingStyle(true, parentId, imageId, ratingId);
            } else {
                setRatingStyle(false, parentId, imageId, ratingId);
            }
        }
    }

    /**
     * Fills the first seven amenities into fixed tiles. Each tile holds its Filterable as a tag
     * keyed by the tile's own layout id, and amenityListener and updateAmenityIcons read it back
     * with that same key.
     */
    private void updateAmenities() {
        ArrayList<Filterable> amenities = filter.amenities;
        if (amenities != null) {
            // More than seven amenities shows the extra tile that opens the full amenity picker.
            if (amenities.size() > 7) {
                rootView.findViewById(R.id.layout_more).setVisibility(View.VISIBLE);
            }
            // With 10 amenities, tiles 0 to 6 are filled and shown, and the extra tile reads 3, a
            // line break, then the text_more string.
            for (int i = 0; i < amenities.size() && i < 7; i++) {
                int parentId = 0;
                switch (i) {
                    case 0:
                        TextView t1 = (TextView) rootView.findViewById(R.id.text_amenity_one);
                        t1.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_one;
                        break;
                    case 1:
                        TextView t2 = (TextView) rootView.findViewById(R.id.text_amenity_two);
                        t2.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_two;
                        break;
                    case 2:
                        TextView t3 = (TextView) rootView.findViewById(R.id.text_amenity_three);
                        t3.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_three;
                        break;
                    case 3:
                        TextView t4 = (TextView) rootView.findViewById(R.id.text_amenity_four);
                        t4.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_four;
                        break;
                    case 4:
                        TextView t5 = (TextView) rootView.findViewById(R.id.text_amenity_five);
                        t5.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_five;
                        break;
                    case 5:
                        TextView t6 = (TextView) rootView.findViewById(R.id.text_amenity_six);
                        t6.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_six;
                        break;
                    case 6:
                        TextView t7 = (TextView) rootView.findViewById(R.id.text_amenity_seven);
                        t7.setText(amenities.get(i).getValue());
                        parentId = R.id.layout_amenity_seven;
                        break;
                }
                // The layout id is used as the tag key, which setTag(int, Object) accepts because
                // it is a resource id.
                View viewToSet = rootView.findViewById(parentId);
                viewToSet.setVisibility(View.VISIBLE);
                viewToSet.setTag(parentId, amenities.get(i));
            }
            TextView t8 = (TextView) rootView.findViewById(R.id.text_more_amenities);
            t8.setText(String.valueOf(amenities.size() - 7) + "\n" + getString(R.string.text_more));
        }
    }

    private void updateSixAmToggle() {
        if (sixAmAvailable) {
            sixAmLayout.setVisibility(View.VISIBLE);
            if (filter.sixAmCheckIn) {
                sixAmSwitch.setChecked(true);
            } else {
                sixAmSwitch.setChecked(false);
            }
        } else {
            sixAmLayout.setVisibility(View.GONE);
            sixAmSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up views and attaches click and check listeners. The switch listeners are attached
     * here, before updateSixAmToggle and updateRedHotelToggle call setChecked.
     */
    private void bindViewsAndListeners() {
        sixAmSeparator = rootView.findViewById(R.id.view_six_am_separator);
        sixAmLayout = (RelativeLayout) rootView.findViewById(R.id.layout_six_am_check_in);
        redHotelLayout = (RelativeLayout) rootView.findViewById(R.id.layout_red_hotel);
        rootView.findViewById(R.id.text_close).setOnClickListener(closeListener);
        rootView.findViewById(R.id.layout_amenity_one).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_amenity_two).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_amenity_three).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_amenity_four).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_amenity_five).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_amenity_six).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_amenity_seven).setOnClickListener(amenityListener);
        rootView.findViewById(R.id.layout_rating_one).setOnClickListener(ratingListener);
        rootView.findViewById(R.id.layout_rating_two).setOnClickListener(ratingListener);
        rootView.findViewById(R.id.layout_rating_three).setOnClickListener(ratingListener);
        rootView.findViewById(R.id.layout_rating_four).setOnClickListener(ratingListener);
        rootView.findViewById(R.id.layout_rating_five).setOnClickListener(ratingListener);
        rootView.findViewById(R.id.layout_hotel_location).setOnClickListener(locationListener);
        rootView.findViewById(R.id.layout_property_type).setOnClickListener(propertyTypeListener);
        rootView.findViewById(R.id.layout_more).setOnClickListener(moreAmenitiesListener);
        minPriceText = (TextView) rootView.findViewById(R.id.text_min);
        maxPriceText = (TextView) rootView.findViewById(R.id.text_max);
        ((Button) rootView.findViewById(R.id.btn_apply_filter)).setOnClickListener(applyListener);
        rootView.findViewById(R.id.text_reset).setOnClickListener(resetListener);
        hotelsCountText = (TextView) rootView.findViewById(R.id.text_hotels_count);
        locationNameText = (TextView) rootView.findViewById(R.id.text_location_name);
        sixAmSwitch = (Switch) rootView.findViewById(R.id.toggle_six_am_hotels);
        redHotelSwitch = (Switch) rootView.findViewById(R.id.toggle_red_hotels);
        // From here on, any setChecked that changes a switch's state writes to the filter and
        // reruns the count.
        redHotelSwitch.setOnCheckedChangeListener(redHotelCheckListener);
        sixAmSwitch.setOnCheckedChangeListener(sixAmCheckListener);
    }

    /**
     * Without a search response, nothing is filled in. Only empty lists are built, so selections
     * already in the filter survive reopening the screen. Every new entry starts unselected.
     */
    private void initFilterOptions() {
        HotelsSearchResponse response = HotelDataStore.getInstance().getHotelsSearchResponse();
        if (response == null)
            return;
        if (filter.amenities.size() == 0) {
            ArrayList<Filterable> amenities = new ArrayList<>();
            // Amenities and property types pass each map key as both constructor arguments.
            for (String amen : response.getCityInfo().getAmenity().keySet()) {
                amenities.add(new Filterable(amen, amen, false));
            }
            filter.amenities = amenities;
        }
        if (filter.propertyTypes.size() == 0) {
            ArrayList<Filterable> hotelType = new ArrayList<>();
            for (String type : response.getCityInfo().getHotelType().keySet()) {
                hotelType.add(new Filterable(type, type, false));
            }
            filter.propertyTypes = hotelType;
        }
        if (filter.locationIds.size() == 0) {
            ArrayList<Filterable> locations = new ArrayList<>();
            HashMap<String, String> map = response.getCityInfo().getLocationOfHotel();
            // Locations pass the map value as the first argument and the location id as the
            // second.
            for (String locId : map.keySet()) {
                locations.add(new Filterable(map.get(locId), locId, false));
            }
            filter.locationIds = locations;
        }
    }

    /**
     * Flips the rating's membership and restyles its row to match. With ratings ["3"], tapping 3
     * removes it and greys the row, and tapping 4 adds "4" and highlights that row.
     */
    private void toggleRating(String rating, int parentId, int imageId, int textId) {
        if (filter.ratings.size() > 0 && filter.ratings.contains(rating)) {
            filter.ratings.remove(rating);
            setRatingStyle(false, parentId, imageId, textId);
        } else {
            filter.ratings.add(rating);
            setRatingStyle(true, parentId, imageId, textId);
        }
    }

    /**
     * Active rows get a red border, a filled red star and brand-colored text. Inactive rows get a
     * grey outline, a black star and grey text.
     */
    private void setRatingStyle(boolean filterActive, int parentId, int imageId, int textId) {
        if (filterActive) {
            rootView.findViewById(parentId).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_line_border));
            ((ImageView) rootView.findViewById(imageId)).setImageResource(getFilledStarDrawable(imageId));
            ((TextView) rootView.findViewById(textId)).setTextColor(getResources().getColor(R.color.brand_color));
        } else {
            rootView.findViewById(parentId).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dark_grey_outline));
            ((ImageView) rootView.findViewById(imageId)).setImageResource(getStarDrawable(imageId));
            ((TextView) rootView.findViewById(textId)).setTextColor(getResources().getColor(R.color.dark_gray_text));
        }
    }


    /**
     * All five star images share one outline drawable. Any other id returns 0.
     */
    private int getStarDrawable(int imageId) {
        switch (imageId) {
            case R.id.img_rating_one:
            case R.id.img_rating_two:
            case R.id.img_rating_three:
            case R.id.img_rating_four:
            case R.id.img_rating_five:
                return R.drawable.star_black_min;
        }
        return 0;
    }

    /**
     * All five star images share one filled drawable. Any other id returns 0.
     */
    private int getFilledStarDrawable(int imageId) {
        switch (imageId) {
            case R.id.img_rating_one:
            case R.id.img_rating_two:
            case R.id.img_rating_three:
            case R.id.img_rating_four:
            case R.id.img_rating_five:
                return R.drawable.star_red_filled_min;
        }
        return 0;
    }

    /**
     * Sets each visible tile's icon from its tagged amenity value. The color filter shows whether
     * the amenity is currently selected.
     */
    private void updateAmenityIcons() {
        for (int i = 0; i < 7; i++) {
            int parentId = 0, imageId = 0;
            switch (i) {
                case 0:
                    parentId = R.id.layout_amenity_one;
                    imageId = R.id.img_amenity_one;
                    break;
                case 1:
                    parentId = R.id.layout_amenity_two;
                    imageId = R.id.img_amenity_two;
                    break;
                case 2:
                    parentId = R.id.layout_amenity_three;
                    imageId = R.id.img_amenity_three;
                    break;
                case 3:
                    parentId = R.id.layout_amenity_four;
                    imageId = R.id.img_amenity_four;
                    break;
                case 4:
                    parentId = R.id.layout_amenity_five;
                    imageId = R.id.img_amenity_five;
                    break;
                case 5:
                    parentId = R.id.layout_amenity_six;
                    imageId = R.id.img_amenity_six;
                    break;
                case 6:
                    parentId = R.id.layout_amenity_seven;
                    imageId = R.id.img_amenity_seven;
                    break;
            }
            View parent = rootView.findViewById(parentId);
            // Hidden tiles are skipped, since tiles that updateAmenities never filled carry no
            // tag.
            if (parent.getVisibility() == View.VISIBLE) {
                ImageView img = (ImageView) rootView.findViewById(imageId);
                Filterable filterable = (Filterable) parent.getTag(parentId);
                if (filterable.isEnabled) {
                    img.setImageResource(HotelUtils.getInstance().getAmenityDrawable(filterable.getValue()));
                    img.setColorFilter(getResources().getColor(R.color.selected_icon));
                } else {
                    img.setImageResource(HotelUtils.getInstance().getAmenityDrawable(filterable.getValue()));
                    img.setColorFilter(getResources().getColor(R.color.unselected_icon));
                }
            }
        }
    }

    /**
     * Apply button handler.
     */
    private final View.OnClickListener applyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Refuses to apply a filter that matches no hotel, or when no search response exists,
            // and shows the toast instead.
            if (filteredHotels == null || filteredHotels.size() <= 0) {
                showNoHotelsToast();
                return;
            }
            // The filter is stored in the model before the screen closes, so whoever handles the
            // result reads the new selection.
            NewHotelsFilterModel.getInstance().setFilters(filter);
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            // Supports two hosts. Inside NewHotelsFilterActivity, the activity is finished with a
            // slide-down animation. Otherwise the parent fragment must implement FiltersApplied,
            // and the back stack is popped up to and including the bottom_filters_fragment entry.
            if (getActivity() instanceof NewHotelsFilterActivity) {
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.slide_down);
            } else {
                ((FiltersApplied) getParentFragment()).applyFilters();
                getParentFragment().getChildFragmentManager().popBackStack("bottom_filters_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    };


    /**
     * Shared by updateHotelCount and applyListener whenever no hotel matches.
     */
    private void showNoHotelsToast() {
        if (noHotelsToast == null) {
            noHotelsToast = Toast.makeText(getActivity(), getString(R.string.hotel_not_found_error), Toast.LENGTH_SHORT);
        }
        // One toast is reused and shown only when it is not already on screen. Without this,
        // dragging the price bar over an empty range would queue repeated toasts. The y offset is
        // 250 from the top.
        // (a text toast has no view of its own from Android 11 on)
        if (noHotelsToast.getView() == null || !noHotelsToast.getView().isShown()) {
            noHotelsToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 250);
            noHotelsToast.show();
        }
    }

    /**
     * Callback the parent fragment must implement when this screen is embedded instead of hosted
     * by NewHotelsFilterActivity.
     */
    public interface FiltersApplied {
        void applyFilters();
    }

    /**
     * Reruns the whole filter against every hotel in the response on each change. If 12 hotels
     * exist and 1 passes, the label reads "1 Hotel". If 0 pass, it reads "0 Hotels" and the toast
     * shows. Without a response, the label and filteredHotels are left untouched.
     */
    private void updateHotelCount() {
        HotelsSearchResponse response = HotelDataStore.getInstance().getHotelsSearchResponse();
        if (response != null) {
            filteredHotels = filter.filterHotels(response.getHotelsInCity());
            if (filteredHotels.size() == 1) {
                hotelsCountText.setText(String.valueOf(filteredHotels.size()) + " Hotel");
            } else {
                hotelsCountText.setText(String.valueOf(filteredHotels.size()) + " Hotels");
            }
            if (filteredHotels.size() == 0) {
                showNoHotelsToast();
            }
        }
    }

    /**
     * Mirrors the six-am switch into the filter and recounts.
     */
    private final CompoundButton.OnCheckedChangeListener sixAmCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            filter.sixAmCheckIn = isChecked;
            updateHotelCount();
        }
    };
    /**
     * Mirrors the red hotel switch into the filter and recounts.
     */
    private final CompoundButton.OnCheckedChangeListener redHotelCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            filter.redHotels = isChecked;
            updateHotelCount();
        }
    };

    /**
     * The bar reports values as Object, so each is turned into a string for the label and then
     * parsed back to an int for the filter. Dragging to 900 and 2500 sets the labels to "900" and
     * "2500" and the filter's minPrice and maxPrice to the same numbers.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener priceChangeListener
            = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
            String min = String.valueOf(minValue);
            String max = String.valueOf(maxValue);
            minPriceText.setText(min);
            maxPriceText.setText(max);
            filter.minPrice = Integer.parseInt(min);
            filter.maxPrice = Integer.parseInt(max);
            updateHotelCount();
        }
    };

    /**
     * A -1 in either saved price means no price limit, so the bar and labels show the full
     * computed range. Otherwise both saved values are restored.
     */
    private void updateSeekBarValues() {
        if (priceSeekBar == null) {
            return;
        }
        if (filter.minPrice != -1 && filter.maxPrice != -1) {
            priceSeekBar.setSelectedMinValue(filter.minPrice);
            priceSeekBar.setSelectedMaxValue(filter.maxPrice);
            priceSeekBar.invalidate();
            minPriceText.setText(String.valueOf(filter.minPrice));
            maxPriceText.setText(String.valueOf(filter.maxPrice));
        } else {
            priceSeekBar.setSelectedMinValue(lowestCost);
            priceSeekBar.setSelectedMaxValue(highestCost);
            priceSeekBar.invalidate();
            minPriceText.setText(String.valueOf(lowestCost));
            maxPriceText.setText(String.valueOf(highestCost));
        }

    }
    /**
     * Resets the model's filter and reloads it, then redraws everything. updateSeekBarValues is
     * called separately because updateUi never touches the existing bar.
     */
    private final View.OnClickListener resetListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NewHotelsFilterModel.getInstance().resetHotelFilter();
            filter = NewHotelsFilterModel.getInstance().getSavedFilters();
            updateUi();
            updateSeekBarValues();
            // Inside the activity, RESULT_OK is set now, so closing afterwards still reports that
            // the filter changed.
            if (getActivity() instanceof NewHotelsFilterActivity) {
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
    };

    /**
     * Maps the tapped row to its image and text ids and its star value, then toggles that value.
     * An unknown id would leave the value as "0" and the ids as 0.
     */
    private final View.OnClickListener ratingListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int parentId = 0, imageId = 0, ratingId = 0;
            String value = "0";
            switch (view.getId()) {
                case R.id.layout_rating_one:
                    parentId = view.getId();
                    imageId = R.id.img_rating_one;
                    ratingId = R.id.text_rating_one;
                    value = "1";
                    break;
                case R.id.layout_rating_two:
                    parentId = view.getId();
                    imageId = R.id.img_rating_two;
                    ratingId = R.id.text_rating_two;
                    value = "2";
                    break;
                case R.id.layout_rating_three:
                    parentId = view.getId();
                    imageId = R.id.img_rating_three;
                    ratingId = R.id.text_rating_three;
                    value = "3";
                    break;
                case R.id.layout_rating_four:
                    parentId = view.getId();
                    imageId = R.id.img_rating_four;
                    ratingId = R.id.text_rating_four;
                    value = "4";
                    break;
                case R.id.layout_rating_five:
                    parentId = view.getId();
                    imageId = R.id.img_rating_five;
                    ratingId = R.id.text_rating_five;
                    value = "5";
                    break;
            }
            toggleRating(value, parentId, imageId, ratingId);
            updateHotelCount();
        }
    };

    private final View.OnClickListener amenityListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag key is the clicked tile's own id, matching how updateAmenities stored it.
            Filterable amenity = (Filterable) rootView.findViewById(view.getId()).getTag(view.getId());
            amenity.isEnabled = !amenity.isEnabled;
            // Each toggle is recorded in trackEvents, which revertEvents uses on close or back.
            // Tapping the same tile twice records it twice.
            filter.trackEvents.add(amenity);
            updateAmenityIcons();
            updateHotelCount();
        }
    };

    /**
     * Acts only when hosted by NewHotelsFilterActivity. When embedded, this tap does nothing.
     */
    private final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() instanceof NewHotelsFilterActivity) {
                filter.revertEvents();
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.slide_down);
            }
        }
    };

    final private View.OnClickListener moreAmenitiesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker screen reads the current filter from the model, so it is stored there
            // before launching.
            NewHotelsFilterModel.getInstance().setCurrentFilter(filter);
            Intent intent = new Intent(getActivity(), NewHotelDataSelectionActivity.class);
            intent.putExtra("extra_type", 3);
            // The picker's result returns as 1002 and is handled in onActivityResult.
            startActivityForResult(intent, 1002);
        }
    };

    final private View.OnClickListener locationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // This local filter shadows the field and only limits autocomplete to the app's
                // country.
                AutocompleteFilter filter = new AutocompleteFilter.Builder().setCountry(Utils.getCountryIsoTwoCode(App.getAppCountryISO())).build();
                PlaceAutocomplete.IntentBuilder builder = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN);
                builder.setFilter(filter);
                Double lat = HotelDataStore.getInstance().getHotelsSearchResponse().getCityInfo().getLat();
                Double lng = HotelDataStore.getInstance().getHotelsSearchResponse().getCityInfo().getLongitude();
                // The search is biased to a 50-unit bound around the city only when both
                // coordinates exist and are positive. Zero or negative values skip the bias.
                if (lat != null && lng != null && lat > 0 && lng > 0) {
                    LatLng sourceLocation = new LatLng(lat, lng);
                    builder.setBoundsBias(Utils.toBounds(sourceLocation, 50));
                }
                Intent i = builder.build(getActivity());
                // Passes the brand colors to the autocomplete screen as extras.
                i.putExtra("primary_color", getResources().getColor(R.color.brand_color));
                i.putExtra("primary_color_dark", getResources().getColor(R.color.brand_color_dark));
                startActivityForResult(i, placeRequestCode);
                getActivity().overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            }
        }
    };


    /**
     * Only layout_property_type has this listener, so the switch always sets extra_type to 2
     * before launching with request code 1001.
     */
    final private View.OnClickListener propertyTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NewHotelsFilterModel.getInstance().setCurrentFilter(filter);
            Intent intent = new Intent(getActivity(), NewHotelDataSelectionActivity.class);
            switch (v.getId()) {
                case R.id.layout_property_type:
                    intent.putExtra("extra_type", 2);
                    break;
            }
            startActivityForResult(intent, 1001);
        }
    };

    /**
     * Back press from the host activity calls revertEvents, just like the close button.
     */
    @Override
    public void onBackPressed() {
        if (filter != null) {
            filter.revertEvents();
        }
    }
}
