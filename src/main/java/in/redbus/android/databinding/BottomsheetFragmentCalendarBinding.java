/*
 * Wraps the calendar bottom sheet layout and keeps typed references to its nine child views, so
 * callers need not look them up again. Callers get an instance from inflate, which builds
 * R.layout.bottomsheet_fragment_calendar and passes the result to bind, or by calling bind on a
 * view they already hold. bind finds every child by ID in a fixed order. It either returns an
 * instance with all fields set or throws. The time-slot area is held as a nested
 * LayoutTimeSlotsHomeBinding rather than as a raw view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomsheetFragmentCalendarBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind fills it with the view it was given,
   * cast to ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LayoutTimeSlotsHomeBinding includeTimeSlots;

  @NonNull
  public final TextView labelTravelDate;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final ProgressBar progressTimeSlot;

  @NonNull
  public final RecyclerView recyclerDayDate;

  @NonNull
  public final TextView textSetTravelTime;

  @NonNull
  public final TextView textTravelDate;

  /**
   * Stores the views as given, without checks; bind is the path that guarantees each one was
   * found.
   */
  public BottomsheetFragmentCalendarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull LayoutTimeSlotsHomeBinding includeTimeSlots,
      @NonNull TextView labelTravelDate, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth, @NonNull ProgressBar progressTimeSlot,
      @NonNull RecyclerView recyclerDayDate, @NonNull TextView textSetTravelTime,
      @NonNull TextView textTravelDate) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.includeTimeSlots = includeTimeSlots;
    this.labelTravelDate = labelTravelDate;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.progressTimeSlot = progressTimeSlot;
    this.recyclerDayDate = recyclerDayDate;
    this.textSetTravelTime = textSetTravelTime;
    this.textTravelDate = textTravelDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomsheetFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from the
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.bottomsheet_fragment_calendar, parent, false);
    if (attachToParent) {
      // The view is attached here by hand; when attachToParent is true, parent must be non-null or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFragmentCalendarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block knows which view was missing. Lookups run in the order
    // below, so if both nextMonth and textTravelDate are absent the error names nextMonth.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.includeTimeSlots;
      View includeTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (includeTimeSlots == null) {
        break missingId;
      }
      // The include's root is turned into its own binding at once, before the remaining lookups
      // run.
      LayoutTimeSlotsHomeBinding binding_includeTimeSlots = LayoutTimeSlotsHomeBinding.bind(includeTimeSlots);

      id = R.id.labelTravelDate;
      TextView labelTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelTravelDate == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previousMonth;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.progressTimeSlot;
      ProgressBar progressTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeSlot == null) {
        break missingId;
      }

      id = R.id.recyclerDayDate;
      RecyclerView recyclerDayDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDayDate == null) {
        break missingId;
      }

      id = R.id.textSetTravelTime;
      TextView textSetTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (textSetTravelTime == null) {
        break missingId;
      }

      id = R.id.textTravelDate;
      TextView textTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (textTravelDate == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws ClassCastException
      // here, after every lookup has succeeded.
      return new BottomsheetFragmentCalendarBinding((ConstraintLayout) rootView, divider,
          binding_includeTimeSlots, labelTravelDate, nextMonth, previousMonth,
          progressTimeSlot, recyclerDayDate, textSetTravelTime, textTravelDate);
    }
    // Reached only through a break above; getResourceName turns the numeric ID into its full
    // resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
