/*
 * Holds the app-wide constants: extra and preference keys, JSON field names read from service
 * responses, service URLs, request header names and values, numeric codes for sort, filter, seat,
 * payment and booking states, and user-facing message strings. Nearly every member is a static
 * final field set from a literal, so its value is inlined into each class that reads it, and
 * changing one needs those classes rebuilt. The non-final statics at the top are the exception.
 * ERROR_ID among them is shared mutable state: a failing network operation, such as the tentative
 * booking task, writes it so the caller can choose a message after a false result.
 */
package in.redbus.android.util;

/**
 * Only static members are declared and no constructor is written, so the implicit public one
 * exists but no instance is needed to read anything here.
 */
public class ConstantResources {
	/**
	 * These keys and the codes down to ERROR_ID are not final, so any class can reassign them at
	 * run time, and a writer and a reader of the same extra must see the same current value.
	 */
	public static String cityIdentifier="city";
	
	public static String cityIdIdentifier="cityId";

	public static String dayOfMonthIdentifier="dayOfMonth";

	public static String monthIdentifier="month";
	
	public static String yearIdentifier="year";

	public static String CITY_TYPE="cityType";
	
	/**
	 * SOURCE and DESTINATION are 0 and 1 but, being non-final, are read at run time rather than
	 * inlined, so they cannot serve as switch case labels.
	 */
	public static int SOURCE=0;
	public static int DESTINATION=1;
	/**
	 * Starts at -1, outside the codes below. It keeps the last failure code until another failure
	 * replaces it, because a successful tentative booking leaves it unchanged.
	 */
	public static int ERROR_ID=-1;
	/**
	 * Codes 1 to 6 are distinct, so a switch on ERROR_ID can tell each cause apart. The tentative
	 * booking task sets 1 for a socket timeout, 2 for a connect timeout, 3 for any other exception
	 * and 6 for a "0" reference.
	 */
	public static final int ERROR_SOCKET_TIMEOUT=1;
	public static final int ERROR_CONNECTION_TIMEOUT=2;
	public static final int ERROR_UNKNOWN=3;
	public static final int ERROR_TENTATIVE_FAIL=6;
	public static final int ERROR_NO_ROUTES=4;
	public static final int ERROR_NO_SEAT_INFO=5;
	
	/**
	 * Tag and value pairs that the tentative booking task adds as plain request headers on each
	 * call, together with the Accept and Content-Type headers set to jsonDataType.
	 */
	public static final String usernameTag="wsusername";
	public static final String username="YOUR_WS_USERNAME";
	public static final String passwordTag="wsuserpwd";
	public static final String password="YOUR_WS_PASSWORD";
	public static final String contentTypeTag="Content-Type";
	public static final String jsonDataType="application/json";
	/**
	 * The tentative booking task writes the literal "Accept" instead of this constant; both give
	 * the same header name.
	 */
	public static final String acceptTag="Accept";
	public static final String codRequestGenerationUrl="https://api.example/bookinginfo/CODRequest";
	public static final String isIdProofRequired="IsIdRequeired";
	/**
	 * Starts with a space so it can be appended straight after a preceding word or name without a
	 * separator.
	 */
	public static final String ID_PROOF_INSTRUCTION=" ID proof details should be provided for one of the travellers.";
	
	/**
	 * Display labels, with spaces and capitals, so equality checks against them must match that
	 * exact text.
	 */
	public static final String PASSPORT="Passport";
	public static final String PAN_CARD="PAN Card";
	public static final String DRIVING_LICENSE="Driving License";
	public static final String AADHAR_CARD="Aadhaar Card";
	public static final String VOTER_ID_CARD="Voter ID Card";
	public static final String RATION_CARD="Ration Card";
	public static final String TICKET_SENT_INSTRUCTION=" we have sent the ticket details to ";
	public static final String TICKET_SENDING_INSTRUCTION=" your ticket details will be sent to this email id and mobile.";
	public static final String ABOUT_US_TEXT="TripLine is India’s first and largest bus ticketing company. It reaches out to consumers in multiple channels – web, mobile, phone booking, retail outlets etc.TripLine is an online platform where bus operators and agents can register their services and customers can book bus tickets online. Customers can choose from a wide range of buses based on bus type, amenities and ratings by other fellow commuters. Headquartered in Bangalore, TripLine has offices in 22 states and backed by call centres in 7 states.";
	/**
	 * Ratings choices as the consecutive ints 0, 1 and 2.
	 */
	public static final int HIGHERRATED = 0;
	public static final int LOWERRATED = 1;
	public static final int ALLBUSES = 2;
	/**
	 * LOWER and UPPER are 0 and 1, as are AC and NONAC below; each pair forms its own set of codes
	 * and shares values with the others.
	 */
	public static final int LOWER = 0;
	public static final int UPPER=1;

	public static final int AC=0;

	public static final int NONAC = 1;

	public static final int SEATER=0;
	public static final int SLEEPER=2;
	public static final int LONGSLEEPER=1;
	public static final int TALLSLEEPER=2;
	/**
	 * male and female are lowercase strings while MALE and FEMALE are the ints 0 and 1, so a
	 * comparison must use the form that was stored.
	 */
	public static final String male="male";
	public static final String female="female";
	public static final int PRIMARY_PASSENGER=0;
	public static final int MALE=0;
	public static final int FEMALE=1;
	
	/**
	 * Singular and plural forms to pick by count: with 1 a prefix gives "1 bus found" and with 3
	 * gives "3 buses found". The travelling forms have no leading space, so a separator must be
	 * added before them.
	 */
	public static final String BUSES_FOUND=" buses found";
	public static final String BUS_FOUND=" bus found";
	public static final String PERSON_TRAVELLING="person travelling";
	public static final String PEOPLE_TRAVELLING="people travelling";
	
	/**
	 * Sort criteria codes 0 to 2.
	 */
	public static final int BUS_FARE_SORT=0;
	public static final int TIMING_SORT=1;
	public static final int RATINGS_SORT=2;
	
	/**
	 * Amenity codes 0 to 3.
	 */
	public static final int MOVIE=0;
	public static final int WATER=1;
	public static final int BLANKET=2;
	public static final int CHARGINGPOINT=3;
	
	/**
	 * The get-prefixed members are not methods but JSON field names looked up in service
	 * responses. Each must match the response key exactly, including case and spelling.
	 */
	public static final String getSource="Source";
	public static final String getDestination="Destination";
	public static final String getJourneyDate="JourneyDate";
	public static final String getImageGallery="ImageGallery";
	public static final String getVideoLink="VedioLink";
	public static final String getImages="Images";

	public static final String getBusType="BusType";
	public static final String getTravelName="TravelsName";
	public static final String getDepartureTime="BpTime";
	public static final String getReportingTime="ReportingTime";
	public static final String getSeatList="Seatlist";
	public static final String getSeatFare="Fare";
	public static final String getIsSeatAvl="IsAvailable";
	public static final String getSeatLayout="SeatLayoutVO";
	public static final String getWidth="Width";
	public static final String getX="X";
	public static final String getY="Y";
	public static final String getZ="Z";
	/**
	 * getSeatWidth repeats getWidth's "Width", and getSeatId and getBoardingPointId share "Id". A
	 * JSON key only names a field within the object it is read from, so the repeats do not
	 * collide.
	 */
	public static final String getSeatWidth="Width";
	public static final String getSeatHeight="Height";
	public static final String getSeatId="Id";
	public static final String getIsLadies="IsLadies";
	public static final String getBoardingPointList="BoardingPointList";
	public static final String getBoardingPoint="BpLocation";
	public static final String getBoardingPointId="Id";
	public static final String getTime="Time";
	public static final String getLocation="Location";
	public static final String getLandmark="BpLandMark";
	public static final String getAddress="BpAddress";
	public static final String getTravelContact="BpContactNos";
	public static final String getBuses="Routes";
	public static final String getFare="TicketFare";
	public static final String getPassengerName="PersonName";
	public static final String getRoute="Route";
	
	public static final int BUS_TYPE=3;
	/**
	 * Three SharedPreferences file names. A value written into one file is not visible when
	 * reading another, so each key must be used with the same file name on both sides.
	 */
	public static final String PREF_NAME_CUSTOMER_INFO="SharedPrefsCustomerInfoPreferences";
	public static final String PREF_NAME_CUSTOMER_INFO_ID_REQD="SharedPrefsCustomerInfoIdRequiredPreferences";
	public static final String PREF_COMMON_SHARED_PREFERENCES="SharedPrefsCommonSharedPreferences";
	/**
	 * Keys inside those files. Some values differ from their member names, such as
	 * PREF_TICKET_DETAILS and PREF_DATE_OF_JOURNEY, so search by value as well as by name when
	 * tracing stored data.
	 */
	public static final String PREF_NAME_STRING="PrefNameString";

	public static final String PREF_ADDRESS_STRING="PrefAddressString";
	public static final String PREF_AGE_STRING="PrefAgeString";
	public static final String PREF_EMAIL_STRING="PrefEmailString";
	public static final String PREF_GENDER_STRING="PrefGenderString";
	public static final String PREF_ID_NUMBER_STRING="PrefIdNumberString";
	public static final String PREF_NUMBER_STRING="PrefNumberString";
	public static final String PREF_ISRETURNTRIP_STRING="PrefIsReturnTripString";

	public static final String PREF_SELECTED_BUS="PrefSelectedBus";
	public static final String PREF_BUS_LIST="PrefBusList";
	public static final String PREF_SOURCE="PrefSource";
	public static final String PREF_DESTINATION="PrefDestination";
	public static final String PREF_DATE_OF_JOURNEY="PrefDateOfJourneyString";
	public static final String PREF_IS_ID_PROOF_SELECTED="PrefIsIdProofSelected";
	public static final String PREF_ID_PROOF_TYPE="PrefIdProofType";
	public static final String PREF_ID_PROOF_LIST="PrefIdProofList";

	public static final String PREF_SELECTED_SEATS="PrefSelectedSeats";
	public static final String PREF_SEAT_LAYOUT="PrefSeatLayout";
	public static final String PREF_PASSENGERS="PrefPassengers";
	public static final String PREF_BOARDING_POINT_LIST="PrefBoardingPointList";
	public static final String PREF_SELECTED_BOARDING_POINT="PrefSelectedBoardingPoint";
	public static final String PREF_POST_DATA="PrefPostData";
	public static final String PREF_PAYMENT_TYPE="PrefPaymentType";
	public static final String PREF_TICKET="PrefTicket";
	public static final String PREF_TICKET_DETAILS="PrefBookingHistoryData";
	public static final String PREF_TENTATIVE_BOOKING_NO="PrefTentativeBookingNumber";
	public static final String PREF_TICKET_NO="PrefTicketNo";
	public static final String PREF_COD_CITY="PrefCodCity";
	public static final String PREF_COD_AREA="PrefCodArea";
	public static final String PREF_COD_REFERENCE_NO="PrefCodReferenceNo";
	public static final String PREF_IS_CITY_SELECTED="PrefIsCitySelected";
	public static final String PREF_IS_AREA_SELECTED="PrefIsAreaSelected";
	public static final String PREF_HD_CITY_LIST="PrefHDCityList";
	public static final String PREF_HD_AREA_LIST="PrefHDAreaList";
	public static final String PREF_COD_CITY_LIST="PrefCodCityList";
	public static final String PREF_COD_AREA_LIST="PrefCodAreaList";
	public static final String PREF_FAILED_TRANSACTION_REFERENCE_NO="PrefFailedTransactionReferenceNo";
	public static final String PREF_TOTAL_FARE="PrefTotalFare";
	public static final String PREF_DELIVERY_CHARGES="PrefDeliveryCharges";
	public static final String PREF_REQUEST_CODE="PrefRequestCode";
	public static final String PREF_COD_CITY_ID="PrefCodCityId";
	public static final String PREF_COD_AREA_ID="PrefCodAreaId";
	
	public static final String PREF_SELECTED_DEBIT_CARD_BANK="PrefSelectedDebitCardBank";
	public static final String PREF_SELECTED_NET_BANKING_BANK="PrefSelectedNetBankingBank";
	
	public static final String PREF_ISFILTERACTIVE="PrefIsFilterActive";
	public static final String PREF_FILTER="PrefFilter";
	public static final String PREF_FILTER_TYPE="PrefFilterType";
	public static final String PREF_FILTER_BY_BOARDING_POINT="PrefFilterByBoardingPoint";
	public static final String PREF_FILTER_BY_BUSTYPE="PrefFilterByBusType";
	public static final String PREF_FILTER_BY_DROPPING_POINT="PrefFilterByDroppingPoint";
	public static final String PREF_FILTER_BY_RATINGS="PrefFilterByRatings";
	public static final String PREF_FILTER_BY_TRAVEL="PrefFilterByTravel";
	public static final String PREF_SORT_CRITERIA="PrefSortCriteria";
	public static final String PREF_ISFAILURECASE="PrefIsFailureCase";
	public static final String PREF_ALTERED_BUS_LIST="PrefAlteredBusList";
	public static final String PREF_SELECTED_CITY="PrefSelectedCity";
	public static final String PREF_FILTER_OPTION_LIST="PrefFilterOptionList";
	public static final String PREF_SELECTED_COD_BOOKING_INFO="PrefSelectedCodBookingInfo";
	public static final String PREF_SEAT_LAYOUT_RESPONSE="PrefSeatLayoutResponse";
	public static final String PREF_COD_DETAILS="PrefCodDetails";
	/**
	 * Seat selection state as 0 for none and 1 for selected.
	 */
	public static final int NOSEATSELECTED=0;
	public static final int SEATSELECTED=1;

	/**
	 * User-facing messages. seatLayoutNotFeteched and fetchError hold the same text but are
	 * separate fields, so editing one leaves the other unchanged.
	 */
	public static final String networkConnectionError="Oops! You still don't seem to have an active internet connection.";
	public static final String internetConnectionError="You are not connected to internet.";
	public static final String seatLayoutNotFeteched="Oops something unexpected happened . Please try again.";
	/**
	 * Base URLs. Those ending in "/" or "ticketNo_" take an id appended directly, and those ending
	 * in "?" take a query string built from parameter names such as cityId, areaId and noofseats
	 * below.
	 */
	public static final String fetchBusesNetworkCallUrl="https://api.example/routes/from";
	public static final String cityNetworkCallUrl="https://www.tickets.example/GetDestinationsJSON.aspx";
	public static final String fetchSeatLayoutNetworkCallUrl="https://api.example/routes/";
	public static final String sourceId ="sourceId";
	public static final String destinationId ="destinationId";
	public static final String dateOfJourney ="dateOfJourney";

	public static final String getCityId ="cityId";
	public static final String getCityName ="cityName";
	public static final String showBusesNetworkCallException="An exception called while connecting to the server from show buses screen.";
	public static final String cityNotSelected="Please select a valid city.";
	public static final String getAllSources="allSources";
	public static final String priorDateSelected="You have selected a date prior to today.Please select a proper date.";
	public static final String fetchError="Oops something unexpected happened . Please try again.";
	/**
	 * Tag strings paired with the exception messages next to them.
	 */
	public static final String homeScreenNetworkCallExceptionTag="HomeScreenNetworkCallExceptionTag";
	public static final String homeNetworkCallException="An exception called while connecting to the server from home screen.";
	public static final String departureTime="depTime";
	public static final String operatorId="operatorID";
	public static final String noOfSeats="noofseats";
	public static final String areaId="areaId";
	public static final String cityId="cityId";
	public static final String fetchHDAreaNetworkCall="https://api.example/bookinginfo/GetHDAreas/cityId";
	public static final String findHDAvailabilityNetworkCallUrl="https://api.example/bookinginfo/isHDAllowed?";
	/**
	 * The "tel:" scheme makes this a dial URI rather than a bare number.
	 */
	public static final String CALL_NUMBER="tel:05550100123";
	
	
	/**
	 * Plain ints, so the unit comes from whichever text-size call receives them.
	 */
	public static final int EDITTEXT_SIZE=14;
	public static final int EDITTEXT_HINT_SIZE=12;
	public static final int CITY_TEXT_SIZE=18;
	public static final String fetchHDCityNetworkCall="https://api.example/bookinginfo/GetHDCities";
	public static final String mobile="mobile";
	public static final String email="email";
	/**
	 * Selects which of the three lookups to run: 0 for cities, 1 for areas, 2 for delivery
	 * charges.
	 */
	public static final int CITY_FETCH=0;
	public static final int AREA_FETCH=1;
	public static final int DELIVERY_CHARGES_FETCH=2;
	public static final String fetchHDDeliveryCharges="https://api.example/bookinginfo/getHDDelCharges?";
	
	/**
	 * Fragments joined around an inserted value, e.g. WHY_TEXT_PART1 + "500" + WHY_TEXT_PART2
	 * gives "We have received an amount of Rs. 500 but we could not issue...". NEXT_TEXT_PART2 has
	 * no leading space, so one must be supplied after the number.
	 */
	public static final String REFERENCE_NO="Ref no:";
	public static final String NEXT_TEXT_PART1="Don't worry we will call you shortly on ";
	public static final String NEXT_TEXT_PART2="to help complete your booking";
	public static final String WHY_TEXT_PART1="We have received an amount of Rs. ";
	public static final String SUGGESTION_TEXT_PART1="You can also try a new booking and we will refund the amount of Rs.";
	public static final String AND_TEXT=" and ";
	public static final String SUGGESTION_TEXT_PART2="/- for this booking";
	public static final String WHY_TEXT_PART2=" but we could not issue a ticket as your selected seats are not availbale anymore. ";
	public static final String PLEASE_NOTE_TEXT="Please note";
	public static final String COD_REQUEST_INSTRUCTION=" you will receive a call on ";
	public static final String COD_REQUEST_INSTRUCTION_ENDING=" from our customer care representative shortly.";
	
	/**
	 * Status strings are uppercase and failure-kind markers are lowercase, so comparisons are
	 * case-sensitive against each set.
	 */
	public static final String CONFIRMED="CONFIRMED";
	public static final String PENDING="PENDING";
	public static final String CANCELLED="CANCELLED";
	public static final String COD_FAILED="codfailed";
	public static final String NET_BANKING_FAILED="netbankingfailed";
	public static final String DEBIT_CREDIT_FAILED="debitcreditfailed";
	public static final String FAILURE_STATUS="failurestatus";
	/**
	 * COD_CONFIRMED to COD_REQUEST_CALL run 0 to 3; BOOKING_CONFIRMED and BOOKING_CANCELLED are 3
	 * and 4.
	 */
	public static final int BOOKING_CONFIRMED=3;
	public static final int COD_CONFIRMED=0;
	public static final int COD_PENDING=1;
	public static final int COD_CANCELLED=2;
	public static final int COD_REQUEST_CALL=3;
	public static final int BOOKING_CANCELLED=4;
	/**
	 * TICKET_NO_TEXT and ticketNo hold the same text as separate fields.
	 */
	public static final String TICKET_NO_TEXT="Ticket No: ";
	public static final String ticketNo="Ticket No: ";
	public static final String seats="Seats:";
	public static final String traveller="Traveller on seat ";
	public static final String years="years";
	public static final String suggestions="Suggestions";
	public static final String fetchTicketNetworkCallUrl="https://api.example/bookinginfo/ticketNo_";
	public static final String getCodStatusNetworkCallUrl="https://api.example/bookinginfo/RequestIds/";
	/**
	 * Ticket kind codes: 0 for cash-on-delivery, 1 for all others.
	 */
	public static final int COD_TICKET=0;
	public static final int NON_COD_TICKET=1;

	/**
	 * Payment method codes 0 to 2; the card brand names that follow are lowercase strings.
	 */
	public static final int DEBIT_CARD=0;
	public static final int CREDIT_CARD=1;
	public static final int NETBANKING=2;
	public static final String AMEX = "amex";
	public static final String VISA = "visa";
	public static final String MASTER_CARD = "mastercard";
	
	public static final String NO_SEAT_SELECTED="No seat selected";
	public static final String CANCELLED_TICKET_SELECTION_ERROR="You can't see the details of a cancelled ticket";

	/**
	 * Ends in "?", so feedback parameters are appended as a query string. The two message parts
	 * are shown in sequence after a successful send.
	 */
	public static final String sendFeedbackNetworkCallUrl="https://api.example/rbfeedback/app?";
	public static final String FEEDBACK_SUCCESS_MESSAGE_PART1="Thanks for your feedback,";
	public static final String FEEDBACK_SUCCESS_MESSAGE_PART2="we appreciate it and would do our best to build better booking experience for our customers.";
	
	/**
	 * Header and hint text for each filter dialog, one pair per filter kind.
	 */
	public static final String travelFilterHeader = "Filter by travels";
	public static final String travelFilterHint = "Enter a travels name";
	public static final String droppingPointFilterHeader = "Filter by dropping points";
	public static final String droppingPointFilterHint = "Enter a dropping point";
	public static final String boardingPointFilterHeader = "Filter by boarding points";
	public static final String boardingPointFilterHint = "Enter a boarding point";
	
	public static final String seatSelectionIdentifier="Seat Selection Identifier";
	
	/**
	 * Filter kinds 0, 1, 2 and 4; BUS_TYPE, declared earlier, is 3 and fills the gap.
	 */
	public static final int TRAVELS=0;
	public static final int BOARDING_POINTS=1;
	public static final int DROPPING_POINTS=2;
	public static final int RATINGS=4;
	
	public static final String getSeatNos="SeatNos";
	
	/**
	 * Splash screen messages and the tags that pair with them.
	 */
	public static final String splashDisplayThreadException="An exception occured while waiting for splash display thread to complete.";
	public static final String splashNetworkCallException="An exception called while connecting to the server from splash screen.";
	public static final String splashScreenthreadInterruptionExceptionTag="SplashScreenThreadInterruptionException";
	public static final String splashScreenNetworkCallExceptionTag="SplashScreenNetworkCallExceptionTag";
	/**
	 * JSON field names for whether images and video are available.
	 */
	public static final String isImagesAvailable="IsImgsAv";
	public static final String isVideoAvailable="IsVideoAv";
	public static final String RECENT_SEARCHES = "Recent searches";
	public static final String SUGGESTED_CITIES = "Suggested cities";
	
	public static final String available="Available";
	
	/**
	 * POST target of the tentative booking task. The payment URL below ends in "?" for appended
	 * parameters.
	 */
	public static final String tentativeBookingUrl="https://api.example/bookinginfo/TempBooking";
	public static final String paymentRedirectionUrl="https://www.tickets.example/mob/mpgrequest.aspx?";
	
	/**
	 * Lowercase failure marker, in the same style as COD_FAILED and the other failure kinds.
	 */
	public static final String TENTATIVE_FAILURE="tentativefailure";
	
	
}
