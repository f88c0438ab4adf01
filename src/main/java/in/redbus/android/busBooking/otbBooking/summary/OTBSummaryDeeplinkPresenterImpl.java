/*
 * Loads an order by id for the ambassador deep link and turns it into the request params and seat
 * list that the view needs. The constructor injects the network manager through a Dagger
 * subcomponent. fetchOrderDetails then subscribes, and on success builds both values from the
 * response and calls back the view. Subscriptions collect in one CompositeDisposable that
 * cancelRequest disposes.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.seat.FareBreakUp;
import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.App;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.ParamProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OTBSummaryDeeplinkPresenterImpl implements OTBSummaryDeeplinkPresenter.Presenter {
    /**
     * Holds every fetch subscription, so a single dispose cancels all the requests still in
     * flight.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    BookingOrderDetailsNetworkManager bookingOrderDetailsNetworkManager;

    public final OTBSummaryDeeplinkPresenter.View view;

    public OTBSummaryDeeplinkPresenterImpl(OTBSummaryDeeplinkPresenter.View view) {
        this.view = view;
        // Injection happens inside the constructor, so the object is ready to fetch as soon as it
        // exists.
        App.getAppComponent().plus(new OTBSummaryDeeplinkSubModule()).inject(this);

    }

    @Override
    public void cancelRequest() {
        if (!compositeDisposable.isDisposed()) {
            // After dispose, any subscription later added to this composite is disposed at once,
            // so no further fetches deliver results.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void fetchOrderDetails(String orderId) {
        // Always asks for the main order: isAddon is false and onwardItemuuId is empty.
        Disposable disposable = bookingOrderDetailsNetworkManager.getBookingOrderDetails(orderId, false,"")
                .subscribeWith(new NetworkCallSingleObserver<OrderDetails>() {
                    @Override
                    public void onCallSuccess(OrderDetails orderDetails) {
                        // A null body produces no callback, so the view is never told.
                        if(orderDetails != null) {
                            OTBRequestParams otbRequestParams = ParamProvider.getOtbRequestParams(orderDetails);
                            List<OrderDetails.Trips> trips = orderDetails.getTrips();
                            // Only the first trip supplies the seat list. An order with no trips
                            // would throw here.
                            OrderDetails.Trips trip = trips.get(0);
                            ArrayList<SeatData> seatData = getSeatDetailsFromOrderId(trip);
                            view.onOrderIdDetailsSuccess(otbRequestParams,seatData);
                        }
                    }

                    // Network errors and a missing connection are ignored, and the view receives
                    // no callback for either.
                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                    }

                    @Override
                    public void onNoInternet() {

                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Turns each seat id into a SeatData with an empty fare breakup and keeps the trip's order.
     * For example, ["L1","L2"] becomes two entries with ids L1 and L2, which the activity then
     * pairs with passengers by position.
     */
    private ArrayList<SeatData> getSeatDetailsFromOrderId(OrderDetails.Trips trip) {
        List<String> seats = trip.getSelectedseats();
        ArrayList<SeatData> seatDatas = new ArrayList<>();
        for (String seat : seats) {
            SeatData seatData = new SeatData();
            seatData.setId(seat);
            seatData.setFareBreakUp(new FareBreakUp());
            seatDatas.add(seatData);
        }
        return seatDatas;

    }
}
