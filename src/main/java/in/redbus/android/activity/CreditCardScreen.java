/*
 * Collects credit card details for a bus booking, then hands a form-encoded payment request to a
 * payment web view. Text watchers and spinner listeners keep five validity flags up to date as the
 * user types and selects. The pay button reads those flags, obtains a tentative booking number
 * through an asynchronous operation and its callback, and then builds the post body in the shared
 * Model singleton. Route, seats, booking number and failure flag are written to SharedPreferences
 * in onPause and read back in onCreate and onResume, so the screen can rebuild its state after it
 * has been away.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.TentativeBookingOperation;
import in.redbus.android.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

public class CreditCardScreen extends Activity {
	private RelativeLayout creditCardLayout;
	private Button makePayment, tryAgain;
	private TextView fare;
	private TextView title;
	private TextView subTitle;
	private EditText cardHolderName, creditCardNumber, cvv;
	private ImageView cardHolderNameVerificationImage, creditCardNumberVerificationImage, visa, amex, masterCard,
			cvvNumberVerificationImage;
	private Spinner month, year;
	/**
	 * Each flag is set only by its field's watcher or spinner listener; the pay button goes ahead
	 * only when all five are true.
	 */
	private Boolean isCardHolderNameValid = false, isCreditCardNumberValid = false, isCvvNumberValid = false,
			isMonthSelected = false, isYearSelected = false;
	/**
	 * A typed value is captured only when its field passes its check, so while the matching flag
	 * is true it holds the current text.
	 */
	private String typedCardHolderName, typedCreditCardNumber, typedCVVNumber;
	private String selectedMonth, selectedYear;
	private SharedPreferences mprefs;
	private ImageButton backErrorLayout, overFlowButtonErrorLayout;
	private RelativeLayout noInternetLayout;
	private Callback tentativeBookingCallback;
	private ProgressBar progressBar;
	private boolean stopUserInteractions = false;
	private boolean isFailureCase = false;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	/**
	 * Read by onBackPressed so that the first back press hides a visible error banner instead of
	 * leaving the screen.
	 */
	private boolean isErrorLayoutVisible = false;
	/**
	 * Set by onResume after a failed payment returns here; while true, back and a tap on the
	 * banner go to the bus details screen instead of the previous screen.
	 */
	private Boolean isNavigationFromWebView = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_card_screen);
		ModelUtils.updateOverflowMenu();

		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Activity.MODE_PRIVATE);
		// Clear the previous tentative ticket number
		Model.getInstance().tentativeBookingNumber = "";
		// Both the failure flag and the stored post data are reset and persisted together, so
		// onResume's reload from preferences cannot bring back a stale failure from an earlier
		// attempt.
		Model.getInstance().postData = new String();
		Model.getInstance().isFailureCase = false;
		Gson gson = new Gson();
		Editor editor = mprefs.edit();
		editor.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
		editor.putString("PrefPostData", Model.getInstance().postData);
		editor.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
		editor.commit();

		// Source, destination and seats must be restored before the subtitle and fare code below,
		// because both read them from Model.
		if (mprefs != null) {
			String json;
			json = mprefs.getString("PrefSource", "");
			if (mprefs.getString("PrefSource", "") != "") {
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDestination", "");
			if (mprefs.getString("PrefDestination", "") != "") {
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefSelectedSeats", "");
			if (json != "") {
				// The anonymous TypeToken subclass keeps the generic element type, so Gson can
				// rebuild a List of SeatData rather than a list of generic maps.
				Type type = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, type);

			}
		}

		// initialized the instance variable and onclick listener
		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
		// Tapping the banner hides it; after a failed payment return it also sends the user back
		// to bus details.
		mErrorMsgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false;
				if (isNavigationFromWebView) {
					isNavigationFromWebView = false;
					gotoBusDetailsScreen();
				}
			}
		});
		mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);

		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUp(CreditCardScreen.this, CreditCardScreen.this.getWindow().getDecorView()
						.findViewById(android.R.id.content));
			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isNavigationFromWebView) {
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				} else {
					isNavigationFromWebView = false;
					gotoBusDetailsScreen();
				}
			}
		});

		title = (TextView) findViewById(R.id.title);
		title.setTypeface(Utils.getMedium(CreditCardScreen.this));
		this.title.setText(R.string.make_payment);

		subTitle = (TextView) findViewById(R.id.subTitle);
		subTitle.setTypeface(Utils.getLight(CreditCardScreen.this));
		// Produces a route line such as "Source to Destination" from the two restored cities.
		this.subTitle.setText(Model.getInstance().source.getCity() + " to "
				+ Model.getInstance().destination.getCity());
		creditCardLayout = (RelativeLayout) findViewById(R.id.creditCardLayout);
		noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);
		cardHolderName = (EditText) findViewById(R.id.editCardHolderName);
		cardHolderNameVerificationImage = (ImageView) findViewById(R.id.cardHolderNameVerificationImage);
		visa = (ImageView) findViewById(R.id.visaImage);
		amex = (ImageView) findViewById(R.id.americanExImage);
		masterCard = (ImageView) findViewById(R.id.masterCardImage);
		creditCardNumber = (EditText) findViewById(R.id.editCreditCardNumber);
		creditCardNumberVerificationImage = (ImageView) findViewById(R.id.creditCardVerificationImage);
		month = (Spinner) findViewById(R.id.monthSelection);
		year = (Spinner) findViewById(R.id.yearSelection);
		cvv = (EditText) findViewById(R.id.editCVVNumber);
		cvvNumberVerificationImage = (ImageView) findViewById(R.id.cvvNumberVerificationImage);
		makePayment = (Button) findViewById(R.id.makePaymentButton);
		fare = (TextView) findViewById(R.id.totalFare);
		backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
		tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		// Any non-empty name counts as valid; clearing the field marks it invalid and switches
		// back to the lighter placeholder style.
		cardHolderName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().length() != 0) {
					cardHolderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					cardHolderName.setTextColor(Color.parseColor("#333333"));
					cardHolderName.setTypeface(Utils.getMedium(CreditCardScreen.this));
					cardHolderNameVerificationImage.setImageResource(R.drawable.validate_active);
					typedCardHolderName = cardHolderName.getText().toString();
					isCardHolderNameValid = true;
				} else {
					cardHolderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					cardHolderName.setTextColor(Color.parseColor("#999999"));
					cardHolderName.setTypeface(Utils.getLight(CreditCardScreen.this));
					isCardHolderNameValid = false;
					cardHolderNameVerificationImage.setImageResource(R.drawable.validate_disabled);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		creditCardNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().length() == 0) {
					creditCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					creditCardNumber.setTextColor(Color.parseColor("#999999"));
					creditCardNumber.setTypeface(Utils.getLight(CreditCardScreen.this));

				} else {
					creditCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					creditCardNumber.setTextColor(Color.parseColor("#333333"));
					creditCardNumber.setTypeface(Utils.getMedium(CreditCardScreen.this));
				}
				// Highlight the card brand from the leading digits once the full number is typed
				if (s.toString().length() == 16 || (s.toString().length() == 15
						&& (s.toString().startsWith("34") || s.toString().startsWith("37")))) {
					if (Integer.parseInt(creditCardNumber.getText().toString().substring(0, 1)) == 4) {
						visa.setImageResource(R.drawable.visa_active);
					} else {
						visa.setImageResource(R.drawable.visa_disabled);

					}
					if (Integer.parseInt(creditCardNumber.getText().toString().substring(0, 1)) == 5) {
						masterCard.setImageResource(R.drawable.mastercard_active);
					} else {
						masterCard.setImageResource(R.drawable.mastercard_disabled);

					}

					if (Integer.parseInt(creditCardNumber.getText().toString().substring(0, 2)) == 34
							|| Integer.parseInt(creditCardNumber.getText().toString().substring(0, 2)) == 37) {
						amex.setImageResource(R.drawable.amex_active);
					} else {
						amex.setImageResource(R.drawable.amex_disabled);

					}
					isCreditCardNumberValid = true;
					creditCardNumberVerificationImage.setImageResource(R.drawable.validate_active);
					typedCreditCardNumber = creditCardNumber.getText().toString();
				} else {
					isCreditCardNumberValid = false;
					creditCardNumberVerificationImage.setImageResource(R.drawable.validate_disabled);
					visa.setImageResource(R.drawable.visa_disabled);
					masterCard.setImageResource(R.drawable.mastercard_disabled);
					amex.setImageResource(R.drawable.amex_disabled);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		cvv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().length() == 0) {
					cvv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					cvv.setTextColor(Color.parseColor("#999999"));
					cvv.setTypeface(Utils.getLight(CreditCardScreen.this));
				} else {
					cvv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					cvv.setTextColor(Color.parseColor("#333333"));
					cvv.setTypeface(Utils.getMedium(CreditCardScreen.this));
				}
				// Three characters are always accepted. Four are accepted only when the card
				// number is exactly 15 characters starting with 34 or 37. So "1234" passes with
				// "371234567890123" but fails with a 16-digit card.
				if (s.toString().length() == 3 || (s.toString().length() == 4
						&& creditCardNumber.getText().toString().matches("3[47].{13}"))) {
					isCvvNumberValid = true;
					cvvNumberVerificationImage.setImageResource(R.drawable.validate_active);
					typedCVVNumber = cvv.getText().toString();
				} else {
					isCvvNumberValid = false;
					cvvNumberVerificationImage.setImageResource(R.drawable.validate_disabled);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		month = (Spinner) findViewById(R.id.monthSelection);
		year = (Spinner) findViewById(R.id.yearSelection);

		// The month is stored as the item's text; navigateToPaymentDetailsWebView later sends only
		// its first two characters, so month items must begin with a two-character month.
		month.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				selectedMonth = arg0.getItemAtPosition(arg2).toString();
				isMonthSelected = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				selectedYear = arg0.getItemAtPosition(arg2).toString();
				isYearSelected = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// The total fare is the sum of every selected seat's fare, kept as a float. For example,
		// seats of 450 and 500 display the rupee string followed by " 950.0".
		float totalFare = 0;
		for (int i = 0; i < Model.getInstance().selectedSeats.size(); i++) {
			totalFare += Model.getInstance().selectedSeats.get(i).getFare();
		}
		fare.setText(getResources().getString(R.string.rupees) + " " + totalFare);

		backErrorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

			}
		});

		overFlowButtonErrorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUpInternetError(CreditCardScreen.this, CreditCardScreen.this.getWindow()
						.getDecorView().findViewById(android.R.id.content));
			}
		});

		// This runs only if the network is now available. It shows the form again (0 is VISIBLE, 4
		// is INVISIBLE) and repeats the pay button's choice between a new tentative booking and
		// going straight to payment.
		tryAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Utils.isNetworkAvailable(CreditCardScreen.this)) {
					creditCardLayout.setVisibility(0);
					noInternetLayout.setVisibility(4);

					// A new tentative booking is requested only outside the failure case and when
					// the booking number compares equal to the empty literal. Otherwise the
					// booking number already held is reused.
					if (!isFailureCase && Model.getInstance().tentativeBookingNumber == "") {
						TentativeBookingOperation tentativeBookingOperation = new TentativeBookingOperation(
								tentativeBookingCallback);
						tentativeBookingOperation.execute("");
					} else {
						navigateToPaymentDetailsWebView();
					}
				}
			}
		});

		// The listeners above read this field only when clicked, so it is always assigned before
		// any booking operation receives it. onProgress shows the spinner. onResult hides it,
		// persists whatever booking number Model now holds, and goes to payment on success or back
		// to bus details on failure.
		tentativeBookingCallback = new Callback() {

			@Override
			public void onResult(Boolean result) {

				progressBar.setVisibility(View.GONE);
				stopUserInteractions = false;
				if (result == true) {

					Editor editor = mprefs.edit();
					editor.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
					editor.commit();
					navigateToPaymentDetailsWebView();
				} else {

					Editor editor = mprefs.edit();
					editor.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
					editor.commit();
					gotoBusDetailsScreen();

				}

			}

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				stopUserInteractions = true;
			}
		};

		makePayment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Payment proceeds only when all five checks hold; any false flag leads to the
				// numbered error banner instead.
				if (isCardHolderNameValid == true && isCreditCardNumberValid == true && isCvvNumberValid == true
						&& isMonthSelected == true && isYearSelected == true) {
					if (Utils.isNetworkAvailable(CreditCardScreen.this)) {
						if (!isFailureCase && Model.getInstance().tentativeBookingNumber == "") {
							TentativeBookingOperation tentativeBookingOperation = new TentativeBookingOperation(
									tentativeBookingCallback);
							tentativeBookingOperation.execute("");
						} else {
							navigateToPaymentDetailsWebView();
						}

					} else {
						// Without a network, the form is removed from layout (8 is GONE) and the
						// no-internet panel is shown (0 is VISIBLE); the try-again button there
						// repeats this step.
						creditCardLayout.setVisibility(8);
						noInternetLayout.setVisibility(0);
					}

				} else {
					// Only failing checks get an entry, numbered in order by the pre-incremented
					// index. For example, a bad card number and a bad CVV give "1. …card number"
					// followed by "2. …CVV".
					int index = 0;
					StringBuffer errorBuffer = new StringBuffer(getString(R.string.Opps_msg));
					if (!isCreditCardNumberValid) {
						errorBuffer.append("\n" + ++index + ". Please enter 16 digit card number.");
					}
					if (!isCardHolderNameValid) {
						errorBuffer.append("\n" + ++index + ". Please enter card holder's name as on card.");
					}
					if (!isMonthSelected) {
						errorBuffer.append("\n" + ++index + ". Please select expiry month of card.");
					}
					if (!isYearSelected) {
						errorBuffer.append("\n" + ++index + ". Please select expiry year of card.");
					}
					if (!isCvvNumberValid) {
						errorBuffer.append("\n" + ++index + ". Please enter a 3 digit CVV number as on card.");
					}
					mErrorMsgView.setText(errorBuffer.toString());
					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
				}

			}

		});

	}

	/**
	 * Builds the request body as key=value pairs joined by "&" and stores it in Model. Only the
	 * card holder's name is URL-encoded; the other values are inserted as typed or selected. The
	 * saved PrefPostData copy is then removed, so the body exists only in memory when the web view
	 * starts.
	 */
	private void navigateToPaymentDetailsWebView() {
		Model.getInstance().postData = "refNo=" + Model.getInstance().tentativeBookingNumber
				+ "&bankName=ICICI bank&GatewayType=CREDIT&PGKey=aaa&CardNo=" + typedCreditCardNumber
				+ "&CardHolderName=" + encodeValue(typedCardHolderName) + "&ExpMonth=" + selectedMonth.substring(0, 2)
				+ "&ExpYear=" + selectedYear + "&cvvnO=" + typedCVVNumber;

		Editor editor = mprefs.edit();
		editor.remove("PrefPostData");
		editor.commit();
		Intent intent = new Intent(CreditCardScreen.this, PaymentWebViewActivity.class);
		startActivity(intent);
	}

	/**
	 * Form-encodes the value as UTF-8, so spaces become "+" and, for example, "A Kumar" becomes
	 * "A+Kumar". UTF-8 support is required on every Java platform, so the raw-value fallback is in
	 * practice never reached.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Both banner branches can run on the same resume. When both do, the failure-case text
	 * replaces the redirection text, and both set isNavigationFromWebView so that the next back
	 * press or banner tap goes to bus details.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Show the transaction failure message after a redirection
		if (Model.getInstance().isRedirectionDone) {
			Model.getInstance().isRedirectionDone = false;
			mErrorMsgView.setText(getString(R.string.error_transaction_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(View.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			isNavigationFromWebView = true;
		}
		if (Model.getInstance().isFailureCase) {
			mErrorMsgView.setText(getString(R.string.error_credit_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(View.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			isNavigationFromWebView = true;
			// The failure flag is cleared in memory and in preferences before the reload below, so
			// that reload reads false and the banner shows only once.
			Model.getInstance().isFailureCase = false;
			Editor editor = mprefs.edit();
			editor.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
			editor.commit();
		}

		// The bank list is fetched only when Model has none yet.
		if (Model.getInstance().banks == null) {
			ModelUtils.updateBankList();
		}

		// Restores the same route and seats as onCreate. It also restores the failure flag and,
		// when stored, the post data and booking number, so a booking number committed by the
		// callback or by onPause survives the screen being recreated.
		if (mprefs != null) {
			String json;
			Gson gson = new Gson();

			json = mprefs.getString("PrefSource", "");
			if (mprefs.getString("PrefSource", "") != "") {
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDestination", "");
			if (mprefs.getString("PrefDestination", "") != "") {
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefSelectedSeats", "");
			if (json != "") {
				Type type = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, type);
			}

			Model.getInstance().isFailureCase = mprefs.getBoolean("PrefIsFailureCase", false);
			if (mprefs.getString("PrefPostData", "") != "") {
				Model.getInstance().postData = mprefs.getString("PrefPostData", "");
			}
			if (mprefs.getString("PrefTentativeBookingNumber", "") != "") {
				Model.getInstance().tentativeBookingNumber = mprefs.getString("PrefTentativeBookingNumber", "");
			}
		}

	}

	// goto bus details screen from tentative transaction failure
	public void gotoBusDetailsScreen() {
		// With CLEAR_TOP, an existing bus details screen in the task is brought forward and the
		// activities above it, including this one, are closed. The "failurestatus" extra marks the
		// return as a tentative booking failure.
		Intent intent = new Intent(CreditCardScreen.this, BusDetailsScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("failurestatus", "tentativefailure");
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onBackPressed() {
		// After a web-view return this starts bus details first, and then still runs the check
		// below. That check either hides a visible banner or finishes this screen.
		if (isNavigationFromWebView) {
			isNavigationFromWebView = false;
			gotoBusDetailsScreen();
		}

		if (isErrorLayoutVisible) {
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
		} else {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Clearing the fields fires their watchers with empty text, which resets the name, number
		// and CVV flags to false. The month and year flags keep their values.
		cvv.setText("");
		cardHolderName.setText("");
		creditCardNumber.setText("");

		// Persists the route, seats and booking number for onCreate and onResume to restore. It
		// stores false as the failure flag and drops any saved post data.
		Editor editor = mprefs.edit();
		editor.putBoolean("PrefIsFailureCase", false);
		Gson gson = new Gson();
		editor.putString("PrefSource", gson.toJson(Model.getInstance().source));
		editor.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
		editor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		editor.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
		editor.remove("PrefPostData");
		editor.commit();
	}

}
