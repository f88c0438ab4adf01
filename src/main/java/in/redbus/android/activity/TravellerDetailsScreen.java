/*
 * Shows the traveller-details form of a bus booking. It restores the trip (source, destination,
 * date, selected seats, bus) from shared preferences into the Model singleton, then resizes
 * Model's passenger list so it holds one row per selected seat. The first row shows the known
 * primary passenger read-only; the other rows take name, age and gender through listeners that
 * write straight into Model's passengers and set shared validity flags. The continue button checks
 * those flags and the terms toggle, then saves the passengers and opens the payment screen.
 * onPause writes the trip state back as JSON, and onResume reads it again, passengers included.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BusData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.PassengerData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("unused")
public class TravellerDetailsScreen extends Activity {

	private TextView title;
	private TextView subTitle;
	private TextView travellerRowText;
	private EditText name;
	private EditText age;
	private ImageView nameVerificationImg;
	private ImageView ageVerificationImg;
	private TextView year;
	private RadioButton male;
	private RadioButton female;
	private RelativeLayout terms;
	private ImageButton termsCheckBox;
	private Button termsAndConditions;
	private SharedPreferences mprefs;
	/**
	 * One flag per kind of field, shared by every editable row rather than kept per passenger; the
	 * row listeners set them and the continue button reads and narrows them.
	 */
	private Boolean isNameValid = false;
	private Boolean isAgeValid = false;
	private Boolean isGenderSelected = false;
	/**
	 * Terms start as agreed; the checkbox listener toggles this flag.
	 */
	private Boolean isTermsSelected = true;
	/**
	 * The error banner is filled and shown by the continue button and hidden again by tapping it.
	 */
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveller_details);
		// Mode 0 is MODE_PRIVATE. The keys read below hold JSON strings as written by onPause, and
		// a missing key yields the "" default.
		mprefs = this.getSharedPreferences(
				"SharedPrefsCommonSharedPreferences", 0);
		if (mprefs != null) {

			Gson gson = new Gson();

			String json = mprefs.getString("PrefSource", "");
			if (json != "") {
				// Model's field is replaced only when a stored value was found; otherwise Model
				// keeps what it already holds.
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDestination", "");
			if (json != "") {
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDateOfJourneyString", "");
			if (json != "") {
				Model.getInstance().dateOfJourney = gson.fromJson(json,
						DateOfJourneyData.class);
			}

			json = mprefs.getString("PrefSelectedSeats", "");
			if (json != "") {
				// The anonymous TypeToken subclass keeps the generic List<SeatData> type, so Gson
				// builds SeatData elements instead of generic maps.
				Type collectionType = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefSelectedBus", "");
			if (json != "") {
				Model.getInstance().selectedBus = gson.fromJson(json, BusData.class);
			}
		}

		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is anchored on the activity's content root view.
				ModelUtils.initiatePopUp(TravellerDetailsScreen.this,
						getWindow().getDecorView().findViewById(
								android.R.id.content));
			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Reverse slide, the mirror of the forward transition used when opening the
				// payment screen.
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});

		title = (TextView) findViewById(R.id.title);
		subTitle = (TextView) findViewById(R.id.subTitle);
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.title_activity_traveller_details_screen);

		subTitle.setTypeface(Utils.getLight(this));
		subTitle.setText(R.string.sub_title_activity_traveller_details_screen);

		final TextView customerInfoDetailsHeader = (TextView) findViewById(R.id.customerInfoDetailsHeader);
		// Builds text such as "Source to Destination, <date>"; source, destination and
		// dateOfJourney must be non-null in Model here, whether set earlier or restored above.
		customerInfoDetailsHeader.setText(new StringBuilder(""
				+ Model.getInstance().source.getCity()).append(" to "
				+ Model.getInstance().destination.getCity()).append(", "
				+ Model.getInstance().dateOfJourney.getDateOfJourney(4)).toString());

		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
		mErrorMsgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
			}
		});

		mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);
		terms = (RelativeLayout) findViewById(R.id.termsAndConditionsLayout);
		termsCheckBox = (ImageButton) findViewById(R.id.termsCheckBox);
		termsAndConditions = (Button) findViewById(R.id.termsAndConditions);

		// Keep only the primary passenger, then add an empty one for each further seat
		PassengerData primaryPassenger = Model.getInstance().passengers.get(0);
		// Requires at least one passenger already in the list. Example: with 3 selected seats, the
		// list becomes the primary passenger plus 2 empty ones, so 3 rows in total.
		Model.getInstance().passengers.clear();
		Model.getInstance().passengers.add(primaryPassenger);
		for (int i = 0; i < Model.getInstance().selectedSeats.size() - 1; i++) {
			PassengerData tempPassengerData = new PassengerData();
			Model.getInstance().passengers.add(tempPassengerData);

			// The list is saved after each added passenger; the final list, with seat numbers and
			// fares filled in, is saved again after the rows are built.
			SharedPreferences.Editor e = mprefs.edit();
			Gson gson = new Gson();
			e.putString("PrefPassengers",
					gson.toJson(Model.passengers));
			e.commit();
		}

		LinearLayout travelDetailsList = (LinearLayout) this
				.findViewById(R.id.travellerDetailsList);
		// Cleared first so that rows are never added on top of earlier ones.
		travelDetailsList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < Model.getInstance().passengers.size(); i++) {
			View travellerDetailView = inflater.inflate(
					R.layout.traveller_details_row, null, false);
			// These fields are reassigned on every pass, so after the loop they refer to the last
			// row; the listeners are given their own views through their constructors and use
			// those instead.
			travellerRowText = ((TextView) (travellerDetailView
					.findViewById(R.id.travellerText)));
			name = (EditText) travellerDetailView.findViewById(R.id.editFullName);
			age = (EditText) travellerDetailView.findViewById(R.id.editAge);
			nameVerificationImg = (ImageView) travellerDetailView
					.findViewById(R.id.nameVerificationImage);
			ageVerificationImg = (ImageView) travellerDetailView
					.findViewById(R.id.ageVerificationImage);
			year = (TextView) travellerDetailView.findViewById(R.id.year);
			male = (RadioButton) travellerDetailView.findViewById(R.id.radio_male);
			female = (RadioButton) travellerDetailView
					.findViewById(R.id.radio_female);

			// Row i is bound to passenger i in Model's list.
			final PassengerData tempPassenger = Model.getInstance().passengers.get(i);

			if (i == 0) {

				// The primary row is filled from stored data and then disabled. getGender() must
				// be non-null for equals; any value other than "male" checks the female button.
				travellerRowText.setText("Traveller on seat "
						+ tempPassenger.getSeatNo());
				name.setText(tempPassenger.getFullName());
				age.setText(new StringBuilder(String.valueOf(tempPassenger
						.getAge())).toString());

				if (tempPassenger.getGender().equals("male")) {
					male.setChecked(true);
				} else {
					female.setChecked(true);
				}

				nameVerificationImg.setImageResource(R.drawable.validate_active);
				// For the read-only age the year label is shown in place of the tick image.
				ageVerificationImg.setVisibility(View.GONE);
				year.setVisibility(View.VISIBLE);

				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				name.setTextColor(Color.parseColor("#333333"));
				name.setTypeface(Utils.getMedium(this));
				
				age.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				age.setTextColor(Color.parseColor("#333333"));
				age.setTypeface(Utils.getMedium(this));

				name.setEnabled(false);
				age.setEnabled(false);
				male.setEnabled(false);
				female.setEnabled(false);
			} else {
				// The name watcher gets no year view because only the age branch of the watcher
				// uses it.
				name.addTextChangedListener(new OnTextChanged(name,
						nameVerificationImg, i, null));
				age.addTextChangedListener(new OnTextChanged(age,
						ageVerificationImg, i, year));
				// Codes 0 and 1 match the male and female branches of
				// OnRadioButtonClickedListener.
				male.setOnClickListener(new OnRadioButtonClickedListener(0, i));
				female.setOnClickListener(new OnRadioButtonClickedListener(1, i));

				tempPassenger.setIsPrimaryPassenger(false);

				ageVerificationImg.setVisibility(View.VISIBLE);
				year.setVisibility(View.GONE);

				// Seat i supplies the fare and seat number of passenger i. Example: seats [A, B,
				// C] give passenger 1 seat B and passenger 2 seat C, while the primary passenger
				// keeps its own stored seat.
				tempPassenger.setFare(Model.getInstance().selectedSeats.get(i).getFare());
				tempPassenger.setSeatNo("" + Model.getInstance().selectedSeats.get(i).getId());

				travellerRowText.setText("Traveller on seat "
						+ tempPassenger.getSeatNo());
			}

			travelDetailsList.addView(travellerDetailView);
		}

		// Saves the completed list so that onResume, which runs right after onCreate, reloads the
		// same passengers.
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();
		e.putString("PrefPassengers",
				gson.toJson(Model.passengers));
		e.commit();

		// With only the read-only primary row there is nothing to edit, so its values count as
		// valid.
		if (Model.getInstance().passengers.size() == 1) {
			isNameValid = true;
			isAgeValid = true;
			isGenderSelected = true;
		}

		Button continueButton = (Button) findViewById(R.id.continueButton);
		continueButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The keyboard is hidden only when some view has focus, because the window token
				// comes from that view.
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View focusedView = TravellerDetailsScreen.this.getCurrentFocus();
				if (focusedView != null) {
					mgr.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
				}

				// The message starts with the Opps_msg text, and lines are appended for each
				// problem found.
				StringBuilder sb = new StringBuilder();
				sb.append(getString(R.string.Opps_msg));
				int count = 0;
				for (int i = 0; i < Model.getInstance().passengers.size(); i++) {
					PassengerData data = Model.getInstance().passengers.get(i);
					// Row 0 is skipped because it is read-only. The flags are ANDed with each
					// passenger's checks, so once false they stay false for the rest of this pass.
					// Example: if passenger 2 has age 0, isAgeValid becomes false, one message is
					// added and the loop stops at that passenger.
					if (i != 0) {
						PassengerData tempPassengerData = Model.getInstance().passengers.get(i);
						isNameValid = isNameValid
								&& (tempPassengerData.getFullName() != null);
						isAgeValid = isAgeValid
								&& (tempPassengerData.getAge() != 0);
						isGenderSelected = isGenderSelected
								&& (tempPassengerData.getGender() != null);

						if (isNameValid && isAgeValid && isGenderSelected) {
							continue;
						} else {
							sb.append("\nPlease enter all traveller's name, age and gender.");
							break;
						}
					}
				}

				// count numbers this line; it is the only place count is raised, so the line reads
				// "1.".
				if (isTermsSelected == false) {
					count++;
					sb.append("\n" + count + ". Please agree to the terms and conditions.");
				}

				// All four flags must hold; the passengers are then saved before leaving, so the
				// next screen can read them from preferences.
				if (isNameValid && isAgeValid && isGenderSelected
						&& isTermsSelected) {
					Gson gson = new Gson();
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefPassengers",
							gson.toJson(Model.getInstance().passengers));
					e.commit();
					navigateToPaymentDetailsPage();
				} else {
					// Otherwise the collected message is shown in the banner with a slide-down
					// layout animation.
					mErrorMsgView.setText(sb.toString());
					
					mErrorMsgLayout.setLayoutAnimation(Utils
							.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		
		termsCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Flips the agreement and swaps the checkbox image to match the new state.
				isTermsSelected = !isTermsSelected;
				if (isTermsSelected) {
					termsCheckBox
							.setImageResource(R.drawable.checkbox_active);
				} else {
					termsCheckBox
							.setImageResource(R.drawable.checkbox_disabled);
				}
			}
		});
		
		termsAndConditions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The query holds the route id, operator id, the travels name passed through
				// Uri.encode so spaces and symbols are escaped, and the journey date in the format
				// selected by 2.
				String routeID = "" + Model.getInstance().selectedBus.getRouteId();
				String operatorID = "" + Model.getInstance().selectedBus.getOperatorId();
				String travelsName = Model.getInstance().selectedBus.getTravels();
				String dateOfJourney = "" + Model.getInstance().dateOfJourney.getDateOfJourney(2);
				Uri uri = Uri.parse("http://www.travelbooking.example/mob/mTerms.aspx?S="
						+ routeID + "&O=" + operatorID + "&T="
						+ Uri.encode(travelsName) + "&D=" + dateOfJourney);

				// The string is the value of Intent.ACTION_VIEW, so whatever app handles the URI
				// opens it; startActivity throws ActivityNotFoundException if none does.
				Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
				startActivity(viewIntent);
			}
		});
	}
	
	private void navigateToPaymentDetailsPage() {
		// Forward slide, the mirror of the back button's transition.
		Intent intent = new Intent(this, PaymentOptionsScreen.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Repeats the restore done in onCreate and also reloads passengers. The list is replaced
		// with newly built objects, but the listeners look up Model.getInstance().passengers by
		// position on every event, so they write into the current list.
		if (mprefs != null) {

			Gson gson = new Gson();

			String json = mprefs.getString("PrefSource", "");
			if (json != "") {
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDestination", "");
			if (json != "") {
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDateOfJourneyString", "");
			if (json != "") {
				Model.getInstance().dateOfJourney = gson.fromJson(json,
						DateOfJourneyData.class);
			}

			json = mprefs.getString("PrefSelectedSeats", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefSelectedBus", "");
			if (json != "") {
				Model.getInstance().selectedBus = gson.fromJson(json, BusData.class);
			}
			
			json = mprefs.getString("PrefPassengers", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<PassengerData>>() {
				}.getType();
				Model.getInstance().passengers = gson.fromJson(json, collectionType);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves all six parts of the trip as JSON under the same keys that onCreate and onResume
		// read; mprefs is used here without a null check.
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();
		e.putString("PrefSource", gson.toJson(Model.getInstance().source));
		e.putString("PrefDestination",
				gson.toJson(Model.getInstance().destination));
		e.putString("PrefDateOfJourneyString",
				gson.toJson(Model.getInstance().dateOfJourney));
		e.putString("PrefSelectedSeats",
				gson.toJson(Model.getInstance().selectedSeats));
		e.putString("PrefSelectedBus",
				gson.toJson(Model.getInstance().selectedBus));
		e.putString("PrefPassengers",
				gson.toJson(Model.getInstance().passengers));
		e.commit();
	}

	/**
	 * Records the chosen gender and matching title for the passenger at one row position; code 0
	 * means male and 1 female, and any other code only sets the flag.
	 */
	private class OnRadioButtonClickedListener implements OnClickListener {

		int gender;
		int position;

		public OnRadioButtonClickedListener(int gender, int position) {
			this.gender = gender;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Set before the branch, so any click counts as a gender selection.
			isGenderSelected = true;
			if (gender == 0) {
				Model.getInstance().passengers.get(position).setGender("male");
				Model.getInstance().passengers.get(position).setTitle("Mr");
			} else if (gender == 1) {
				Model.getInstance().passengers.get(position).setGender("female");
				Model.getInstance().passengers.get(position).setTitle("Mrs");
			}
		}
	}

	/**
	 * One watcher per editable field; position picks the passenger in Model's list, and year is
	 * used only when the field is the age box.
	 */
	private class OnTextChanged implements TextWatcher {

		private EditText editText;
		private ImageView imageView;
		private TextView year;
		private int position;

		public OnTextChanged(EditText editText, ImageView imageView,
				int position, TextView year) {
			this.editText = editText;
			this.imageView = imageView;
			this.position = position;
			this.year = year;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Non-empty text gets the dark medium style and the tick image, then its value is
			// stored on the passenger.
			if (s.toString().length() != 0) {
				editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				editText.setTextColor(Color.parseColor("#333333"));
				editText.setTypeface(Utils.getMedium(TravellerDetailsScreen.this));
				
				imageView.setImageResource(R.drawable.validate_active);
				// The same watcher class serves both fields, so the view id decides whether the
				// text is a name or an age.
				if (editText.getId() == R.id.editFullName) {
					isNameValid = true;
					Model.getInstance().passengers.get(position).setFullName(
							editText.getText().toString());
				} else if (editText.getId() == R.id.editAge) {
					isAgeValid = true;
					imageView.setVisibility(View.GONE);
					year.setVisibility(View.VISIBLE);
					// Integer.parseInt throws NumberFormatException for text that is not a plain
					// integer or is outside the int range, for example "99999999999".
					Model.getInstance().passengers.get(position).setAge(
							Integer.parseInt(editText.getText().toString()));
				}
			} else {
				// Empty text reverts to the grey light style and the inactive image, and clears
				// the matching flag.
				imageView.setImageResource(R.drawable.validate_disabled);
				editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				editText.setTextColor(Color.parseColor("#999999"));
				editText.setTypeface(Utils.getLight(TravellerDetailsScreen.this));
				
				if (editText.getId() == R.id.editFullName) {
					isNameValid = false;
					Model.getInstance().passengers.get(position).setFullName(
							editText.getText().toString());
				} else if (editText.getId() == R.id.editAge) {
					isAgeValid = false;
					imageView.setVisibility(View.VISIBLE);
					year.setVisibility(View.GONE);
					// Age 0 is the value the continue button treats as missing.
					Model.getInstance().passengers.get(position).setAge(0);
				}
			}
		}
	}
}
