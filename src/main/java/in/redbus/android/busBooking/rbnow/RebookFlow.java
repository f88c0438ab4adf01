/*
 * Drives the rebooking screens around the booking summary through a lazily created singleton that
 * reads and writes the shared BookingDataStore. Edit methods start the seat layout,
 * boarding/dropping or customer info screen with values from the store. The callbacks from those
 * screens save the result to the store and return through openOtbSummary, which also finishes the
 * calling screen. The two payment methods start payment with a countdown in milliseconds, and
 * methods with empty bodies ignore their events. getInstance must run first, because it fills the
 * static store the other methods read.
 */
package in.redbus.android.busBooking.rbnow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.bpdpSelection.BpDpSelectionActivity;
import in.redbus.android.busBooking.custInfo.CustInfoView;
import in.redbus.android.busBooking.custInfo.PaxListUtil;
import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.busBooking.otbBooking.summary.OTBBookingInterface;
import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.busBooking.seatlayout.LightSeatLayout;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.CustInfoData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.data.objects.seat.OOFareBreakUpData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.OTBBusPaymentActivity;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RebookFlow implements OTBBookingInterface {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static RebookFlow bookingFlowlessPayment;
    /**
     * Null until getInstance runs, and each getInstance call sets it again from
     * BookingDataStore.getInstance().
     */
    public static BookingDataStore bookingDataStore;
    /**
     * Set by onCustInfoDone and passed to payment by initiatePayment. It is null before customer
     * info is saved.
     */
    public String insuranceId;

    /**
     * Private, so instances come only from getInstance.
     */
    private RebookFlow() {
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing summary screen forward, closes the activities
     * above it and hands it the intent instead of making a second copy. The context must be an
     * Activity, or the cast throws ClassCastException after the summary has already started.
     */
    public static void openOtbSummary(Context context) {
        Intent intent = new Intent(context, OTBSummaryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Returns the same instance each time but rebinds the static store on every call.
     */
    public static RebookFlow getInstance() {
        if (bookingFlowlessPayment == null) {
            bookingFlowlessPayment = new RebookFlow();
        }
        bookingDataStore = BookingDataStore.getInstance();
        return bookingFlowlessPayment;
    }

    @Override
    public BookingDataStore getBookingDataStore() {
        return bookingDataStore;
    }

    public String getInsuranceId() {
        return this.insuranceId;
    }

    @Override
    public void initiatePayment(Activity activity) {
        BusEvents.onOTBSummaryProceed();
        Intent intent = new Intent(activity, OTBBusPaymentActivity.class);
        Bundle bundle = new Bundle();
        // The config value is in minutes, so 10 gives 10 * 60 * 1000 = 600000 ms. Zero or a
        // negative value falls back to 420000 ms, which is 7 minutes.
        long paymentTimerDuration = MemCache.getFeatureConfig().getPaymentTimerDuration();
        if (paymentTimerDuration > 0) {
            paymentTimerDuration = paymentTimerDuration * 60 * 1000;
        } else {
            paymentTimerDuration = 420000;
        }
        bundle.putLong("remaining_time", paymentTimerDuration);
        bundle.putString("insurance_id", this.insuranceId);
        // Passengers are stored under the Passenger class name as the key, so whatever reads them
        // needs that same key.
        bundle.putSerializable(BusCreteOrderRequest.Passenger.class.getName(), bookingDataStore.getPassengerDatas());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The slide animations replace the default transition for this launch only.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initiatePaymentForAmbassador(Activity activity, String expiryTime, String orderId) {
        Intent intent = new Intent(activity, OTBBusPaymentActivity.class);
        Bundle bundle = new Bundle();
        // An expiry 5 minutes away gives 300000 ms. An expiry now or already past falls back to
        // 420000 ms.
        long timeDifferenceFromCurrentTimeInMins = DateUtils.getTimeDifferenceFromCurrentTimeInMins(expiryTime);
        if (timeDifferenceFromCurrentTimeInMins > 0) {
            timeDifferenceFromCurrentTimeInMins = timeDifferenceFromCurrentTimeInMins * 60 * 1000;
        } else {
            timeDifferenceFromCurrentTimeInMins = 420000;
        }
        bundle.putLong("remaining_time", timeDifferenceFromCurrentTimeInMins);
        bundle.putString("orderId", orderId);
        bundle.putSerializable(BusCreteOrderRequest.Passenger.class.getName(), bookingDataStore.getPassengerDatas());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onAutoSeatSelect(AutoSeatSelectionResponse autoSeatSelectionResponse, Activity activity, boolean refreshPage) {
    }

    @Override
    public void onBpDpEdit(Activity activity) {
        BusEvents.onOTBSummaryEdit("bp_dp");
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendBpDpEditScreenOpenEvent();
        Intent intent = new Intent(activity, BpDpSelectionActivity.class);
        intent.putExtra("SELECTED_BUS", bookingDataStore.getSelectedBus());
        intent.putExtra("SEAT_LAYOUT", bookingDataStore.getSeatLayoutData());
        intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.getBoardingPoint());
        intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.getDroppingPoint());
        activity.startActivity(intent);
    }

    @Override
    public void onBpDpSelected(Activity activity, String source, MPax selectedPoint, int boardingPointCount, boolean isInsuranceSelected, boolean isInsuranceApplicable, boolean ticketPass, boolean isBoardingType, Map<String, OOFareBreakUpData.SeatLevelFare> seatLevelPriceList, String insuranceId, long insuranceFare) {
    }

    @Override
    public void onBpDpSkipPressed(Activity activity) {
        BusEvents.onOTBSummaryBpDpChange();
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendBpDpChangedByUser();
        openOtbSummary(activity);
    }

    @Override
    public void onBusSelected(Activity activity, BusData busData, GenericPromotion genericPromotion, int position, Bundle bundle, String source, boolean showToolTip) {
    }

    @Override
    public void onChangeBpDp(Activity activity, boolean isBoarding) {
    }

    @Override
    public void onCustInfoDone(Activity activity, CustInfoData custInfoData, PackageInfo packageInfo, int primarySeatNumber, ArrayList<AddonInfo> addonInfo, Bundle bundle) {
        BusEvents.onOTBSummaryCustInfoChange();
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendCustInfoEditedByUser();
        // Every passenger returned by the form is flagged valid before it is stored.
        for (int index = 0; index < custInfoData.getPassengers().size(); index++) {
            custInfoData.getPassengers().get(index).setDetailsValid(true);
        }
        bookingDataStore.setPassengerDatas(custInfoData.getPassengers());
        // When request params exist they get the same edited passengers as the store. When they
        // are null, only the store is updated.
        OTBRequestParams otbRequestParams = bookingDataStore.getOtbRequestParams();
        if (otbRequestParams != null) {
            otbRequestParams.setPassengers(custInfoData.getPassengers());
        }
        // Replaces any earlier insuranceId, with null if the form returned none.
        this.insuranceId = custInfoData.getInsuranceId();
        openOtbSummary(activity);
    }

    @Override
    public void onCustInfoEdit(Activity activity) {
        L.d("launchCustomerInfoScreen");
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendCustInfoScreenOpenEvent();
        BusEvents.onOTBSummaryEdit("cust_info");
        Intent intent = new Intent(activity, CustInfoView.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PASSENGERS", bookingDataStore.getPassengerDatas());
        bundle.putParcelable("SELECTED_BUS", bookingDataStore.getSelectedBus());
        bundle.putParcelableArrayList("SELECTED_SEATS", bookingDataStore.getSelectedSeats());
        bundle.putParcelable("SOURCE_CITY", bookingDataStore.getSourceCity());
        bundle.putParcelable("SELECTED_DROPPING_POINT", bookingDataStore.getDroppingPoint());
        bundle.putParcelable("DESTINATION_CITY", bookingDataStore.getDestCity());
        bundle.putParcelable("BOARDING_DATE", bookingDataStore.getDateOfJourneyData());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCustInfoMpaxAPIError(Activity activity) {
        // The failing screen is closed after the message.
        Toast.makeText(activity, activity.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onPackageDetailsSelected(Activity activity, BusData busData) {
    }

    @Override
    public void onPackageSelected(Activity activity, BusData busData) {
    }

    @Override
    public void onPassRedemptionConfirmation(Context context, CustInfoData custInfoData, PackageInfo packageInfo, int totalSeatsConfirmed, ArrayList<AddonInfo> selectedAddonInfo, ApiCallback<BusCreateOrderV3Response> apiCallback) {
    }

    @Override
    public void onPaymentTimeOut(Activity activity) {
    }

    @Override
    public void onSeatEdit(Activity activity) {
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendSeatLayoutEditSreenOpenEvent();
        BusEvents.onOTBSummaryEdit("seat");
        Intent intent = new Intent(activity, LightSeatLayout.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("SELECTED_BUS", bookingDataStore.getSelectedBus());
        bundle.putParcelableArrayList("SELECTED_SEATS", bookingDataStore.getSelectedSeats());
        bundle.putParcelable("SEAT_LAYOUT", bookingDataStore.getSeatLayoutData());
        bundle.putInt("selected_deck", bookingDataStore.getSelectedSeats().get(0).getZ());
        if (!bookingDataStore.isAmbassadorBooking() || bookingDataStore.getPassengerDatas().size() <= 0) {
            bundle.putInt("max_seat", bookingDataStore.getSeatLayoutData().getMaxSeatsPerTransaction());
        } else {
            bundle.putInt("max_seat", bookingDataStore.getPassengerDatas().size());
        }
        bundle.putBoolean("is_otb_flow", false);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onSeatSelected(Activity activity, SeatLayoutDataV2 seatLayoutDataV2, ArrayList<SeatData> selectedSeats, BusData busData, boolean showPriceUpdatedToastStatus, BusDetails busDetails, String source) {
        BusEvents.onOTBSummarySeatChange();
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendSeatLayoutSeatChangedEvent();
        ArrayList<BusCreteOrderRequest.Passenger> passengerDatas = bookingDataStore.getPassengerDatas();
        Object paxField = PaxListUtil.getPaxField("Male", passengerDatas.get(0), RbFirebaseRepo.getRbFireBaseMPax());
        // Refuses a single ladies seat when PaxListUtil returns a "Male" field for the first
        // passenger. A toast is shown and nothing is stored. With two or more seats this check
        // does not run.
        if (selectedSeats != null && selectedSeats.size() == 1 && paxField != null && selectedSeats.get(0).isLadies()) {
            Toast.makeText(App.getContext(), "Please select male seat", Toast.LENGTH_LONG).show();
            return;
        }
        // The seats are stored before the passenger list is reshaped, even when the list is empty.
        bookingDataStore.setSelectedSeats(selectedSeats);
        // With one or more seats, the passenger list is padded with blank passengers or trimmed
        // from the end to match the seat count. Then seats are assigned by position. For example, 2
        // passengers with 4 seats gains 2 blanks, and 4 passengers with 2 seats loses indices 3
        // and 2.
        if (selectedSeats.size() > 0) {
            List<BusCreteOrderRequest.Passenger> passengers = bookingDataStore.getPassengerDatas();
            if (selectedSeats.size() > passengers.size()) {
                for (int size = passengers.size(); size < selectedSeats.size(); size++) {
                    passengers.add(new BusCreteOrderRequest.Passenger());
                }
            } else if (selectedSeats.size() < passengers.size()) {
                for (int index = passengers.size() - 1; index >= selectedSeats.size(); index--) {
                    passengers.remove(index);
                }
            }
            // Seat i goes to passenger i, in the order the seat list arrives.
            for (int i = 0; i < selectedSeats.size(); i++) {
                bookingDataStore.getPassengerDatas().get(i).setSeatNumber(selectedSeats.get(i).getId());
            }
        }
        // More than one seat opens customer info so the added blank passengers get their details.
        // One seat, or none, returns to the summary.
        if (selectedSeats.size() > 1) {
            onCustInfoEdit(activity);
        } else {
            openOtbSummary(activity);
        }
    }

    @Override
    public void onSeatSelectedNew(Activity activity, SeatLayoutDataV2 seatLayoutDataV2, ArrayList<SeatData> selectedSeats, boolean showPriceUpdatedToastStatus, BusDetails busDetails, boolean userClick) {
        BusEvents.onOTBSummarySeatChange();
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendSeatLayoutSeatChangedEvent();
        ArrayList<BusCreteOrderRequest.Passenger> passengerDatas = bookingDataStore.getPassengerDatas();
        Object paxField = PaxListUtil.getPaxField("Male", passengerDatas.get(0), RbFirebaseRepo.getRbFireBaseMPax());
        if (selectedSeats != null && selectedSeats.size() == 1 && paxField != null && selectedSeats.get(0).isLadies()) {
            Toast.makeText(App.getContext(), "Please select male seat", Toast.LENGTH_LONG).show();
            return;
        }
        bookingDataStore.setSelectedSeats(selectedSeats);
        // For example, 3 passengers and 1 seat removes indices 2 and 1, then passenger 0 gets the
        // seat id and the flow returns to the summary.
        if (selectedSeats.size() > 0) {
            List<BusCreteOrderRequest.Passenger> passengers = bookingDataStore.getPassengerDatas();
            if (selectedSeats.size() > passengers.size()) {
                for (int size = passengers.size(); size < selectedSeats.size(); size++) {
                    passengers.add(new BusCreteOrderRequest.Passenger());
                }
            } else if (selectedSeats.size() < passengers.size()) {
                for (int index = passengers.size() - 1; index >= selectedSeats.size(); index--) {
                    passengers.remove(index);
                }
            }
            for (int i = 0; i < selectedSeats.size(); i++) {
                bookingDataStore.getPassengerDatas().get(i).setSeatNumber(selectedSeats.get(i).getId());
            }
        }
        if (selectedSeats.size() > 1) {
            onCustInfoEdit(activity);
        } else {
            openOtbSummary(activity);
        }
    }

    @Override
    public void onBpDpSelected(Activity activity, boolean changeMode) {
        if (changeMode && activity != null) {
            activity.finish();
        }
    }
}
