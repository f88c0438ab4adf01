package in.redbus.android.util;

import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.orderdetails.OrderDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.rbfirebase.RbFirebaseRepo;

/**
 * Builds request parameters from what the app already holds: the hotel search in HotelDataStore,
 * and the OTB request of a loaded order.
 */
public class ParamProvider {

    /**
     * The hotel search of HotelDataStore under the keys the hotel detail call sends (CtId, CkIn,
     * CkOut, NR, SrNum, ChNum, ChAge, code). withRoomPlan adds the selected room plan's code under
     * "rpc" (key and meaning of the flag GUESSED: no caller in the tree shows them).
     */
    public static Map<String, String> getSearchParams(boolean withRoomPlan) {
        Map<String, String> params = new HashMap<>();
        HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
        params.put("CtId", inputData.getCityId());
        params.put("CkIn", inputData.getDateOfJourneyData().getCheckInDateAsYYYYMMDD());
        params.put("CkOut", inputData.getDateOfJourneyData().getCheckOutDateAsYYYYMMDD());
        params.put("NR", String.valueOf(inputData.getNoOfRooms()));
        params.put("SrNum", inputData.getSrNum());
        params.put("ChNum", inputData.getChNum());
        params.put("ChAge", inputData.getChAge());
        params.put("code", inputData.getHotelId());
        Rpd selectedRoom = HotelDataStore.getInstance().getSelectedRoomDetail();
        if (withRoomPlan && selectedRoom != null) {
            params.put("rpc", selectedRoom.getRpc());
        }
        return params;
    }

    public static Map<String, String> getHotelPoliciesRequestParams(boolean withRoomPlan) {
        return getSearchParams(withRoomPlan);
    }

    public static Map<String, Object> getHotelFareDetailsRequestParams() {
        return new HashMap<String, Object>(getSearchParams(false));
    }

    /**
     * The OTB request of an order: its route, journey date and passengers (one per passenger of the
     * trip, named under the pax field key for "name") from the first trip, and the order.
     */
    public static OTBRequestParams getOtbRequestParams(OrderDetails orderDetails) {
        OTBRequestParams requestParams = new OTBRequestParams();
        OrderDetails.Trips trip = orderDetails.getTrips().get(0);
        requestParams.setSource(new CityData(Long.parseLong(trip.getSourceid()), trip.getSourcecity()));
        requestParams.setDestination(new CityData(Long.parseLong(trip.getDestinationid()), trip.getDestinationcity()));
        requestParams.setDoj(trip.getDateofjourney());
        // the order's bus, whose route and operator the seat selection asks for
        BusData busData = new BusData();
        busData.setRouteId(Integer.valueOf(trip.getRouteid()));
        busData.setOperatorId(Integer.valueOf(trip.getOperatorid()));
        busData.setTravelsName(trip.getTravelsname());
        requestParams.setBusData(busData);
        ArrayList<BusCreteOrderRequest.Passenger> passengers = new ArrayList<>();
        for (OrderDetails.Paxlist pax : trip.getPaxlist()) {
            BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
            passenger.getPaxList().put(RbFirebaseRepo.getRbFireBaseMPax().get("name"), pax.getName());
            passengers.add(passenger);
        }
        requestParams.setPassengers(passengers);
        requestParams.setOrderDetails(orderDetails);
        return requestParams;
    }
}
