/*
 * Shows recently viewed hotels as swipeable cards. For each page, instantiateItem inflates a card,
 * bindViews looks up its widgets into the view fields, and bindModel fills them from that hotel's
 * model, so bindViews must run before bindModel for the same page. The view fields hold only the
 * most recently inflated card and are overwritten by the next page. Tapping a card stores that
 * hotel's input data in HotelDataStore, adding a check-in date first if none is valid, and then
 * notifies the listener; tapping the six AM check-in row only notifies the listener.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelRecommendedModel;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.hotel.utils.RoundedCornersTransformation;
import in.redbus.android.persistance.RecentHotelInfo;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;
import java.util.concurrent.TimeUnit;

@EvdezoInclude
public class RecentlyViewedHotelPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<RecentHotelInfo> recentHotels;
    /**
     * Both click handlers call this without a null check, so it must be non-null whenever cards
     * can be tapped.
     */
    private final RecentlyViewedHotelPagerAdapter.OnRecentViewedHotelListener listener;
    private LinearLayout distanceLayout;
    private ImageView redHotelImage;
    private TextView ratingText;
    private TextView nameText;
    private TextView goRatingsText;
    private TextView reviewCountText;
    private TextView locationText;
    private TextView distanceText;
    private TextView roomPriceText;
    private TextView saveFareText;
    private TextView roomOfferPriceText;
    private RelativeLayout checkInLayout;
    private ImageView hotelImage;
    private LinearLayout contentLayout;
    private TextView checkInTimeText;
    private RelativeLayout ratingsReviewsLayout;
    private LinearLayout sixAmCheckInLayout;
    private LinearLayout discountWrapper;
    private final JourneyFeatureData journeyData = null;

    public RecentlyViewedHotelPagerAdapter(Context context, List<RecentHotelInfo> hotels, RecentlyViewedHotelPagerAdapter.OnRecentViewedHotelListener listener) {
        this.context = context;
        this.recentHotels = hotels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_cross_sell, container, false);
        // The model may be null; bindModel then returns at once and the card keeps the layout's
        // default content.
        HotelRecommendedModel model = recentHotels.get(position).getHotelModel();
        bindViews(view);
        bindModel(model);


        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read from the list again at tap time using the captured position,
                // so the saved data is whatever sits at that index when the user taps.
                saveHotelSelection(recentHotels.get(position).getHotelModel(), recentHotels.get(position).getHotelInputData(), recentHotels.get(position).getHotelModel().getName());
                listener.onHotelClick();
            }
        });

        // The inflated view itself is the page key returned to the pager; destroyItem and
        // isViewFromObject both rely on this.
        container.addView(view);
        return view;
    }

    private void bindViews(View layoutView) {
        distanceLayout = (LinearLayout) layoutView.findViewById(R.id.layout_distance);
        nameText = (TextView) layoutView.findViewById(R.id.text_name);
        reviewCountText = (TextView) layoutView.findViewById(R.id.text_review_count);
        locationText = (TextView) layoutView.findViewById(R.id.text_hotel_location);
        hotelImage = (ImageView)layoutView.findViewById(R.id.img_hotel);
        ImageView imgInfoSixAm = (ImageView)layoutView.findViewById(R.id.img_info_six_am);
        ratingText = (TextView) layoutView.findViewById(R.id.text_hotel_rating);
        contentLayout = (LinearLayout) layoutView.findViewById(R.id.content_layout);
        sixAmCheckInLayout = (LinearLayout) layoutView.findViewById(R.id.layout_6am_check_in);
        checkInTimeText = (TextView) layoutView.findViewById(R.id.text_check_in_time);
        goRatingsText = (TextView) layoutView.findViewById(R.id.text_go_ratings);
        ratingsReviewsLayout = (RelativeLayout) layoutView.findViewById(R.id.layout_ratings_reviews);
        distanceText = (TextView) layoutView.findViewById(R.id.text_distance);
        discountWrapper = (LinearLayout) layoutView.findViewById(R.id.srp_discount_wrapper);
        checkInLayout = (RelativeLayout) layoutView.findViewById(R.id.layout_check_in);
        saveFareText = (TextView) layoutView.findViewById(R.id.srp_discount_fare);
        roomPriceText = (TextView) layoutView.findViewById(R.id.text_room_price);
        roomOfferPriceText = (TextView) layoutView.findViewById(R.id.text_room_offer_price);
        // The six AM info icon is hidden on every card, whatever the model holds.
        imgInfoSixAm.setVisibility(View.GONE);
        redHotelImage = (ImageView) layoutView.findViewById(R.id.img_red_hotel);


        sixAmCheckInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSixAmClick();
            }
        });
    }

    private void saveHotelSelection(HotelRecommendedModel model, HotelInputData hotelInputData, String hotelName) {
        HotelInputData inputData = hotelInputData;
        // With no input data nothing is stored, but the card tap still calls listener.onHotelClick
        // afterwards.
        if (inputData != null) {
            ensureDateOfJourney(inputData);
            inputData.setHotelId(model.getId());
            inputData.setCityId(inputData.getCityId());
            inputData.setCityName(inputData.getCityName());
            inputData.setHotelName(hotelName);
            // The store is a shared instance, so each tap replaces the previously selected hotel's
            // input data.
            HotelDataStore.getInstance().setHotelInputData(inputData);
        }
    }

    /**
     * This method will ensure that the date of journey is there, this is a fail safety.
     * In case date of journey is not there (which should be there). We are setting tommorow default
     */
    private void ensureDateOfJourney(HotelInputData inputData) {
        if (!HotelUtils.isValidDateOfJourney(inputData.getDateOfJourneyData())) {
            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
            // Check-in is set to the current time and check-out to exactly 86,400,000 ms later;
            // for example, a tap at 10:00 gives a 10:00 check-out the next day.
            long tdy = System.currentTimeMillis();
            long tmw = tdy + TimeUnit.DAYS.toMillis(1);
            dateOfJourneyData.setCheckInCheckOut(tdy, tmw);
            inputData.setDateOfJourneyData(dateOfJourneyData);
        }
    }

    private void bindModel(HotelRecommendedModel model) {
        if (model == null) {
            return;
        }

        if (model.getName() != null) {
            nameText.setText(model.getName());
        } else {
            // INVISIBLE keeps the name's space in the layout, so the card's other rows do not
            // shift up.
            nameText.setVisibility(View.INVISIBLE);
        }

        if (model.getHotelRating() > 0) {
            ratingText.setVisibility(View.VISIBLE);
            // The rating is an int, so it shows without decimals.
            ratingText.setText(String.valueOf(model.getHotelRating()));
        } else {
            ratingText.setVisibility(View.GONE);
        }

        String location = model.getLoc();
        // When the location is null or empty the view is left as the layout defines it rather than
        // being hidden.
        if (location != null && !location.isEmpty()) {
            locationText.setText(location);
            locationText.setVisibility(View.VISIBLE);
        }

        try {
            // For a distance of 2.5 the text is "2.5", then the km string, then the from string,
            // then either the journey's location or the dropping point string, joined by single
            // spaces. Any exception here is caught, so the rest of the card still binds.
            if (model.getDistance() > 0) {
                distanceLayout.setVisibility(View.VISIBLE);
                if (journeyData != null && journeyData.getDPDetails() != null && journeyData.getDPDetails().getLocation() != null
                        && !journeyData.getDPDetails().getLocation().isEmpty()) {
                    distanceText.setText(String.format("%s %s %s %s", model.getDistance(), context.getString(R.string.km),
                            context.getString(R.string.from), journeyData.getDPDetails().getLocation()));
                } else {
                    distanceText.setText(String.format("%s %s %s %s", model.getDistance(), context.getString(R.string.km),
                            context.getString(R.string.from), context.getString(R.string.dropping_point)));
                }

            } else {
                distanceText.setText("");
                distanceLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // For a rating of 4 the badge reads "4/5", and its background resource is chosen from the
        // rating by HotelUtils.getColorForGoRating.
        if (model.getGoIbIBO_Rating() > 0) {
            int ratingBackground = HotelUtils.getColorForGoRating(Double.valueOf(model.getGoIbIBO_Rating()));
            ratingsReviewsLayout.setVisibility(View.VISIBLE);
            goRatingsText.setText(Html.fromHtml(model.getGoIbIBO_Rating() + "/5"));
            goRatingsText.setBackgroundResource(ratingBackground);
        } else {
            ratingsReviewsLayout.setVisibility(View.GONE);
        }

        // The count string is parsed as an int to pick the plural form, so it must contain only
        // digits; for example, "1" and "12" select different forms of the reviews word.
        if (model.getReviewCount() != null && !model.getReviewCount().isEmpty()) {
            reviewCountText.setVisibility(View.VISIBLE);
            reviewCountText.setText(String.format("%s %s", model.getReviewCount(),
                    context.getResources().getQuantityString(R.plurals.reviews_count, Integer.parseInt(model.getReviewCount()))));
        } else {
            reviewCountText.setVisibility(View.GONE);
        }

        // The red hotel branch shows the badge and hides the six AM row but leaves the check-in
        // layout as inflated. The ADC branch writes "0600" into the model itself and replaces the
        // check-in row with the six AM row. Otherwise the model's check-in time is formatted into
        // AM/PM text.
        if(model.isRedHotel()) {
            redHotelImage.setVisibility(View.VISIBLE);
            sixAmCheckInLayout.setVisibility(View.GONE);
        } else if (model.getAdc() > 0 && !model.isRedHotel() ) {
            model.setCheckInTime("0600");
            sixAmCheckInLayout.setVisibility(View.VISIBLE);
            checkInLayout.setVisibility(View.GONE);
        } else {
            sixAmCheckInLayout.setVisibility(View.GONE);
            redHotelImage.setVisibility(View.GONE);
            checkInLayout.setVisibility(View.VISIBLE);
            String timeInAmPm = HotelUtils.getFormattedTime(model.getCheckInTime());
            checkInTimeText.setText(timeInAmPm);
        }


        // A URL made only of whitespace counts as missing and shows the placeholder.
        if (model.getImage() != null &&  !model.getImage().trim().isEmpty()) {
            loadImage(model.getImage());
        } else {
            hotelImage.setImageResource(R.drawable.ic_placeholder);
        }

        // Prices are compared for exact equality. With original 2000 and minimum 1500, the
        // struck-through 2000, the offer price 1500 and the savings text from getOffer are all
        // shown. Casting to int drops any fractional part before display.
        if (model.getOriginalPrice() != model.getMinimumPrice()) {
            roomPriceText.setPaintFlags(roomPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            roomPriceText.setVisibility(View.VISIBLE);
            discountWrapper.setVisibility(View.VISIBLE);
            roomPriceText.setText(String.format("%s %s", App.getAppCurrencyUnicode(), Integer.toString((int) model.getOriginalPrice())));
            roomOfferPriceText.setText(String.format("%s %s", App.getAppCurrencyUnicode(), Integer.toString((int) model.getMinimumPrice())));
            saveFareText.setText(String.format("%s %s", context.getString(R.string.hotel_save_rupees), Integer.toString((int) model.getOffer())));
        } else {
            roomPriceText.setVisibility(View.GONE);
            discountWrapper.setVisibility(View.GONE);
            // Without a discount only the original price is shown, in the offer price view.
            roomOfferPriceText.setText(App.getAppCurrencyUnicode() + " " + Integer.toString((int) model.getOriginalPrice()));
        }
    }

    private void loadImage(String imageUrl) {
        // Images get 4 dp rounded corners, are resized to 250 by 400 pixels, and show the
        // placeholder both while loading and on error.
        Picasso.with(context)
                .load(imageUrl).transform(new RoundedCornersTransformation(Utils.dpToPx(4, context), 0))
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .resize(250, 400)
                .into(hotelImage, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                    }
                });
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never asked to read from it.
        if (recentHotels != null) {
            return recentHotels.size();
        } else {
            return 0;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned as the page object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because each page object is its own view.
        return view == (View) object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }


    /**
     * Implemented by the host to react after a card has stored its selection, or when the six AM
     * row is tapped.
     */
    interface OnRecentViewedHotelListener {

        void onSixAmClick();

        void onHotelClick();
    }
}
