/*
 * Holds the app's shared state as static fields: search inputs, fetched bus routes and filters,
 * seat and boarding choices, cash-on-delivery details, and booking and payment results. Network
 * tasks write into it from their background threads. FetchBusesOperation fills buses and filter,
 * and CodRequestGenerationOperation sets codReferenceNo. Other code reads the same fields, and
 * nothing here synchronizes access. initInstance creates one Model object, but every field is
 * static, so that object holds no state of its own.
 */
package in.redbus.android.data.model;

import in.redbus.android.activity.BusDetailsScreen;
import in.redbus.android.activity.CashOnDeliveryScreen;
import in.redbus.android.data.objects.BankData;
import in.redbus.android.data.objects.BoardingPointData;
import com.lorralin.core.entities.common.BookingInfoData;
import in.redbus.android.data.objects.BusData;
import in.redbus.android.data.objects.CODData;
import in.redbus.android.data.objects.CityAreaData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.FilterData;
import in.redbus.android.data.objects.FilterOption;
import in.redbus.android.data.objects.HDAreaData;
import in.redbus.android.data.objects.HDCityData;
import in.redbus.android.data.objects.IdProofTypeData;
import in.redbus.android.data.objects.PassengerData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.data.objects.SeatLayoutData;
import in.redbus.android.data.objects.TicketData;
import in.redbus.android.view.element.BankSelectionAdapter;
import in.redbus.android.view.element.BoardingPointSelectionAdapter;
import in.redbus.android.view.element.CityAreaSelectionAdapter;
import in.redbus.android.view.element.IdProofTypeSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

/*-----------------------------------------------------
 * The all powerful model class holding important application data
 *------------------------------------------------------*/
public class Model {
	/*-----------------------------------------------------
	 * We have used the Singleton pattern to ensure that only ONE instance of the
	 * Model exists at a time
	 *------------------------------------------------------*/
	private static Model modelInstance = null;
	public static BusDetailsScreen busDetailsScreenContext = null;
	public static SeatLayoutData seatLayout = null;
	public static String codCity = null;
	public static String codArea = null;
	public static String codCityId = null;
	public static String codAreaId = null;
	public static BoardingPointSelectionAdapter boardingPointSelectionAdapter;
	public static BankSelectionAdapter bankSelectionAdapter;
	public static CityAreaSelectionAdapter cityAreaSelectionAdapter;
	/**
	 * These boxed flags start false, so they can be unboxed before any code assigns them.
	 */
	public static Boolean isCitySelected = false;
	public static Boolean isAreaSelected = false;

	public static CashOnDeliveryScreen cashOnDeliveryCtx = null;
	/**
	 * FetchBusesOperation rebuilds this on each successful fetch with five entries in fixed
	 * positions: 0 travel operators, 1 boarding points, 2 dropping points, 3 bus type, 4 ratings.
	 */
	public static ArrayList<FilterData> filter;
	/**
	 * This boxed Integer is null until assigned, so unboxing it to int before then throws
	 * NullPointerException.
	 */
	public static Integer positionOfSelectedBoardingPoint ;
	public static List<SeatData> selectedSeats;

	public static BoardingPointData selectedBoardingPoint;

	/**
	 * Only the first call creates the instance; later calls keep the existing one.
	 */
	public static void initInstance() {
		if (modelInstance == null) {
			modelInstance = new Model();
		}
	}

	/**
	 * Returns null until initInstance has run. Reading a static field through the result, as in
	 * Model.getInstance().source, does not dereference it, so such reads still work then.
	 */
	public static Model getInstance() {
		return modelInstance;
	}

	/*-----------------------------------------------------
	 * Data
	 *------------------------------------------------------*/
	public static int width = 0;
	public static List<BankData> banks;
	public static List<CityAreaData> codCityList;
	public static List<CityAreaData> codAreaList;

	public static List<IdProofTypeData> idProofTypeList;
	
	public static List<HDCityData> hdCities;
	public static List<HDAreaData> hdAreas;
	
	public static IdProofTypeSelectionAdapter idProofTypeSelectionAdapter;
	
	public static Boolean isIdProofSelected = false;
	
	public static List<BoardingPointData> boardingPointList;

	/**
	 * source, destination and dateOfJourney must be set before FetchBusesOperation runs, because
	 * it builds its route request from the two city ids and the journey date.
	 */
	public static CityData source;
	public static CityData destination;
	public static DateOfJourneyData dateOfJourney;
	public static int filterType;
	public static int sortCriteria;
	/**
	 * This flag has no initializer, unlike the other Boolean flags, so it stays null until
	 * assigned.
	 */
	public static Boolean isFilterActive;

	public static ArrayList<FilterOption> filterOptionList;

	/**
	 * FetchBusesOperation replaces this list at the start of each fetch and appends one BusData
	 * per route in response order.
	 */
	public static ArrayList<BusData> buses;
	public static ArrayList<BusData> alteredBusList;
	public static BusData selectedBus;
	public static ArrayList<CityData> cities;
	public static ArrayList<String> overflowItems;
	
	public static BookingInfoData selectedCodBookingInfo;
	public static Boolean isRedirectionDone = false;
	public static Boolean isFailureCase = false;
	public static int paymentType;

	public static String tentativeBookingNumber;
	public static String ticketNo;
	public static TicketData ticket;

	public static String failedTransactionReferenceNo;
	public static List<PassengerData> passengers ;
	
	/**
	 * CodRequestGenerationOperation sets this from the server's reply when its request succeeds.
	 */
	public static String codReferenceNo;
	public static String deliveryCharges;
	public static CODData codDetails;
	
	public static String seatLayoutResponse;
	
	public static ArrayList<BusData> filterByTravels;
	public static ArrayList<BusData> filterByBusType;
	public static ArrayList<BusData> filterByRatings;
	public static ArrayList<BusData> filterByBoardingPoint;
	public static ArrayList<BusData> filterByDroppingPoint;

	public static Boolean isReturnTrip = false;
	
	/*-----------------------------------------------------------------------------------------
	 * SPECIFIC TO PAYMENT
	 *-----------------------------------------------------------------------------------------*/
	public static float totalFare;
	public static BankData selectedDebitCardBank;
	public static BankData selectedNetBankingBank;
	public static String selectedCity;
	public static String postData;
	public static Boolean isAppPaused = false;
	
	public static Integer requestCode;
}
