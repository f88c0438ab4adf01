/*
 * Gives typed access to a layout rooted at a ScrollView that holds a card, several LinearLayout
 * panes, four TextViews, a plain separator View and two included sub-layouts of the same
 * CalendarTabIndicatorBinding type. The inflate overloads inflate R.layout.fragment_calendar and
 * delegate to bind. bind looks up each required child by id in a fixed order, binds both included
 * layouts, and builds the instance only when every view is present. The first absent id becomes a
 * NullPointerException that carries its resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final LinearLayout calendar1;

  @NonNull
  public final CardView calendercard;

  /**
   * Binds the same included layout type as checkOutIndicator, but wraps the subtree found under
   * check_in_indicator, so the two fields never share views.
   */
  @NonNull
  public final CalendarTabIndicatorBinding checkInIndicator;

  @NonNull
  public final CalendarTabIndicatorBinding checkOutIndicator;

  @NonNull
  public final LinearLayout datepanes;

  @NonNull
  public final LinearLayout datesPaneToday;

  @NonNull
  public final LinearLayout datesPaneTommorow;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  /**
   * Typed only as View, so bind assigns whatever view carries the separator id without a narrower
   * cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView todaysDate;

  @NonNull
  public final TextView todaysText;

  @NonNull
  public final TextView tomorrowText;

  @NonNull
  public final TextView tomorrowsDate;

  /**
   * Stores the references exactly as given and checks nothing, so a caller that bypasses bind must
   * supply every view itself.
   */
  public FragmentCalendarBinding(@NonNull ScrollView rootView, @NonNull LinearLayout calendar1,
      @NonNull CardView calendercard, @NonNull CalendarTabIndicatorBinding checkInIndicator,
      @NonNull CalendarTabIndicatorBinding checkOutIndicator, @NonNull LinearLayout datepanes,
      @NonNull LinearLayout datesPaneToday, @NonNull LinearLayout datesPaneTommorow,
      @NonNull LinearLayout linearLayoutContainer, @NonNull View separator,
      @NonNull TextView todaysDate, @NonNull TextView todaysText, @NonNull TextView tomorrowText,
      @NonNull TextView tomorrowsDate) {
    this.root = rootView;
    this.calendar1 = calendar1;
    this.calendercard = calendercard;
    this.checkInIndicator = checkInIndicator;
    this.checkOutIndicator = checkOutIndicator;
    this.datepanes = datepanes;
    this.datesPaneToday = datesPaneToday;
    this.datesPaneTommorow = datesPaneTommorow;
    this.linearLayoutContainer = linearLayoutContainer;
    this.separator = separator;
    this.todaysDate = todaysDate;
    this.todaysText = todaysText;
    this.tomorrowText = tomorrowText;
    this.tomorrowsDate = tomorrowsDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and without attaching it, leaving the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed, and
    // every lookup after that point is skipped.
    missingId: {
      id = R.id.calendar1;
      LinearLayout calendar1 = ViewBindings.findChildViewById(rootView, id);
      if (calendar1 == null) {
        break missingId;
      }

      id = R.id.calendercard;
      CardView calendercard = ViewBindings.findChildViewById(rootView, id);
      if (calendercard == null) {
        break missingId;
      }

      id = R.id.check_in_indicator;
      View checkInIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkInIndicator == null) {
        break missingId;
      }
      // The check-in include is bound immediately, so an error inside
      // CalendarTabIndicatorBinding.bind is raised before check_out_indicator or any later id is
      // searched.
      CalendarTabIndicatorBinding checkInIndicatorBinding = CalendarTabIndicatorBinding.bind(checkInIndicator);

      id = R.id.check_out_indicator;
      View checkOutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkOutIndicator == null) {
        break missingId;
      }
      // This is a separate bind call on the second include, so each indicator binding owns the
      // views under its own id.
      CalendarTabIndicatorBinding checkOutIndicatorBinding = CalendarTabIndicatorBinding.bind(checkOutIndicator);

      id = R.id.datepanes;
      LinearLayout datepanes = ViewBindings.findChildViewById(rootView, id);
      if (datepanes == null) {
        break missingId;
      }

      id = R.id.dates_pane_today;
      LinearLayout datesPaneToday = ViewBindings.findChildViewById(rootView, id);
      if (datesPaneToday == null) {
        break missingId;
      }

      id = R.id.dates_pane_tommorow;
      LinearLayout datesPaneTommorow = ViewBindings.findChildViewById(rootView, id);
      if (datesPaneTommorow == null) {
        break missingId;
      }

      id = R.id.linearLayout_container;
      LinearLayout linearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.todays_date;
      TextView todaysDate = ViewBindings.findChildViewById(rootView, id);
      if (todaysDate == null) {
        break missingId;
      }

      id = R.id.todays_text;
      TextView todaysText = ViewBindings.findChildViewById(rootView, id);
      if (todaysText == null) {
        break missingId;
      }

      id = R.id.tomorrow_text;
      TextView tomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowText == null) {
        break missingId;
      }

      id = R.id.tomorrows_date;
      TextView tomorrowsDate = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowsDate == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, and a root of another type throws a
      // ClassCastException.
      return new FragmentCalendarBinding((ScrollView) rootView, calendar1, calendercard,
          checkInIndicatorBinding, checkOutIndicatorBinding, datepanes, datesPaneToday,
          datesPaneTommorow, linearLayoutContainer, separator, todaysDate, todaysText, tomorrowText,
          tomorrowsDate);
    }
    // For example, if todays_text and tomorrow_text are both missing, the search stops at
    // todays_text, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
