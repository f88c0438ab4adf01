/*
 * Shows one hotel as a card with its name, ratings, distance, check-in, image and price. On a tap
 * it prepares hotel input data in HotelDataStore and opens RedHotelDetailActivity. One of three
 * static factories packs the model and its context into the argument Bundle; onCreate reads those
 * keys into fields, and onCreateView inflates the card, binds its views, fills them from the model
 * and attaches the tap listener, in that order. The dataSource field, set by the factory, decides
 * both how prices are drawn and which store update runs on a tap. Every method first asks
 * EvdezoCrashReporter for a Patch keyed by its own name and parameter types; when one is returned
 * whose callSuper() is false, it runs patch.apply with the same arguments instead of its own body.
 */
package in.redbus.android.hotel.srpv2.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.details.RedHotelDetailActivity;
import in.redbus.android.hotel.fragment.PromotionDialog;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.HotelRecommendedModel;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.hotel.utils.RoundedCornersTransformation;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.DecimalFormat;
import java.util.ArrayList;

@EvdezoInclude
public class NewHotelRecommendedFragment extends Fragment implements View.OnClickListener {
    private LinearLayout contentLayout;

    private TextView checkInTimeView;
    private TextView goRatingsView;
    private TextView distanceView;
    private TextView nameView;
    private TextView reviewCountView;

    private LinearLayout distanceLayout;
    private RelativeLayout ratingsLayout;
    private RelativeLayout checkInLayout;

    /**
     * Stays null when the "hotel_recommended" key is absent, in which case
     * a(HotelRecommendedModel) leaves the inflated layout untouched; the tap handlers read it for
     * the hotel id.
     */
    private HotelRecommendedModel hotelModel = null;

    /**
     * Set only by the first factory. The cross-sell tap branch needs it non-null, and the distance
     * text uses its drop-point location when one is present.
     */
    private JourneyFeatureData ticketDetail = null;

    private ImageView hotelImage;
    private TextView locationView;
    private TextView ratingView;
    private TextView roomPriceView;
    private TextView roomOfferPriceView;
    private LinearLayout discountWrapper;
    private TextView discountFareView;

    private String cityId;
    private String cityName;
    /**
     * Holds one of the DATA_SOURCE_* values, or -1 when no source was passed; with -1 neither the
     * cross-sell/recent price branch nor any tap branch that updates HotelDataStore applies.
     */
    private int dataSource = -1;
    /**
     * Present only when built by the third factory; b() completes it with the tapped hotel and
     * stores it.
     */
    private HotelInputData inputData;
    private ImageView redHotelImage;
    private LinearLayout checkIn6amLayout;

    /**
     * These are the values stored under "key_data_source". onClick compares dataSource with the
     * literals 1, 2 and 3, which equal these constants, so the two must stay in step.
     */
    public static final int DATA_SOURCE_RECOMMENDED = 1;
    public static final int DATA_SOURCE_CROSS_SELL = 2;
    public static final int DATA_SOURCE_RECENT_HOTEL = 3;

    /**
     * Set from the optional trailing flag of the first factory; when true, d() adds launch_from =
     * 2 to the detail intent.
     */
    private boolean comingFromScreen = false;
    /**
     * Card index supplied by the first factory and passed to HotelAnalytics.a on a cross-sell tap;
     * -1 when no index was given.
     */
    private int position = -1;

    /**
     * Factory for the cross-sell card: it stores the model, journey, city id, source and position.
     * The varargs flag may be omitted. Only its first element is read, and it is stored only when
     * true, so a missing key and a false flag both leave comingFromScreen false in onCreate.
     */
    public static NewHotelRecommendedFragment newInstance(HotelRecommendedModel model,
                                                          JourneyFeatureData journeyDetail,
                                                          String cityId, int dataSource, int position, boolean... comingFromScreenSource) {
        // The parameter class list must match this overload exactly, with boolean[].class for the
        // varargs, because each overload has its own patch lookup.
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "newInstance",
                HotelRecommendedModel.class, JourneyFeatureData.class, String.class, int.class, int.class, boolean[].class);
        if (patch != null && !patch.callSuper()) {
            return (NewHotelRecommendedFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(NewHotelRecommendedFragment.class)
                    .setArguments(new Object[]{model, journeyDetail, cityId, dataSource, position, comingFromScreenSource})
                    .toPatchJoinPoint());
        }
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putParcelable("hotel_recommended", model);
        arguments.putParcelable("ticket_detail", journeyDetail);
        arguments.putString("city_id", cityId);
        arguments.putInt("key_data_source", dataSource);
        // The length check means an empty varargs array is never indexed.
        if (comingFromScreenSource.length > 0 && comingFromScreenSource[0]) {
            arguments.putBoolean("screen_coming_source", comingFromScreenSource[0]);
        }
        NewHotelRecommendedFragment hotelRecommendedFragment = new NewHotelRecommendedFragment();
        hotelRecommendedFragment.setArguments(arguments);
        return hotelRecommendedFragment;
    }

    /**
     * Factory with only the model and source. Ticket, city and input data stay null, so the
     * distance text falls back to the dropping point and only a source-1 tap updates
     * HotelDataStore.
     */
    public static NewHotelRecommendedFragment newInstance(HotelRecommendedModel model, int dataSourceType) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "newInstance",
                HotelRecommendedModel.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return (NewHotelRecommendedFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(NewHotelRecommendedFragment.class)
                    .setArguments(new Object[]{model, dataSourceType})
                    .toPatchJoinPoint());
        }
        Bundle args = new Bundle();
        args.putParcelable("hotel_recommended", model);
        args.putInt("key_data_source", dataSourceType);
        NewHotelRecommendedFragment fragment = new NewHotelRecommendedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the recent-hotel path: it also carries the city name and a HotelInputData, which
     * b() completes with the tapped hotel on a tap.
     */
    public static NewHotelRecommendedFragment newInstance(String cityId, String cityName, HotelRecommendedModel model, HotelInputData inputData, int dataSourceType) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "newInstance",
                String.class, String.class, HotelRecommendedModel.class, HotelInputData.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return (NewHotelRecommendedFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(NewHotelRecommendedFragment.class)
                    .setArguments(new Object[]{cityId, cityName, model, inputData, dataSourceType})
                    .toPatchJoinPoint());
        }
        Bundle args = new Bundle();
        args.putParcelable("hotel_recommended", model);
        args.putString("city_id", cityId);
        args.putString("city_name", cityName);
        args.putInt("key_data_source", dataSourceType);
        args.putParcelable("key_input_data", inputData);
        NewHotelRecommendedFragment fragment = new NewHotelRecommendedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the a, b, c and d methods, a patch whose callSuper() is true still returns early
        // here: super.onCreate runs but no argument is read, so every field keeps its default.
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        // Each key is read only if present, so a missing key leaves the field at its initializer:
        // null, -1 or false.
        Bundle args = getArguments();
        if(args != null) {
            if (args.containsKey("hotel_recommended"))
                hotelModel = args.getParcelable("hotel_recommended");
            if (args.containsKey("ticket_detail"))
                ticketDetail = args.getParcelable("ticket_detail");
            if (args.containsKey("city_id"))
                cityId = args.getString("city_id");
            if (args.containsKey("city_name"))
                cityName = args.getString("city_name");
            if (args.containsKey("key_data_source"))
                dataSource = args.getInt("key_data_source");
            if (args.containsKey("key_input_data")) {
                inputData = args.getParcelable("key_input_data");
            }
            if(args.containsKey("screen_coming_source")) {
                comingFromScreen = args.getBoolean("screen_coming_source");
            }
            if(args.containsKey("position")) {
                position = args.getInt("position", -1);
            }
        }

    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a callSuper() patch, Fragment's own onCreateView result is returned and none of the
        // card binding runs.
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "onCreateView",
                LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        // Inflated with a null parent, so the root's layout_* attributes are not turned into
        // layout params for a container; the fragment manager attaches the returned view.
        android.view.View recommendHotelView = inflater.inflate(R.layout.item_hotel_cross_sell, null);
        // a(View) must run first because it assigns every view field that a(HotelRecommendedModel)
        // and a() write to; without it those writes would throw NullPointerException.
        a(recommendHotelView);
        a(hotelModel);
        a();
        return recommendHotelView;
    }

    /**
     * Looks up each card view by id into its field and wires the 6 AM check-in badge to
     * promotionClickListener. Every id must exist in item_hotel_cross_sell, or the later setters
     * fail on a null view.
     */
    private void a(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "a", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{view})
                    .toPatchJoinPoint());
            return;
        }
        distanceLayout = (LinearLayout) view.findViewById(R.id.layout_distance);
        nameView = (TextView) view.findViewById(R.id.text_name);
        reviewCountView = (TextView) view.findViewById(R.id.text_review_count);
        locationView = (TextView) view.findViewById(R.id.text_hotel_location);
        hotelImage = (ImageView) view.findViewById(R.id.img_hotel);
        ratingView = (TextView) view.findViewById(R.id.text_hotel_rating);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        checkIn6amLayout = (LinearLayout) view.findViewById(R.id.layout_6am_check_in);
        checkInTimeView = (TextView) view.findViewById(R.id.text_check_in_time);
        goRatingsView = (TextView) view.findViewById(R.id.text_go_ratings);
        ratingsLayout = (RelativeLayout) view.findViewById(R.id.layout_ratings_reviews);
        distanceView = (TextView) view.findViewById(R.id.text_distance);
        discountWrapper = (LinearLayout) view.findViewById(R.id.srp_discount_wrapper);
        checkInLayout = (RelativeLayout) view.findViewById(R.id.layout_check_in);
        discountFareView = (TextView) view.findViewById(R.id.srp_discount_fare);
        roomPriceView = (TextView) view.findViewById(R.id.text_room_price);
        roomOfferPriceView = (TextView) view.findViewById(R.id.text_room_offer_price);
        redHotelImage = (ImageView) view.findViewById(R.id.img_red_hotel);
        // promotionClickListener is a field initialized when the fragment is constructed, so it is
        // already non-null here.
        checkIn6amLayout.setOnClickListener(promotionClickListener);
    }

    /**
     * Makes the whole card content the tap target handled by onClick.
     */
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        contentLayout.setOnClickListener(this);

    }

    /**
     * Fills the card from the model passed in, which shadows the hotelModel field; a null model
     * leaves the layout as inflated. Each block either shows a view with data or hides it, and the
     * layout's own visibilities remain only where a branch sets none.
     */
    private void a(HotelRecommendedModel hotelModel) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "a", HotelRecommendedModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{hotelModel})
                    .toPatchJoinPoint());
            return;
        }
        if(hotelModel == null)
            return;
        // A null name uses INVISIBLE, which keeps the view's space so the rows below do not shift
        // up.
        if(hotelModel.getName() != null)
            nameView.setText(hotelModel.getName());
        else
            nameView.setVisibility(View.INVISIBLE);

        if (hotelModel.getRating() > 0) {
            ratingView.setVisibility(View.VISIBLE);
            // The cast truncates, so a fractional rating such as 4.8 shows as "4".
            ratingView.setText(String.valueOf((int) hotelModel.getRating()));
        } else {
            ratingView.setVisibility(View.GONE);
        }

        // A null or empty location leaves the view at its inflated visibility instead of hiding
        // it.
        String location = hotelModel.getLoc();
        if (location != null && !location.isEmpty()) {
            locationView.setText(location);
            locationView.setVisibility(View.VISIBLE);
        }
        // Any exception in the distance block is swallowed. A null ticketDetail, which is the case
        // when either shorter factory built this fragment, falls back to the dropping point text.
        // The layout may already be visible when a throw happens.
        try {

            if (hotelModel.getDistance() > 0) {
                distanceLayout.setVisibility(View.VISIBLE);
                if (ticketDetail != null && ticketDetail.getDPDetails() != null && ticketDetail.getDPDetails().getLocation() != null && !ticketDetail.getDPDetails().getLocation().isEmpty()) {
                    // Example: a distance of 2.5 with drop location X gives "2.5", the km string,
                    // the from string and X, joined by single spaces.
                    distanceView.setText(String.format("%s %s %s %s", hotelModel.getDistance(), getString(R.string.km), getString(R.string.from), ticketDetail.getDPDetails().getLocation()));
                } else {
                    distanceView.setText(String.format("%s %s %s %s", hotelModel.getDistance(), getString(R.string.km), getString(R.string.from), getString(R.string.dropping_point)));
                }
            } else {
                // Zero or negative distances clear the text and hide the whole row.
                distanceView.setText("");
                distanceLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        // Shown as "<rating>/5", with the background chosen from the same rating by
        // HotelUtils.getColorForGoRating.
        if (hotelModel.getGoIbIBO_Rating() > 0) {
            // The drawable id returned for this rating becomes the badge background, and the text
            // is the rating followed by "/5".
            int bgDrawable = HotelUtils.getColorForGoRating(Double.valueOf(hotelModel.getGoIbIBO_Rating()));
            ratingsLayout.setVisibility(View.VISIBLE);
            goRatingsView.setText(Html.fromHtml("" + hotelModel.getGoIbIBO_Rating() + "/5"));
            goRatingsView.setBackgroundResource(bgDrawable);
        } else {
            ratingsLayout.setVisibility(View.GONE);
        }

        if (hotelModel.getReviewCount()!=null && !hotelModel.getReviewCount().isEmpty()) {
            reviewCountView.setVisibility(View.VISIBLE);
            // The count string is parsed to an int only to choose the plural form. For example,
            // "12" gives "12 " followed by the quantity-12 form of reviews_count. A non-numeric
            // count throws NumberFormatException here, and it is not caught.
            reviewCountView.setText(hotelModel.getReviewCount() + " " + getResources().getQuantityString(R.plurals.reviews_count, Integer.parseInt(hotelModel.getReviewCount())));
        }
        else{
            reviewCountView.setVisibility(View.GONE);
        }

        // Three exclusive cases. A red hotel shows its badge and hides the 6 AM badge; otherwise a
        // positive adc shows the 6 AM badge; otherwise the regular check-in time is shown. The
        // first two cases leave some other views at their inflated visibility.
        if (hotelModel.isRedHotel()) {
            redHotelImage.setVisibility(View.VISIBLE);
            checkIn6amLayout.setVisibility(View.GONE);
        } else if (hotelModel.getAdc() > 0 && !hotelModel.isRedHotel()) {
            // Writes "0600" into the model object itself, so any later reader of this object's
            // check-in time sees that value.
            hotelModel.setCheckInTime("0600");
            checkIn6amLayout.setVisibility(View.VISIBLE);
            checkInLayout.setVisibility(View.GONE);
        } else {
            checkIn6amLayout.setVisibility(View.GONE);
            redHotelImage.setVisibility(View.GONE);
            checkInLayout.setVisibility(View.VISIBLE);
            // HotelUtils.getFormattedTime turns the model's stored time string into the displayed
            // text.
            String checkInTime = HotelUtils.getFormattedTime(hotelModel.getCheckInTime());
            checkInTimeView.setText(checkInTime);
        }

        // A whitespace-only URL counts as missing and gets the placeholder without calling
        // a(String).
        if (hotelModel.getImage() != null && !hotelModel.getImage().trim().isEmpty()) {
            a(hotelModel.getImage());
        } else {
            hotelImage.setImageResource(R.drawable.ic_placeholder);
        }

        // Cross-sell and recent cards show a struck-through original price next to the minimum
        // price when the two differ; cards from other sources show a single price.
        if(dataSource == DATA_SOURCE_CROSS_SELL || dataSource == DATA_SOURCE_RECENT_HOTEL) {
            // Exact inequality of the two prices decides whether the discount views show. For
            // example, original 2000 and minimum 1500 show 2000 struck through, 1500 as the offer,
            // and the save text with getOffer() cast to int.
            if(hotelModel.getOriginalPrice() != hotelModel.getMinimumPrice()) {
                // OR-ing in the strike-through flag keeps the view's other paint flags.
                roomPriceView.setPaintFlags(roomPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                roomPriceView.setVisibility(View.VISIBLE);
                discountWrapper.setVisibility(View.VISIBLE);
                // Each price is cast to int, which truncates any fraction, so 1499.9 shows as
                // 1499.
                roomPriceView.setText(App.getAppCurrencyUnicode() + " " + Integer.toString((int) hotelModel.getOriginalPrice()));
                roomOfferPriceView.setText(App.getAppCurrencyUnicode() + " " + Integer.toString((int) hotelModel.getMinimumPrice()));
                discountFareView.setText(getActivity().getString(R.string.hotel_save_rupees) + " " + Integer.toString((int) hotelModel.getOffer()));
            } else {
                roomPriceView.setVisibility(View.GONE);
                discountWrapper.setVisibility(View.GONE);
                // When the prices are equal, only the original price is shown, and the
                // strike-through flag keeps whatever value it had.
                roomOfferPriceView.setText(App.getAppCurrencyUnicode() + " " + Integer.toString((int) hotelModel.getOriginalPrice()));
            }
        } else {
            // A price of zero or below hides the price view.
            if (hotelModel.getPrice() > 0) {
                try {
                    // "#.##" keeps at most two decimals and drops trailing zeros: 1250.0 gives
                    // "1250", 1250.5 gives "1250.5" and 1250.456 gives "1250.46".
                    DecimalFormat format = new DecimalFormat("#.##");
                    String formattedPrice = format.format(hotelModel.getPrice());
                    roomOfferPriceView.setVisibility(View.VISIBLE);
                    roomOfferPriceView.setText(App.getAppCurrencyUnicode() + " " + formattedPrice);
                    discountWrapper.setVisibility(View.GONE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    roomOfferPriceView.setText(App.getAppCurrencyUnicode() + " " + String.valueOf(hotelModel.getPrice()));
                }
            } else {
                roomOfferPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the hotel image with Picasso into hotelImage, resized to 250 by 400 pixels, with
     * rounded corners of 4 dp converted to pixels for the current screen. The placeholder shows
     * both while loading and on failure.
     */
    private void a(String url) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{url})
                    .toPatchJoinPoint());
            return;
        }
        Picasso.with(getActivity()).load(url).transform(new RoundedCornersTransformation(Utils.dpToPx(4, getActivity()), 0))
                .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).resize(250, 400).into(hotelImage, new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                // getClass() here is the anonymous callback's class, so this lookup is keyed
                // separately from the fragment's own methods.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", null);
                if (patch != null) {
                    if (!patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[0])
                                .toPatchJoinPoint());
                    } else {
                        // EmptyCallback's onSuccess does nothing, so these paths differ only in
                        // whether a patch runs.
                        super.onSuccess();
                    }
                    return;
                }
                super.onSuccess();
            }
        });
    }

    /**
     * Only taps on content_layout are handled. Each source branch first updates HotelDataStore:
     * source 2 through a(JourneyFeatureData, String), source 1 through c() and source 3 through
     * b(). If no branch matches, for example when dataSource is -1, the card-click event and d()
     * still run against whatever the store already holds.
     */
    @Override
    public void onClick(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{view})
                    .toPatchJoinPoint());
            return;
        }
        switch (view.getId()) {
            case R.id.content_layout:
                // Source 2 also needs ticketDetail, which only the first factory supplies; without
                // it the tap skips to the shared event and d().
                if(ticketDetail != null && dataSource == 2) {
                    HotelAnalytics.a(position);
                    a(ticketDetail, cityId);
                } else if(dataSource == 1 && hotelModel != null) {
                    // The recommended-hotel click is HotelAnalytics' other-hotel click event (GUESS).
                    HotelAnalytics.c();
                    c();
                } else if(dataSource == 3) {
                    // b() stores its data before the recent-hotel event is sent, and both happen
                    // before d().
                    b();
                    RBAnalyticsEventDispatcher.getInstance()
                            .getHotelEvents()
                            .sendRecentHotelClickEvent();
                }
                RBAnalyticsEventDispatcher.getInstance()
                        .getHotelEvents()
                        .sendHotelCardClickEvent();

                // Runs after every branch, so all store writes above are finished before the
                // detail activity starts.
                d();
                break;
        }
    }
    /**
     * Shows PromotionDialog built with argument 0 under the tag "promotional_dialog" when the 6 AM
     * check-in badge is tapped. Inside this listener, getClass() and this refer to the anonymous
     * listener, not to the fragment.
     */
    private final View.OnClickListener promotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{v})
                        .toPatchJoinPoint());
                return;
            }
            PromotionDialog promotionDialog = PromotionDialog.newInstance(0);
            promotionDialog.show(getActivity().getSupportFragmentManager(), "promotional_dialog");
        }
    };

    /**
     * Completes the inputData passed to the third factory with this hotel's id, the city id and
     * name, and the text currently in nameView, then stores it in HotelDataStore. When there is no
     * inputData, nothing is stored.
     */
    private void b() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        if(inputData != null) {
            inputData.setHotelId(hotelModel.getId());
            inputData.setCityId(cityId);
            inputData.setCityName(cityName);
            // Uses the displayed name, so when the model had no name this is whatever text the
            // layout holds.
            inputData.setHotelName(nameView.getText().toString());
            HotelDataStore.getInstance().setHotelInputData(inputData);
        }
    }

    /**
     * Builds new HotelInputData from the journey for a cross-sell tap. It uses the destination as
     * the city name, dates one and two days after the journey, rooms for the seat count, this
     * hotel's id, the cross-sell detail and the cross-sell flag. It then replaces the input held
     * by HotelDataStore.
     */
    private void a(JourneyFeatureData journeyDetail, String cityId) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "a", JourneyFeatureData.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{journeyDetail, cityId})
                    .toPatchJoinPoint());
            return;
        }
        CrossSellPushDetail crossSellPushDetail = HotelUtils.getInstance().getCrossSellPushDetail(journeyDetail, cityId);
        // This local cityName shadows the field, and the field is not used in this method.
        String cityName = journeyDetail.getDestination();

        // Check-in is the day after the journey, check-out one day later.
        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
        // 86,400,000 ms is one day. A journey time T therefore gives check-in at T + 86,400,000
        // and check-out at T + 172,800,000.
        long checkInTime = journeyDetail.getJourneyDateObject().getTime() + 86400000L;
        long checkOutTime = 86400000L + checkInTime;
        dateOfJourneyData.setCheckInCheckOut(checkInTime, checkOutTime);

        ArrayList<RoomsInputDetail> roomInputDetailList = new ArrayList<>();
        // The seat count arrives as a string; "3" gives three guests, which fillRoomsInputDetail
        // uses to fill the list. A non-numeric value throws NumberFormatException.
        int noOfGuests = Integer.parseInt(journeyDetail.getNoofSeats());
        HotelUtils.getInstance().fillRoomsInputDetail(noOfGuests, roomInputDetailList);

        HotelInputData inputData = new HotelInputData(cityName, roomInputDetailList, dateOfJourneyData);
        inputData.setHotelId(hotelModel.getId());
        // A null city id is stored as an empty string.
        if (cityId != null) {
            inputData.setCityId(cityId);
        } else {
            inputData.setCityId("");
        }
        inputData.setCrossSellPushDetail(crossSellPushDetail);
        inputData.setFromCrossSellPush(true);
        HotelDataStore.getInstance().setHotelInputData(inputData);

    }

    /**
     * Sets this hotel's id on the input data already held by HotelDataStore for the recommended
     * path. It creates no input data, so the store must already hold some. A null id leaves the
     * stored id unchanged.
     */
    private void c() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        if(hotelModel.getId() != null){
            HotelDataStore.getInstance().getHotelInputData().setHotelId(hotelModel.getId());
        }
    }

    /**
     * Starts RedHotelDetailActivity with no extras except the optional launch_from, then plays the
     * slide-in-right, slide-out-left transition.
     */
    private void d() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelRecommendedFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        Intent hotelDetailIntent = new Intent(getActivity(), RedHotelDetailActivity.class);
        if(comingFromScreen) {
            hotelDetailIntent.putExtra("launch_from", 2);
        }
        startActivity(hotelDetailIntent);
        // overridePendingTransition must follow startActivity directly for it to apply to this
        // launch.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
