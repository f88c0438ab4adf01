/*
 * Shows one booked journey on a ticket-details screen. setUpView reads the JourneyFeatureData
 * given at construction and pushes each field to the view, showing or hiding layouts depending on
 * whether values are present or blank. Helper methods format comma lists, join per-passenger
 * voucher numbers into an HTML string, and split boarding or drop point contact strings into
 * separate numbers. For an upcoming cancelled journey, setUpView starts a RefundStatus request
 * with this presenter as its callback. The callbacks then toggle the cancelled layout and the
 * progress bar, and cancelRequest stops the request, which exists only after setUpView has created
 * it.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.entities.home.RefundStatusData;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;
import in.redbus.android.mvp.interfaces.TicketDetailsFragmentInterface;
import in.redbus.android.mvp.network.RefundStatus;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TicketDetailsFragmentPresenter implements CommonPresenterActions, RefundStatus.Callback {

    /**
     * Output pattern for the journey date. setUpView converts the stored yyyy-MM-dd'T'HH:mm value
     * into a full weekday name, a two-digit day, a full month name, a spaced comma and then the
     * year.
     */
    public static final String JOURNEY_DATE_FORMAT = "EEEE, dd MMMM , yyyy";

    /**
     * When false, setUpView skips the whole ticket-info block for upcoming, non-cancelled
     * journeys: ticket number, fare, PNR or MIM card, notes, discount, scratch card, referral,
     * insurance, reference number and QR code.
     */
    public final boolean showTicketInfo;
    public final JourneyFeatureData journey;
    /**
     * Past journeys skip both the refund lookup and the ticket-info and return-offer branches of
     * setUpView.
     */
    public final boolean isPast;
    public final TicketDetailsFragmentInterface.View view;
    /**
     * Stays null until setUpView handles an upcoming cancelled journey, so cancelRequest may run
     * with no request to cancel.
     */
    public RefundStatus refundStatus;

    /**
     * The context argument is not stored; string lookups later go through App.getContext()
     * instead.
     */
    public TicketDetailsFragmentPresenter(Context context, TicketDetailsFragmentInterface.View view, JourneyFeatureData journeyData, boolean isPast, boolean showTicketInfo) {
        this.view = view;
        this.journey = journeyData;
        this.isPast = isPast;
        this.showTicketInfo = showTicketInfo;
    }

    /**
     * Drops one trailing comma and puts a space after each remaining comma, so "A,B," becomes "A,
     * B". A null list throws at endsWith, and the catch turns that into an empty string.
     */
    public static String formatCommaList(String list) {
        try {
            if (list.endsWith(",")) {
                list = list.substring(0, list.length() - 1);
            }
            list = list.replaceAll(",", ", ");
            return list;
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public void cancelRequest() {
        // Catches every exception, so a call made before any refund request exists (refundStatus
        // still null) returns quietly.
        try {
            refundStatus.cancelRequest();
        } catch (Exception e) { }
    }

    /**
     * Returns the booking PNR when there is one passenger or when the first passenger has no PNR
     * of their own. Otherwise it joins each passenger's PNR with grey, space-padded bar markup, so
     * P1 and P2 give "P1" followed by the bar HTML and then "P2". Returns null when journey or its
     * passenger list is missing, and setUpView uses that null to keep the standard layout.
     */
    public String getAllEvoucher() {
        final JourneyFeatureData journey = this.journey;
        if(journey != null && journey.getPassengerDetails() != null) {
            int size = journey.getPassengerDetails().size();
            if(size == 1 || journey.getPassengerDetails().get(0).getPnr() == null) {
                return journey.getPnrNo();
            } else {
                StringBuilder eVoucherStr = new StringBuilder();
                for(int i = 0; i < size; i++) {
                    String evoucher = journey.getPassengerDetails().get(i).getPnr();
                    if(i != (size-1)) // last voucher no need to add split "|"
                        evoucher = evoucher + "<font color='#606060'>&nbsp;&nbsp;|&nbsp;&nbsp;</font>";
                    eVoucherStr.append(evoucher);
                }
                return eVoucherStr.toString();
            }
        }
        return null;
    }

    // The ticket's scratchCardData holds only message1/message2: no coupon code, banner or landing page in this version.
    public String getMCouponCode() {
        return null;
    }

    // message1, the text the view shows as the scratch card's description (showScratchCardDetails).
    public String getScratchCardDescription() {
        // Null when there is no journey or no scratch card component; otherwise the component's
        // title, which is the same value setUpView passes first to showScratchCardDetails.
        return journey != null && journey.getScratchCardComponent() != null ? journey.getScratchCardComponent().getScratchCardTitle() : null;
    }

    public String getScratchCardBanner() {
        return null;
    }

    public String getScratchCardLandingPageUrl() {
        return null;
    }

    /**
     * Removes all spaces, then lets the hyphen count choose the split. With two or more hyphens it
     * splits on slash, else on comma, else keeps the string whole. With exactly one hyphen, the
     * text up to and including it is a prefix that gets re-attached to split numbers. With no
     * hyphen it splits on slash, then on comma. Any exception inside the try is logged and the
     * unsplit string is returned. A null argument throws at replace, before the try, so callers
     * must pass a non-null string.
     */
    public List<String> getContactNumber(String contactNumber) {
        contactNumber = contactNumber.replace(" ", "");

        try {
            if (contactNumber.contains("-")) {
                int count = 0;
                for (int ch = 0; ch < contactNumber.length(); ch++) {
                    if (contactNumber.charAt(ch) == '-')
                        count++;
                }

                // For example, 080-123-456/080-654-321 splits on the slash into two entries, and
                // each entry keeps its hyphens.
                if (count >= 2) {
                    if (contactNumber.contains("/")) {
                        int slashIndex = contactNumber.indexOf("/");
                        if (slashIndex > -1) {
                            String[] numberStrings = contactNumber.split("/");
                            return new ArrayList<>(Arrays.asList(numberStrings));
                        }
                    } else if (contactNumber.contains(",")) {
                        String[] numberStrings = contactNumber.split(",");
                        return new ArrayList<>(Arrays.asList(numberStrings));
                    } else {
                        return new ArrayList<>(Collections.singletonList(contactNumber));
                    }

                } else if (count == 1) {
                    String countryCode = contactNumber.substring(0, contactNumber.indexOf("-"));
                    countryCode += "-";

                    // The prefix includes the hyphen, so a length over 5 means more than four
                    // characters stand before it, and the whole string is kept as one number.
                    if (countryCode.length() > 5) {
                        // prefix too long to be a country code
                        return new ArrayList<>(Collections.singletonList(contactNumber));
                    } else {
                        String numbersWithoutPrefix = contactNumber.substring(countryCode.length(), contactNumber.length());
                        String[] numbers = null;
                        ArrayList<String> phoneList = new ArrayList<>();
                        // The separator test looks at the whole string, but the split covers only
                        // the part after the prefix. Comma wins when both separators are present.
                        if (contactNumber.contains(",")) {
                            numbers = numbersWithoutPrefix.split(",");
                        } else if (contactNumber.contains("/")) {
                            numbers = numbersWithoutPrefix.split("/");

                        }

                        // Only the first two split parts are used. For example, +91-111,222 gives
                        // +91-111 and +91-222. A split that yields one part throws at numbers[1]
                        // and reaches the catch, which returns the whole string.
                        if (numbers != null) {
                            phoneList.add(countryCode + numbers[0]);
                            phoneList.add(countryCode + numbers[1]);
                            return phoneList;
                        } else {
                            // single number with a country code
                            return new ArrayList<>(Collections.singletonList(contactNumber));

                        }
                    }
                } else {
                    return new ArrayList<>(Collections.singletonList(contactNumber));
                }

            } else if (contactNumber.contains("/")) {
                String[] numberStrings = contactNumber.split("/");
                return new ArrayList<>(Arrays.asList(numberStrings));
            } else if (contactNumber.contains(",")) {
                String[] numberStrings = contactNumber.split(",");
                return new ArrayList<>(Arrays.asList(numberStrings));
            }
        } catch (Exception e) {
            L.e(e);
            return new ArrayList<>(Collections.singletonList(contactNumber));
        }
        return new ArrayList<>(Collections.singletonList(contactNumber));
    }


    /**
     * No-network is ignored here, so the progress bar keeps its current state.
     */
    @Override
    public void onNoNetwork(int type) {

    }

    @Override
    public void onRefundStatusError(int errorCode) {
        // On failure the cancelled layout is hidden, so no refund section shows for the ticket.
        view.hideProgressBar();
        view.hideCancelledLayout();
    }

    @Override
    public void onRefundStatusSucess(List<RefundStatusData> refundData) {
        // Reveals the cancelled layout, stops the progress indicator and hands the refund rows to
        // the view.
        view.showCancelledLayout();
        view.hideProgressBar();
        view.onRefundStatusSuccess(refundData);
    }

    /**
     * Fills the whole view in one pass. journey must be non-null, because after the e-voucher test
     * its getters are called without checks. Blank optional fields hide their layouts rather than
     * showing empty text.
     */
    public void setUpView() {
        // getAllEvoucher is evaluated only in e-voucher mode, and its null result keeps the
        // standard layout.
        if (App.isEVoucherTicket() && getAllEvoucher() != null)
            view.inflateEVoucherLayout();
        final JourneyFeatureData journey = this.journey;
        view.setSourceCity(journey.getSource());
        view.setDestinationCity(journey.getDestination());
        String formattedDate = Utils.formatDate(journey.getJourneyDate(), "yyyy-MM-dd'T'HH:mm", JOURNEY_DATE_FORMAT);

        view.setJourneyDate(formattedDate);


        view.refreshPassengerHeaderLayout();
        view.setPassengerDetails(journey.getPassengerDetails());

        view.setPnrText(TextUtils.isEmpty(journey.getPnrNo()) ? "" : journey.getPnrNo());
        // A zero resource id means the status has no mapped string, so the raw status text is
        // shown. Both branches append a comma.
        int ticketStatusStringId = Utils.getTicketStatus(journey.getTicketStatus());
        if (ticketStatusStringId != 0) {
            Context context = App.getContext();
            view.setTicketStatus(context.getString(ticketStatusStringId) + ",");
        } else {
            view.setTicketStatus(journey.getTicketStatus() + ",");
        }

        if (journey.isShortRouteFlow()) {
            view.enableShortRoutesCards(journey.getOrderId());
        }

        view.showDriverDetails(TextUtils.isEmpty(journey.getVehicleNo()) ? "" : journey.getVehicleNo());
        String bustype = journey.getBusType();
        String busName = journey.getTravelsName();

        // Travels name and bus type are joined on two lines, so name X and type Y give "X\nY". If
        // only one is present, that one is used; if both are null, null goes to setBusDetails.
        if (busName != null) {
            view.showTravelName(busName);
        }
        if (bustype != null) {
            busName = busName != null ? busName + "\n" + bustype : bustype;
        }

        view.setBusDetails(busName);
        if (journey.getMealPreference() == null || journey.getMealPreference().equals("")) {
            view.hideMealLayout();
        } else {
            view.showMealLayout(journey.getMealPreference());
        }
        // The boarding time and location row needs a non-empty time. A null location falls back to
        // the address, which is then comma-formatted.
        if (journey.getBPDetails() == null || journey.getBPDetails().getTime() == null || journey.getBPDetails().getTime().equals("")) {
            view.hideBpTimeLocLayout();
        } else {
            String bpLoc = journey.getBPDetails().getLocation();
            if (bpLoc == null)
                bpLoc = journey.getBPDetails().getAddress();
            view.setBpLocation(formatCommaList(bpLoc));
            // The boarding time is rendered in 12-hour or 24-hour form according to the feature
            // config's AM/PM flag.
            String bpTimeInAmPmFormat = DateUtils.getFormattedTimeBasedOnConfigStr(journey.getBPDetails().getTimeIn24HrFormat(), MemCache.getFeatureConfig().isAMPMTimeFormat());
            view.setBpTime(bpTimeInAmPmFormat);
        }

        // The drop point time and location row is hidden on every path; only the drop address
        // section below may show.
        view.hideDpTimeLocLayout();

        if (journey.getBPDetails() != null) {
            String bpAddress = journey.getBPDetails().getAddress();
            String bpLandmark = journey.getBPDetails().getLandmark();
            String bpContactNo = journey.getBPDetails().getContactNo();

            // The literal text "null" counts as missing, as does a blank address.
            if (bpAddress == null || bpAddress.equals("null") || bpAddress.trim().equals("")) {
                view.hideBpAddressDetailsLayout();
            } else {

                // The landmark is added on its own line only when it is non-null and differs from
                // the address.
                if (bpLandmark != null && !bpAddress.equals(bpLandmark)) {
                    bpAddress = bpAddress + "\n" + bpLandmark;
                }
                // Contact strings of three characters or fewer count as absent; longer ones are
                // split by getContactNumber.
                if (bpContactNo != null && bpContactNo.length() > 3) {
                    List<String> phones = getContactNumber(bpContactNo);
                    view.setBpContactNumber(phones);
                } else {
                    view.hideBPContactNumber();
                }
                view.setBpAddressDetails(bpAddress);

            }
        } else {
            view.hideBpAddressDetailsLayout();
        }


        // Applies the same address, landmark and contact rules as the boarding block, this time
        // for the drop point.
        if (journey.getDPDetails() != null) {
            String destAddress = journey.getDPDetails().getAddress();
            String destLandmark = journey.getDPDetails().getLandmark();
            String destContactNo = journey.getDPDetails().getContactNo();
            if (destAddress == null || destAddress.equals("null") || destAddress.trim().equals("")) {
                view.hideDpAddressLayout();
            } else {

                if (destLandmark != null && !destAddress.equals(destLandmark)) {
                    destAddress = destAddress + "\n" + destLandmark;
                }
                if (destContactNo != null && destContactNo.length() > 3) {
                    List<String> phones = getContactNumber(destContactNo);
                    view.setDpContactNumber(phones);
                } else {
                    view.hideDPContactNumber();
                }
                view.setDpAddressDetails(destAddress);
            }
        } else {
            view.hideDpAddressLayout();
        }

        // The m-ticket view needs both the journey's flag and the feature-config switch.
        view.showOrHideMTicketView(journey.isIsMTicket() && MemCache.getFeatureConfig().isMTicketToBeShown());
        if (journey.isCityExpress()) {
            view.showCityExpressLogoForCityExpressBooking();
        }

        if (journey.isBoardingPassAvailed()) {
            view.showBoardingPassLayout(journey.getMobileNo(), journey.getEmailId());
        }


        view.showTripId(journey.getTripId());


        view.hideReferenceNoLayout();
        // Past journeys stop here: no refund lookup, ticket info or return-trip offer.
        if (!isPast) {
            if (journey.isCancelled()) {
                view.hideBpTimeLocLayout();
                view.hideDpTimeLocLayout();
                view.setupCancelledTravelledText();
                view.setupCancelledArrow();
                // This presenter owns the request and is its callback. getData starts it, and
                // onRefundStatusSucess or onRefundStatusError later updates the view.
                refundStatus = new RefundStatus(journey.getTicketNo(), journey.getEmailId(), this);
                refundStatus.getData(1);
                view.hideReferenceNoLayout();
            } else {
                if (showTicketInfo) {
                    view.showTicketNoLayout();
                    view.setTicketNo(journey.getTicketNo());

                    // The fare amount is shown in its plain String.valueOf form.
                    view.setFareValue(String.valueOf(journey.getTicketFare().getAmount()));

                    // A MIM-enabled ticket shows the MIM card in place of the PNR layout;
                    // otherwise the PNR layout shows the booking PNR.
                    if (journey.isMimenabled()) {
                        view.showMIMCard();
                        view.hidePnrLayout();
                        view.setMimData(journey.getOrderId());
                    } else {
                        view.hideMIMCard();
                        view.showPnrLayout();
                        view.setPnrText(journey.getPnrNo());

                    }

                    // A non-null notes list shows the note layout even when the list is empty, and
                    // each note is added in list order.
                    if (journey.getTicketNotes() != null) {
                        ArrayList<String> notes = journey.getTicketNotes();
                        view.showNoteLayout();

                        for (String note : notes) {
                            view.addNote(note);
                        }


                    } else {
                        view.hideNoteLayout();
                    }

                    // Sums every discount amount, and the currency ends up as the last component's
                    // type. For example, 20 and 30 give "50.0" with the second component's
                    // currency. Nothing is shown unless the total is positive.
                    float discount = 0f;
                    String currency = " ";
                    if (journey.getDiscountComponent() != null && journey.getDiscountComponent().size() > 0) {
                        for (int i = 0; i < journey.getDiscountComponent().size(); i++) {
                            discount += journey.getDiscountComponent().get(i).getValue().getAmount();
                            currency = journey.getDiscountComponent().get(i).getValue().getCurrencyType();
                        }
                    }
                    if (discount > 0) {
                        view.showDiscountedFare(String.valueOf(discount), currency);
                    }

                    // The component's title and subtitle go to the view as the scratch card's two
                    // texts.
                    if (journey.getScratchCardComponent() != null) {
                        view.showScratchCardDetails(journey.getScratchCardComponent().getScratchCardTitle(), journey.getScratchCardComponent().getScratchCardSubTitle());
                    }

                    if (journey.getReferAndEarnDetails() != null) {
                        view.showReferAndEarnCard(journey.getReferAndEarnDetails());
                    }

                    // The insurance layout appears only for a non-null, non-empty provider.
                    if (journey.getInsuranceProvider() != null && !journey.getInsuranceProvider().isEmpty()) {
                        view.showInsuranceLayout(journey.getInsuranceProvider());
                    }

                    // Reference number, reference instructions and QR code are each shown when
                    // non-empty and hidden otherwise.
                    if (!TextUtils.isEmpty(journey.getTerminalRefNo())) {
                        view.showReferenceNo(journey.getTerminalRefNo());
                    } else {
                        view.hideReferenceNo();
                    }

                    if (!TextUtils.isEmpty(journey.getTerminalRefInstructionSet())) {
                        view.showReferenceInstructions(journey.getTerminalRefInstructionSet());
                    } else {
                        view.hideReferenceInstructions();
                    }

                    if (!TextUtils.isEmpty(journey.getQrCodeURL())) {
                        view.showQrCode(journey.getQrCodeURL());
                    } else {
                        view.hideQrCode();
                    }
                }
                // The return-trip offer is checked for every upcoming non-cancelled journey, even
                // when showTicketInfo is false. It appears only with payment V3 enabled, an offer
                // present, and the offer not yet applied.
                if (MemCache.isPaymentV3Enabled()) {
                    final JourneyFeatureData.ReturnOfferDetails returnOfferDetails = journey.getReturnOfferDetails();
                    if (returnOfferDetails != null && !journey.isReturnOfferApplied()) {
                        String discountApplied = "";
                        // Discount type "1" shows the offer as a percent, so 10 gives "10%". Type
                        // "2" adds the app currency in upper case. Any other type leaves
                        // discountApplied empty.
                        switch (returnOfferDetails.getRTODiscountType()) {
                            case "1":
                                discountApplied = App.getContext().getString(R.string.return_trip_discount, returnOfferDetails.getRTOOffer() + "%");
                                break;
                            case "2":
                                discountApplied = App.getContext().getString(R.string.return_trip_discount, returnOfferDetails.getRTOOffer() + " " + App.getAppCurrencyUnicode().toUpperCase());
                                break;
                        }
                        // The route is the reverse of this journey: destination, an arrow
                        // character, then source.
                        final String routeName = journey.getDestination() + "\u2794" + journey.getSource();
                        final String operatorName = journey.getTravelsName();
                        String expiry = "";
                        // A failure while formatting the expiry leaves the validity text empty
                        // instead of stopping the layout.
                        try {
                            expiry = App.getContext().getString(R.string.return_trip_offer_validity, DateUtils.formatDate(returnOfferDetails.getRTOOfferExpiry(), DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_EEE_DD_MMM));
                        } catch (Exception ignored) {
                        }
                        view.showReturnTripOfferLayout(discountApplied, routeName, operatorName, expiry);
                    }
                }

            }
        }
    }
}
