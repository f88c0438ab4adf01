/*
 * Lets the user pick a journey date from a month grid, a Today/Tomorrow button pair or month
 * paging, and hands the chosen day, 0-based month and year back to the caller as intent extras
 * when Done is tapped. onCreate loads a saved journey date from shared preferences into the Model
 * singleton, picks the first selection and calls setCalendarParams, which rebuilds daysInMonthList
 * for the shown month; DayGridCellAdapter draws one cell per entry of that list. The paging and
 * button handlers update the selected* and calSelected* fields, call setCalendarParams and then
 * notifyDataSetChanged, while a tap on a grid cell restyles the cells directly. onPause writes the
 * Model's journey date back as JSON and onResume reads it again.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarScreen extends Activity {
	private GridView calendarDays;
	/**
	 * Monday-first column headers; their order must match the Monday-first column layout built in
	 * setCalendarParams.
	 */
	private final String[] dayOfWeekList = { "M", "T", "W", "T", "F", "S", "S" };
	/**
	 * selected* hold the chosen date that Done returns; calSelected* hold the month being shown
	 * and the day used to anchor paging; currentMonth/currentYear are reset to the shown month by
	 * setCalendarParams; noOfRowsInGrid and sizeOfCalendarGrid describe the shown grid.
	 */
	private int currentDayOfMonth, currentMonth, currentYear, daysInMonth,
			positionOfFirstDayofMonth, sizeOfCalendarGrid,
			selectedDayOfMonth, selectedMonth, selectedYear,
			calSelectedDayOfMonth, calSelectedMonth, calSelectedYear,
			noOfRowsInGrid;
	/**
	 * calendar is a shared working instance that setCalendarParams leaves on the 1st of the shown
	 * month, and grid taps read it; today and tomorrow are fixed when onCreate runs.
	 */
	private Calendar calendar, today, tomorrow;
	private TextView currentMonthText;
	private ImageButton nextMonth, prevMonth;
	private DayGridCellAdapter calendarViewAdapter;
	private SharedPreferences mprefs;
	/**
	 * One entry per grid cell: the day number, or 0 for a blank cell. Its size is always
	 * sizeOfCalendarGrid.
	 */
	private ArrayList<Integer> daysInMonthList = new ArrayList<Integer>();
	/**
	 * selectedGrid is the cell button currently drawn as selected, kept so the next tap can give
	 * it back the unselected look.
	 */
	private Button todayButton, tomorrowButton, selectedGrid;
	/**
	 * isPreviouslySelectedGridCorner is true when selectedGrid sits in the Sunday column (position
	 * % 7 == 6), which uses a different drawable set.
	 */
	private Boolean isTodayButtonSelected = false,
			isTomorrowButtonSelected = false, isPreviouslySelectedGridCorner=false;
	private int blackColor, gridNotSelectedColor, whiteColor;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	private String currentMonthString;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_screen);
		Display display = getWindowManager().getDefaultDisplay();
		// Screen width in pixels, kept on the Model; both adapters size cells to width / 7 and the
		// Done/Cancel buttons split it in half.
		Model.getInstance().width = display.getWidth();
		mprefs = getSharedPreferences(
				"SharedPrefsCommonSharedPreferences", MODE_PRIVATE);
		// When nothing was saved, the stored value defaults to an empty string; the null check on
		// dateOfJourney below then falls back to today.
		if (mprefs != null) {
			String json = mprefs.getString(
					"PrefDateOfJourneyString", "");
			Gson gson = new Gson();
			Model.getInstance().dateOfJourney = gson.fromJson(json,
					DateOfJourneyData.class);
		}
		blackColor = getResources().getColor(R.color.black);
		gridNotSelectedColor = getResources().getColor(
				R.color.unselected_grid_text_color);
		whiteColor = getResources().getColor(R.color.white);
		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
		// Tapping the error banner hides it again.
		mErrorMsgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
			}
		});
		mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);

		// Locale only affects names and defaults; DAY_OF_WEEK values used in setCalendarParams
		// stay Sunday=1 to Saturday=7.
		calendar = Calendar.getInstance(Locale.getDefault());
		currentDayOfMonth = calendar.get(Calendar.DATE);
		currentMonth = calendar.get(Calendar.MONTH);
		currentYear = calendar.get(Calendar.YEAR);
		today = Calendar.getInstance(Locale.getDefault());
		tomorrow = Calendar.getInstance(Locale.getDefault());
		tomorrow.add(Calendar.DATE, 1);
		// A journey date saved by onPause wins over today unless it has passed. The month is
		// 0-based, as Calendar uses, so it can index getMonths() directly.
		if (Model.getInstance().dateOfJourney != null
				&& !isPastDate(Model.getInstance().dateOfJourney.getYear(),
						Model.getInstance().dateOfJourney.getMonth(),
						Model.getInstance().dateOfJourney.getDayOfMonth())) {
			selectedMonth = Model.getInstance().dateOfJourney
					.getMonth();
			selectedYear = Model.getInstance().dateOfJourney
					.getYear();
			selectedDayOfMonth = Model.getInstance().dateOfJourney
					.getDayOfMonth();
			calSelectedDayOfMonth = selectedDayOfMonth;
			calSelectedMonth = selectedMonth;
			calSelectedYear = selectedYear;
			// This month-name-only string is overwritten with "Month Year" as soon as
			// setCalendarParams runs.
			currentMonthString=new DateFormatSymbols().getMonths()[selectedMonth];
		} else {
			selectedDayOfMonth = currentDayOfMonth;
			selectedMonth = currentMonth;
			selectedYear = currentYear;
			calSelectedDayOfMonth = selectedDayOfMonth;
			calSelectedMonth = selectedMonth;
			calSelectedYear = selectedYear;
			currentMonthString=new DateFormatSymbols().getMonths()[selectedMonth];
		}
		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		// handling click actions for over flow menu
		overflow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUp(CalendarScreen.this, getWindow()
						.getDecorView().findViewById(android.R.id.content));
			}
		});

		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.title_activity_calendar_screen);
		TextView subTitle = (TextView) findViewById(R.id.subTitle);
		subTitle.setTypeface(Utils.getLight(this));
		subTitle.setText(R.string.subtitle_calendar_screen);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});

		nextMonth = (ImageButton) findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Anchoring on the calSelected day before adding a month lets Calendar clamp the
				// day to the end of the new month, e.g. day 31 moved into a 30-day month becomes
				// 30, and that clamped day becomes the new anchor.
				calendar.set(calSelectedYear, calSelectedMonth,
						calSelectedDayOfMonth);
				calendar.add(Calendar.MONTH, 1);
				calSelectedDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
				calSelectedMonth = calendar.get(Calendar.MONTH);
				calSelectedYear = calendar.get(Calendar.YEAR);
				// The selected date is not changed by paging, so the highlight only appears again
				// when the month holding the selection is shown.
				setCalendarParams(calendar);
				calendarViewAdapter.notifyDataSetChanged();
			}
		});
		prevMonth = (ImageButton) findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// never page back before the current month
				if (calSelectedMonth != (today.get(Calendar.MONTH))
						|| calSelectedYear != (today.get(Calendar.YEAR))) {
					calendar.set(calSelectedYear, calSelectedMonth,
							calSelectedDayOfMonth);
					calendar.add(Calendar.MONTH, -1);
					calSelectedDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
					calSelectedMonth = calendar.get(Calendar.MONTH);
					calSelectedYear = calendar.get(Calendar.YEAR);
					setCalendarParams(calendar);
					calendarViewAdapter.notifyDataSetChanged();
				}
			}
		});
		todayButton = (Button) findViewById(R.id.todayButton);
		todayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the button that is already active does nothing, so the grid is not
				// rebuilt without need.
				if (!isTodayButtonSelected) {
					selectedDayOfMonth = today.get(Calendar.DATE);
					selectedMonth = today.get(Calendar.MONTH);
					selectedYear = today.get(Calendar.YEAR);
					calSelectedDayOfMonth = selectedDayOfMonth;
					calSelectedMonth = selectedMonth;
					calSelectedYear = selectedYear;
					// The shown month jumps to the month of today so the new selection is visible,
					// which matters when the user has paged away.
					calendar.set(selectedYear, selectedMonth,
							selectedDayOfMonth);
					todaySelected();
					setCalendarParams(calendar);
					calendarViewAdapter.notifyDataSetChanged();
				}
			}
		});
		tomorrowButton = (Button) findViewById(R.id.tomorrowButton);
		tomorrowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tomorrow may fall in the next month or year; the month and year come from the
				// tomorrow Calendar itself, so the grid jumps there correctly.
				if (!isTomorrowButtonSelected) {
					selectedDayOfMonth = tomorrow.get(Calendar.DATE);
					selectedMonth = tomorrow.get(Calendar.MONTH);
					selectedYear = tomorrow.get(Calendar.YEAR);
					calSelectedDayOfMonth = selectedDayOfMonth;
					calSelectedMonth = selectedMonth;
					calSelectedYear = selectedYear;
					calendar.set(selectedYear, selectedMonth,
							selectedDayOfMonth);
					tomorrowSelected();
					setCalendarParams(calendar);
					calendarViewAdapter.notifyDataSetChanged();
				}

			}
		});
		// Lights the matching quick button for the first selection before the grid is built.
		if ((selectedDayOfMonth == (today.get(Calendar.DATE))
				&& selectedMonth == (today.get(Calendar.MONTH)) && selectedYear == (today
				.get(Calendar.YEAR)))) {
			todaySelected();
		}
		if ((selectedDayOfMonth == (tomorrow.get(Calendar.DATE))
				&& selectedMonth == (tomorrow.get(Calendar.MONTH)) && selectedYear == (tomorrow
				.get(Calendar.YEAR)))) {
			tomorrowSelected();
		}

		currentMonthText = (TextView) findViewById(R.id.currentMonthText);
		// Points the working calendar at the selected date so setCalendarParams builds that date's
		// month; it must run before the adapters are set, since getCount reads sizeOfCalendarGrid.
		calendar.set(selectedYear, selectedMonth, selectedDayOfMonth);
		setCalendarParams(calendar);

		GridView calendarDaysOfWeekView = (GridView) findViewById(R.id.calendarDaysOfWeek);
		calendarDays = (GridView) findViewById(R.id.calendarDays);
		calendarDaysOfWeekView.setAdapter(new DayTextGridCellAdapter());
		calendarViewAdapter = new DayGridCellAdapter();
		calendarDays.setAdapter(calendarViewAdapter);

		Button done = (Button) findViewById(R.id.doneButton);
		done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The month put into the extras is 0-based, as Calendar uses it.
				Intent intent = new Intent(CalendarScreen.this,
						HomeScreen.class);
				intent.putExtra(ConstantResources.dayOfMonthIdentifier,
						selectedDayOfMonth);
				intent.putExtra(ConstantResources.monthIdentifier,
						selectedMonth);
				intent.putExtra(ConstantResources.yearIdentifier, selectedYear);
				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});
		Button cancel = (Button) findViewById(R.id.cancelButton);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// handling layout for done and cancel buttons
		int width = (Model.getInstance().width - Utils
				.dpToPx(1, this)) / 2;
		int height = Utils.dpToPx(48, this);
		LayoutParams lpDone = new RelativeLayout.LayoutParams(width, height);
		lpDone.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		lpDone.setMargins(0, Utils.dpToPx(1, this), 0, 0);

		width = (Model.getInstance().width - Utils
				.dpToPx(1, this)) / 2;
		height = Utils.dpToPx(48, this);
		LayoutParams lpCancel = new RelativeLayout.LayoutParams(width, height);
		lpCancel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		lpCancel.setMargins(0, Utils.dpToPx(1, this), 0, 0);

		done.setLayoutParams(lpDone);
		cancel.setLayoutParams(lpCancel);
	}

	/**
	 * Compares year, then month, then day against today, stopping at the first field that differs;
	 * e.g. in today's year, month 3 against today's month 5 is past whatever the day. A date equal
	 * to today is not past.
	 */
	private boolean isPastDate(int year, int month, int dayOfMonth) {
		if (year != today.get(Calendar.YEAR)) {
			return year < today.get(Calendar.YEAR);
		}
		if (month != today.get(Calendar.MONTH)) {
			return month < today.get(Calendar.MONTH);
		}
		return dayOfMonth < today.get(Calendar.DATE);
	}

	/**
	 * Clears both quick buttons; the grid tap handler calls this first and then re-lights a button
	 * if the new date is today or tomorrow.
	 */
	private void disableAll() {
		todayButton.setBackgroundResource(R.drawable.left_button);
		tomorrowButton.setBackgroundResource(R.drawable.right_button);
		todayButton.setTextColor(blackColor);
		tomorrowButton.setTextColor(blackColor);
		isTodayButtonSelected = false;
		isTomorrowButtonSelected = false;
	}

	private void todaySelected() {
		isTodayButtonSelected = true;
		isTomorrowButtonSelected = false;
		todayButton.setTextColor(whiteColor);
		tomorrowButton.setTextColor(blackColor);
		todayButton.setBackgroundResource(R.drawable.left_button_active);
		tomorrowButton.setBackgroundResource(R.drawable.right_button);
	}

	private void tomorrowSelected() {
		isTodayButtonSelected = false;
		isTomorrowButtonSelected = true;
		todayButton.setTextColor(blackColor);
		tomorrowButton.setTextColor(whiteColor);
		todayButton.setBackgroundResource(R.drawable.left_button);
		tomorrowButton.setBackgroundResource(R.drawable.right_button_active);
	}

	/**
	 * Only lights a quick button when the selection matches today or tomorrow; it never clears
	 * them, so callers that move away from those dates call disableAll themselves.
	 */
	private void setCalendarParams(Calendar calendar) {
		if (selectedDayOfMonth == (today.get(Calendar.DATE))
				&& selectedMonth == (today.get(Calendar.MONTH))
				&& selectedYear == (today.get(Calendar.YEAR))) {
			todaySelected();
		}
		if (selectedDayOfMonth == (tomorrow.get(Calendar.DATE))
				&& selectedMonth == (tomorrow
						.get(Calendar.MONTH))
				&& selectedYear == (tomorrow.get(Calendar.YEAR))) {
			tomorrowSelected();
		}
		daysInMonthList.clear();
		currentMonthString=new StringBuilder(String.valueOf(new DateFormatSymbols()
		.getMonths()[calendar.get(Calendar.MONTH)])).append(" ").append(
				calendar.get(Calendar.YEAR)).toString();
		currentMonthText.setText(currentMonthString);
		currentMonth = calendar.get(Calendar.MONTH);
		currentYear = calendar.get(Calendar.YEAR);
		// The month length has to be read before the day is moved to the 1st below; it leaves the
		// passed calendar on the 1st, which the grid tap handler relies on for month and year.
		daysInMonth = calendar
				.getActualMaximum(calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Monday-first column of the 1st (1..7, Sunday is 7)
		positionOfFirstDayofMonth = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (positionOfFirstDayofMonth == 0) {
			positionOfFirstDayofMonth = 7;
		}
		// Cells up to and including the last day, rounded up to whole weeks. Example: a 31-day
		// month starting on Saturday (position 6) gives 31 + 6 - 1 = 36, so 6 rows and 42 cells;
		// cells 6..36 hold days 1..31 and the rest 0.
		sizeOfCalendarGrid = daysInMonth + positionOfFirstDayofMonth - 1;
		if (sizeOfCalendarGrid % 7 == 0) {
			noOfRowsInGrid = sizeOfCalendarGrid / 7;
		} else {
			noOfRowsInGrid = (sizeOfCalendarGrid / 7) + 1;
		}
		sizeOfCalendarGrid = noOfRowsInGrid * 7;
		// empty cells before the 1st and after the last day hold 0
		for (int i = 1; i <= sizeOfCalendarGrid; i++) {
			if (i >= positionOfFirstDayofMonth
					&& i <= daysInMonth + positionOfFirstDayofMonth - 1) {
				// List index is i - 1, so the 1st lands at index position - 1, the Monday-first
				// column of its weekday.
				daysInMonthList.add(i - positionOfFirstDayofMonth + 1);
			} else {
				daysInMonthList.add(0);
			}
		}
	}

	public class DayTextGridCellAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Always seven header cells, one per weekday.
			return dayOfWeekList.length;
		}

		@Override
		public Object getItem(int arg0) {
			return dayOfWeekList[arg0];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater
						.inflate(R.layout.grid_cell_days_text, parent, false);
			}
			Button gridCell = (Button) row.findViewById(R.id.gridCell);
			int width = Model.getInstance().width / 7;
			LayoutParams lpGridCell = new RelativeLayout.LayoutParams(width,
					LayoutParams.WRAP_CONTENT);
			gridCell.setLayoutParams(lpGridCell);
			gridCell.setText(dayOfWeekList[position]);
			// The last column (Sunday) uses a different background from the other six.
			if (position % 7 != 6) {
				gridCell.setBackgroundResource(R.drawable.bg_dayleft);
			} else {
				gridCell.setBackgroundResource(R.drawable.bg_day);
			}
			return row;
		}

	}

	public class DayGridCellAdapter extends BaseAdapter {
		private Button gridCell;
		private Boolean isBeforeToday;

		/**
		 * Bound to one grid position; views are reused, so getView attaches a fresh listener each
		 * time a cell is drawn.
		 */
		public class OnGridClickListener implements OnClickListener {
			int mpos;

			public OnGridClickListener(int position) {
				mpos = position;
			}

			@Override
			public void onClick(View arg0) {
				// Past days are only possible in today's month, so the check needs both the shown
				// month and the day number; blank cells never get this listener.
				isBeforeToday = (calSelectedMonth == (today
						.get(Calendar.MONTH))
						&& calSelectedYear == (today.get(Calendar.YEAR)) && (daysInMonthList
						.get(mpos) < (today.get(Calendar.DATE))));
				if (!isBeforeToday) {
					// Gives the old selected cell back its normal look, using the saved corner
					// flag to pick the Sunday-column drawable or the other one.
					if (selectedGrid != null) {
						selectedGrid.setTextColor(gridNotSelectedColor);
						if(!isPreviouslySelectedGridCorner){
							selectedGrid
							.setBackgroundResource(R.drawable.dateleft_active);
						}else{
							selectedGrid.setBackgroundResource(R.drawable.date_active);
						}
					}
					selectedGrid = (Button) arg0;
					if (mpos % 7 != 6) {
						selectedGrid
								.setBackgroundResource(R.drawable.dateleft_selected);
						isPreviouslySelectedGridCorner=false;
					} else {
						selectedGrid
								.setBackgroundResource(R.drawable.date_selected);
						isPreviouslySelectedGridCorner=true;
					}
					selectedGrid.setTextColor(blackColor);
					// Month and year come from the working calendar, which setCalendarParams left
					// on the shown month.
					selectedDayOfMonth = daysInMonthList.get(mpos);
					selectedMonth = calendar.get(Calendar.MONTH);
					selectedYear = calendar.get(Calendar.YEAR);
					calSelectedDayOfMonth = selectedDayOfMonth;
					calSelectedMonth = selectedMonth;
					calSelectedYear = selectedYear;
					// Both quick buttons are cleared first, then one is lit again only if the
					// tapped date is today or tomorrow.
					disableAll();
					if ((selectedDayOfMonth == (today.get(Calendar.DATE))
							&& selectedMonth == (today.get(Calendar.MONTH)) && (selectedYear == today
							.get(Calendar.YEAR)))) {
						todaySelected();
					}
					if ((selectedDayOfMonth == (tomorrow.get(Calendar.DATE))
							&& selectedMonth == (tomorrow.get(Calendar.MONTH)) && (selectedYear == tomorrow
							.get(Calendar.YEAR)))) {
						tomorrowSelected();
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Whole weeks of cells as computed in setCalendarParams, so the grid always has full
			// rows.
			return sizeOfCalendarGrid;
		}

		@Override
		public Object getItem(int arg0) {
			return daysInMonthList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			isBeforeToday = (selectedMonth == (today.get(Calendar.MONTH))
					&& selectedYear == (today.get(Calendar.YEAR)) && (daysInMonthList
					.get(position) < (today.get(Calendar.DATE))));
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.grid_cell_days, parent, false);
			}
			gridCell = (Button) row.findViewById(R.id.gridCell);
			int width = Model.getInstance().width / 7;
			LayoutParams lpGridCell = new RelativeLayout.LayoutParams(width,
					LayoutParams.WRAP_CONTENT);
			gridCell.setLayoutParams(lpGridCell);
			// A reused view may carry the selected or disabled look from its last position, so
			// every cell is reset to the normal look first.
			gridCell.setTextColor(gridNotSelectedColor);
			if (position % 7 != 6) {
				gridCell.setBackgroundResource(R.drawable.dateleft_active);
			} else {
				gridCell.setBackgroundResource(R.drawable.date_active);
			}
			if ((daysInMonthList.get(position) != 0)) {
				gridCell.setText("" + String.valueOf(daysInMonthList
						.get(position)));
				// Blank cells get a null listener so a reused view cannot keep a listener from a
				// day cell.
				gridCell.setOnClickListener(new OnGridClickListener(position));
			} else {
				gridCell.setText("");
				gridCell.setOnClickListener(null);
			}
			// The selected day is only highlighted while the shown month is the selection's month;
			// blank cells hold 0 and never match because a selected day is at least 1.
			if (daysInMonthList.get(position).equals((selectedDayOfMonth))
					&& (selectedMonth == calSelectedMonth)
					&& (selectedYear == calSelectedYear)) {
				if (position % 7 != 6) {
					gridCell.setBackgroundResource(R.drawable.dateleft_selected);
					isPreviouslySelectedGridCorner=false;
				} else {
					gridCell.setBackgroundResource(R.drawable.date_selected);
					isPreviouslySelectedGridCorner=true;
				}
				int color = getResources().getColor(R.color.black);
				gridCell.setTextColor(color);
				// Records this cell and its column flag so the next tap can restore its look.
				selectedGrid = gridCell;
			}
			// days already past in the current month are shown disabled
			if ((calSelectedMonth == (today.get(Calendar.MONTH)))
					&& calSelectedYear == (today.get(Calendar.YEAR))
					&& (daysInMonthList.get(position) < (today
							.get(Calendar.DATE)))
					&& (daysInMonthList.get(position) != 0)) {
				if (position % 7 != 6) {
					gridCell.setBackgroundResource(R.drawable.dateleft_disabled);
				} else {
					gridCell.setBackgroundResource(R.drawable.date_disabled);
				}

				int color = getResources().getColor(
						R.color.old_days_calendar_text);
				gridCell.setTextColor(color);
			}
			return row;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the saved journey date back into the shared Model whenever the screen returns to
		// the front.
		if (mprefs != null) {
			String json = mprefs.getString(
					"PrefDateOfJourneyString", "");
			Gson gson = new Gson();
			if (json != "") {
				Model.getInstance().dateOfJourney = gson.fromJson(json,
						DateOfJourneyData.class);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the Model's journey date, as JSON, under the same key that onCreate and onResume
		// read; commit writes it before returning.
		Editor e = mprefs.edit();
		Gson gson = new Gson();
		e.putString("PrefDateOfJourneyString",
				gson.toJson(Model.getInstance().dateOfJourney));
		e.commit();
	}
}
