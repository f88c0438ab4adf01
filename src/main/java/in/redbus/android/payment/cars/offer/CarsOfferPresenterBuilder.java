/*
 * Collects the arguments for CarsOfferPresenter through chained setters, each returning the
 * builder, then passes them to the constructor in a single call. Setters may be called in any
 * order. Unset references stay null and unset fares stay 0.0. A null card number is accepted,
 * because the presenter skips that field. The passenger, screen and listener are dereferenced
 * without checks, so they must be set.
 */
package in.redbus.android.payment.cars.offer;

import com.calretec.gocars.payment.CarsPassengerData;

import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class CarsOfferPresenterBuilder {
    private OfferCodeScreen offerCodeScreen;
    private CarsPassengerData primaryPassenger;
    private OfferCodePresenter.OfferCodeListener offerCodeListener;
    private double baseFare;
    private double totalTripFare;
    private String cardNo;

    public CarsOfferPresenterBuilder setOfferCodeView(OfferCodeScreen offerCodeScreen) {
        this.offerCodeScreen = offerCodeScreen;
        return this;
    }

    public CarsOfferPresenterBuilder setPrimaryPassenger(CarsPassengerData primaryPassenger) {
        this.primaryPassenger = primaryPassenger;
        return this;
    }

    public CarsOfferPresenterBuilder setOfferCodeListener(OfferCodePresenter.OfferCodeListener offerCodeListener) {
        this.offerCodeListener = offerCodeListener;
        return this;
    }

    public CarsOfferPresenterBuilder setBaseFare(double baseFare) {
        this.baseFare = baseFare;
        return this;
    }

    public CarsOfferPresenterBuilder setTotalTripFare(double totalTripFare) {
        this.totalTripFare = totalTripFare;
        return this;
    }

    public CarsOfferPresenterBuilder setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    /**
     * Each call builds a new presenter from the current values, so the builder can be reused;
     * later setter calls do not affect presenters already built.
     */
    public CarsOfferPresenter createCarsOfferPresenter(){
        return new CarsOfferPresenter(offerCodeScreen, primaryPassenger, offerCodeListener, baseFare, totalTripFare, cardNo);
    }
}
