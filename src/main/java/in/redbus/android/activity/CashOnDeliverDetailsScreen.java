/*
 * Shows a cash-on-delivery booking held in the static field Model.selectedCodBookingInfo: its
 * reference number, route, journey date, operator, fare, delivery charge and their sum, then one
 * row per traveller and a call-back notice with the primary phone number. The booking is shared
 * through that static field, not through the Intent. onPause writes it to shared preferences as
 * JSON under "PrefSelectedCodBookingInfo", and onCreate and onResume read it back with Gson when
 * the field is null. onCreate reads the booking straight after the restore, so the field must
 * already be set or restorable before the screen is drawn.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.common.BookingInfoData;
import in.redbus.android.data.objects.TravellerDetailsData;
import in.redbus.android.util.Utils;

import java.text.DateFormatSymbols;

public class CashOnDeliverDetailsScreen extends Activity {

	/**
	 * travellerDetails is reassigned for every inflated passenger row, so after onCreate it points
	 * only at the last row's text view.
	 */
	private TextView title,ticketNumber, trip, dateOfJourney, travels, busFare, deliveryCharges, totalFareTextView, instruction, travellerDetails;
	private ImageButton overflow, back;
	private SharedPreferences mprefs;
	private LinearLayout passengersList;
	private LayoutInflater inflater;
	/**
	 * Like travellerDetails, reassigned per passenger row; it keeps only the last row's icon.
	 */
	private ImageView genderImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activit_cod_details_screen);

		/*
		 * Restore the saved data
		 */
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Application.MODE_PRIVATE);
		// The copy saved in onPause is used only when no booking is held in memory.
		// If nothing was saved, Model.selectedCodBookingInfo is left as it is.
		if(mprefs != null && Model.selectedCodBookingInfo == null) {
			Gson gson = new Gson();
			String oldString = mprefs.getString("PrefSelectedCodBookingInfo", "");
			if(oldString != "") {
				// The returned instance is discarded; only the static field on Model is read or
				// written.
				Model.getInstance();
				Model.selectedCodBookingInfo = gson.fromJson(oldString, BookingInfoData.class);			
			}
		}

		title = (TextView)findViewById(R.id.title);
		overflow = (ImageButton)findViewById(R.id.overflowButton);
		back = (ImageButton)findViewById(R.id.back);

		ticketNumber = (TextView)findViewById(R.id.ticketNo);
		trip = (TextView)findViewById(R.id.trip);
		dateOfJourney = (TextView)findViewById(R.id.dateOfJourney);
		travels = (TextView)findViewById(R.id.travels);
		busFare = (TextView)findViewById(R.id.busFare);
		deliveryCharges = (TextView)findViewById(R.id.deliveryCharges);
		totalFareTextView = (TextView)findViewById(R.id.totalFare);
		instruction = (TextView)findViewById(R.id.instruction);

		title.setText(R.string.title_activity_cod_confirmation_screen);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		overflow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUp(CashOnDeliverDetailsScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});

		Model.getInstance();
		ticketNumber.setText("Ref no:" + Model.selectedCodBookingInfo.getBookingReferenceNo());
		trip.setText(Model.selectedCodBookingInfo.getRoute());
		// getWeekdays() is indexed 1 to 7 with Sunday at 1, while Date.getDay() gives 0 for
		// Sunday, hence the +1: a Wednesday gives getDay() 3 and index 4. getMonth() is 0-based
		// like getShortMonths(). A 23 January Wednesday gives "Wednesday, 23rd Jan", with the
		// space before the month coming from postfix. Names follow the default locale.
		dateOfJourney.setText(new StringBuilder(String.valueOf(new DateFormatSymbols().getWeekdays()[
				Model.selectedCodBookingInfo.getDate().getDay() + 1
				])).append(", ").append(Model.selectedCodBookingInfo.getDate().getDate())
				.append(postfix(Model.selectedCodBookingInfo.getDate().getDate())).append(new DateFormatSymbols()
						.getShortMonths()[Model.selectedCodBookingInfo.getDate().getMonth()].toString()).toString());
		travels.setText(Model.selectedCodBookingInfo.getTravels());
		busFare.setText(String.valueOf(getApplicationContext().getResources().getString(R.string.rupees)) + Model.selectedCodBookingInfo.getFare());
		deliveryCharges.setText(String.valueOf(getApplicationContext().getResources().getString(R.string.rupees)) + Model.selectedCodBookingInfo.getDeliveryCharges());

		// Both amounts are stored as strings and must parse as numbers, or parseFloat throws
		// NumberFormatException. A fare "450" and delivery "50" give 500.0, which the next line
		// shows as the rupee symbol followed by "500.0".
		float totalFare = Float.parseFloat(Model.selectedCodBookingInfo.getFare()) + Float.parseFloat(Model.selectedCodBookingInfo.getDeliveryCharges());

		totalFareTextView.setText(new StringBuilder(String.valueOf(getApplicationContext().getResources().getString(R.string.rupees))).append(totalFare).toString());

		/*
		 * Fill passenger layouts
		 */

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		passengersList = (LinearLayout)findViewById(R.id.passengerList);

		// One traveller_row is inflated per entry in list order. It is inflated without a parent
		// and attached by addView at the end of the loop.
		for(int i = 0; i < Model.selectedCodBookingInfo.getTravellerDetails().size(); i++) {

			View rowView = inflater.inflate(R.layout.traveller_row, null, false);
			travellerDetails = (TextView)rowView.findViewById(R.id.travellerDetails);
			genderImage = (ImageView)rowView.findViewById(R.id.genderImage);

			// Each element is cast to TravellerDetailsData; an element of another type throws
			// ClassCastException.
			TravellerDetailsData tempPassenger = (TravellerDetailsData) Model.selectedCodBookingInfo.getTravellerDetails().get(i);
			// Only the exact salutation "Mr" gets the male icon. Every other value, such as "Ms",
			// "Mrs" or "Mr.", gets the female icon.
			if(tempPassenger.getSalutation().equals("Mr")) {

				genderImage.setImageResource(R.drawable.male);
			} else {

				genderImage.setImageResource(R.drawable.female);
			}
			// Salutation "Mrs", name X and age 42 give "Mrs. X, 42years".
			travellerDetails.setText(new StringBuilder(String.valueOf(tempPassenger.getSalutation()))
			.append(". ").append(tempPassenger.getName()).append(", ")
			.append(tempPassenger.getAge()).append("years").toString());
			passengersList.addView(rowView);
		}

		// Html.fromHtml renders the bold tag. The phone number is inserted into the HTML
		// unchanged.
		instruction.setText(Html.fromHtml(new StringBuilder("<b>Please note</b> you will receive a call on ")
		.append(Model.selectedCodBookingInfo.getPrimaryPassengerPhoneNo())
		.append(" from our customer care representative shortly.")
		.toString()));
	}	

	/**
	 * Returns the English ordinal suffix with a trailing space for a day of month: 1, 21 and 31
	 * give "st ", 2 and 22 give "nd ", 3 and 23 give "rd ". Every other value, including 11, 12
	 * and 13, gives "th ".
	 */
	private String postfix(int n) {

		if(n == 1 || n == 21 || n == 31) {

			return "st ";
		} if(n == 2 || n == 22) {

			return "nd ";
		} if(n == 3 || n == 23) {

			return "rd ";
		}

		return "th ";
	}

	@Override
	protected void onPause() {
		super.onPause();

		SharedPreferences.Editor editor = mprefs.edit();

		Gson gson = new Gson();
		Model.getInstance();
		// Gson writes a null booking as the text "null", which fromJson reads back as null.
		editor.putString("PrefSelectedCodBookingInfo", gson.toJson(Model.selectedCodBookingInfo));

		// commit writes synchronously, so the JSON is stored before the activity can be killed
		// after pausing. Its boolean result is ignored.
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();

		/*
		 * Restore the saved data
		 */
		if(mprefs != null && Model.selectedCodBookingInfo == null) {
			Gson gson = new Gson();
			String oldString = mprefs.getString("PrefSelectedCodBookingInfo", "");
			if(oldString != "") {
				Model.getInstance();
				Model.selectedCodBookingInfo = gson.fromJson(oldString, BookingInfoData.class);			
			}
		}
	}
}
