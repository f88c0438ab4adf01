/*
 * Contract for one passenger-detail input inside a collection view: bind to an MpaxInfo field,
 * validate, prefill from a saved Passenger, clear, and report its entry as a map from field id to
 * value.
 */
package in.redbus.android.busBooking.custInfo.template;

import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.HashMap;

/**
 * Represents a mpax input as invidual view reside inside MpaxCollectionView
 */
public interface MpaxView {
    void bindsTo(MpaxInfo mpaxInfo);

    boolean isPassengerExtras();

    void clear();

    boolean isDataValid();

    void showValidationError(String errorMessage);

    MpaxInfo getMpaxInfo();

    void preFill(BusCreteOrderRequest.Passenger passenger);

    HashMap<String, String> getMpaxData();

    String getMapxId();
}
