/*
 * Shows the summary screen for open-ticket, rebook and ambassador bookings. onCreate reads request
 * params and a card name from the intent, stores the journey date in the shared booking data
 * store, and asks an OTBSummaryPresenter to fetch best seats. When the presenter reports success,
 * revealSeatSummary fills the card, the route rating, the seat preview, the boarding and dropping
 * points and the passenger info from that store. Seat, point and passenger edits are handed to the
 * booking interface, and onResume or onNewIntent rebuild the summary from the store when the user
 * returns. Continue checks the passenger details, then either pays at once or first asks the
 * presenter to recheck seat status.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.OTBTypeBusBookingSummary;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.otbBooking.view.OTBCustInfoView;
import in.redbus.android.busBooking.rbnow.RebookFlow;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.otb_booking.OTBSelectedSeat;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.events.BusEvents;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OTBSummaryActivity extends OTBTypeBusBookingSummary {

    /**
     * Intent and bundle keys. REQUEST_PARAM, CARD_NAME and SHOULD_RELOAD are read from incoming
     * intents, and ERROR and CARD_NAME are written into the result when seat selection fails.
     */
    public static final String REQUEST_PARAM = "REQUEST_PARAM";
    public static final String BUNDLE_ORDER_CREATED_AT = "order_created_at";
    public static final String BUNDLE_AMBASSADOR_ORDER_DETAILS = "ambassador_order_details";
    public static final String BUNDLE_SELECTED_SEAT_LIST="selected_Seat_data";
    public static final String SHOULD_RELOAD = "reload";
    public static final String CARD_SELECTED = "CARD_SELECTED";
    public static final String ERROR = "ERROR";
    public static final String CARD_NAME = "CARD_NAME";

    public OTBRequestParams requestParams;
    public String cardName;
    public OTBSummaryPresenter presenter;
    public OTBBookingInterface bookingInterface;
    public Dialog dialog;
    /**
     * Stays empty unless the request params carry order details; the session-expiry checks in
     * onCreate and onSeatAvailable read it.
     */
    public String orderCreatedAt="";
    public OrderDetails orderDetails;

    @OnClick({R.id.iv_edit_seat, R.id.tv_change_seat})
    public void OnSeatEdit() {
        // Edits are ignored while an ambassador order is still inside its booking session;
        // otherwise the progress bar is shown before the booking interface takes over.
        if (isAmbassadorFlowWithinTime) return;
        super.showProgressBar();
        bookingInterface.onSeatEdit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        requestParams = intent.getParcelableExtra(REQUEST_PARAM);
        cardName = intent.getStringExtra(CARD_NAME);
        intent.getBooleanExtra(SHOULD_RELOAD, false);
        if (getIntent()!=null){
            // Order details are read only when the whole chain is non-null; otherwise
            // orderCreatedAt stays empty and isAmbassadorFlowWithinTime keeps its inherited value.
            if (requestParams!=null && requestParams.getOrderDetails()!=null && requestParams.getOrderDetails().getOrderdetails()!=null){
                if (BookingDataStore.getInstance().isAmbassadorBooking() && requestParams.getPassengers()!=null && requestParams.getPassengers().size()>0) {
                    // The title uses the first passenger's pax-list value, stored under the key
                    // that the Firebase repo maps to "name".
                    setTitle(getString(R.string.pay_for, requestParams.getPassengers().get(0).getPaxList().get(RbFirebaseRepo.getRbFireBaseMPax().get("name"))));
                }
                orderCreatedAt = requestParams.getOrderDetails().getOrderdetails().getOrdercreationtime();
                orderDetails = requestParams.getOrderDetails();
                // True only for an ambassador booking whose order creation time has not yet
                // expired, according to checkForBookingSessionExpiredOrNot.
                isAmbassadorFlowWithinTime = ((BookingDataStore.getInstance().isAmbassadorBooking())
                && !(DateUtils.checkForBookingSessionExpiredOrNot(orderCreatedAt)));
            }
        }
        bookingInterface = RebookFlow.getInstance();   // open ticket and ambassador bookings go on in RebookFlow

        // A missing date of journey defaults to today, formatted as yyyy-MM-dd, so the conversion
        // below always receives a date string.
        if(requestParams!=null && requestParams.getDoj()==null){
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = formatter.format(date);
            requestParams.setDoj(strDate);
        }

        if (requestParams != null) {
            // The converted date is what checkIfPastDateBooking, setUpCard and the seat-status
            // check read from the store later.
            bookingInterface.getBookingDataStore().setDateOfJourneyData(DateUtils.convertFbCardDateToRbFormat(requestParams.getDoj()));
        }

        // For an ambassador booking with a past journey date, the error view replaces the summary
        // and no seat call is made, so presenter stays null.
        if (BookingDataStore.getInstance().isAmbassadorBooking() && checkIfPastDateBooking(BookingDataStore.getInstance().getDateOfJourneyData())) {
            OtbSuccessContainer.setVisibility(View.INVISIBLE);
            errorMessage.setVisibility(View.VISIBLE);
        } else {
            loadBestSeats();
            showErrorFromIntent(getIntent());
        }
    }

    /**
     * A new presenter is created on each call, and its answer arrives later through
     * revealSeatSummary or onSeatSelectionFailed. Without request params the screen shows an error
     * and closes.
     */
    public final void loadBestSeats() {
        if (requestParams == null) {
            showSnackMessage(getString(R.string.oops_something_went_wrong));
            finish();
            return;
        }
        presenter = new OTBSummaryPresenter(this);
        presenter.fetchBestSeats(requestParams, cardName, isAmbassadorFlowWithinTime);
    }

    /**
     * Builds the seat preview, the points and the passenger info. The first child of custInfoView
     * is then treated as an OTBCustInfoView; its insured flag is set only under RebookFlow, from
     * whether an insurance id exists.
     */
    public final void setUpSummary(SeatLayoutData seatLayoutData, ArrayList selectedSeats) {
        if (null == seatLayoutData) {
            showSnackMessage(R.string.oops_something_went_wrong);
            finish();
            return;
        }
        setUpSeatPreview(seatLayoutData.getSeats(), selectedSeats, bookingInterface.getBookingDataStore().getPassengerDatas());
        super.setUpBpDp(bookingInterface.getBookingDataStore().getBoardingPoint(), bookingInterface.getBookingDataStore().getDroppingPoint());
        super.setUpCustInfo(bookingInterface.getBookingDataStore().getPassengerDatas());
        // If the base setup added no passenger view, the summary cannot be shown, so the screen
        // closes.
        if (custInfoView.getChildAt(0) != null) {
            if (bookingInterface instanceof RebookFlow) {
                if (((RebookFlow) bookingInterface).getInsuranceId() != null) {
                    ((OTBCustInfoView) custInfoView.getChildAt(0)).isInsured(true);
                } else {
                    ((OTBCustInfoView) custInfoView.getChildAt(0)).isInsured(false);
                }
            }
            ((OTBCustInfoView) custInfoView.getChildAt(0)).setUpLayout();
        } else {
            showSnackMessage(R.string.oops_something_went_wrong);
            finish();
        }
    }

    public final void showErrorFromIntent(Intent intent) {
        // Reads the "ERROR_MSG" extra, which is a different key from the ERROR constant used for
        // results.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("ERROR_MSG")) {
            showSnackMessage(intent.getExtras().getString("ERROR_MSG"));
        }

    }

    @OnClick({R.id.txt_bp_dp_change, R.id.bp_dp_edit})
    public void onBpDpEdit() {
        // Like the other edit handlers, this does nothing while an ambassador order is inside its
        // session.
        if (isAmbassadorFlowWithinTime) return;
        bookingInterface.onBpDpEdit(OTBSummaryActivity.this);
    }

    @Override
    @OnClick(R.id.continue_btn)
    public void onContinue() {
        // The base handler runs before isPassengerDetailsValid is read, so an invalid form stops
        // here with an error snackbar.
        super.onContinue();
        if(!isPassengerDetailsValid){
            RbSnackbar.displaySnackbarError(findViewById(R.id.otbSummaryContainer), "Passenger details not valid", 0);
            return;
        }
        // Both boarding and dropping points must be set; without either one the screen closes with
        // an error.
        if(null!=bookingInterface.getBookingDataStore().getBoardingPoint()&&null!=bookingInterface.getBookingDataStore().getDroppingPoint()) {
            RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendOTBSummaryScreenProceedButtonTap();
            // An ambassador order inside its session skips the network check and goes straight to
            // onSeatAvailable. Otherwise the presenter's status answer calls onSeatAvailable or
            // onSeatUnavialble.
            if (isAmbassadorFlowWithinTime)
                onSeatAvailable();
            else
                presenter.checkSeatStatus(bookingInterface.getBookingDataStore().getBoardingPoint().getBoardingPointId(),
                        bookingInterface.getBookingDataStore().getDroppingPoint().getBoardingPointId(),
                        super.getGender(bookingInterface.getBookingDataStore().getPassengerDatas()),
                        bookingInterface.getBookingDataStore().getSelectedBus(),
                        bookingInterface.getBookingDataStore().getDateOfJourneyData(),
                        bookingInterface.getBookingDataStore().getSelectedSeats());
        }else {
            showSnackMessage(R.string.oops_something_went_wrong);
            finish();
        }
    }

    @OnClick({R.id.contact_info_change, R.id.passenger_info_edit})
    public void onCustInfoEdit() {
        if (isAmbassadorFlowWithinTime) return;
        bookingInterface.onCustInfoEdit(OTBSummaryActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent from onSeatRefresh carries no extras. In that case requestParams and cardName
        // keep their values here, reload is false, and the summary is rebuilt from the booking data
        // store instead.
        if (intent.hasExtra(REQUEST_PARAM)) {
            requestParams = intent.getParcelableExtra(REQUEST_PARAM);
            cardName = intent.getStringExtra(CARD_NAME);
        }
        // With reload true, best seats are fetched again using the current params. Otherwise the
        // summary is rebuilt from the store and any ERROR_MSG from the new intent is shown.
        boolean reload = intent.getBooleanExtra(SHOULD_RELOAD, false);
        if (reload) {
            loadBestSeats();
        } else {
            setUpSummary(bookingInterface.getBookingDataStore().getSeatLayoutData(), bookingInterface.getBookingDataStore().getSelectedSeats());
            showErrorFromIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress bar and cancels any pending seat-selection or seat-status request.
        // presenter is null if loadBestSeats never ran.
        hideProgressBar();
        if (presenter != null)
            presenter.cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bookingInterface != null) {
            // (back from an edit: the first start has no seat layout until the seat call answers)
            if (bookingInterface.getBookingDataStore().getSelectedSeats() != null && bookingInterface.getBookingDataStore().getSelectedSeats().size() > 0
                    && bookingInterface.getBookingDataStore().getSeatLayoutData() != null) {
                setUpSummary(bookingInterface.getBookingDataStore().getSeatLayoutData(), bookingInterface.getBookingDataStore().getSelectedSeats());
            }
        }
    }


    @Override
    public void onSeatAvailable() {
        // The session is checked again at tap time. Within it, the ambassador payment starts with
        // the stored order id, and initiatePayment is then called either way.
        if(isAmbassadorFlowWithinTime && !DateUtils.checkForBookingSessionExpiredOrNot(orderCreatedAt)){
            bookingInterface.initiatePaymentForAmbassador(this,orderCreatedAt,orderDetails.getOrderdetails().getOrderid());
        }
        bookingInterface.initiatePayment(OTBSummaryActivity.this);
    }

    @Override
    public void onSeatSelectionFailed(String cardName, ErrorObject apiError) {
        // The caller receives RESULT_OK with ERROR (the API error) and CARD_NAME in the extras,
        // and a toast shows the detailed message. apiError must be non-null.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ERROR, apiError);
        bundle.putString(CARD_NAME, cardName);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        Utils.showToast(this, apiError.getDetailedMessage());
        finish();
    }

    /**
     * Loads a fresh seat layout for the same route
     */
    @Override
    public void onSeatUnavialble() {
        // Reuses the seat manager built by fetchBestSeats, so loadBestSeats must have run first.
        presenter.refreshSeats(requestParams);
    }

    @Override
    public void onSeatRefresh(List<OTBSelectedSeat> otbSelectedSeats) {
        super.onSeatRefresh(otbSelectedSeats);
        ArrayList<SeatData> seatDatas = new ArrayList<>();
        // Each refreshed seat is unwrapped to its SeatData before the store's selected seats are
        // replaced.
        for(OTBSelectedSeat seat : otbSelectedSeats){
            seatDatas.add(seat.getSeatData());
        }
        bookingInterface.getBookingDataStore().getSelectedSeats().clear();
        bookingInterface.getBookingDataStore().setSelectedSeats(seatDatas);
        Intent intent = new Intent(this, OTBSummaryActivity.class);
        // REORDER_TO_FRONT brings the running summary forward, and the extra-less intent reaches
        // onNewIntent, which rebuilds from the store.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onSeatRefreshFailed() {
        super.onSeatRefreshFailed();
        // The card is updated under the store's card name before the screen closes.
        RBFirebaseController.updateCard(bookingInterface.getBookingDataStore().getCardName());
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // bookingInterface is assigned in onCreate, so it is set here. For OTB the screen name
        // gains a "_C" suffix when date selection is enabled, for example
        // "otb_OTBSummaryActivity_C". Ambassador bookings send only the OTB open event, and other
        // types send nothing.
        switch (bookingInterface.getBookingDataStore().getBookingType()) {
            case OTB:
                if (MemCache.getFeatureConfig().isOTBDateSelectionEnabled()) {
                    BusEvents.gaOpenScreen("otb_" + this.getClass().getSimpleName() + "_C");
                } else {
                    BusEvents.gaOpenScreen("otb_" + this.getClass().getSimpleName());
                }
                RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendOTBSummaryScreenOpenEvent();
                break;
            case REBOOK:
                BusEvents.gaOpenScreen("rebook_" + this.getClass().getSimpleName());
                break;
            case AMBASSADOR:
                RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendOTBSummaryScreenOpenEvent();
                break;
            default:
        }
    }

    /**
     * Shows the seat information
     */
    @Override
    public void revealSeatSummary() {
        // Applies to an ambassador booking outside its session. Departure is midnight of the
        // journey date plus the boarding time in minutes; for example, 1290 minutes adds
        // 1290*60*1000 = 77,400,000 ms, which is 21:30.
        if(BookingDataStore.getInstance().isAmbassadorBooking() && !isAmbassadorFlowWithinTime) {
            DateOfJourneyData dojCalendar = bookingInterface.getBookingDataStore().getDateOfJourneyData();
            int bpTime = bookingInterface.getBookingDataStore().getBoardingPoint().getDepartureTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dojCalendar.getCalendar().getTime());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long doj = calendar.getTimeInMillis()+bpTime*60*1000;
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Once departure has passed, the error view replaces the summary and nothing else
            // runs. Before that, a time-expired dialog is shown and the summary is still built.
            if(currentTime > doj) {
                OtbSuccessContainer.setVisibility(View.INVISIBLE);
                errorMessage.setVisibility(View.VISIBLE);
                return;
            }
            dialog = new Dialog(this,R.style.Dialog_No_Border);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_dialog);
            Utils.setSize(dialog, this, 0.85d, 0.0d);
            dialog.show();

            TextView ok = (TextView) dialog.findViewById(R.id.dialog_ok);
            TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
            TextView textDialog = (TextView) dialog.findViewById(R.id.dialog_text);
            TextView headerDialog = (TextView) dialog.findViewById(R.id.dialog_heading);
            cancel.setText(R.string.ok_got_it);
            // Only the cancel button stays visible, relabelled "ok got it", and it just dismisses
            // the dialog.
            ok.setVisibility(View.INVISIBLE);
            textDialog.setText(R.string.ambassador_seat_change);
            headerDialog.setText(R.string.time_expired);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        BusEvents.onOTBSummaryView(bookingInterface.getBookingDataStore().getCardName());
        super.setUpCard(bookingInterface.getBookingDataStore().getSelectedBus(),
                bookingInterface.getBookingDataStore().getDateOfJourneyData(),
                bookingInterface.getBookingDataStore().getSelectedSeats());
        // Any exception, such as a missing card, is logged and leaves the rating view as it was.
        try {
            Card card = AppMemCache.getCardByName(bookingInterface.getBookingDataStore().getCardName());
            double userOverallRating = card.getUserRatingForRoute();
            // A user rating above zero is shown as "you rated as" with the number in black.
            // Otherwise the route rating gets a green background at 4 or above, yellow from 2.75
            // up to below 4 (so 3.1 is yellow), and no background change below 2.75.
            if (userOverallRating > 0.0) {
                rating.setTextColor(getResources().getColor(R.color.gray_text));
                rating.setPadding(0,0,0,0);
                rating.setText(Html.fromHtml(getString(R.string.you_rated_as) + "<br/><font color='black'>"
                        + Utils.getFormattedRating(userOverallRating) + "</font>"));
            } else {
                double overallRating = card.getTotalRatingForRoute();
                rating.setText(Utils.getFormattedRating(overallRating));
                if (overallRating >= 4) {
                    rating.setBackgroundColor(getResources().getColor(R.color.ratings_green));
                } else if (overallRating >= 2.75 && overallRating < 4) {
                    rating.setBackgroundColor(getResources().getColor(R.color.ratings_yellow));
                }
            }
        } catch (Exception e) {
            L.d(e);
        }
        // The scroll view and the continue button appear only after the summary has been built.
        setUpSummary(bookingInterface.getBookingDataStore().getSeatLayoutData(), bookingInterface.getBookingDataStore().getSelectedSeats());

        otbScroll.setVisibility(View.VISIBLE);
        continueBtn.setVisibility(View.VISIBLE);
        if (seatEdit != null) {
            // The tutorial is keyed by the seat-edit view id, so it is shown at most once. It is
            // marked as shown on every reveal.
            if (!SharedPreferenceManager.isTutorialShown(seatEdit.getId(), "")) {
                TapTargetView.showFor(this,
                        TapTarget.forView(
                                seatEdit,
                                getResources().getString(R.string.Lmt_Tutorial_seat_Edit),
                                "")
                                .outerCircleColor(R.color.turotial_outer_color)
                                .outerCircleAlpha(0.96f));

            }
            SharedPreferenceManager.setTutorialShown(seatEdit.getId(), "");
        }
    }

}
