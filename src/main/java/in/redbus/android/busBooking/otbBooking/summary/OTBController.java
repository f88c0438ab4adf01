/*
 * Turns a chosen Card into a select-seat request and sends it through OTBSeatSelectionAPI. On
 * success it copies the card and the returned seat into the shared BookingDataStore singleton,
 * then tells the OTBCardListener. The public a(String, Card) is the entry point: it stores the
 * card and id that the request builder and every callback later read, so it must run before any
 * response arrives. Success fills cities, date, bus, boarding and dropping points, the selected
 * seat and one primary passenger built from RbFirebaseRepo booking info, while errors and
 * no-network cases go straight to the listener. Each method first asks EvdezoCrashReporter for a
 * Patch keyed by class, name and parameter types, and runs that Patch in place of its own body
 * when one is returned.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.otbBooking.model.OTBSeatResponse;
import in.redbus.android.busBooking.otbBooking.model.OTBSeatSelectionRequest;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.rbFb.cardService.RbFirebaseBookingInfo;
import com.lorralin.core.entities.common.BoardingPointData;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.mvp.network.ModelInteractor;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.DateUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Calls the select seat api for a chosen card and fills {@link BookingDataStore} from the response.
 * Evdezo patches are looked up by method name and parameter types, so method names must match those lookups.
 */

@EvdezoInclude
public class OTBController implements OTBSeatSelectionAPI.OTBSeatSelectionAPIListener{
    /**
     * Receives either the confirmed card or the error; it is fixed at construction.
     */
    private final OTBCardListener listener;
    private OTBSeatSelectionRequest seatRequest;
    /**
     * Card and id from the latest call of a(String, Card). The request builder and the success and
     * error callbacks read these, so they stay null until that call.
     */
    private Card card;
    private String cardId;
    /**
     * Card handed back in onCardConfirmed; a(Card) sets it right before the request goes out.
     */
    private Card pendingCard;

    /**
     * Replaced on every request, so only the latest api object is held.
     */
    private ModelInteractor<OTBSeatResponse> seatSelectionApi;

    public OTBController(OTBCardListener listener) {
        this.listener = listener;
    }

    public interface OTBCardListener {
        /**
         * Called when select-seat api responds successfully for the selected card
         *
         * @param card
         */
        void onCardConfirmed(Card card);

        /**
         * Called when select seat api returned an error or there is no internet
         *
         * @param cardId
         * @param card
         * @param e
         */
        void onCardError(String cardId, Card card, ErrorObject e);
    }

    /**
     * Card and id are stored before a(Card) runs because the request builder reads this.card, and
     * the callbacks later report this.card and this.cardId.
     */
    public void a(String cardId, Card card) {
        // The lookup key is the name "a" plus (String, Card), so renaming this method or changing
        // its parameters breaks the match.
        Patch patch = EvdezoCrashReporter.getPatch(OTBController.class, "a", String.class, Card.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments( new Object[]{ cardId, card }).toPatchJoinPoint());
        }else {
            this.card = card;
            this.cardId = cardId;
            a(card);
        }
    }

    private void a(Card card) {
        Patch patch = EvdezoCrashReporter.getPatch(OTBController.class, "a", Card.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments( new Object[]{ card }).toPatchJoinPoint());
        }else {
            // The request is built from the field card, not from this parameter; the two are the
            // same only when entry is through a(String, Card).
            pendingCard = card;
            seatRequest = a();
            // This object is the api's listener, so results come back through the
            // a(OTBSeatResponse), a(ErrorObject) and a(int) overrides below.
            seatSelectionApi = new OTBSeatSelectionAPI(this, a());
            seatSelectionApi.getData(1);
        }
    }

    private OTBSeatSelectionRequest a() {
        // Null parameter types select the no-argument overload among the methods named "a".
        Patch patch = EvdezoCrashReporter.getPatch(OTBController.class, "a", (Class[]) null);
        OTBSeatSelectionRequest request;
        if (patch != null) {
            request = (OTBSeatSelectionRequest) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments( new Object[0]).toPatchJoinPoint());
        }else {
            request = new OTBSeatSelectionRequest();
            // Ids are turned into strings with String.valueOf, e.g. a bpId of 123 is sent as
            // "123".
            request.setBoardingPointId(String.valueOf(card.getBpId()));
            request.setDroppingPointId(String.valueOf(card.getDpId()));
            request.setDoj(card.getDoj());
            // Gender comes from the RbFirebaseRepo booking info, not from the card.
            request.setGender(RbFirebaseRepo.getCardData().getBookingInfo().getGender());
            request.setRouteId(String.valueOf(card.getRouteId()));
            request.setOperatorId(String.valueOf(card.getOpId()));
        }
        return request;
    }


    @Override
    public void a(OTBSeatResponse response) {
        Patch patch = EvdezoCrashReporter.getPatch(OTBController.class, "a", OTBSeatResponse.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments( new Object[]{ response }).toPatchJoinPoint());
        }else {
            // BookingDataStore is a singleton, so each write below replaces the value held there
            // before.
            BookingDataStore bds = BookingDataStore.getInstance();
            bds.setSourceCity(new CityData(card.getSrcId(), card.getSrcName()));
            bds.setDestCity(new CityData(card.getDestId(), card.getDestName()));
            // The card's date is converted through DateUtils into the format BookingDataStore
            // holds.
            bds.setDateOfJourneyData(DateUtils.convertFbCardDateToRbFormat(card.getDoj()));
            bds.setCardName(card.getCardName());
            /**
             * set selected seat
             */
            ArrayList<SeatData> selectedSeats = new ArrayList<>();
            // Only the one seat from the response is used, so the stored selection always has
            // exactly one seat.
            selectedSeats.add(response.getSelectedSeat().getSeatData());
            bds.setSelectedSeats(selectedSeats);
            bds.setSeatLayoutData(response.getSeatLayoutData());

            BusData busData = new BusData();
            busData.setTravelsName(card.getOpName());
            busData.setRouteId(card.getRouteId());
            busData.setOperatorId(card.getOpId());
            busData.setBusTravel(card.getBusType());
            busData.setFare(card.getNetFare());
            busData.setSrc(card.getSrcName());
            busData.setSourceId(card.getSrcId());
            busData.setDst(card.getDestName());
            busData.setDestinationId(card.getDestId());
            bds.setSelectedBus(busData);

            // The boarding point gets its id, its name (also stored as vbpname) and its time; the
            // dropping point below gets no time.
            BoardingPointData bpd = new BoardingPointData();
            bpd.setBoardingPointId(card.getBpId());
            bpd.setName(card.getBpName());
            bpd.setVbpname(card.getBpName());
            bpd.setTimeInString(card.getBpTime());
            bds.setBoardingPoint(bpd);

            BoardingPointData dpd = new BoardingPointData();
            dpd.setBoardingPointId(card.getDpId());
            dpd.setName(card.getDpName());
            dpd.setVbpname(card.getDpName());
            bds.setDroppingPoint(dpd);

            // The selected seats are set again with a fresh one-seat list, and the passenger's
            // seat number is read from this list.
            ArrayList<SeatData> selectedSeats2 = new ArrayList<>();
            selectedSeats2.add(response.getSelectedSeat().getSeatData());
            bds.setSelectedSeats(selectedSeats2);


            // A single passenger is created, marked primary, and given the selected seat's id as
            // its seat number.
            List<BusCreteOrderRequest.Passenger> passengerDatas = new ArrayList<>();
            passengerDatas.add(new BusCreteOrderRequest.Passenger());
            passengerDatas.get(0).setIsPrimaryPassenger(true);
            passengerDatas.get(0).setSeatNumber(selectedSeats2.get(0).getId());
            HashMap pax = new HashMap<>();

            // The pax map is keyed by the field ids looked up here by field name, not by the words
            // "name" or "age" themselves.
            HashMap fbKeys = RbFirebaseRepo.getPaxFieldIds();
            RbFirebaseBookingInfo info = RbFirebaseRepo.getCardData().getBookingInfo();

            pax.put(fbKeys.get("name"), info.getName());
            // Next comes gender. "Female" goes under the female field id when the gender is
            // non-null, non-blank and parses to a non-zero int (e.g. "1"); otherwise "Male" goes
            // under the male id (e.g. null, "" or "0"). A non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            pax.put(fbKeys.get("age"), info.getAge());

            //gender
            if (info.getGender() != null && info.getGender().trim().length() !=0 && Integer.parseInt(info.getGender()) != 0) {
                //female
                pax.put(fbKeys.get("female"), "Female");
            } else {
                //male
                pax.put(fbKeys.get("male"), "Male");
            }
            pax.put(fbKeys.get("email"), info.getEmail());
            pax.put(fbKeys.get("mobileno"), info.getMobile()); //mobileNo
            // The country code is stored under the literal key "1000" rather than under a
            // looked-up field id.
            pax.put("1000", "+91"); //countryCode
            passengerDatas.get(0).setPaxList(pax);

            bds.setPassengerDatas(passengerDatas);

            // The listener receives pendingCard, the card that was passed to a(Card).
            listener.onCardConfirmed(pendingCard);
        }
    }

    @Override
    public void a(ErrorObject e) {
        Patch patch = EvdezoCrashReporter.getPatch(OTBController.class, "a", ErrorObject.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments( new Object[]{ e }).toPatchJoinPoint());
        }else {
            // The api's error is reported together with the stored id and card.
            listener.onCardError(cardId, card, e);
        }
    }

    @Override
    public void a(int request) {
        Patch patch = EvdezoCrashReporter.getPatch(OTBController.class, "a", int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments( new Object[]{ new Integer(request) }).toPatchJoinPoint());
        }else {
            // The no-internet case passes a null id and a null card, so listeners must accept
            // nulls. It uses code 101 with the localized no_internet string.
            listener.onCardError(null, null, new ErrorObject(101, App.getContext().getString(R.string.no_internet)));
        }
    }
}
