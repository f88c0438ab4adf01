/*
 * Turns a mixed list of booking records into list rows, using three row layouts and sending each
 * tap to the screen that fits the booking kind. getItemViewType picks the layout: 1 for ferry bus
 * bookings, 2 for activity bookings, and 0 for everything else. getView inflates a row once,
 * caches its child views in a ViewHolder stored as the row's tag, and then fills them from the
 * booking on every bind. getBookingCategory gives each booking a separate numeric code, which is
 * handed to OnTicketRowClickListener together with the row position. When tapped, the listener
 * looks up the booking at that position in the shared items list. None of the list-changing
 * methods calls notifyDataSetChanged, so the caller must refresh the list view after changing the
 * items.
 */
package in.redbus.android.myBookings.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvevo.ClickDispatcher;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.search.SearchUtils;
import in.redbus.android.data.objects.mytrips.ticketDetails.ActivityBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.CouponBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.myBookings.BookingHistoryFragment;
import in.redbus.android.myBookings.RebookListener;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.BusPaymentFailureActivity;
import in.redbus.android.payment.bus.OfflinePaymentVoucherActivity;
import in.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RatingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is the adapter for Booking History
 */

public class NewBookingHistoryAdapter extends BaseAdapter {
    /**
     * Backing list shared by getView and every OnTicketRowClickListener. The listeners keep a
     * position rather than the booking itself, so they act on whatever booking sits at that index
     * when the tap happens.
     */
    public final ArrayList<MyBooking> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;
    public final BookingHistoryFragment.NonLoggedInCallback nonLoggedInCallback;
    public final RatingCallback ratingCallback;
    public final RebookListener rebookListener;
    /**
     * Checked in the click listener together with two feature-config flags to decide whether a
     * non-numeric bus ticket opens CancellationRefundActivity or the regular ticket details
     * screen.
     */
    public final boolean refundCancellationAllowed;

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1, as
     * ArrayList does.
     */
    @Override
    public MyBooking getItem(int position) {
        return items.get(position);
    }

    /**
     * The context is used to look up strings and start activities. The click listener also casts
     * it to Activity for bus tickets with non-numeric ids, so it must be an Activity for those
     * taps to work.
     */
    public NewBookingHistoryAdapter(Context context, BookingHistoryFragment.NonLoggedInCallback nonLoggedInCallback,
                                    RatingCallback ratingCallback, RebookListener rebookListener, boolean refundCancellationAllowed) {
        // The inflater comes from the same context, so inflated rows use that context's theme.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.nonLoggedInCallback = nonLoggedInCallback;
        this.ratingCallback = ratingCallback;
        this.rebookListener = rebookListener;
        this.refundCancellationAllowed = refundCancellationAllowed;
    }


    /**
     * Appends to the end of the list. The caller must still call notifyDataSetChanged before the
     * rows update.
     */
    public void addItem(MyBooking item) {
        items.add(item);
    }

    /**
     * Inserts at pos and shifts later bookings down by one. pos must lie in 0 to size, or
     * ArrayList throws. Listeners already bound keep their old positions until the rows are bound
     * again.
     */
    public void addItemAtPos(int pos, MyBooking item) {
        items.add(pos, item);
    }

    /**
     * Appends in the list's iteration order. A null list makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addList(List<MyBooking> itemlist) {
        items.addAll(itemlist);
    }

    /**
     * Empties the backing list. Listeners bound before this call will throw on their next tap
     * until the list view rebinds.
     */
    public void clearAllItems() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The id is just the position, so ids change whenever bookings are inserted ahead of a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must equal the number of distinct values getItemViewType can return, 0 to 2. The list view
     * keeps one recycling pool per type and passes back only views of the matching type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * The ferry test must come before the generic fallback because a ferry booking is also a
     * BusBooking. For example, a BusBooking whose mode is "ferry" in any letter case gives 1, one
     * whose mode is null or any other value gives 0, an ActivityBooking gives 2, and
     * CouponBooking, HotelBooking or any other subtype gives 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (items.get(position) instanceof BusBooking && ((BusBooking) items.get(position)).getTransportMode() != null && ((BusBooking) items.get(position)).getTransportMode().equalsIgnoreCase("FERRY")) {
            return 1;
        } else if (items.get(position) instanceof ActivityBooking) {
            return 2;
        } else {
            return 0;
        }
    }


    /**
     * Branches on the view type, and each branch either builds a new row with its holder or takes
     * the holder back from a recycled row's tag. Because a recycled row may have shown a different
     * booking before, the bus layout sets or resets the visibility of most of its views on every
     * bind.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // This booking is captured by the rate-trip listener below, so it must stay final.
        final MyBooking item = items.get(position);
        if (getItemViewType(position) == 0) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_mytrips_bus, null);
                holder.dayMonth = view.findViewById(R.id.day_month);
                holder.dayWeek = view.findViewById(R.id.day_week);
                holder.dayHint = view.findViewById(R.id.day_hint);
                holder.timeYear = view.findViewById(R.id.time_year);
                holder.bookingType = view.findViewById(R.id.booking_type);
                holder.flexiLogo = view.findViewById(R.id.flexi_logo);
                holder.bookingStatusText = view.findViewById(R.id.booking_status);
                holder.bookingArea = (TextView) view.findViewById(R.id.booking_area);
                holder.bookingArea = (TextView) view.findViewById(R.id.booking_area);
                holder.layoverBookingArea = view.findViewById(R.id.layover_booking_area);
                holder.layoverSource = view.findViewById(R.id.layover_source);
                holder.layoverDestination = view.findViewById(R.id.layover_destination);
                holder.layoverDetailsLayout = view.findViewById(R.id.layover_details_layout);
                holder.layoverDetailsSubtitle = view.findViewById(R.id.layover_details_subtitle);
                holder.bookingPlace = view.findViewById(R.id.booking_place);
                holder.boardingRoom = view.findViewById(R.id.boarding_room);
                holder.rateTrip = view.findViewById(R.id.rate_trip);
                holder.dateHolder = view.findViewById(R.id.dateholder);
                holder.businessUnitImg = view.findViewById(R.id.business_unit_img);
                holder.rebook = view.findViewById(R.id.rebook);
                // Saves the freshly inflated label and colours of the rebook view. A recycled row
                // whose rebook view was switched to refund-details text for a cancelled booking
                // can then restore them when it later shows an active booking.
                holder.rebookText = holder.rebook.getText();
                holder.rebookColors = holder.rebook.getTextColors();
                holder.travellersCount = view.findViewById(R.id.travellersCount);
                holder.openTicketValidity = view.findViewById(R.id.openTicketValidity);
                holder.addonsAdded = view.findViewById(R.id.addons_added);
                holder.couponSdLayout = view.findViewById(R.id.couponSdLayout);
                holder.couponSource = view.findViewById(R.id.couponSource);
                holder.couponDestination = view.findViewById(R.id.couponDestination);
                holder.imgFromToSD = view.findViewById(R.id.imgFromToSD);
                holder.tripRatingContainer = view.findViewById(R.id.trip_rating_container);
                // Storing the holder as the tag lets the else branch skip the findViewById lookups
                // when the list view hands back a recycled row.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Only BusBooking and CouponBooking get type-specific filling in this layout. Any
            // other subtype that falls into type 0 goes straight to the shared steps after this
            // if/else.
            if (item instanceof BusBooking) {
                BusBooking busBookingVersionData = (BusBooking) item;
                // Hides the coupon-only views and shows the date views again, because this row may
                // last have shown a coupon booking that changed them.
                holder.couponSdLayout.setVisibility(View.GONE);
                holder.dayHint.setVisibility(View.GONE);
                holder.dayWeek.setVisibility(View.VISIBLE);
                holder.dayMonth.setVisibility(View.VISIBLE);
                holder.timeYear.setVisibility(View.VISIBLE);
                holder.bookingPlace.setVisibility(View.VISIBLE);
                holder.bookingPlace.setText(busBookingVersionData.getTravelsName());
                // Records the id and position on the holder. The row's click listener receives the
                // id, and the rate-trip listener reads holder.position when tapped, so it sees the
                // row's latest position.
                holder.ticketId = item.getId();
                holder.position = position;
                holder.boardingRoom.setVisibility(View.VISIBLE);
                holder.boardingRoom.setText(Html.fromHtml(context.getString(R.string.bp_info, busBookingVersionData.getBpLocation())));
                // Resets the booking-type badge colours that the coupon branch changes, so a
                // recycled row does not keep the coupon styling.
                holder.bookingType.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.white));
                holder.bookingType.setTextColor(ContextCompat.getColor(App.getContext(), R.color.card_headings));
                // With no journey date, the weekday view shows the "na" string and the day view
                // shows "-1". timeYear is not set on this path, so it keeps whatever text it
                // already held.
                if (busBookingVersionData.getJourneyDateObj() == null) {
                    holder.dayWeek.setText(context.getString(R.string.na));
                    holder.dayMonth.setText("-1");
                } else {
                    // The four selector values each pick a different part of the same journey
                    // date. The part from selector 1 is upper-cased and then joined with a space
                    // to the part from selector 2.
                    holder.dayWeek.setText(Utils.getDesiredDate(busBookingVersionData.getJourneyDateObj(), 3));
                    holder.dayMonth.setText(Utils.getDesiredDate(busBookingVersionData.getJourneyDateObj(), 0));
                    holder.timeYear.setText(Utils.getDesiredDate(busBookingVersionData.getJourneyDateObj(), 1).toUpperCase() + " " + Utils.getDesiredDate(busBookingVersionData.getJourneyDateObj(), 2));
                }

                // Green is the default status colour for bus rows and is set before the text,
                // whichever text is chosen.
                holder.bookingStatusText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.success_green));
                // getTicketStatus turns the raw status into a string resource id. A result of 0
                // means there is no mapping, and the raw status string is shown instead. A
                // bus-pass redemption replaces both.
                int statusId = Utils.getTicketStatus(busBookingVersionData.getStatus());
                if (busBookingVersionData.isRedeemedByBusPass()) {
                    holder.bookingStatusText.setText(R.string.bus_pass_redemed_status);
                } else {
                    if (statusId != 0)
                        holder.bookingStatusText.setText(statusId);
                    else
                        holder.bookingStatusText.setText(busBookingVersionData.getStatus());
                }

                //Layover Changes
                if (busBookingVersionData.getSource() != null && busBookingVersionData.getDestination() != null && !busBookingVersionData.getSource().trim().equals("") && !busBookingVersionData.getDestination().trim().equals("")) {
                    // The route line appears only when both source and destination are non-blank.
                    // When layover text is also present, it is replaced by the layover layout,
                    // which shows the two ends in separate views.
                    holder.bookingArea.setVisibility(View.VISIBLE);
                    holder.layoverBookingArea.setVisibility(View.GONE);
                    holder.bookingArea.setText(busBookingVersionData.getSource() + " - " + busBookingVersionData.getDestination());

                    if (busBookingVersionData.getLayoverDataText() != null) {
                        holder.bookingArea.setVisibility(View.GONE);
                        holder.layoverBookingArea.setVisibility(View.VISIBLE);
                        holder.layoverSource.setText(busBookingVersionData.getSource());
                        holder.layoverDestination.setText(busBookingVersionData.getDestination());
                    }

                } else {
                    holder.bookingArea.setVisibility(View.GONE);
                    holder.layoverBookingArea.setVisibility(View.GONE);
                }

                // Hidden first and shown again only when layover text exists, so a recycled row
                // does not keep layover details from an earlier booking.
                holder.layoverDetailsLayout.setVisibility(View.GONE);
                if (busBookingVersionData.getLayoverDataText() != null) {
                    holder.layoverDetailsLayout.setVisibility(View.VISIBLE);
                    holder.layoverDetailsSubtitle.setText(busBookingVersionData.getLayoverDataText());
                }

                // diffDays is the number of whole days between now and the journey, in either
                // direction, because of Math.abs. For example, a journey 36 hours ago gives
                // 129,600,000 ms divided by 86,400,000, which is 1 after integer division. A
                // journey 36 hours ahead also gives 1.
                Date mcurDate = new Date();
                mcurDate.setTime(item.getDateOfJourney());
                Date currentDate = new Date();
                long diffDays = Math.abs(currentDate.getTime() - mcurDate.getTime()) / (24 * 60 * 60 * 1000);
                // When rating in my trips is enabled, the rating card is used instead of the
                // rate-trip link. The link is hidden but kept, because the card's click calls its
                // performClick and so reaches its listener.
                if (MemCache.getFeatureConfig().isMyTripsRatingEnabled()) {
                    holder.rateTrip.setVisibility(View.GONE);
                    if (busBookingVersionData.getStatus().equalsIgnoreCase("CONFIRMED")) {
                        holder.tripRatingContainer.setVisibility(View.VISIBLE);
                        // The container is tagged with the row position on each bind.
                        holder.tripRatingContainer.setTag(position);
                        // The rating card opens the same rating flow as the rate-trip link it replaces.
                        holder.tripRatingContainer.setOnClickListener(v -> holder.rateTrip.performClick());
                        Date depTime = new Date();
                        // Converts the configured delay from minutes to milliseconds. For example,
                        // 30 minutes becomes 1,800,000 ms.
                        long ratingCardShowDelay = MemCache.getFeatureConfig().getRatingDelayInMinutes() * 60 * 1000;
                        // The 12 hours is 43,200,000 ms. With a delay of 30 minutes, a booking
                        // without a dropping time becomes eligible for the card at the journey
                        // date plus 12 hours 30 minutes. A booking with a dropping time becomes
                        // eligible at the parsed dropping time plus 30 minutes.
                        if (TextUtils.isEmpty(busBookingVersionData.getDroppingTime())) //journey date + 12 hours
                            depTime.setTime(item.getDateOfJourney() + 12 * 60 * 60 * 1000 + ratingCardShowDelay);
                        else
                            depTime.setTime(DateUtils.getDateAsLong(busBookingVersionData.getDroppingTime()) + ratingCardShowDelay);


                        // The card shows only when all of these hold: the app country matches the
                        // booking country, the status is Booked or CONFIRMED, one of the two
                        // feedback features is on, the trip is within the day limit or already
                        // rated, and the current time is past depTime. If any one fails, the card
                        // is hidden.
                        if (AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(item.getCountry()) &&
                                (item.getStatus().equalsIgnoreCase("Booked") || item.getStatus().equalsIgnoreCase("CONFIRMED")) &&
                                (App.getCountryFeatures().isFeedbackEnabled() || App.getCountryFeatures().isNewTripFeedbackEnabled()) && (diffDays < App.getCountryFeatures().getFeedbackMaxTripDayLimit()
                                || busBookingVersionData.isRated()) && currentDate.after(depTime)) {
                            // The title and rating views are looked up inside the container on
                            // every bind. They are not cached in the holder.
                            TextView title = holder.tripRatingContainer.findViewById(R.id.rating_title);
                            RatingView rating = holder.tripRatingContainer.findViewById(R.id.rating_count);
                            // trip rating card
                            if (diffDays >= App.getCountryFeatures().getFeedbackMaxTripDayLimit()) {
                                if (busBookingVersionData.getRatingCount() <= 0 && !busBookingVersionData.isRated()) {
                                    holder.tripRatingContainer.setVisibility(View.GONE);
                                } else {
                                    rating.setVisibility(View.VISIBLE);
                                    title.setText(context.getString(R.string.completed_rated_trip_rate_title));
                                    rating.setSize(1);
                                    rating.setEnabled(false);
                                    rating.setRating(busBookingVersionData.getRatingCount());
                                }
                            } else {
                                // When the trip is within the day limit, the rating display is
                                // shown read-only. It shows the stored count under the rated title
                                // if the count is above 0, or zero stars under the unrated title.
                                rating.setVisibility(View.VISIBLE);
                                rating.setSize(1);
                                rating.setEnabled(false);
                                if (busBookingVersionData.getRatingCount() > 0) { // user has rated
                                    title.setText(context.getString(R.string.completed_rated_trip_rate_title));
                                    rating.setRating(busBookingVersionData.getRatingCount());
                                } else {
                                    title.setText(context.getString(R.string.completed_unrated_trip_rate_title));
                                    rating.setRating(0.0F);
                                }
                            }
                        } else {
                            holder.tripRatingContainer.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tripRatingContainer.setVisibility(View.GONE);
                    }
                } else {
                    // When rating in my trips is disabled, the card is hidden. The rate-trip link
                    // follows the same country, status, feature and day-limit rules as the card,
                    // but has no time gate, and its text and colour show whether the trip is
                    // already rated.
                    holder.tripRatingContainer.setVisibility(View.GONE);
                    if (AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(item.getCountry()) &&
                            (item.getStatus().equalsIgnoreCase("Booked") || item.getStatus().equalsIgnoreCase("CONFIRMED")) &&
                            (App.getCountryFeatures().isFeedbackEnabled() || App.getCountryFeatures().isNewTripFeedbackEnabled()) && (diffDays < App.getCountryFeatures().getFeedbackMaxTripDayLimit()
                            || busBookingVersionData.isRated())) {
                        holder.rateTrip.setVisibility(View.VISIBLE);
                        if (busBookingVersionData.isRated()) {
                            holder.rateTrip.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                            holder.rateTrip.setText(context.getResources().getString(R.string.rated));
                        } else {
                            holder.rateTrip.setTextColor(ContextCompat.getColor(context, R.color.brand_color));
                            holder.rateTrip.setText(context.getResources().getString(R.string.rate_trip));
                        }
                    } else {
                        holder.rateTrip.setVisibility(View.GONE);
                    }
                }

                // A booking counts as a package booking only when its package id is positive and
                // the feature config enables packages. This one flag also chooses the icon further
                // down.
                boolean isPilgrimageBooking = (busBookingVersionData.getPackageInfo() != null && busBookingVersionData.getPackageInfo().getId() > 0) &&
                        MemCache.getFeatureConfig().isPilgrimagePackageEnabled();
                if (isPilgrimageBooking) {

                    PackageInfo packageInfo = busBookingVersionData.getPackageInfo();

                    // For packages, the route text set above is replaced with the package name, or
                    // with the travels name when the package name is empty.
                    holder.bookingType.setText(context.getString(R.string.package_text));

                    holder.bookingArea.setText(TextUtils.isEmpty((packageInfo.getName())) ? busBookingVersionData.getTravelsName() : packageInfo.getName());

                    // The nights string is used as a format pattern filled with the night count,
                    // while the days text is the count followed by a space and the day label. For
                    // example, 2 nights and 3 days gives the formatted plural-nights text, a
                    // space, then "3 " and the plural day label.
                    String nightsDependingOnCount = packageInfo.getNight() > 1 ? holder.bookingPlace.getResources().getString(R.string.nights) :
                            holder.bookingPlace.getResources().getString(R.string.night);

                    String daysDependingOnCount = packageInfo.getDay() > 1 ? holder.bookingPlace.getResources().getString(R.string.days_camel) :
                            holder.bookingPlace.getResources().getString(R.string.day);

                    String nightsText = String.format(nightsDependingOnCount, packageInfo.getNight());
                    String daysText = packageInfo.getDay() + " " + daysDependingOnCount;
                    holder.bookingPlace.setText(nightsText + " " + daysText);

                } else if (busBookingVersionData.isTravelProtectionTicket()) {
                    holder.bookingType.setText(holder.bookingType.getResources().getString(R.string.travel_plan_my_trip_text));
                    SearchUtils.setTextColorRes(holder.bookingType, R.color.dusky_blue);
                    holder.bookingType.setTypeface(Typeface.DEFAULT_BOLD);

                } else if (busBookingVersionData.isCoverGeniusTicket()) {
                    holder.bookingType.setText(holder.bookingType.getResources().getString(R.string.cover_genius_plan_my_trip_text));
                    SearchUtils.setTextColorRes(holder.bookingType, R.color.dusky_blue);
                    holder.bookingType.setTypeface(Typeface.DEFAULT_BOLD);

                } else {
                    // Restores the normal colour and typeface, because a recycled row may still be
                    // bold from one of the branches above.
                    SearchUtils.setTextColorRes(holder.bookingType, R.color.card_headings);
                    holder.bookingType.setTypeface(Typeface.DEFAULT);
                    holder.bookingType.setText(context.getString(R.string.bus_ticket));
                }

                SearchUtils.setTextColorRes(holder.dayMonth, R.color.revamp_black);
                holder.dayWeek.setTextColor(ContextCompat.getColor(holder.dayMonth.getContext(), R.color.revamp_black));
                holder.dayHint.setTextColor(ContextCompat.getColor(holder.dayMonth.getContext(), R.color.revamp_black));
                if (isPilgrimageBooking) {
                    holder.businessUnitImg.setImageResource(R.drawable.ic_generic_package_icon);
                    holder.businessUnitImg.setBackground(ContextCompat.getDrawable(context, R.drawable.pilgrimage_icon_bg));
                    holder.timeYear.setBackgroundColor(ContextCompat.getColor(context, R.color.pilgrimage_blue_color));
                    holder.dateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.pilgrimage_blue_color));
                } else {
                    // The background is set to null so a recycled row drops the package icon
                    // background.
                    holder.businessUnitImg.setImageResource(R.drawable.mytrips_bus_with_bg);
                    holder.businessUnitImg.setBackground(null);
                    holder.timeYear.setBackgroundColor(ContextCompat.getColor(context, R.color.mytrips_bus_color));
                    holder.dateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.mytrips_bus_color));
                }
                // The traveller count and validity views belong to coupon rows, so bus rows hide
                // them.
                holder.travellersCount.setVisibility(View.GONE);
                holder.openTicketValidity.setVisibility(View.GONE);
                Addon addon = busBookingVersionData.getAddon();
                // The label shows only when an addon object exists with a non-zero confirmed
                // count. For example, a count of 2 gives "2 " followed by the addons string.
                if (addon != null && addon.confirmedAddons != 0) {
                    holder.addonsAdded.setVisibility(View.VISIBLE);
                    holder.addonsAdded.setText(addon.confirmedAddons + " " + context.getString(R.string.addons_added));
                } else {
                    holder.addonsAdded.setVisibility(View.GONE);
                }

                if (busBookingVersionData.isFlexiTicket()) {
                    holder.flexiLogo.setVisibility(View.VISIBLE);
                } else {
                    holder.flexiLogo.setVisibility(View.GONE);
                }

                // This status check is case-sensitive. A cancelled bus ticket loses its boarding
                // line, and its rebook view becomes a refund-details link that runs the same
                // listener as a tap on the row.
                if (busBookingVersionData.getStatus().equals("CANCELLED")) {
                    holder.boardingRoom.setVisibility(View.GONE);
                    SearchUtils.setTextColorRes(holder.rebook, R.color.colorBlue);
                    holder.rebook.setText(holder.rebook.getContext().getString(R.string.refund_details));
                    holder.rebook.setOnClickListener(new OnTicketRowClickListener(getBookingCategory(busBookingVersionData), holder.ticketId, position, busBookingVersionData.getId()));
                }

            } else if (item instanceof CouponBooking) {
                // Hides every bus-only view first, because this row may have been bound to a bus
                // booking before.
                CouponBooking couponBooking = (CouponBooking) item;

                holder.bookingArea.setVisibility(View.GONE);
                holder.layoverBookingArea.setVisibility(View.GONE);
                holder.layoverDetailsLayout.setVisibility(View.GONE);
                holder.flexiLogo.setVisibility(View.GONE);
                holder.rateTrip.setVisibility(View.GONE);
                holder.tripRatingContainer.setVisibility(View.GONE);
                holder.bookingStatusText.setVisibility(View.VISIBLE);
                // Both the status and the cancellation type decide the label. A cancelled booking
                // shows cancelled in green when the type is "CANCELLATION", and expired in red for
                // any other type, including null. A booking that is not cancelled shows redeemed
                // when the type is "COUPON_REDEMPTION", and confirmed otherwise, both in green.
                if (couponBooking.getStatus() != null && (couponBooking.getStatus().equalsIgnoreCase("CANCELLATION_SUCCESSFUL") || couponBooking.getStatus().equalsIgnoreCase("CANCELLED"))) {

                    if (couponBooking.getCancellationType() != null && couponBooking.getCancellationType().equalsIgnoreCase("CANCELLATION")) {
                        holder.bookingStatusText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.success_green));
                        ActivityDetailsUtils.setTextFromResource(R.string.cancelled, holder.bookingStatusText);
                    } else {
                        holder.bookingStatusText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.red_text));
                        ActivityDetailsUtils.setTextFromResource(R.string.text_expired, holder.bookingStatusText);
                    }

                } else {

                    if (couponBooking.getCancellationType() != null && couponBooking.getCancellationType().equalsIgnoreCase("COUPON_REDEMPTION")) {
                        holder.bookingStatusText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.success_green));
                        ActivityDetailsUtils.setTextFromResource(R.string.text_redeemed, holder.bookingStatusText);
                    } else {
                        holder.bookingStatusText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.success_green));
                        ActivityDetailsUtils.setTextFromResource(R.string.ticket_status_confirmed, holder.bookingStatusText);
                    }
                }


                // The bus branch does not change this icon's visibility, so this line only affects
                // what coupon rows show.
                holder.businessUnitImg.setVisibility(View.VISIBLE);
                holder.businessUnitImg.setImageResource(R.drawable.ic_open_tkt_yellow);
                holder.boardingRoom.setVisibility(View.GONE);

                // The route is shown only when both coupon locations are non-blank, and the arrow
                // icon is tinted black.
                if (couponBooking.getSourceLocation() != null && couponBooking.getDestinationLocation() != null && !couponBooking.getSourceLocation().trim().equals("") && !couponBooking.getDestinationLocation().trim().equals("")) {
                    holder.couponSdLayout.setVisibility(View.VISIBLE);
                    holder.couponSource.setText(couponBooking.getSourceLocation());
                    holder.couponDestination.setText(couponBooking.getDestinationLocation());
                    holder.imgFromToSD.setColorFilter(ContextCompat.getColor(App.getContext(), R.color.revamp_black));
                } else {
                    holder.couponSdLayout.setVisibility(View.GONE);
                }

                // The bus branch resets these badge colours, so the white-on-colour badge appears
                // only on coupon rows.
                holder.bookingType.setText(context.getString(R.string.open_ticket).toUpperCase());
                holder.bookingType.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.OTG_BottomSheet));
                holder.bookingType.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));

                holder.openTicketValidity.setVisibility(View.VISIBLE);
                holder.addonsAdded.setVisibility(View.GONE);

                // The validity line is built from fixed text, 11:59 followed by the pm string. It
                // does not depend on the booking.
                holder.openTicketValidity.setText(App.getContext().getString(R.string.valid_till) + " 11:59" + App.getContext().getString(R.string.text_upper_pm));

                // The count arrives as a string and is parsed to choose the plural form. For
                // example, "3" gives "3 " plus the plural for 3. A count that does not parse, such
                // as "abc", throws NumberFormatException and hides the view. A null or blank count
                // also hides it.
                if (!(couponBooking.getCouponCount() == null || couponBooking.getCouponCount().trim().isEmpty())) {
                    holder.travellersCount.setVisibility(View.VISIBLE);

                    try {
                        holder.travellersCount.setText(couponBooking.getCouponCount() + " " + App.getContext().getResources().getQuantityString(R.plurals.plural_traveller, Integer.parseInt(couponBooking.getCouponCount())));
                    } catch (NumberFormatException e) {
                        holder.travellersCount.setVisibility(View.GONE);
                    }
                } else {
                    holder.travellersCount.setVisibility(View.GONE);
                }

                // A journey date of 0 or below is treated as unset and hides all three date views.
                if (couponBooking.getDateOfJourney() > 0) {
                    holder.dayWeek.setVisibility(View.VISIBLE);
                    holder.dayMonth.setVisibility(View.VISIBLE);
                    holder.timeYear.setVisibility(View.VISIBLE);
                    holder.dayWeek.setText(DateUtils.getDayOfWeek(couponBooking.getDateOfJourney()));
                    holder.dayMonth.setText(DateUtils.getFormattedDate(couponBooking.getDateOfJourney(), "dd"));
                    holder.timeYear.setText(DateUtils.getFormattedDate(couponBooking.getDateOfJourney(), "MMM yyyy").toUpperCase());
                } else {

                    holder.dayWeek.setVisibility(View.GONE);
                    holder.dayMonth.setVisibility(View.GONE);
                    holder.timeYear.setVisibility(View.GONE);

                }

                // The bus branch shows this view again on its next bind.
                holder.bookingPlace.setVisibility(View.GONE);

            }
            // These run for every type-0 row after the subtype branch, so both subtypes end with
            // white date backgrounds.
            holder.dateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.timeYear.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            // The row tap uses category 0 for non-ferry bus bookings and 2 for coupons. Any other
            // subtype here gets a category that has no case in the listener's switch.
            view.setOnClickListener(new OnTicketRowClickListener(getBookingCategory(item), holder.ticketId, position, item.getId()));

            // A signed-out tap goes to the non-logged-in callback. A signed-in tap opens the
            // rating only for BUS booking types, passing the holder's current position and the
            // booking details to the rating callback. Any other type does nothing.
            holder.rateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AuthUtils.isUserSignedIn()) {
                        if (item.getBookingType() == MyBooking.BOOKING_TYPE.BUS) {
                            ratingCallback.openRating(item.getId(), item.isRated(), holder.position, ((BusBooking) item).getTravelsName(), ((BusBooking) item).getSource(), ((BusBooking) item).getDestination(),
                                    ((BusBooking) item).getDateOfJourney(), ((BusBooking) item).getCountry(), ((BusBooking) item).getOrderItemUUID(),
                                    ((BusBooking) item).getRatingCount());
                        }
                    } else {
                        nonLoggedInCallback.performAction();
                    }
                }
            });

            // Rebook shows only for non-ferry bus bookings whose country matches the app country,
            // and only while the country features enable rebook. Coupon rows have category 2, so
            // they always hide it.
            if (getBookingCategory(item) == 0 && item.getCountry() != null && item.getCountry().equalsIgnoreCase(AppUtils.INSTANCE.getAppCountryISO())
                    && App.getCountryFeatures().isRebookEnabled())
                holder.rebook.setVisibility(View.VISIBLE);
            else
                holder.rebook.setVisibility(View.GONE);


            // This runs for every type-0 booking. A status of exactly "CANCELLED" makes the rebook
            // view a refund-details link. Any other status restores the saved default text and
            // colours and hands the click to a ClickDispatcher built with this adapter and the
            // booking.
            if (item.getStatus().equals("CANCELLED")) {
                holder.boardingRoom.setVisibility(View.GONE);
                SearchUtils.setTextColorRes(holder.rebook, R.color.colorBlue);
                holder.rebook.setText(holder.rebook.getContext().getString(R.string.refund_details));
                holder.rebook.setOnClickListener(new OnTicketRowClickListener(getBookingCategory(item), holder.ticketId, position, item.getId()));
            } else {
                holder.rebook.setText(holder.rebookText);
                holder.rebook.setTextColor(holder.rebookColors);
                ClickDispatcher onClickListener = new ClickDispatcher(29, this, item);
                holder.rebook.setOnClickListener(onClickListener);
            }

        } else if (getItemViewType(position) == 2) {

            // Activity rows use their own layout with three views. This branch never sets
            // holder.ticketId, so the listener receives null as the booking id. Its case 4 reads
            // the order item UUID from the list instead.
            final ViewHolder holder;

            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_mytrips_activity, null);

                holder.validityDesc = view.findViewById(R.id.validity_desc);
                holder.activityName = view.findViewById(R.id.activity_name);
                holder.activityStatus = view.findViewById(R.id.booking_status);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Type 2 is given only to ActivityBooking, so this cast holds. The status is shown as
            // its raw string, with no resource lookup.
            if (item instanceof ActivityBooking) {
                final ActivityBooking activityBookingData = (ActivityBooking) item;
                if (activityBookingData != null) {
                    holder.validityDesc.setText(activityBookingData.getValidityDescription());
                    holder.activityName.setText(activityBookingData.getActivityname());
                    holder.activityStatus.setText(activityBookingData.getStatus());
                }
            }
            view.setOnClickListener(new OnTicketRowClickListener(getBookingCategory(item), holder.ticketId, position, item.getId()));

        } else {
            // The ferry row view is built by the ferry communicator, which is given the new holder
            // to fill. Reuse reads the holder back from the view's tag, so the returned view must
            // carry that holder as its tag.
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryBookingHistoryAdapter(holder, inflater);

            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (item instanceof BusBooking) {
                BusBooking busBookingData = (BusBooking) item;
                holder.textProviderName.setText(busBookingData.getTravelsName());
                // The confirmed label is set only for CONFIRMED. For any other status, the view
                // keeps the text it already had.
                if (busBookingData.getStatus() != null && busBookingData.getStatus().equalsIgnoreCase("CONFIRMED")) {
                    holder.booking_status.setText(context.getString(R.string.ticket_confirmed));
                }
                // Joins the boarding location and the dropping point with " - ".
                holder.textBpDp.setText(busBookingData.getBpLocation() + " - " + busBookingData.getDroppingPoint());
                holder.onwardDate.setText(DateUtils.getDateTimeFromTimeStamps(busBookingData.getBoardingTime()));
                // A journey type equal to the communicator's return string shows the round-trip
                // layout with both dates. A type equal to its onward string shows a single route
                // line. Any other value leaves those views as they were.
                if (busBookingData.getJourneyType().equalsIgnoreCase(FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryReturnString())) {
                    holder.round_trip_sd.setVisibility(View.VISIBLE);
                    holder.returnDate.setVisibility(View.VISIBLE);
                    holder.onwardSdTv.setVisibility(View.GONE);
                    holder.imageForSd.setImageResource(R.drawable.ic_roundtrip_icon);
                    holder.sourceTv.setText(busBookingData.getSource());
                    holder.destinationTv.setText(busBookingData.getDestination());
                    holder.textTripType.setText(FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryRoundTripString());
                    holder.returnDate.setText(DateUtils.getDateTimeFromTimeStamps(busBookingData.getReturnDoj()));

                } else if (busBookingData.getJourneyType().equalsIgnoreCase(FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryOnwardString())) {

                    holder.round_trip_sd.setVisibility(View.GONE);
                    holder.returnDate.setVisibility(View.GONE);
                    holder.onwardSdTv.setVisibility(View.VISIBLE);
                    holder.onwardSdTv.setText(busBookingData.getSource() + " - " + busBookingData.getDestination());
                    holder.textTripType.setText(FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryOnwardTripString());
                }
            }

            // Ferry rows get category 3 from getBookingCategory, which is different from their
            // view type of 1.
            view.setOnClickListener(new OnTicketRowClickListener(getBookingCategory(item), holder.ticketId, position, item.getId()));

        }

        return view;
    }

    /**
     * The codes here are independent of the view types. Bus is 0, hotel 1, coupon 2, ferry bus 3,
     * activity 4, and anything else -1. For example, a ferry BusBooking has view type 1 but
     * category 3. The click listener has no case for 1 or -1, so taps on those rows do nothing.
     */
    public static int getBookingCategory(MyBooking item) {
        int type;
        if (item instanceof BusBooking) {
            if (((BusBooking) item).getTransportMode() != null && ((BusBooking) item).getTransportMode().equalsIgnoreCase("FERRY")) {
                type = 3;
            } else {
                type = 0;
            }
        } else if (item instanceof HotelBooking) {
            type = 1;
        } else if (item instanceof CouponBooking) {
            type = 2;
        } else if (item instanceof ActivityBooking) {
            type = 4;
        } else {
            type = -1;
        }

        return type;
    }

    /**
     * Holds the category, the booking id, the row position and the item id from the bind. Apart
     * from the numeric-id test in case 0, it reads the booking from items at the stored position
     * when tapped. If the list changes between the bind and the tap, it acts on whatever is now at
     * that index, or throws if the index is past the end.
     */
    public class OnTicketRowClickListener implements View.OnClickListener {
        public final String bookingId;
        public final int position;
        public final String itemId;
        public final int type;

        public OnTicketRowClickListener(int type, String id, int position, String itemId) {
            this.bookingId = id;
            this.position = position;
            this.itemId = itemId;
            this.type = type;
        }


        @Override
        public void onClick(View v) {
            L.v("aTest", bookingId + "|" + position + "|" + itemId);

            // Only categories 0, 2, 3 and 4 lead anywhere. Category 1, category -1 and bus
            // bookings with all-digit ids fall through without action.
            switch (type) {
                case 0:
                    // A pending booking has three possible outcomes. A voucher URL containing "59"
                    // with a status other than CONFIRMED opens the payment-failure screen with the
                    // order id. A URL containing "http" opens the web voucher. Otherwise the
                    // offline voucher screen opens, with the URL string passed as the payment
                    // method.
                    if (items.get(position) instanceof PendingBooking) {
                        String voucherUrl = ((PendingBooking) items.get(position)).getVoucherURL();
                        // Payment Failure handling
                        if (voucherUrl.contains("59") && !items.get(position).getStatus().equalsIgnoreCase(
                                "CONFIRMED")) {
                            Intent intentPaymentFailure = new Intent(context,
                                    BusPaymentFailureActivity.class);
                            intentPaymentFailure.putExtra("payment_failure_reference",
                                    ((PendingBooking) items.get(position)).getOrderID());
                            intentPaymentFailure.putExtra("payment_failure_type", "WFT");
                            context.startActivity(intentPaymentFailure);
                        } else {
                            if (voucherUrl.contains("http")) {
                                Intent intent = new Intent(context, WebPaymentActivity.class);
                                intent.putExtra("url", voucherUrl);
                                intent.putExtra("title", context.getString(
                                        R.string.voucher_text));
                                context.startActivity(intent);
                            } else {
                                String ticketId = ((PendingBooking) items.get(position)).getId();
                                String vCode = ((PendingBooking) items.get(position)).getOrderID();
                                Intent intentOfflinePaymentVoucher = new Intent(context, OfflinePaymentVoucherActivity.class);
                                intentOfflinePaymentVoucher.putExtra("offline_voucher_code", ticketId);
                                intentOfflinePaymentVoucher.putExtra("offline_payment_method", voucherUrl);
                                intentOfflinePaymentVoucher.putExtra("offline_order_number", vCode);
                                intentOfflinePaymentVoucher.putExtra("isFromMyTrips", true);
                                context.startActivity(intentOfflinePaymentVoucher);
                            }
                        }
                    } else if (!bookingId.matches("\\d+")) {
                        // Reached only when the booking id is not all digits. For example, "12345"
                        // does nothing, while "AB12" opens a screen.
                        MyBooking selectedBooking = items.get(position);

                        // The refund screen is used only when this adapter allows it, refund
                        // cancellation is enabled and its fallback flag is off. Otherwise the
                        // details screen opens, and the card's position and UUID are stored when
                        // the application context is App. Either way, the slide transition that
                        // follows casts the context to Activity.
                        if(refundCancellationAllowed && !MemCache.getFeatureConfig().isRefundCancellationFallbackEnabled() && MemCache.getFeatureConfig().isRefundCancellationEnabled()) {
                            Intent intent = new Intent(context, CancellationRefundActivity.class);
                            intent.putExtra("ticket_id", bookingId);
                            context.startActivity(intent);
                        } else {

                            Navigator.navigateToVelreNiaV3Activity(context,
                                    bookingId, selectedBooking.getCountry(), items.get(position).getStatus().equalsIgnoreCase("CANCELLED"), null, selectedBooking.getOrderItemUUID());
                            if (context.getApplicationContext() instanceof App)
                                ((App) context.getApplicationContext()).storeMyTripCardInfo(position, selectedBooking.getOrderItemUUID());
                        }
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    break;
                // Opens the open-ticket screen with the booking id, passing this listener's simple
                // class name as the source.
                case 2:
                    Navigator.navigateToOpenTicketSRPScreen(context, items.get(position).getId(), getClass().getSimpleName(), "NA", false);
                    break;
                // Ferry tickets open the same details screen as bus tickets, but skip the pending,
                // numeric-id and refund checks.
                case 3:
                    Navigator.navigateToVelreNiaV3Activity(context,
                            items.get(position).getId(), items.get(position).getCountry(), items.get(position).getStatus().equalsIgnoreCase("CANCELLED"), null, items.get(position).getOrderItemUUID());
                    break;
                // Activity bookings are opened by order item UUID. This is the last case, so it
                // needs no break.
                case 4:
                    Navigator.navigateToActivityBooking(context, items.get(position).getOrderItemUUID());
            }
        }
    }

    /**
     * One holder type serves all three layouts, and each branch fills only the fields its layout
     * uses. Fields from the other layouts stay null. ticketId and position are bind state that the
     * bus branch updates on each bind for the listeners.
     */
    public class ViewHolder {
        public TextView booking_status;
        public TextView dayMonth, dayWeek, dayHint, timeYear, bookingType, bookingStatusText, bookingPlace, boardingRoom, rateTrip, rebook, openTicketValidity, travellersCount, addonsAdded, validityDesc, activityName, activityStatus, couponDestination, couponSource, onwardDate, sourceTv, destinationTv, returnDate;
        public TextView textProviderName, bookingArea;
        public ImageView businessUnitImg, flexiLogo, imgFromToSD;
        public TextView textBpDp;
        public TextView onwardSdTv;
        public ImageView imageForSd;
        public LinearLayout dateHolder, couponSdLayout, layoverBookingArea, round_trip_sd;
        public ConstraintLayout tripRatingContainer;
        public TextView layoverSource, layoverDestination, layoverDetailsSubtitle;
        public TextView textTripType;
        public LinearLayout layoverDetailsLayout;
        public String ticketId;
        public int position;
        public CharSequence rebookText;
        public ColorStateList rebookColors;
    }

    /**
     * Called by the rate-trip link with the booking's id, rated flag, current row position,
     * travels name, route, journey date, country, order item UUID and rating count.
     */
    public interface RatingCallback {
        void openRating(String bookingId, boolean isRated, int position, String busname, String src, String dest, long doj, String country, String uuid, int ratingCount);
    }

}
