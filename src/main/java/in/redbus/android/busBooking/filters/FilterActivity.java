/*
 * Runs the bus filter and sort screen and keeps it in step with the shared Filter held by Model.
 * onCreate takes the route list from Model and uses it to fill the Filter's option lists. It then
 * binds the views, hides features that FeatureConfig turns off, registers itself as the Filter's
 * view and asks the Filter to push its current state. Touches and clicks go to Filter setters, and
 * Filter answers through the View callbacks here, which tick checks, colour buttons, swap
 * drawables and hand back the filtered list. Travels, boarding, dropping, amenity and extra bus
 * type choices are edited in FilterDataActivity, opened for a result; Proceed closes the screen
 * only once a filtered list has arrived.
 */
package in.redbus.android.busBooking.filters;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Filter;
import in.redbus.android.data.objects.Filterable;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.entities.common.Amenities;
import com.lorralin.core.entities.common.BoardingPointData;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.RouteInfo;
import in.redbus.android.events.BusEvents;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.root.Model;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.ET;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter and sort screen for the bus search results. It reads the full route list from Model, lets
 * the user narrow it, and writes the narrowed list back to Model. It implements
 * FilterInterface.View, so the shared Filter can drive the checkboxes, buttons and messages shown
 * here. Every method first asks EvdezoCrashReporter for a patch. When a patch is found and
 * callSuper() is false, the patch runs and the method body below is skipped.
 */
@EvdezoInclude
public class FilterActivity extends TransactionalActivity implements
		View.OnClickListener, View.OnTouchListener, FilterInterface.View {

	/**
	 * Each AC/non-AC and sleeper/non-sleeper pair acts as a two-way toggle. The select and
	 * deselect callbacks below set pressed state and text colour on both buttons of a pair
	 * together, so at most one button per pair looks selected.
	 */
	private Button lastUsedButton, acButton, nonAcButton, sleeperButton,
	nonSleeperButton, cancelButton, doneButton;

	/**
	 * Only some of these CheckedTextViews are ticked by the Filter callbacks. onClick reads their
	 * current state and asks the Filter for the opposite, and the Filter then calls back to set
	 * the tick.
	 */
	private CheckedTextView highRatedCheck, gpsCheck, cabsOnlyCheck,
	operatorOfferCheck, rbGuaranteeCheck, lastBookedBusesCheck;

	/**
	 * The four departure-time checkables are found as Checkable but used as LinearLayout in
	 * initViews to attach click listeners. The layout must therefore supply views that are both.
	 */
	private Checkable timeFrame1, timeFrame2, timeFrame3, timeFrame4;
	private View extraBusTypeDivider, amenityDivider;
	/**
	 * Built once in onCreate and reused for every FilterDataActivity launch. onClick overwrites
	 * its "type" extra before each start, so an earlier value never carries over.
	 */
	private Intent filterDataIntent;
	/**
	 * The Filter instance shared through Model, so choices outlive this activity. It stays null if
	 * onCreate leaves early because Model has no original list, and onBackPressed checks for that
	 * case.
	 */
	private Filter filter;
	private SortingView sortingView;
	private LinearLayout filtersLayout, gpsLayout, operatorOfferLayout,
	rbGuaranteeLayout, busTypeContainer, busClassLayout,
	seaterTypeLayout, cabsLayout, onlyShowHolder, previouslyBookedLayout;
	/**
	 * The latest list handed back by the Filter. It is null until onRoutesLoaded or
	 * onRoutesFiltered runs, and onNoBusesFound sets it to null again. Proceed and Back both use
	 * null to mean that no usable result exists.
	 */
	private List<RouteInfo> filteredRoutes;
	private TextView travelsText, boardingText, droppingText, amenityText,
	extraBusTypeText;
	/**
	 * Set in populateFilterOptions and read in applyFeatureVisibility to hide the cabs-only check.
	 * It stays false unless cabs are counted in the original route list.
	 */
	private boolean hasCabService;

	/**
	 * Extra bus type names passed in the "bus_types" intent extra. populateFilterOptions copies
	 * them into the Filter, and applyFeatureVisibility hides the extra bus type row when the list
	 * is null or empty.
	 */
	private ArrayList<String> busTypes;

	/**
	 * Binds every view field and attaches this activity as click or touch listener. It must run
	 * before the Filter gets this view, because the Filter callbacks dereference these fields. It
	 * ends with applyFeatureVisibility, which also reads busTypes and hasCabService, so onCreate
	 * sets both of those first.
	 */
	private void initViews() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "F", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		sortingView = (SortingView) findViewById(R.id.sort_layout);

		// layouts
		filtersLayout = (LinearLayout) findViewById(R.id.layout_filters);

		// buttons
		acButton = (Button) findViewById(R.id.txt_filter_ac);
		nonAcButton = (Button) findViewById(R.id.txt_filter_non_ac);
		sleeperButton = (Button) findViewById(R.id.txt_filter_sleeper);
		nonSleeperButton = (Button) findViewById(R.id.txt_filter_non_sleeper);

		// check boxes
		highRatedCheck = (CheckedTextView) findViewById(R.id.ckh_high_rated);
		gpsCheck = (CheckedTextView) findViewById(R.id.ckh_gps);
		cabsOnlyCheck = (CheckedTextView) findViewById(R.id.ckh_cabs_only);
		operatorOfferCheck = (CheckedTextView) findViewById(R.id.chk_operator_offer);

		// time preference checkBox
		timeFrame1 = (Checkable) findViewById(R.id.time_frame1);
		timeFrame2 = (Checkable) findViewById(R.id.time_frame2);
		timeFrame3 = (Checkable) findViewById(R.id.time_frame3);
		timeFrame4 = (Checkable) findViewById(R.id.time_frame4);

		// filter options
		boardingText = (TextView) findViewById(R.id.txt_filter_boarding);
		droppingText = (TextView) findViewById(R.id.txt_filter_dropping);
		travelsText = (TextView) findViewById(R.id.txt_filter_travels);
		amenityText = (TextView) findViewById(R.id.txt_filter_amenity);
		amenityDivider = (View) findViewById(R.id.filter_amenity_divider);
		extraBusTypeText = (TextView) findViewById(R.id.txt_filter_extra_bus_type);
		extraBusTypeDivider = (View) findViewById(R.id.extra_bus_type_divider);
		gpsLayout = (LinearLayout) findViewById(R.id.chk_gps_layout);
		operatorOfferLayout = (LinearLayout) findViewById(R.id.chk_operator_offer_layout);
		rbGuaranteeLayout = (LinearLayout) findViewById(R.id.chk_rb_guarantee_layout);
		busTypeContainer = (LinearLayout) findViewById(R.id.bus_type_container);
		busClassLayout = (LinearLayout) findViewById(R.id.bus_class);
		seaterTypeLayout = (LinearLayout) findViewById(R.id.bus_seater_type);

		// buttons
		doneButton = (Button) findViewById(R.id.doneButton);
		// The same layout buttons are relabelled here, which gives Proceed and Reset All on this
		// screen.
		doneButton.setText(R.string.proceed);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		lastUsedButton = (Button) findViewById(R.id.btn_filter_last_used);
		View marginView = (View) findViewById(R.id.marginTravelsFilterRow);
		rbGuaranteeCheck =  (CheckedTextView) findViewById(R.id.ckh_rbguarantee);
		onlyShowHolder = (LinearLayout) findViewById(R.id.only_show_holder);
		cabsLayout = (LinearLayout) findViewById(R.id.chk_cabs_layout);
		previouslyBookedLayout = (LinearLayout) findViewById(R.id.previouslyBookedBusesLayout);

		lastBookedBusesCheck= (CheckedTextView) findViewById(R.id.txt_last_booked_buses);
		cancelButton.setText(getString(R.string.reset_all));

		((LinearLayout) timeFrame1).setOnClickListener(this);
		((LinearLayout) timeFrame2).setOnClickListener(this);
		((LinearLayout) timeFrame3).setOnClickListener(this);
		((LinearLayout) timeFrame4).setOnClickListener(this);
		// The four bus type buttons use touch, not click, so the Filter reacts on finger-down (see
		// onTouch).
		acButton.setOnTouchListener(this);
		nonAcButton.setOnTouchListener(this);
		sleeperButton.setOnTouchListener(this);
		nonSleeperButton.setOnTouchListener(this);
		lastBookedBusesCheck.setOnClickListener(this);
		highRatedCheck.setOnClickListener(this);
		gpsCheck.setOnClickListener(this);
		operatorOfferCheck.setOnClickListener(this);
		cabsOnlyCheck.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		droppingText.setOnClickListener(this);
		boardingText.setOnClickListener(this);
		travelsText.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		lastUsedButton.setOnClickListener(this);
		rbGuaranteeCheck.setOnClickListener(this);
		amenityText.setOnClickListener(this);
		extraBusTypeText.setOnClickListener(this);

		// Last Used is only useful when a saved filter exists to copy. With none, the button and
		// the margin beside it are removed so the travels row closes up.
		if (Model.getInstance().savedFilter == null) {
			lastUsedButton.setVisibility(View.GONE);
			marginView.setVisibility(View.GONE);

		}

		applyFeatureVisibility();
	}

	/**
	 * Hides filter controls according to FeatureConfig. The "only show" checks are grouped: when
	 * all six flags are off the whole holder goes, otherwise each disabled check is hidden one by
	 * one. For example, ratings off and everything else on hides only highRatedCheck.
	 */
	private void applyFeatureVisibility() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "G", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		FeatureConfig featureConfig = MemCache.getFeatureConfig();
		if (!featureConfig.isRatingsEnabled()
				&& !featureConfig.getIsGpsFilterenEnabled()
				&& !featureConfig.getIsOperatorOfferFilterEnabled()
				&& !featureConfig.getIsRbGuaranteeFilterEnabled()
				&& !featureConfig.isCabFilterEnabled()
				&& !featureConfig.isPreviousBookedBusesFilterEnabled()) {
			onlyShowHolder.setVisibility(View.GONE);
		} else {

			if (!featureConfig.isRatingsEnabled()) {
				highRatedCheck.setVisibility(View.GONE);
			}

			if (!featureConfig.getIsGpsFilterenEnabled()) {
				gpsLayout.setVisibility(View.GONE);
			}

			if (!featureConfig.getIsOperatorOfferFilterEnabled()) {
				operatorOfferLayout.setVisibility(View.GONE);
			}

			if (!featureConfig.getIsRbGuaranteeFilterEnabled()) {
				rbGuaranteeLayout.setVisibility(View.GONE);
			}

			if (!featureConfig.isCabFilterEnabled()) {
				cabsLayout.setVisibility(View.GONE);
			}

			if(!featureConfig.isPreviousBookedBusesFilterEnabled()){
				previouslyBookedLayout.setVisibility(View.GONE);
			}

		}

		if (!featureConfig.isAmenitiesFilterEnabled()) {
			amenityDivider.setVisibility(View.GONE);
			amenityText.setVisibility(View.GONE);

		}

		// The bus type container holds class and seat type. With seat type on and class off, only
		// busClassLayout is hidden. With both off, the container itself is hidden, so no empty
		// frame is left.
		if (featureConfig.isBusSeatTypeFilterEnabled()
				|| featureConfig.isBusClassFilterEnabled()) {
			if (!featureConfig.isBusClassFilterEnabled()) {
				busClassLayout.setVisibility(View.GONE);
			}
			if (!featureConfig.isBusSeatTypeFilterEnabled()) {
				seaterTypeLayout.setVisibility(View.GONE);
			}
		} else { // both are disabled
			busTypeContainer.setVisibility(View.GONE);
		}

		// The extra bus type row needs both the feature flag and at least one bus type from the
		// intent. An enabled flag with an empty list still hides it.
		if (!featureConfig.isExtraBusTypeFilterEnabled()
				|| busTypes == null || busTypes.size() == 0) {
			extraBusTypeDivider.setVisibility(View.GONE);
			extraBusTypeText.setVisibility(View.GONE);
		}

		// This check runs outside the FeatureConfig branches. Even with the cab filter enabled,
		// the cabs-only check is hidden when no route in the original list offers a cab.
		if (!hasCabService) {
			cabsOnlyCheck.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets up the screen in a fixed order. It reads intent data, seeds the Filter's option lists,
	 * binds the views, links the Filter to this view, configures sorting and finally asks the
	 * Filter to push its state and bus count into the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) throws IllegalArgumentException{
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onCreate", Bundle.class);

		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch())
						.setTarget(this)
						.setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
				return;
			} else {
				super.onCreate(savedInstanceState);
			}
		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_filters);

			setTitle(getString(R.string.filter));
			// busTypes must be read before populateFilterOptions and initViews, since both read
			// it.
			getIntent().getBooleanExtra("default_sort", false);
			busTypes = getIntent().getStringArrayListExtra(
					"bus_types");

			// Without the original list there is nothing to filter. The screen closes at once and
			// a toast is shown. filter is still null on this path, so the reset branch in
			// onBackPressed is skipped.
			if (Model.getInstance().getOriginalBusList() == null) {
				onBackPressed();
				Toast.makeText(this, getString(R.string.oops_something_went_wrong),
						Toast.LENGTH_LONG).show();
			} else {

				// Runs before initViews because it sets hasCabService, which
				// applyFeatureVisibility reads at the end of initViews.
				populateFilterOptions();

				initViews();
				filterDataIntent = new Intent(this, FilterDataActivity.class);
				filter = Model.getInstance().getFilter();
				// Registering this view must come before any Filter call that updates the UI, such
				// as setFilterStates below, because those calls reach this activity's callbacks.
				filter.setView(this);

				// Sorting works on the full original list, not on the filtered one.
				sortingView.setDataToBeSorted(Model.getInstance().getOriginalBusList());

				sortingView
				.setSortingViewListener(new SortingView.SortingViewListener() {
					@Override
					public void onSortSelected(SortData data) {
						// getClass() and setTarget(this) refer here to the anonymous listener, not
						// the activity, so any patch is looked up and applied against the
						// listener.
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", SortData.class);

						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
									.setMethod(patch.getMethodForPatch())
									.setTarget(this)
									.setArguments(new Object[]{data}).toPatchJoinPoint());
							return;
						}

						// The sort is stored in the shared Filter, and the Filter is then asked to
						// refresh the bus-count display for the new order.
						filter.setSort(data);
						filter.changeBusNumberUiForSort();
					}
				});
				// Restores the previously chosen sort in the sorting view from the Filter's stored
				// value.
				sortingView.setActiveSort(filter.getSORT());
				// Ticks checks and selects buttons from the Filter's stored state, then refreshes
				// the bus count shown for that state.
				filter.setFilterStates();

				filter.changeBusNumberUiForFilter();

			}

		}

	}
	/**
	 * Leaving without a result rolls the search back. When no filtered list is held but a Filter
	 * exists, Model's filtered list is reset to the original list, the filters are cancelled and
	 * the user is told. With a filtered list present, Model keeps the list already stored by
	 * applyFilteredList.
	 */
	@Override
	public void onBackPressed() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onBackPressed", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		super.onBackPressed();

		if (filteredRoutes == null) {
			if (filter != null) {
				Model.getInstance().setFilteredList(Model.getInstance().getOriginalBusList());
				filter.cancelFilters();
				Toast.makeText(this, R.string.reset_to_original, Toast.LENGTH_LONG).show();
			}
		}
		finish();

		// Slides this screen out to the right when it closes.
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
	/**
	 * Acts only on ACTION_DOWN. It picks the Filter handler from the touched button's id and then
	 * refreshes the bus count. Returning true claims the gesture for this listener. Any other
	 * action returns false without touching the Filter.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent me) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onTouch", View.class, MotionEvent.class);

		if (patch != null && !patch.callSuper()) {
			return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{view, me}).toPatchJoinPoint()));
		}
		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			switch (view.getId()) {
			case R.id.txt_filter_ac:
				filter.onTouchAc();
				break;
			case R.id.txt_filter_non_ac:
				filter.onTouchNonAc();
				break;
			case R.id.txt_filter_sleeper:
				filter.onTouchSleeper();
				break;
			case R.id.txt_filter_non_sleeper:
				filter.onTouchNonSleeper();
				break;

			}
			filter.changeBusNumberUiForFilter();

			return true;
		}

		return false;
	}

	/**
	 * Sends a click to the matching Filter call, then always refreshes the bus count, even for
	 * rows that open FilterDataActivity and for ids with no case.
	 */
	@Override
	public void onClick(View selected) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onClick", View.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{selected}).toPatchJoinPoint());
			return;
		}

		switch (selected.getId()) {
		case R.id.btn_filter_last_used:
			// Loads the saved filter into the current one, then pushes the copied state back into
			// the views.
			filter.copy(Model.getInstance().savedFilter);
			filter.setFilterStates();
			break;
		case R.id.txt_last_booked_buses:
			// The check is passed the inverse of its current tick as the wanted state. The Filter
			// calls back uncheckLastBookedBuses or checkLastBookedBuses to update the view.
			if(lastBookedBusesCheck.isChecked())
				filter.filterAlreadyBookedBusesForThisRoute(false);
			else
				filter.filterAlreadyBookedBusesForThisRoute(true);
			break;
		case R.id.txt_filter_travels:
			ET.trackFilterByTravelsEvent();
			// Each list row starts FilterDataActivity with its own type value and request code:
			// travels 0/91, boarding 1/92, dropping 2/93, amenities 3/94, extra bus types 4/95.
			// onActivityResult does not tell these request codes apart.
			filterDataIntent.putExtra("type",
					0);
			startActivityForResult(filterDataIntent, 91);
			break;

		case R.id.txt_filter_boarding:
			ET.trackFilterByBoardingPointsEvent();
			filterDataIntent.putExtra("type",
					1);
			startActivityForResult(filterDataIntent, 92);
			break;
		case R.id.txt_filter_dropping:
			ET.filterByDroppingPointEvent();
			filterDataIntent.putExtra("type",
					2);
			startActivityForResult(filterDataIntent, 93);
			break;
		case R.id.txt_filter_amenity:
			ET.trackFilterByAmenityEvent();
			filterDataIntent.putExtra("type",
					3);
			startActivityForResult(filterDataIntent,
					94);
			break;
		case R.id.txt_filter_extra_bus_type:
			ET.trackFilterByExtraBusTypeEvent();
			filterDataIntent.putExtra("type",
					4);
			startActivityForResult(filterDataIntent,
					95);
			break;
		case R.id.ckh_high_rated:
			if (highRatedCheck.isChecked()) {
				filter.setRatingFilterState(false);
			} else {
				filter.setRatingFilterState(true);
			}
			break;
		case R.id.ckh_gps:
			if (gpsCheck.isChecked()) {
				filter.setGPSFilterState(false);
			} else {
				filter.setGPSFilterState(true);
			}
			break;
		case R.id.ckh_cabs_only:
			// Like the neighbouring checks, the inverse of the current state is passed.
			filter.setCabFilterState((!cabsOnlyCheck.isChecked()));
			break;
		case R.id.chk_operator_offer:
			if (operatorOfferCheck.isChecked()) {
				filter.setOperatorFilterState(false);
			} else {
				filter.setOperatorFilterState(true);
			}
			break;
		case R.id.ckh_rbguarantee:
			// Unlike the other checks, RB Guarantee does not go through a Filter setter.
			// setRbGuarantee writes the Filter field and sets the tick directly, and is given the
			// inverse of the current tick.
			setRbGuarantee(rbGuaranteeCheck.isChecked() ? false : true);
			break;
		case R.id.time_frame1:
			// The time frames pass their current state as it is, where the CheckedTextViews above
			// pass its inverse. A row that reads checked sets its Filter time frame to true.
			if (timeFrame1.isChecked()) {
				filter.setTimeFrame1(true);
			} else {
				filter.setTimeFrame1(false);
			}
			break;
		case R.id.time_frame2:
			if (timeFrame2.isChecked()) {
				filter.setTimeFrame2(true);
			} else {
				filter.setTimeFrame2(false);
			}
			break;
		case R.id.time_frame3:
			if (timeFrame3.isChecked()) {
				filter.setTimeFrame3(true);
			} else {
				filter.setTimeFrame3(false);
			}
			break;
		case R.id.time_frame4:
			if (timeFrame4.isChecked()) {
				filter.setTimeFrame4(true);
			} else {
				filter.setTimeFrame4(false);
			}
			break;

		case R.id.doneButton:
			// Filter events are sent on every Proceed tap, even when the screen then stays open
			// because no buses match.
			filter.sendFilterEvents();
			// Proceed needs a list from the Filter. With filteredRoutes null, for example after
			// onNoBusesFound, the screen stays open with a no-buses message.
			if (filteredRoutes != null) {
				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			} else {
				showSnackMessage(getString(R.string.no_buses_found));
			}

			break;
		case R.id.cancelButton:
			// Cancels the filters on this instance and resets the Filter's static states.
			// setFilterStates then redraws every control from the cleared state.
			filter.cancelFilters();
			Filter.resetStates();
			filter.setFilterStates();
			break;
		}
		filter.changeBusNumberUiForFilter();

	}

	/**
	 * Reports the screen start to BusEvents and the filter screen analytics. A patch replaces this
	 * body or, when it asks for the super call, does only the super call, and in both cases these
	 * events are not sent.
	 */
	@Override
	protected void onStart() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onStart", null);

		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch())
						.setTarget(this)
						.setArguments(new Object[]{}).toPatchJoinPoint());
				return;
			} else {
				super.onStart();
			}
		} else {
			super.onStart();
			BusEvents.onScreenStarted(getClass().getSimpleName());
			RBAnalyticsEventDispatcher.getInstance()
			.getFilterScreenEvents().onFilterScreenStarted();
		}
	}
	/**
	 * Redraws the controls from the Filter each time the screen comes back, including on return
	 * from FilterDataActivity, before the base class resumes.
	 */
	@Override
	protected void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onResume", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		filter.setFilterStates();
		super.onResume();
	}
	/**
	 * Any RESULT_OK from FilterDataActivity, whichever request code it carries, redraws the filter
	 * states and bus count. Other result codes leave the view as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "onActivityResult", int.class, int.class, Intent.class);

		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch())
						.setTarget(this)
						.setArguments(new Object[]{requestCode, resultCode, data}).toPatchJoinPoint());
				return;
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			if (resultCode == RESULT_OK) {
				filter.setFilterStates();
				filter.changeBusNumberUiForFilter();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * This callback has no patch lookup and always swaps the drawables itself. It pairs with
	 * setTravelsFilterDefault, which puts back the plain travels icon.
	 */
	@Override
	public void setTravelsFilterApplied() {
		travelsText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.filter_travels_applied_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setTravelsFilterDefault() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "b", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		travelsText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.travels_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	/**
	 * Boarding and dropping each have two looks, a selected icon and an active icon, both with the
	 * same arrow at the end. The Filter picks which one to show.
	 */
	@Override
	public void setBoardingFilterSelected() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "c", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		boardingText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.location_filter_selected_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setBoardingFilterActive() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "d", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		boardingText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.location_filter_active_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setDroppingFilterSelected() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "e", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		droppingText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.location_filter_selected_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setDroppingFilterActive() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "f", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		droppingText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.location_filter_active_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	/**
	 * Amenities and extra bus types use the same applied and default drawables as travels.
	 */
	@Override
	public void setAmenityFilterApplied() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "g", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		amenityText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.filter_travels_applied_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setAmenityFilterDefault() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "h", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		amenityText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.travels_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setExtraBusTypeFilterApplied() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "i", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		extraBusTypeText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.filter_travels_applied_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	@Override
	public void setExtraBusTypeFilterDefault() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "j", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		extraBusTypeText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.travels_min, 0,
				R.drawable.filter_select_arrow_min, 0);
	}
	/**
	 * These check and uncheck callbacks only set the tick. They are how the Filter reflects its
	 * state, and onClick decides the wanted state from these ticks.
	 */
	@Override
	public void checkCabsOnly() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "k", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		cabsOnlyCheck.setChecked(true);
	}
	@Override
	public void uncheckCabsOnly() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "l", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		cabsOnlyCheck.setChecked(false);
	}
	/**
	 * Only check methods exist for the time frames, so the Filter can tick them but has no
	 * callback here to untick them.
	 */
	@Override
	public void checkTimeFrame1() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "m", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		timeFrame1.setChecked(true);
	}
	@Override
	public void checkTimeFrame2() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "n", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		timeFrame2.setChecked(true);
	}
	@Override
	public void checkTimeFrame3() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "o", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		timeFrame3.setChecked(true);
	}
	@Override
	public void checkTimeFrame4() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "p", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		timeFrame4.setChecked(true);
	}
	@Override
	public void checkGps() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "q", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		gpsCheck.setChecked(true);
	}
	@Override
	public void uncheckGps() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "r", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		gpsCheck.setChecked(false);
	}

	/**
	 * Unlike the paired check and uncheck callbacks, this one takes the wanted state as a
	 * parameter.
	 */
	@Override
	public void setRbGuaranteeChecked(boolean isChecked) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "a", boolean.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{isChecked}).toPatchJoinPoint());
			return;
		}

		rbGuaranteeCheck.setChecked(isChecked);
	}

	@Override
	public void uncheckLastBookedBuses() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "s", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		lastBookedBusesCheck.setChecked(false);
	}

	@Override
	public void checkLastBookedBuses() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "t", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		lastBookedBusesCheck.setChecked(true);
	}

	@Override
	public void checkOperatorOffer() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "u", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		operatorOfferCheck.setChecked(true);
	}
	@Override
	public void uncheckOperatorOffer() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "v", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		operatorOfferCheck.setChecked(false);
	}
	/**
	 * Selecting sleeper unpresses and greys non-sleeper. The brand colour marks the selected
	 * button and the deemphasized colour marks the other.
	 */
	@Override
	public void selectSleeperButton() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "w", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		nonSleeperButton.setPressed(false);
		sleeperButton.setPressed(true);
		nonSleeperButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		sleeperButton.setTextColor(getResources()
				.getColor(R.color.brand_color));
	}
	@Override
	public void selectNonSleeperButton() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "x", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		sleeperButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		nonSleeperButton.setTextColor(getResources().getColor(
				R.color.brand_color));
		sleeperButton.setPressed(false);
		nonSleeperButton.setPressed(true);
	}
	/**
	 * Both sleeper buttons are greyed and unpressed, so neither looks chosen.
	 */
	@Override
	public void deselectSleeperButtons() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "y", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		nonSleeperButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		sleeperButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		nonSleeperButton.setPressed(false);
		sleeperButton.setPressed(false);
	}
	/**
	 * Same pattern as the sleeper pair: AC is pressed with the brand colour and non-AC is
	 * unpressed and greyed.
	 */
	@Override
	public void selectAcButton() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "z", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		nonAcButton.setPressed(false);
		nonAcButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		acButton.setTextColor(getResources().getColor(R.color.brand_color));
		acButton.setPressed(true);
	}

	/**
	 * Takes a boxed Boolean and unboxes it when writing the Filter field and testing it, so a null
	 * argument would throw. onClick passes only true or false. It sets the view tick to the same
	 * value.
	 */
	private void setRbGuarantee(Boolean isGuaranteed) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "a", Boolean.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{isGuaranteed}).toPatchJoinPoint());
			return;
		}

		filter.RB_GUARANTEE = isGuaranteed;
		if (isGuaranteed) {
			rbGuaranteeCheck.setChecked(true);
		} else {
			rbGuaranteeCheck.setChecked(false);
		}
	}

	@Override
	public void selectNonAcButton() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "A", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		nonAcButton.setTextColor(getResources().getColor(R.color.brand_color));
		acButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		acButton.setPressed(false);
		nonAcButton.setPressed(true);
	}
	/**
	 * Clears both AC buttons, leaving the AC choice unset.
	 */
	@Override
	public void deselectAcButtons() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "B", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		nonAcButton.setPressed(false);
		acButton.setPressed(false);
		nonAcButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
		acButton.setTextColor(getResources().getColor(
				R.color.deemphasized_text));
	}
	@Override
	public void checkHighRated() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "C", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		highRatedCheck.setChecked(true);
	}
	@Override
	public void uncheckHighRated() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "D", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		highRatedCheck.setChecked(false);
	}
	/**
	 * Drops the held list, so Proceed shows the no-buses message and Back resets Model to the
	 * original list.
	 */
	@Override
	public void onNoBusesFound() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "E", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		filteredRoutes = null;
		showSnackMessage(getString(R.string.no_buses_found));
	}

	/**
	 * Stores the list without a count message, unlike onRoutesFiltered.
	 */
	@Override
	public void onRoutesLoaded(List<RouteInfo> filteredlist) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "a", List.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{filteredlist}).toPatchJoinPoint());
			return;
		}

		applyFilteredList(filteredlist);
	}
	@Override
	public void onRoutesFiltered(List<RouteInfo> filteredlist, int busesCount) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "a", List.class, int.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{filteredlist, busesCount}).toPatchJoinPoint());
			return;
		}

		applyFilteredList(filteredlist);
		StringBuilder sb = new StringBuilder();
		sb.append(busesCount).append(" ")
		.append(getString(R.string.buses_found_text));
		sb.setLength(0);
		// Picks the singular or plural label from the count: 1 gives "1 " followed by
		// bus_found_text, and 3 gives "3 " followed by buses_found. Only this text is shown,
		// because setLength(0) above clears the buffer first.
		sb.append(busesCount).append(" ")
		.append(busesCount == 1 ? getString(R.string.bus_found_text) : getString(R.string.buses_found));

		showSnackMessage(sb.toString());

	}
	/**
	 * Shared by both route callbacks. It stores the list in Model for the results screen, keeps it
	 * locally for Proceed and Back, and enables the Proceed button.
	 */
	private void applyFilteredList(List<RouteInfo> filteredlist) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "b", List.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{filteredlist}).toPatchJoinPoint());
			return;
		}

		Model.getInstance().setFilteredList(filteredlist);
		filteredRoutes = filteredlist;
		doneButton.setEnabled(true);
		doneButton.setClickable(true);
	}
	@Override
	public void showProgressBar() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "showProgressBar", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

	}
	@Override
	public void hideProgressBar() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "hideProgressBar", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

	}
	/**
	 * Both overloads show their message in the coordinator layout through RbSnackbar, with the
	 * same duration argument. The int overload first resolves a string resource.
	 */
	@Override
	public void showSnackMessage(String msg) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "showSnackMessage", String.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{msg}).toPatchJoinPoint());
			return;
		}

		RbSnackbar.show(findViewById(R.id.coordinator_layout),
				msg, 400);
	}
	@Override
	public void showSnackMessage(int msgID) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "showSnackMessage", int.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{msgID}).toPatchJoinPoint());
			return;
		}

		RbSnackbar.show(findViewById(R.id.coordinator_layout),
				getString(msgID), 400);
	}

	@Override
	public void hideSnackMessage() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "hideSnackMessage", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

	}

	@Override
	public void stopInteraction(boolean stop) {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "stopInteraction", boolean.class);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{stop}).toPatchJoinPoint());
			return;
		}

	}
	/**
	 * Fills the Filter's option lists from every bus in Model's original list. Each list is filled
	 * only while it is empty, so on a later visit the existing entries and their selections are
	 * kept. Names are gathered in HashSets first, so two buses from the same operator give one
	 * travels entry, and the iteration order of the set decides the list order. Every new
	 * Filterable starts unselected.
	 */
	private void populateFilterOptions() {
		Patch patch = EvdezoCrashReporter.getPatch(FilterActivity.class, "H", null);

		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch())
					.setTarget(this)
					.setArguments(new Object[]{}).toPatchJoinPoint());
			return;
		}

		List<RouteInfo> originalRouteList = Model.getInstance()
		.getOriginalBusList();

		// travels
		int cabsCount = 0;
		if (Model.getInstance().getFilter().getTravels().size() == 0) {
			Model.getInstance().getFilter().getTravels().clear();
			Set<String> travelsSet = new HashSet<String>();
			for (RouteInfo info : originalRouteList) {
				for (BusData data : info.getBusData()) {
					travelsSet.add(data.getTravelsName());
				}
			}
			for (String travel : travelsSet) {
				Model.getInstance()
				.getFilter()
				.getTravels()
				.add(new Filterable(travel, travel, false));
			}
		}
		// Cab counting runs on every call, unlike the list filling, so hasCabService always
		// reflects the current original list.
		for (RouteInfo info : originalRouteList) {
			for (BusData data : info.getBusData()) {
				if (data.getIsCabService()) {
					cabsCount++;
				}
			}
		}
		hasCabService = cabsCount > 0;

		// boarding points
		if (Model.getInstance().getFilter().getBoardingPoints().size() == 0) {

			Set<String> boardingPointsSet = new HashSet<String>();
			for (RouteInfo info : originalRouteList) {
				for (BusData busData : info.getBusData()) {
					// Only the names are kept, so two points with the same name at different
					// places become a single option.
					for (BoardingPointData boardingPointData : busData
							.getBoardingPointsList()) {
						boardingPointsSet.add(boardingPointData.getName());
					}
				}
			}
			for (String boarding : boardingPointsSet) {
				Model.getInstance()
				.getFilter()
				.getBoardingPoints()
				.add(new Filterable(boarding, boarding, false));
			}
		}

		// dropping points
		if (Model.getInstance().getFilter().getDroppingPoints().size() == 0) {
			Set<String> droppingPointsSet = new HashSet<String>();
			for (RouteInfo info : originalRouteList) {
				for (BusData busData : info.getBusData()) {
					// Dropping points use the same BoardingPointData type as boarding points and
					// are also keyed by name.
					for (BoardingPointData boardingPointData : busData
							.getDroppingPointsList()) {
						droppingPointsSet.add(boardingPointData.getName());
					}
				}
			}
			for (String dropping : droppingPointsSet) {
				Model.getInstance()
				.getFilter()
				.getDroppingPoints()
				.add(new Filterable(dropping, dropping, false));
			}
		}

		// Amenities
		if (Model.getInstance().getFilter().getAmenities().size() == 0) {
			Set<String> amenitiesSet = new HashSet<String>();
			for (RouteInfo info : originalRouteList) {
				for (BusData busData : info.getBusData()) {
					// A bus with no amenity list adds nothing here and does not stop the loop.
					if (busData.getAmenitiesList() != null) {
						for (Amenities amenity : busData.getAmenitiesList()) {
							amenitiesSet.add(amenity.getValue());
						}
					}
				}
			}

			for (String amenity : amenitiesSet) {
				Model.getInstance()
				.getFilter()
				.getAmenities()
				.add(new Filterable(amenity, amenity, false));
			}
		}

		// Bus types come from the intent, not from the routes. A null extra leaves the list empty,
		// and applyFeatureVisibility then hides the extra bus type row.
		if (Model.getInstance().getFilter().getBusTypes().size() == 0
				&& busTypes != null) {

			for (String busType : busTypes) {
				Model.getInstance()
				.getFilter()
				.getBusTypes()
				.add(new Filterable(busType, busType, false));
			}
		}

	}

}
