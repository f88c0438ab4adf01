/*
 * Binds the long_package_travel_detail layout: a ConstraintLayout root with fifteen required
 * children. These are text views for boarding, destination, dropping, passenger, fare and total
 * fields, two LinearLayout rows and three connector views. inflate builds the tree and passes the
 * root to bind. bind searches for each child by id in a fixed order and gives all fifteen to the
 * constructor only when every one is found. The first absent id stops the search and becomes the
 * message of a NullPointerException, so no binding is ever built with a missing view.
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

public final class LongPackageTravelDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boardingPointText;

  @NonNull
  public final TextView boardingPointValue;

  /**
   * Typed as plain View, so the layout may use any widget class for this dot without breaking the
   * lookup.
   */
  @NonNull
  public final View bottomConnectorDot;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView destinationTextValue;

  /**
   * Held as a LinearLayout; a layout element of an incompatible type under this id would fail when
   * the result of findChildViewById is assigned.
   */
  @NonNull
  public final LinearLayout fareBreakupRow;

  @NonNull
  public final TextView fareBreakupTitle;

  /**
   * Plain View, like the other two connector dots.
   */
  @NonNull
  public final View middleConnectorDot;

  @NonNull
  public final TextView packageRescheduleNote;

  /**
   * Held as a LinearLayout row container, like fareBreakupRow.
   */
  @NonNull
  public final LinearLayout passengerInfoRow;

  @NonNull
  public final TextView passengerTitle;

  @NonNull
  public final TextView sourceDroppingText;

  @NonNull
  public final TextView sourceDroppingValue;

  @NonNull
  public final View topConnectorDot;

  @NonNull
  public final TextView totalAmount;

  public LongPackageTravelDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardingPointText, @NonNull TextView boardingPointValue,
      @NonNull View bottomConnectorDot, @NonNull TextView destinationText,
      @NonNull TextView destinationTextValue, @NonNull LinearLayout fareBreakupRow,
      @NonNull TextView fareBreakupTitle, @NonNull View middleConnectorDot,
      @NonNull TextView packageRescheduleNote, @NonNull LinearLayout passengerInfoRow,
      @NonNull TextView passengerTitle, @NonNull TextView sourceDroppingText,
      @NonNull TextView sourceDroppingValue, @NonNull View topConnectorDot,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.boardingPointText = boardingPointText;
    this.boardingPointValue = boardingPointValue;
    this.bottomConnectorDot = bottomConnectorDot;
    this.destinationText = destinationText;
    this.destinationTextValue = destinationTextValue;
    this.fareBreakupRow = fareBreakupRow;
    this.fareBreakupTitle = fareBreakupTitle;
    this.middleConnectorDot = middleConnectorDot;
    this.packageRescheduleNote = packageRescheduleNote;
    this.passengerInfoRow = passengerInfoRow;
    this.passengerTitle = passengerTitle;
    this.sourceDroppingText = sourceDroppingText;
    this.sourceDroppingValue = sourceDroppingValue;
    this.topConnectorDot = topConnectorDot;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongPackageTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongPackageTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned root is the inflated layout, not the parent; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.long_package_travel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongPackageTravelDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the ids are listed here. If boarding_point_value and total_amount
    // are both absent, the search stops at boarding_point_value, and that is the id reported.
    missingId: {
      id = R.id.boarding_point_text;
      TextView boardingPointText = ViewBindings.findChildViewById(rootView, id);
      if (boardingPointText == null) {
        break missingId;
      }

      id = R.id.boarding_point_value;
      TextView boardingPointValue = ViewBindings.findChildViewById(rootView, id);
      if (boardingPointValue == null) {
        break missingId;
      }

      id = R.id.bottom_connector_dot;
      // Assigned to View, so whatever class the layout uses for this id is accepted.
      View bottomConnectorDot = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnectorDot == null) {
        break missingId;
      }

      id = R.id.destination_text;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.destination_text_value;
      TextView destinationTextValue = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextValue == null) {
        break missingId;
      }

      id = R.id.fare_breakup_row;
      // The returned view is typed by the variable, so a view under this id that is not a
      // LinearLayout would fail here.
      LinearLayout fareBreakupRow = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupRow == null) {
        break missingId;
      }

      id = R.id.fare_breakup_title;
      TextView fareBreakupTitle = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupTitle == null) {
        break missingId;
      }

      id = R.id.middle_connector_dot;
      View middleConnectorDot = ViewBindings.findChildViewById(rootView, id);
      if (middleConnectorDot == null) {
        break missingId;
      }

      id = R.id.package_reschedule_note;
      TextView packageRescheduleNote = ViewBindings.findChildViewById(rootView, id);
      if (packageRescheduleNote == null) {
        break missingId;
      }

      id = R.id.passenger_info_row;
      LinearLayout passengerInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (passengerInfoRow == null) {
        break missingId;
      }

      id = R.id.passenger_title;
      TextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.source_dropping_text;
      TextView sourceDroppingText = ViewBindings.findChildViewById(rootView, id);
      if (sourceDroppingText == null) {
        break missingId;
      }

      id = R.id.source_dropping_value;
      TextView sourceDroppingValue = ViewBindings.findChildViewById(rootView, id);
      if (sourceDroppingValue == null) {
        break missingId;
      }

      id = R.id.top_connector_dot;
      View topConnectorDot = ViewBindings.findChildViewById(rootView, id);
      if (topConnectorDot == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must also be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new LongPackageTravelDetailBinding((ConstraintLayout) rootView, boardingPointText,
          boardingPointValue, bottomConnectorDot, destinationText, destinationTextValue,
          fareBreakupRow, fareBreakupTitle, middleConnectorDot, packageRescheduleNote,
          passengerInfoRow, passengerTitle, sourceDroppingText, sourceDroppingValue, topConnectorDot,
          totalAmount);
    }
    // id still holds the id of the lookup that broke out, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
