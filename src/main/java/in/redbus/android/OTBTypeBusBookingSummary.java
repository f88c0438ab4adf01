/*
 * Base screen for the one-touch and rebook summary. onCreate must run before any setUp method,
 * because it sets activity_otbsummary and has ButterKnife fill the public view fields through
 * OTBTypeBusBookingSummary_ViewBinding. The setUp methods then fill each section from the
 * arguments or from the BookingDataStore of the inherited busBookingFlow. onContinue reads the
 * same store to set isPassengerDetailsValid. The progress callbacks share the single
 * progressDialog field, and every snack message is shown on the otbSummaryContainer view.
 */
package in.redbus.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.Value;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryInterface;
import in.redbus.android.busBooking.otbBooking.view.LocationDetailView;
import in.redbus.android.busBooking.otbBooking.view.OTBCustInfoView;
import in.redbus.android.busBooking.seatlayout.SeatPreview;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.otb_booking.OTBSelectedSeat;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.RbSnackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The one-touch / rebook summary screen (activity_otbsummary): the chosen bus card, the seat
 * preview, boarding and dropping points and the passengers, with a continue button. Subclasses
 * fill it (OTBSummaryActivity) and handle the flow's callbacks.
 */
public abstract class OTBTypeBusBookingSummary extends TransactionalActivity implements OTBSummaryInterface.View {

    public boolean isAmbassadorFlowWithinTime;
    /**
     * Result of the last onContinue call; false until it runs.
     */
    public boolean isPassengerDetailsValid;
    /**
     * The one dialog showProgressBar opens; null before the first show and kept after it is
     * dismissed.
     */
    public ProgressDialog progressDialog;

    /**
     * These view fields are null until ButterKnife.bind in onCreate fills them, and unbind sets
     * them back to null.
     */
    public RelativeLayout OtbSuccessContainer;
    public LinearLayout errorMessage;
    public ScrollView otbScroll;
    public RBQuoteLoader loader;
    public TextView travelsName;
    public TextView busType;
    public TextView doj;
    public TextView sourceDestination;
    public TextView amount;
    public TextView rating;
    public SeatPreview seatPreview;
    public TextView seatNumbers;
    public Button seatEdit;
    public LocationDetailView boardingPointView;
    public LocationDetailView droppingPointView;
    public LinearLayout custInfoView;
    public Button continueBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because each bound view is looked up by id
        // inside it and a missing required view fails the bind.
        setContentView(R.layout.activity_otbsummary);
        ButterKnife.bind(this);
    }

    /**
     * A journey date before today (the day, not the hour) counts as a past-date booking.
     */
    public boolean checkIfPastDateBooking(DateOfJourneyData dateOfJourneyData) {
        // With no date or calendar the booking is not treated as past.
        if (dateOfJourneyData == null || dateOfJourneyData.getCalendar() == null) {
            return false;
        }
        // Today is truncated to 00:00:00.000, so only the day counts. A journey at 23:00 yesterday
        // is before it (true), while one at 00:30 today is not (false).
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return dateOfJourneyData.getCalendar().before(today);
    }

    public void setUpCard(BusData busData, DateOfJourneyData dateOfJourneyData, ArrayList<SeatData> selectedSeats) {
        // The store is dereferenced without a check, so the flow must already hold a
        // BookingDataStore.
        BookingDataStore bookingDataStore = busBookingFlow.getBookingDataStore();
        if (busData != null) {
            travelsName.setText(busData.getTravelsName());
            busType.setText(busData.getBt());
        }
        // The route text is set only when both cities are known; otherwise the view keeps its
        // previous text.
        if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null) {
            sourceDestination.setText(bookingDataStore.getSourceCity().getName() + " " + getString(R.string.to) + " " + bookingDataStore.getDestCity().getName());
        }
        if (dateOfJourneyData != null) {
            doj.setText(dateOfJourneyData.getDayOfWeekString() + ", " + dateOfJourneyData.getDayOfMonth() + " " + dateOfJourneyData.getMonthString());
        }
        // Fares are summed as a float and printed with Float.toString. Seats at 450.5 and 300 show
        // "750.5", a whole total such as 600 shows "600.0", and no seats show "0.0".
        float total = 0;
        if (selectedSeats != null) {
            for (SeatData seat : selectedSeats) {
                total += seat.getFare();
            }
        }
        amount.setText(App.getAppCurrencyUnicode() + " " + total);
    }

    /**
     * Draws the deck of the first selected seat with the selected seats marked and lists their
     * names.
     */
    public void setUpSeatPreview(List<SeatData> seats, ArrayList<SeatData> selectedSeats, ArrayList<BusCreteOrderRequest.Passenger> passengers) {
        // Nothing is drawn and the seat numbers stay unchanged when there are no seats or no
        // selection.
        if (seats == null || selectedSeats == null || selectedSeats.isEmpty()) {
            return;
        }
        ArrayList<String> selectedIds = new ArrayList<>();
        StringBuilder seatNames = new StringBuilder();
        for (SeatData seat : selectedSeats) {
            selectedIds.add(seat.getId());
            // The separator goes only between names, so two seats read "A1, A2".
            if (seatNames.length() > 0) seatNames.append(", ");
            seatNames.append(seat.getSeatName());
        }
        // Only the deck (z) of the first selected seat is drawn, though every selected id is
        // passed and every name is listed.
        seatPreview.updateLayout(selectedSeats.get(0).getZ(), selectedIds, seats);
        seatNumbers.setText(seatNames.toString());
    }

    public void setUpBpDp(BoardingPointData boardingPoint, BoardingPointData droppingPoint) {
        if (boardingPoint != null) {
            boardingPointView.setUpLayout(getString(R.string.boarding), boardingPoint.getName(), boardingPoint.getTimeInString(), Gravity.START);
        }
        if (droppingPoint != null) {
            droppingPointView.setUpLayout(getString(R.string.dropping), droppingPoint.getName(), droppingPoint.getTimeInString(), Gravity.END);
        }
    }

    /**
     * One OTBCustInfoView holds the passenger rows; the subclass sets it up (setUpLayout).
     */
    public void setUpCustInfo(ArrayList<BusCreteOrderRequest.Passenger> passengers) {
        // Old rows are cleared first, so repeated calls do not stack views; a null or empty list
        // leaves the section empty.
        custInfoView.removeAllViews();
        if (passengers != null && !passengers.isEmpty()) {
            custInfoView.addView(new OTBCustInfoView(this, passengers));
        }
    }

    /**
     * The primary passenger's gender id for the seat check: the pax list holds the gender as the
     * female (23) or male (22) field id (RebookFlow reads it the same way).
     */
    public int getGender(ArrayList<BusCreteOrderRequest.Passenger> passengers) {
        if (passengers != null) {
            for (BusCreteOrderRequest.Passenger passenger : passengers) {
                // The first primary passenger in list order decides, or the only passenger when
                // there is just one. Two passengers with neither marked primary fall through to
                // MALE_ID.
                if (passenger.isPrimaryPassenger() || passengers.size() == 1) {
                    return passenger.getPaxList().containsKey(Value.MPAX_GENDER_FEMALE) ? Value.FEMALE_ID : Value.MALE_ID;
                }
            }
        }
        return Value.MALE_ID;
    }

    /**
     * Sets isPassengerDetailsValid: every passenger needs a name.
     */
    public void onContinue() {
        ArrayList<BusCreteOrderRequest.Passenger> passengers = busBookingFlow.getBookingDataStore().getPassengerDatas();
        // A null or empty list is invalid before any name is checked.
        isPassengerDetailsValid = passengers != null && !passengers.isEmpty();
        if (passengers != null) {
            for (BusCreteOrderRequest.Passenger passenger : passengers) {
                String name = passenger.getPaxList().get(Value.MPAX_NAME);
                // A missing or blank name such as "  " marks the whole set invalid; later
                // passengers cannot set it back to true.
                if (name == null || name.trim().isEmpty()) {
                    isPassengerDetailsValid = false;
                }
            }
        }
    }

    @Override
    public void onSeatRefresh(List<OTBSelectedSeat> selectedSeats) {
        // Success and failure both end the progress dialog opened for the refresh.
        hideProgressBar();
    }

    @Override
    public void onSeatRefreshFailed() {
        hideProgressBar();
    }

    @Override
    public void showLoader() {
        loader.show(this);
    }

    @Override
    public void hideLoader() {
        loader.hide();
    }

    @Override
    public void showProgressBar() {
        // Any dialog still showing is dismissed before it is replaced, so at most one stays on
        // screen. It cannot be cancelled, so only hideProgressBar closes it.
        hideProgressBar();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Does nothing before the first show or when the dialog is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.displaySnackBarLong(findViewById(R.id.otbSummaryContainer), message);
    }

    @Override
    public void showSnackMessage(int messageResId) {
        // Both this and showSnackBarMessage route to the String form, so every message uses the
        // same long snackbar.
        showSnackMessage(getString(messageResId));
    }

    @Override
    public void showSnackBarMessage(String message) {
        showSnackMessage(message);
    }

    @Override
    public void hideSnackMessage() {
    }
}
