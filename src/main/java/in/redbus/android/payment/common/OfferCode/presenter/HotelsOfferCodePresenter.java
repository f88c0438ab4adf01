/*
 * Implements the offer code presenter contract for hotels. It holds the screen, the listener, a
 * model and one request object that is created once and reused across calls. Removing an offer
 * clears the offer on that request, while applying an offer and setting the wallet flag do nothing
 * here. A private check decides whether a server response counts as a valid offer.
 */
package in.redbus.android.payment.common.OfferCode.presenter;

import in.redbus.android.payment.common.OfferCode.model.HotelOfferCodeModel;
import in.redbus.android.payment.common.OfferCode.model.dto.OfferCodeRequest;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class HotelsOfferCodePresenter implements OfferCodePresenter {
    private static final String OFFER_CODE_VALID_TEXT = "VALID";
    private final int OFFER_LOGIN_REQD = 701;
    private final int OFFER_FAILURE = 802;
    private final int OFFER_FAILURE_ALTERNATE = 0;
    private final int OFFER_INVALID = 801;
    private final OfferCodeScreen offerCodeScreen;
    private final OfferCodeListener offerCodeListener;
    private final HotelOfferCodeModel hotelOfferCodeModel;
    /**
     * Built once in the constructor, so every call on this presenter works on the same request
     * object.
     */
    private final OfferCodeRequest offerCodeRequest;

    public HotelsOfferCodePresenter(OfferCodeScreen offerCodeScreen, OfferCodeListener offerCodeListener) {
        this.offerCodeScreen = offerCodeScreen;
        this.offerCodeListener = offerCodeListener;
        this.hotelOfferCodeModel = new HotelOfferCodeModel();
        this.offerCodeRequest = new OfferCodeRequest();
    }

    @Override
    public void onOfferCodeRemoved() {
        // Clears the offer on the long-lived request instead of replacing the request, so the
        // request's other values stay as they were.
        offerCodeRequest.setOffer(null);
    }

    @Override
    public void applyOffer(String offerCode) {

    }

    // Hotel offer requests carry no wallet flag.
    @Override
    public void setIsWalletChecked(boolean isWalletChecked) {
    }

    private boolean IsValidOfferCode(OfferCodeResponse offerCodeResponse) {
        boolean isValid = false;

        // Validity needs a non-null message, and then either that message equal to VALID in any
        // letter case or status code 700. A status of 700 with a null message is not valid, while
        // message "valid" with status 0 is.
        if (offerCodeResponse.getMessage() != null && (offerCodeResponse.getMessage().equalsIgnoreCase(OFFER_CODE_VALID_TEXT) || offerCodeResponse.getStatusCode() == 700)) {
            isValid = true;
        }

        return isValid;
    }

}
