/*
 * Shows the buses for one route and journey date, lets the user move the date by a day, sort the
 * list, and narrow it through two sliding filter panels. All screen state lives in fields of the
 * Model singleton: the fetched buses, the visible alteredBusList, five filter groups and
 * per-criterion match lists. That state is mirrored to SharedPreferences under "Pref…" keys. It is
 * written on creation, after a fetch, on the Done and Reset All buttons and in onPause, and read
 * back in onResume or when a panel is dismissed without Done, which throws away unsaved edits.
 * Filter group indexes are fixed: 0 travels, 1 boarding point, 2 dropping point, 3 bus type (AC,
 * non-AC, sleeper), 4 rating (higher, lower, all). Touches are swallowed while a fetch is in
 * flight.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BusData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.FilterData;
import in.redbus.android.data.objects.FilterOption;
import in.redbus.android.network.Callback;
import in.redbus.android.network.FetchBusesOperation;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.BusListAdapter;
import in.redbus.android.view.element.FilterOptionsAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShowBusesScreen extends Activity {

	/**
	 * Footer label holding the count of buses currently in alteredBusList.
	 */
	private TextView noOfBuses;
	/**
	 * Colours are resolved from resources once in onCreate and reused by every tile, row and sort
	 * button repaint.
	 */
	private int whiteColor;
	private int blackColor;

	private Button busfareSort;
	private Button timeSort;
	private Button ratingsSort;
	private ProgressBar progressBar;
	/**
	 * Handler passed to FetchBusesOperation. fetchBuses replaces it with a different callback, and
	 * the Try Again button reads this field at click time, so it uses whichever callback was
	 * stored last.
	 */
	private Callback showBusScreenCallback;

	private TextView dateText;
	private ImageButton previousDay, filter;
	/**
	 * Set to the current moment in onCreate and never moved; it is the lower bound for the
	 * previous-day button.
	 */
	private Calendar calendar;
	private SharedPreferences mprefs;

	private ListView busList;
	private BusListAdapter busListAdapter;

	/**
	 * sideOverlay covers the strip of bus list left visible while a filter panel is open, and
	 * tapping it dismisses the top panel.
	 */
	private View selectBusLayout, filterTypeLayout, filterOptionLayout, sideOverlay;
	private View listFooter;
	private View tintView;
	private View dropshadow;

	/**
	 * Open state of the two panels. The option panel sits on top of the type panel, so back
	 * handling and the overlay check isFilterOptionOpen first.
	 */
	private Boolean isFilterTypeOpen = (Boolean) false;
	private Boolean isFilterOptionOpen = (Boolean) false;

	private RelativeLayout acLayout, nonAcLayout, sleeperLayout, higherRatedLayout, lowerRatedLayout, allBusesLayout,
			done, resetAll, doneFilterOption, resetAllFilterOption;

	private TextView ac, acBus, nonAc, nonAcBus, sleeper, sleeperBus, higher, higherRated, lower, lowerRated, all,
			allBuses;

	private EditText typeFilterOption;
	private ListView filterOptionsListView;
	private TextView filterOptionsHeader;
	private FilterOptionsAdapter filterOptionAdapter;

	private ImageView travelIcon, boardingPointIcon, droppingPointIcon;
	private TextView travelText, boardingPointText, droppingPointText;
	/**
	 * Scratch set shared by both filter-apply methods. Because it is a set, a bus matched by two
	 * checked options of the same group is added once. It is cleared after each group so groups
	 * never mix.
	 */
	private Set<BusData> tempAlteredBusList = new HashSet<BusData>();

	/**
	 * Text colour of an unchecked bus-type or rating tile.
	 */
	private int filterTypeUnselectedTextColor;
	/**
	 * Text colour of a travels, boarding or dropping row whose group is inactive.
	 */
	private int filterTypeWithOptionsListUnselectedColor;

	// Flag to stop all user interaction till any ongoing operations are over
	private boolean stopUserInteractions = false;

	private PopupWindow pw;
	private RelativeLayout noInternetLayout;
	/**
	 * Error banner shown when the first fetch fails; while visible it also blocks opening the
	 * filter panel.
	 */
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	private boolean isErrorLayoutVisible = false;
	/**
	 * Flag to indicate that the user has to be taken back to previous window
	 * when error message errorlayout clicked.
	 */
	private boolean mShouldNavigateBack = false;

	/**
	 * Durations in milliseconds handed to SlidingAnimation.setDuration. The shorter one is used
	 * for opening and closing the option panel, the longer one for the type panel.
	 */
	private int animTime = 500;
	private int animTimeClose = 400;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the screen in a fixed order: reset shared state, restore route and date, wire the
		// views, start the fetch, then size and wire the filter panels. The route and date text
		// below dereference Model.source, destination and dateOfJourney, so those must already be
		// set or restorable from preferences.
		setContentView(R.layout.activity_show_buses_screen);

		Display display = getWindowManager().getDefaultDisplay();
		// Screen width in pixels. Every panel width, tile width and animation offset below is
		// derived from this value.
		Model.getInstance().width = display.getWidth(); // deprecated

		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);

		// Starts each visit with no sort (-1), no filter, no buses and empty match lists, so
		// nothing from an earlier search leaks into this one.
		Model.getInstance().sortCriteria = -1;
		Model.getInstance().filterByTravels = new ArrayList<BusData>();
		Model.getInstance().filterByBoardingPoint = new ArrayList<BusData>();
		Model.getInstance().filterByDroppingPoint = new ArrayList<BusData>();
		Model.getInstance().filterByBusType = new ArrayList<BusData>();
		Model.getInstance().filterByRatings = new ArrayList<BusData>();

		Model.getInstance().isFilterActive = false;
		Model.getInstance().filter = new ArrayList<FilterData>();
		Model.getInstance().filterType = -1;
		Model.getInstance().filterOptionList = new ArrayList<FilterOption>();
		Model.getInstance().alteredBusList = new ArrayList<BusData>();
		Model.getInstance().buses = new ArrayList<BusData>();
		Model.getInstance().selectedBus = new BusData();

		// Clear all the shared preferences values
		SharedPreferences.Editor e = mprefs.edit();
		// The empty state is persisted at once, so a later restore (dismissing a panel, or
		// onResume right after this) reads this fresh state rather than an older search's filters.
		Gson gson = new Gson();
		e.putInt("PrefSortCriteria", Model.getInstance().sortCriteria);
		e.putString("PrefFilterByBoardingPoint", gson.toJson(Model.getInstance().filterByBoardingPoint));
		e.putString("PrefFilterByTravel", gson.toJson(Model.getInstance().filterByTravels));
		e.putString("PrefFilterByDroppingPoint", gson.toJson(Model.getInstance().filterByDroppingPoint));
		e.putString("PrefFilterByRatings", gson.toJson(Model.getInstance().filterByRatings));
		e.putString("PrefFilterByBusType", gson.toJson(Model.getInstance().filterByBusType));
		e.putString("PrefFilter", gson.toJson(Model.getInstance().filter));
		e.putBoolean("PrefIsFilterActive", Model.getInstance().isFilterActive);
		e.putInt("PrefFilterType", Model.getInstance().filterType);
		e.putString("PrefFilterOptionList", gson.toJson(Model.getInstance().filterOptionList));
		e.putString("PrefAlteredBusList", gson.toJson(Model.getInstance().alteredBusList));
		e.putString("PrefBusList", gson.toJson(Model.getInstance().buses));
		e.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
		e.commit();

		// Retrieve and initialize the global variables
		if (mprefs != null) {
			// Only source, destination and journey date are carried over from stored preferences
			// here. A key that is missing yields the "" default and leaves the Model field as it
			// was.
			gson = new Gson();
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
				Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
			}
		}

		selectBusLayout = (View) findViewById(R.id.selectBusLayout);
		filterTypeLayout = (View) findViewById(R.id.filterTypeScreen);
		filterOptionLayout = (View) findViewById(R.id.filterOptionLayout);
		noInternetLayout = ((RelativeLayout) findViewById(R.id.noInternetErrorLayout));
		tintView = (View) findViewById(R.id.tintView);
		dropshadow = (View) findViewById(R.id.dropShadow1);

		sideOverlay = (View) findViewById(R.id.sideOverlay);
		// Tapping the overlay closes the option panel if it is open. Otherwise it closes the type
		// panel and reloads the last saved filter state, so tile changes made without pressing
		// Done are undone.
		sideOverlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFilterOptionOpen) {
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(typeFilterOption.getWindowToken(), 0);
					closeFilterOptionScreen();
				} else if (isFilterTypeOpen) {
					// Restore the last saved filter state
					if (mprefs != null) {
						Gson gson = new Gson();
						// -1 is the "absent" default, so a stored no-sort value leaves
						// sortCriteria untouched rather than overwriting it.
						if (mprefs.getInt("PrefSortCriteria", -1) != -1) {
							Model.getInstance().sortCriteria = mprefs.getInt("PrefSortCriteria", -1);
						}
						String json = mprefs.getString("PrefFilterByBoardingPoint", "");
						if (json != "") {
							// Gson needs a TypeToken to rebuild a generic List<BusData>, because
							// the element type is erased at runtime. The result is cast to
							// ArrayList to match the Model field.
							Type collectionType = new TypeToken<List<BusData>>() {
							}.getType();
							Model.getInstance().filterByBoardingPoint = (ArrayList<BusData>) gson.fromJson(json,
									collectionType);
						}

						json = mprefs.getString("PrefFilterByTravel", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<BusData>>() {
							}.getType();
							Model.getInstance().filterByTravels = (ArrayList<BusData>) gson.fromJson(json,
									collectionType);
						}

						json = mprefs.getString("PrefFilterByDroppingPoint", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<BusData>>() {
							}.getType();
							Model.getInstance().filterByDroppingPoint = (ArrayList<BusData>) gson.fromJson(json,
									collectionType);
						}

						json = mprefs.getString("PrefFilterByRatings", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<BusData>>() {
							}.getType();
							Model.getInstance().filterByRatings = (ArrayList<BusData>) gson.fromJson(json,
									collectionType);
						}

						json = mprefs.getString("PrefFilterByBusType", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<BusData>>() {
							}.getType();
							Model.getInstance().filterByBusType = (ArrayList<BusData>) gson.fromJson(json,
									collectionType);
						}

						json = mprefs.getString("PrefFilter", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<FilterData>>() {
							}.getType();
							Model.getInstance().filter = (ArrayList<FilterData>) gson.fromJson(json, collectionType);
						}

						if (mprefs.getInt("PrefFilterType", -1) != -1) {
							Model.getInstance().filterType = mprefs.getInt("PrefFilterType", -1);
						}

						json = mprefs.getString("PrefFilterOptionList", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<FilterOption>>() {
							}.getType();
							Model.getInstance().filterOptionList = (ArrayList<FilterOption>) gson.fromJson(json,
									collectionType);
						}

						json = mprefs.getString("PrefAlteredBusList", "");
						if (json != "") {
							Type collectionType = new TypeToken<List<BusData>>() {
							}.getType();
							Model.getInstance().alteredBusList = (ArrayList<BusData>) gson.fromJson(json,
									collectionType);
						}

						// Restored unconditionally: a missing key reads as false.
						Model.getInstance().isFilterActive = mprefs.getBoolean("PrefIsFilterActive", false);
					}

					// Repaints the bus-type and rating tiles from the restored filter. Closing
					// then sets the filter icon from the restored isFilterActive, and setFilters
					// repaints the travels, boarding and dropping rows.
					showFilterTiles();
					closeFilterTypeScreen();
					setFilters();
				}
			}
		});

		whiteColor = getResources().getColor(R.color.white);
		blackColor = getResources().getColor(R.color.black);
		filterTypeUnselectedTextColor = getResources().getColor(R.color.filter_type_unselected_text_color);
		filterTypeWithOptionsListUnselectedColor = getResources().getColor(R.color.margin_color);

		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.title_activity_show_buses_screen);

		TextView route = (TextView) findViewById(R.id.route);
		route.setTypeface(Utils.getLight(this));
		// Header line in the form "<source city> to <destination city>".
		route.setText(String.valueOf(Model.getInstance().source.getCity()) + " to "
				+ Model.getInstance().destination.getCity());

		busfareSort = (Button) findViewById(R.id.busFareSort);
		// One listener class serves all three sort buttons; it tells them apart by view identity.
		busfareSort.setOnClickListener(new OnSortClickListener());

		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		ratingsSort = (Button) findViewById(R.id.ratingsSort);
		ratingsSort.setOnClickListener(new OnSortClickListener());

		timeSort = (Button) findViewById(R.id.timeSort);
		timeSort.setOnClickListener(new OnSortClickListener());

		busList = (ListView) findViewById(R.id.busList);
		busListAdapter = new BusListAdapter(this);

		// set header of listview as date_layout view
		@SuppressWarnings("static-access")
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		// Inflating with busList as parent but attach=false gives the header ListView layout
		// params without adding it twice. addHeaderView then places it above the rows.
		View listHeader = (View) inflater.inflate(R.layout.date_layout, busList, false);
		busList.addHeaderView(listHeader);

		// set footer of listview as no_of_buses view
		listFooter = (View) inflater.inflate(R.layout.no_of_buses, busList, false);
		busList.addFooterView(listFooter);

		// extract the date_of_journey option and display it
		noOfBuses = (TextView) listFooter.findViewById(R.id.noOfBuses);
		noOfBuses.setTypeface(Utils.getMedium(this));
		dateText = (TextView) listHeader.findViewById(R.id.dateSelected);
		// Date text of the form "<weekday>, <day><suffix> <month> <year>", for example a day of 21
		// becomes "21st" through postfix. The same format is rebuilt after each day change.
		dateText.setText(String.valueOf(Model.getInstance().dateOfJourney.getDayOfWeekString()) + ", "
				+ Model.getInstance().dateOfJourney.getDayOfMonth() + postfix(Model.getInstance().dateOfJourney.getDayOfMonth()) + " "
				+ Model.getInstance().dateOfJourney.getMonthString() + " " + Model.getInstance().dateOfJourney.getYear());
		dateText.setTypeface(Utils.getMedium(this));

		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
		mErrorMsgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the banner hides it. After a failed first fetch mShouldNavigateBack is
				// true, so the tap also closes the screen.
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false;
				if (mShouldNavigateBack) {
					mShouldNavigateBack = false;
					finish();
				}
			}
		});
		mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);

		// Handle callbacks from the list of buses
		showBusScreenCallback = new Callback() {

			@Override
			public void onResult(Boolean mainBusOperationFlag) {

				if (mainBusOperationFlag) {
					// hide the progress bar, allow the user to perform actions
					Model.getInstance().alteredBusList = new ArrayList<BusData>();
					for (int i = 0; i < Model.getInstance().buses.size(); i++) {
						if (Model.getInstance().buses.get(i).getSeatsAvailable() > 0)
							Model.getInstance().alteredBusList.add(Model.getInstance().buses.get(i));
					}
					// The adapter is attached only on the first success, so the list shows just
					// its header and footer until then.
					busList.setAdapter(busListAdapter);
					progressBar.setVisibility(View.GONE);
					stopUserInteractions = false;

					// store all data to SharedPreferences
					SharedPreferences.Editor e = mprefs.edit();
					Gson gson = new Gson();

					e.putString("PrefFilter", gson.toJson(Model.getInstance().filter));
					e.putString("PrefAlteredBusList", gson.toJson(Model.getInstance().alteredBusList));
					e.putString("PrefBusList", gson.toJson(Model.getInstance().buses));
					// A fresh result is always unfiltered, so the active flag is cleared in both
					// the Model and preferences.
					Model.getInstance().isFilterActive = false;
					e.putBoolean("PrefIsFilterActive", Model.getInstance().isFilterActive);
					e.commit();

					// Obtain the number of buses and display the same to the
					// user
					if (Model.getInstance().alteredBusList.size() > 1)
						noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " buses found");
					else
						noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " bus found");
				} else {
					// hide the progress bar, allow the user to perform actions,
					// show the error message
					progressBar.setVisibility(View.GONE);
					// Failure path: stop blocking touches and show the error banner with a message
					// chosen by ConstantResources.ERROR_ID.
					stopUserInteractions = false;

					// Codes 1 to 4 each select a message; any other value leaves the banner's text
					// unchanged.
					switch (ConstantResources.ERROR_ID) {
					case 1:
						mErrorMsgView.setText(getString(R.string.error_socket_ex));
						break;
					case 2:
						mErrorMsgView.setText(getString(R.string.error_connection_ex));
						break;
					case 3:
						mErrorMsgView.setText(getString(R.string.error_unknown_ex));
						break;
					case 4:
						mErrorMsgView.setText(getString(R.string.error_noroute_ex));
						break;
					}

					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;

					// Dismissing the banner by tap or back will now finish the activity, because
					// there is no data to show.
					mShouldNavigateBack = true;
				}

			}

			@Override
			public void onProgress() {

				// show the progress bar and stop all other UI interactions
				stopUserInteractions = true;
				progressBar.setVisibility(View.VISIBLE);
			}

		};

		// Initialize UI elements of the error layout
		backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
		// Buttons of the no-internet layout, which replaces the list area when the device has no
		// connection at start.
		overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
		tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);

		backErrorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		overFlowButtonErrorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ModelUtils.initiatePopUpInternetError(ShowBusesScreen.this, getWindow().getDecorView().findViewById(
						android.R.id.content));
			}
		});

		tryAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check internet
				boolean isInternetPresent = Utils.isNetworkAvailable(ShowBusesScreen.this);

				if (isInternetPresent) {
					selectBusLayout.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.INVISIBLE);
					FetchBusesOperation fetchBusTask = new FetchBusesOperation(showBusScreenCallback);
					fetchBusTask.execute("");
				} else {
					Toast.makeText(ShowBusesScreen.this,
							"Oops! You still don't seem to have an active internet connection.", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// check internet
		boolean isInternetPresent = Utils.isNetworkAvailable(this);

		// The first fetch runs only when a network is available; otherwise the list is hidden and
		// the no-internet layout is shown.
		if (isInternetPresent) {
			// fetch the list of buses
			FetchBusesOperation fetchBusTask = new FetchBusesOperation(showBusScreenCallback);
			fetchBusTask.execute("");
		} else {
			selectBusLayout.setVisibility(View.GONE);
			noInternetLayout.setVisibility(View.VISIBLE);
		}
		// Initialize calender and set limits on the date
		calendar = Calendar.getInstance(Locale.getDefault());

		// Add actions to navigate through calender dates
		previousDay = (ImageButton) listHeader.findViewById(R.id.prevDay);
		previousDay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Show dates if it is valid to perform this operation
				if (Model.getInstance().dateOfJourney.getCalendar().after(calendar)) {
					// Decrement and display the date & fetch list of buses corresponding to the date
					Model.getInstance().dateOfJourney.getCalendar().add(Calendar.DATE, -1);
					// modifyDate receives the just-moved calendar before the day, month and year
					// getters are read by the check and the text below.
					Model.getInstance().dateOfJourney.modifyDate(Model.getInstance().dateOfJourney.getCalendar());
					if (Model.getInstance().dateOfJourney.getDayOfMonth() == calendar.get(Calendar.DATE)
							&& Model.getInstance().dateOfJourney.getMonth() == calendar.get(Calendar.MONTH)
							&& Model.getInstance().dateOfJourney.getYear() == calendar.get(Calendar.YEAR))
						previousDay.setVisibility(View.GONE);

					// Refetches for the new date using the fetchBuses callback, which also clears
					// the list and the filter visuals.
					fetchBuses();

					dateText.setText(String.valueOf(Model.getInstance().dateOfJourney.getDayOfWeekString()) + ", "
							+ Model.getInstance().dateOfJourney.getDayOfMonth()
							+ postfix(Model.getInstance().dateOfJourney.getDayOfMonth()) + " "
							+ Model.getInstance().dateOfJourney.getMonthString() + " "
							+ Model.getInstance().dateOfJourney.getYear());
				}
			}
		});

		// The previous-day button starts hidden when the journey is today.
		if (Model.getInstance().dateOfJourney.getDayOfMonth() == calendar.get(Calendar.DATE)
				&& Model.getInstance().dateOfJourney.getMonth() == calendar.get(Calendar.MONTH)
				&& Model.getInstance().dateOfJourney.getYear() == calendar.get(Calendar.YEAR))
			previousDay.setVisibility(View.GONE);

		ImageButton nextDay = (ImageButton) listHeader.findViewById(R.id.nextDay);
		nextDay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// There is no upper limit on moving forward, and moving forward always makes the
				// previous day reachable again, so the button is re-shown.
				previousDay.setVisibility(View.VISIBLE);
				// Increment and display the date & fetch list of buses corresponding to the date
				Model.getInstance().dateOfJourney.getCalendar().add(Calendar.DATE, 1);
				Model.getInstance().dateOfJourney.modifyDate(Model.getInstance().dateOfJourney.getCalendar());
				fetchBuses();

				dateText.setText(String.valueOf(Model.getInstance().dateOfJourney.getDayOfWeekString()) + ", "
						+ Model.getInstance().dateOfJourney.getDayOfMonth()
						+ postfix(Model.getInstance().dateOfJourney.getDayOfMonth()) + " "
						+ Model.getInstance().dateOfJourney.getMonthString() + " "
						+ Model.getInstance().dateOfJourney.getYear());
			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		filter = (ImageButton) findViewById(R.id.filterButton);
		filter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panel stays closed while the error banner is up, because the filter groups
				// have not been filled from a result.
				if (!isErrorLayoutVisible) {
					openFilterTypeScreen();
				} else {
					Toast.makeText(v.getContext(), "No filter data available", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Cleared again after wiring, so the filter icon starts inactive no matter what was
		// restored above.
		Model.getInstance().isFilterActive = false;
		// apply layout params
		RelativeLayout filtertype = ((RelativeLayout) findViewById(R.id.filterTypeScreen));
		RelativeLayout filteroption = ((RelativeLayout) findViewById(R.id.filterOptionLayout));
		// Both panels are the screen width minus 45 dp, with a 45 dp left margin. Example: 1080 px
		// width at a density where 45 dp is 135 px gives 945 px panels.
		RelativeLayout.LayoutParams lpFilterType = new RelativeLayout.LayoutParams(Model.getInstance().width
				- Utils.dpToPx(45, ShowBusesScreen.this), LayoutParams.MATCH_PARENT);
		lpFilterType.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpFilterType.setMargins(Utils.dpToPx(45, ShowBusesScreen.this), 0, 0, 0);

		RelativeLayout.LayoutParams lpFilterOption = new RelativeLayout.LayoutParams(Model.getInstance().width
				- Utils.dpToPx(45, ShowBusesScreen.this), LayoutParams.MATCH_PARENT);
		lpFilterOption.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpFilterOption.setMargins(Utils.dpToPx(45, ShowBusesScreen.this), 0, 0, 0);

		filtertype.setLayoutParams(lpFilterType);
		filteroption.setLayoutParams(lpFilterOption);

		// Add actions to perform operations on filter
		acLayout = (RelativeLayout) findViewById(R.id.ac);
		nonAcLayout = (RelativeLayout) findViewById(R.id.nonAc);
		sleeperLayout = (RelativeLayout) findViewById(R.id.sleeper);
		higherRatedLayout = (RelativeLayout) findViewById(R.id.higher);
		lowerRatedLayout = (RelativeLayout) findViewById(R.id.lower);
		allBusesLayout = (RelativeLayout) findViewById(R.id.all);
		done = (RelativeLayout) findViewById(R.id.doneButton);
		resetAll = (RelativeLayout) findViewById(R.id.resetAllButton);

		travelIcon = (ImageView) findViewById(R.id.travelsIcon);
		travelText = (TextView) findViewById(R.id.travelsText);
		boardingPointIcon = (ImageView) findViewById(R.id.boardingPointIcon);
		boardingPointText = (TextView) findViewById(R.id.boardingPointText);
		droppingPointIcon = (ImageView) findViewById(R.id.droppingPointIcon);
		droppingPointText = (TextView) findViewById(R.id.droppingPointText);

		ac = (TextView) findViewById(R.id.textAc);
		acBus = (TextView) findViewById(R.id.textAcBus);

		nonAc = (TextView) findViewById(R.id.textNonAc);
		nonAcBus = (TextView) findViewById(R.id.textNonAcBus);

		sleeper = (TextView) findViewById(R.id.textSleeper);
		sleeperBus = (TextView) findViewById(R.id.textSleeperBus);

		higher = (TextView) findViewById(R.id.textHigher);
		higherRated = (TextView) findViewById(R.id.textHigherRated);

		lower = (TextView) findViewById(R.id.textLower);
		lowerRated = (TextView) findViewById(R.id.textLowerRated);

		all = (TextView) findViewById(R.id.textAll);
		allBuses = (TextView) findViewById(R.id.textAllBuses);

		// Each bus-type and rating tile is one third of the panel width, so three tiles fill a
		// row. With the numbers above, (1080 − 135) / 3 = 315 px; integer division drops any
		// remainder.
		RelativeLayout.LayoutParams lpAcLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 3, LayoutParams.WRAP_CONTENT);
		lpAcLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

		RelativeLayout.LayoutParams lpNonAcLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 3, LayoutParams.WRAP_CONTENT);
		// RIGHT_OF chains the tiles left to right: AC, then non-AC, then sleeper. The rating row
		// is chained the same way: higher, lower, all.
		lpNonAcLayout.addRule(RelativeLayout.RIGHT_OF, R.id.ac);

		RelativeLayout.LayoutParams lpSleeperLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 3, LayoutParams.WRAP_CONTENT);
		lpSleeperLayout.addRule(RelativeLayout.RIGHT_OF, R.id.nonAc);

		RelativeLayout.LayoutParams lpHigherRatedLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 3, LayoutParams.WRAP_CONTENT);
		lpHigherRatedLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

		RelativeLayout.LayoutParams lpLowerRatedLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 3, LayoutParams.WRAP_CONTENT);
		lpLowerRatedLayout.addRule(RelativeLayout.RIGHT_OF, R.id.higher);

		RelativeLayout.LayoutParams lpAllBusesLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 3, LayoutParams.WRAP_CONTENT);
		lpAllBusesLayout.addRule(RelativeLayout.RIGHT_OF, R.id.lower);

		RelativeLayout.LayoutParams lpMovieLayout = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(45, ShowBusesScreen.this)) / 4, LayoutParams.WRAP_CONTENT);
		lpMovieLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

		// Done and Reset All each take half of the panel width less 46 dp, leaving room for the 1
		// dp left margin on the second button. Example: (1080 − 138) / 2 = 471 px each.
		RelativeLayout.LayoutParams lpdoneButton = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(46, ShowBusesScreen.this)) / 2, Utils.dpToPx(48, ShowBusesScreen.this));
		lpdoneButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpdoneButton.setMargins(0, Utils.dpToPx(1, ShowBusesScreen.this), 0, 0);

		RelativeLayout.LayoutParams lpResetAllButton = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(46, ShowBusesScreen.this)) / 2, Utils.dpToPx(48, ShowBusesScreen.this));
		lpResetAllButton.addRule(RelativeLayout.RIGHT_OF, R.id.doneButton);
		lpResetAllButton.setMargins(Utils.dpToPx(1, ShowBusesScreen.this), Utils.dpToPx(1, ShowBusesScreen.this), 0, 0);

		RelativeLayout.LayoutParams lpDoneFilterOption = new RelativeLayout.LayoutParams((Model.getInstance().width - Utils
				.dpToPx(46, ShowBusesScreen.this)) / 2, Utils.dpToPx(48, ShowBusesScreen.this));
		lpDoneFilterOption.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpDoneFilterOption.setMargins(0, Utils.dpToPx(1, ShowBusesScreen.this), 0, 0);

		RelativeLayout.LayoutParams lpResetAllFilterOption = new RelativeLayout.LayoutParams(
				(Model.getInstance().width - Utils.dpToPx(46, ShowBusesScreen.this)) / 2, Utils.dpToPx(48,
						ShowBusesScreen.this));
		lpResetAllFilterOption.addRule(RelativeLayout.RIGHT_OF, R.id.doneButtonFilterOptionScreen);
		lpResetAllFilterOption.setMargins(Utils.dpToPx(1, ShowBusesScreen.this), Utils.dpToPx(1, ShowBusesScreen.this),
				0, 0);

		acLayout.setLayoutParams(lpAcLayout);
		nonAcLayout.setLayoutParams(lpNonAcLayout);
		sleeperLayout.setLayoutParams(lpSleeperLayout);
		higherRatedLayout.setLayoutParams(lpHigherRatedLayout);
		lowerRatedLayout.setLayoutParams(lpLowerRatedLayout);
		allBusesLayout.setLayoutParams(lpAllBusesLayout);
		done.setLayoutParams(lpdoneButton);
		resetAll.setLayoutParams(lpResetAllButton);

		acLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles option 0 of group 3 (AC) and repaints the tile. It requires Model.filter
				// to hold at least four groups, which it does not right after onCreate resets it.
				// Nothing is applied to the list until Done.
				Boolean isChecked = Model.getInstance().filter.get(3).getFilterOptions().get(0).getChecked();
				isChecked = !isChecked;
				Model.getInstance().filter.get(3).getFilterOptions().get(0).setChecked(isChecked);

				if (isChecked) {
					acLayout.setBackgroundResource(R.drawable.calendar_bg);
					ac.setTextColor(blackColor);
					acBus.setTextColor(blackColor);
				} else {
					acLayout.setBackgroundResource(R.color.white);
					ac.setTextColor(filterTypeUnselectedTextColor);
					acBus.setTextColor(filterTypeUnselectedTextColor);
				}
			}
		});
		nonAcLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same toggle for option 1 of group 3 (non-AC); bus-type options can be combined
				// freely.
				Boolean isChecked = Model.getInstance().filter.get(3).getFilterOptions().get(1).getChecked();
				isChecked = !isChecked;
				Model.getInstance().filter.get(3).getFilterOptions().get(1).setChecked(isChecked);

				if (isChecked) {
					nonAcLayout.setBackgroundResource(R.drawable.calendar_bg);
					nonAc.setTextColor(blackColor);
					nonAcBus.setTextColor(blackColor);
				} else {
					nonAcLayout.setBackgroundResource(R.color.white);
					nonAc.setTextColor(filterTypeUnselectedTextColor);
					nonAcBus.setTextColor(filterTypeUnselectedTextColor);
				}
			}
		});
		sleeperLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same toggle for option 2 of group 3 (sleeper).
				Boolean isChecked = Model.getInstance().filter.get(3).getFilterOptions().get(2).getChecked();
				isChecked = !isChecked;
				Model.getInstance().filter.get(3).getFilterOptions().get(2).setChecked(isChecked);

				if (isChecked) {
					sleeperLayout.setBackgroundResource(R.drawable.calendar_bg);
					sleeper.setTextColor(blackColor);
					sleeperBus.setTextColor(blackColor);
				} else {
					sleeperLayout.setBackgroundResource(R.color.white);
					sleeper.setTextColor(filterTypeUnselectedTextColor);
					sleeperBus.setTextColor(filterTypeUnselectedTextColor);
				}
			}
		});
		higherRatedLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The three rating tiles act as a radio group. Checking one unchecks and repaints
				// the other two, while unchecking it leaves all three off.
				Boolean isChecked = Model.getInstance().filter.get(4).getFilterOptions().get(0).getChecked();
				isChecked = !isChecked;
				Model.getInstance().filter.get(4).getFilterOptions().get(0).setChecked(isChecked);

				if (isChecked) {
					higherRatedLayout.setBackgroundResource(R.drawable.calendar_bg);
					higher.setTextColor(blackColor);
					higherRated.setTextColor(blackColor);

					lowerRatedLayout.setBackgroundResource(R.color.white);
					lower.setTextColor(filterTypeUnselectedTextColor);
					lowerRated.setTextColor(filterTypeUnselectedTextColor);

					allBusesLayout.setBackgroundResource(R.color.white);
					all.setTextColor(filterTypeUnselectedTextColor);
					allBuses.setTextColor(filterTypeUnselectedTextColor);

					Model.getInstance().filter.get(4).getFilterOptions().get(1).setChecked(!isChecked);
					Model.getInstance().filter.get(4).getFilterOptions().get(2).setChecked(!isChecked);
				} else {
					higherRatedLayout.setBackgroundResource(R.color.white);
					higher.setTextColor(filterTypeUnselectedTextColor);
					higherRated.setTextColor(filterTypeUnselectedTextColor);
				}
			}
		});
		lowerRatedLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Lower-rated option 1 of group 4, with the same one-of-three rule as the
				// higher-rated tile.
				Boolean isChecked = Model.getInstance().filter.get(4).getFilterOptions().get(1).getChecked();
				isChecked = !isChecked;
				Model.getInstance().filter.get(4).getFilterOptions().get(1).setChecked(isChecked);

				if (isChecked) {
					lowerRatedLayout.setBackgroundResource(R.drawable.calendar_bg);
					lower.setTextColor(blackColor);
					lowerRated.setTextColor(blackColor);

					allBusesLayout.setBackgroundResource(R.color.white);
					all.setTextColor(filterTypeUnselectedTextColor);
					allBuses.setTextColor(filterTypeUnselectedTextColor);

					higherRatedLayout.setBackgroundResource(R.color.white);
					higher.setTextColor(filterTypeUnselectedTextColor);
					higherRated.setTextColor(filterTypeUnselectedTextColor);

					Model.getInstance().filter.get(4).getFilterOptions().get(0).setChecked(!isChecked);
					Model.getInstance().filter.get(4).getFilterOptions().get(2).setChecked(!isChecked);
				} else {
					lowerRatedLayout.setBackgroundResource(R.color.white);
					lower.setTextColor(filterTypeUnselectedTextColor);
					lowerRated.setTextColor(filterTypeUnselectedTextColor);
				}
			}
		});
		allBusesLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// All-buses option 2 of group 4, with the same one-of-three rule.
				Boolean isChecked = Model.getInstance().filter.get(4).getFilterOptions().get(2).getChecked();
				isChecked = !isChecked;
				Model.getInstance().filter.get(4).getFilterOptions().get(2).setChecked(isChecked);

				if (isChecked) {
					allBusesLayout.setBackgroundResource(R.drawable.calendar_bg);
					all.setTextColor(blackColor);
					allBuses.setTextColor(blackColor);

					lowerRatedLayout.setBackgroundResource(R.color.white);
					lower.setTextColor(filterTypeUnselectedTextColor);
					lowerRated.setTextColor(filterTypeUnselectedTextColor);

					higherRatedLayout.setBackgroundResource(R.color.white);
					higher.setTextColor(filterTypeUnselectedTextColor);
					higherRated.setTextColor(filterTypeUnselectedTextColor);

					Model.getInstance().filter.get(4).getFilterOptions().get(0).setChecked(!isChecked);
					Model.getInstance().filter.get(4).getFilterOptions().get(1).setChecked(!isChecked);
				} else {
					allBusesLayout.setBackgroundResource(R.color.white);
					all.setTextColor(filterTypeUnselectedTextColor);
					allBuses.setTextColor(filterTypeUnselectedTextColor);
				}
			}
		});

		doneFilterOption = (RelativeLayout) findViewById(R.id.doneButtonFilterOptionScreen);
		resetAllFilterOption = (RelativeLayout) findViewById(R.id.resetAllButtonFilterOptionScreen);
		filterOptionsHeader = (TextView) findViewById(R.id.filterHeaderText);
		typeFilterOption = (EditText) findViewById(R.id.typeOption);
		// Style of the search field while it is empty; onTextChanged switches between this and the
		// style used for typed text.
		typeFilterOption.setTextColor(Color.parseColor("#888888"));
		typeFilterOption.setTypeface(Typeface.DEFAULT);
		typeFilterOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		filterOptionsListView = (ListView) findViewById(R.id.filterOptionList);
		Model.getInstance().filterOptionList = new ArrayList<FilterOption>();
		filterOptionAdapter = new FilterOptionsAdapter(ShowBusesScreen.this, R.layout.filter_option_row);
		filterOptionsListView.setAdapter(filterOptionAdapter);

		doneFilterOption.setLayoutParams(lpDoneFilterOption);
		resetAllFilterOption.setLayoutParams(lpResetAllFilterOption);

		typeFilterOption.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text gets the darker, medium, 14 sp style; empty text gets back the 12
				// sp default. Both paths then refilter the visible options.
				if (s.length() != 0) {
					typeFilterOption.setTextColor(Color.parseColor("#333333"));
					typeFilterOption.setTypeface(Utils.getMedium(ShowBusesScreen.this));
					typeFilterOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				} else {
					typeFilterOption.setTextColor(Color.parseColor("#888888"));
					typeFilterOption.setTypeface(Typeface.DEFAULT);
					typeFilterOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
				// With empty text updateFilterOptionList does nothing, so the visible list stays
				// as it was.
				updateFilterOptionList();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		RelativeLayout travelsFilterOption = (RelativeLayout) findViewById(R.id.travelsFilterOption);
		travelsFilterOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the option panel for group 0. addAll copies references, so ticking an
				// entry in filterOptionList changes the FilterOption held in filter itself.
				// filterType tells the search, Done and Reset buttons which group they act on.
				filterOptionsHeader.setText("Filter by travels");
				Model.getInstance().filterOptionList.clear();
				Model.getInstance().filterOptionList.addAll(Model.getInstance().filter.get(0).getFilterOptions());
				Model.getInstance().filterType = 0;

				// Clearing the search text starts the panel with no narrowing; the resulting
				// text-change call is a no-op because the text is empty.
				if (typeFilterOption.getText().toString().length() > 0)
					typeFilterOption.setText("");
				typeFilterOption.setHint("Enter a travels name");

				openFilterOptionScreen();
			}
		});
		RelativeLayout boardingPointFilterOption = (RelativeLayout) findViewById(R.id.boardingPointFilterOption);
		boardingPointFilterOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same setup for group 1 (boarding points).
				filterOptionsHeader.setText("Filter by boarding points");
				Model.getInstance().filterOptionList.clear();
				Model.getInstance().filterOptionList.addAll(Model.getInstance().filter.get(1).getFilterOptions());
				Model.getInstance().filterType = 1;

				if (typeFilterOption.getText().toString().length() > 0)
					typeFilterOption.setText("");
				typeFilterOption.setHint("Enter a boarding point");

				openFilterOptionScreen();
			}
		});
		RelativeLayout droppingPointFilterOption = (RelativeLayout) findViewById(R.id.droppingPointFilterOption);
		droppingPointFilterOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				filterOptionsHeader.setText("Filter by dropping points");
				Model.getInstance().filterOptionList.clear();
				// Same setup for group 2 (dropping points); the text is cleared before the copy as
				// well, which does not change the outcome.
				typeFilterOption.setText("");
				Model.getInstance().filterOptionList.addAll(Model.getInstance().filter.get(2).getFilterOptions());
				Model.getInstance().filterType = 2;

				if (typeFilterOption.getText().toString().length() > 0)
					typeFilterOption.setText("");
				typeFilterOption.setHint("Enter a dropping point");

				openFilterOptionScreen();
			}
		});

		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Order matters. Rebuilding alteredBusList returns buses in fetch order, closing
				// the panel reads isFilterActive for the icon, and only then is the saved sort
				// applied again to the new list.
				applyFiltersForFilterTypeScreen();
				busListAdapter.notifyDataSetChanged();
				closeFilterTypeScreen();
				checkAndApplySort();
				// Obtain the number of buses and display the same to the user
				if (Model.getInstance().alteredBusList.size() > 1)
					noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " buses found");
				else
					noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " bus found");

				// store all data to SharedPreferences
				SharedPreferences.Editor e = mprefs.edit();
				Gson gson = new Gson();

				// Persists the applied state, so a later dismissal without Done restores to this
				// point rather than to an older one.
				e.putInt("PrefSortCriteria", Model.getInstance().sortCriteria);
				e.putString("PrefFilterByBoardingPoint", gson.toJson(Model.getInstance().filterByBoardingPoint));
				e.putString("PrefFilterByTravel", gson.toJson(Model.getInstance().filterByTravels));
				e.putString("PrefFilterByDroppingPoint", gson.toJson(Model.getInstance().filterByDroppingPoint));
				e.putString("PrefFilterByRatings", gson.toJson(Model.getInstance().filterByRatings));
				e.putString("PrefFilterByBusType", gson.toJson(Model.getInstance().filterByBusType));
				e.putString("PrefFilter", gson.toJson(Model.getInstance().filter));
				e.putBoolean("PrefIsFilterActive", Model.getInstance().isFilterActive);
				e.putInt("PrefFilterType", Model.getInstance().filterType);
				e.putString("PrefFilterOptionList", gson.toJson(Model.getInstance().filterOptionList));
				e.putString("PrefAlteredBusList", gson.toJson(Model.getInstance().alteredBusList));
				e.commit();
			}
		});
		resetAll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unchecks every option of the five groups and marks each group inactive, then
				// repaints all tiles and rows. alteredBusList, the match lists and isFilterActive
				// are kept until Done, so the count shown is that of the current list.
				for (int i = 0; i < 5; i++) {
					for (int j = 0; j < Model.getInstance().filter.get(i).getFilterOptions().size(); j++) {
						Model.getInstance().filter.get(i).getFilterOptions().get(j).setChecked(false);
					}
					Model.getInstance().filter.get(i).setIsActive(false);
				}
				resetAllFilterTypes();

				// Obtain the number of buses and display the same to the user
				if (Model.getInstance().alteredBusList.size() > 1)
					noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " buses found");
				else
					noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " bus found");

				// store all data to SharedPreferences
				SharedPreferences.Editor e = mprefs.edit();
				Gson gson = new Gson();

				// Saves the cleared groups together with the lists as they still stand.
				e.putInt("PrefSortCriteria", Model.getInstance().sortCriteria);
				e.putString("PrefFilterByBoardingPoint", gson.toJson(Model.getInstance().filterByBoardingPoint));
				e.putString("PrefFilterByTravel", gson.toJson(Model.getInstance().filterByTravels));
				e.putString("PrefFilterByDroppingPoint", gson.toJson(Model.getInstance().filterByDroppingPoint));
				e.putString("PrefFilterByRatings", gson.toJson(Model.getInstance().filterByRatings));
				e.putString("PrefFilterByBusType", gson.toJson(Model.getInstance().filterByBusType));
				e.putString("PrefFilter", gson.toJson(Model.getInstance().filter));
				e.putBoolean("PrefIsFilterActive", Model.getInstance().isFilterActive);
				e.putInt("PrefFilterType", Model.getInstance().filterType);
				e.putString("PrefFilterOptionList", gson.toJson(Model.getInstance().filterOptionList));
				e.putString("PrefAlteredBusList", gson.toJson(Model.getInstance().alteredBusList));
				e.commit();

			}
		});
		doneFilterOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the keyboard before the panel slides away.
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(doneFilterOption.getWindowToken(), 0);

				Boolean isActive = false;

				// Check every option of the current filter type, not only the ones shown by the search
				for (int i = 0; i < Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions()
						.size(); i++) {
					if (Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().get(i)
							.getChecked()) {
						isActive = true;
					}
				}

				// The group is active when at least one of its options is checked. setFilters
				// repaints its row, and the travels, boarding and dropping match lists are
				// rebuilt. alteredBusList itself changes only when Done is pressed on the type
				// panel.
				Model.getInstance().filter.get(Model.getInstance().filterType).setIsActive(isActive);
				setFilters();
				applyFiltersForFilterOptionScreen();

				closeFilterOptionScreen();
			}
		});

		resetAllFilterOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(resetAllFilterOption.getWindowToken(), 0);

				// Unchecks every option of the current group, not just the ones matching the
				// search, and shows the full group again. The group's active flag is left until
				// Done.
				for (int i = 0; i < Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions()
						.size(); i++) {
					Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().get(i)
							.setChecked(false);
				}

				Model.getInstance().filterOptionList.clear();
				Model.getInstance().filterOptionList.addAll(Model.getInstance().filter
						.get(Model.getInstance().filterType).getFilterOptions());
				filterOptionAdapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * Paints the travels, boarding and dropping rows from each group's active flag. The dropping
	 * row uses the same drawables as the boarding row.
	 */
	private void setFilters() {
		if (Model.getInstance().filter.get(0).getIsActive()) {
			travelText.setTextColor(whiteColor);
			travelIcon.setImageResource(R.drawable.filter_travels_applied);
		} else {
			travelText.setTextColor(filterTypeWithOptionsListUnselectedColor);
			travelIcon.setImageResource(R.drawable.filter_travels_disabled);
		}
		if (Model.getInstance().filter.get(1).getIsActive()) {
			boardingPointText.setTextColor(whiteColor);
			boardingPointIcon.setImageResource(R.drawable.filter_boarding_applied);
		} else {
			boardingPointText.setTextColor(filterTypeWithOptionsListUnselectedColor);
			boardingPointIcon.setImageResource(R.drawable.filter_boarding_disabled);
		}
		if (Model.getInstance().filter.get(2).getIsActive()) {
			droppingPointText.setTextColor(whiteColor);
			droppingPointIcon.setImageResource(R.drawable.filter_boarding_applied);
		} else {
			droppingPointText.setTextColor(filterTypeWithOptionsListUnselectedColor);
			droppingPointIcon.setImageResource(R.drawable.filter_boarding_disabled);
		}
	}

	/**
	 * Returns every tile, row and the filter button to the unselected look. It changes only views;
	 * checked flags in Model.filter are left alone.
	 */
	private void resetAllFilterTypes() {
		acLayout.setBackgroundResource(R.color.white);
		nonAcLayout.setBackgroundResource(R.color.white);
		sleeperLayout.setBackgroundResource(R.color.white);
		higherRatedLayout.setBackgroundResource(R.color.white);
		lowerRatedLayout.setBackgroundResource(R.color.white);
		allBusesLayout.setBackgroundResource(R.color.white);
		ac.setTextColor(filterTypeUnselectedTextColor);
		acBus.setTextColor(filterTypeUnselectedTextColor);
		nonAc.setTextColor(filterTypeUnselectedTextColor);
		nonAcBus.setTextColor(filterTypeUnselectedTextColor);
		sleeper.setTextColor(filterTypeUnselectedTextColor);
		sleeperBus.setTextColor(filterTypeUnselectedTextColor);
		higher.setTextColor(filterTypeUnselectedTextColor);
		higherRated.setTextColor(filterTypeUnselectedTextColor);
		lower.setTextColor(filterTypeUnselectedTextColor);
		lowerRated.setTextColor(filterTypeUnselectedTextColor);
		all.setTextColor(filterTypeUnselectedTextColor);
		allBuses.setTextColor(filterTypeUnselectedTextColor);

		travelText.setTextColor(filterTypeWithOptionsListUnselectedColor);
		travelIcon.setImageResource(R.drawable.filter_travels_disabled);

		boardingPointText.setTextColor(filterTypeWithOptionsListUnselectedColor);
		boardingPointIcon.setImageResource(R.drawable.filter_boarding_disabled);

		droppingPointText.setTextColor(filterTypeWithOptionsListUnselectedColor);
		droppingPointIcon.setImageResource(R.drawable.filter_boarding_disabled);

		filter.setImageResource(R.drawable.filter_icon);
	}

	/**
	 * Repaints the six tiles from the checked flags of groups 3 and 4, for use after filter state
	 * is restored from preferences.
	 */
	private void showFilterTiles() {
		showTile(acLayout, ac, acBus, Model.getInstance().filter.get(3).getFilterOptions().get(0).getChecked());
		showTile(nonAcLayout, nonAc, nonAcBus, Model.getInstance().filter.get(3).getFilterOptions().get(1).getChecked());
		showTile(sleeperLayout, sleeper, sleeperBus, Model.getInstance().filter.get(3).getFilterOptions().get(2).getChecked());
		showTile(higherRatedLayout, higher, higherRated, Model.getInstance().filter.get(4).getFilterOptions().get(0).getChecked());
		showTile(lowerRatedLayout, lower, lowerRated, Model.getInstance().filter.get(4).getFilterOptions().get(1).getChecked());
		showTile(allBusesLayout, all, allBuses, Model.getInstance().filter.get(4).getFilterOptions().get(2).getChecked());
	}

	/**
	 * Checked tiles get the highlighted background and black text; unchecked tiles get a white
	 * background and the unselected colour.
	 */
	private void showTile(RelativeLayout layout, TextView first, TextView second, boolean checked) {
		layout.setBackgroundResource(checked ? R.drawable.calendar_bg : R.color.white);
		int color = checked ? blackColor : filterTypeUnselectedTextColor;
		first.setTextColor(color);
		second.setTextColor(color);
	}

	/**
	 * Refetches after a date change with its own callback, which becomes the stored one.
	 * onProgress clears the list, hides the count, and resets the sort buttons and filter visuals.
	 * sortCriteria is kept, so on success checkAndApplySort restores the same order. On failure
	 * only the progress bar and touch block are undone.
	 */
	private void fetchBuses() {
		// operations that have to be done till requested data is fetched
		// from
		// server.

		showBusScreenCallback = new Callback() {

			@Override
			public void onResult(Boolean mainBusOperationFlag) {

				progressBar.setVisibility(View.INVISIBLE);
				stopUserInteractions = false;

				if (mainBusOperationFlag) {
					// Appends to the list that onProgress emptied, keeping only buses with seats
					// available.
					for (int i = 0; i < Model.getInstance().buses.size(); i++) {
						if (Model.getInstance().buses.get(i).getSeatsAvailable() > 0)
							Model.getInstance().alteredBusList.add(Model.getInstance().buses.get(i));
					}

					// inform changes to the adapter
					busListAdapter.notifyDataSetChanged();

					// Obtain the number of buses and display the same to the user
					if (Model.getInstance().alteredBusList.size() > 1)
						noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " buses found");
					else
						noOfBuses.setText(String.valueOf(Model.getInstance().alteredBusList.size()) + " bus found");
					noOfBuses.setVisibility(View.VISIBLE);

					// apply selected sort
					checkAndApplySort();

					// store all data to SharedPreferences
					SharedPreferences.Editor e = mprefs.edit();
					Gson gson = new Gson();

					e.putString("PrefFilter", gson.toJson(Model.getInstance().filter));
					e.putString("PrefAlteredBusList", gson.toJson(Model.getInstance().alteredBusList));
					e.putString("PrefBusList", gson.toJson(Model.getInstance().buses));
					// Like the first fetch, a new result is treated as unfiltered.
					Model.getInstance().isFilterActive = false;
					e.putBoolean("PrefIsFilterActive", Model.getInstance().isFilterActive);
					e.commit();
				}
			}

			@Override
			public void onProgress() {
				Model.getInstance().alteredBusList.clear();
				// inform changes to the adapter
				busListAdapter.notifyDataSetChanged();
				noOfBuses.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);

				dehighlightAllSortButtons();

				resetAllFilterTypes();

				stopUserInteractions = true;
			}

		};

		// Any exception from creating or starting the fetch is discarded, so the screen keeps
		// showing its current state.
		try {
			FetchBusesOperation fetchBusTask = new FetchBusesOperation(showBusScreenCallback);
			fetchBusTask.execute("");
		} catch (Exception e) {

		}

	}

	/**
	 * English ordinal suffix for a day of month: 1, 21, 31 give "st"; 2, 22 give "nd"; 3, 23 give
	 * "rd"; everything else, including 11, 12 and 13, gives "th".
	 */
	private String postfix(int x) {
		return "" + (((x == 1 || x == 21 || x == 31) ? "st" : (x == 2 || x == 22) ? "nd"
				: (x == 3 || x == 23) ? "rd" : "th"));
	}

	private void removeAllSorts() {
		// Clears the sort choice and the button highlight. The list keeps its current order until
		// it is next rebuilt.
		Model.getInstance().sortCriteria = -1;

		dehighlightAllSortButtons();

	}

	/**
	 * Buttons of the no-internet layout, assigned in onCreate.
	 */
	private Button tryAgain;

	private ImageButton backErrorLayout;

	private ImageButton overFlowButtonErrorLayout;

	private void applyFiltersForFilterTypeScreen() {

		// Rebuilds the visible list from every group. The travels, boarding and dropping match
		// lists are refreshed first, then bus type and rating. Each group's active flag is derived
		// from its checked options, and isFilterActive is the OR of all five.
		applyFiltersForFilterOptionScreen();

		Model.getInstance().filter
				.get(3)
				.setIsActive(
						(Model.getInstance().filter.get(3).getFilterOptions().get(0).getChecked()
								|| Model.getInstance().filter.get(3).getFilterOptions().get(1).getChecked() || Model.getInstance().filter
								.get(3).getFilterOptions().get(2).getChecked()));

		Model.getInstance().filter
				.get(4)
				.setIsActive(
						(Model.getInstance().filter.get(4).getFilterOptions().get(0).getChecked()
								|| Model.getInstance().filter.get(4).getFilterOptions().get(1).getChecked() || Model.getInstance().filter
								.get(4).getFilterOptions().get(2).getChecked()));

		Model.getInstance().isFilterActive = (Model.getInstance().filter.get(0).isActive
				|| Model.getInstance().filter.get(1).isActive || Model.getInstance().filter.get(2).isActive
				|| Model.getInstance().filter.get(3).isActive || Model.getInstance().filter.get(4).isActive);

		// Each criterion's match list defaults to every bus, so an inactive criterion does not
		// narrow the intersection.
		Model.getInstance().filterByBusType.clear();
		Model.getInstance().filterByRatings.clear();
		Model.getInstance().filterByBusType.addAll(Model.getInstance().buses);
		Model.getInstance().filterByRatings.addAll(Model.getInstance().buses);

		if (Model.getInstance().isFilterActive) {
			if (Model.getInstance().filter.get(3).isActive) {
				for (int i = 0; i < Model.getInstance().filter.get(3).getFilterOptions().size(); i++) {
					if (Model.getInstance().filter.get(3).getFilterOptions().get(i).getChecked()) {
						// Option 0 (AC) takes types containing "a/c" but not "non",
						// case-insensitively. Option 1 (non-AC) needs both. Example: "A/C Sleeper"
						// counts as AC, while "Non A/C Seater" counts as non-AC.
						if (i == 0) {
							for (int j = 0; j < Model.getInstance().buses.size(); j++) {
								if (Model.getInstance().buses.get(j).getBusType().toLowerCase()
										.contains("A/C".toLowerCase())
										&& !Model.getInstance().buses.get(j).getBusType().toLowerCase()
												.contains("NON".toLowerCase()))
									tempAlteredBusList.add(Model.getInstance().buses.get(j));
							}
						}

						if (i == 1) {
							for (int j = 0; j < Model.getInstance().buses.size(); j++) {
								if (Model.getInstance().buses.get(j).getBusType().toLowerCase()
										.contains("A/C".toLowerCase())
										&& Model.getInstance().buses.get(j).getBusType().toLowerCase()
												.contains("NON".toLowerCase()))
									tempAlteredBusList.add(Model.getInstance().buses.get(j));
							}
						}

						// Sleeper takes types containing "sleeper" but not "semi", so "Semi
						// Sleeper" is left out.
						if (i == 2) {
							for (int j = 0; j < Model.getInstance().buses.size(); j++) {
								if (Model.getInstance().buses.get(j).getBusType().toLowerCase()
										.contains("Sleeper".toLowerCase())
										&& !Model.getInstance().buses.get(j).getBusType().toLowerCase()
												.contains("Semi".toLowerCase()))
									tempAlteredBusList.add(Model.getInstance().buses.get(j));
							}
						}
					}
				}
				// Several checked bus-type options give the union of their matches.
				Model.getInstance().filterByBusType.clear();
				Model.getInstance().filterByBusType.addAll(tempAlteredBusList);
				tempAlteredBusList.clear();
			}

			if (Model.getInstance().filter.get(4).isActive) {
				for (int i = 0; i < Model.getInstance().filter.get(4).getFilterOptions().size(); i++) {
					if (Model.getInstance().filter.get(4).getFilterOptions().get(i).getChecked()) {
						if (i == 0) {
							for (int j = 0; j < Model.getInstance().buses.size(); j++) {
								// A bus's own rating is used when it is non-zero, otherwise the
								// operator rating. Above 2.75 counts as higher and 2.75 or less as
								// lower, so 3.0 is higher and 2.75 is lower. Option 2 admits every
								// bus.
								if (Model.getInstance().buses.get(j).rating != 0) {
									if (Model.getInstance().buses.get(j).getRating() > 2.75)
										tempAlteredBusList.add(Model.getInstance().buses.get(j));
								} else {
									if (Model.getInstance().buses.get(j).getOperatorRatings() > 2.75)
										tempAlteredBusList.add(Model.getInstance().buses.get(j));
								}
							}
						}

						if (i == 1) {
							for (int j = 0; j < Model.getInstance().buses.size(); j++) {
								if (Model.getInstance().buses.get(j).rating != 0) {
									if (Model.getInstance().buses.get(j).getRating() <= 2.75)
										tempAlteredBusList.add(Model.getInstance().buses.get(j));
								} else {
									if (Model.getInstance().buses.get(j).getOperatorRatings() <= 2.75)
										tempAlteredBusList.add(Model.getInstance().buses.get(j));
								}
							}
						}

						if (i == 2) {
							for (int j = 0; j < Model.getInstance().buses.size(); j++) {
								tempAlteredBusList.add(Model.getInstance().buses.get(j));
							}
						}
					}
				}
				Model.getInstance().filterByRatings.clear();
				Model.getInstance().filterByRatings.addAll(tempAlteredBusList);
				tempAlteredBusList.clear();
			}

			// Starts again from the buses with seats available, then keeps only buses found in all
			// five match lists. The order follows the buses list.
			Model.getInstance().alteredBusList.clear();
			for (int i = 0; i < Model.getInstance().buses.size(); i++) {
				if (Model.getInstance().buses.get(i).getSeatsAvailable() > 0) {
					Model.getInstance().alteredBusList.add(Model.getInstance().buses.get(i));
				}
			}

			Model.getInstance().alteredBusList = intersection(Model.getInstance().alteredBusList, Model.getInstance().filterByTravels);

			Model.getInstance().alteredBusList = intersection(Model.getInstance().alteredBusList, Model.getInstance().filterByBoardingPoint);

			Model.getInstance().alteredBusList = intersection(Model.getInstance().alteredBusList, Model.getInstance().filterByDroppingPoint);

			Model.getInstance().alteredBusList = intersection(Model.getInstance().alteredBusList, Model.getInstance().filterByBusType);

			Model.getInstance().alteredBusList = intersection(Model.getInstance().alteredBusList, Model.getInstance().filterByRatings);
		} else {
			// With no active group the list is just every bus with seats available.
			Model.getInstance().alteredBusList.clear();
			for (int i = 0; i < Model.getInstance().buses.size(); i++) {
				if (Model.getInstance().buses.get(i).getSeatsAvailable() > 0)
					Model.getInstance().alteredBusList.add(Model.getInstance().buses.get(i));
			}
		}
	}

	/**
	 * Rebuilds the travels, boarding and dropping match lists from the checked options. Several
	 * options in one group give a union. Travels match as a case-insensitive substring; boarding
	 * and dropping points use a case-sensitive contains on the bus's point text. An inactive group
	 * keeps every bus.
	 */
	private void applyFiltersForFilterOptionScreen() {
		Model.getInstance().filterByTravels.clear();
		Model.getInstance().filterByBoardingPoint.clear();
		Model.getInstance().filterByDroppingPoint.clear();
		Model.getInstance().filterByTravels.addAll(Model.getInstance().buses);
		Model.getInstance().filterByBoardingPoint.addAll(Model.getInstance().buses);
		Model.getInstance().filterByDroppingPoint.addAll(Model.getInstance().buses);

		if (Model.getInstance().filter.get(0).isActive) {
			for (int i = 0; i < Model.getInstance().filter.get(0).getFilterOptions().size(); i++) {
				if (Model.getInstance().filter.get(0).getFilterOptions().get(i).getChecked()) {
					for (int j = 0; j < Model.getInstance().buses.size(); j++) {
						if (Model.getInstance().buses.get(j).getTravels().toUpperCase()
								.contains(Model.getInstance().filter.get(0).getFilterOptions().get(i).getFilterOption().toUpperCase()))
							tempAlteredBusList.add(Model.getInstance().buses.get(j));
					}
				}
			}
			Model.getInstance().filterByTravels.clear();

			Model.getInstance().filterByTravels.addAll(tempAlteredBusList);
			tempAlteredBusList.clear();
		}

		if (Model.getInstance().filter.get(1).isActive) {
			for (int i = 0; i < Model.getInstance().filter.get(1).getFilterOptions().size(); i++) {
				if (Model.getInstance().filter.get(1).getFilterOptions().get(i).getChecked()) {
					for (int j = 0; j < Model.getInstance().buses.size(); j++) {
						if (Model.getInstance().buses.get(j).getBoardingPoint()
								.contains(Model.getInstance().filter.get(1).getFilterOptions().get(i).getFilterOption()))
							tempAlteredBusList.add(Model.getInstance().buses.get(j));
					}
				}
			}
			Model.getInstance().filterByBoardingPoint.clear();
			Model.getInstance().filterByBoardingPoint.addAll(tempAlteredBusList);
			tempAlteredBusList.clear();
		}

		if (Model.getInstance().filter.get(2).isActive) {
			for (int i = 0; i < Model.getInstance().filter.get(2).getFilterOptions().size(); i++) {
				if (Model.getInstance().filter.get(2).getFilterOptions().get(i).getChecked()) {
					for (int j = 0; j < Model.getInstance().buses.size(); j++) {
						if (Model.getInstance().buses.get(j).getDroppingPoint()
								.contains(Model.getInstance().filter.get(2).getFilterOptions().get(i).getFilterOption()))
							tempAlteredBusList.add(Model.getInstance().buses.get(j));
					}
				}
			}
			Model.getInstance().filterByDroppingPoint.clear();
			Model.getInstance().filterByDroppingPoint.addAll(tempAlteredBusList);
			tempAlteredBusList.clear();
		}

	}

	/**
	 * Each sort button toggles: pressing the criterion already active (0 fare, 1 time, 2 rating)
	 * clears the sort, and any other press applies that criterion.
	 */
	private class OnSortClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == busfareSort)
				if (Model.getInstance().sortCriteria != 0)
					sortByFare();
				else
					removeAllSorts();
			else if (v == timeSort)
				if (Model.getInstance().sortCriteria != 1)
					sortByTime();
				else
					removeAllSorts();
			else if (v == ratingsSort)
				if (Model.getInstance().sortCriteria != 2)
					sortByRatings();
				else
					removeAllSorts();
		}
	}

	/**
	 * Gives all three sort buttons their inactive background and black text; each sort method
	 * calls this before highlighting its own button.
	 */
	private void dehighlightAllSortButtons() {
		busfareSort.setBackgroundResource(R.drawable.left_button);
		busfareSort.setTextColor(blackColor);

		timeSort.setBackgroundResource(R.drawable.middle_button);
		timeSort.setTextColor(blackColor);

		ratingsSort.setBackgroundResource(R.drawable.right_button);
		ratingsSort.setTextColor(blackColor);
	}

	/**
	 * Shows only the current group's options whose text contains the search text,
	 * case-insensitively. notifyDataSetChanged runs once per option checked rather than once at
	 * the end.
	 */
	private void updateFilterOptionList() {
		if (typeFilterOption.getText().toString().length() > 0) {
			Model.getInstance().filterOptionList.clear();
			for (int i = 0; i < Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().size(); i++) {
				if (Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().get(i)
						.getFilterOption().toUpperCase().contains(typeFilterOption.getText().toString().toUpperCase()))
					Model.getInstance().filterOptionList.add(Model.getInstance().filter.get(Model.getInstance().filterType)
							.getFilterOptions().get(i));
				filterOptionAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Keeps the entries of list1 that list2 contains, in list1's order; duplicates in list1 stay.
	 * contains relies on BusData equality and scans list2 for each entry, so the cost is the
	 * product of the two sizes.
	 */
	public ArrayList<BusData> intersection(ArrayList<BusData> list1, ArrayList<BusData> list2) {
		ArrayList<BusData> list = new ArrayList<BusData>();

		for (BusData t : list1) {
			if (list2.contains(t)) {
				list.add(t);
			}
		}

		return list;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes every touch while a fetch runs, so no view receives it. Key
		// events such as back are not affected.
		if (stopUserInteractions)
			return true;

		return super.dispatchTouchEvent(ev);

	}

	@Override
	public void onBackPressed() {
		if (isErrorLayoutVisible) {
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
			if (mShouldNavigateBack) {
				mShouldNavigateBack = false;
				finish();
			}
		} else if (isFilterOptionOpen) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(typeFilterOption.getWindowToken(), 0);
			closeFilterOptionScreen();
		} else if (isFilterTypeOpen) {
			// Restore the last saved filter state
			if (mprefs != null) {
				Gson gson = new Gson();
				// Same restore as the overlay tap: the last saved filter state replaces any
				// changes made since Done or Reset All.
				if (mprefs.getInt("PrefSortCriteria", -1) != -1) {
					Model.getInstance().sortCriteria = mprefs.getInt("PrefSortCriteria", -1);
				}
				String json = mprefs.getString("PrefFilterByBoardingPoint", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<BusData>>() {
					}.getType();
					Model.getInstance().filterByBoardingPoint = (ArrayList<BusData>) gson
							.fromJson(json, collectionType);
				}

				json = mprefs.getString("PrefFilterByTravel", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<BusData>>() {
					}.getType();
					Model.getInstance().filterByTravels = (ArrayList<BusData>) gson.fromJson(json, collectionType);
				}

				json = mprefs.getString("PrefFilterByDroppingPoint", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<BusData>>() {
					}.getType();
					Model.getInstance().filterByDroppingPoint = (ArrayList<BusData>) gson
							.fromJson(json, collectionType);
				}

				json = mprefs.getString("PrefFilterByRatings", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<BusData>>() {
					}.getType();
					Model.getInstance().filterByRatings = (ArrayList<BusData>) gson.fromJson(json, collectionType);
				}

				json = mprefs.getString("PrefFilterByBusType", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<BusData>>() {
					}.getType();
					Model.getInstance().filterByBusType = (ArrayList<BusData>) gson.fromJson(json, collectionType);
				}

				json = mprefs.getString("PrefFilter", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<FilterData>>() {
					}.getType();
					Model.getInstance().filter = (ArrayList<FilterData>) gson.fromJson(json, collectionType);
				}

				if (mprefs.getInt("PrefFilterType", -1) != -1) {
					Model.getInstance().filterType = mprefs.getInt("PrefFilterType", -1);
				}

				json = mprefs.getString("PrefFilterOptionList", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<FilterOption>>() {
					}.getType();
					Model.getInstance().filterOptionList = (ArrayList<FilterOption>) gson.fromJson(json,
							collectionType);
				}

				json = mprefs.getString("PrefAlteredBusList", "");
				if (json != "") {
					Type collectionType = new TypeToken<List<BusData>>() {
					}.getType();
					Model.getInstance().alteredBusList = (ArrayList<BusData>) gson.fromJson(json, collectionType);
				}

				Model.getInstance().isFilterActive = mprefs.getBoolean("PrefIsFilterActive", false);
			}

			// Rows and tiles are repainted from the restored state before the type panel closes,
			// and closing sets the filter icon.
			setFilters();
			showFilterTiles();
			closeFilterTypeScreen();
		} else {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	/**
	 * Sorts alteredBusList in ascending natural order of getMinFare, highlights the fare button
	 * and records criterion 0. Collections.sort is stable, so buses with equal fares keep their
	 * relative order.
	 */
	private void sortByFare() {

		dehighlightAllSortButtons();

		busfareSort.setBackgroundResource(R.drawable.left_button_active);
		busfareSort.setTextColor(whiteColor);

		Model.getInstance().sortCriteria = 0;

		Collections.sort(Model.getInstance().alteredBusList, new Comparator<BusData>() {
			@Override
			public int compare(BusData o1, BusData o2) {
				return (o1.getMinFare().compareTo(o2.getMinFare()));
			}
		});

		// inform changes to the adapter
		busListAdapter.notifyDataSetChanged();
	}

	/**
	 * Ascending natural order of getDepartureTime, recorded as criterion 1.
	 */
	private void sortByTime() {

		dehighlightAllSortButtons();

		timeSort.setBackgroundResource(R.drawable.middle_button_active);
		timeSort.setTextColor(whiteColor);

		Model.getInstance().sortCriteria = 1;

		Collections.sort(Model.getInstance().alteredBusList, new Comparator<BusData>() {
			@Override
			public int compare(BusData o1, BusData o2) {
				return (o1.getDepartureTime().compareTo(o2.getDepartureTime()));
			}
		});

		// inform changes to the adapter
		busListAdapter.notifyDataSetChanged();

	}

	/**
	 * The arguments are reversed, so the highest rating comes first; recorded as criterion 2.
	 */
	private void sortByRatings() {

		dehighlightAllSortButtons();

		ratingsSort.setBackgroundResource(R.drawable.right_button_active);
		ratingsSort.setTextColor(whiteColor);

		Model.getInstance().sortCriteria = 2;

		Collections.sort(Model.getInstance().alteredBusList, new Comparator<BusData>() {
			@Override
			public int compare(BusData o1, BusData o2) {
				return (o2.getRating().compareTo(o1.getRating()));
			}
		});

		// inform changes to the adapter
		busListAdapter.notifyDataSetChanged();

	}

	/**
	 * Reapplies the stored sort after the list is rebuilt; -1 or any other value leaves the order
	 * as built.
	 */
	private void checkAndApplySort() {
		if (Model.getInstance().sortCriteria == 0)
			sortByFare();
		else if (Model.getInstance().sortCriteria == 1)
			sortByTime();
		else if (Model.getInstance().sortCriteria == 2)
			sortByRatings();
	}

	/**
	 * Slides the bus list right from 0 to the panel width plus 2 px while the type panel slides in
	 * from off-screen left to 0. Example at 1080 px with 45 dp = 135 px: the list ends at 947 px
	 * and the panel moves from −945 to 0. The overlay appears only when the slide ends.
	 */
	private void openFilterTypeScreen() {
		float mainViewStartX = 0;
		float mainViewEndX = Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this) + 2;
		float sideViewFromX = -(Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this));
		float sideViewToX = 0;

		float sideView2FromX = 0;
		float sideView2ToX = 0;

		int animTime = this.animTime;

		View slideIn = filterTypeLayout;
		View slideOut = selectBusLayout;
		View slideIn2 = null;

		SlidingAnimation open = new SlidingAnimation(mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX,
				sideView2FromX, sideView2ToX, animTime, slideIn, slideOut, slideIn2);
		open.setFillAfter(true);

		// Brought to the front before animating, so the list draws over the panel while the panel
		// slides in under it.
		selectBusLayout.bringToFront();
		selectBusLayout.startAnimation(open);

		filterOptionLayout.setVisibility(View.INVISIBLE);
		filterTypeLayout.setVisibility(View.VISIBLE);

		open.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				sideOverlay.setVisibility(View.VISIBLE);
				sideOverlay.bringToFront();
			}
		});

		isFilterTypeOpen = (Boolean) true;
	}

	/**
	 * Pushes the list further right (from width − 45 dp to width − 22 dp) and the type panel to
	 * width − 90 dp, while the option panel slides in from −(width − 45 dp) to 0. The adapter is
	 * refreshed first, so the panel opens on the list just copied in.
	 */
	private void openFilterOptionScreen() {

		// inform changes to the adapter
		filterOptionAdapter.notifyDataSetChanged();

		float mainViewStartX = Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this);
		float mainViewEndX = Model.getInstance().width - Utils.dpToPx(22, ShowBusesScreen.this);

		float sideViewFromX = 0;
		float sideViewToX = Model.getInstance().width - Utils.dpToPx(90, ShowBusesScreen.this);
		float sideView2FromX = -(Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this));
		float sideView2ToX = 0;

		int animTime = this.animTimeClose;

		View slideIn = filterTypeLayout;
		View slideOut = selectBusLayout;
		View slideIn2 = filterOptionLayout;

		SlidingAnimation open = new SlidingAnimation(mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX,
				sideView2FromX, sideView2ToX, animTime, slideIn, slideOut, slideIn2);
		open.setFillAfter(true);

		selectBusLayout.startAnimation(open);
		selectBusLayout.bringToFront();

		filterOptionLayout.setVisibility(View.VISIBLE);

		// Unlike opening the type panel, the overlay is shown at once, so a tap during the slide
		// already dismisses the option panel.
		sideOverlay.setVisibility(View.VISIBLE);
		sideOverlay.bringToFront();
		dropshadow.setVisibility(View.VISIBLE);
		isFilterOptionOpen = true;
	}

	/**
	 * Reverses the option-panel opening. The list returns to width − 45 dp, the type panel moves
	 * from width − 90 dp to −45 dp, and the option panel slides back out to −(width − 45 dp). The
	 * listener is set before the animation starts, so its start callback runs; at the end the
	 * option panel is removed from layout.
	 */
	private void closeFilterOptionScreen() {
		float mainViewStartX = Model.getInstance().width - Utils.dpToPx(22, ShowBusesScreen.this);
		float mainViewEndX = Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this);

		float sideViewFromX = Model.getInstance().width - Utils.dpToPx(90, ShowBusesScreen.this);
		float sideViewToX = -Utils.dpToPx(45, ShowBusesScreen.this);
		float sideView2FromX = -Utils.dpToPx(45, ShowBusesScreen.this);
		float sideView2ToX = -(Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this));

		int animTime = this.animTimeClose;

		View slideIn = filterTypeLayout;
		View slideOut = selectBusLayout;
		View slideIn2 = filterOptionLayout;

		SlidingAnimation close = new SlidingAnimation(mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX,
				sideView2FromX, sideView2ToX, animTime, slideIn, slideOut, slideIn2);
		close.setFillAfter(true);

		close.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				filterTypeLayout.bringToFront();
				filterTypeLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				filterTypeLayout.bringToFront();
				filterTypeLayout.setVisibility(View.VISIBLE);
				filterOptionLayout.setVisibility(View.GONE);
			}
		});

		selectBusLayout.startAnimation(close);
		selectBusLayout.bringToFront();
		sideOverlay.setVisibility(View.VISIBLE);
		sideOverlay.bringToFront();
		dropshadow.setVisibility(View.GONE);
		isFilterOptionOpen = false;
	}

	private void closeFilterTypeScreen() {
		// The flag and the filter icon are updated before the slide, so the icon already reflects
		// isFilterActive while the panel closes.
		isFilterTypeOpen = false;
		if (Model.getInstance().isFilterActive)
			filter.setImageResource(R.drawable.filter_icon_active);
		else
			filter.setImageResource(R.drawable.filter_icon);

		// Mirror of openFilterTypeScreen: the list returns from width − 45 dp to 0 and the panel
		// slides back to −(width − 45 dp). The overlay is hidden at once, so the list is touchable
		// straight away.
		float mainViewStartX = Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this);
		float mainViewEndX = 0;
		float sideViewFromX = 0;
		float sideViewToX = -(Model.getInstance().width - Utils.dpToPx(45, ShowBusesScreen.this));
		float sideView2FromX = 0;
		float sideView2ToX = 0;

		int animTime = this.animTime;

		View slideIn = filterTypeLayout;
		View slideOut = selectBusLayout;
		View slideIn2 = null;

		SlidingAnimation close = new SlidingAnimation(mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX,
				sideView2FromX, sideView2ToX, animTime, slideIn, slideOut, slideIn2);
		close.setFillAfter(true);

		selectBusLayout.startAnimation(close);
		selectBusLayout.bringToFront();
		filterOptionLayout.setVisibility(View.INVISIBLE);
		dropshadow.setVisibility(View.GONE);
		sideOverlay.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Retrieve and initialize the global variables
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
				Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
			}

			// A stored -1 is indistinguishable from a missing key, so "no sort" never overwrites
			// sortCriteria here.
			if (mprefs.getInt("PrefSortCriteria", -1) != -1) {
				Model.getInstance().sortCriteria = mprefs.getInt("PrefSortCriteria", -1);
			}

			json = mprefs.getString("PrefFilterByBoardingPoint", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().filterByBoardingPoint = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefFilterByTravel", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().filterByTravels = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefFilterByDroppingPoint", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().filterByDroppingPoint = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefFilterByRatings", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().filterByRatings = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefFilterByBusType", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().filterByBusType = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefFilter", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<FilterData>>() {
				}.getType();
				Model.getInstance().filter = (ArrayList<FilterData>) gson.fromJson(json, collectionType);
			}

			if (mprefs.getInt("PrefFilterType", -1) != -1) {
				Model.getInstance().filterType = mprefs.getInt("PrefFilterType", -1);
			}

			json = mprefs.getString("PrefFilterOptionList", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<FilterOption>>() {
				}.getType();
				Model.getInstance().filterOptionList = (ArrayList<FilterOption>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefAlteredBusList", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().alteredBusList = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefBusList", "");
			if (json != "") {
				Type collectionType = new TypeToken<List<BusData>>() {
				}.getType();
				Model.getInstance().buses = (ArrayList<BusData>) gson.fromJson(json, collectionType);
			}

			Model.getInstance().isFilterActive = mprefs.getBoolean("PrefIsFilterActive", false);

			json = mprefs.getString("PrefSelectedBus", "");
			if (json != "") {
				Model.getInstance().selectedBus = gson.fromJson(json, BusData.class);
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// store all data to SharedPreferences
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();

		e.putString("PrefSource", gson.toJson(Model.getInstance().source));
		e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
		e.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));

		e.putInt("PrefSortCriteria", Model.getInstance().sortCriteria);
		e.putString("PrefFilterByBoardingPoint", gson.toJson(Model.getInstance().filterByBoardingPoint));
		e.putString("PrefFilterByTravel", gson.toJson(Model.getInstance().filterByTravels));
		e.putString("PrefFilterByDroppingPoint", gson.toJson(Model.getInstance().filterByDroppingPoint));
		e.putString("PrefFilterByRatings", gson.toJson(Model.getInstance().filterByRatings));
		e.putString("PrefFilterByBusType", gson.toJson(Model.getInstance().filterByBusType));
		e.putString("PrefFilter", gson.toJson(Model.getInstance().filter));
		e.putBoolean("PrefIsFilterActive", Model.getInstance().isFilterActive);
		e.putInt("PrefFilterType", Model.getInstance().filterType);
		e.putString("PrefFilterOptionList", gson.toJson(Model.getInstance().filterOptionList));
		e.putString("PrefAlteredBusList", gson.toJson(Model.getInstance().alteredBusList));
		e.putString("PrefBusList", gson.toJson(Model.getInstance().buses));
		e.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
		e.commit();
	}

	/**
	 * Animates by changing layout margins on every frame and requesting layout, rather than
	 * through a view transform, so the views really move and take touches where they end up. The
	 * frame with interpolatedTime at exactly 1 is skipped, so the margins keep the values of the
	 * last earlier frame.
	 */
	private class SlidingAnimation extends Animation {
		private View slideInView, slideOutView, slideInView2;
		private float mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX, sideView2FromX, sideView2ToX;

		public SlidingAnimation(float mainViewStartX, float mainViewEndX, float sideViewFromX, float sideViewToX,
				float sideView2FromX, float sideView2ToX, int duration, View slideIn, View slideOut, View slideIn2) {

			// The layout params are stored in the activity-level fields, so constructing a new
			// animation redirects any running one to the same params objects. With slideIn2 null,
			// the second panel's values and params are left untouched.
			setDuration(duration);
			this.slideInView = slideIn;
			this.slideOutView = slideOut;
			this.slideInView2 = slideIn2;
			this.mainViewEndX = mainViewEndX;
			this.mainViewStartX = mainViewStartX;
			slideOutViewLayoutParams = (android.widget.RelativeLayout.LayoutParams) slideOutView
					.getLayoutParams();
			this.sideViewFromX = sideViewFromX;
			this.sideViewToX = sideViewToX;
			slideInViewLayoutParams = (android.widget.RelativeLayout.LayoutParams) slideIn.getLayoutParams();

			if (slideIn2 != null) {
				this.sideView2FromX = sideView2FromX;
				this.sideView2ToX = sideView2ToX;
				slideInView2LayoutParams = (android.widget.RelativeLayout.LayoutParams) slideIn2.getLayoutParams();
			}
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// The eased fraction is 1 + (t − 1)^5, which starts fast and settles slowly. It is 0
			// at t = 0, 0.96875 at t = 0.5, and approaches 1 near the end.
			if (interpolatedTime < 1.0f) {
				// Single-panel slide. The list's right margin moves from mainViewStartX to
				// mainViewEndX and the panel's from sideViewFromX toward sideViewToX. The list's
				// left margin is fixed at −mainViewEndX, so its width stays constant while it
				// shifts.
				if (slideInView2 == null) {
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX - mainViewStartX)
							* (Math.pow((interpolatedTime) - 1, 5) + 1));

					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX - (sideViewFromX - sideViewToX)
							* (Math.pow((interpolatedTime) - 1, 5) + 1));

					slideOutViewLayoutParams.leftMargin = (int) -mainViewEndX;

					slideInView.requestLayout();
					slideOutView.requestLayout();
				} else {
					// Two-panel slide. As above, plus the type panel's left margin is pinned at
					// −sideViewToX, and the option panel's right margin moves from sideView2FromX
					// toward sideView2ToX.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX - mainViewStartX)
							* (Math.pow((interpolatedTime) - 1, 5) + 1));

					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX + (sideViewToX - sideViewFromX)
							* (Math.pow((interpolatedTime) - 1, 5) + 1));

					slideOutViewLayoutParams.leftMargin = (int) -mainViewEndX;

					slideInViewLayoutParams.leftMargin = (int) -sideViewToX;

					slideInView2LayoutParams.rightMargin = (int) (sideView2FromX - (sideView2FromX - sideView2ToX)
							* (Math.pow((interpolatedTime) - 1, 5) + 1));

					slideInView.requestLayout();
					slideOutView.requestLayout();
					slideInView2.requestLayout();
				}
			}
		}
	}

	/**
	 * Layout params written by SlidingAnimation on every frame; they hold the params of the list,
	 * the type panel and the option panel from the most recently built animation.
	 */
	private RelativeLayout.LayoutParams slideOutViewLayoutParams;
	private RelativeLayout.LayoutParams slideInViewLayoutParams;
	private RelativeLayout.LayoutParams slideInView2LayoutParams;
}
