/*
 * Callbacks a bus-booking flow controller implements for each step: choosing a bus, package, seats
 * and boarding or dropping points, then passenger details, pass redemption and payment timeout.
 * Most take the current Activity to act from, and getBookingDataStore exposes the flow's
 * BookingDataStore.
 */
package in.redbus.android.busBooking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;

import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.CustInfoData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.data.objects.seat.OOFareBreakUpData;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Nullable;

public interface BusBookingFlowInterface {
    void onBusSelected(Activity activity, BusData selectedBus, GenericPromotion lowestPromotion, int position, Bundle additionalData, String source, boolean showToolTip);

    void onPackageSelected(Activity activity, BusData packageData);

    void onPackageDetailsSelected(Activity activity, BusData packageData);

    /**
     * Takes the chosen bus and a source string; busDetails may be null.
     */
    void onSeatSelected(Activity activity, SeatLayoutDataV2 selSeatLayoutData, ArrayList<SeatData> selectedSeatList, BusData selectedBus, boolean showPriceUpdatedToastStatus, @Nullable BusDetails busDetails,String source);


    /**
     * Variant without the selected bus or source, taking a userClick flag instead; busDetails may
     * be null.
     */
    void onSeatSelectedNew(Activity activity, SeatLayoutDataV2 selSeatLayoutData, ArrayList<SeatData> selectedSeatList, boolean showPriceUpdatedToastStatus,@Nullable BusDetails busDetails,boolean userClick);

    void onAutoSeatSelect(AutoSeatSelectionResponse selectionResponse, Activity activity, boolean refreshPage);

    void onBpDpSkipPressed(Activity act);

    /**
     * Short form of the boarding/dropping callback, carrying only a changeMode flag.
     */
    void onBpDpSelected(Activity act, boolean changeMode);

    /**
     * Full form, carrying the chosen point, the number of boarding points, the insurance choice
     * with its id and fare, and a per-seat fare map keyed by string.
     */
    void onBpDpSelected(Activity act, String source, MPax selectedPoint, int boardingPointCount,
                        boolean isInsuranceSelected, boolean isInsuranceApplicable, boolean ticketPass, boolean isBoardingType, Map<String, OOFareBreakUpData.SeatLevelFare> seatLevelPriceList, String insuranceId, long insuranceFare);

    void onCustInfoMpaxAPIError(Activity act);

    void onChangeBpDp(Activity activity, boolean isBoarding);

    void onCustInfoDone(Activity activity, CustInfoData custInfoData, PackageInfo packageInfo, int primarySeatNumber, ArrayList<AddonInfo> addonInfo, Bundle apiData);

    /**
     * Unlike the other steps, this takes a Context and reports the created order through
     * userAuthListener.
     */
    void onPassRedemptionConfirmation(Context activity, CustInfoData custInfoData, PackageInfo packageInfo, int totalSeatsConfirmed, ArrayList<AddonInfo> selectedAddonInfo,ApiCallback<BusCreateOrderV3Response> userAuthListener);

    void onPaymentTimeOut(Activity act);

    BookingDataStore getBookingDataStore();
}
