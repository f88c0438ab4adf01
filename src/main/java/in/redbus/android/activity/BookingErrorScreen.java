/*
 * Shows the screen for a paid booking whose ticket could not be issued. It restores the passenger
 * list and total fare from the preferences file the confirmation screen also uses, then fills
 * three messages with the fare and the first passenger's mobile number. onPause writes those two
 * values back and onResume reads them again, keeping the Model usable after the process is
 * recreated. Home and the try-again button both open HomeScreen, and the back key is ignored.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.PassengerData;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class BookingErrorScreen extends Activity {

	private TextView whyText;
	private TextView nextText;
	private TextView errorTip;

	private ImageButton overflow;
	private ImageButton home;
	private Button tryBookingAgain;
	private TextView title;
	private SharedPreferences mprefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_error_screen);

		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);
		if (mprefs != null) {
			Gson obj = new Gson();
			String SharePrefString;
			SharePrefString = mprefs.getString("PrefPassengers", "");
			if (SharePrefString != "") {
				Type passengersList = new TypeToken<List<PassengerData>>() {
				}.getType();
				Model.getInstance().passengers = obj.fromJson(SharePrefString, passengersList);
			}
			// A stored fare of exactly 0 cannot be told apart from a missing key, since 0 is also
			// the default, so in both cases Model.totalFare keeps its current value.
			if (mprefs.getFloat("PrefTotalFare", 0) != 0) {
				Model.getInstance().totalFare = mprefs.getFloat("PrefTotalFare", 0);
			}
		}

		overflow = (ImageButton) findViewById(R.id.overflowButton);
		title = (TextView) findViewById(R.id.title);
		home = (ImageButton) findViewById(R.id.back);
		whyText = (TextView) findViewById(R.id.why_text);
		nextText = (TextView) findViewById(R.id.next_text);
		errorTip = (TextView) findViewById(R.id.ErrorTip);
		tryBookingAgain = (Button) findViewById(R.id.continueButton);

		home.setImageResource(R.drawable.home);

		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(BookingErrorScreen.this, HomeScreen.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		overflow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ModelUtils.initiatePopUp(BookingErrorScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});

		title.setText(R.string.title_activity_booking_error_screen);
		title.setTextColor(Color.parseColor("#BB2B00"));

		// totalFare is a float concatenated directly, so a fare of 1250 shows as "Rs. 1250.0".
		whyText.setText("We have received an amount of Rs. " + Model.getInstance().totalFare + " but we could not issue a " +
				"ticket as your selected seats are not availbale anymore. ");
		// Needs at least one restored or existing passenger; only the first one's mobile is shown,
		// in bold.
		nextText.setText(Html.fromHtml("Don't worry we will call you shortly on " + "<b>" + Model.getInstance().passengers.get
				(0).getMobile() + " </b>" + "to help complete your booking"));
		errorTip.setText("You can also try a new booking and we will refund the amount of Rs." + Model.getInstance().totalFare
				+ "/- for this booking");

		tryBookingAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Goes to HomeScreen like the home button; this activity is not finished and stays
				// on the back stack.
				Intent i = new Intent(BookingErrorScreen.this, HomeScreen.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
	}

	/**
	 * Empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only passengers and totalFare are saved here; the other booking keys written by the
		// confirmation screen are left as they are in the file.
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();

		e.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));
		e.putFloat("PrefTotalFare", Model.getInstance().totalFare);

		e.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Repeats the restore from onCreate each time the screen returns to the foreground.
		if (mprefs != null) {
			Gson obj = new Gson();
			String SharePrefString;

			SharePrefString = mprefs.getString("PrefPassengers", "");
			if (SharePrefString != "") {
				Type passengersList = new TypeToken<List<PassengerData>>() {
				}.getType();
				Model.getInstance().passengers = obj.fromJson(SharePrefString, passengersList);
			}
			if (mprefs.getFloat("PrefTotalFare", 0) != 0) {
				Model.getInstance().totalFare = mprefs.getFloat("PrefTotalFare", 0);
			}
		}
	}
}
