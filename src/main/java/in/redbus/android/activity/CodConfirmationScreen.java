/*
 * Shows a booking confirmation with its reference number, fares and delivery charge, and adds the
 * booking to a stored booking history. onCreate first rebuilds the shared Model singleton's
 * journey, seat, bus, passenger, reference and charge fields from a private preferences file. It
 * then fills the views from that Model, adds the seat fares to the delivery charge, and appends a
 * BookingInfoData entry to a JSON list kept under one preference key. onPause writes the same
 * Model fields back and onResume reads them again, so the Model and the file stay in step across
 * pauses.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CodConfirmationScreen extends Activity
{
	/**
	 * Filled once in onCreate; travellerDetails and genderImage are reassigned for each inflated
	 * passenger row, so afterwards they point at the last row's views.
	 */
	private TextView title, ticketNumber, trip, dateOfJourney,
			travels, travellerDetails, busFare, deliveryCharges, totalFareTextView, instruction;
	private LinearLayout passengersList;
	private ImageButton home, overflow;
	private Button bookReturnTicket;
	private ImageView genderImage;
	private LayoutInflater inflater;
	/**
	 * Shared by onCreate, onResume and onPause; onPause uses it without a null check, so it relies
	 * on onCreate having assigned it.
	 */
	private SharedPreferences mprefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cod_confirmation_screen);
		
		// The Model must be restored before any view is filled, because everything below
		// dereferences Model fields such as source and passengers, and those would be null after
		// the process has been recreated.
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences",
				MODE_PRIVATE);
		if (mprefs != null)
		{
			Gson gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if (json != "")
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefDestination", "");
			if (json != "")
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefDateOfJourneyString", "");
			if (json != "")
				Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
			json = mprefs.getString("PrefSelectedSeats", "");
			if (json != "")
			{
				// The anonymous TypeToken subclass keeps the List<SeatData> element type at
				// runtime, so Gson builds SeatData objects rather than generic maps.
				Type collectionType = new TypeToken<List<SeatData>>()
				{
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, collectionType);
			}
			json = mprefs.getString("PrefSelectedBus", "");
			if (json != "")
				Model.getInstance().selectedBus = gson.fromJson(json, BusData.class);
			json = mprefs.getString("PrefPassengers", "");
			if (json != "")
			{
				Type collectionType = new TypeToken<List<PassengerData>>()
				{
				}.getType();
				Model.getInstance().passengers = gson.fromJson(json, collectionType);
			}
			if (mprefs.getString("PrefCodReferenceNo", "") != "")
				Model.getInstance().codReferenceNo = mprefs.getString("PrefCodReferenceNo", "");
			if (mprefs.getString("PrefDeliveryCharges", "") != "")
				Model.getInstance().deliveryCharges = mprefs.getString("PrefDeliveryCharges", "");
			// Falls back to false when the flag has never been stored.
			Model.getInstance().isReturnTrip = mprefs.getBoolean("PrefIsReturnTripString", false);
		}
		
		title = (TextView) findViewById(R.id.title);
		overflow = (ImageButton) findViewById(R.id.overflowButton);
		home = (ImageButton) findViewById(R.id.back);
		ticketNumber = (TextView) findViewById(R.id.ticketNo);
		trip = (TextView) findViewById(R.id.trip);
		dateOfJourney = (TextView) findViewById(R.id.dateOfJourney);
		travels = (TextView) findViewById(R.id.travels);
		passengersList = (LinearLayout) findViewById(R.id.passengerList);
		busFare = (TextView) findViewById(R.id.busFare);
		deliveryCharges = (TextView) findViewById(R.id.deliveryCharges);
		totalFareTextView = (TextView) findViewById(R.id.totalFare);
		instruction = (TextView) findViewById(R.id.instruction);
		bookReturnTicket = (Button) findViewById(R.id.continueButton);
		
		title.setText(R.string.title_activity_cod_confirmation_screen);
		home.setImageResource(R.drawable.home);
		// Opens HomeScreen on top without finishing this screen, sliding in from the left.
		home.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(CodConfirmationScreen.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		overflow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The window's content root is passed as the view the popup is shown against.
				ModelUtils.initiatePopUp(CodConfirmationScreen.this, getWindow().getDecorView()
						.findViewById(android.R.id.content));
			}
		});
		
		ticketNumber.setText("Ref no:" + Model.getInstance().codReferenceNo);
		trip.setText(String.valueOf(Model.getInstance().source.getCity()) + " to "
				+ Model.getInstance().destination.getCity());
		dateOfJourney.setText(Model.getInstance().dateOfJourney.getDateOfJourney(5));
		travels.setText(Model.getInstance().selectedBus.getTravels());
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates one traveller_row per passenger and appends it to the passenger list in Model
		// order.
		for (int i = 0; i < Model.getInstance().passengers.size(); i++)
		{
			View travellerDetailView = inflater.inflate(R.layout.traveller_row, null, false);
			travellerDetails = (TextView) travellerDetailView.findViewById(R.id.travellerDetails);
			genderImage = (ImageView) travellerDetailView.findViewById(R.id.genderImage);
			
			PassengerData tempPassenger = Model.getInstance().passengers.get(i);
			// The comparison is case-sensitive, so any gender other than exactly "male" gets the
			// female image; a null gender throws here.
			if (tempPassenger.getGender().equals("male"))
				genderImage.setImageResource(R.drawable.male);
			else
				genderImage.setImageResource(R.drawable.female);
			
			// For title "Mr" and age 30 this gives "Mr. " plus the full name plus ", 30years",
			// with no space before "years".
			travellerDetails.setText(String.valueOf(tempPassenger.getTitle()) + ". "
					+ tempPassenger.getFullName() + ", " + tempPassenger.getAge() + "" + "years");
			passengersList.addView(travellerDetailView);
		}
		
		// Sums the fare of every selected seat, e.g. two seats at 450 give 900.0; an empty seat
		// list leaves 0.
		float fare = 0;
		for (int j = 0; j < Model.getInstance().selectedSeats.size(); j++)
			fare = fare + Model.getInstance().selectedSeats.get(j).getFare();
		
		busFare.setText(String.valueOf(getApplicationContext().getResources().getString(
				R.string.rupees))
				+ fare);
		deliveryCharges.setText(String.valueOf(getApplicationContext().getResources().getString(
				R.string.rupees))
				+ Model.getInstance().deliveryCharges);
		// deliveryCharges is kept as a string and must parse as a float; with fare 900.0 and
		// charges "50" the total shown is the rupee string followed by "950.0".
		float totalFare = fare + Float.parseFloat(Model.getInstance().deliveryCharges);
		totalFareTextView.setText(String.valueOf(getApplicationContext().getResources().getString(
				R.string.rupees))
				+ totalFare);
		
		// Requires at least one passenger; the first passenger's mobile number is shown in bold
		// through Html.fromHtml.
		instruction.setText(Html.fromHtml("<b>Please note</b> you will receive a call on <b>"
				+ Model.getInstance().passengers.get(0).getMobile() + "</b>"
				+ " from our customer care representative shortly."));
		
		bookReturnTicket.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The flag is set before leaving, and onPause then writes it to the preferences
				// along with the rest of the Model.
				Model.getInstance().isReturnTrip = true;
				Intent intent = new Intent(CodConfirmationScreen.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		SharedPreferences.Editor editor = mprefs.edit();
		
		ArrayList<BookingInfoData> bookingInfoList = new ArrayList<BookingInfoData>();
		List<TravellerDetailsData> travellerDetailsData;
		BookingInfoData tempBookingInfoData;
		// Both branches build the same BookingInfoData entry; they differ only in whether an
		// existing JSON list is extended or a new one is started.
		String ticketDetails = mprefs.getString("PrefBookingHistoryData", "");
		if (ticketDetails != null && ticketDetails != "")
		{
			tempBookingInfoData = new BookingInfoData();
			tempBookingInfoData.setBookingReferenceNo(Model.getInstance().codReferenceNo);
			tempBookingInfoData.setRoute(String.valueOf(Model.getInstance().source.getCity()) + " to "
					+ Model.getInstance().destination.getCity());
			// Joins the journey date with the bus departure time, and stringToDate parses the
			// result; if it does not match that pattern the entry gets a null date.
			tempBookingInfoData.setDate(stringToDate(Model.getInstance().dateOfJourney
					.getDateOfJourney(3)
					+ " "
					+ Model.getInstance().selectedBus.departureTime));
			tempBookingInfoData.setTravels(Model.getInstance().selectedBus.getTravels());
			// Every entry written here gets status 1 and type 0, with an empty category and TIN.
			tempBookingInfoData.setTicketStatus(1);
			tempBookingInfoData.setTicketType(0);
			tempBookingInfoData.setCategory("");
			tempBookingInfoData.setTIN("");
			tempBookingInfoData.setDeliveryCharges(Model.getInstance().deliveryCharges);
			// Only the seat fare total is stored as the fare; the delivery charge goes in its own
			// field, e.g. "900.0" and "50".
			tempBookingInfoData.setFare(String.valueOf(fare));
			travellerDetailsData = new ArrayList<TravellerDetailsData>();
			for (int i = 0; i < Model.getInstance().passengers.size(); i++)
			{
				TravellerDetailsData tempTravellerDetailsData = new TravellerDetailsData();
				tempTravellerDetailsData.setAge(Model.getInstance().passengers.get(i).getAge());
				tempTravellerDetailsData.setSalutation(Model.getInstance().passengers.get(i)
						.getTitle());
				tempTravellerDetailsData.setName(Model.getInstance().passengers.get(i).getFullName());
				travellerDetailsData.add(tempTravellerDetailsData);
			}
			tempBookingInfoData.setTravellerDetails(travellerDetailsData);
			tempBookingInfoData.setPrimaryPassengerEmail(Model.getInstance().passengers.get(0)
					.getEmail());
			tempBookingInfoData.setPrimaryPassengerPhoneNo(Model.getInstance().passengers.get(0)
					.getMobile());
			
			Gson gson = new Gson();
			Type collectionType = new TypeToken<List<BookingInfoData>>()
			{
			}.getType();
			// Decoding the stored list and appending the new entry before re-encoding keeps
			// earlier bookings, with the newest at the end.
			List<BookingInfoData> tempBookingInfoDataList = gson.fromJson(ticketDetails, collectionType);
			tempBookingInfoDataList.add(tempBookingInfoData);
			ticketDetails = gson.toJson(tempBookingInfoDataList);
		}
		else
		{
			tempBookingInfoData = new BookingInfoData();
			tempBookingInfoData.setBookingReferenceNo(Model.getInstance().codReferenceNo);
			tempBookingInfoData.setRoute(String.valueOf(Model.getInstance().source.getCity()) + " to "
					+ Model.getInstance().destination.getCity());
			tempBookingInfoData.setDate(stringToDate(Model.getInstance().dateOfJourney
					.getDateOfJourney(3)
					+ " "
					+ Model.getInstance().selectedBus.departureTime));
			tempBookingInfoData.setTravels(Model.getInstance().selectedBus.getTravels());
			tempBookingInfoData.setTicketStatus(1);
			tempBookingInfoData.setTicketType(0);
			tempBookingInfoData.setCategory("");
			tempBookingInfoData.setDeliveryCharges(Model.getInstance().deliveryCharges);
			tempBookingInfoData.setFare(String.valueOf(fare));
			tempBookingInfoData.setTIN("");
			travellerDetailsData = new ArrayList<TravellerDetailsData>();
			for (int i = 0; i < Model.getInstance().passengers.size(); i++)
			{
				TravellerDetailsData tempTravellerDetailsData = new TravellerDetailsData();
				tempTravellerDetailsData.setAge(Model.getInstance().passengers.get(i).getAge());
				tempTravellerDetailsData.setSalutation(Model.getInstance().passengers.get(i)
						.getTitle());
				tempTravellerDetailsData.setName(Model.getInstance().passengers.get(i).getFullName());
				travellerDetailsData.add(tempTravellerDetailsData);
			}
			tempBookingInfoData.setTravellerDetails(travellerDetailsData);
			tempBookingInfoData.setPrimaryPassengerEmail(Model.getInstance().passengers.get(0)
					.getEmail());
			tempBookingInfoData.setPrimaryPassengerPhoneNo(Model.getInstance().passengers.get(0)
					.getMobile());
			
			// With no stored history, the new entry starts a one-element list.
			bookingInfoList.add(tempBookingInfoData);
			Gson gson = new Gson();
			ticketDetails = gson.toJson(bookingInfoList);
		}
		editor.putString("PrefBookingHistoryData", ticketDetails);
		// commit writes synchronously, so the history entry is stored before the screen finishes
		// starting. A recreated screen has already stored it, so it is not written again.
		if (savedInstanceState == null)
			editor.commit();
	}
	
	/**
	 * Parses text such as a year-month-day date followed by a 12-hour time with an AM/PM marker;
	 * US locale is fixed so the AM/PM marker parses the same on every device.
	 */
	public Date stringToDate(String dateToConvert)
	{
		SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
		Date selectedDate = null;
		try
		{
			// On a ParseException the stack trace is printed and null is returned, so callers must
			// accept a null date.
			selectedDate = new Date(myFormat.parse(dateToConvert).getTime());
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return selectedDate;
	}
	
	/**
	 * Back presses are ignored, so the user leaves only through the home or return-ticket buttons.
	 */
	@Override
	public void onBackPressed()
	{
		// DO NOTHING
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Repeats the restore from onCreate so the Model matches what onPause last stored each
		// time the screen comes back to the foreground.
		if (mprefs != null)
		{
			Gson gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if (json != "")
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefDestination", "");
			if (json != "")
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefDateOfJourneyString", "");
			if (json != "")
				Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
			json = mprefs.getString("PrefSelectedSeats", "");
			if (json != "")
			{
				Type collectionType = new TypeToken<List<SeatData>>()
				{
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, collectionType);
			}
			json = mprefs.getString("PrefSelectedBus", "");
			if (json != "")
				Model.getInstance().selectedBus = gson.fromJson(json, BusData.class);
			json = mprefs.getString("PrefPassengers", "");
			if (json != "")
			{
				Type collectionType = new TypeToken<List<PassengerData>>()
				{
				}.getType();
				Model.getInstance().passengers = gson.fromJson(json, collectionType);
			}
			if (mprefs.getString("PrefCodReferenceNo", "") != "")
				Model.getInstance().codReferenceNo = mprefs.getString("PrefCodReferenceNo", "");
			if (mprefs.getString("PrefDeliveryCharges", "") != "")
				Model.getInstance().deliveryCharges = mprefs.getString("PrefDeliveryCharges", "");
			Model.getInstance().isReturnTrip = mprefs.getBoolean("PrefIsReturnTripString", false);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Mirrors the keys read in onCreate and onResume; any key added to one side must be added
		// to the other.
		SharedPreferences.Editor editor = mprefs.edit();
		Gson gson = new Gson();
		editor.putString("PrefSource", gson.toJson(Model.getInstance().source));
		editor.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
		editor.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));
		editor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		editor.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
		editor.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));
		editor.putString("PrefDeliveryCharges", Model.getInstance().deliveryCharges);
		editor.putString("PrefCodReferenceNo", Model.getInstance().codReferenceNo);
		editor.putBoolean("PrefIsReturnTripString", Model.getInstance().isReturnTrip);
		// commit writes synchronously, so the state is on disk before the screen is paused.
		editor.commit();
	}
}
