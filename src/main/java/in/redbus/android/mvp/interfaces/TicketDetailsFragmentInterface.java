/*
 * Defines the ticket details screen contract. A View receives ready strings and lists for boarding
 * and dropping points, fare, status, PNR, passengers and optional sections, and shows or hides
 * each section through separate calls. The outer type is a class holding only these two
 * interfaces. Its Presenter declares no methods, so the logic lives in whatever code drives the
 * View.
 */
package in.redbus.android.mvp.interfaces;

import android.widget.RelativeLayout;

import com.lorralin.core.entities.common.ReferAndEarnDetails;
import com.lorralin.core.entities.common.mytrips.PassengerDetail;

import com.lorralin.core.entities.home.RefundStatusData;

import java.util.List;

public class TicketDetailsFragmentInterface {

    /**
     * Declares no methods, so any class can implement it without supplying anything.
     */
    public interface Presenter{

    }

    /**
     * Extends CommonActions. Many sections come as a show and hide pair, for example showPnrLayout
     * and hidePnrLayout, so a caller toggling a section must pick the matching call.
     */
    public interface View extends CommonActions {
        void setBpAddressDetails(String bpAddress);

        void setDpAddressDetails(String dpAddress);

        void setBusDetails(String busDetails);

        void setBpTime(String bpTime);

        void setBpLocation(String bpLocation);

        void setDpLoc(String dpLocation);

        void setDpTime(String dpTime);

        /**
         * Contact numbers are passed as a list, so a point with several numbers is handed over in
         * one call.
         */
        void setBpContactNumber(List<String> number);

        void setDpContactNumber(List<String> number);

        void setJourneyDate(String journeyDate);

        void setSourceCity(String sourceCity);

        void setDestinationCity(String destinationCity);

        void setFareValue(String fare);

        void setTicketStatus(String status);

        void setPnrLable(String label);

        void setPnrText(String selectedPNRNO);

        void showCityExpressLogoForCityExpressBooking();

        void setPassengerDetails(List<PassengerDetail> passengerDetailList);

        void addNote(String note);

        void hideQrCode();

        void hideCancelledLayout();

        void hideMIMCard();

        void hideMealLayout();

        void hideBpAddressDetailsLayout();

        void hideDpAddressLayout();

        void hideBpTimeLocLayout();

        void hideDpTimeLocLayout();

        void hideBPContactNumber();

        void hideDPContactNumber();

        void hidePnrLayout();

        void setupCancelledArrow();
        
        void showTicketNoLayout();

        void hideReferenceNoLayout();

        void showCancelledLayout();
        
        void showPnrLayout();
        
        void refreshPassengerHeaderLayout();

        void inflateEVoucherLayout();

        /**
         * Uses the fully qualified android.view.View because the enclosing nested interface is
         * itself named View and would otherwise shadow it.
         */
        void addCancellationDetails(android.view.View view);

        RelativeLayout getInflatedCancelLayout();

        void enableShortRoutesCards(String boardingPassURL);

        void showInsuranceLayout(String insurancePolicyNumber);

        /**
         * Accepts any Object, so how the trip id is formatted is left to the implementer.
         */
        void showTripId(Object tripId);

        void showOrHideMTicketView(boolean isMTicket);

        void hideNoteLayout();

        void showNoteLayout();

        void showMIMCard();

        void setMimData(String mimNumber);

        void showMealLayout(String mealOpted);

        void showQrCode(String ticketNo);

        void showBoardingPassLayout(String ticketNumber, String boardingPassURL);

        void setTicketNo(String ticketNumber);

        void showTravelName(String operatorName);

        void showReferenceInstructions(String referenceInstructions);

        void hideReferenceInstructions();

        void hideReferenceNo();

        void setupCancelledTravelledText();

        void showReferenceNo(String pnrNumber);

        void onRefundStatusSuccess(List<RefundStatusData> refundStatusDataList);

        void showScratchCardDetails(String offerName, String couponCode);

        void showReturnTripOfferLayout(String offerName,String validFrom, String validTo , String couponCode);

        void showDiscountedFare(String originalFare,String discountedFare);

        void showDriverDetails(String driverDetails);

        void showReferAndEarnCard(ReferAndEarnDetails referAndEarnDetails);
    }
}
