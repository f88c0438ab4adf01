/*
 * Holds typed references to the views of the pilgrimage_ticket layout, so callers can fill in a
 * ticket card without looking up ids again. A caller gets an instance in one of two ways: inflate
 * builds the layout and passes its root to bind, or bind is called directly on a view that is
 * already inflated. bind looks up all 27 child views by id in a fixed order and stops at the first
 * one that is absent. As a result, an instance built through bind never has a null field. The root
 * must be a LinearLayout because bind casts it to one.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.TicketView;

/**
 * Viewbinding intermediate class for pilgrimage_ticket.xml.
 */
public final class PilgrimageTicketBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout. getRoot returns it, and it is the
   * ancestor of every other field.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView boardingPoint;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView dayNightPackageTitle;

  @NonNull
  public final TextView dayNightText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView droppingPoint;

  @NonNull
  public final TextView endCity;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeAmPm;

  @NonNull
  public final LinearLayout fareBreakupRow;

  @NonNull
  public final TextView fareBreakupText;

  @NonNull
  public final View middleConnectorDot;

  @NonNull
  public final TextView packageCity;

  @NonNull
  public final TextView packageDate;

  @NonNull
  public final TicketView packageDetail;

  @NonNull
  public final TextView packageTravels;

  @NonNull
  public final TextView startCity;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeAmPm;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalPayableAmount;

  @NonNull
  public final TextView totalPayableText;

  @NonNull
  public final TextView viewMoreLess;

  /**
   * Stores the views as given and checks none of them. Only bind ensures that all views exist, so
   * code that calls this constructor directly must supply all 28 non-null views itself.
   */
  public PilgrimageTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView boardingPoint,
      @NonNull ConstraintLayout bottomView, @NonNull TextView dayNightPackageTitle,
      @NonNull TextView dayNightText, @NonNull View divider, @NonNull TextView droppingPoint,
      @NonNull TextView endCity, @NonNull TextView endDate, @NonNull TextView endTime,
      @NonNull TextView endTimeAmPm, @NonNull LinearLayout fareBreakupRow,
      @NonNull TextView fareBreakupText, @NonNull View middleConnectorDot,
      @NonNull TextView packageCity, @NonNull TextView packageDate,
      @NonNull TicketView packageDetail, @NonNull TextView packageTravels,
      @NonNull TextView startCity, @NonNull TextView startDate, @NonNull TextView startTime,
      @NonNull TextView startTimeAmPm, @NonNull TextView ticketNumber,
      @NonNull ConstraintLayout topView, @NonNull TextView totalAmount,
      @NonNull TextView totalPayableAmount, @NonNull TextView totalPayableText,
      @NonNull TextView viewMoreLess) {
    this.rootView = rootView;
    this.boardingPoint = boardingPoint;
    this.bottomView = bottomView;
    this.dayNightPackageTitle = dayNightPackageTitle;
    this.dayNightText = dayNightText;
    this.divider = divider;
    this.droppingPoint = droppingPoint;
    this.endCity = endCity;
    this.endDate = endDate;
    this.endTime = endTime;
    this.endTimeAmPm = endTimeAmPm;
    this.fareBreakupRow = fareBreakupRow;
    this.fareBreakupText = fareBreakupText;
    this.middleConnectorDot = middleConnectorDot;
    this.packageCity = packageCity;
    this.packageDate = packageDate;
    this.packageDetail = packageDetail;
    this.packageTravels = packageTravels;
    this.startCity = startCity;
    this.startDate = startDate;
    this.startTime = startTime;
    this.startTimeAmPm = startTimeAmPm;
    this.ticketNumber = ticketNumber;
    this.topView = topView;
    this.totalAmount = totalAmount;
    this.totalPayableAmount = totalPayableAmount;
    this.totalPayableText = totalPayableText;
    this.viewMoreLess = viewMoreLess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. With no parent, the inflater cannot build
    // LayoutParams, so the layout_* attributes on the root are not applied. The returned view is
    // also left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The parent
    // is used only to build the root's LayoutParams, and addView below does the attaching. This
    // keeps the inflated value equal to the layout's own root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.pilgrimage_ticket, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageTicketBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the labeled block, the throw
    // below uses it to name the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw that follows it. Control
    // reaches the return inside the block only if every lookup succeeded.
    missingId: {
      id = R.id.boarding_point;
      // findChildViewById searches the descendants of rootView. The result is cast to the local's
      // declared type on assignment, so a view with the right id but the wrong class fails with
      // ClassCastException rather than the missing-view exception.
      TextView boardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (boardingPoint == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.day_night_package_title;
      TextView dayNightPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayNightPackageTitle == null) {
        break missingId;
      }

      id = R.id.day_night_text;
      TextView dayNightText = ViewBindings.findChildViewById(rootView, id);
      if (dayNightText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropping_point;
      TextView droppingPoint = ViewBindings.findChildViewById(rootView, id);
      if (droppingPoint == null) {
        break missingId;
      }

      id = R.id.end_city;
      TextView endCity = ViewBindings.findChildViewById(rootView, id);
      if (endCity == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_am_pm;
      TextView endTimeAmPm = ViewBindings.findChildViewById(rootView, id);
      if (endTimeAmPm == null) {
        break missingId;
      }

      id = R.id.fare_breakup_row;
      LinearLayout fareBreakupRow = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupRow == null) {
        break missingId;
      }

      id = R.id.fare_breakup_text;
      TextView fareBreakupText = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupText == null) {
        break missingId;
      }

      id = R.id.middle_connector_dot;
      View middleConnectorDot = ViewBindings.findChildViewById(rootView, id);
      if (middleConnectorDot == null) {
        break missingId;
      }

      id = R.id.package_city;
      TextView packageCity = ViewBindings.findChildViewById(rootView, id);
      if (packageCity == null) {
        break missingId;
      }

      id = R.id.package_date;
      TextView packageDate = ViewBindings.findChildViewById(rootView, id);
      if (packageDate == null) {
        break missingId;
      }

      id = R.id.package_detail;
      // The same lookup applies to the custom TicketView: the view found under package_detail must
      // be a TicketView, or the assignment throws ClassCastException.
      TicketView packageDetail = ViewBindings.findChildViewById(rootView, id);
      if (packageDetail == null) {
        break missingId;
      }

      id = R.id.package_travels;
      TextView packageTravels = ViewBindings.findChildViewById(rootView, id);
      if (packageTravels == null) {
        break missingId;
      }

      id = R.id.start_city;
      TextView startCity = ViewBindings.findChildViewById(rootView, id);
      if (startCity == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_am_pm;
      TextView startTimeAmPm = ViewBindings.findChildViewById(rootView, id);
      if (startTimeAmPm == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_payable_amount;
      TextView totalPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalPayableAmount == null) {
        break missingId;
      }

      id = R.id.total_payable_text;
      TextView totalPayableText = ViewBindings.findChildViewById(rootView, id);
      if (totalPayableText == null) {
        break missingId;
      }

      id = R.id.view_more_less;
      TextView viewMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLess == null) {
        break missingId;
      }

      // All 27 lookups have succeeded at this point. The root is cast here, so a root that is not
      // a LinearLayout throws ClassCastException only after every child has been found.
      return new PilgrimageTicketBinding((LinearLayout) rootView, boardingPoint, bottomView,
          dayNightPackageTitle, dayNightText, divider, droppingPoint, endCity, endDate, endTime,
          endTimeAmPm, fareBreakupRow, fareBreakupText, middleConnectorDot, packageCity, packageDate,
          packageDetail, packageTravels, startCity, startDate, startTime, startTimeAmPm, ticketNumber, topView,
          totalAmount, totalPayableAmount, totalPayableText, viewMoreLess);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, if
    // ticket_number is the first absent view, missingId becomes a name ending in
    // ":id/ticket_number".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If several views are absent, adding
    // the reported one can expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
