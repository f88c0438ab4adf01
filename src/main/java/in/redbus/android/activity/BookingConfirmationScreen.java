/*
 * Shows the result of a completed booking. On creation it restores the shared Model singleton's
 * source, destination, journey date, seats, bus, passengers and ticket number from JSON in a
 * private preferences file. It then fills the ticket, trip, passenger rows, fare total and notice,
 * and on a fresh start appends one BookingInfoData record to a JSON history list kept in the same
 * file. onPause writes those Model fields back and onResume reads them again, so the screen can
 * rebuild its data after the process is recreated. Home opens HomeScreen, the main button opens
 * CalendarScreen, and the back key is ignored.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.common.BookingInfoData;
import in.redbus.android.data.objects.BusData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.PassengerData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.data.objects.TravellerDetailsData;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookingConfirmationScreen extends Activity {

	private LinearLayout passengersList;
	private TextView travellerDetails;
	private ImageView genderImage;
	private TextView ticketNumber;
	private TextView trip;
	private TextView dateOfJourney;
	private TextView travels;
	private TextView totalAmountPaid;
	private LayoutInflater inflater;
	private TextView instruction;
	private Button bookReturnTicket;

	private ImageButton overflow;
	private ImageButton home;
	private TextView title;

	private SharedPreferences mprefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_confirmation);

		// Same file and key names as BookingErrorScreen and this class's own onPause, so whatever
		// the last pausing screen wrote is what is read back here.
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);
		if (mprefs != null) {
			Gson obj = new Gson();
			String SharePrefString;

			// Each block reads one JSON value; a missing key yields the "" default, the block is
			// skipped and the Model field keeps whatever an earlier screen put there.
			SharePrefString = mprefs.getString("PrefSource", "");
			if (SharePrefString != "") {
				Model.getInstance().source = obj.fromJson(SharePrefString, CityData.class);
			}

			SharePrefString = mprefs.getString("PrefDestination", "");
			if (SharePrefString != "") {
				Model.getInstance().destination = obj.fromJson(SharePrefString, CityData.class);
			}

			SharePrefString = mprefs.getString("PrefDateOfJourneyString", "");
			if (SharePrefString != "") {
				Model.getInstance().dateOfJourney = obj.fromJson(SharePrefString, DateOfJourneyData.class);
			}

			SharePrefString = mprefs.getString("PrefSelectedSeats", "");
			if (SharePrefString != "") {
				// The anonymous TypeToken subclass keeps the generic type List<SeatData> at
				// runtime; passing List.class would leave Gson without the element type.
				Type selectedSeatsList = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = obj.fromJson(SharePrefString, selectedSeatsList);
			}

			SharePrefString = mprefs.getString("PrefSelectedBus", "");
			if (SharePrefString != "") {
				Model.getInstance().selectedBus = obj.fromJson(SharePrefString, BusData.class);
			}

			SharePrefString = mprefs.getString("PrefPassengers", "");
			if (SharePrefString != "") {
				Type passengersList = new TypeToken<List<PassengerData>>() {
				}.getType();
				Model.getInstance().passengers = obj.fromJson(SharePrefString, passengersList);
			}

			SharePrefString = mprefs.getString("PrefTicketNo", "");
			if (SharePrefString != "") {
				// The ticket number is stored as a plain string rather than JSON, matching the
				// putString in onPause.
				Model.getInstance().ticketNo = mprefs.getString("PrefTicketNo", "");
			}
		}

		title = (TextView) findViewById(R.id.title);
		overflow = (ImageButton) findViewById(R.id.overflowButton);
		home = (ImageButton) findViewById(R.id.back);
		ticketNumber = (TextView) findViewById(R.id.ticketNo);
		trip = (TextView) findViewById(R.id.trip);
		dateOfJourney = (TextView) findViewById(R.id.dateOfJourney);
		travels = (TextView) findViewById(R.id.travels);
		passengersList = (LinearLayout) findViewById(R.id.passengerList);
		totalAmountPaid = (TextView) findViewById(R.id.amountPaid);
		instruction = (TextView) findViewById(R.id.instruction);
		bookReturnTicket = (Button) findViewById(R.id.continueButton);

		title.setTextColor(Color.parseColor("#93BB00"));
		title.setText(R.string.title_activity_confirm_booking_screen);
		home.setImageResource(R.drawable.home);

		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This activity is not finished, so it stays below HomeScreen on the back stack.
				Intent i = new Intent(BookingConfirmationScreen.this, HomeScreen.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		overflow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ModelUtils.initiatePopUp(BookingConfirmationScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});

		// From here on source, destination, dateOfJourney, selectedBus, passengers and
		// selectedSeats must all be non-null, either restored above or left set by earlier
		// screens; a null here throws during onCreate.
		ticketNumber.setText("Ticket No: " + Model.getInstance().ticketNo);
		trip.setText(Model.getInstance().source.getCity() + " to " + Model.getInstance().destination.getCity());
		dateOfJourney.setText(Model.getInstance().dateOfJourney.getDateOfJourney(5));
		travels.setText(Model.getInstance().selectedBus.getTravels());

		inflater = (LayoutInflater) BookingConfirmationScreen.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One traveller_row is inflated per passenger and appended in list order; inflating with a
		// null parent means the row root's own layout parameters are not applied.
		for (int i = 0; i < Model.getInstance().passengers.size(); ++i) {
			View v = inflater.inflate(R.layout.traveller_row, null, false);

			travellerDetails = (TextView) v.findViewById(R.id.travellerDetails);
			genderImage = (ImageView) v.findViewById(R.id.genderImage);

			PassengerData passenger = Model.getInstance().passengers.get(i);
			// Only the exact string "male" selects the male icon; any other value, including
			// "Male", gets the female icon, and a null gender throws.
			if (passenger.getGender().equals("male")) {
				genderImage.setImageResource(R.drawable.male);
			} else {
				genderImage.setImageResource(R.drawable.female);
			}
			// Builds e.g. "Mr A B,30years" for title Mr, name A B and age 30, with no space before
			// the unit.
			travellerDetails.setText(passenger.getTitle() + " " + passenger.getFullName() + "," + passenger.getAge() +
					"years");
			passengersList.addView(v);
		}

		// The amount shown is the sum of the seat fares, not Model.totalFare; for seats of 450.0
		// and 500.5 the float total is 950.5 and the text is the rupees string followed by
		// "950.5". No seats gives 0.0.
		float total = 0;

		for (int i = 0; i < Model.getInstance().selectedSeats.size(); ++i) {
			total = total + Model.getInstance().selectedSeats.get(i).getFare();
		}
		totalAmountPaid.setText(this.getApplicationContext().getResources().getString(R.string.rupees) + total);

		// Only the first passenger's mobile and email are shown, so passengers must hold at least
		// one entry; Html.fromHtml turns the <b> tags into bold spans.
		instruction.setText(Html.fromHtml("<b>" + "Please note" + "</b>" + " we have sent the ticket details to " + "<b>" +
				Model.getInstance().passengers.get(0).getMobile() + "</b>" + " and " + "<b>" + Model.getInstance().passengers.get
						(0).getEmail() + "</b>"));

		bookReturnTicket.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts CalendarScreen for a new search; the Model fields are not cleared here.
				Intent i = new Intent(BookingConfirmationScreen.this, CalendarScreen.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		// This runs only on a fresh onCreate, not on a recreation, and appends one history entry.
		if (savedInstanceState != null) {
			return;
		}
		// The history is a JSON list of BookingInfoData under PrefBookingHistoryData; both
		// branches build the same record from the Model and differ only in whether an existing
		// list is read first.
		SharedPreferences.Editor e = mprefs.edit();
		BookingInfoData tempBookingInfoData;
		String SharePrefString = "";
		List<BookingInfoData> data = new ArrayList<BookingInfoData>();
		SharePrefString = mprefs.getString("PrefBookingHistoryData", "");
		// A missing key returns the "" default and takes the else branch, which starts a new
		// one-element list.
		if (SharePrefString != null && SharePrefString != "") {
			tempBookingInfoData = new BookingInfoData();

			tempBookingInfoData.setBookingReferenceNo(Model.getInstance().ticketNo);
			tempBookingInfoData.setRoute((Model.getInstance().source.getCity() + " to " + Model.getInstance().destination
					.getCity()));
			// The date text is the journey date from getDateOfJourney(3), a space and the bus
			// departure time, and must match stringToDate's pattern: a yyyy-MM-dd date followed by
			// a time such as "9:30 PM".
			tempBookingInfoData.setDate((stringToDate((Model.getInstance().dateOfJourney.getDateOfJourney(3)) + " " + Model.getInstance().selectedBus.departureTime)));
			tempBookingInfoData.setTravels(Model.getInstance().selectedBus.getTravels());
			tempBookingInfoData.setTicketStatus(3);
			tempBookingInfoData.setTicketType(1);
			tempBookingInfoData.setCategory("");
			// The TIN and the booking reference number both take the ticket number.
			tempBookingInfoData.setTIN(Model.getInstance().ticketNo);
			tempBookingInfoData.setDeliveryCharges("");
			tempBookingInfoData.setFare("");

			List<TravellerDetailsData> listOfTravellers = new ArrayList<TravellerDetailsData>();

			for (int i = 0; i < Model.getInstance().passengers.size(); ++i) {
				TravellerDetailsData tempTravellerDetailsData = new TravellerDetailsData();
				tempTravellerDetailsData.setAge(Model.getInstance().passengers.get(i).getAge());
				tempTravellerDetailsData.setSalutation(Model.getInstance().passengers.get(i).getTitle());
				tempTravellerDetailsData.setName(Model.getInstance().passengers.get(i).getFullName());

				listOfTravellers.add(tempTravellerDetailsData);
			}
			tempBookingInfoData.setTravellerDetails(listOfTravellers);
			tempBookingInfoData.setPrimaryPassengerEmail(Model.getInstance().passengers.get(0).getEmail());
			tempBookingInfoData.setPrimaryPassengerPhoneNo(Model.getInstance().passengers.get(0).getMobile());

			Gson gson = new Gson();
			List<BookingInfoData> list = new ArrayList<BookingInfoData>();
			Type TYPE = new TypeToken<List<BookingInfoData>>() {
			}.getType();
			// The stored list is parsed back with the same generic type, the new booking is
			// appended at its end and the whole list is reserialized, so entries stay in the order
			// they were booked.
			list = gson.fromJson(SharePrefString, TYPE);
			list.add(tempBookingInfoData);
			SharePrefString = gson.toJson(list);
		} else {
			tempBookingInfoData = new BookingInfoData();

			tempBookingInfoData.setBookingReferenceNo(Model.getInstance().ticketNo);
			tempBookingInfoData.setRoute((Model.getInstance().source.getCity() + " to " + Model.getInstance().destination
					.getCity()));
			tempBookingInfoData.setDate(stringToDate((Model.getInstance().dateOfJourney.getDateOfJourney(3)) + " " + Model.getInstance().selectedBus.departureTime));
			tempBookingInfoData.setTravels(Model.getInstance().selectedBus.getTravels());
			tempBookingInfoData.setTicketStatus(3);
			tempBookingInfoData.setTicketType(1);
			tempBookingInfoData.setCategory("");

			tempBookingInfoData.setDeliveryCharges("");
			tempBookingInfoData.setFare("");
			tempBookingInfoData.setTIN(Model.getInstance().ticketNo);

			List<TravellerDetailsData> listOfTravellers = new ArrayList<TravellerDetailsData>();

			for (int i = 0; i < Model.getInstance().passengers.size(); ++i) {
				TravellerDetailsData tempTravellerDetailsData = new TravellerDetailsData();
				tempTravellerDetailsData.setAge(Model.getInstance().passengers.get(i).getAge());
				tempTravellerDetailsData.setSalutation(Model.getInstance().passengers.get(i).getTitle());
				tempTravellerDetailsData.setName(Model.getInstance().passengers.get(i).getFullName());
				listOfTravellers.add(tempTravellerDetailsData);
			}
			tempBookingInfoData.setTravellerDetails(listOfTravellers);
			tempBookingInfoData.setPrimaryPassengerEmail(Model.getInstance().passengers.get(0).getEmail());
			tempBookingInfoData.setPrimaryPassengerPhoneNo(Model.getInstance().passengers.get(0).getMobile());

			data.add(tempBookingInfoData);
			Gson gson = new Gson();
			SharePrefString = gson.toJson(data);
		}
		// commit() writes synchronously on the main thread; its boolean result is not checked.
		e.putString("PrefBookingHistoryData", SharePrefString);
		e.commit();
	}

	//  Methods
	public Date stringToDate(String dateCheck) {
		// Locale.US keeps the AM/PM markers parseable whatever the device locale; the pattern
		// takes a 12-hour hour of one or two digits, minutes and a marker.
		DateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
		Date date = null;
		try {
			date = myFormat.parse(dateCheck);
			date = new Date(date.getTime());
		} catch (ParseException e2) {
			// On a ParseException the trace is printed and null is returned, so the history record
			// is saved with a null date rather than failing.
			e2.printStackTrace();
		}
		return date;
	}

	/**
	 * Left empty so the back key does nothing; the user leaves through the home or book-return
	 * buttons.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Runs after onCreate on every start and on each return to the foreground, reloading the same
	 * Model fields from the values last written under these keys.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mprefs != null) {
			Gson obj = new Gson();
			String SharePrefString;

			SharePrefString = mprefs.getString("PrefSource", "");
			if (SharePrefString != "") {
				Model.getInstance().source = obj.fromJson(SharePrefString, CityData.class);
			}

			SharePrefString = mprefs.getString("PrefDestination", "");
			if (SharePrefString != "") {
				Model.getInstance().destination = obj.fromJson(SharePrefString, CityData.class);
			}

			SharePrefString = mprefs.getString("PrefDateOfJourneyString", "");
			if (SharePrefString != "") {
				Model.getInstance().dateOfJourney = obj.fromJson(SharePrefString, DateOfJourneyData.class);
			}

			SharePrefString = mprefs.getString("PrefSelectedSeats", "");
			if (SharePrefString != "") {
				Type selectedSeatsList = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = obj.fromJson(SharePrefString, selectedSeatsList);
			}

			SharePrefString = mprefs.getString("PrefSelectedBus", "");
			if (SharePrefString != "") {
				Model.getInstance().selectedBus = obj.fromJson(SharePrefString, BusData.class);
			}

			SharePrefString = mprefs.getString("PrefPassengers", "");
			if (SharePrefString != "") {
				Type passengersList = new TypeToken<List<PassengerData>>() {
				}.getType();
				Model.getInstance().passengers = obj.fromJson(SharePrefString, passengersList);
			}

			SharePrefString = mprefs.getString("PrefTicketNo", "");
			if (SharePrefString != "") {
				Model.getInstance().ticketNo = mprefs.getString("PrefTicketNo", "");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Saves the Model fields as JSON under the keys onCreate and onResume read, so the screen
		// can be rebuilt if the process is killed while it is in the background.
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();

		e.putString("PrefSource", gson.toJson(Model.getInstance().source));
		e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
		e.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));
		e.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
		e.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		e.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));
		e.putString("PrefTicketNo", Model.getInstance().ticketNo);

		e.commit();
	}
}
