/*
 * Collects offer-code input on the bus payment screen and turns it into a try-and-apply offer
 * request, using fare figures fixed at construction plus passenger and journey details from the
 * shared BookingDataStore singleton. The private helpers read a TryAndApplyOfferResponse and route
 * the outcome to the screen and the listener. A cashback entry, if one is present, is handled
 * before the main offer data. offerAmount is the one piece of mutable result state: it is set when
 * a discount is accepted and zeroed on removal or rejection.
 */
package in.redbus.android.payment.bus.offer;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class BusOfferPresenter implements OfferCodePresenter {

    /**
     * These three string constants are lookup keys into the primary passenger's pax-list map, not
     * the values themselves.
     */
    private static final String AGE = "1";
    private static final String MOBILE_NUMBER = "6";
    private static final String EMAIL_ID = "5";
    /**
     * Status code in an offer response that sends the user to the login dialog instead of
     * accepting or rejecting the code.
     */
    private static final int LOGIN_REQ = 701;
    private final OfferCodeScreen offerCodeScreen;
    private final BusCreteOrderRequest.Passenger primaryPassenger;
    private final OfferCodePresenter.OfferCodeListener offerCodeListener;
    private final int numberOfTravellers;
    private final double baseFare;
    private final double totalTripFare;
    private final String cardNo;
    /**
     * Holds the discount from the last accepted non-cashback offer, and getOfferCodeResponse reads
     * it back as the promo value.
     */
    private double offerAmount;
    /**
     * Only read when the next applyOffer copies it into the request, so it must be set before
     * applyOffer to take effect.
     */
    private boolean isWalletChecked;
    private final String RESPONSE_SUCCESS="SUCCESS";

    public BusOfferPresenter(OfferCodeScreen offerCodeScreen, BusCreteOrderRequest.Passenger primaryPassenger, OfferCodePresenter.OfferCodeListener offerCodeListener, int numberOfTravellers, double baseFare, double totalTripFare, String cardNo) {
        this.offerCodeScreen = offerCodeScreen;
        this.primaryPassenger = primaryPassenger;
        this.offerCodeListener = offerCodeListener;
        this.numberOfTravellers = numberOfTravellers;
        this.baseFare = baseFare;
        this.totalTripFare = totalTripFare;
        this.cardNo = cardNo;
    }

    @Override
    public void onOfferCodeRemoved() {
        // Only the stored amount is cleared here; the wallet flag and the screen are left as they
        // are.
        offerAmount = 0d;
    }

    // Builds the offer request from the booking data; the request is not sent from here.
    @Override
    public void applyOffer(String offerCode) {
        TryAndApplyOfferRequest tryAndApplyOfferRequest = new TryAndApplyOfferRequest();
        tryAndApplyOfferRequest.setCurrency(App.getAppCurrencyName());
        tryAndApplyOfferRequest.setOfferCode(offerCode);
        tryAndApplyOfferRequest.setSalesChannel("MOBILE_APP");
        if (cardNo != null){
            // All whitespace is stripped, so a card number entered as "1234 5678 9012" is sent as
            // "123456789012".
            tryAndApplyOfferRequest.setCardNo(cardNo.replaceAll("\\s+",""));
        }
        // Whatever the map holds for each key is passed through unchanged, including null when the
        // key is absent.
        tryAndApplyOfferRequest.setMobileNo(primaryPassenger.getPaxList().get(MOBILE_NUMBER));
        tryAndApplyOfferRequest.setEmailId(primaryPassenger.getPaxList().get(EMAIL_ID));
        tryAndApplyOfferRequest.setAge(primaryPassenger.getPaxList().get(AGE));
        tryAndApplyOfferRequest.setNoOfTravellers(numberOfTravellers);
        tryAndApplyOfferRequest.setBaseFare(baseFare);
        tryAndApplyOfferRequest.setTotalFare(totalTripFare);
        // The result of getBoardingPoint() is dereferenced without a check, so the store must
        // already hold a boarding point when an offer is applied.
        tryAndApplyOfferRequest.setBoardingPointId(BookingDataStore.getInstance().getBoardingPoint().getBoardingPointId());
        DateOfJourneyData dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData();
        if (dateOfJourneyData != null) {
            tryAndApplyOfferRequest.setDateOfTravel(dateOfJourneyData.getDateOfJourney(2));
        }
        BusData bus = BookingDataStore.getInstance().getSelectedBus();
        if (bus != null) {
            // A zero source or destination id shows a toast and returns before the OS and wallet
            // flag are set. A null bus instead skips all four route fields and carries on.
            if (bus.getSourceId()==0 || bus.getDestinationId()==0){
                Utils.showToast(App.getContext(), App.getContext().getResources().getString(R.string.oops_something_went_wrong));
                return;
            }
            tryAndApplyOfferRequest.setSourceId(bus.getSourceId());
            tryAndApplyOfferRequest.setDestinationId(bus.getDestinationId());
            tryAndApplyOfferRequest.setOperatorId(bus.getOperatorId());
            tryAndApplyOfferRequest.setRouteId(bus.getRouteId());
        }

        tryAndApplyOfferRequest.setOS("android");
        tryAndApplyOfferRequest.setWalletChecked(isWalletChecked);
    }

    @Override
    public void setIsWalletChecked(boolean isWalletChecked) {
        this.isWalletChecked = isWalletChecked;
    }

    private boolean isSingleOfferCodeForDiscountAndCashBacK (TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        // Both conditions must hold: the cashback flag, and a code type equal to
        // DISCOUNT_CASHBACK_OFFER ignoring case.
        return tryAndApplyOfferResponse.isCashBackOffer() && tryAndApplyOfferResponse.getCodetype().equalsIgnoreCase("DISCOUNT_CASHBACK_OFFER");
    }

    private void validateOffer(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        // The login path wins over the response text. For example, status 701 with wallet
        // activation not required opens the dialog even if the response says SUCCESS.
        if (tryAndApplyOfferResponse.getData().getStatusCode() == LOGIN_REQ && (!AuthUtils.b() || !App.isWalletActivationRequired())) {
            offerCodeListener.launchLoginDialog(tryAndApplyOfferResponse.getData().getCode());
        } else if (isOfferCodeValid(tryAndApplyOfferResponse)) {
            offerCodeScreen.onValidOfferCodeApplied(tryAndApplyOfferResponse.getData().getMessage());
            // The amount must be stored before getOfferCodeResponse runs, because that method
            // copies offerAmount into the promo value.
            offerAmount = tryAndApplyOfferResponse.getData().getValue();
            offerCodeListener.onOfferCodeAppliedSuccessfully(getOfferCodeResponse(tryAndApplyOfferResponse), false);
            // Analytics errors are swallowed so that a dispatch failure cannot undo an offer the
            // listener has already accepted.
            try{
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusPaymentApplyOfferEvent(tryAndApplyOfferResponse.getData().getCode(), Double.toString(tryAndApplyOfferResponse.getData().getValue()));
            }catch (Exception ignore){}
        } else {
            offerAmount = 0d;
            offerCodeScreen.onInvalidOfferCodeApplied(tryAndApplyOfferResponse.getData().getMessage(), tryAndApplyOfferResponse.getData().getStatusCode());
        }
    }

    private OfferCodeResponse getOfferCodeResponse(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusPaymentApplyOfferEvent(tryAndApplyOfferResponse.getData().getCode(), Double.toString(tryAndApplyOfferResponse.getData().getValue()));
        OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
        offerCodeResponse.setOfferCode(tryAndApplyOfferResponse.getData().getCode());
        // The double is narrowed to float, so the promo value carries float precision.
        offerCodeResponse.setPromValue((float) offerAmount);
        offerCodeResponse.setDescription(tryAndApplyOfferResponse.getData().getMessage());
        return offerCodeResponse;
    }

    private void validateCashBackOffer(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        TryAndApplyOfferResponse.CashBackData cashBackOffer = null;
        // The first entry with OType 2 is taken and the rest are ignored. An empty list, or one
        // with no match, falls back to the main offer data.
        for (TryAndApplyOfferResponse.CashBackData cashBackData : tryAndApplyOfferResponse.getCashBackData()) {
            if (isCashBackOffer(cashBackData)) {
                cashBackOffer = cashBackData;
                break;
            }
        }
        if (cashBackOffer == null) {
            validateOffer(tryAndApplyOfferResponse);
            return;
        }
        // The login check uses the cashback entry's status, but the dialog is still given the code
        // from the main offer data.
        if (cashBackOffer.getStatusCode() == LOGIN_REQ && (!AuthUtils.b() || !App.isWalletActivationRequired())) {
            offerCodeListener.launchLoginDialog(tryAndApplyOfferResponse.getData().getCode());
        } else if (isCashBackOfferApplied(cashBackOffer)) {
            offerCodeScreen.onValidOfferCodeApplied(cashBackOffer.getMessage());
            OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
            offerCodeResponse.setOfferCode(cashBackOffer.getCode());
            // The cashback value goes straight into the promo value; offerAmount is not updated on
            // this path.
            offerCodeResponse.setPromValue((float) cashBackOffer.getValue());
            offerCodeResponse.setDescription(cashBackOffer.getMessage());
            try{
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusPaymentApplyOfferEvent(cashBackOffer.getCode(), Double.toString(cashBackOffer.getValue()));
            }catch (Exception ignore){}
            // The true flag marks this result as a cashback, unlike the false passed from
            // validateOffer.
            offerCodeListener.onOfferCodeAppliedSuccessfully(offerCodeResponse, true);
        } else {
            // Unlike the main-offer rejection, this path leaves offerAmount at its previous value.
            offerCodeScreen.onInvalidOfferCodeApplied(cashBackOffer.getMessage(), cashBackOffer.getStatusCode());
        }
    }

    private boolean isCashBackOfferApplied(TryAndApplyOfferResponse.CashBackData cashBackData) {
        // The match ignores case, so "success" and "Success" both count as applied.
        return cashBackData != null && cashBackData.getResponse().equalsIgnoreCase(RESPONSE_SUCCESS);
    }

    private boolean isOfferCodeValid(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        // Unlike isCashBackOfferApplied, this method assumes getData() and its response are
        // non-null.
        return tryAndApplyOfferResponse.getData().getResponse().equalsIgnoreCase(RESPONSE_SUCCESS);
    }

    private boolean isCashBackOffer(TryAndApplyOfferResponse.CashBackData cashBackData) {
        // Only entries whose OType equals 2 are treated as the cashback to apply.
        return cashBackData.getOType() == 2;
    }


}
