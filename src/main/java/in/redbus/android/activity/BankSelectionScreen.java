/*
 * Drives the bank-choice step of a payment flow. A sliding panel lists banks from the shared Model
 * singleton and filters them as the user types; on Done it records the chosen bank as the debit
 * card bank (payment type 0) or the net banking bank. Continue then either opens the debit card
 * screen or, for net banking, gets a tentative booking number through TentativeBookingOperation
 * and its callback, builds form-encoded post data and opens the payment web view. Booking state
 * lives in Model and is mirrored to a private SharedPreferences file: onCreate resets and rewrites
 * the payment fields, onPause writes every field and onResume reads them back. While the booking
 * request runs, a flag makes dispatchTouchEvent consume all touches.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import in.redbus.android.util.ScrollToAnimation;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.BankSelectionAdapter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BankSelectionScreen extends Activity
{
	private RelativeLayout bankSelectionMainLayout;
	private EditText typeBankName;
	private ListView bankListView;
	private RelativeLayout done, goBack;
	private TextView selectedBankTextView;
	private ArrayList<BankData> banks;
	private Button continueButton;
	/**
	 * True from openBankSelectionScreen until closeBankSelectionScreen; back presses and overlay
	 * taps close the panel only while it is set.
	 */
	private Boolean isBankSelectionLayoutOpen = false;
	/**
	 * Set by the Done handler when it finds a selected bank and cleared when it finds none; the
	 * continue listener checks it on each tap.
	 */
	private Boolean isBankSelected = false;
	private SharedPreferences mprefs;
	private TextView totalFare;
	private TextView bankSelectionInstruction;
	private RelativeLayout bankSelectionScreenLayout;
	private TextView title, subTitle;
	/**
	 * These three are assigned by the SlidingAnimation constructor and have their margins changed
	 * on each animation frame.
	 */
	private RelativeLayout.LayoutParams slideOutViewLayoutParams;
	private RelativeLayout.LayoutParams slideInViewLayoutParams;
	private RelativeLayout.LayoutParams slideInView2LayoutParams;
	private RelativeLayout bankSelectionLayout;
	private View sideOverlay;
	private View dropShadow;
	private View tintView;
	private Interpolator mInterpolator;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	private boolean isErrorLayoutVisible = false;
	private Callback tentativeBookingCallback;
	private ProgressBar progressBar;
	/**
	 * Set in the booking callback's onProgress and cleared in onResult, so touches are blocked
	 * exactly while the request is in flight.
	 */
	private boolean stopUserInteractions = false;
	/**
	 * Checked together with the tentative booking number to decide whether a new booking request
	 * can be skipped.
	 */
	private boolean isFailureCase = false;
	private RelativeLayout noInternetLayout;
	private ImageButton backErrorLayout , overFlowButtonErrorLayout;
	private Button tryAgain;
	/**
	 * Set in onResume when Model reports a redirect or a failure; while it is true, back presses
	 * and banner taps go to the bus details screen.
	 */
	private Boolean isNavigationFromWebView = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_selection_screen);
		// One interpolator serves both the open and close slides; a factor above 1 makes the
		// ease-out stronger than the default curve.
		mInterpolator = new DecelerateInterpolator(1.2f);
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", MODE_PRIVATE);

		Display display = getWindowManager().getDefaultDisplay();
		// The width in pixels sets both the panel's slide distance and the widths of the Done and
		// Go Back buttons.
		Model.getInstance().width = display.getWidth();
		// The payment fields are reset and written to preferences at once, so the restore in
		// onResume reads these reset values back rather than a stale booking number, post data,
		// failure flag or bank from an earlier visit.
		Model.getInstance().tentativeBookingNumber = "";
		Model.getInstance().postData = new String();
		Model.getInstance().isFailureCase = false;
		Model.getInstance().selectedNetBankingBank = new BankData();
		Model.getInstance().selectedDebitCardBank = new BankData();

		Gson gson = new Gson();
		SharedPreferences.Editor e = mprefs.edit();
		e.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
		e.putString("PrefPostData", Model.getInstance().postData);
		e.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
		e.putString("PrefSelectedDebitCardBank", gson.toJson(Model.getInstance().selectedDebitCardBank));
		e.putString("PrefSelectedNetBankingBank", gson.toJson(Model.getInstance().selectedNetBankingBank));
		e.commit();

		// Source, destination, seats and payment type are loaded before the subtitle and fare are
		// built below, because that code reads Model.source, destination and selectedSeats
		// directly.
		if(mprefs != null)
		{
			Gson gson1 = new Gson();

			String json = mprefs.getString("PrefSource", "");
			if(mprefs.getString("PrefSource", "") != "")
			{
				Model.getInstance().source = gson1.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDestination", "");
			if(mprefs.getString("PrefDestination", "") != "")
			{
				Model.getInstance().destination = gson1.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefSelectedSeats", "");
			if(json != "")
			{
				// TypeToken keeps the generic List<SeatData> type, so Gson builds SeatData
				// elements and not plain maps.
				Type collectionType = new TypeToken<List<SeatData>>(){}.getType();
				Model.getInstance().selectedSeats = (List<SeatData>) gson1.fromJson(json, collectionType);
			}

			if(mprefs.getInt("PrefPaymentType", -1) != -1)
			{
				Model.getInstance().paymentType = mprefs.getInt("PrefPaymentType", -1);
			}
		}

		mErrorMsgLayout = (RelativeLayout)findViewById(R.id.ErrorMsgLayout);
		// A tap hides the banner and, once a redirect or failure has been reported, also returns
		// to bus details.
		mErrorMsgLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false;

				if(isNavigationFromWebView)
				{
					isNavigationFromWebView = false;
					gotoBusDetailsScreen();
				}
			}
		});

		mErrorMsgView = (TextView)findViewById(R.id.ErrorMsg);
		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				ModelUtils.initiatePopUp(BankSelectionScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});		

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// A normal back slides this screen out to the right; after a web view failure it
				// returns to bus details instead.
				if(!isNavigationFromWebView)
				{
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
				else
				{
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
		subTitle.setText(String.valueOf(Model.getInstance().source.getCity()) + " to " + Model.getInstance().destination.getCity());
		totalFare = (TextView) findViewById(R.id.totalFare);
		bankSelectionInstruction = (TextView) findViewById(R.id.bankSelectionInstruction);

		bankSelectionScreenLayout = (RelativeLayout) findViewById(R.id.bankSelectionScreenLayout);
		dropShadow = (View) findViewById(R.id.dropShadow);

		sideOverlay = (View) findViewById(R.id.sideOverlay);
		sideOverlay.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if(isBankSelectionLayoutOpen)
				{
					// The keyboard is hidden before the panel closes so it does not stay open over
					// the main layout.
					InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

					closeBankSelectionScreen();
				}
			}
		});

		bankSelectionLayout = (RelativeLayout) findViewById(R.id.bankSelectionLayout);
		tintView = (View) findViewById(R.id.tintView);
		bankSelectionMainLayout = (RelativeLayout) findViewById(R.id.bankSelectionMainLayout);	

		typeBankName = (EditText) findViewById(R.id.typeOption);

		bankListView = (ListView) findViewById(R.id.bankSelectionList);
		done = (RelativeLayout) findViewById(R.id.doneButton);
		goBack = (RelativeLayout) findViewById(R.id.goBack);

		selectedBankTextView = (TextView) findViewById(R.id.selectedBank);

		noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);

		backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);

		// Both outcomes persist whatever booking number Model holds at that point, so a later
		// onResume restores it. On success the flow goes on to the payment web view; on failure it
		// goes to bus details with the failure extra.
		tentativeBookingCallback = new Callback()
		{
			public void onResult(Boolean result)
			{
				progressBar.setVisibility(View.INVISIBLE);
				stopUserInteractions = false;

				if(result)
				{
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
					e.commit();

					navigateToPaymentDetailsView();
				}
				else
				{
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
					e.commit();

					gotoBusDetailsScreen();
				}
			}

			public void onProgress() 
			{
				progressBar.setVisibility(View.VISIBLE);
				progressBar.bringToFront();
				stopUserInteractions = true;
			}
		};

		// This back button sits on the no-internet layout and leaves the screen directly.
		backErrorLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		overFlowButtonErrorLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ModelUtils.initiatePopUpInternetError(BankSelectionScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		}); 

		tryAgain.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// When there is still no network the tap does nothing and the no-internet layout
				// stays in place.
				if(Utils.isNetworkAvailable(BankSelectionScreen.this))
				{
					bankSelectionScreenLayout.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.INVISIBLE);

					// A tentative booking is only requested when none exists yet
					if(isFailureCase || !"".equals(Model.getInstance().tentativeBookingNumber))
					{
						navigateToPaymentDetailsView();
					}
					else
					{
						TentativeBookingOperation tentativeBookingOperation = new TentativeBookingOperation(tentativeBookingCallback);
						tentativeBookingOperation.execute("");
					}
				}
			}
		});

		// Done and Go Back share one row, each half of the width less 46 dp. For example, a width
		// of 1080 px at density 3 (46 dp = 138 px) gives 471 px each. The 1 dp margins keep a gap
		// between the two buttons.
		RelativeLayout.LayoutParams lpdoneButton = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils.dpToPx(46, this))/2, Utils.dpToPx(48, this));
		// -1 is RelativeLayout.TRUE, which turns on the left-align rule.
		lpdoneButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpdoneButton.setMargins(0, Utils.dpToPx(1, this), 0, 0);

		RelativeLayout.LayoutParams lpGoBackButton = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils.dpToPx(46, this))/2, Utils.dpToPx(48, this));
		lpGoBackButton.addRule(RelativeLayout.RIGHT_OF, R.id.doneButton);
		lpGoBackButton.setMargins(Utils.dpToPx(1, this), Utils.dpToPx(1, this), 0, 0);

		goBack.setLayoutParams(lpGoBackButton);
		done.setLayoutParams(lpdoneButton);

		goBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeBankSelectionScreen();
			}
		});

		done.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The loop walks the full Model bank list, not the filtered copy, so a bank chosen
				// under an active filter is still found.
				InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(done.getWindowToken(), 0);

				// Each unselected entry before the match resets the label and button. The break at
				// the first selected bank keeps later entries from undoing it, so when no bank is
				// selected the screen ends with the select-bank text and a disabled-looking
				// button.
				for(int i = 0; i < Model.getInstance().banks.size(); i++)
				{
					BankData tempBankData = Model.getInstance().banks.get(i);
					if(tempBankData.getIsSelected())
					{
						// Both selections are cleared first, so only the one that matches the
						// payment type stays set.
						Model.getInstance().selectedDebitCardBank = new BankData();
						Model.getInstance().selectedNetBankingBank = new BankData();

						// Payment type 0 is debit card, anything else is net banking
						if(Model.getInstance().paymentType == 0)
						{
							Model.getInstance().selectedDebitCardBank = tempBankData;
							Gson gson = new Gson();
							SharedPreferences.Editor e = mprefs.edit();
							e.putString("PrefSelectedDebitCardBank", gson.toJson(Model.getInstance().selectedDebitCardBank));
							e.commit();
						}
						else
						{
							Model.getInstance().selectedNetBankingBank = tempBankData;
							Gson gson = new Gson();
							SharedPreferences.Editor e = mprefs.edit();
							e.putString("PrefSelectedNetBankingBank", gson.toJson(Model.getInstance().selectedNetBankingBank));
							e.commit();
						}

						selectedBankTextView.setText(tempBankData.getBankName());

						isBankSelected = true;
						continueButton.setBackgroundResource(R.drawable.button_bg);

						// The listener is attached here on each Done that finds a selection,
						// replacing the previous one, and it stays attached even if a later Done
						// clears isBankSelected.
						continueButton.setOnClickListener(new OnClickListener() 
						{
							@Override
							public void onClick(View v)
							{
								if(isBankSelected)
								{
									if(Model.getInstance().paymentType == 0)
									{
										Intent intent = new Intent(BankSelectionScreen.this, DebitCardScreen.class);
										startActivity(intent);
										overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
									}
									else
									{
										if(Utils.isNetworkAvailable(BankSelectionScreen.this))
										{
											// This repeats the Try Again logic: an existing
											// booking number, or the failure flag, goes straight
											// to the web view without a new request.
											if(isFailureCase || !"".equals(Model.getInstance().tentativeBookingNumber))
											{
												navigateToPaymentDetailsView();
											}
											else
											{
												TentativeBookingOperation tentativeBookingOperation = new TentativeBookingOperation(tentativeBookingCallback);
												tentativeBookingOperation.execute("");
											}
										}
										else
										{
											// With no network the main layout is swapped for the
											// no-internet layout, whose Try Again button checks
											// again.
											bankSelectionScreenLayout.setVisibility(View.GONE);
											noInternetLayout.setVisibility(View.VISIBLE);
										}

									}
								}
								else
								{
									// Reached when a later Done found no selection, because this
									// listener remains attached after isBankSelected turns false.
									mErrorMsgView.setText("Oops! "+"\n"+"Please select a bank.");
									mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
									mErrorMsgLayout.setVisibility(View.VISIBLE);
									isErrorLayoutVisible = true;
								}
							}
						});
						// Stopping at the first selected bank keeps that bank's label and enabled
						// button.
						break;
					}
					else
					{
						selectedBankTextView.setText(R.string.select_bank);
						isBankSelected = false;
						continueButton.setBackgroundResource(R.drawable.m_button_disabled);
					}
				}

				// The panel closes whether or not a bank was found.
				closeBankSelectionScreen();
			}
		});

		typeBankName.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{

				// Typed text gets the darker medium style at 14sp; an empty field goes back to the
				// lighter default style at 12sp.
				if(s.length() != 0)
				{
					typeBankName.setTextColor(Color.parseColor("#333333"));
					typeBankName.setTypeface(Utils.getMedium(BankSelectionScreen.this));
					typeBankName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				else
				{
					typeBankName.setTextColor(Color.parseColor("#888888"));
					typeBankName.setTypeface(Typeface.DEFAULT);
					typeBankName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}

				// Filtering runs again on every change, including a clear, which restores the full
				// list.
				updateBankSelection();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// banks is a separate list that backs the adapter, so filtering can clear and refill it
		// without touching Model.banks.
		banks = new ArrayList<BankData>();
		banks.addAll(Model.getInstance().banks);

		RelativeLayout bankSelectionButton = (RelativeLayout)findViewById(R.id.bankSelectionButton);

		bankSelectionButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Clearing the text fires onTextChanged, and an empty query matches every name, so
				// the panel opens showing all banks.
				if(typeBankName.getText().toString().length() > 0)
				{
					typeBankName.setText("");
				}
				openBankSelectionScreen();
			}
		});

		continueButton = (Button) findViewById(R.id.continueButton);

		// The fare is summed as a float and shown after the rupee string; seats of 450 and 500
		// give "950.0".
		float fare = 0;
		if(Model.getInstance().paymentType == 0)
		{
			bankSelectionInstruction.setText(Html.fromHtml("<b>"+"Please note"+"</b> "+getApplication().getResources().getString(R.string.debit_card_bank_selection_instruction)));
			bankSelectionInstruction.setTypeface(Utils.getLight(BankSelectionScreen.this));
			continueButton.setText("Make payment");
		}
		else
		{
			bankSelectionInstruction.setText(Html.fromHtml("<b>"+"Please note"+"</b> "+getApplication().getResources().getString(R.string.netbanking_bank_selection_instruction)));
			bankSelectionInstruction.setTypeface(Utils.getLight(BankSelectionScreen.this));
			continueButton.setText("Continue booking");	
		}
		// The button looks disabled until Done finds a selected bank.
		continueButton.setBackgroundResource(R.drawable.m_button_disabled);

		for(int i = 0; i < Model.getInstance().selectedSeats.size(); i++)
		{
			fare += Model.getInstance().selectedSeats.get(i).getFare();
		}

		totalFare.setText(String.valueOf(getApplicationContext().getResources().getString(R.string.rupees)) + fare);

		// The panel opens at once, so the user starts on the bank list.
		openBankSelectionScreen();
	}

	/**
	 * The banner slides down and isErrorLayoutVisible is set, so the next back press only
	 * dismisses it.
	 */
	private void showErrorMsg(String msg)
	{
		mErrorMsgView.setText(msg);
		mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
		mErrorMsgLayout.setVisibility(View.VISIBLE);
		isErrorLayoutVisible = true;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The redirect flag is reset right away, so the banner shows only on the first resume
		// after the web view returns.
		if(Model.getInstance().isRedirectionDone)
		{
			Model.getInstance().isRedirectionDone = false;
			mErrorMsgView.setText(getString(R.string.error_transaction_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(View.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			isNavigationFromWebView = true;
		}

		// The failure flag is cleared in both Model and preferences, so the banner is not shown
		// again and the restore below reads false.
		if(Model.getInstance().isFailureCase)
		{
			mErrorMsgView.setText(getString(R.string.error_net_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(View.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			isNavigationFromWebView = true;
			Model.getInstance().isFailureCase = false;
			SharedPreferences.Editor e = mprefs.edit();
			e.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
			e.commit();
		}

		// The bank list is fetched again if Model no longer holds one.
		if(Model.getInstance().banks == null)
		{
			ModelUtils.updateBankList();
		}

		// Restore the booking state persisted in onPause
		if(mprefs != null)
		{
			Gson gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if(mprefs.getString("PrefSource", "") != "")
			{
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefDestination", "");
			if(mprefs.getString("PrefDestination", "") != "")
			{
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			}

			json = mprefs.getString("PrefSelectedSeats", "");
			if(json != "")
			{
				Type collectionType = new TypeToken<List<SeatData>>(){}.getType();
				Model.getInstance().selectedSeats = (List<SeatData>) gson.fromJson(json, collectionType);
			}

			// This overwrites Model.isFailureCase from preferences, which the block above has
			// already set to false when it ran.
			Model.getInstance().isFailureCase = mprefs.getBoolean("PrefIsFailureCase", false);

			if(mprefs.getString("PrefPostData", "") != "")
			{
				Model.getInstance().postData = mprefs.getString("PrefPostData", "");
			}

			if(mprefs.getString("PrefTentativeBookingNumber", "") != "")
			{
				Model.getInstance().tentativeBookingNumber = mprefs.getString("PrefTentativeBookingNumber", "");
			}

			json = mprefs.getString("PrefSelectedDebitCardBank", "");
			if(json != "")
			{
				Model.getInstance().selectedDebitCardBank = gson.fromJson(json, BankData.class);
			}

			if(mprefs.getInt("PrefPaymentType", -1) != -1)
			{
				Model.getInstance().paymentType = mprefs.getInt("PrefPaymentType", -1);
			}

			json = mprefs.getString("PrefSelectedNetBankingBank", "");
			if(json != "")
			{
				Model.getInstance().selectedNetBankingBank = gson.fromJson(json, BankData.class);
			}

		}
	}

	// Filters the bank list by the typed name
	private void updateBankSelection()
	{
		// The match is a case-insensitive substring test, so typing "nat" keeps a bank named
		// "NATIONAL BANK". The adapter wraps this same list, so notifying it redraws the filtered
		// rows.
		if(typeBankName.getText().toString() != null)
		{
			banks.clear();
			for(int i = 0; i < Model.getInstance().banks.size(); i++)
			{
				if(Model.getInstance().banks.get(i).getBankName().toUpperCase().contains(typeBankName.getText().toString().toUpperCase()))
				{
					banks.add(Model.getInstance().banks.get(i));
				}
				Model.getInstance().bankSelectionAdapter.notifyDataSetChanged();
			}
		}
	}

	private void openBankSelectionScreen()
	{
		// A new adapter over the filtered list is built on every open and stored in Model, so
		// updateBankSelection can notify it.
		Model.getInstance().bankSelectionAdapter = new BankSelectionAdapter(this, R.layout.bank_selection_row, banks);
		bankListView.setAdapter(Model.getInstance().bankSelectionAdapter);

		isBankSelectionLayoutOpen = true;
		bankSelectionMainLayout.clearAnimation();
		// The animation runs from 0 to -(width - 45 dp); at width 1080 and density 3 that is
		// -(1080 - 135) = -945. Fill-after keeps the final position once it ends.
		ScrollToAnimation open = new ScrollToAnimation(bankSelectionMainLayout, 0, -(Model.getInstance().width - Utils.dpToPx(45, this)), mInterpolator);
		open.setFillAfter(true);

		bankSelectionLayout.setVisibility(View.VISIBLE);
		bankSelectionLayout.bringToFront();

		open.setAnimationListener(new AnimationListener() 

		{
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				// The overlay is shown and raised only after the slide ends; its click handler is
				// what closes the panel.
				sideOverlay.setVisibility(View.VISIBLE);
				sideOverlay.bringToFront();
			}
		});

		bankSelectionLayout.startAnimation(open);
		dropShadow.setVisibility(View.VISIBLE);
		dropShadow.bringToFront();
	}

	private void closeBankSelectionScreen()
	{
		isBankSelectionLayoutOpen = false;
		// The close slide uses the open offsets in reverse. The panel is hidden right away and the
		// main layout is raised above it.
		ScrollToAnimation close = new ScrollToAnimation(bankSelectionMainLayout, -(Model.getInstance().width - Utils.dpToPx(45, this)), 0, mInterpolator);
		close.setFillAfter(true);

		bankSelectionLayout.setVisibility(View.INVISIBLE);

		bankSelectionMainLayout.startAnimation(close);
		bankSelectionLayout.setVisibility(View.GONE);
		bankSelectionMainLayout.bringToFront();

		dropShadow.setVisibility(View.GONE);
		sideOverlay.setVisibility(View.GONE);
	}

	public void gotoBusDetailsScreen()
	{
		Intent intent = new Intent(BankSelectionScreen.this, BusDetailsScreen.class);
		// CLEAR_TOP finishes the activities above an existing BusDetailsScreen in the task, this
		// one included, and the extra reports a tentative booking failure to that screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("failurestatus", "tentativefailure");
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onBackPressed()
	{
		// After the redirect check, back presses are handled in a fixed order: the error banner
		// first, then an open panel, and only after that does the screen finish.
		if(isNavigationFromWebView)
		{
			isNavigationFromWebView = false;
			gotoBusDetailsScreen();
		}

		if (isErrorLayoutVisible)
		{
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
		}
		else if(isBankSelectionLayoutOpen)
		{
			InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

			closeBankSelectionScreen();
		}
		else
		{
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	// Swallows all touches while the tentative booking request is running
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		// Returning true marks the event as consumed, so no child view gets it.
		if (stopUserInteractions) 
		{
		    return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void navigateToPaymentDetailsView()
	{
		// The bank name and key are URL-encoded, so a name such as "A & B" is sent as "A+%26+B".
		// The card fields are sent empty because this path is net banking only. The post data is
		// persisted so onResume can restore it.
		Model.getInstance().postData = "refNo="+Model.getInstance().tentativeBookingNumber+"&bankName="+encodeFormValue(Model.getInstance().selectedNetBankingBank.getBankName())+"&GatewayType=INTERNETBANKING&PGKey="+encodeFormValue(Model.getInstance().selectedNetBankingBank.getBankKey())+"&CardNo=&CardHolderName=&ExpMonth=&ExpYear=&cvvnO=";

		SharedPreferences.Editor e = mprefs.edit();
		e.putString("PrefPostData", Model.getInstance().postData);
		e.commit();

		Intent intent = new Intent(BankSelectionScreen.this, PaymentWebViewActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * String.valueOf turns null into "null". UTF-8 is always supported, so the fallback that
	 * returns the raw text is reached only if the encode call throws.
	 */
	private static String encodeFormValue(Object value)
	{
		String text = String.valueOf(value);
		try
		{
			return URLEncoder.encode(text, "UTF-8");
		}
		catch (UnsupportedEncodingException ex)
		{
			return text;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Every Model field that onResume restores is written here, and commit writes
		// synchronously before the screen is paused.
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();
		e.putString("PrefSource", gson.toJson(Model.getInstance().source));
		e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
		e.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
		e.putString("PrefPostData", Model.getInstance().postData);
		e.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
		e.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		e.putInt("PrefPaymentType", Model.getInstance().paymentType);
		e.putString("PrefSelectedDebitCardBank", gson.toJson(Model.getInstance().selectedDebitCardBank));
		e.putString("PrefSelectedNetBankingBank", gson.toJson(Model.getInstance().selectedNetBankingBank));
		e.commit();
	}

	/**
	 * Moves views by rewriting their RelativeLayout margins on each frame and requesting layout,
	 * instead of transforming how they are drawn. The layout params it changes are held in the
	 * outer activity's fields.
	 */
	private class SlidingAnimation extends Animation
	{
		private View slideInView;
		private View slideOutView;
		private View slideInView2;
		private float mainViewEndX;
		private float mainViewStartX;
		private float sideViewFromX;
		private float sideViewToX;
		private float sideView2FromX;
		private float sideView2ToX;

		/**
		 * slideInView2 is optional: when it is null, its range and layout params are never read.
		 */
		public SlidingAnimation(float fromX, float toX, float sideViewFromX,
				float sideViewToX, float sideView2FromX, float sideView2ToX, int duration, View slideInView, View slideOutView, View slideInView2)
		{
			setDuration(duration);

			this.slideInView = slideInView;
			this.slideOutView = slideOutView;
			this.slideInView2 = slideInView2;

			this.mainViewEndX = toX;
			this.mainViewStartX = fromX;

			slideOutViewLayoutParams = (RelativeLayout.LayoutParams) slideOutView.getLayoutParams();

			this.sideViewFromX = sideViewFromX;
			this.sideViewToX = sideViewToX;

			slideInViewLayoutParams = (RelativeLayout.LayoutParams) slideInView.getLayoutParams();

			if(slideInView2 != null)
			{
				this.sideView2FromX = sideView2FromX;
				this.sideView2ToX = sideView2ToX;
				slideInView2LayoutParams = (RelativeLayout.LayoutParams) slideInView2.getLayoutParams();
			}
		}

		// Moves the views' margins along a quintic ease-out curve
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t)
		{
			super.applyTransformation(interpolatedTime, t);

			// Margins are set only for frames before completion, so the last applied frame is the
			// one just below 1.0.
			if (interpolatedTime < 1.0f) 
			{
				if(slideInView2 == null)
				{
					// The progress factor (t - 1)^5 + 1 is 0 at t = 0 and 0.96875 at t = 0.5, so
					// most of the movement happens early. With start 0 and end 600, the margin is
					// 581 at the halfway point.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX - mainViewStartX) * (Math.pow((interpolatedTime - 1.0f), 5) + 1.0));
					// The incoming view's right margin moves from sideViewFromX toward sideViewToX
					// using the same factor.
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX - (sideViewFromX - sideViewToX) * (Math.pow((interpolatedTime - 1.0f), 5) + 1.0));

					// The left margin is pinned to the negated end value on every frame, while
					// only the right margin changes.
					slideOutViewLayoutParams.leftMargin = (int) -mainViewEndX;

					slideInView.requestLayout();
					slideOutView.requestLayout();
				}
				else
				{
					// In the three-view case, slideInView also gets its left margin pinned, and
					// the second incoming view moves over its own range.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX - mainViewStartX) * (Math.pow((interpolatedTime - 1.0f), 5) + 1.0));
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX + (sideViewToX - sideViewFromX) * (Math.pow((interpolatedTime - 1.0f), 5) + 1.0));

					slideOutViewLayoutParams.leftMargin = (int) -mainViewEndX;
					slideInViewLayoutParams.leftMargin = (int) -sideViewToX;

					slideInView2LayoutParams.rightMargin = (int) (sideView2FromX - (sideView2FromX - sideView2ToX) * (Math.pow((interpolatedTime - 1.0f), 5) + 1.0));

					slideInView.requestLayout();
					slideOutView.requestLayout();
					slideInView2.requestLayout();
				}
			}
		}
	}
}
