/*
 * Adapts a mixed list of trip bookings into RecyclerView rows: bus, ferry, open-ticket coupon and
 * activity bookings each get their own row layout and binding. getItemViewType picks a VIEWTYPE
 * code from the booking's runtime class, and for buses also from the transport mode.
 * onCreateViewHolder inflates the matching holder for that code, and onBindViewHolder fills it and
 * attaches click handlers. Those handlers forward to the two listeners given to the constructor,
 * or start screens through Navigator and explicit Intents. Callers fill the shared bookings list
 * through addList or clearAllItems and must refresh the RecyclerView themselves.
 */
package in.redbus.android.myBookings.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.payment.payatbus.PayAtBusVoucherActivityV2;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.activities.ActivityHelper;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.search.SearchUtils;
import in.redbus.android.data.objects.mytrips.ticketDetails.ActivityBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.CouponBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.myBookings.RebookListener;
import in.redbus.android.myBookings.viewholder.ActvitiyViewHolder;
import in.redbus.android.myBookings.viewholder.BusViewHolder;
import in.redbus.android.myBookings.viewholder.CouponViewHolder;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.OfflinePaymentVoucherActivity;
import in.redbus.android.payment.bus.cod.CODLiveTrackingView;
import in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity;
import in.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity;
import in.redbus.android.util.BookingHistoryScreen.RecyclerItemClickListener;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookings list is the only data source. Every position-based lookup in binding and in click
 * handlers indexes into it.
 */
public class MyBookingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw, final list that holds MyBooking subclasses. It is created once here and only ever
     * mutated, never replaced, so references returned by getList stay live.
     */
    public final ArrayList bookings = new ArrayList();

    /**
     * Receives row taps and "check status" taps by position. The row tap calls it without a null
     * check, so it must be non-null when bus rows are shown.
     */
    public final RecyclerItemClickListener itemClickListener;
    public final RebookListener rebookListener;
    /**
     * Used to inflate nothing itself but to read strings and colors and to start activities. The
     * bus row tap casts it to Activity for the slide transition, so it must be an Activity there.
     */
    public final Context context;

    public MyBookingAdapter(Context context, RecyclerItemClickListener itemClickListener, RebookListener rebookListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.rebookListener = rebookListener;
    }

    /**
     * Appends in order after the existing items without notifying observers, so the caller must
     * call a notify method afterwards for new rows to appear.
     */
    public void addList(List<MyBooking> myBookings) {
        this.bookings.addAll(myBookings);
    }

    /**
     * Empties the list in place without notifying observers. The caller is expected to refresh the
     * view, or bound rows will point at indexes that no longer exist.
     */
    public void clearAllItems() {
        bookings.clear();
    }

    @Override
    public int getItemCount() {
        // bookings is final and initialised at declaration, so this normally returns the list
        // size.
        return (bookings != null) ? bookings.size() : -1;
    }


    /**
     * Same result as getItemCount, kept as a separate accessor for callers outside RecyclerView.
     */
    public int getItemSize() {
        if (bookings != null) {
            return bookings.size();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {

        // Checks run in this order. A bus or pending booking becomes BUS unless its transport mode
        // equals "FERRY" in any letter case. For example, "ferry" yields FERRY (3). Any class not
        // matched falls through to -1.
        if (bookings.get(position) instanceof BusBooking || bookings.get(position) instanceof PendingBooking) {
            int viewType = VIEWTYPE.BUS;
            if (((BusBooking) bookings.get(position)).getTransportMode() != null && ((BusBooking) bookings.get(position)).getTransportMode().equalsIgnoreCase("FERRY")) {
                viewType = VIEWTYPE.FERRY;
            }
            return viewType;
        } else if (bookings.get(position) instanceof HotelBooking) {
            return VIEWTYPE.HOTEL;
        } else if (bookings.get(position) instanceof CouponBooking) {
            return VIEWTYPE.COUPON;
        }else if (bookings.get(position) instanceof ActivityBooking) {
            return VIEWTYPE.ACTIVITY;
        }


        return -1;

    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect what
     * the adapter shows.
     */
    public List<MyBooking> getList() {
        return bookings;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's view type, which RecyclerView set from getItemViewType when
        // the holder was created, so the cast in each case matches the holder built in
        // onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case (VIEWTYPE.FERRY): {
                MyBooking myBooking = (MyBooking) bookings.get(position);
                // Ferry rows are bound entirely by the ferry communicator, which also created
                // their holder.
                FerryHelper.Companion.getBusPassCommunicatorInstance().configureFerry(context, holder, myBooking);
                break;
            }
            case (VIEWTYPE.BUS): {
                final BusViewHolder busHolder = (BusViewHolder) holder;
                final BusBooking booking = (BusBooking) bookings.get(position);

                if (booking != null) {
                    // Holders are recycled across bus rows, so these views are reset first. A row
                    // bound earlier as PENDING would otherwise leave tv_Rate visible here.
                    busHolder.openTicketValidity.setVisibility(View.GONE);
                    busHolder.couponSdLayout.setVisibility(View.GONE);
                    busHolder.travellersCount.setVisibility(View.GONE);
                    busHolder.tv_Rate.setVisibility(View.GONE);
                    try {
                        // Tags the card for accessibility or automation by ticket id. If card_view
                        // is absent, the lookup fails and is only logged, so binding continues.
                        busHolder.itemView.findViewById(R.id.card_view).setContentDescription("Ticket_" + booking.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (booking.getJourneyDateObj() == null) {
                        busHolder.tv_DayOfWeek.setText(context.getString(R.string.na));
                        // With no journey date the day field shows the literal "-1" and the date
                        // line is blanked. Its colors are still set further down by the
                        // pilgrimage/bus color block.
                        busHolder.tv_DayOfMonth.setText("-1");
                        busHolder.tv_BookDate.setText("");

                    } else {
                        busHolder.tv_DayOfWeek.setText(Utils.getDesiredDate(booking.getJourneyDateObj(), 3));

                        busHolder.tv_DayOfMonth.setText(Utils.getDesiredDate(booking.getJourneyDateObj(), 0));
                        // The time format, 12-hour or 24-hour, comes from the feature config. The
                        // colors set here are overwritten by the color block near the end of this
                        // case either way.
                        busHolder.tv_BookDate.setText(DateUtils.getFormattedTimeBasedOnConfig(booking.getJourneyDateObj(), MemCache.getFeatureConfig().isAMPMTimeFormat()));
                        busHolder.tv_BookDate.setBackgroundColor(ContextCompat.getColor(context, R.color.mytrips_bus_color));
                        busHolder.tv_BookDate.setTextColor(ContextCompat.getColor(context, R.color.white));
                        busHolder.lin_TravelDateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.mytrips_bus_color));

                    }
                    // The route is shown only when both ends are non-null and non-blank after
                    // trimming. Layover bookings use the split from/to layout instead of the
                    // single "A - B" text.
                    if (booking.getSource() != null && booking.getDestination() != null && !booking.getSource().trim().equals("") && !booking.getDestination().trim().equals("")) {
                        busHolder.tv_BookFromToo.setVisibility(View.VISIBLE);
                        busHolder.tv_BookFromToo.setText(booking.getSource() + " - " + booking.getDestination());

                        final boolean hasLayoverData = booking.getLayoverDataText() != null;
                        if (hasLayoverData) {
                            busHolder.tv_BookFromToo.setVisibility(View.GONE);
                            busHolder.lin_LayoverBookFromTo.setVisibility(View.VISIBLE);
                            busHolder.tv_LayoverBookFrom.setText(booking.getSource());
                            busHolder.tv_LayoverBookTo.setText(booking.getDestination());
                        } else {
                            busHolder.lin_LayoverBookFromTo.setVisibility(View.GONE);
                        }
                    } else {
                        busHolder.tv_BookFromToo.setVisibility(View.GONE);
                        busHolder.lin_LayoverBookFromTo.setVisibility(View.GONE);
                    }

                    // The layover detail line depends only on layover text being non-null,
                    // independent of whether the route itself was shown above.
                    busHolder.lin_LayoverDetails.setVisibility(View.GONE);
                    if (booking.getLayoverDataText() != null) {
                        busHolder.lin_LayoverDetails.setVisibility(View.VISIBLE);
                        busHolder.tv_LayoverDetails.setText(booking.getLayoverDataText());
                    }

                    busHolder.tv_BookAt.setText(booking.getTravelsName());

                    // Stores the ticket id on the holder so the holder itself carries which
                    // booking it shows.
                    busHolder.TIN = ((MyBooking) bookings.get(position)).getId();

                    // Tomorrow is checked before today. With neither, the hint is INVISIBLE rather
                    // than GONE, so it keeps its space and the row layout does not shift.
                    if (DateUtils.isTomorrow(booking.getBoardingTime())) {
                        busHolder.tv_DayHint.setVisibility(View.VISIBLE);
                        busHolder.tv_DayHint.setText(busHolder.tv_DayHint.getContext().getString(R.string.tomorrow));
                    } else if (DateUtils.isSameDay(booking.getBoardingTime())) {
                        busHolder.tv_DayHint.setVisibility(View.VISIBLE);
                        busHolder.tv_DayHint.setText(busHolder.tv_DayHint.getContext().getString(R.string.today_text));

                    } else {
                        busHolder.tv_DayHint.setVisibility(View.INVISIBLE);
                    }


                    // getTicketStatus maps a raw status to a string resource id, or 0 when
                    // unknown. A bus-pass redemption overrides both, and a 0 result falls back to
                    // showing the raw status text.
                    int statusResult = Utils.getTicketStatus(booking.getStatus());
                    if(booking.isRedeemedByBusPass()) {
                        busHolder.tv_BookStatus.setText(R.string.bus_pass_redemed_status);
                    } else
                  if (statusResult != 0) {
                        busHolder.tv_BookStatus.setText(statusResult);
                    } else {
                        busHolder.tv_BookStatus.setText(booking.getStatus());
                    }


                    // The flexi badge is shown only for flexi tickets that are not
                    // connecting-service tickets.
                    if ((booking.isFlexiTicket() && !booking.isConnectingServiceTicket())) {
                        busHolder.tv_flexi_logo.setVisibility(View.VISIBLE);
                    } else {
                        busHolder.tv_flexi_logo.setVisibility(View.GONE);
                    }

                    // Status is dereferenced directly here, so bus bookings must carry a non-null
                    // status.
                    if ((booking.getStatus()).equalsIgnoreCase("PENDING")) {
                        busHolder.tv_Rate.setText(R.string.check_status);
                        busHolder.tv_Rate.setVisibility(View.VISIBLE);
                        // The click checks the booking's country against the app country before
                        // asking the listener to refresh status. A mismatch only shows a toast.
                        busHolder.tv_Rate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<MyBooking> listOfBooking = getList();
                                if (listOfBooking.get(position).getCountry() != null && listOfBooking.get(position).getCountry().equalsIgnoreCase(AppUtils.INSTANCE.getAppCountry())) {
                                    Toast.makeText(v.getContext(), R.string.checking_status_progress, Toast.LENGTH_SHORT).show();
                                    if (itemClickListener != null) {
                                        itemClickListener.onStatusItemClick(position);
                                    }
                                } else {
                                    Toast.makeText(v.getContext(), R.string.change_country_settings, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        busHolder.tv_Rate.setVisibility(View.GONE);
                    }
                    // Rebook needs three conditions: the booking country matches the app country
                    // ISO code, rebook is enabled for the country, and the ticket is not a
                    // connecting service.
                    if (booking.getCountry() != null && booking.getCountry().equalsIgnoreCase(AppUtils.INSTANCE.getAppCountryISO())
                            && App.getCountryFeatures().isRebookEnabled() && !booking.isConnectingServiceTicket()) {
                        busHolder.tvRebook.setVisibility(View.VISIBLE);
                    } else {
                        busHolder.tvRebook.setVisibility(View.GONE);
                    }

                    // The handler reads bookings at the bind-time position. The list must not
                    // change between binding and a tap without the rows being rebound.
                    busHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            long currentTimeStamp = System.currentTimeMillis();
                            long journeyTimeStamp = ((MyBooking) bookings.get(position)).getDateOfJourney();
                            String noOfDays;
                            // Whole days until the journey, truncated by integer division. For
                            // example, a journey 60 hours ahead gives 216,000,000 / 86,400,000 =
                            // 2. Past or current journeys report "0".
                            long diff = journeyTimeStamp - currentTimeStamp;
                            if (currentTimeStamp >= journeyTimeStamp) {
                                noOfDays = "0";
                            } else {
                                noOfDays = diff / (24 * 60 * 60 * 1000) + "";
                            }
                            RBAnalyticsEventDispatcher.getInstance().getBusBookingEvents().sentUpcommingBookingTapEvent(noOfDays);
                            // The listener is told about the tap before this adapter starts its
                            // own navigation.
                            itemClickListener.onRecyclerItemClick(position);

                            // Bookings with a metro expiry date are airport transfer tickets
                            final boolean hasNoMetroExpiry = TextUtils.isEmpty(booking.getMetroExpiryDate());
                            // Non-airport bookings branch three ways: pending bookings go to a
                            // voucher screen, "PAYMENT PENDING" goes to pay-at-bus, and everything
                            // else goes to the VelreNia detail screen.
                            if (hasNoMetroExpiry) {

                                if (getList().get(position) instanceof PendingBooking) {
                                    String VOUCHER_URL = ((PendingBooking) getList().get(position)).getVoucherURL();

                                    // The voucher URL field doubles as a selector. The literal
                                    // "59" opens COD live tracking by order id, a value containing
                                    // "http" opens it as a web page, and anything else is passed
                                    // on as the offline payment method.
                                    if (VOUCHER_URL.equals("59")) {
                                        final String ORDER_ID = ((PendingBooking) getList().get(position)).getOrderID();

                                        Intent i = new Intent(context, CODLiveTrackingView.class);
                                        i.putExtra("order_id", ORDER_ID);
                                        context.startActivity(i);

                                    } else if (VOUCHER_URL.contains("http")) {

                                        Intent i = new Intent(context, WebPaymentActivity.class);
                                        i.putExtra("url", VOUCHER_URL);
                                        i.putExtra("title", context.getString(R.string.voucher_text));
                                        context.startActivity(i);
                                    } else {
                                        // For offline vouchers the booking id is sent as the
                                        // voucher code and the order id as the order number.
                                        String VOUCHER_CODE = ((PendingBooking) getList().get(position)).getId();
                                        final String ORDER_NUMBER = ((PendingBooking) getList().get(position)).getOrderID();

                                        Intent i = new Intent(context, OfflinePaymentVoucherActivity.class);
                                        i.putExtra("offline_voucher_code", VOUCHER_CODE);
                                        i.putExtra("offline_payment_method", VOUCHER_URL);
                                        i.putExtra("offline_order_number", ORDER_NUMBER);
                                        i.putExtra("isFromMyTrips", true);
                                        context.startActivity(i);
                                    }

                                } else if (getList().get(position).getStatus().equals("PAYMENT PENDING")) {
                                    Intent i = new Intent();
                                    // A feature flag chooses between the two pay-at-bus voucher
                                    // screens. Both receive the same extras.
                                    boolean isNewPayAtBus = MemCache.getFeatureConfig().isNewPayAtBus();
                                    if (isNewPayAtBus)
                                        i.setClass(context, PayAtBusVoucherActivityV2.class);
                                    else
                                        i.setClass(context, PayAtBusVoucherActivity.class);
                                    i.putExtra("order_id", getList().get(position).getOrderItemUUID());
                                    i.putExtra("offline_voucher_code", ((BusBooking) getList().get(position)).getPhoneBlockKey());
                                    i.putExtra("payByDateTime", ((BusBooking) getList().get(position)).getTentativeExpiresAt());
                                    i.putExtra("isFromMyTrips", true);
                                    context.startActivity(i);
                                } else {
                                    //Launch VelreNia Screen
                                    Navigator.navigateToVelreNiaScreen(context, new VelreNiaV3LaunchInfo(
                                            ((MyBooking) bookings.get(position)).getId(), true, true,
                                            ((MyBooking) bookings.get(position)).getCountry(), false, false, null,
                                            false, "my_trips", null, ((MyBooking) bookings.get(position)).getOrderItemUUID(), null));
                                }

                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                            } else {
                               // The airport transfer path skips the slide transition applied in
                               // the other branch.
                               Navigator.navigateToAirportTransferTicketDetails(context, ((MyBooking) bookings.get(position)).getId());
                            }

                        }
                    });

                    // Rebooking is keyed by the ticket id of the booking captured at bind time.
                    busHolder.tvRebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rebookListener.initiateRebookFlow(booking.getId());
                        }
                    });

                    // Reschedule passes the ticket id, order item id and the booking's three
                    // insurance-related flags. The second argument is always null here.
                    busHolder.tvReschedule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            RBAnalyticsEventDispatcher.getInstance().getRescheduleScreenEvents().sendRescheduleTapEvent();
                            String tin = ((MyBooking) bookings.get(position)).getId();
                            String orderId = ((MyBooking) bookings.get(position)).getOrderItemUUID();
                            Navigator.navigateToRescheduleScreen(context, tin, null, orderId, true,
                                    booking.isTravelProtectionTicket(), booking.isCoverGeniusTicket(), booking.isGeneralInsuranceOpted());
                        }
                    });
                    // The boarding point text goes through Html.fromHtml, so the bp_info string
                    // may carry markup around the location.
                    if (booking.getBpLocation() != null) {
                        busHolder.tv_Boarding_Room.setVisibility(View.VISIBLE);
                        busHolder.tv_Boarding_Room.setText(Html.fromHtml(context.getString(R.string.bp_info, booking.getBpLocation())));
                    } else {
                        busHolder.tv_Boarding_Room.setVisibility(View.GONE);
                    }
                    // A booking counts as a pilgrimage package only with package info, a positive
                    // package id and the feature flag on. Such bookings never offer reschedule.
                    boolean isPilgrimage = (booking.getPackageInfo() != null && booking.getPackageInfo().getId() > 0 && MemCache.getFeatureConfig().isPilgrimagePackageEnabled());
                    boolean isRescheduleTicket = booking.isRescheduleEnabled() && !isPilgrimage;
                    if (App.getCountryFeatures().isRescheduleEnabled()
                            && isRescheduleTicket) {
                        busHolder.tvReschedule.setVisibility(View.VISIBLE);
                    } else {
                        busHolder.tvReschedule.setVisibility(View.GONE);
                    }

                    // The branches are checked in order, so a pilgrimage flag wins over both
                    // insurance flags. The package name, or the travels name when it is empty,
                    // replaces the route text set earlier.
                    if (isPilgrimage) {
                        PackageInfo packageInfo = booking.getPackageInfo();
                        busHolder.tv_BookType.setText(busHolder.tv_BookType.getResources().getString(R.string.package_text));
                        SearchUtils.setTextColorRes(busHolder.tv_BookType, R.color.card_headings);
                        busHolder.tv_BookType.setTypeface(Typeface.DEFAULT);
                        busHolder.tv_BookFromToo.setText(TextUtils.isEmpty(packageInfo.getName()) ? booking.getTravelsName() : packageInfo.getName());
                        // The singular or plural form is picked by count, then formatted. For 1
                        // night and 3 days, the night string is formatted with 1 and the day text
                        // becomes "3 " followed by the plural day word.
                        String nightsText = packageInfo.getNight() > 1 ? busHolder.tv_BookAt.getResources().getString(R.string.nights) : busHolder.tv_BookAt.getResources().getString(R.string.night);
                        String nightList = String.format(nightsText, packageInfo.getNight());
                        String daysText = packageInfo.getDay() > 1 ? busHolder.tv_BookAt.getResources().getString(R.string.days_camel) : busHolder.tv_BookAt.getResources().getString(R.string.day);
                        daysText = packageInfo.getDay() + " " + daysText;
                        String description = nightList + " " + daysText;
                        busHolder.tv_BookAt.setText(description);

                    } else if (booking.isTravelProtectionTicket()) {
                        busHolder.tv_BookType.setText(busHolder.tv_BookType.getResources().getString(R.string.travel_plan_my_trip_text));
                        SearchUtils.setTextColorRes(busHolder.tv_BookType, R.color.dusky_blue);
                        busHolder.tv_BookType.setTypeface(Typeface.DEFAULT_BOLD);
                    } else if (booking.isCoverGeniusTicket()) {
                        busHolder.tv_BookType.setText(busHolder.tv_BookType.getResources().getString(R.string.cover_genius_plan_my_trip_text));
                        SearchUtils.setTextColorRes(busHolder.tv_BookType, R.color.dusky_blue);
                        busHolder.tv_BookType.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        SearchUtils.setTextColorRes(busHolder.tv_BookType, R.color.card_headings);
                        busHolder.tv_BookType.setTypeface(Typeface.DEFAULT);
                        if (booking.isConnectingServiceTicket()) {
                            busHolder.tv_BookType.setText(busHolder.tv_BookType.getResources().getString(R.string.bus_ticket_connecting));
                        } else {
                            busHolder.tv_BookType.setText(busHolder.tv_BookType.getResources().getString(R.string.bus_ticket));
                        }
                    }

                    // Sets icon and text colors for every bus row, pilgrimage or not, so recycled
                    // holders never keep the other scheme. This also replaces the date colors set
                    // earlier.
                    if (isPilgrimage) {
                        busHolder.img_BusinessUnit.setImageResource(R.drawable.ic_generic_package_icon);
                        SearchUtils.setTextColorRes(busHolder.tv_DayOfMonth, R.color.white);
                        busHolder.tv_DayOfWeek.setTextColor(ContextCompat.getColor(busHolder.tv_DayOfMonth.getContext(), R.color.white));
                        busHolder.tv_DayHint.setTextColor(ContextCompat.getColor(busHolder.tv_DayOfMonth.getContext(), R.color.white));
                        busHolder.tv_BookDate.setBackgroundColor(ContextCompat.getColor(context, R.color.pilgrimage_blue_color));
                        busHolder.lin_TravelDateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.pilgrimage_blue_color));
                    } else {
                        busHolder.img_BusinessUnit.setImageResource(R.drawable.bus);
                        SearchUtils.setTextColorRes(busHolder.tv_DayOfMonth, R.color.revamp_black);
                        busHolder.tv_DayOfWeek.setTextColor(ContextCompat.getColor(busHolder.tv_DayOfMonth.getContext(), R.color.revamp_black));
                        busHolder.tv_DayHint.setTextColor(ContextCompat.getColor(busHolder.tv_DayOfMonth.getContext(), R.color.revamp_black));
                        busHolder.tv_BookDate.setBackgroundColor(ContextCompat.getColor(context, R.color.mytrips_bus_color));
                        busHolder.lin_TravelDateHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.mytrips_bus_color));
                    }

                    Addon addonsAdded = booking.getAddon();
                    // The add-on line appears only when the confirmed add-on count is non-zero.
                    if (addonsAdded != null && addonsAdded.confirmedAddons != 0) {
                        busHolder.addonsAdded.setVisibility(View.VISIBLE);
                        busHolder.addonsAdded.setText(context.getString(R.string.additional_service_booked) + " : " + addonsAdded.confirmedAddons);
                    } else {
                        busHolder.addonsAdded.setVisibility(View.GONE);
                    }

                    // set up trip rating widget
                    if (MemCache.getFeatureConfig().isMyTripsRatingEnabled() && booking.getStatus().equalsIgnoreCase("CONFIRMED")) {
                        // The rating widget appears only for confirmed bookings when the feature
                        // is on. Its count view is hidden and its title is set to the
                        // upcoming-trip text.
                        busHolder.tripRatingContainer.setVisibility(View.VISIBLE);
                        ((TextView) busHolder.tripRatingContainer.findViewById(R.id.rating_title)).setText(context.getString(R.string.upcoming_trip_rate_title));
                        busHolder.tripRatingContainer.findViewById(R.id.rating_count).setVisibility(View.GONE);
                    } else {
                        busHolder.tripRatingContainer.setVisibility(View.GONE);
                    }
                }
                break;
            }

            case (VIEWTYPE.COUPON): {
                final CouponViewHolder couponHolder = (CouponViewHolder) holder;
                // Unlike the bus case, there is no null check here, so coupon elements must be
                // non-null.
                final CouponBooking booking = (CouponBooking) bookings.get(position);
                couponHolder.tv_Rate.setVisibility(View.GONE);
                couponHolder.tv_BookStatus.setVisibility(View.VISIBLE);
                couponHolder.tv_BookStatus.setText(booking.getStatus());
                couponHolder.img_BusinessUnit.setVisibility(View.VISIBLE);
                couponHolder.img_BusinessUnit.setImageResource(R.drawable.ic_open_tkt_yellow);

                //coupon specific design


                if (booking.getSourceLocation() != null && booking.getDestinationLocation() != null && !booking.getSourceLocation().trim().equals("") && !booking.getDestinationLocation().trim().equals("")) {
                    couponHolder.couponSdLayout.setVisibility(View.VISIBLE);
                    couponHolder.couponSource.setText(booking.getSourceLocation());
                    couponHolder.couponDestination.setText(booking.getDestinationLocation());
                    couponHolder.imgFromToSD.setColorFilter(ContextCompat.getColor(App.getContext(), R.color.white));
                } else {
                    couponHolder.couponSdLayout.setVisibility(View.GONE);
                }
                couponHolder.tv_BookType.setText(context.getString(R.string.open_ticket).toUpperCase());
                couponHolder.openTicketValidity.setVisibility(View.VISIBLE);
                // The validity line joins a resource string, a fixed " 11:59" and an upper-case PM
                // resource string. It does not depend on the booking.
                couponHolder.openTicketValidity.setText(App.getContext().getString(R.string.valid_till) + " 11:59" + App.getContext().getString(R.string.text_upper_pm));
                // The count is parsed as an integer only to pick the plural form. For example, "2"
                // shows "2" plus the plural for 2, while a non-numeric count such as "two" hides
                // the line.
                if (booking.getCouponCount() == null || booking.getCouponCount().trim().isEmpty()) {
                    couponHolder.travellersCount.setVisibility(View.GONE);

                } else {
                    couponHolder.travellersCount.setVisibility(View.VISIBLE);
                    try {
                        couponHolder.travellersCount.setText(booking.getCouponCount() + " " + App.getContext().getResources().getQuantityString(R.plurals.plural_traveller, Integer.parseInt(booking.getCouponCount())));
                    } catch (NumberFormatException e) {
                        couponHolder.travellersCount.setVisibility(View.GONE);
                    }
                }

                // The three date views appear only for a positive journey timestamp, so a zero or
                // negative value hides them.
                if (booking.getDateOfJourney() > 0) {
                    couponHolder.tv_DayOfWeek.setVisibility(View.VISIBLE);
                    couponHolder.tv_DayOfMonth.setVisibility(View.VISIBLE);
                    couponHolder.tv_BookDate.setVisibility(View.VISIBLE);
                    couponHolder.tv_DayOfWeek.setText(DateUtils.getDayOfWeek(booking.getDateOfJourney()));
                    couponHolder.tv_DayOfMonth.setText(DateUtils.getFormattedDate(booking.getDateOfJourney(), "dd"));

                    couponHolder.tv_BookDate.setText(DateUtils.getFormattedDate(booking.getDateOfJourney(), "MMM yyyy").toUpperCase());
                } else {
                    couponHolder.tv_DayOfWeek.setVisibility(View.GONE);
                    couponHolder.tv_DayOfMonth.setVisibility(View.GONE);
                    couponHolder.tv_BookDate.setVisibility(View.GONE);
                }

                couponHolder.tv_BookAt.setVisibility(View.GONE);
                // Inside the lambda, getClass() refers to the adapter, so the source screen name
                // passed is the adapter's simple class name.
                couponHolder.itemView.setOnClickListener(v -> Navigator.navigateToOpenTicketSRPScreen(context, booking.getId(), getClass().getSimpleName(), "NA", false));

                }
            break;

            case (VIEWTYPE.ACTIVITY): {
                final ActvitiyViewHolder activityHolder = (ActvitiyViewHolder) holder;
                final MyBooking myBooking=(MyBooking) bookings.get(position);
                // The same element is read twice, once as MyBooking and once as ActivityBooking.
                // The null check below guards both reads.
                final ActivityBooking activityBooking=(ActivityBooking) bookings.get(position);


                if(activityBooking !=null){

                    activityHolder.getTvValidity().setText(activityBooking.getValidityDescription());
                    activityHolder.getTvActivityName().setText(activityBooking.getActivityname());
                    activityHolder.getTvBookingStatus().setText(activityBooking.getStatus());


                    activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the activity booking detail through the activity communicator
                            // using the order item UUID, with false as the final argument.
                            ActivityHelper.Companion.getActivityCommunicatorInstance().openBookingDetailHomeIntent(context,activityBooking.getOrderItemUUID(),false);

                        }
                    });
                }

            }
            break;
        }

    }

    /**
     * Called once per new holder. The view type comes from getItemViewType, and each case must
     * build the holder class that the matching bind case casts to.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // vh stays null for any view type without a case below.
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {

            case VIEWTYPE.BUS: {
                View v = inflater.inflate(R.layout.item_mytrips_bus, parent, false);
                vh = new BusViewHolder(v);
                break;
            }


            case VIEWTYPE.COUPON: {
                View v = inflater.inflate(R.layout.item_mytrips_coupon, parent, false);
                vh = new CouponViewHolder(v);
                break;
            }

            case VIEWTYPE.FERRY: {
                // Ferry holders come from the ferry communicator, which also binds them in
                // onBindViewHolder.
                vh = FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryHolder(inflater, parent);
                break;
            }
            case VIEWTYPE.ACTIVITY: {
                View v = inflater.inflate(R.layout.item_mytrips_activity, parent, false);
                vh = new ActvitiyViewHolder(v);
                break;
            }

        }
        return vh;

    }


    /**
     * Distinct codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. Changing
     * one value changes all three paths at once.
     */
    public interface VIEWTYPE {
        int BUS = 0;
        int HOTEL = 1;
        int COUPON = 2;
        int FERRY = 3;
        int ACTIVITY=4;

    }
}
