/*
 * Checks an offer code for a car booking against a remote service, then reports the result to a
 * screen and a listener. applyOffer builds a request from the constructor's fares, card number and
 * passenger, and from route data in the shared booking store. It shows progress and sends the
 * request asynchronously. The callback hides progress and sends the response down either the
 * cashback path or the plain-offer path. Each path ends in one of three ways: the listener is
 * asked to open a login dialog, a valid code is reported with an OfferCodeResponse, or an invalid
 * code is reported to the screen.
 */
package in.redbus.android.payment.cars.offer;

import com.calretec.gocars.payment.CarsPassengerData;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.CarsBookingDataStore;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.cars.CarPaymentRelatedNetworkManager;
import in.redbus.android.payment.cars.offer.model.dto.TryAndApplyOfferRequest;
import in.redbus.android.payment.cars.offer.model.dto.TryAndApplyOfferResponse;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;
import in.redbus.android.util.AuthUtils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class CarsOfferPresenter implements OfferCodePresenter {
    private final CarsPassengerData primaryPassenger;
    private final double totalTripFare;
    private final OfferCodeScreen offerCodeScreen;
    private final OfferCodeListener offerCodeListener;
    private final double baseFare;
    private final String cardNo;
    /**
     * The response field is compared ignoring case, so "success" also counts as accepted.
     */
    private final String RESPONSE_SUCCESS = "SUCCESS";
    /**
     * Set only when a plain offer succeeds, and cleared by removal or by a failed plain offer; the
     * cashback path leaves it unchanged.
     */
    private double offerAmount;
    /**
     * When a response status equals this value and the auth checks allow it, the user is sent to
     * login instead of the offer being applied.
     */
    private static final int LOGIN_REQ = 701;

    public CarsOfferPresenter(OfferCodeScreen offerCodeScreen, CarsPassengerData primaryPassenger, OfferCodeListener offerCodeListener, double baseFare, double totalTripFare, String cardNo) {
        this.offerCodeScreen = offerCodeScreen;
        this.primaryPassenger = primaryPassenger;
        this.offerCodeListener = offerCodeListener;
        this.baseFare = baseFare;
        this.totalTripFare = totalTripFare;
        this.cardNo = cardNo;
    }


    @Override
    public void onOfferCodeRemoved() {
        // Only the stored amount is cleared; neither the screen nor the listener is notified here.
        offerAmount = 0;
    }

    @Override
    public void applyOffer(String offerCode) {
        TryAndApplyOfferRequest request = new TryAndApplyOfferRequest();
        request.setCurrency(App.getAppCurrencyName());
        request.setOfferCode(offerCode);
        request.setSalesChannel("MOBILE_APP");
        // Whitespace is stripped, so "4111 1111" is sent as "41111111"; with a null card number
        // the field stays unset.
        if (cardNo != null)
            request.setCardNo(cardNo.replaceAll("\\s+", ""));
        request.setMobileNo(primaryPassenger.d());
        request.setEmailId(primaryPassenger.b());
        request.setAge(primaryPassenger.c());
        // The traveller count is the size of the passenger object's list, so a list of three
        // entries sends 3.
        request.setNoOfTravellers(primaryPassenger.f().size());
        request.setBaseFare(baseFare);
        request.setTotalFare(totalTripFare);
        // Route data comes from the singleton store, so source, destination and leg must already
        // be set there before applyOffer runs; the source id fills both the boarding point and the
        // source fields.
        CarsBookingDataStore instance = CarsBookingDataStore.getInstance();
        request.setBoardingPointId(instance.getSource().getId());
        request.setDateOfTravel(instance.getSource().getStartTime().getDate());
        request.setSourceId(instance.getSource().getId());
        request.setDestinationId(instance.getDestination().getId());
        request.setOperatorId(instance.getRideLegId());
        request.setOS("android");

        CarPaymentRelatedNetworkManager manager = new CarPaymentRelatedNetworkManager();
        // Progress is shown before the call and hidden first thing in each of the three callback
        // methods.
        offerCodeScreen.showProgress();
        manager.tryAndApplyOffer(request, new ApiCommunicator() {
            @Override
            public void onSuccess(Object object) {
                TryAndApplyOfferResponse tryAndApplyOfferResponse = (TryAndApplyOfferResponse) object;
                offerCodeScreen.hideProgress();

                // A null response only hides progress; nothing is reported to the screen or the
                // listener.
                if (tryAndApplyOfferResponse != null) {
                    if (tryAndApplyOfferResponse.isCashBackOffer()) {
                        validateCashBackOffer(tryAndApplyOfferResponse);
                    } else {
                        validateOffer(tryAndApplyOfferResponse);
                    }

                }
            }

            @Override
            public void onError(@NotNull NetworkErrorType type) {
                offerCodeScreen.hideProgress();
                // Network errors show a generic message with the error's status code, not a server
                // message.
                offerCodeScreen.onInvalidOfferCodeApplied(App.getContext().getString(R.string.something_went_wrong), type.getStatusErrorCode());

            }

            @Override
            public void onInternetFailure() {
                // Progress is hidden, but no invalid-code message is sent to the screen.
                offerCodeScreen.hideProgress();

            }
        });
    }

    private void validateOffer(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        // Login is requested only when the status matches LOGIN_REQ and at least one of the two
        // auth checks is false. When both are true, control falls through to the success check.
        if (tryAndApplyOfferResponse.getData().getStatusCode() == LOGIN_REQ && (!AuthUtils.b() || !App.isWalletActivationRequired())) {
            offerCodeListener.launchLoginDialog(tryAndApplyOfferResponse.getData().getCode());
        } else if (isOfferCodeValid(tryAndApplyOfferResponse)) {
            offerCodeScreen.onValidOfferCodeApplied(tryAndApplyOfferResponse.getData().getMessage());
            // The amount is kept as a double in the field and narrowed to float for the response;
            // the false flag marks this as a non-cashback offer.
            offerAmount = tryAndApplyOfferResponse.getData().getValue();
            OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
            offerCodeResponse.setOfferCode(tryAndApplyOfferResponse.getData().getCode());
            offerCodeResponse.setDescription(tryAndApplyOfferResponse.getData().getMessage());
            offerCodeResponse.setPromValue((float) (offerAmount));
            offerCodeListener.onOfferCodeAppliedSuccessfully(offerCodeResponse, false);

        } else {
            offerAmount = 0;
            offerCodeScreen.onInvalidOfferCodeApplied(tryAndApplyOfferResponse.getData().getMessage(), tryAndApplyOfferResponse.getData().getStatusCode());
        }
    }

    private void validateCashBackOffer(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        // If several entries have type 2, the first one is used and the rest are ignored.
        TryAndApplyOfferResponse.CashBackData cashBackData = null;

        // Use the first entry that is a cashback offer
        for (TryAndApplyOfferResponse.CashBackData data : tryAndApplyOfferResponse.getCashBackData()) {
            if (isCashBackOffer(data)) {
                cashBackData = data;
                break;
            }
        }

        // If the list holds no type-2 entry, a generic failure is reported using the outer data's
        // status code.
        if (cashBackData == null) {
            offerCodeScreen.onInvalidOfferCodeApplied(App.getContext().getString(R.string.something_went_wrong), tryAndApplyOfferResponse.getData().getStatusCode());
            return;
        }

        if (cashBackData.getStatusCode() == LOGIN_REQ && (!AuthUtils.b() || !App.isWalletActivationRequired())) {
            // The login dialog receives the outer data's code, not the cashback entry's code.
            offerCodeListener.launchLoginDialog(tryAndApplyOfferResponse.getData().getCode());
        } else if (isCashBackOfferApplied(cashBackData)) {
            offerCodeScreen.onValidOfferCodeApplied(cashBackData.getMessage());

            OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
            offerCodeResponse.setPromValue((float) cashBackData.getValue());
            offerCodeResponse.setDescription(cashBackData.getMessage());
            offerCodeResponse.setOfferCode(cashBackData.getCode());
            // The true flag marks the result as cashback, and offerAmount is not updated on this
            // path.
            offerCodeListener.onOfferCodeAppliedSuccessfully(offerCodeResponse, true);

        } else {
            offerCodeScreen.onInvalidOfferCodeApplied(cashBackData.getMessage(), cashBackData.getStatusCode());
        }
    }

    private boolean isCashBackOfferApplied(TryAndApplyOfferResponse.CashBackData cashBackData) {
        return cashBackData != null && cashBackData.getResponse().equalsIgnoreCase(RESPONSE_SUCCESS);
    }

    private boolean isOfferCodeValid(TryAndApplyOfferResponse response) {
        return response.getData().getResponse().equalsIgnoreCase(RESPONSE_SUCCESS);
    }

    private boolean isCashBackOffer(TryAndApplyOfferResponse.CashBackData cashBackData) {
        return cashBackData.getOType() == 2;
    }
}
