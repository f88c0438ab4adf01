/*
 * Records how far a user got through a bus booking, sends that snapshot to a session service, and
 * rebuilds booking state from a saved snapshot so the flow can resume. Each on* callback builds an
 * RbSessionModel through a chain of builders: search, then bus, then seat, then boarding point.
 * Each builder calls the previous one and raises sessState, and the result goes to
 * saveSessionState. saveSessionState sends it only when the country feature is on and
 * buildUserDetails yields a user or contact hash. Going back, createBookingDataStore and the
 * setPropertiesFor* methods write into the shared BookingDataStore singleton. Point times travel
 * as minute counts and dates as text, so the static formatters here convert in both directions and
 * must stay in step.
 */
package in.redbus.android.busBooking.resume;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.resume.BpList;
import com.lorralin.core.entities.common.resume.DpList;
import com.lorralin.core.entities.common.resume.RInfo;
import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.entities.common.resume.ResumeSessionModelInterface;
import com.lorralin.core.entities.common.session.SessionUserDetails;
import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.orderdetails.TotalTripFare;
import com.lorralin.core.entities.seat.FareBreakUp;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.common.BusCategory;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.Model;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BusResumeSessionController implements BusResumeSessionInterface {
    /**
     * Set only by the injection in the constructor, and used by both network calls
     * (fetchSessionState and saveSessionState), so an instance must come from this constructor.
     */
    @Inject
    RbSessionNetworkManager sessionNetworkManager;

    public BusResumeSessionController(){
        App.getAppComponent().inject(this);
    }

    // Converts a minute count into "HH:mm", appending a day count when it passes a full day
    public static String formatMinutesToTime(String minutes) {
        String returnTime;
        // limit is the minutes in one day (1440); values below it give plain HH:mm, for example 90
        // gives "01:30" and 605 gives "10:05".
        int limit = 60 * 24;
        // Text that is not a whole number, including null, throws NumberFormatException here.
        int minutesInt = Integer.parseInt(minutes);


        if(minutesInt<limit) {
            String hours = minutesInt / 60 < 10 ? "0" + minutesInt / 60 : minutesInt / 60 + "";
            returnTime = hours + ":" + (minutesInt%60 < 10 ? "0" + minutesInt%60 : minutesInt%60 + "");
        }
        else {
            // From a full day on, whole days are taken off before formatting, so 1500 gives "01:00"
            // followed by a day suffix.
            int days = minutesInt / limit;
            minutesInt = minutesInt % limit;
            String hours = minutesInt / 60 < 10 ? "0" + minutesInt / 60 : minutesInt / 60 + "";
            // 2880 gives "00:00 2 days"; this is the reverse of getMinutesSinceJourneyStart, and
            // setPropertiesForBpDp uses it when restoring point times.
            returnTime = hours + ":" + (minutesInt%60 < 10 ? "0" + minutesInt%60 : minutesInt%60 + "") + " "+days + " days";

        }

        return returnTime;
    }

    /**
     * Turns the MM/dd/yyyy 12-hour text written by toDisplayDateFormat back into yyyy-MM-dd
     * hh:mm:ss; setPropertiesForSeat uses it to restore departure and arrival times, and null or
     * empty input gives an empty string.
     */
    public static String toServerDateFormat(String originalString) {
        DateFormat formatter;
        if (originalString == null || TextUtils.isEmpty(originalString)) {
            return "";
        }
        formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

        DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = null;

        try {
            date = formatter.parse(originalString);
        } catch (ParseException e) {
            L.e(e);
        }
        return formatter2.format(date);
    }

    /**
     * Reformats boarding and dropping times from order details for createBookingDataStore; null or
     * empty input returns an empty string.
     */
    public static String formatDisplayDate(String strDateTime) {
        String retDate = "";
        DateFormat formatter;

        if (strDateTime == null || TextUtils.isEmpty(strDateTime))
            return "";

        // The first attempt expects the T-separated ISO form; if it fails, the error is logged and
        // the second pattern below is tried.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);


        String serverFormat;

        // The output pattern follows the bus search version in the feature config: version 3 gives
        // 24-hour yyyy-MM-dd HH:mm:ss, any other version gives dd/MM/yyyy with a 12-hour clock and
        // AM/PM marker.
        if(MemCache.getFeatureConfig().getBusSearchVersion() == 3){
            serverFormat = "yyyy-MM-dd HH:mm:ss";
        }else{
            serverFormat = "dd/MM/yyyy hh:mm:ss a";
        }

        DateFormat clientFormat = new SimpleDateFormat(serverFormat, Locale.ENGLISH);
        Date date = null;

        try {
            date = formatter.parse(strDateTime);

        } catch (ParseException e) {
            L.e(e);
        }
        // Input already in dd/MM/yyyy hh:mm:ss a is parsed and returned in that same pattern
        // whatever the search version, so the version switch applies only to ISO input.
        if (date == null) {
            try {
                DateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
                date = formatter2.parse(strDateTime);
                return formatter2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                L.e(e);
            }
        }
        retDate = clientFormat.format(date);
        return retDate;

    }

    /**
     * Reverse of toServerDateFormat: yyyy-MM-dd hh:mm:ss becomes MM/dd/yyyy hh:mm:ss a. Any
     * failure is logged and yields an empty string instead of throwing, which is how
     * createBusSessionModel can store blank times.
     */
    public static String toDisplayDateFormat(String originalString) {
        DateFormat formatter, formatter2;
        if (originalString == null || TextUtils.isEmpty(originalString)) {
            return "";
        }
        formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        formatter2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date;
        try {
            date = formatter2.parse(originalString);
            return formatter.format(date);
        } catch (Exception e) {
            L.e(e);
            return "";
        }

    }

    // Minutes from the start of the journey day; a "(dd-MMM)" suffix on the time shifts it by whole days
    public static String getMinutesSinceJourneyStart(DateOfJourneyData dateOfJourneyData, String time) {
        // The journey date is read as yyyy-MM-dd text; its first dash segment later supplies the
        // year that the day suffix lacks.
        String dateOfJourney = dateOfJourneyData.getDateOfJourney(3);
        // Splitting on a space gives one part for "HH:mm" and two for "HH:mm (dd-MMM)", which
        // selects the branch below.
        String daychangeIndicator[] = time.split(" ");
        time = daychangeIndicator[0];
        String timeNumbers[] = time.split(":");
        Integer result = 0;
        try {
            // Same-day time: "08:15" gives 8*60+15 = 495.
            if (daychangeIndicator.length == 1)
                result = Integer.parseInt(timeNumbers[0]) * 60 + Integer.parseInt(timeNumbers[1]);
            else {
                // substring drops the first and last characters, the parentheses, and the year is
                // appended so the text parses as dd-MMM-yyyy with English month names.
                String suffixDateText = daychangeIndicator[1].substring(1, daychangeIndicator[1].length() - 1) + "-" + dateOfJourney.split("-")[0];
                SimpleDateFormat initialFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date date = initialFormat.parse(suffixDateText);
                initialFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date journeyDate = initialFormat.parse(dateOfJourney);
                // A suffix date before the journey date falls in the following year.
                Calendar arrival = Calendar.getInstance();
                arrival.setTime(date);
                if (date.before(journeyDate)) arrival.add(Calendar.YEAR, 1);
                // Rounding the millisecond gap keeps a gap that is an hour off whole days, as
                // across a daylight-saving change, at the whole day count. A suffix one day after
                // the journey date with "01:30" gives 1*1440+90 = 1530.
                Integer dayDiff = (int) Math.round((arrival.getTimeInMillis() - journeyDate.getTime()) / 86400000.0);
                result = Integer.parseInt(timeNumbers[0]) * 60 + Integer.parseInt(timeNumbers[1]);
                result = dayDiff * 1440 + result;

            }


        } catch (Exception e) {

        }
        // Any exception, such as a malformed time, is swallowed and the value set so far is
        // returned, so a failure before either assignment yields "0".
        return String.valueOf(result);
    }

    /**
     * Identifies the user for the session service. Signed-in users get the user id hash and a
     * contact string of email, a colon, then phone code plus number. Guests get one built from
     * entries "5" and "6" of the first saved passenger's map. The device id is always set.
     */
    public static SessionUserDetails buildUserDetails() {
        SessionUserDetails result = new SessionUserDetails();

        //noinspection ConstantConditions
        if (AuthUtils.isUserSignedIn()) {
            result.uidHash = Model.getPrimaryPassengerData().getUserIdHash();
        }
        result.deviceId = Utils.getAndroidId();


        java.util.List<BusCreteOrderRequest.Passenger> passengerArrayList = SharedPreferenceManager.getPassengerDetails();
        // With neither sign-in nor saved passengers, contactHash stays unset; fetchSessionState
        // and saveSessionState treat a missing uidHash and contactHash as no user and skip the
        // network call.
        if (AuthUtils.isUserSignedIn())
            result.contactHash = AuthUtils.getEmail() + ":" + Model.getPrimaryPassengerData().getPhCode() + AuthUtils.getPhoneNumber();
        else if (passengerArrayList != null && passengerArrayList.size() > 0)
            result.contactHash = passengerArrayList.get(0).getPaxList().get("5") + ":" + passengerArrayList.get(0).getPaxList().get("6");

        // Every call also persists the details, so each snapshot build, save or fetch rewrites the
        // stored user session.
        SharedPreferenceManager.saveUserSession(result);

        return result;
    }

    /**
     * Top of the builder chain: createSeatSessionModel runs first (which itself runs the bus and
     * search builders), then sessState goes from 2 to 3 with the chosen points. mBoardingPoint
     * must be non-null; a null dropping point leaves the dropping fields unset.
     */
    public static RbSessionModel createBoardingSessionModel(BusData busData, CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, SeatLayoutData seatLayoutData,
                                                            ArrayList<SeatData> selectedSeats, BoardingPointData mBoardingPoint, BoardingPointData mDroppingPoint) {
        RbSessionModel model = createSeatSessionModel(busData, mFromCity, mToCity, mDateOfJourneyData, seatLayoutData, selectedSeats);
        model.sessState = 3;
        model.sBpId = mBoardingPoint.getBoardingPointId();
        model.sBpName = mBoardingPoint.getName();
        if (mDroppingPoint != null) {
            model.sDpId = mDroppingPoint.getBoardingPointId();
            model.sDpName = mDroppingPoint.getName();
        }
        return model;
    }

    public static RbSessionModel createBusSessionModel(CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, BusData busData) {
        // Builds on the search model and replaces its state 0 with 1.
        RbSessionModel model = createSearchSessionModel(mFromCity, mToCity, mDateOfJourneyData);
        model.sessState = 1;
        model.setBestPrice(busData.getBPOffer());


        RInfo rInfo = new RInfo();
        // The operator id is stored as text; setPropertiesForSeat parses it back with
        // Integer.parseInt.
        model.opId = busData.getOperatorId() + "";
        model.routeId = busData.getRouteId();
        rInfo.amenties = "";
        // Times are stored in the MM/dd/yyyy 12-hour form, and setPropertiesForSeat converts them
        // back with toServerDateFormat, so both sides must keep matching patterns; an unparseable
        // time is stored as an empty string.
        rInfo.arrTime = toDisplayDateFormat(busData.getArrivalTime()) + "";
        rInfo.depTime = toDisplayDateFormat(busData.getDepartureTime()) + "";
        rInfo.avSeats = busData.getNoOfSeatsAvailable();
        // Window-seat count and amenities are always sent as 0 and empty.
        rInfo.avWindowSeats = 0;
        rInfo.busType = busData.getBusTravel();
        // Without a bus category, the four type flags keep whatever RInfo holds by default.
        if (busData.getBusCategory() != null) {
            rInfo.isAc = busData.getBusCategory().isAc();
            rInfo.isNonAc = busData.getBusCategory().isNonAc();
            rInfo.isSeater = busData.getBusCategory().isSeater();
            rInfo.isSleeper = busData.getBusCategory().isSleeper();
        }
        rInfo.cancellationPolicy = busData.getCancellationPolicy();
        rInfo.travelsName=busData.getTravelsName();
        rInfo.serviceName=busData.getBusTravel();
        rInfo.param42 = busData.getP42();
        rInfo.firstBpTime = busData.getFirstBpTime();
        rInfo.promoHeaderText = busData.getPromoHeaderText();
        model.rInfo = rInfo;


        return model;
    }

    public static RbSessionModel createSearchSessionModel(CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData) {
        RbSessionModel sessionModel = new RbSessionModel();

        // If any of the three arguments is null, a bare RbSessionModel is returned with no route,
        // date or user details, and the later builders still stack their fields onto it.
        if (mFromCity != null && mToCity != null && mDateOfJourneyData != null) {
            sessionModel.dId = (int) mToCity.getCityId();
            sessionModel.sId = (int) mFromCity.getCityId();
            sessionModel.dOJ = mDateOfJourneyData.getDateOfJourney(2);
            sessionModel.sName = mFromCity.getName();
            sessionModel.dName = mToCity.getName();
            sessionModel.sessState = 0;
            // This is where the snapshot gets its user identity, and through buildUserDetails it
            // also refreshes the stored user session.
            sessionModel.setUserIdentification(buildUserDetails());
        }

        return sessionModel;
    }

    /**
     * Extends the bus model (state 1 to 2) with every boarding and dropping point of the layout
     * and the chosen seat ids; seatLayoutData and selectedSeats must be non-null.
     */
    public static RbSessionModel createSeatSessionModel(BusData busData, CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, SeatLayoutData seatLayoutData, ArrayList<SeatData> selectedSeats) {
        RbSessionModel model = createBusSessionModel(mFromCity, mToCity, mDateOfJourneyData, busData);
        model.sessState = 2;

        RInfo rInfo = model.rInfo;

        ArrayList<BpList> bpList = new ArrayList();
        for (BoardingPointData boardingPoint : seatLayoutData.getBoardingPoints()) {
            BpList boardingPointTemp = new BpList();
            boardingPointTemp.name = boardingPoint.getName();
            boardingPointTemp.bpId = boardingPoint.getBoardingPointId();
            boardingPointTemp.setVBpName(boardingPoint.getVbpname());
            boardingPointTemp.address = boardingPoint.getAddress();
            // LatLng is expected as "lat,lng"; the two parts go into separate fields and are
            // joined again with a comma in setPropertiesForBpDp.
            if (boardingPoint.getLatLng() != null && !TextUtils.isEmpty(boardingPoint.getLatLng())) {
                boardingPointTemp.latitude = boardingPoint.getLatLng().split(",")[0];
                boardingPointTemp.longitude = boardingPoint.getLatLng().split(",")[1];
            }
            // Point times are stored as minutes from the journey day, for example "23:30" gives
            // 1410; setPropertiesForBpDp turns them back into HH:mm with formatMinutesToTime.
            boardingPointTemp.time = getMinutesSinceJourneyStart(mDateOfJourneyData,boardingPoint.getTimeInString()) ;
            bpList.add(boardingPointTemp);
        }
        ArrayList<DpList> dpList = new ArrayList();
        for (BoardingPointData droppingPoint : seatLayoutData.getDroppingPoints()) {
            DpList dropingPointTemp = new DpList();

            dropingPointTemp.name = droppingPoint.getName();
            dropingPointTemp.bpId =droppingPoint.getBoardingPointId();
            dropingPointTemp.setVBpName(droppingPoint.getVbpname());
            dropingPointTemp.address = droppingPoint.getAddress();
            if (droppingPoint.getLatLng() != null && droppingPoint.getLatLng().length() > 1) {
                dropingPointTemp.latitude = droppingPoint.getLatLng().split(",")[0];
                dropingPointTemp.longitude = droppingPoint.getLatLng().split(",")[1];
            }
            dropingPointTemp.time = getMinutesSinceJourneyStart(mDateOfJourneyData,droppingPoint.getTimeInString()) ;
            dpList.add(dropingPointTemp);
        }
        rInfo.bpList = bpList;
        rInfo.dpList = dpList;
        String allIds = "";
        // Seat ids are joined with commas and the trailing comma is removed: ids A1 and B2 give
        // "A1,B2", and an empty selection gives an empty string.
        for (int i = 0; i < selectedSeats.size(); i++) {
            allIds = allIds + selectedSeats.get(i).getId() + ",";
        }
        allIds = allIds.isEmpty() ? allIds : allIds.substring(0, allIds.length() - 1);
        model.sSNo = allIds;
        return model;
    }


    @Override
    public void clearSessionState() {
        // Sends a bare model with state -1 through saveSessionState, so it is dropped when the
        // feature is off or no user can be identified.
        RbSessionModel sessionModel = new RbSessionModel();
        sessionModel.sessState = -1;
        saveSessionState(sessionModel);
    }


    /**
     * Rebuilds the booking flow from server order details. It fills the BookingDataStore singleton
     * with cities, date, bus, seats, points and passengers. It returns a create-order response
     * holding the order id and a copy of the fare breakup. Only the first trip is read, so the
     * trips list must not be empty.
     */
    public BusCreateOrderResponse createBookingDataStore(OrderDetails orderDetails) {

        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        OrderDetails.Trips trip = orderDetails.getTrips().get(0);

        CityData mCityDataSrc = new CityData(Long.valueOf(trip.getSourceid()), trip.getSourcecity());

        CityData mCityDataDst = new CityData(Long.valueOf(trip.getDestinationid()), trip.getDestinationcity());
        // The journey date is the text before "T"; a value without "T" makes indexOf return -1,
        // and substring then throws.
        String dateOfJourney = trip.getDateofjourney().substring(0, trip.getDateofjourney().indexOf("T"));
        final DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
        // A parse failure is logged and leaves dateOfJourneyData unfilled, and that object is
        // still put into the store below.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateOfJourney);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            dateOfJourneyData.setDayOfMonth(cal.get(Calendar.DAY_OF_MONTH));
            dateOfJourneyData.setMonth(cal.get(Calendar.MONTH));
            dateOfJourneyData.setYear(cal.get(Calendar.YEAR));
            // Calendar months are 0-based and index the short month names directly; DAY_OF_WEEK
            // runs 1 to 7, matching getShortWeekdays, whose index 0 holds no day.
            dateOfJourneyData.setMonthString(new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[dateOfJourneyData.getMonth()].toString());
            dateOfJourneyData.setDayOfWeek(cal.get(Calendar.DAY_OF_WEEK));
            dateOfJourneyData.setDayOfWeekString(new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays()[dateOfJourneyData.getDayOfWeek()].toString());
            dateOfJourneyData.setCalendar(cal);
        } catch (ParseException e) {
            L.e(e);
        }

        bookingDataStore.setSourceCity(mCityDataSrc);
        bookingDataStore.setDestCity(mCityDataDst);
        bookingDataStore.setDateOfJourneyData(dateOfJourneyData);

        BusData mSelectedBus = new BusData();
        mSelectedBus.setTravelsName(trip.getTravelsname());
        // Route and operator ids arrive as text and are parsed; a non-numeric value throws
        // NumberFormatException and stops the rebuild partway.
        mSelectedBus.setRouteId(Integer.parseInt(trip.getRouteid()));
        mSelectedBus.setSrc(mCityDataSrc.getName());
        mSelectedBus.setDst(mCityDataDst.getName());
        mSelectedBus.setOperatorId(Integer.parseInt(trip.getOperatorid()));
        mSelectedBus.setBusTravel(trip.getBustype());

        // Arrival time comes from the dropping point and departure from the boarding point, each
        // reformatted by formatDisplayDate.
        if (trip.getDpdetails() != null)
            mSelectedBus.setArrivalTime(formatDisplayDate(trip.getDpdetails().getTime()));

        if (trip.getBpdetails() != null)
            mSelectedBus.setDepartureTime(formatDisplayDate(trip.getBpdetails().getTime()));
        bookingDataStore.setSelectedBus(mSelectedBus);

        ArrayList<SeatData> selectedSeats = new ArrayList<>();

        // Each seat id becomes a SeatData with an empty FareBreakUp; the order of seats here
        // decides which passenger gets which seat below.
        for (String seatId : trip.getSelectedseats()) {
            SeatData seatData = new SeatData();
            seatData.setId(seatId);
            seatData.setFareBreakUp(new FareBreakUp());
            selectedSeats.add(seatData);
        }
        bookingDataStore.setSelectedSeats(selectedSeats);
        BoardingPointData mBoardingPoint = new BoardingPointData();
        // Order details must carry boarding details, since bp is used directly, while dropping
        // details are optional and checked for null below.
        OrderDetails.Bpdetails bp = trip.getBpdetails();
        mBoardingPoint.setBoardingPointId(Integer.parseInt(bp.getId()));
        mBoardingPoint.setName(bp.getLocation());
        mBoardingPoint.setVbpname(bp.getAddress());
        mBoardingPoint.setTimeInString(DateUtils.getTimeFromDate(bp.getReportingtime()));

        bookingDataStore.setBoardingPoint(mBoardingPoint);

        if (trip.getDpdetails() != null) {
            BoardingPointData mDroppingPoint = new BoardingPointData();
            OrderDetails.Dpdetails dp = trip.getDpdetails();
            mDroppingPoint.setBoardingPointId(Integer.parseInt(dp.getId()));
            mDroppingPoint.setName(dp.getLocation());
            mDroppingPoint.setVbpname(dp.getAddress());
            bookingDataStore.setDroppingPoint(mDroppingPoint);
        }
        ArrayList<BusCreteOrderRequest.Passenger> paxList = new ArrayList();
        List<OrderDetails.Paxlist> paxlists = trip.getPaxlist();
        // Passenger i takes seat i, so there must be no more passengers than seats; only the first
        // passenger is marked primary.
        for (int i = 0; i < paxlists.size(); i++) {
            BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
            if (i == 0) {
                passenger.setIsPrimaryPassenger(true);
            }
            passenger.setDetailsValid(true);
            OrderDetails.Paxlist paxlist = paxlists.get(i);
            passenger.setSeatNumber(selectedSeats.get(i).getId());

            // Copy the passenger fields into a map keyed by their serialized names
            OrderDetails.Mpaxlist mpaxlist = paxlist.getMpaxlist();
            // Reflection walks every declared field of Mpaxlist and keeps the non-null ones that
            // carry @SerializedName. Each kept field is stored under its serialized name with its
            // toString value, so a field annotated n holding v becomes entry n -> v. setAccessible
            // lets private fields be read, and an IllegalAccessException on one field is logged
            // and that field skipped.
            Field[] fields = OrderDetails.Mpaxlist.class.getDeclaredFields();
            HashMap<String, String> map = new HashMap<>();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    if (field.get(mpaxlist) != null && annotation != null && annotation.value() != null) {
                        L.d("*********************" + annotation + " " + annotation.value() + " " + field.get(mpaxlist).toString());

                        map.put(annotation.value(), field.get(mpaxlist).toString());
                    }
                } catch (IllegalAccessException e) {
                    L.e(e);
                }
            }
            passenger.setPaxList(map);
            paxList.add(passenger);
        }
        BookingDataStore.getInstance().setPassengerDatas(paxList);
        // The fare breakup is rebuilt as new list and line objects, and each onward line keeps its
        // display name, type, amount and currency.
        com.lorralin.core.entities.orderdetails.FareBreakUp fareBreakUp = orderDetails.getFarebreakup();

        com.lorralin.core.entities.orderdetails.FareBreakUp copiedFareBreakUp = new com.lorralin.core.entities.orderdetails.FareBreakUp();

        ArrayList<OrderDetails.Onward> onwardArrayList = new ArrayList();
        for (OrderDetails.Onward orderOnward : fareBreakUp.getOnward()) {
            OrderDetails.Onward onward = new OrderDetails.Onward();
            onward.setDisplayname(orderOnward.getDisplayname());
            onward.setType(orderOnward.getType());
            OrderDetails.Value value = new OrderDetails.Value();
            value.setAmount(orderOnward.getValue().getAmount());
            value.setCurrencytype(orderOnward.getValue().getCurrencytype());
            onward.setValue(value);
            onwardArrayList.add(onward);
        }
        copiedFareBreakUp.setOnward(onwardArrayList);
        // The total trip fare must be present, as its amount and currency are read directly.
        TotalTripFare totalTripFare = fareBreakUp.getTotalTripFare();
        TotalTripFare copiedTotalTripFare = new TotalTripFare();
        copiedTotalTripFare.setAmount(totalTripFare.getAmount());
        copiedTotalTripFare.setCurrencyType(totalTripFare.getCurrencyType());
        copiedFareBreakUp.setTotalTripFare(copiedTotalTripFare);
        List<OrderDetails.SubstractionComponent> substractionComponents;


        // Subtraction components are optional; each copy gets " (-)" appended to its display name,
        // so "Discount" would show as "Discount (-)".
        if (fareBreakUp.getSubractionComponent() != null) {
            substractionComponents = fareBreakUp.getSubractionComponent();
            ArrayList<OrderDetails.SubstractionComponent> copiedSubstractionComponents = new ArrayList();
            for (OrderDetails.SubstractionComponent orderSubstractionComponent : substractionComponents) {
                OrderDetails.SubstractionComponent substractionComponent = new OrderDetails.SubstractionComponent();
                substractionComponent.setDisplayName(orderSubstractionComponent.getDisplayName() + " (-)");
                substractionComponent.setType(orderSubstractionComponent.getType());
                substractionComponent.setValue(orderSubstractionComponent.getValue());
                copiedSubstractionComponents.add(substractionComponent);
            }
            copiedFareBreakUp.setSubractionComponent(copiedSubstractionComponents);
        }
        // The response carries the order id from the order header and the copied breakup.
        return new BusCreateOrderResponse(orderDetails.getOrderdetails().getOrderid(), copiedFareBreakUp, null);

    }

    @Override
    public void fetchSessionState() {

        SessionUserDetails sess = buildUserDetails();

        boolean noUser = (sess.uidHash == null || sess.uidHash.isEmpty()) && (sess.contactHash == null || sess.contactHash.isEmpty());

        if (!noUser) {

            sessionNetworkManager.getRbSession(sess).
                    subscribeWith(new BusResumeSessionController$2());
        }
    }

    /**
     * Finds the saved boarding point whose id equals sBpId and converts its minute-count time with
     * DateUtils.get24HrFormat; it returns null when there is no list or no match.
     */
    public BoardingPointData getSelectedBoardingPoint(RbSessionModel model) {
        if (model.rInfo == null || model.rInfo.bpList == null)
            return null;
        for (BpList bpList : model.rInfo.bpList) {
            if (bpList.bpId == model.sBpId) {
                BoardingPointData boardingPoint = new BoardingPointData();
                boardingPoint.setBoardingPointId(bpList.bpId);
                boardingPoint.setVbpname(bpList.getVBpName());
                boardingPoint.setName(bpList.name);
                boardingPoint.setTimeInString(DateUtils.get24HrFormat(bpList.time));
                return boardingPoint;
            }
        }
        return null;
    }

    /**
     * Same lookup for sDpId, but a missing list or no match returns an empty BoardingPointData
     * instead of null, so callers must handle the two empty results differently.
     */
    public BoardingPointData getSelectedDroppingPoint(RbSessionModel model) {
        if (model.rInfo == null || model.rInfo.dpList == null)
            return new BoardingPointData();
        for (DpList dpList : model.rInfo.dpList) {
            if (dpList.bpId == model.sDpId) {
                BoardingPointData boardingPoint = new BoardingPointData();
                boardingPoint.setBoardingPointId(dpList.bpId);
                boardingPoint.setVbpname(dpList.getVBpName());
                boardingPoint.setName(dpList.name);
                boardingPoint.setTimeInString(DateUtils.get24HrFormat(dpList.time));
                return boardingPoint;
            }
        }
        return new BoardingPointData();
    }

    @Override
    public void onBookingConfirmed(String tin) {
        // State 6 carries only the ticket number; the route, seats and points from earlier
        // snapshots are not part of this model.
        RbSessionModel sessionModel = new RbSessionModel();
        sessionModel.sessState = 6;
        sessionModel.tin = tin;
        saveSessionState(sessionModel);
    }

    @Override
    public void onBpDpSelected(BusData busData, CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, SeatLayoutData seatLayoutData,
                               ArrayList<SeatData> selectedSeats, BoardingPointData mBoardingPoint, BoardingPointData mDroppingPoint) {

        // The else binds to the inner if: nothing is saved when the feature is off or the bus
        // requires boarding/dropping selection; otherwise the state-3 snapshot is sent.
        if (App.getCountryFeatures().isResumeSessionEnabled())
            if (busData.getIsBpDpRequired())
                return;
            else
                saveSessionState(createBoardingSessionModel(busData, mFromCity, mToCity, mDateOfJourneyData, seatLayoutData, selectedSeats, mBoardingPoint, mDroppingPoint));
    }

    @Override
    public void onBusSelected(CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, BusData busData) {
        // Same guard as onBpDpSelected, here sending the state-1 snapshot.
        if (App.getCountryFeatures().isResumeSessionEnabled())
            if (busData.getIsBpDpRequired())
                return;
            else
            saveSessionState(createBusSessionModel(mFromCity, mToCity, mDateOfJourneyData, busData));
    }

    @Override
    public void onBusTentativeDone(BusData busData, CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, SeatLayoutData seatLayoutData,
                                   ArrayList<SeatData> selectedSeats, BoardingPointData mBoardingPoint, BoardingPointData mDroppingPoint, String orderId) {
            // No feature or bus-flag check here; saveSessionState still drops the snapshot when
            // the feature is off. The state-3 model is raised to 4 and given the order id.
            RbSessionModel sessionModel = createBoardingSessionModel(busData, mFromCity, mToCity, mDateOfJourneyData, seatLayoutData, selectedSeats, mBoardingPoint, mDroppingPoint);
            sessionModel.sessState = 4;
        sessionModel.orderId = orderId;
            saveSessionState(sessionModel);

    }

    @Override
    public void onPaymentInitiated() {
        // State 5 is sent as a bare model with no route or order fields.
        RbSessionModel sessionModel = new RbSessionModel();
        sessionModel.sessState = 5;
        saveSessionState(sessionModel);
    }

    @Override
    public void onSearchInitiated(CityData mOriginSelectedCity, CityData mDestinationSelectedCity, DateOfJourneyData mDateOfJourneyData) {

        // Search takes no bus, so only the feature flag is checked before sending the state-0
        // snapshot.
        if (App.getCountryFeatures().isResumeSessionEnabled())
            saveSessionState(createSearchSessionModel(mOriginSelectedCity, mDestinationSelectedCity, mDateOfJourneyData));
    }

    @Override
    public void onSeatSelected(BusData busData, CityData mFromCity, CityData mToCity, DateOfJourneyData mDateOfJourneyData, SeatLayoutData seatLayoutData,
                               ArrayList<SeatData> selectedSeats) {
        // Same guard as onBpDpSelected, here sending the state-2 snapshot.
        if (App.getCountryFeatures().isResumeSessionEnabled())
            if (busData.getIsBpDpRequired())
                return;
            else
                saveSessionState(createSeatSessionModel(busData, mFromCity, mToCity, mDateOfJourneyData, seatLayoutData, selectedSeats));
    }


    @Override
    public void saveSessionState(ResumeSessionModelInterface sess) {
        // Every snapshot passes through here. It is dropped unless the country feature is on, the
        // value is an RbSessionModel, and buildUserDetails yields a non-empty uidHash or
        // contactHash. The upload is fire-and-forget, since BusResumeSessionController$1 ignores
        // every outcome.
        if (!App.getCountryFeatures().isResumeSessionEnabled())
            return;
        if (!(sess instanceof RbSessionModel))
            return;

        SessionUserDetails sessionUserDetails = buildUserDetails();
        boolean noUser = (sessionUserDetails.uidHash == null || sessionUserDetails.uidHash.isEmpty()) && (sessionUserDetails.contactHash == null || sessionUserDetails.contactHash.isEmpty());

        if (!noUser) {
            sessionNetworkManager.setRbSession((RbSessionModel) sess).
                    subscribeWith(new BusResumeSessionController$1());
        }
    }


    /**
     * Reverse of createSeatSessionModel: rebuilds boarding and dropping points from the saved
     * session into a fresh SeatLayoutData and returns the saved seats. model.rInfo, both point
     * lists and sSNo must be non-null.
     */
    public ArrayList<SeatData> setPropertiesForBpDp(RbSessionModel model, CityData dest) {
        SeatLayoutData seatLayoutData = new SeatLayoutData();
        ArrayList<BoardingPointData> bp = new ArrayList<>();
        for (BpList bpList : model.rInfo.bpList) {
            BoardingPointData boardingPointData = new BoardingPointData();

            boardingPointData.setName(bpList.name);
            boardingPointData.setBoardingPointId(bpList.bpId);
            boardingPointData.setBpWithCityLocationName(bpList.getVBpName() + "," + dest.getName());
            boardingPointData.setVbpname(bpList.getVBpName());
            boardingPointData.setAddress(bpList.address);
            // Missing coordinates are replaced by empty strings on the model itself, so a point
            // with neither ends up with latLng ",".
            if (bpList.longitude == null)
                bpList.longitude = "";
            if (bpList.latitude == null)
                bpList.latitude = "";
            boardingPointData.setLatLng(bpList.latitude + "," + bpList.longitude);
            // Minute counts go back to display times, for example "1530" gives "01:30 1 days".
            boardingPointData.setTimeInString(formatMinutesToTime(bpList.time));

            bp.add(boardingPointData);
        }
        ArrayList<BoardingPointData> dp = new ArrayList<>();
        for (DpList dpList : model.rInfo.dpList) {
            BoardingPointData droppingPointData = new BoardingPointData();

            droppingPointData.setName(dpList.name);
            droppingPointData.setBoardingPointId(dpList.bpId);
            droppingPointData.setBpWithCityLocationName(dpList.getVBpName() + "," + dest.getName());
            droppingPointData.setVbpname(dpList.getVBpName());
            droppingPointData.setAddress(dpList.address);
            if (dpList.longitude == null)
                dpList.longitude = "";
            if (dpList.latitude == null)
                dpList.latitude = "";
            droppingPointData.setLatLng(dpList.latitude + "," + dpList.longitude);
            droppingPointData.setTimeInString(formatMinutesToTime(dpList.time));

            dp.add(droppingPointData);
        }
        seatLayoutData.setBoardingPoints(bp);
        seatLayoutData.setDroppingPoints(dp);

        // sSNo "A1,B2" gives two seats whose name and id are A1 and B2; an empty sSNo still yields
        // one seat with an empty id, because splitting "" returns one element.
        String[] ids = model.sSNo.split(",");
        ArrayList<SeatData> sList = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            SeatData seatData = new SeatData();
            seatData.setSeatName(ids[i]);
            seatData.setId(ids[i]);
            FareBreakUp fareBreakUp = new FareBreakUp();
            seatData.setFareBreakUp(fareBreakUp);
            sList.add(seatData);

        }

        // Only the layout goes into the store here; the seat list is returned for the caller to
        // use.
        BookingDataStore.getInstance().setSeatLayoutData(seatLayoutData);

        return sList;
    }

    /**
     * Restores the search step: cities come from the saved ids and names, and the journey date
     * from DateOfJourneyData.parse. The date is parsed before anything is written, so a parse
     * failure propagates and leaves BookingDataStore unchanged.
     */
    public void setPropertiesForSearch(RbSessionModel model) throws Exception{
        CityData source = new CityData();
        source.setName(model.sName);
        source.setCityId(model.sId);

        CityData destination = new CityData();
        destination.setName(model.dName);
        destination.setCityId(model.dId);

        DateOfJourneyData dateOfJourneyData = DateOfJourneyData.parse(model.dOJ);

        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        bookingDataStore.setSourceCity(source);
        bookingDataStore.setDestCity(destination);
        bookingDataStore.setDateOfJourneyData(dateOfJourneyData);
    }

    /**
     * Restores the chosen bus from the state-1 fields; source, destination and model.rInfo must be
     * non-null.
     */
    public void setPropertiesForSeat(RbSessionModel model, CityData source, CityData destination) {
        RInfo rInfo = model.rInfo;

        BusData busData = new BusData();
        busData.setRouteId(model.routeId);
        busData.setSrc(source.getName());
        busData.setDst(destination.getName());
        // opId was written as operatorId plus an empty string, so it parses back to the same int;
        // a missing value throws.
        busData.setOperatorId(Integer.parseInt(model.opId));
        // The MM/dd/yyyy times stored by createBusSessionModel are turned back into yyyy-MM-dd
        // form here.
        busData.setDepartureTime(toServerDateFormat(rInfo.depTime));
        busData.setArrivalTime(toServerDateFormat(rInfo.arrTime));
        BusCategory busCategory = new BusCategory();
        busCategory.setAc(rInfo.isAc);
        busCategory.setNonAc(rInfo.isNonAc);
        busCategory.setSeater(rInfo.isSeater);
        busCategory.setSleeper(rInfo.isSleeper);

        busData.setBusCategory(busCategory);


        busData.setCancellationPolicy(rInfo.cancellationPolicy);
        busData.setBusTravel(rInfo.busType);
        busData.setTravelsName(rInfo.travelsName);
        // Service name is filled from busType, as createBusSessionModel stored both from the same
        // bus travel value.
        busData.setServiceName(rInfo.busType);
        busData.setP42(rInfo.param42);
        // Seat availability is derived from the count: any positive avSeats marks the bus as
        // having seats, and Dm is fixed at 0.
        busData.setIsSeatAvailable(rInfo.avSeats > 0);
        busData.setDm(0);
        busData.setNoOfSeatsAvailable(rInfo.avSeats);

        BookingDataStore.getInstance().setSelectedBus(busData);
    }

}
