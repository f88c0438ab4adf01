/*
 * Builds a seat-selection request from OTBRequestParams and sends it through the injected
 * BookingOrderDetailsNetworkManager. On a response it fills the shared BookingDataStore with
 * route, date, layout, boarding and dropping points and selected seats, and only then tells the
 * Listener it succeeded. Network errors, no connection and a response without selected seats all
 * reach the listener's failure callback, carrying the tag given at construction. The useSeatLayout
 * flag chooses how seats are resolved: by seat number against the layout, or by matching passenger
 * names in the response. Dagger fills the network manager in the constructor, so initiateSeatCall
 * works on any constructed instance, and cancelRequest disposes the pending subscription.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.otb_booking.OTBSeatResponse;
import in.redbus.android.data.objects.otb_booking.OTBSeatSelectionRequest;
import in.redbus.android.data.objects.otb_booking.OTBSelectedSeat;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.DateUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class OTBTypeSeatSelectionNetworkManager {
    /**
     * Callback pair for the outcome of one seat call; the failure side also receives the tag, so
     * one listener can tell several managers apart.
     */
    public interface Listener {
        void onSeatSelectionFailure(String tag, ErrorObject error);

        void onSeatSelectionSuccess();
    }

    public final OTBRequestParams params;
    public final Listener listener;
    /**
     * Set by each initiateSeatCall and replaced on the next one, so cancelRequest can only dispose
     * the most recent call.
     */
    public Disposable seatCallDisposable;
    /**
     * Package-private so the generated members injector can assign it; it stays null until the
     * constructor's inject call has run.
     */
    @Inject
    BookingOrderDetailsNetworkManager otbSummaryNetworkManager;
    public final boolean useSeatLayout;
    public final String tag;

    /**
     * Defaults useSeatLayout to false, so a success resolves seats by passenger name.
     */
    public OTBTypeSeatSelectionNetworkManager(OTBRequestParams params, Listener listener, String tag) {
        this(params,listener,tag,false);
    }

    public OTBTypeSeatSelectionNetworkManager(OTBRequestParams params, Listener listener, String tag,boolean useSeatLayout) {
        this.listener = listener;
        this.params = params;
        this.tag = tag;
        this.useSeatLayout = useSeatLayout;
        // Injection runs after the fields are set; initiateSeatCall dereferences the injected
        // manager, so it depends on this step.
        App.getAppComponent()
                .plus(new OTBSummaryDeeplinkSubModule())
                .inject(this);
    }

    public void cancelRequest() {

        // The guard makes cancelling before any call, or cancelling twice, a no-op.
        if (seatCallDisposable != null && !seatCallDisposable.isDisposed()) {
            seatCallDisposable.dispose();
        }
    }

    public void initiateSeatCall() {
            OTBSeatSelectionRequest seatSelectionRequest = new OTBSeatSelectionRequest();
            // The boarding point id is sent only when a boarding point was given; otherwise bpId
            // is left unset.
            if (params.getBoardingPoint() != null) {
                seatSelectionRequest.setBpId(String.valueOf(params.getBoardingPoint().getBoardingPointId()));
            }
            seatSelectionRequest.setDateOfJourney(params.getDoj());
            ArrayList<OTBSeatSelectionRequest.PassengerData> paxData = new ArrayList<>();
            // One PassengerData per passenger, in the same order as params.getPassengers().
            for(BusCreteOrderRequest.Passenger passenger : params.getPassengers()){
                OTBSeatSelectionRequest.PassengerData passengerData = new OTBSeatSelectionRequest.PassengerData();

                // The name is read from the pax map under whatever key the Firebase repo maps
                // "name" to.
                passengerData.setPassengerName(passenger.getPaxList().get(RbFirebaseRepo.getRbFireBaseMPax().get("name")));

                String age = String.valueOf(22);
                if(passenger.getPaxList().containsKey(age)){
                    passengerData.setFemale(false);
                }else {
                    passengerData.setFemale(true);
                }
                paxData.add(passengerData);
            }

            seatSelectionRequest.setPassengerData(paxData);
            seatSelectionRequest.setRouteId(String.valueOf(params.getBusData().getRouteId()));
            seatSelectionRequest.setOpId(String.valueOf(params.getBusData().getOperatorId()));
            // subscribeWith returns the observer itself, which is the Disposable kept for
            // cancelRequest.
            seatCallDisposable = otbSummaryNetworkManager.getSelectedSeatResponseFromFirebase(seatSelectionRequest)
                    .subscribeWith(new NetworkCallSingleObserver<OTBSeatResponse>() {
                        @Override
                        public void onCallSuccess(OTBSeatResponse o) {
                            L.d("initiateSeatCall Success");
                            // A null body triggers neither callback, so the listener hears nothing
                            // for that call.
                            if (o != null) {
                                onOTBSeatSelectionSuccess(o, useSeatLayout);
                            }
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType error) {
                            L.e("initiateSeatCall Failed");
                            // Uses the error's message or its default text, with code 400, and
                            // routes it through the same failure path as other errors.
                            ErrorObject errorObject = new ErrorObject(400, error.getErrorMessageOrDeafult(App.getContext()));
                            onOTBSeatSelectionError(errorObject);
                        }

                        @Override
                        public void onNoInternet() {
                            OTBTypeSeatSelectionNetworkManager.this.onNoNetwork();
                        }
                    });

    }

    public void onNoNetwork() {
        // No-connection failures carry code 101 and the localized no-internet text.
        ErrorObject errorObject = new ErrorObject(101, App.getContext().getString(R.string.no_internet));
        listener.onSeatSelectionFailure(this.tag, errorObject);
    }

    public void onOTBSeatSelectionError(ErrorObject errorObject) {
        listener.onSeatSelectionFailure(this.tag,errorObject);
    }


    public void onOTBSeatSelectionSuccess(OTBSeatResponse data, boolean useSeatLayout) {
        // A missing seat list is reported as failure before anything is written, so the store
        // keeps its previous values.
        if(data.getSelectedSeats() == null){
            onOTBSeatSelectionError(new ErrorObject(400, App.getContext().getString(R.string.oops_something_went_wrong)));
            return;
        }

        // Process-wide singleton; the values written here are what later booking screens read.
        BookingDataStore store = BookingDataStore.getInstance();
        store.setSourceCity(params.getSource());
        store.setDestCity(params.getDestination());
        store.setDateOfJourneyData(DateUtils.convertFbCardDateToRbFormat(params.getDoj()));
        store.setCardName(params.getCardName());
        store.setSeatLayoutData(data.getSeatLayoutData());
        store.setSelectedBus(params.getBusData());

        // A layout boarding point matches on equal id or on name compared ignoring case and
        // surrounding spaces; the first match wins, so " Majestic " matches "majestic".
        if(params.getBoardingPoint()!=null && params.getBoardingPoint().getName()!=null) {
            for (BoardingPointData bpPoint : data.getSeatLayoutData().getBoardingPoints()) {
                if (bpPoint.getBoardingPointId() == params.getBoardingPoint().getBoardingPointId() ||
                        bpPoint.getName().trim().equalsIgnoreCase(params.getBoardingPoint().getName().trim())) {
                    store.setBoardingPoint(bpPoint);
                    break;
                }
            }
        }


        // If no match was stored, the first boarding point of the layout is used.
        if(store.getBoardingPoint() == null){
            store.setBoardingPoint(data.getSeatLayoutData().getBoardingPoints().get(0));
        }


        // Same matching for dropping points, skipped entirely when the layout has no
        // dropping-point list.
        if(params.getDroppingPoint()!=null && params.getDroppingPoint().getName()!=null && data.getSeatLayoutData().getDroppingPoints() != null) {
            for (BoardingPointData dpPoint : data.getSeatLayoutData().getDroppingPoints()) {
                if (dpPoint.getBoardingPointId() == params.getDroppingPoint().getBoardingPointId() ||
                        dpPoint.getName().trim().equalsIgnoreCase(params.getDroppingPoint().getName().trim())) {
                    store.setDroppingPoint(dpPoint);
                    break;
                }
            }
        }


        // Fallback takes the last dropping point, for example index 2 of a three-item list; a null
        // list instead stores an empty BoardingPointData, so the store never ends up with a null
        // dropping point here.
        if(store.getDroppingPoint() == null && data.getSeatLayoutData().getDroppingPoints()!=null && data.getSeatLayoutData().getDroppingPoints().size() >0) {
            store.setDroppingPoint(data.getSeatLayoutData().getDroppingPoints().get(data.getSeatLayoutData().getDroppingPoints().size() - 1));
        }
        else if(store.getDroppingPoint() == null && data.getSeatLayoutData().getDroppingPoints()==null) {
            store.setDroppingPoint(new BoardingPointData());
        }

        // For each selected seat, every layout seat whose id equals its seat number is added, so
        // the result follows the response's seat order.
        if(useSeatLayout){
            ArrayList<SeatData> seatDatas = new ArrayList<>();
            for(OTBSelectedSeat otbSelectedSeat : data.getSelectedSeats()) {
                for (SeatData seatData : data.getSeatLayoutData().getSeats()) {
                    if (seatData.getId().equals(otbSelectedSeat.getSeatNo())) {
                        seatDatas.add(seatData);
                    }
                }
            }
            store.setSelectedSeats(seatDatas);   // the order's seats as the layout has them (names, fares)


        }else {
            //overwrite selected seat no in passengers

            ArrayList<SeatData> seatDatas = new ArrayList<>();
            // Each passenger is compared with every selected seat by name, ignoring case. Each
            // match adds that seat, writes its id into the passenger and marks the passenger
            // valid. A passenger with no matching name keeps their old seat number. If two seats
            // share a name, both are added and the last one sets seatNumber.
            for(BusCreteOrderRequest.Passenger passenger : params.getPassengers()){
                for(OTBSelectedSeat otbSelectedSeat : data.getSelectedSeats()) {

                    if (otbSelectedSeat.getPassengerName().equalsIgnoreCase(passenger.getPaxList().get(RbFirebaseRepo.getRbFireBaseMPax().get("name")))) {
                        seatDatas.add(otbSelectedSeat.getSeatData());
                        passenger.setSeatNumber((otbSelectedSeat.getSeatData().getId()));
                        passenger.setDetailsValid(true);
                    }

                }

            }
            // The updated passenger list is stored as well, so the seat numbers written above
            // reach the store.
            store.setSelectedSeats(seatDatas);
            store.setPassengerDatas(params.getPassengers());
        }


        // Fired only after every store write above has completed.
        listener.onSeatSelectionSuccess();
    }



}
