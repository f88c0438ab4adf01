/*
 * Binds one bus search result to a list row. The constructor looks up every view once, and bind
 * then copies a BusData element's times, operator name, rating, fare and deal, cancellation, seat
 * and badge details into those views. bind keeps the element in busData and the formatted original
 * price in formattedPrice, which isRbpDiscountApplicable and showStrikeThroughPrice read later in
 * the same bind. Two static flags are shared by every holder, so a tutorial queued by one row is
 * not queued again by another row in the same process.
 */
package in.redbus.android.busBooking.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.BusRating;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Abstract row holder for the expandable bus list. Subclasses construct it with an inflated row
 * view, then bind is called for each element.
 */
@EvdezoInclude
public abstract class BusViewHolder extends ChildViewHolder {
    private final ImageView mTicketIcon;
    final TextView travelsNameText;
    final TextView travelTypeText;
    private final ImageView liveTrackIcon;
    private final TextView arrivalTimeText;

    private final ImageView previouslyBookedIcon;
    private final TextView ratingText;
    public final CardView busListLayout;
    final RelativeLayout ratingsLayout;
    private final TextView reviewsCountText;
    final Button departureFilterButton;
    final LinearLayout departureFilterContainer;
    private ImageView ontimeLabel;
    /**
     * Holds the rating of the latest bound element and is replaced on every bind. It is
     * package-visible, so code in this package can read it after bind.
     */
    BusRating busRating;
    final ConstraintLayout bpDpFilterContainer;
    final RelativeLayout itemContainer;

    private final View rootView;
    private final TextView departureTimeText;
    /**
     * Scratch value reused by the arrival and departure parsing; after bind it holds whichever
     * parse ran last, which may be null.
     */
    private Calendar calendar;
    private final LinearLayout zeroCancellationWrapper;
    private final LinearLayout dealsWrapper;
    private final TextView strikeThroughPriceText;
    private final TextView redDealsTitleText;
    private final TextView fareText;
    private final TextView durationText;
    private final TextView seatsText;
    private final ImageView cabIcon;
    private final ImageView rbgIcon;
    private final TextView cancellableText;
    /**
     * Holds the element from the latest bind. isRbpDiscountApplicable reads it, so it must be set
     * before that method runs.
     */
    private BusData busData;
    /**
     * Formatted original price, written by the campaign branch of bind. showStrikeThroughPrice
     * searches the fare text for this exact string.
     */
    private String formattedPrice;
    /**
     * Static, so shared by all instances: once set, no other row queues that tutorial until the
     * class is loaded again.
     */
    private static boolean mTicketTutorialShown;
    private static boolean cancellableTutorialShown;
    /**
     * The four time-frame boxes are only looked up here; code elsewhere in the package reads them
     * directly.
     */
    final CheckBox timeFrame1CheckBox;
    final CheckBox timeFrame2CheckBox;
    final CheckBox timeFrame3CheckBox;
    final CheckBox timeFrame4CheckBox;

    /**
     * Every id looked up here must exist in the layout the subclass passes in; otherwise the field
     * stays null and bind throws on first use.
     */
    BusViewHolder(View itemView) {
        super(itemView);
        arrivalTimeText = itemView.findViewById(R.id.time_arv);
        departureTimeText = itemView.findViewById(R.id.time_departure);
        travelsNameText = itemView.findViewById(R.id.travels);
        travelTypeText = itemView.findViewById(R.id.travel_type_text);
        ratingText = itemView.findViewById(R.id.rating_text);
        ratingsLayout = itemView.findViewById(R.id.ratingsLayout);
        reviewsCountText = itemView.findViewById(R.id.noOfReviews);
        departureFilterButton = itemView.findViewById(R.id.btn_filter_departure);
        fareText = itemView.findViewById(R.id.fare);
        durationText = itemView.findViewById(R.id.travel_dur);
        seatsText = itemView.findViewById(R.id.noOfSeats);
        cabIcon = itemView.findViewById(R.id.cabIcon);
        liveTrackIcon = itemView.findViewById(R.id.livetrackTag);
        busListLayout = itemView.findViewById(R.id.bus_list);
        itemContainer = itemView.findViewById(R.id.bus_item_container);
        rbgIcon = itemView.findViewById(R.id.rbg_icon);
        dealsWrapper = itemView.findViewById(R.id.rb_deals_wrapper_layout);
        departureFilterContainer = itemView.findViewById(R.id.departure_filter_container);
        bpDpFilterContainer = itemView.findViewById(R.id.bp_dp_filter_container);
        redDealsTitleText = itemView.findViewById(R.id.red_deals_title);
        strikeThroughPriceText = itemView.findViewById(R.id.strike_through_price);
        cancellableText = itemView.findViewById(R.id.isCancellable);
        mTicketIcon = itemView.findViewById(R.id.mTicketIcon);
        ontimeLabel = itemView.findViewById(R.id.ontime_Label);
        zeroCancellationWrapper = itemView.findViewById(R.id.zero_canc_wrapper_layout);
        previouslyBookedIcon = itemView.findViewById(R.id.previouslyBookedIcon);
        timeFrame1CheckBox = itemView.findViewById(R.id.cb_time_frame1);
        timeFrame2CheckBox = itemView.findViewById(R.id.cb_time_frame2);
        timeFrame3CheckBox = itemView.findViewById(R.id.cb_time_frame3);
        timeFrame4CheckBox = itemView.findViewById(R.id.cb_time_frame4);
        // Kept for showTutorials, which needs its Context and finds the tutorial target views
        // under it.
        rootView = itemView;
    }


    /**
     * Sets visibility in both branches for most views because a recycled holder keeps the previous
     * row's state. Later steps can override earlier ones, so the order of steps matters.
     */
    void bind(BusData element) {
        this.busData = element;
        if (element.isGroupedElement()) {
            itemContainer.setBackgroundResource(R.color.grouped_bg_color);
        } else {
            itemContainer.setBackgroundColor(Color.WHITE);
        }

        if (element.getArrivalTime() != null) {

            // A string that does not match dd/MM/yyyy hh:mm:ss a yields null and shows "--". A
            // parse at HOUR_OF_DAY 13 and MINUTE 5 shows "01:05" plus the PM string, since AM_PM
            // is 1 in the afternoon.
            calendar = parseDateTime(element.getArrivalTime());
            if (calendar != null) {
                arrivalTimeText
                        .setText(formatHour12(calendar.get(Calendar.HOUR_OF_DAY))
                                + ":"
                                + twoDigits(calendar.get(Calendar.MINUTE))
                                + " "
                                + (calendar.get(Calendar.AM_PM) == 1
                                ? App.getContext().getString(R.string.text_upper_pm)
                                : App.getContext().getString(R.string.text_upper_am)));
            } else {
                arrivalTimeText.setText("--");
            }
        } else {
            arrivalTimeText.setText("--");
            durationText.setVisibility(View.GONE);
        }
        if (element.getDepartureTime() != null) {

            calendar = parseDateTime(element.getDepartureTime());
            if (calendar != null) {

                departureTimeText
                        .setText(formatHour12(calendar.get(Calendar.HOUR_OF_DAY))
                                + ":"
                                + twoDigits(calendar.get(Calendar.MINUTE))
                                + " "
                                + (calendar.get(Calendar.AM_PM) == 1
                                ? App.getContext().getString(R.string.text_upper_pm)
                                : App.getContext().getString(R.string.text_upper_am)));
            } else {
                departureTimeText.setText("--");
            }
        } else {
            departureTimeText.setText("--");
        }


        // When BP/DP selection is required, the service id is appended after " - ".
        travelsNameText.setText(element.getTravelsName()
                + (element.getIsBpDpRequired() ? " - " + element.getServiceId() : ""));

        travelTypeText.setText(element.getBusTravel());
        // The prefix is used only when there is more than one fare. Otherwise it is empty, and the
        // format strings below then start with a space.
        String from = (element.getFareList() != null && element.getFareList().size() > 1) ? App.getContext().getString(R.string.from_search) : "";
        // This decides the final duration visibility, overriding the hide applied above when the
        // arrival time is missing.
        if (element.getDuration() > 0) {
            durationText.setText(formatDuration(element.getDuration()));
            durationText.setVisibility(View.VISIBLE);
        } else {
            durationText.setVisibility(View.GONE);
        }
        busRating = element.getBusRating();
        // The bus's own rating wins when its total is not -1 and it has details. Otherwise the
        // operator rating is used if its total is not -1. With neither, the no-rating text is
        // shown.
        if (App.getCountryFeatures().isRatingsEnabled()) {
            if (busRating != null && busRating.getTotRt() != -1 && busRating.getRatingDetails() != null) {
                showRating(busRating.getTotRt(), busRating.getRatingDetails().getCt());
            } else if (element.getOperatorBusRating() != null && element.getOperatorBusRating().getTotRt() != -1) {
                showRating(element.getOperatorBusRating().getTotRt(), element.getOperatorBusRating().getCt());
            } else {
                showNoRating();
            }
        } else {
            hideRating();
        }
        if (element.getIsCabService()) {
            cabIcon.setVisibility(View.VISIBLE);
        } else {
            cabIcon.setVisibility(View.GONE);
        }
        // The live-tracking icon depends only on whether the amenity list contains code 19.
        if (element.getAmenityCodeList() != null && element.getAmenityCodeList().contains(19)) {
            liveTrackIcon.setVisibility(View.VISIBLE);
        } else {
            liveTrackIcon.setVisibility(View.GONE);
        }


        // Every branch below, including the catch, assigns both prices before they are used.
        double originalPrice = 0.0;
        double redPrice = 0.0;
        // An exception here, such as get(0) on an empty campaign list, falls back to the minimum
        // fare shown as a plain fare.
        try {
            if (element.getRBPCampaign() != null && element.getRBPCampaign().isValid()) {
                dealsWrapper.setVisibility(View.VISIBLE);
                strikeThroughPriceText.setVisibility(View.VISIBLE);
                redDealsTitleText.setText(element.getRBPCampaign().getCmpgList().get(0).getCampaignDesc());
                RBPCampaignDetails campaignDetails = element.getRBPCampaign().getCmpgList().get(0);

                if (campaignDetails.getDiscountedPrices() != null && campaignDetails.getOriginalPrices() != null) {
                    if (isRbpDiscountApplicable()) {
                        // Discounted [450, 400] with originals [500, 480] gives redPrice 400 and
                        // originalPrice 480. Both are read at the same index, so the pair belongs
                        // to one fare.
                        redPrice = Collections.min(campaignDetails.getDiscountedPrices());
                        originalPrice = campaignDetails.getOriginalPrices().get(campaignDetails.getDiscountedPrices().indexOf(redPrice));
                        formattedPrice = PriceFormatter.getInstance().formatPrice(originalPrice, false);
                    } else {
                        // With a single fare, only the first entry of each list is paired.
                        originalPrice = campaignDetails.getOriginalPrices().get(0);
                        formattedPrice = PriceFormatter.getInstance().formatPrice(originalPrice, false);
                        redPrice = campaignDetails.getDiscountedPrices().get(0);
                    }
                } else {
                    // Without per-fare lists, the discount is a flat amount off the minimum fare:
                    // minfr 500 and discount 50 give 500 struck through and 450 shown.
                    originalPrice = element.getMinfr();
                    formattedPrice = PriceFormatter.getInstance().formatPrice(originalPrice, false);
                    redPrice = element.getMinfr() - campaignDetails.getDiscount();
                }
                // When the discount comes to nothing, the separate struck-through text is hidden
                // so the same price does not appear twice.
                if (redPrice != originalPrice) {
                    strikeThroughPriceText.setText(String.format(Locale.ENGLISH, "%s %s %s", from, App.getAppCurrencyUnicode(), formattedPrice));
                    strikeThroughPriceText.setPaintFlags(strikeThroughPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    strikeThroughPriceText.setVisibility(View.GONE);
                }
            } else {
                dealsWrapper.setVisibility(View.GONE);
                strikeThroughPriceText.setVisibility(View.GONE);
                redPrice = element.getMinfr();
                // isRbpDiscountApplicable is false here because the campaign is absent or invalid,
                // so the zero original price never reaches the strike-through path.
                originalPrice = 0.0;
            }
        } catch (Exception e) {
            // fall back to the minimum fare without a campaign display
            dealsWrapper.setVisibility(View.GONE);
            strikeThroughPriceText.setVisibility(View.GONE);
            redPrice = element.getMinfr();
            // Making both prices equal keeps the strike-through path below from running.
            originalPrice = redPrice;
        }
        String displayedPrice;
        // A fractional part selects formatPrice with true: 449.5 goes that way, while 450.0 uses
        // false.
        if (redPrice - (int) redPrice > 0) {
            displayedPrice = PriceFormatter.getInstance().formatPrice(redPrice, true);
        } else {
            displayedPrice = PriceFormatter.getInstance().formatPrice(redPrice, false);
        }
        // With several fares and a valid campaign, the original price is struck through beside the discounted one
        if (isRbpDiscountApplicable() && redPrice != originalPrice) {
            showStrikeThroughPrice(from, displayedPrice);
        } else {
            // Here fareText shows the discounted price alone; any original price stays in the
            // separate strikeThroughPriceText set above.
            fareText.setText(String.format(Locale.ENGLISH, "%s %s %s", from, App.getAppCurrencyUnicode(), displayedPrice));
        }

        // The on-time label is shown only when P42 is present and its getRgb is 1.
        if (element.getP42() != null && element.getP42().getRgb()==1) {
                ontimeLabel.setVisibility(View.VISIBLE);
        } else {
            ontimeLabel.setVisibility(View.GONE);
        }

        if (MemCache.getFeatureConfig().isCancellableFlagShown()
                && !element.getCancellationPolicy().trim().isEmpty()) {
            cancellableText.setVisibility(View.VISIBLE);
        } else
            cancellableText.setVisibility(View.GONE);

        
        // The cancellable visibility must be set before this line because showTutorials checks it.
        // The call runs on every bind of an m-ticket row, but the static flags and stored counts
        // limit what it queues.
        if (element.getIsmt() && MemCache.getFeatureConfig().isMTicketToBeShown()) {
            mTicketIcon.setVisibility(View.VISIBLE);
            showTutorials();
        } else
            mTicketIcon.setVisibility(View.GONE);


        // Hidden first, so the label appears only when a time is computed and
        // Utils.isZCafeLabelToBeShown agrees. A fee time of -1 or 0 skips the whole block.
        zeroCancellationWrapper.setVisibility(View.GONE);
        if (element.getP42() != null && element.getP42().getZeroCancellationFeeTime() != -1 && element.getP42().getZeroCancellationFeeTime() != 0) {
            String time = Utils.calculateTimeInMins(element.getDepartureTime(), element.getzCafeFirstBpTime(), element.getP42().getZeroCancellationFeeTime());
            if (time != null) {
                TextView timeTextView = zeroCancellationWrapper.findViewById(R.id.canc_time_till);
                timeTextView.setText(time.toString());
                if (Utils.isZCafeLabelToBeShown(element.getDepartureTime(), element.getzCafeFirstBpTime(), element.getP42().getZeroCancellationFeeTime()))
                    zeroCancellationWrapper.setVisibility(View.VISIBLE);
            }
        } else
            zeroCancellationWrapper.setVisibility(View.GONE);

        seatsText.setText(element.getNoOfSeatsAvailable() + " " + App.getContext().getString(R.string.seats));
        if (MemCache.getFeatureConfig().isSeatProgressEnabled()) {
            int totalSeatCount = -1;
            if (element.getTotalSeatCount() != null)
                totalSeatCount = element.getTotalSeatCount();
            // A missing, -1 or 0 total keeps neutral styling and avoids dividing by zero below.
            if (totalSeatCount == -1 || totalSeatCount == 0) {
                seatsText.setTextColor(App.getContext().getResources().getColor(R.color.search_extra));
                seatsText.setTypeface(null, Typeface.NORMAL);
            } else {
                // The booked percentage is truncated to an int. With 40 seats, 6 free gives 34/40
                // = 85, so red; 14 free gives 65, so the warning color; below 60 is green.
                int booked = (int) (((double) (totalSeatCount - element.getNoOfSeatsAvailable()) / totalSeatCount) * 100);
                if (booked >= 80)
                    seatsText.setTextColor(App.getContext().getResources().getColor(R.color.ratings_red));
                else if (booked >= 60 && booked < 80) {
                    seatsText.setTextColor(App.getContext().getResources().getColor(R.color.snack_warning));
                } else
                    seatsText.setTextColor(App.getContext().getResources().getColor(R.color.success_green));
                seatsText.setTypeface(seatsText.getTypeface(), Typeface.BOLD);
            }
        }

        if (element.isPreviouslyBooked())
            previouslyBookedIcon.setVisibility(View.VISIBLE);
        else
            previouslyBookedIcon.setVisibility(View.GONE);
    }


    /**
     * Ratings under 2.75 get a red background, under 4 yellow, otherwise green; so 3.5 is yellow
     * and 4.0 green. The review count is padded by the _9sdp dimension.
     */
    private void showRating(float rating, String count) {
        ratingText.setText(rating + "");
        if (rating < 2.75) ratingText.setBackgroundResource(R.color.ratings_red);
        else if (rating < 4) ratingText.setBackgroundResource(R.color.ratings_yellow);
        else ratingText.setBackgroundResource(R.color.ratings_green);
        showReviewCount((int) (App.getContext().getResources().getDimension(R.dimen._9sdp)), count + " " + App.getContext().getString(R.string.ratings));
    }

    /**
     * Queues up to two tap-target tutorials and starts them as one sequence on the row's Activity.
     * Each tutorial is gated by a static flag and by a count stored in SharedPreferences that must
     * be below 2.
     */
    private void showTutorials() {
        List<TapTarget> target = new ArrayList<>();
        // Needs the cancellable label visible with text equal to the cancellable string (ignoring
        // case), a stored count below 2, and no earlier queueing in this process.
        if (cancellableText != null && !cancellableText.getText().toString().isEmpty() && cancellableText.getVisibility() == View.VISIBLE &&
                (cancellableText.getText().toString().equalsIgnoreCase(rootView.getContext().getString(R.string.cancellable))) &&
                SharedPreferenceManager.getTutorialShownCount(R.id.isCancellable, "") < 2 && !cancellableTutorialShown) {
            target.add(TapTarget.a(rootView.findViewById(R.id.isCancellable), App.getContext().getString(R.string.cancellable),
                    App.getContext().getString(R.string.refundable_edu))
                    .a(R.color.turotial_outer_color)
                    .a(0.96f)
                    .b(R.id.isCancellable));
            cancellableTutorialShown = true;
        }
        // Because this checks the flag set just above, the m-ticket tutorial is never queued in a
        // process where the cancellable one was.
        if (SharedPreferenceManager.getTutorialShownCount(R.id.mTicketIcon, "") < 2 && !cancellableTutorialShown && !mTicketTutorialShown) {
            target.add(TapTarget.a(rootView.findViewById(R.id.mTicketIcon),
                    App.getContext().getString(R.string.mticket), App.getContext().getString(R.string.mTicket_details))
                    .a(R.color.turotial_outer_color)
                    .a(0.96f)
                    .b(R.id.mTicketIcon));
            mTicketTutorialShown = true;
        }
        if (target.size() > 0) {
            // The row's Context must be an Activity, or this cast throws ClassCastException.
            TapTargetSequence sequence = new TapTargetSequence((Activity) rootView.getContext()).a(true);
            // Before the sequence starts, the loop records a shown count in SharedPreferences and
            // sets the static flag for each queued target.
            for (int i = 0; i < target.size(); i++) {
                if (target.get(i).a() == R.id.mTicketIcon) {
                    mTicketTutorialShown = true;
                    SharedPreferenceManager.setTutorialShownCount(R.id.mTicketIcon, "");
                } else
                if (target.get(i).a() == R.id.isCancellable) {
                    SharedPreferenceManager.setTutorialShownCount(R.id.isCancellable, "");
                    cancellableTutorialShown = true;
                }
            }
            sequence.a(target)
                    .a();
        }
    }

    /**
     * Makes ratingText visible, so a caller that needs it hidden, as showNoRating does, must hide
     * it afterwards.
     */
    private void showReviewCount(int padding, String text) {
        ratingText.setVisibility(View.VISIBLE);
        reviewsCountText.setPadding(padding, 0, 0, 0);
        reviewsCountText.setText(text);
    }

    private void hideRating() {
        ratingText.setVisibility(View.GONE);
    }

    private void showNoRating() {
        showReviewCount(0, App.getContext().getString(R.string.no_rating));
        ratingText.setVisibility(View.GONE);
    }

    /**
     * Returns the element from the latest bind, or null before the first bind.
     */
    public BusData getBusData() {
        return busData;
    }

    /**
     * Builds a new formatter on each call. Returns null on ParseException, which bind shows as
     * "--". Parsing and the Calendar fields both use the device's default time zone.
     */
    private Calendar parseDateTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
        Calendar calendar = null;
        try {
            Date date = sdf.parse(dateTime);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Pads values under 10 with a leading zero: 7 gives "07", while 12 stays "12".
     */
    private String twoDigits(int n) {
        return (n < 10) ? "0" + n : n + "";
    }

    private String formatHour12(int n) {
        // Converts a 24-hour value to 12-hour, padded. 13 gives "01", 0 gives "12" and 12 stays "12".
        n = (n > 12) ? n - 12 : (n == 0 ? 12 : n);
        return twoDigits(n);
    }

    /**
     * 125 minutes gives "2:05" followed by the hours string; leftover minutes under 10 are
     * zero-padded.
     */
    private String formatDuration(int duration) {
        String str = "";
        str += (duration / 60) + ":" + (duration % 60 < 10 ? "0" : "") + (duration % 60) + " " + App.getContext().getString(R.string.hours);
        return str;
    }

    /**
     * True only when there is more than one fare and a valid campaign. Reads busData, so call it
     * only after bind has stored the element.
     */
    private boolean isRbpDiscountApplicable() {
        return busData.getFareList() != null &&
                busData.getFareList().size() > 1 &&
                busData.getRBPCampaign() != null &&
                busData.getRBPCampaign().isValid();
    }

    /**
     * Builds one string holding the prefix, currency, original price and discounted price, then
     * strikes through the first occurrence of formattedPrice. With prices 480 and 400, only 480 is
     * struck. The separate struck-through text is hidden first.
     */
    private void showStrikeThroughPrice(String from, String displayedPrice) {
        strikeThroughPriceText.setVisibility(View.GONE);
        String text = from + " " + App.getAppCurrencyUnicode() + ' ' + formattedPrice + ' ' + displayedPrice;
        int startIndex = text.indexOf(formattedPrice);
        // The SPANNABLE buffer type lets getText be cast to Spannable for the span below; the -1
        // check skips the span when formattedPrice is not found.
        fareText.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) fareText.getText();
        if (startIndex > -1)
            spans.setSpan(new StrikethroughSpan(), startIndex, startIndex + formattedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
