/*
 * Debit-card payment screen. It restores trip data (source, destination, seats and chosen bank)
 * from SharedPreferences into the shared Model singleton, lets the user pick a bank from a sliding
 * list, and checks card holder, number, expiry and CVV as they are typed. Make payment either
 * reuses the current tentative booking or starts a TentativeBookingOperation. That operation's
 * callback stores the booking number and opens PaymentWebViewActivity with a form string placed in
 * Model.postData, or returns to BusDetailsScreen on failure. State shared through Model is written
 * to prefs in onPause and read back in onResume, and Boolean flags decide which overlay the back
 * and tap actions close.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BankData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.TentativeBookingOperation;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.BankSelectionAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Form and overlay state lives in fields. The validity flags are set only by the listeners below,
 * and together they gate the payment button. Display.getWidth is deprecated, which is the warning
 * suppressed here.
 */
@SuppressWarnings("deprecation")
public class DebitCardScreen extends Activity {

	/**
	 * Private prefs file under fixed keys (PrefSource, PrefSelectedSeats,
	 * PrefTentativeBookingNumber and others), written in onPause and read in onCreate and
	 * onResume.
	 */
	private SharedPreferences mprefs;
	/**
	 * SlidingAnimation's constructor writes these outer fields and applyTransformation changes
	 * margins through them, so they always belong to the most recently built animation.
	 */
	private RelativeLayout.LayoutParams slideOutViewLayoutParams,
			slideInViewLayoutParams, slideInView2LayoutParams;

	private RelativeLayout bankSelectionLayout, done, goBack,
			debitCardLayout, noInternetLayout;
	private ImageButton backErrorLayout, overFlowButtonErrorLayout;
	private View sideOverlay, tintView;
	private ListView bankListView;
	private Button tryAgain;
	private ImageView cardHolderNameVerificationImage;
	private TextView totalFare, subTitle, selectedBankTextView, title;
	private EditText typeBankName, debitCardHolderName, debitCardNumber,
			cvvNumber;
	private ArrayList<BankData> banks;
	private Button makePayment;
	private String selectedBank, selectedMonth, selectedYear;
	private ImageView visa, masterCard, debitCardNumberVerificationImage,
			cvvNumberVerificationImage;
	private Spinner month, year;
	/**
	 * Each field flag is rewritten on every text change or spinner pick, and makePayment needs all
	 * six (card number, CVV, bank, holder name, month, year) to be true. The field isFailureCase
	 * starts false and nothing in this class assigns it, unlike Model.isFailureCase.
	 */
	private Boolean isDebitCardNumberValid = false, isCvvNumberValid = false,
			isBankSelectionLayoutOpen = false, isBankSelected = false,
			isMonthEntered = false, isYearEntered = false,
			isCardHolderNameValid = false, isFailureCase = false;
	/**
	 * Captured only when a field reaches a valid state (16 digits, 3 digits, non-empty name), so
	 * the payment string uses the last valid entry, not the field's current text.
	 */
	private String typedCvvNumber, typedDebitCardNumber,
			typedDebitCardHolderName;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	/**
	 * Mirrors the error banner's visibility so onBackPressed can dismiss the banner before
	 * anything else.
	 */
	private boolean isErrorLayoutVisible = false;
	private View dropShadow;
	private Callback tentativeBookingCallback;
	private ProgressBar progressBar;
	/**
	 * Set by tentativeBookingCallback.onProgress and cleared in onResult; dispatchTouchEvent
	 * swallows every touch while it is true.
	 */
	private boolean stopUserInteractions = false;
	/**
	 * Set when onResume shows a failure that came back from the web view. While true, tapping the
	 * error banner, the toolbar back button and system back all go to BusDetailsScreen instead of
	 * just closing.
	 */
	private Boolean isNavigationFromWebView = false;

	/**
	 * Binds the views and listeners in one pass. It needs Model source, destination,
	 * selectedDebitCardBank and selectedSeats to be non-null by the time they are read below,
	 * either already in memory or restored from prefs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debit_card_screen);

		// The model bank list is copied into banks further down, so it is loaded first when the
		// model has none.
		if (Model.getInstance().banks == null) {
			ModelUtils.updateBankList();
		}

		// Screen width in pixels is kept in Model.width. It sizes the done and back buttons and
		// the slide offset of the bank list.
		Display display = getWindowManager().getDefaultDisplay();
		Model.getInstance().width = display.getWidth();
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences",
				Context.MODE_PRIVATE);
		// A fresh visit starts with no tentative booking, empty post data and no failure flag. The
		// same values are committed to prefs so the stored copy matches memory.
		Model.getInstance().tentativeBookingNumber = "";
		Model.getInstance().postData = new String();
		Model.getInstance().isFailureCase = false;

		Gson gson = new Gson();
		Editor e = mprefs.edit();
		e.putString("PrefTentativeBookingNumber",
				Model.getInstance().tentativeBookingNumber);
		e.putString("PrefPostData", Model.getInstance().postData);
		e.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
		e.commit();

		// Restores the data needed below: source and destination for the subtitle, seats for the
		// fare. The seat list needs a TypeToken because Gson must know the generic List<SeatData>
		// type to build SeatData elements instead of plain maps.
		if (mprefs != null) {
			gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if (mprefs.getString("PrefSource", "") != "") {
				Model.getInstance().source = gson.fromJson(json,
						CityData.class);
			}
			json = mprefs.getString("PrefDestination", "");
			if (mprefs.getString("PrefDestination", "") != "") {
				Model.getInstance().destination = gson.fromJson(json,
						CityData.class);
			}
			json = mprefs.getString("PrefSelectedSeats", "");
			Type type;
			if (json != "") {
				type = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, type);
			}
		}

		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
		// Tapping the error banner hides it. After a web-view failure the tap also leaves for
		// BusDetailsScreen, and the flag is cleared first so that happens only once.
		mErrorMsgLayout.setOnClickListener(new View.OnClickListener() {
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
		overflow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ModelUtils.initiatePopUp(DebitCardScreen.this, getWindow()
						.getDecorView().findViewById(android.R.id.content));

			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Normal back slides out to the previous screen. After a web-view failure it
				// routes to BusDetailsScreen instead.
				if (!isNavigationFromWebView) {
					finish();
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
				} else {
					isNavigationFromWebView = false;
					gotoBusDetailsScreen();
				}
			}
		});

		title = (TextView) findViewById(R.id.title);
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.make_payment);
		subTitle = (TextView) findViewById(R.id.subTitle);
		subTitle.setTypeface(Utils.getLight(this));
		// Shows "source to destination"; for example, cities A and B give "A to B".
		subTitle.setText(String.valueOf(Model.getInstance().source.getCity())
				+ " to "
				+ String.valueOf(Model.getInstance().destination.getCity()));

		dropShadow = findViewById(R.id.dropShadow);
		sideOverlay = findViewById(R.id.sideOverlay);
		// The overlay is shown only after the open animation ends. Tapping it while the bank list
		// is open hides the keyboard and slides the list away; getCurrentFocus() has to return a
		// view for the keyboard call.
		sideOverlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isBankSelectionLayoutOpen) {
					InputMethodManager mgr = (InputMethodManager) DebitCardScreen.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);
					closeBankSelectionScreen();

				}
			}
		});

		bankSelectionLayout = (RelativeLayout) findViewById(R.id.bankSelectionLayout);
		tintView = (View) findViewById(R.id.tintView);
		debitCardLayout = (RelativeLayout) findViewById(R.id.debitCardLayout);
		noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);
		typeBankName = (EditText) findViewById(R.id.typeOption);
		bankListView = (ListView) findViewById(R.id.bankSelectionList);
		done = (RelativeLayout) findViewById(R.id.doneButton);
		goBack = (RelativeLayout) findViewById(R.id.goBack);
		selectedBankTextView = (TextView) findViewById(R.id.selectedBank);
		TextView subTitle = (TextView) findViewById(R.id.subTitle);
		subTitle.setText(String.valueOf(Model.getInstance().source.getCity())
				+ " to "
				+ String.valueOf(Model.getInstance().destination.getCity()));
		debitCardHolderName = (EditText) findViewById(R.id.editCardHolderName);
		cardHolderNameVerificationImage = (ImageView) findViewById(R.id.cardHolderNameVerificationImage);
		visa = (ImageView) findViewById(R.id.visaImage);
		masterCard = (ImageView) findViewById(R.id.masterCardImage);
		debitCardNumber = (EditText) findViewById(R.id.editDebitCardNumber);
		debitCardNumberVerificationImage = (ImageView) findViewById(R.id.debitCardVerificationImage);
		month = (Spinner) findViewById(R.id.monthSelection);
		year = (Spinner) findViewById(R.id.yearSelection);
		cvvNumber = (EditText) findViewById(R.id.editCVVNumber);
		cvvNumberVerificationImage = (ImageView) findViewById(R.id.cvvNumberVerificationImage);
		makePayment = (Button) findViewById(R.id.makePaymentButton);
		totalFare = (TextView) findViewById(R.id.totalFare);

		backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
		tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		// The screen opens with the model's current debit-card bank already chosen, so
		// isBankSelected starts true and selectedBank is never null for the payment step.
		selectedBankTextView
				.setText(Model.getInstance().selectedDebitCardBank.getBankName());
		isBankSelected = true;
		selectedBank = Model.getInstance().selectedDebitCardBank.getBankName();

		// Done and go-back each get half of (screen width minus 46dp) as their width and 48dp as
		// their height. Go-back sits right of done with a 1dp gap.
		RelativeLayout.LayoutParams lpdoneButton = new RelativeLayout.LayoutParams(
				(Model.getInstance().width - Utils.dpToPx(46, this)) / 2,
				Utils.dpToPx(48, this));
		lpdoneButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpdoneButton.setMargins(0, Utils.dpToPx(1, this), 0, 0);

		RelativeLayout.LayoutParams lpGoBackButton = new RelativeLayout.LayoutParams(
				(Model.getInstance().width - Utils.dpToPx(46, this)) / 2,
				Utils.dpToPx(48, this));
		lpGoBackButton.addRule(RelativeLayout.RIGHT_OF, R.id.doneButton);
		lpGoBackButton.setMargins(Utils.dpToPx(1, this), Utils.dpToPx(1, this),
				0, 0);
		goBack.setLayoutParams(lpGoBackButton);

		done.setLayoutParams(lpdoneButton);

		goBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeBankSelectionScreen();
			}
		});

		done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
								0);

						// Scans the whole model list for the first bank whose selected flag is
						// set. Each unselected entry before it resets the label to select_bank and
						// clears isBankSelected, but the first selected one overwrites that: it
						// becomes selectedDebitCardBank (also saved as PrefSelectedDebitCardBank)
						// and the loop stops. If none is selected the label stays select_bank and
						// Make payment reports the missing bank.
						for (int i = 0; i < Model.getInstance().banks.size(); i++) {

							BankData tempBankData = Model.getInstance().banks
									.get(i);

							if (tempBankData.getIsSelected() == false) {
								selectedBankTextView
										.setText(R.string.select_bank);
								isBankSelected = false;
							} else {
								// The new BankData is replaced at once by the list's own entry, so
								// selectedDebitCardBank ends up as that same object.
								Model.getInstance().selectedDebitCardBank = new BankData();
								Model.getInstance().selectedDebitCardBank = tempBankData;
								Gson gson = new Gson();
								Editor e = mprefs.edit();
								e.putString(
										"PrefSelectedDebitCardBank",
										gson.toJson(Model.getInstance().selectedDebitCardBank));
								e.commit();
								selectedBank = tempBankData.getBankName();
								selectedBankTextView.setText(tempBankData.getBankName());
								isBankSelected = true;
								break;
							}
						}
						closeBankSelectionScreen();
					}
				});

		// Filter text is drawn dark, medium weight at 14sp, and the empty hint lighter at 12sp.
		// Every change re-filters the list through updateBankSelection.
		typeBankName.addTextChangedListener(new TextWatcher() { 

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.length() != 0) {
					typeBankName.setTextColor(Color.parseColor("#333333"));
					typeBankName.setTypeface(Utils.getMedium(DebitCardScreen.this));
					typeBankName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				} else {
					typeBankName.setTextColor(Color.parseColor("#888888"));
					typeBankName.setTypeface(Typeface.DEFAULT);
					typeBankName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
				updateBankSelection();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// banks is a separate list holding the same BankData objects as the model list.
		// updateBankSelection can clear and refill it without touching the model list, while
		// setIsSelected on an element also marks the model's entry.
		banks = new ArrayList<>();
		banks.addAll(Model.getInstance().banks);

		// Matches by name with equals, so every entry whose name equals the current bank's name is
		// marked selected.
		for (int i = 0; i < banks.size(); i++) {
			if (banks.get(i).bankName.equals(Model.getInstance().selectedDebitCardBank
					.getBankName())) {
				banks.get(i).setIsSelected(true);
			}
		}

		RelativeLayout bankSelectionButton = (RelativeLayout) findViewById(R.id.bankSelectionButton);
		bankSelectionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing leftover filter text fires the watcher, which refills banks with every
				// bank before the new adapter is built.
				if (typeBankName.getText().toString().length() > 0)
					typeBankName.setText("");
				// A fresh adapter over banks is made on every opening and stored in the model,
				// where updateBankSelection reaches it to refresh the list.
				Model.getInstance().bankSelectionAdapter = new BankSelectionAdapter(
						DebitCardScreen.this, R.layout.bank_selection_row,
						banks);
				bankListView.setAdapter(Model.getInstance().bankSelectionAdapter);
				openBankSelectionScreen();

			}
		});

		debitCardHolderName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any non-empty text counts as a valid name, and the value is captured only in
				// that branch.
				if ((s.toString()).length() != 0) {
					debitCardHolderName.setTextSize(
							TypedValue.COMPLEX_UNIT_SP, 14);
					debitCardHolderName.setTextColor(Color.parseColor("#333333"));
					debitCardHolderName.setTypeface(Utils.getMedium(DebitCardScreen.this));
					cardHolderNameVerificationImage
							.setImageResource(R.drawable.validate_active);
					typedDebitCardHolderName = debitCardHolderName.getText()
							.toString();
					isCardHolderNameValid = true;
				} else {
					debitCardHolderName.setTextSize(
							TypedValue.COMPLEX_UNIT_SP, 12);
					debitCardHolderName.setTextColor(Color.parseColor("#999999"));
					debitCardHolderName.setTypeface(Utils.getLight(DebitCardScreen.this));
					isCardHolderNameValid = false;
					cardHolderNameVerificationImage
							.setImageResource(R.drawable.validate_disabled);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		debitCardNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if ((s.toString()).length() == 0) {
					debitCardNumber
							.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					debitCardNumber.setTextColor(Color.parseColor("#999999"));
					debitCardNumber.setTypeface(Utils.getLight(DebitCardScreen.this));

				} else {
					debitCardNumber
							.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					debitCardNumber.setTextColor(Color.parseColor("#333333"));
					debitCardNumber.setTypeface(Utils.getMedium(DebitCardScreen.this));
				}

				// Exactly 16 characters is the only accepted length. The first digit then lights
				// one image: 4 lights visa, 5 lights masterCard, anything else leaves both
				// disabled. For example, a 16-character number starting with 5 shows masterCard
				// active and visa disabled.
				if (s.toString().length() == 16) {

					isDebitCardNumberValid = true;
					debitCardNumberVerificationImage
							.setImageResource(R.drawable.validate_active);
					typedDebitCardNumber = debitCardNumber.getText().toString();

					if (Integer.parseInt(debitCardNumber.getText().toString()
							.substring(0, 1)) == 4) { 
						visa.setImageResource(R.drawable.visa_active);

					} else {
						visa.setImageResource(R.drawable.visa_disabled);
					}
					if (Integer.parseInt(debitCardNumber.getText().toString()
							.substring(0, 1)) == 5) {
						masterCard
								.setImageResource(R.drawable.mastercard_active);
					} else {
						masterCard.setImageResource(R.drawable.mastercard_disabled);
					}

					isDebitCardNumberValid = true;
					debitCardNumberVerificationImage
							.setImageResource(R.drawable.validate_active);

				} else {
					// Any other length, such as 15 or 17, clears validity and greys the check,
					// visa and masterCard images.
					isDebitCardNumberValid = false;
					debitCardNumberVerificationImage
							.setImageResource(R.drawable.validate_disabled);
					visa.setImageResource(R.drawable.visa_disabled);
					masterCard.setImageResource(R.drawable.mastercard_disabled);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		cvvNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if ((s.toString()).length() == 0) {
					cvvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					cvvNumber.setTextColor(Color.parseColor("#999999"));
					cvvNumber.setTypeface(Utils.getLight(DebitCardScreen.this));
				} else {
					cvvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					cvvNumber.setTextColor(Color.parseColor("#333333"));
					cvvNumber.setTypeface(Utils.getMedium(DebitCardScreen.this));
				}

				// CVV must be exactly 3 characters; 2 or 4 leave it invalid.
				if (s.toString().length() == 3) {
					isCvvNumberValid = true;
					cvvNumberVerificationImage
							.setImageResource(R.drawable.validate_active);
					typedCvvNumber = cvvNumber.getText().toString();

				} else {

					isCvvNumberValid = false;
					cvvNumberVerificationImage
							.setImageResource(R.drawable.validate_disabled);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		month = (Spinner) findViewById(R.id.monthSelection);
		year = (Spinner) findViewById(R.id.yearSelection);

		// Spinner picks store the item text. The first two characters of selectedMonth later
		// become ExpMonth, and selectedYear is posted whole.
		month.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedMonth = parent.getItemAtPosition(position).toString();
				isMonthEntered = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		year.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedYear = parent.getItemAtPosition(position).toString();
				isYearEntered = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Sums every selected seat's getFare() as a float. For example, seats of 500 and 650.5
		// show the rupees string followed by " 1150.5".
		float fare = 0;
		for (int i = 0; i < Model.getInstance().selectedSeats.size(); i++) {
			fare += Model.getInstance().selectedSeats.get(i).getFare();
		}

		totalFare.setText(String.valueOf(getResources().getString(
				R.string.rupees))
				+ " " + fare);

		backErrorLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});

		overFlowButtonErrorLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						ModelUtils.initiatePopUpInternetError(DebitCardScreen.this,
								getWindow().getDecorView().findViewById(
										android.R.id.content));

					}

				});

		// Retry does nothing while offline. Online, it brings the card form back and repeats the
		// payment step. tentativeBookingCallback is read at click time, after onCreate has
		// assigned it below.
		tryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Utils.isNetworkAvailable(DebitCardScreen.this)) {
					debitCardLayout.setVisibility(View.VISIBLE);

					noInternetLayout.setVisibility(View.INVISIBLE);

					if ((isFailureCase == true)
							|| (Model.getInstance().tentativeBookingNumber != "")) {
						navigateToPaymentDetailsWebView();
					} else {

						TentativeBookingOperation tentativeBookingOperation = new TentativeBookingOperation(
								tentativeBookingCallback);
						tentativeBookingOperation.execute("");
					}
				}
			}
		});

		tentativeBookingCallback = new Callback() {

			@Override
			public void onResult(Boolean result) {

				// Both outcomes hide the progress bar, re-enable touches and persist
				// Model.tentativeBookingNumber. Success then opens the payment web view; failure
				// returns to BusDetailsScreen with the tentativefailure extra.
				progressBar.setVisibility(View.GONE);
				stopUserInteractions = false;
				if (result == true) {
					// navigate to webview screen
					Editor e = mprefs.edit();
					e.putString("PrefTentativeBookingNumber",
							Model.getInstance().tentativeBookingNumber);
					e.commit();
					navigateToPaymentDetailsWebView();
				} else {
					// navigate to bus details screen with failure status
					Editor e = mprefs.edit();
					e.putString("PrefTentativeBookingNumber",
							Model.getInstance().tentativeBookingNumber);
					e.commit();
					gotoBusDetailsScreen();

				}
			}

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				stopUserInteractions = true;

			}
		};

		makePayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// All six checks must pass. When offline, the card form is swapped for the
				// no-internet layout, whose try-again button resumes this same path.
				if (isDebitCardNumberValid && isCvvNumberValid && isBankSelected
						&& isCardHolderNameValid && isMonthEntered
						&& isYearEntered) {

					if (Utils.isNetworkAvailable(DebitCardScreen.this)) {

						// With isFailureCase set, or depending on the held tentative booking
						// number, the existing booking is reused and the web view opens directly.
						// Otherwise a new tentative booking is requested first.
						if ((isFailureCase == true)
								|| (Model.getInstance().tentativeBookingNumber != "")) {
							navigateToPaymentDetailsWebView();

						} else {

							TentativeBookingOperation tentativeBookingOperation = new TentativeBookingOperation(
									tentativeBookingCallback);
							tentativeBookingOperation.execute("");
						}
					} else {

						debitCardLayout.setVisibility(View.GONE);

						noInternetLayout.setVisibility(View.VISIBLE);

					}

				} else {
					// Builds a numbered list of only the failing checks, always in the order bank,
					// name, number, month, year, CVV. count is pre-incremented, so with only name
					// and CVV missing the text is the Opps_msg string, then "1. Please enter card
					// holder's name as on card." and "2. Please enter a 3 digit CVV number as on
					// card."
					StringBuilder sb = new StringBuilder();
					sb.append(
							DebitCardScreen.this.getString(R.string.Opps_msg));

					int count = 0;

					if (isBankSelected == false) {
						sb.append("\n" + ++count
								+ ". Please select a bank.");

					}
					if (isCardHolderNameValid == false) {
						sb.append("\n" + ++count
								+ ". Please enter card holder's name as on card.");

					}

					if (isDebitCardNumberValid == false) {
						sb.append("\n" + ++count
								+ ". Please enter 16 digit card number.");
					}

					if (isMonthEntered == false) {
						sb.append("\n" + ++count
								+ ". Please select expiry month of card.");

					}
					if (isYearEntered == false) {
						sb.append("\n" + ++count
								+ ". Please select expiry year of card.");
					}

					if (isCvvNumberValid == false) {
						sb.append("\n" + ++count
								+ ". Please enter a 3 digit CVV number as on card.");
					}

					mErrorMsgView.setText(sb.toString());
					mErrorMsgLayout.setLayoutAnimation(Utils
							.setLayoutAnim_slidedown());

					mErrorMsgLayout
							.setVisibility(RelativeLayout.VISIBLE);
					isErrorLayoutVisible = true;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the web view with Model.isRedirectionDone set shows the
		// transaction-failure message once, since the flag is cleared, and arms
		// isNavigationFromWebView. bringToFront keeps the banner above the card form.
		if (Model.getInstance().isRedirectionDone) {
			Model.getInstance().isRedirectionDone = false;
			mErrorMsgView.setText(getString(R.string.error_transaction_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils
					.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(RelativeLayout.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			isNavigationFromWebView = true;

		}

		// Model.isFailureCase is checked from memory before the prefs reload below. It is cleared
		// and saved as false so the debit-failure message shows only once.
		if (Model.getInstance().isFailureCase) {

			mErrorMsgView.setText(getString(R.string.error_debit_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils
					.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(RelativeLayout.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			isNavigationFromWebView = true;
			Model.getInstance().isFailureCase = false;
			Editor e = mprefs.edit();
			e.putBoolean("PrefIsFailureCase",
					Model.getInstance().isFailureCase);
			e.commit();

		}

		if (Model.getInstance().banks == null) {
			ModelUtils.updateBankList();
		}

		// Reloads the trip data as onCreate does, plus the failure flag, post data, tentative
		// booking number and selected bank, the values onPause last committed.
		if (mprefs != null) {
			Gson gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if (mprefs.getString("PrefSource", "") != "") {
				Model.getInstance().source = gson.fromJson(json,
						CityData.class);
			}
			json = mprefs.getString("PrefDestination", "");
			if (mprefs.getString("PrefDestination", "") != "") {
				Model.getInstance().destination = gson.fromJson(json,
						CityData.class);
			}
			json = mprefs.getString("PrefSelectedSeats", "");
			Type type;
			if (json != "") {
				type = new TypeToken<List<SeatData>>() {
				}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, type);
			}

			Model.getInstance().isFailureCase = mprefs.getBoolean("PrefIsFailureCase", false);

			if (mprefs.getString("PrefPostData", "") != "") {
				Model.getInstance().postData = mprefs.getString("PrefPostData", "");
			}

			if (mprefs.getString("PrefTentativeBookingNumber", "") != "") {
				Model.getInstance().tentativeBookingNumber = mprefs
						.getString("PrefTentativeBookingNumber", "");
			}

			json = mprefs.getString("PrefSelectedDebitCardBank", "");
			if (json != "") {
				Model.getInstance().selectedDebitCardBank = gson.fromJson(json,
						BankData.class);
			}

		}

	}

	/**
	 * Rebuilds banks as the model entries whose name contains the typed text, ignoring case.
	 * Typing "ab" keeps a name such as "XABY", and an empty filter keeps every bank because every
	 * string contains the empty string.
	 */
	private void updateBankSelection() {
		if (typeBankName.getText().toString() != null) {

			banks.clear();

			for (int i = 0; i < Model.getInstance().banks.size(); i++) {
				if (Model.getInstance().banks
						.get(i)
						.getBankName()
						.toUpperCase()
						.contains(
								typeBankName.getText().toString()
										.toUpperCase())) {
					banks.add(Model.getInstance().banks.get(i));
				}
				// Runs inside the loop, once per model entry, and needs Model.bankSelectionAdapter
				// to exist, which is true once the list has been opened.
				Model.getInstance().bankSelectionAdapter.notifyDataSetChanged();
			}
		}
	}

	private void openBankSelectionScreen() {
		isBankSelectionLayoutOpen = true;
		// With O = width minus 45dp, opening moves debitCardLayout's right margin from 0 to O and
		// the bank list's right margin from −O to 0, both over 300 ms.
		float slideOffset = Model.getInstance().width - Utils.dpToPx(45, this);
		float sideSlideOffset = -Model.getInstance().width + Utils.dpToPx(45,
				this);

		SlidingAnimation open = new SlidingAnimation(0,// mainViewStartX
				slideOffset, // mainViewEndX
				sideSlideOffset, // slideView1StartX
				0, // slideview1EndX
				0, // slideview2StartX
				0, // slideview2EndX
				300, // duration
				bankSelectionLayout, // slideView1
				debitCardLayout, // mainView
				null); // slideView2

		open.setFillAfter(true);

		bankSelectionLayout.setVisibility(View.VISIBLE);

		open.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// bringToFront puts the overlay above the form, so a tap on the part of the form still
			// showing closes the list.
			@Override
			public void onAnimationEnd(Animation animation) {
				sideOverlay.setVisibility(View.VISIBLE);
				sideOverlay.bringToFront();
			}
		});

		tintView.setVisibility(View.VISIBLE);
		// tintView fades from 0.8 to 0 alpha over 750 ms and stays transparent afterwards because
		// of setFillAfter.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0f);
		alphaAnimation.setDuration(750);
		alphaAnimation.setFillAfter(true);
		tintView.startAnimation(alphaAnimation);

		bankSelectionLayout.startAnimation(open);

		dropShadow.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverse of the open step: debitCardLayout's right margin eases from O back to 0 over 600 ms,
	 * while the bank list, overlay and shadow are hidden at once rather than animated.
	 */
	private void closeBankSelectionScreen() {

		isBankSelectionLayoutOpen = false;
		float slideOffset = Model.getInstance().width - Utils.dpToPx(45, this);

		SlidingAnimation close = new SlidingAnimation(slideOffset, // mainViewStartX
				0, // mainViewEndX
				0, // slideView1StartX
				0, // slideview1EndX
				0, // slideview2StartX
				0, // slideview2EndX
				600, // duration
				bankSelectionLayout, // slideView1
				debitCardLayout, // mainView
				null); // slideView2

		// The list is made invisible before the animation starts and set to GONE right after it is
		// started.
		bankSelectionLayout.setVisibility(View.INVISIBLE);
		tintView.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0f);
		alphaAnimation.setDuration(750);
		alphaAnimation.setFillAfter(true);
		tintView.startAnimation(alphaAnimation);

		debitCardLayout.startAnimation(close);
		bankSelectionLayout.setVisibility(View.GONE);
		debitCardLayout.bringToFront();
		dropShadow.setVisibility(View.GONE);
		sideOverlay.setVisibility(View.GONE);
	}

	/**
	 * Moves views by rewriting RelativeLayout margins on every frame instead of applying a drawing
	 * transform. slideInView2 is optional and null in both uses here.
	 */
	private class SlidingAnimation extends Animation {
		private View slideInView, slideOutView, slideInView2;
		private float mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX,
				sideView2FromX, sideView2ToX;

		public SlidingAnimation(float fromX, float toX, float sideViewFromX,
				float sideViewToX, float sideView2FromX, float sideView2ToX,

				int duration, View slideInView, View slideOutView,
				View slideInView2) {
			setDuration(duration);
			this.slideInView = slideInView;
			this.slideOutView = slideOutView;
			this.slideInView2 = slideInView2;
			this.mainViewEndX = toX;
			this.mainViewStartX = fromX;
			// The casts require the views to sit in a RelativeLayout. The params are kept in the
			// activity's fields, not in this instance.
			slideOutViewLayoutParams = (RelativeLayout.LayoutParams) slideOutView.getLayoutParams();
			this.sideViewFromX = sideViewFromX;
			this.sideViewToX = sideViewToX;
			slideInViewLayoutParams = (RelativeLayout.LayoutParams) slideInView.getLayoutParams();
			if (slideInView2 != null) {
				this.sideView2FromX = sideView2FromX;
				this.sideView2ToX = sideView2ToX;
				slideInView2LayoutParams = (RelativeLayout.LayoutParams) slideInView2.getLayoutParams();
			}
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Progress is eased with e = 1 + (t − 1)^5, which moves fast at first and then
			// settles: t = 0 gives 0, and t = 0.5 gives 1 − 0.03125 = 0.96875. Only frames with t
			// below 1 write margins.
			if (interpolatedTime < 1.0f) {
				if (slideInView2 == null) {
					// Main view's right margin moves from start to end by e. Opening with O = 600
					// px at t = 0.5 gives 0 + 600 × 0.96875 = 581.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX - mainViewStartX)	* (1 + Math.pow(interpolatedTime - 1, (5))));
					// Side view's right margin moves from sideViewFromX to sideViewToX by e.
					// Opening from −600 to 0 at t = 0.5 gives −600 + 581.25, truncated by the int
					// cast to −18.
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX - ((sideViewFromX - sideViewToX)	* (1 + Math.pow(interpolatedTime - 1, 5))));
					slideOutViewLayoutParams.leftMargin = (int) (-mainViewEndX);
					// Margin changes only take effect after a new layout pass, so both views
					// request one each frame.
					slideInView.requestLayout();
					slideOutView.requestLayout();
				} else {
					// With a second view, all three right margins animate, and the first side
					// view's left margin is also pinned to −sideViewToX.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX - mainViewStartX)	* (1 + Math.pow(interpolatedTime - 1, (5))));
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX + ((sideViewToX - sideViewFromX)		* (1 + Math.pow(interpolatedTime - 1, 5))));
					slideOutViewLayoutParams.leftMargin = (int) (-mainViewEndX);
					slideInViewLayoutParams.leftMargin = (int) (-sideViewToX);
					slideInView2LayoutParams.rightMargin = (int) (sideView2FromX - ((sideView2FromX - sideView2ToX) * (1 + Math.pow(interpolatedTime - 1, 5))));
					slideInView.requestLayout();
					slideOutView.requestLayout();
					slideInView2.requestLayout();
				}
			}
		}
	}

	/**
	 * If BusDetailsScreen is already in the task, CLEAR_TOP closes every activity above it, this
	 * one included. The intent carries failurestatus=tentativefailure.
	 */
	public void gotoBusDetailsScreen() {
		Intent intent = new Intent(this, BusDetailsScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("failurestatus", "tentativefailure");

		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}

	@Override
	public void onBackPressed() {

		// After a web-view failure this launches BusDetailsScreen and still runs the checks below
		// in the same call.
		if (isNavigationFromWebView) {
			isNavigationFromWebView = false;
			gotoBusDetailsScreen();
		}

		// Priority: a visible error banner is dismissed first, then an open bank list is closed,
		// and only when neither is showing does the screen finish.
		if (isErrorLayoutVisible) {
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(RelativeLayout.INVISIBLE);
		} else if (isBankSelectionLayoutOpen) {
			InputMethodManager mgr = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			closeBankSelectionScreen();
		} else {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true marks the event handled without passing it to any view, so the whole
		// window ignores touches while a booking request runs.
		return stopUserInteractions ? true : super.dispatchTouchEvent(ev);
	}

	/**
	 * Builds the payment form in Model.postData as key=value pairs joined by "&". For the one bank
	 * name tested here, PGKey is fixed and the card fields are sent empty. Every other bank sends
	 * its own key and the captured card values; for example, a month item starting with "07" gives
	 * ExpMonth=07.
	 */
	private void navigateToPaymentDetailsWebView() {

		if (selectedBank.equals("Citibank")) {
			Model.getInstance().postData = "refNo="
					+ Model.getInstance().tentativeBookingNumber + "&bankName="
					+ Model.getInstance().selectedDebitCardBank.getBankName()
					+ "&GatewayType=DEBIT&PGKey=CITI&CardNo="
					+ "&CardHolderName=" + "&ExpMonth=" + "&ExpYear="
					+ "&cvvnO=";
		} else {
			Model.getInstance().postData = "refNo="
					+ Model.getInstance().tentativeBookingNumber + "&bankName="
					+ Model.getInstance().selectedDebitCardBank.getBankName()
					+ "&GatewayType=DEBIT&PGKey="
					+ Model.getInstance().selectedDebitCardBank.getBankKey()
					+ "&CardNo=" + typedDebitCardNumber + "&CardHolderName="
					+ typedDebitCardHolderName + "&ExpMonth="
					+ selectedMonth.substring(0, 2) + "&ExpYear="
					+ selectedYear + "&cvvnO=" + typedCvvNumber;
		}
		// PrefPostData is removed, so the built string exists only in Model.postData when the web
		// view opens.
		Editor e = mprefs.edit();

		e.remove("PrefPostData");
		e.commit();
		Intent intent = new Intent(DebitCardScreen.this,
				PaymentWebViewActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the three card fields fires their text watchers, which reset the number, CVV
		// and name flags to false, so those must be re-entered after a pause. The captured typed
		// values are left as they were.
		cvvNumber.setText("");
		debitCardHolderName.setText("");
		debitCardNumber.setText("");

		// Persists the state onResume reads back, with the failure flag forced to false and post
		// data dropped.
		Editor e = mprefs.edit();

		e.putBoolean("PrefIsFailureCase", false);
		Gson gson = new Gson();
		e.putString("PrefSource", gson.toJson(Model.getInstance().source));
		e.putString("PrefDestination",
				gson.toJson(Model.getInstance().destination));
		e.putString("PrefSelectedSeats",
				gson.toJson(Model.getInstance().selectedSeats));

		e.putString("PrefTentativeBookingNumber",
				Model.getInstance().tentativeBookingNumber);
		e.remove("PrefPostData");
		e.putString("PrefSelectedDebitCardBank",
				gson.toJson(Model.getInstance().selectedDebitCardBank));
		e.commit();
	}
}
