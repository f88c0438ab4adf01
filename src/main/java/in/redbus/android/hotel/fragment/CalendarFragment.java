/*
 * Shows a month calendar for picking either one travel date or a hotel check-in and check-out
 * pair, and hands the choice back to the calling activity as an activity result. onActivityCreated
 * reads the mode flags and seed dates from the fragment arguments or the activity's launch Intent,
 * builds the embedded Caldroid fragment, fills the two quick-pick panes, and installs one
 * CaldroidListener whose onSelectDate holds all of the selection logic. The panes, the listener
 * and the highlight helpers share the selected day, month and year fields and the check-in and
 * check-out DateTime fields, so each helper works on whatever those fields hold when it is called.
 * An accepted choice ends in returnResult or, for a hotel stay, in a delayed block that sets the
 * result and finishes the activity.
 */
package in.redbus.android.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.veldefen.infiniteviewpager.InfiniteViewPager;
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.home.RTPromoData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.velrenia.ui.dialogs.RtrDateWarningBottomSheetDialog;
import in.redbus.android.busBooking.otbBooking.summary.OTBFilterInput;
import in.redbus.android.events.BusEvents;
import in.redbus.android.util.CaldroidCustomFragment;
import in.redbus.android.util.DateUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every field is public and mutable. The anonymous listeners and click handlers below read and
 * write these fields directly instead of passing values, so changing what one field means affects
 * the selection branches, the label helpers and returnResult together.
 */
public class CalendarFragment extends Fragment {
    public View rootView;
    public CaldroidCustomFragment calendarFragment;
    /**
     * Holds the chosen date in java.util.Calendar form, so selectedMonth is zero-based, with 0 for
     * the first month. returnResult sends these three values as they are, and every DateTime built
     * from them adds one to the month.
     */
    public int selectedDay;
    public int selectedMonth;
    public int selectedYear;
    public LinearLayout todayPane;
    public LinearLayout tomorrowPane;
    public LinearLayout checkInIndicator;
    public LinearLayout checkOutIndicator;
    public TextView todayTextView;
    public TextView tomorrowTextView;
    public TextView todayDateView;
    public TextView tomorrowDateView;
    public LinearLayout containerLayout;
    /**
     * Static, so one value is shared by every instance of this fragment in the process. It and
     * checkInDateTime are midnight DateTimes with one-based months. In red-deal mode they hold the
     * deal's journey start and expiry instead of a hotel stay.
     */
    public static DateTime checkOutDateTime;
    public DateTime checkInDateTime;
    /**
     * Seed dates from the launch Intent. getMonth() is zero-based here, because it indexes the
     * month-name array and has one added before it builds a DateTime. The check-in and check-out
     * month getters are passed to DateTime unchanged, so they are one-based.
     */
    public DateOfJourneyData boardingDate;
    public DateOfJourneyData returnBoardingDate;
    public int businessUnit;
    /**
     * When true, a hotel launch opens on the check-in step through selectTodayPane. When false, it
     * opens on the check-out step through selectTomorrowPane.
     */
    public boolean dateType;
    /**
     * Stays null until setDefaultDateLabels, or the different-day branch of setDateLabels, assigns
     * it. The tomorrow pane and the round-trip pane handlers pass it on to onSelectDate.
     */
    public Date tomorrowDate;
    /**
     * Starts as the moment of construction and is reset by the label helpers. The selection code
     * compares only its calendar day, never its time of day.
     */
    public Date todayDate = Calendar.getInstance().getTime();
    public String tomorrowDateText;
    /**
     * Set only by the red-deal branch of onSelectDate, and sent back with every result as
     * isCalendarWithInRange.
     */
    public boolean inCalendarRange;
    public boolean returnTripVelrenia;
    public boolean returnTripPromoOffer;
    public RTOSearchData rtoSearchData;
    public ReturnTripRedDeal returnTripRedDeal;
    public RTPromoData rtPromoData;
    public OTBFilterInput filterInput;
    public String cardName;
    /**
     * Null until onCaldroidViewCreated fetches it, so onChangeMonth skips the arrow handling for
     * any month change reported before that.
     */
    public ImageButton leftArrowButton;
    public CaldroidListener caldroidListener;
    public boolean roundTripFlow = false;
    /**
     * Set once a selected onward date is not before the stored return date. returnResult then adds
     * the ONWARD_DOJ_GREATER_THEN_RETURN extra.
     */
    public boolean onwardDojGreaterThanReturn = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Lets onOptionsItemSelected receive the toolbar home item.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments that contain launch_from take priority. Otherwise every mode flag and
        // pass-through object comes from the hosting activity's launch extras. Those extras are
        // read only when the Bundle exists, and if it does not the fields keep their defaults.
        Bundle args = getArguments();

        if (args != null && args.containsKey("launch_from")) {
            args.getInt("launch_from");
            businessUnit = args.getInt("BusinessUnit");
            dateType = args.getBoolean("DATETYPE");
        } else {
            Intent startIntent = getActivity().getIntent();
            Bundle startBundle = startIntent.getExtras();
            if (startBundle != null) {
                businessUnit = startBundle.getInt("BusinessUnit");
                dateType = startBundle.getBoolean("DATETYPE");
                cardName = startBundle.getString("CARD_NAME");
                // These parcelables are carried only so that returnResult can hand them back for
                // the matching request codes. A missing key leaves the field null.
                filterInput = getActivity().getIntent().getExtras().getParcelable("CARD_SELECTED");
                rtoSearchData = getActivity().getIntent().getExtras().getParcelable("rtoSearchData");
                returnTripRedDeal = getActivity().getIntent().getExtras().getParcelable("returnTripRedDeal");
                rtPromoData = getActivity().getIntent().getExtras().getParcelable("rtPromoData");
                returnTripVelrenia = getActivity().getIntent().getExtras().getBoolean("returnTripVelrenia");
                returnTripPromoOffer = getActivity().getIntent().getExtras().getBoolean("RETURN_TRIP_PROMO_OFFER");
            }
        }

        // rootView was set in onCreateView, and every later helper assumes these view fields are
        // non-null.
        todayDateView = rootView.findViewById(R.id.todays_date);
        tomorrowDateView = rootView.findViewById(R.id.tomorrows_date);
        tomorrowTextView = rootView.findViewById(R.id.tomorrow_text);
        todayTextView = rootView.findViewById(R.id.todays_text);
        containerLayout = rootView.findViewById(R.id.linearLayout_container);
        todayPane = rootView.findViewById(R.id.dates_pane_today);
        tomorrowPane = rootView.findViewById(R.id.dates_pane_tommorow);
        checkInIndicator = rootView.findViewById(R.id.check_in_indicator);
        checkOutIndicator = rootView.findViewById(R.id.check_out_indicator);

        // Business unit 0 picks a journey date, 5 picks hotel check-in and check-out dates
        if (businessUnit == 0) {
            checkInIndicator.setVisibility(View.GONE);
            checkOutIndicator.setVisibility(View.GONE);
        } else if (businessUnit == 5) {
            checkInIndicator.setVisibility(View.VISIBLE);
        }
        if (businessUnit == 0) {
            todayTextView.setText(getResources().getString(R.string.today_text));
            tomorrowTextView.setText(getResources().getString(R.string.tomorrow));
        } else if (businessUnit == 5) {
            todayTextView.setText(getResources().getString(R.string.check_in));
            tomorrowTextView.setText(getResources().getString(R.string.check_out));
        }
        // The title follows the business unit first and the launch request code second. Codes 369
        // and 372 both show the return-trip title, and only 372 turns on roundTripFlow. That flag
        // later adds a minimum date, changes how the panes behave and marks the result.
        if (businessUnit == 5) {
            getActivity().setTitle(R.string.checkin_checkout_title);
        } else if (getActivity().getIntent().getIntExtra("req_code", -1) == 369) {
            getActivity().setTitle(R.string.return_trip_date);
        } else if (getActivity().getIntent().getIntExtra("req_code", -1) == 372) {
            getActivity().setTitle(R.string.return_trip_date);
            roundTripFlow = true;
        } else
            getActivity().setTitle(getString(R.string.text_journey_date));

        calendarFragment = new CaldroidCustomFragment();

        // Read straight from the activity Intent in both launch paths, so these can be null even
        // when fragment arguments were supplied.
        boardingDate = getActivity().getIntent().getParcelableExtra("BOARDING_DATE");
        returnBoardingDate = getActivity().getIntent().getParcelableExtra("RETURN_BOARDING_DATE");

        // After the fragment is recreated, the Caldroid state saved in onSaveInstanceState is
        // restored under the same key. None of the arguments below are set on this new calendar
        // instance.
        if (savedInstanceState != null) {
            calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        } else {
            Bundle args2 = new Bundle();
            Calendar cal = Calendar.getInstance();
            // The calendar opens on the current month with weeks starting on Monday. Caldroid's
            // MONTH argument is one-based, so one is added to Calendar.MONTH.
            args2.putInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY);
            args2.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
            args2.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
            args2.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
            args2.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, false);
            args2.putInt(CaldroidFragment.BUSINESSUNIT, businessUnit);
            // Only a red deal turns on the previous/next-month dates range flag for the custom
            // calendar fragment.
            if (returnTripRedDeal != null)
                args2.putBoolean("enablePreviousNextMonthDatesRange", true);
            else
                args2.putBoolean("enablePreviousNextMonthDatesRange", false);

            // In round-trip flow the onward boarding date becomes the minimum selectable date.
            // boardingDate must be non-null here or this throws. Its zero-based month is shifted
            // to one-based for DateTime.
            if (roundTripFlow) {
                DateTime minDateTime = new DateTime(boardingDate.getYear(), boardingDate.getMonth() + 1,
                        boardingDate.getDayOfMonth(), 0, 0, 0, 0);
                args2.putBoolean("isRoundTripFlow", true);
                args2.putString(CaldroidFragment.MIN_DATE, minDateTime.toString());
            }

            calendarFragment.setArguments(args2);
        }
        // The first selected date prefers the return date in round-trip flow, then the onward
        // date, and otherwise falls back to zeros. Even with zeros, selectedMonth still indexes
        // the month-name array within bounds.
        if (returnBoardingDate != null && roundTripFlow) {
            selectedMonth = returnBoardingDate.getMonth();
            selectedYear = returnBoardingDate.getYear();
            selectedDay = returnBoardingDate.getDayOfMonth();
        } else if (boardingDate != null) {
            selectedMonth = boardingDate.getMonth();
            selectedYear = boardingDate.getYear();
            selectedDay = boardingDate.getDayOfMonth();
        } else {
            selectedMonth = 0;
            selectedYear = 0;
            selectedDay = 0;
        }
        // DateFormatSymbols.getMonths() is indexed by the zero-based month, so selectedMonth must
        // stay within the array's length.
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        String monthTitle = months[selectedMonth];


        // replace swaps out any calendar already in the calendar1 container, so a recreated
        // fragment does not stack a second calendar on top of the first.
        FragmentTransaction fragTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.calendar1, calendarFragment);
        fragTransaction.commit();

        // Journey mode always shows today and tomorrow on the panes. Hotel mode does the same
        // unless a full stored stay exists, meaning both the check-in and check-out days are
        // non-zero. In that case both DateTimes are rebuilt from the one-based fields and the
        // panes are labelled with them.
        if (businessUnit == 0) {
            setDefaultDateLabels(todayDateView, tomorrowDateView);
        } else if (boardingDate == null || boardingDate.getCheckIn_DayofMonth() == 0 || boardingDate.getCheckOut_DayofMonth() == 0) {
            setDefaultDateLabels(todayDateView, tomorrowDateView);
        } else {
            checkInDateTime = new DateTime(boardingDate.getCheckIn_Year(), boardingDate.getCheckIn_Month(), boardingDate.getCheckIn_DayofMonth(), 0, 0, 0, 0);
            checkOutDateTime = new DateTime(boardingDate.getCheckOut_Year(), boardingDate.getCheckOut_Month(), boardingDate.getCheckOut_DayofMonth(), 0, 0, 0, 0);
            setDateLabels(todayDateView, tomorrowDateView, CalendarHelper.convertDateTimeToDate(checkInDateTime), CalendarHelper.convertDateTimeToDate(checkOutDateTime));
        }
        // One listener serves both the calendar grid and the quick-pick panes. The panes call
        // onSelectDate with a null view, which works because the view argument is never read.
        caldroidListener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
                final DateTime local_checkOutDateTime = checkOutDateTime;
                Calendar selectedCal = Calendar.getInstance();
                Calendar todayCal = Calendar.getInstance();

                // Red-deal branch. The valid window runs from the day after checkInDateTime, which
                // is the deal's journey start set in onCaldroidViewCreated, to checkOutDateTime,
                // which is its expiry. For example, a journey start on day 10 gives a window that
                // begins on day 11 and runs to the expiry day. DateUtils.isCalendarWithInRange
                // decides whether the end points count.
                if (businessUnit == 0 && returnTripRedDeal != null) {
                    Calendar selectedDateCal = Calendar.getInstance();
                    selectedDateCal.setTime(date);
                    Calendar journeyStartDate = Calendar.getInstance();
                    // checkInDateTime and checkOutDateTime must be non-null here. Their midnight
                    // values are converted to milliseconds in the default time zone before one day
                    // is added to the start.
                    journeyStartDate.setTimeInMillis(checkInDateTime.getMilliseconds(TimeZone.getDefault()));
                    journeyStartDate.add(Calendar.DAY_OF_MONTH, 1);
                    Calendar journeyEndDate = Calendar.getInstance();
                    journeyEndDate.setTimeInMillis(checkOutDateTime.getMilliseconds(TimeZone.getDefault()));
                    inCalendarRange = DateUtils.isCalendarWithInRange(journeyStartDate, journeyEndDate, selectedDateCal);
                    // The selected day, month and year fields are updated before the past-day
                    // check. A tap that is then ignored still leaves them changed.
                    selectedCal.setTimeInMillis(date.getTime());
                    todayCal.setTime(todayDate);
                    selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH);
                    selectedMonth = selectedCal.get(Calendar.MONTH);
                    selectedYear = selectedCal.get(Calendar.YEAR);

                    if (selectedCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && selectedCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR))
                        updatePaneColors(todayPane);
                    DateTime boardingDateTime = new DateTime(selectedYear, (selectedMonth + 1),
                            selectedDay, 0, 0, 0, 0);
                    // Days before today are ignored. For any other day the deal window is redrawn
                    // with the picked day in brand colour. A day inside the window returns at
                    // once, while a day outside it first shows the warning sheet and returns when
                    // the sheet is dismissed.
                    if (!isBefore(selectedCal, todayCal)) {
                        highlightJourneyRange(checkInDateTime, checkOutDateTime, boardingDateTime, false);

                        if (inCalendarRange)
                            returnResult();
                        else {
                            // If there is no attached activity or fragment manager, an
                            // out-of-range tap does nothing and no result is returned.
                            if (returnTripRedDeal != null && getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                                RtrDateWarningBottomSheetDialog rtrDateWarningBottomSheetDialog = new RtrDateWarningBottomSheetDialog();
                                rtrDateWarningBottomSheetDialog.setReturnTripRedDeal(returnTripRedDeal);
                                rtrDateWarningBottomSheetDialog.setRtrDateWarningBottomSheetDialogCallback(new RtrDateWarningBottomSheetDialog.RtrDateWarningBottomSheetDialogCallback() {
                                    @Override
                                    public void onDismiss() {
                                        returnResult();
                                    }
                                });
                                rtrDateWarningBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "RtrDateWarningBottomSheetDialog");
                            }
                        }
                    }
                } else if (businessUnit != 0 && businessUnit != 29) {
                    selectedCal.setTimeInMillis(date.getTime());
                    todayCal.setTime(todayDate);
                    selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH);
                    selectedMonth = selectedCal.get(Calendar.MONTH);
                    selectedYear = selectedCal.get(Calendar.YEAR);
                    // Hotel picking takes two taps, and the visible indicator says which one this
                    // is. The first tap sets check-in, gives check-out a default of the next day
                    // when no stay is stored, and hands over to the check-out indicator. The second
                    // tap sets check-out and returns the result.
                    if (checkInIndicator.getVisibility() == View.VISIBLE) {
                        checkInDateTime = new DateTime(selectedYear, (selectedMonth + 1),
                                selectedDay, 0, 0, 0, 0);
                        checkInIndicator.setVisibility(View.GONE);

                        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.slide_in_left);
                        animation.setFillEnabled(true);
                        checkOutIndicator.startAnimation(animation);
                        checkOutIndicator.setVisibility(View.VISIBLE);

                        // Both cases end with the check-out side highlighted, because
                        // updatePaneColors treats a null pane the same as the tomorrow pane.
                        if (selectedCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && selectedCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR))
                            updatePaneColors(null);
                        else
                            updatePaneColors(tomorrowPane);
                        // With no stored stay, the new check-in is marked on its own and the
                        // labels show a one-night default.
                        if (boardingDate == null || boardingDate.getCheckIn_DayofMonth() == 0 || boardingDate.getCheckOut_DayofMonth() == 0) {
                            checkOutDateTime = checkInDateTime.plusDays(1);
                            calendarFragment.moveToDateTime(checkInDateTime);
                            calendarFragment.setBackgroundResourceForDateTime(R.color.brand_color, checkInDateTime);
                            calendarFragment.setTextColorForDateTime(R.color.white, checkInDateTime);
                            setDateLabels(todayDateView, tomorrowDateView, CalendarHelper.convertDateTimeToDate(checkInDateTime), CalendarHelper.convertDateTimeToDate(checkOutDateTime));
                        } else {

                            // With a stored stay, the old check-out is kept when it is on or after
                            // the new check-in and getDifferenceDays reports a gap under 20. An
                            // earlier check-out becomes the next day, and a longer gap is clamped
                            // to check-in plus 20. For example, check-in on day 1 with a stored
                            // check-out on day 30 gives a gap of 29, so check-out becomes day 21.
                            if (CalendarHelper.convertDateTimeToDate(checkOutDateTime).before(CalendarHelper.convertDateTimeToDate(checkInDateTime))) {
                                checkOutDateTime = checkInDateTime.plusDays(1);
                                highlightStayRange(checkInDateTime, checkInDateTime.plusDays(1));
                            } else if (!(CalendarHelper.convertDateTimeToDate(checkInDateTime).before(CalendarHelper.convertDateTimeToDate(checkOutDateTime))) || (CalendarHelper.getDifferenceDays(CalendarHelper.convertDateTimeToDate(checkInDateTime), CalendarHelper.convertDateTimeToDate(checkOutDateTime)) < 20)) {
                                highlightStayRange(checkInDateTime, checkOutDateTime);
                            } else {
                                checkOutDateTime = checkInDateTime.plusDays(20);
                                highlightStayRange(checkInDateTime, checkOutDateTime);
                            }
                            setDateLabels(todayDateView, tomorrowDateView, CalendarHelper.convertDateTimeToDate(checkInDateTime), CalendarHelper.convertDateTimeToDate(checkOutDateTime));
                        }
                        calendarFragment.refreshView(checkInDateTime);
                    } else if (checkOutIndicator.getVisibility() == View.VISIBLE) {
                        checkOutDateTime = new DateTime(selectedYear, (selectedMonth + 1),
                                selectedDay, 0, 0, 0, 0);
                        // Check-out must fall strictly before check-in plus 21 days, which caps a
                        // stay at 20 nights. With check-in on day 1, day 21 is accepted, while day
                        // 22 shows the maximum-days toast and keeps the check-out step open.
                        // checkOutDateTime has already been overwritten when this check returns.
                        final DateTime maxStartDate = CalendarHelper.addDays(checkInDateTime, 21);
                        if (!CalendarHelper.convertDateTimeToDate(checkOutDateTime).before(CalendarHelper.convertDateTimeToDate(maxStartDate))) {
                            Toast.makeText(getActivity().getApplicationContext(),
                                    getResources().getString(R.string.maximum_booking_days), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A check-out on the same day as check-in is refused with a toast. Only a
                        // different day is labelled, highlighted and sent back.
                        if (!isSameDay(CalendarHelper.convertDateTimeToDate(checkInDateTime), CalendarHelper.convertDateTimeToDate(checkOutDateTime))) {
                            // The check-out label is written at once, in the same day, short month
                            // and two-digit year pattern as the pane labels, but without the
                            // text_thg substitution.
                            tomorrowDateView.setText(new SimpleDateFormat("dd MMM,yy").format(CalendarHelper.convertDateTimeToDate(checkOutDateTime)));

                            highlightStayRange(checkInDateTime, checkOutDateTime);

                            // The result waits 500 ms on a Handler bound to the current thread's
                            // looper, after the highlight is drawn. The null check skips finishing
                            // if the fragment has lost its activity during that delay.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        Intent dateIntent = new Intent();
                                        // The month extras here come from DateTime and are
                                        // one-based, unlike the zero-based month extra that
                                        // returnResult sends.
                                        dateIntent.putExtra("checkIn_dayOfMonth", checkInDateTime.getDay());
                                        dateIntent.putExtra("checkIn_month", checkInDateTime.getMonth());
                                        dateIntent.putExtra("checkIn_year", checkInDateTime.getYear());
                                        dateIntent.putExtra("checkOut_dayOfMonth", checkOutDateTime.getDay());
                                        dateIntent.putExtra("checkOut_month", checkOutDateTime.getMonth());
                                        dateIntent.putExtra("checkOut_year", checkOutDateTime.getYear());
                                        dateIntent.putExtra("checkIn", checkInDateTime);
                                        dateIntent.putExtra("checkOut", checkOutDateTime);
                                        getActivity().setResult(Activity.RESULT_OK, dateIntent);
                                        getActivity().finish();
                                        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                    }
                                }
                            }, 500);

                        } else {
                            Toast.makeText(getActivity().getApplicationContext(),
                                    getResources().getString(R.string.same_day_check_in_out), Toast.LENGTH_LONG).show();
                        }
                    }

                } else if (returnBoardingDate != null && !roundTripFlow) {
                    selectedCal.setTimeInMillis(date.getTime());
                    todayCal.setTime(returnBoardingDate.getDate());
                    selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH);
                    selectedMonth = selectedCal.get(Calendar.MONTH);
                    selectedYear = selectedCal.get(Calendar.YEAR);
                    if(!isBefore(selectedCal,todayCal))
                    onwardDojGreaterThanReturn = true;
                    returnResult();
                } else {
                    selectedCal.setTimeInMillis(date.getTime());
                    todayCal.setTime(todayDate);
                    selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH);
                    selectedMonth = selectedCal.get(Calendar.MONTH);
                    selectedYear = selectedCal.get(Calendar.YEAR);
                    DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(selectedDay, selectedMonth, selectedYear, 0);

                    if (selectedCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && selectedCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR))
                        updatePaneColors(todayPane);
                    if(!isBefore(selectedCal,todayCal))
                    returnResult();
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {
                // Caldroid reports a one-based month, so the comparison adds one to
                // Calendar.MONTH. The left arrow is hidden only while the month of todayDate is on
                // screen and shown for every other month.
                InfiniteViewPager.setMonth(month);
                if (leftArrowButton != null) {
                    Calendar todayCal = Calendar.getInstance();
                    if (todayDate != null)
                        todayCal.setTime(todayDate);
                    if (month == (todayCal.get(Calendar.MONTH) + 1) && year == todayCal.get(Calendar.YEAR)) {
                        leftArrowButton.setVisibility(View.INVISIBLE);
                    } else {
                        leftArrowButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {
                // Runs once the calendar views exist. Everything below sits behind the left-arrow
                // check, so when that button is null no weekday styling, deal card or highlight is
                // applied.
                if (calendarFragment.getLeftArrowButton() != null) {

                    GridView dateLabel = calendarFragment.getWeekdayGridView();
                    dateLabel.setHorizontalSpacing(1);
                    dateLabel.setVerticalSpacing(1);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dateLabel.getLayoutParams();
                    layoutParams.setMargins(1, 0, 0, 0);
                    dateLabel.setLayoutParams(layoutParams);
                    dateLabel.setBackgroundColor(getResources().getColor(R.color.caldroid_lighter_gray));
                    leftArrowButton = calendarFragment.getLeftArrowButton();
                    leftArrowButton.setVisibility(View.INVISIBLE);
                    // Red-deal setup. The offer card is inflated into containerLayout, then
                    // checkInDateTime and checkOutDateTime are replaced with the deal's journey
                    // start and expiry, each cut down to midnight. onSelectDate relies on these
                    // values for its window.
                    if (businessUnit == 0 && returnTripRedDeal != null) {
                        View redDeal = getLayoutInflater().inflate(R.layout.item_return_trip_red_deal, containerLayout, false);
                        TextView text_header = redDeal.findViewById(R.id.text_header);
                        TextView text_expiry = redDeal.findViewById(R.id.text_expiry);
                        text_header.setText(returnTripRedDeal.getRTOOffer());
                        text_expiry.setText(returnTripRedDeal.getExpiryDateReadable());
                        containerLayout.addView(redDeal);
                        DateTime oldCheckInDateTime = checkInDateTime;
                        // Both formats use Locale.ENGLISH, so the numeric patterns parse the same
                        // way under any device locale. The start date has minute precision and the
                        // expiry has second precision.
                        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
                        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                        try {
                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTime(formatter1.parse(returnTripRedDeal.getJourneyStartDate()));
                            checkInDateTime = new DateTime(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH) + 1, cal1.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
                            cal1.setTime(formatter2.parse(returnTripRedDeal.getExpiryDate()));
                            checkOutDateTime = new DateTime(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH) + 1, cal1.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            highlightDate(CalendarFragment.this, boardingDate);
                        }
                        // Passing true scrolls the calendar to the deal start. oldCheckInDateTime
                        // is the value held before the deal overwrote it, and it is drawn as the
                        // selected day.
                        highlightJourneyRange(checkInDateTime, checkOutDateTime, oldCheckInDateTime, true);
                    } else {
                        // Journey mode without a deal. Round-trip flow highlights the stored
                        // return date, or, when there is none, only scrolls to the onward date
                        // without marking it. Any other launch marks the onward date.
                        if (businessUnit == 0) {
                            if (roundTripFlow && returnBoardingDate != null) {
                                highlightDate(CalendarFragment.this, returnBoardingDate);
                            } else if (roundTripFlow && returnBoardingDate == null) {
                                DateTime dateTime = new DateTime(boardingDate.getYear(), boardingDate.getMonth() + 1, boardingDate.getDayOfMonth(), 0, 0, 0, 0);
                                calendarFragment.moveToDateTime(dateTime);
                            } else {
                                highlightDate(CalendarFragment.this, boardingDate);
                            }
                        } else {
                            // Hotel mode. With no full stored stay, the default is a one-night
                            // stay starting today, with only check-in marked. Otherwise the stored
                            // stay is drawn as a range.
                            if (boardingDate == null || boardingDate.getCheckIn_DayofMonth() == 0 || boardingDate.getCheckOut_DayofMonth() == 0) {
                                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                                checkInDateTime = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
                                checkOutDateTime = checkInDateTime.plusDays(1);
                                calendarFragment.moveToDateTime(checkInDateTime);
                                calendarFragment.setBackgroundResourceForDateTime(R.color.brand_color, checkInDateTime);
                                calendarFragment.setTextColorForDateTime(R.color.white, checkInDateTime);
                            } else {
                                checkInDateTime = new DateTime(boardingDate.getCheckIn_Year(), boardingDate.getCheckIn_Month(), boardingDate.getCheckIn_DayofMonth(), 0, 0, 0, 0);
                                checkOutDateTime = new DateTime(boardingDate.getCheckOut_Year(), boardingDate.getCheckOut_Month(), boardingDate.getCheckOut_DayofMonth(), 0, 0, 0, 0);
                                highlightStayRange(checkInDateTime, checkOutDateTime);
                            }
                        }
                    }
                }
            }
        };

        // These calls come after caldroidListener is assigned, because selectTodayPane and
        // selectTomorrowPane can call into it.
        if (businessUnit == 5) {
            if (dateType) {
                selectTodayPane(todayPane);
            } else {
                selectTomorrowPane(tomorrowPane);
            }
        }
        calendarFragment.setCaldroidListener(caldroidListener);

        View.OnClickListener paneClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MemCache.getFeatureConfig().isBusPersonalizationEnabled();
                if (v.getId() == R.id.dates_pane_today) {
                    final DateTime local_checkOutDateTime = checkOutDateTime;
                    selectTodayPane(v);
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeTodayEvent("Today");
                } else if (v.getId() == R.id.dates_pane_tommorow) {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeTodayEvent("Tomorrow");
                    final DateTime local_checkOutDateTime = checkOutDateTime;
                    selectTomorrowPane(v);
                }
            }
        };
        // Round-trip flow rewires the panes around the onward date, so boardingDate must be
        // non-null. If the onward date is today, both panes select their own day through the
        // listener. If it is tomorrow, only the tomorrow pane stays active and is styled as
        // chosen, while today is greyed. Otherwise both panes are greyed and inert.
        if (roundTripFlow) {
            Calendar boardingCalendar = Calendar.getInstance();
            Calendar returnCalendar = Calendar.getInstance();
            Calendar todayCalendar = Calendar.getInstance();
            boardingCalendar.setTime(todayDate);
            returnCalendar.setTime(tomorrowDate);
            todayCalendar.setTime(boardingDate.getDate());
            if (isSameDay(boardingDate.getDate(), todayDate)) {
                todayPane.setOnClickListener(null);
                tomorrowPane.setOnClickListener(null);

                todayPane.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        caldroidListener.onSelectDate(todayDate, null);
                    }
                });
                tomorrowPane.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        caldroidListener.onSelectDate(tomorrowDate, null);
                    }
                });
            } else if (isSameDay(boardingDate.getDate(), tomorrowDate)) {
                todayPane.setOnClickListener(null);
                tomorrowPane.setOnClickListener(null);

                todayDateView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
                todayTextView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
                tomorrowDateView.setTextColor(Color.BLACK);
                tomorrowTextView.setTextColor(getResources().getColor(R.color.brand_color));
                tomorrowPane.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        caldroidListener.onSelectDate(tomorrowDate, null);
                    }
                });
            } else {
                todayPane.setOnClickListener(null);
                tomorrowPane.setOnClickListener(null);

                todayDateView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
                todayTextView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
                tomorrowDateView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
                tomorrowTextView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
            }
        } else {
            // Outside round-trip flow, both panes share paneClickListener, which routes each click
            // by view id.
            todayPane.setOnClickListener(paneClickListener);
            tomorrowPane.setOnClickListener(paneClickListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes the activity with the slide transition and sets no result
        // of its own.
        switch (item.getItemId()) {

            case android.R.id.home:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Caldroid's state is saved under the same key that onActivityCreated restores from. The
        // null check covers a save that happens before the calendar exists.
        super.onSaveInstanceState(outState);
        if (calendarFragment != null) {
            calendarFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewPager monthsPager = rootView.findViewById(R.id.months_infinite_pager);
    }


    @Override
    public void onStop() {
        super.onStop();
        BusEvents.gaCloseScreen(getClass().getSimpleName());
    }

    /**
     * In journey mode the today pane is labelled today_text, which happens only for business unit
     * 0, and tapping it selects todayDate through the listener, returning at once. In hotel mode
     * it only reopens the check-in step: the check-in indicator slides in, and the next grid tap
     * sets check-in.
     */
    public final void selectTodayPane(View view) {
        if (todayTextView.getText().toString().equals(getResources().getString(R.string.today_text))) {
            updatePaneColors(view);
            caldroidListener.onSelectDate(todayDate, null);
        } else {
            updatePaneColors(view);
            calendarFragment.refreshView(CalendarHelper.convertDateToDateTime(todayDate));
            checkInIndicator.setVisibility(View.VISIBLE);
            checkOutIndicator.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_in_right);
            animation.setFillEnabled(true);
            checkInIndicator.startAnimation(animation);
        }

    }

    /**
     * Same split as selectTodayPane. Journey mode selects tomorrowDate, so that field must already
     * be set. Hotel mode switches to the check-out step and redraws the calendar around
     * checkInDateTime.
     */
    public final void selectTomorrowPane(View view) {
        if (todayTextView.getText().toString().equals(getResources().getString(R.string.today_text))) {
            updatePaneColors(view);
            caldroidListener.onSelectDate(tomorrowDate, null);
        } else {
            updatePaneColors(view);
            calendarFragment.refreshView(checkInDateTime);
            checkInIndicator.setVisibility(View.GONE);
            checkOutIndicator.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_in_left);
            animation.setFillEnabled(true);
            checkOutIndicator.startAnimation(animation);
        }
    }

    /**
     * Colours a stay on the calendar. Entries go into LinkedHashMaps in a fixed order, and a later
     * put for the same key wins. The start date gets its start drawable, the days from
     * buildDateColorMap get the light range colour, and the end date is put last so its end
     * drawable replaces any range colour the list gave it.
     */
    public final void highlightStayRange(DateTime s_date, DateTime e_date) {
        calendarFragment.moveToDateTime(s_date);
        calendarFragment.moveToDateTime(e_date);
        HashMap<DateTime, Integer> backgroundForDateTimeMap = new LinkedHashMap<DateTime, Integer>();
        HashMap<DateTime, Integer> textColorForDateTimeMap = new LinkedHashMap<DateTime, Integer>();
        List<DateTime> MyDateRangeList = CalendarHelper.getDaysBetweenDates(CalendarHelper.convertDateTimeToDate(s_date), CalendarHelper.convertDateTimeToDate(e_date));

        backgroundForDateTimeMap.put(s_date, R.drawable.select_startdate_bg);
        backgroundForDateTimeMap.putAll(buildDateColorMap(R.color.red_variant_light, MyDateRangeList));
        backgroundForDateTimeMap.put(e_date, R.drawable.select_enddate_bg);

        textColorForDateTimeMap.put(s_date, R.color.white);
        textColorForDateTimeMap.putAll(buildDateColorMap(R.color.white, MyDateRangeList));
        textColorForDateTimeMap.put(e_date, R.color.white);

        calendarFragment.setBackgroundResourceForDateTimes(backgroundForDateTimeMap);
        calendarFragment.setTextColorForDateTimes(textColorForDateTimeMap);
        calendarFragment.refreshView();
    }

    /**
     * Colours the red-deal window light blue and sets its text colour. selectedDay is then painted
     * in brand colour with white text, put last so the pick stands out even inside the window. The
     * background map keys the picked day and the window end, while the start date gets only a text
     * colour. The calendar scrolls only when toSelected is true.
     */
    public final void highlightJourneyRange(DateTime s_date, DateTime e_date, DateTime selectedDay, boolean toSelected) {
        if (toSelected)
            calendarFragment.moveToDateTime(s_date);
        HashMap<DateTime, Integer> backgroundForDateTimeMap = new LinkedHashMap<DateTime, Integer>();
        HashMap<DateTime, Integer> textColorForDateTimeMap = new LinkedHashMap<DateTime, Integer>();
        List<DateTime> MyDateRangeList = CalendarHelper.getDaysBetweenDates(CalendarHelper.convertDateTimeToDate(s_date), CalendarHelper.convertDateTimeToDate(e_date));
        backgroundForDateTimeMap.put(selectedDay, R.color.duck_egg_blue);
        backgroundForDateTimeMap.putAll(buildDateColorMap(R.color.duck_egg_blue, MyDateRangeList));
        backgroundForDateTimeMap.put(e_date, R.color.duck_egg_blue);

        textColorForDateTimeMap.put(s_date, R.color.calendar_cell_text);
        textColorForDateTimeMap.putAll(buildDateColorMap(R.color.calendar_cell_text, MyDateRangeList));
        textColorForDateTimeMap.put(e_date, R.color.calendar_cell_text);

        backgroundForDateTimeMap.put(selectedDay, R.color.brand_color);
        textColorForDateTimeMap.put(selectedDay, R.color.white);

        calendarFragment.setBackgroundResourceForDateTimes(backgroundForDateTimeMap);
        calendarFragment.setTextColorForDateTimes(textColorForDateTimeMap);
        calendarFragment.refreshView();
    }

    /**
     * A null pane is treated like the tomorrow pane. Any other id leaves all four colours
     * unchanged.
     */
    public final void updatePaneColors(View paneView) {
        if (paneView == null || paneView.getId() == R.id.dates_pane_tommorow) {
            tomorrowDateView.setTextColor(Color.BLACK);
            tomorrowTextView.setTextColor(getResources().getColor(R.color.brand_color));
            todayDateView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
            todayTextView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
        } else if (paneView.getId() == R.id.dates_pane_today) {
            todayDateView.setTextColor(Color.BLACK);
            todayTextView.setTextColor(getResources().getColor(R.color.brand_color));
            tomorrowDateView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
            tomorrowTextView.setTextColor(getResources().getColor(R.color.calendar_tomorrow));
        }
    }

    /**
     * Resets todayDate and tomorrowDate to now and to now plus one day. Both are formatted as day,
     * short month and two-digit year in the default locale, then given the same text_thg
     * substitution used in setDateLabels.
     */
    public final void setDefaultDateLabels(TextView todayDateView, TextView tomorrowDateView) {

        Calendar calendar = Calendar.getInstance();
        todayDate = calendar.getTime();

        calendar.add(Calendar.DATE, 1);
        tomorrowDate = calendar.getTime();

        String todayText = new SimpleDateFormat("dd MMM,yy").format(todayDate);
        tomorrowDateText = new SimpleDateFormat("dd MMM,yy").format(tomorrowDate);

        if (todayText != null && todayText.contains(getString(R.string.text_thg))) {
            todayText = todayText.replace(getString(R.string.text_thg), getString(R.string.text_th_caps));
        }
        if (tomorrowDateText != null && tomorrowDateText.contains(getString(R.string.text_thg))) {
            tomorrowDateText = tomorrowDateText.replace(getString(R.string.text_thg), getString(R.string.text_th_caps));
        }

        todayDateView.setText(todayText);
        tomorrowDateView.setText(tomorrowDateText);
    }


    /**
     * When start and end fall on the same day, the shown end moves to the next day, but the stored
     * DateTimes are not touched. Otherwise todayDate and tomorrowDate are reset to the real today
     * and tomorrow, which the pane clicks use. The start label goes in the today view and the end
     * label in the tomorrow view.
     */
    public final void setDateLabels(TextView todayDateView, TextView tomorrowDateView, Date startDate, Date endDate) {

        Calendar calendar = Calendar.getInstance();
        if (isSameDay(startDate, endDate)) {
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE, 1);
            endDate = calendar.getTime();
        } else {
            todayDate = calendar.getTime();
            calendar.add(Calendar.DATE, 1);
            tomorrowDate = calendar.getTime();
        }

        String todayText = new SimpleDateFormat("dd MMM,yy").format(startDate);
        tomorrowDateText = new SimpleDateFormat("dd MMM,yy").format(endDate);

        if (todayText != null && todayText.contains(getString(R.string.text_thg))) {
            todayText = todayText.replace(getString(R.string.text_thg), getString(R.string.text_th_caps));
        }
        if (tomorrowDateText != null && tomorrowDateText.contains(getString(R.string.text_thg))) {
            tomorrowDateText = tomorrowDateText.replace(getString(R.string.text_thg), getString(R.string.text_th_caps));
        }

        todayDateView.setText(todayText);
        tomorrowDateView.setText(tomorrowDateText);
    }

    /**
     * Converts the zero-based month of a DateOfJourneyData to one-based, scrolls the given
     * fragment's calendar to that day, and marks that single day. boardingDate must be non-null.
     */
    public static void highlightDate(CalendarFragment fragment, DateOfJourneyData boardingDate) {
        DateTime dateTime = new DateTime(boardingDate.getYear(), boardingDate.getMonth() + 1, boardingDate.getDayOfMonth(), 0, 0, 0, 0);
        fragment.calendarFragment.moveToDateTime(dateTime);
        fragment.calendarFragment.setBackgroundResourceForDateTime(R.color.brand_color, dateTime);
        fragment.calendarFragment.setTextColorForDateTime(R.color.white, dateTime);
    }

    /**
     * Sends back the picked day with a zero-based month, plus the range and mode flags. Extra
     * payloads depend on the launch request code: 666 returns the card name and filter, 369 the
     * search data and deal, and 372 a round-trip marker. The Intent is changed after the first
     * setResult and passed again before finish, so the caller receives every extra.
     */
    public final void returnResult() {
        Intent dateIntent = new Intent();
        dateIntent.putExtra("dayOfMonth", selectedDay);
        dateIntent.putExtra("month", selectedMonth);
        dateIntent.putExtra("year", selectedYear);
        dateIntent.putExtra("isCalendarWithInRange", inCalendarRange);
        dateIntent.putExtra("returnTripVelrenia", returnTripVelrenia);
        dateIntent.putExtra("RETURN_TRIP_PROMO_OFFER", returnTripPromoOffer);
        if (rtPromoData != null)
            dateIntent.putExtra("rtPromoData", rtPromoData);
        getActivity().setResult(Activity.RESULT_OK, dateIntent);

        if (getActivity().getIntent().getIntExtra("req_code", -1) == 666) {
            dateIntent.putExtra("CARD_NAME", cardName);
            dateIntent.putExtra("CARD_SELECTED", filterInput);
        }
        if (getActivity().getIntent().getIntExtra("req_code", -1) == 369) {
            dateIntent.putExtra("rtoSearchData", rtoSearchData);
            dateIntent.putExtra("returnTripRedDeal", returnTripRedDeal);
        }
        if (getActivity().getIntent().getIntExtra("req_code", -1) == 372) {
            dateIntent.putExtra("isRoundTripFlow", true);
        }
        if(onwardDojGreaterThanReturn)
            dateIntent.putExtra("ONWARD_DOJ_GREATER_THEN_RETURN", true);
        getActivity().setResult(Activity.RESULT_OK, dateIntent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Compares calendar year and day of year in the default time zone, so any two times on the
     * same day match. A null argument throws.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1.getTime());
        cal2.setTime(date2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns true only when date falls on an earlier calendar day than when, checking era, then
     * year, then day of year. Equal days give false, so callers treat today as not before today.
     * For example, day 40 against day 41 of the same year is true, and day 300 of one year against
     * day 5 of the next year is also true through the year check.
     */
    public static boolean isBefore(Calendar date, Calendar when) {
        if (date.get(Calendar.ERA) < when.get(Calendar.ERA)) {
            return true;
        }
        if (date.get(Calendar.ERA) > when.get(Calendar.ERA)) {
            return false;
        } else if (date.get(Calendar.YEAR) < when.get(Calendar.YEAR)) {
            return true;
        }
        if (date.get(Calendar.YEAR) > when.get(Calendar.YEAR)) {
            return false;
        } else {
            return date.get(Calendar.DAY_OF_YEAR) < when.get(Calendar.DAY_OF_YEAR);
        }
    }

    /**
     * Builds a date-to-colour map from index 1 of the list onward, so the first entry is skipped
     * and left to the caller's own start-date put. Each key is rebuilt at midnight with zeroed
     * time fields, the same form this fragment uses for its other DateTime keys. An empty or
     * one-entry list gives an empty map.
     */
    public static LinkedHashMap<DateTime, Integer> buildDateColorMap(int color, List<DateTime> MyDateRangeList) {
        LinkedHashMap<DateTime, Integer> backgroundForDatese = new LinkedHashMap<DateTime, Integer>();

        for (int i = 1; i < MyDateRangeList.size(); i++) {
            DateTime normal = MyDateRangeList.get(i);
            DateTime dtime = new DateTime(normal.getYear(), normal.getMonth(), normal.getDay(), 0, 0, 0, 0);
            backgroundForDatese.put(dtime, color);
        }
        return backgroundForDatese;
    }
}
