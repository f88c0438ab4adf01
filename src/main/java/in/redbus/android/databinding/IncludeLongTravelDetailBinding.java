/*
 * Binds layout include_long_travel_detail to public final fields. Its LinearLayout root has 24
 * required children: eighteen TextViews, three LinearLayouts, a RelativeLayout, an ImageView and a
 * LinearListView. Both inflate overloads load the layout and pass its root to bind. bind finds
 * each child by ID and stops at the first that is absent, throwing with its resource name;
 * otherwise it builds the instance through the constructor. After that the fields are fixed, so
 * code that fills this view reads them directly, and getRoot supplies the view to attach.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.customerDetails.LinearListView;

public final class IncludeLongTravelDetailBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout and returned by getRoot; every other
   * field is a descendant found by ID.
   */
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout airportTransferLayoutLong;

  @NonNull
  public final ImageView imgFromToSD;

  @NonNull
  public final TextView labelPassenger;

  @NonNull
  public final TextView labelPassengerCount;

  @NonNull
  public final LinearLayout layoutOpenTktPaxDetail;

  @NonNull
  public final RelativeLayout openTktLongSDShort;

  @NonNull
  public final TextView openTktTitle;

  @NonNull
  public final LinearLayout passengerCountLayout;

  @NonNull
  public final TextView passengerCountTV;

  @NonNull
  public final TextView payableAmountText;

  @NonNull
  public final TextView rescheduleNote;

  @NonNull
  public final TextView textBoarding;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textDropping;

  @NonNull
  public final TextView textOpenTktDest;

  @NonNull
  public final TextView textOpenTktSource;

  @NonNull
  public final TextView textPaxGenderDetail;

  @NonNull
  public final TextView textPaxNameAndCount;

  @NonNull
  public final TextView textTravelsBusType;

  @NonNull
  public final TextView textTravelsDetails;

  @NonNull
  public final TextView textTravelsName;

  /**
   * A project list view type. bind assigns the lookup result to this type, so a view of another
   * class under this ID fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final LinearListView travellersList;

  @NonNull
  public final TextView tripTypeLong;

  @NonNull
  public final TextView tripValidityLong;

  /**
   * Takes all 25 views positionally in field order and stores them unchanged. Eighteen parameters
   * are TextView, so swapping two of them still compiles and silently binds the wrong view. Any
   * new or reordered field needs matching edits here and in bind.
   */
  public IncludeLongTravelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airportTransferLayoutLong, @NonNull ImageView imgFromToSD,
      @NonNull TextView labelPassenger, @NonNull TextView labelPassengerCount,
      @NonNull LinearLayout layoutOpenTktPaxDetail, @NonNull RelativeLayout openTktLongSDShort,
      @NonNull TextView openTktTitle, @NonNull LinearLayout passengerCountLayout,
      @NonNull TextView passengerCountTV, @NonNull TextView payableAmountText,
      @NonNull TextView rescheduleNote, @NonNull TextView textBoarding, @NonNull TextView textCaption,
      @NonNull TextView textDropping, @NonNull TextView textOpenTktDest,
      @NonNull TextView textOpenTktSource, @NonNull TextView textPaxGenderDetail,
      @NonNull TextView textPaxNameAndCount, @NonNull TextView textTravelsBusType,
      @NonNull TextView textTravelsDetails, @NonNull TextView textTravelsName,
      @NonNull LinearListView travellersList, @NonNull TextView tripTypeLong,
      @NonNull TextView tripValidityLong) {
    this.rootView = rootView;
    this.airportTransferLayoutLong = airportTransferLayoutLong;
    this.imgFromToSD = imgFromToSD;
    this.labelPassenger = labelPassenger;
    this.labelPassengerCount = labelPassengerCount;
    this.layoutOpenTktPaxDetail = layoutOpenTktPaxDetail;
    this.openTktLongSDShort = openTktLongSDShort;
    this.openTktTitle = openTktTitle;
    this.passengerCountLayout = passengerCountLayout;
    this.passengerCountTV = passengerCountTV;
    this.payableAmountText = payableAmountText;
    this.rescheduleNote = rescheduleNote;
    this.textBoarding = textBoarding;
    this.textCaption = textCaption;
    this.textDropping = textDropping;
    this.textOpenTktDest = textOpenTktDest;
    this.textOpenTktSource = textOpenTktSource;
    this.textPaxGenderDetail = textPaxGenderDetail;
    this.textPaxNameAndCount = textPaxNameAndCount;
    this.textTravelsBusType = textTravelsBusType;
    this.textTravelsDetails = textTravelsDetails;
    this.textTravelsName = textTravelsName;
    this.travellersList = travellersList;
    this.tripTypeLong = tripTypeLong;
    this.tripValidityLong = tripValidityLong;
  }

  /**
   * Narrows the ViewBinding return type so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLongTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLongTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build layout params.
    // Attachment, if asked for, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_long_travel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated layout can still fail here if it lacks any of the 24 IDs, so this call
    // may throw NullPointerException.
    return bind(root);
  }

  @NonNull
  public static IncludeLongTravelDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is left by break as soon as a lookup returns null. Falling out of it
    // reaches the throw, while success returns from inside the block.
    missingId: {
      // Lookups run in field-name order, which decides which ID is reported. If both text_boarding
      // and tripValidityLong were absent, id would hold the text_boarding ID at the break, and
      // only that name would appear in the message.
      id = R.id.airportTransferLayoutLong;
      // findChildViewById searches the children of rootView and not rootView itself. An ID set on
      // the root counts as missing, and if rootView is not a ViewGroup every lookup returns null,
      // so the airportTransferLayoutLong ID is the one reported.
      LinearLayout airportTransferLayoutLong = ViewBindings.findChildViewById(rootView, id);
      if (airportTransferLayoutLong == null) {
        break missingId;
      }

      id = R.id.imgFromToSD;
      ImageView imgFromToSD = ViewBindings.findChildViewById(rootView, id);
      if (imgFromToSD == null) {
        break missingId;
      }

      id = R.id.label_passenger;
      TextView labelPassenger = ViewBindings.findChildViewById(rootView, id);
      if (labelPassenger == null) {
        break missingId;
      }

      id = R.id.label_passenger_count;
      TextView labelPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (labelPassengerCount == null) {
        break missingId;
      }

      id = R.id.layoutOpenTktPaxDetail;
      LinearLayout layoutOpenTktPaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenTktPaxDetail == null) {
        break missingId;
      }

      id = R.id.openTktLongSDShort;
      RelativeLayout openTktLongSDShort = ViewBindings.findChildViewById(rootView, id);
      if (openTktLongSDShort == null) {
        break missingId;
      }

      id = R.id.open_tkt_title;
      TextView openTktTitle = ViewBindings.findChildViewById(rootView, id);
      if (openTktTitle == null) {
        break missingId;
      }

      id = R.id.passengerCountLayout;
      LinearLayout passengerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountLayout == null) {
        break missingId;
      }

      id = R.id.passengerCountTV;
      TextView passengerCountTV = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountTV == null) {
        break missingId;
      }

      id = R.id.payable_amount_text;
      TextView payableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payableAmountText == null) {
        break missingId;
      }

      id = R.id.reschedule_note;
      TextView rescheduleNote = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleNote == null) {
        break missingId;
      }

      id = R.id.text_boarding;
      TextView textBoarding = ViewBindings.findChildViewById(rootView, id);
      if (textBoarding == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_dropping;
      TextView textDropping = ViewBindings.findChildViewById(rootView, id);
      if (textDropping == null) {
        break missingId;
      }

      id = R.id.textOpenTktDest;
      TextView textOpenTktDest = ViewBindings.findChildViewById(rootView, id);
      if (textOpenTktDest == null) {
        break missingId;
      }

      id = R.id.textOpenTktSource;
      TextView textOpenTktSource = ViewBindings.findChildViewById(rootView, id);
      if (textOpenTktSource == null) {
        break missingId;
      }

      id = R.id.textPaxGenderDetail;
      TextView textPaxGenderDetail = ViewBindings.findChildViewById(rootView, id);
      if (textPaxGenderDetail == null) {
        break missingId;
      }

      id = R.id.textPaxNameAndCount;
      TextView textPaxNameAndCount = ViewBindings.findChildViewById(rootView, id);
      if (textPaxNameAndCount == null) {
        break missingId;
      }

      id = R.id.text_travels_bus_type;
      TextView textTravelsBusType = ViewBindings.findChildViewById(rootView, id);
      if (textTravelsBusType == null) {
        break missingId;
      }

      id = R.id.text_travels_details;
      TextView textTravelsDetails = ViewBindings.findChildViewById(rootView, id);
      if (textTravelsDetails == null) {
        break missingId;
      }

      id = R.id.text_travels_name;
      TextView textTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (textTravelsName == null) {
        break missingId;
      }

      id = R.id.travellers_list;
      LinearListView travellersList = ViewBindings.findChildViewById(rootView, id);
      if (travellersList == null) {
        break missingId;
      }

      id = R.id.tripTypeLong;
      TextView tripTypeLong = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeLong == null) {
        break missingId;
      }

      id = R.id.tripValidityLong;
      TextView tripValidityLong = ViewBindings.findChildViewById(rootView, id);
      if (tripValidityLong == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The root cast here throws ClassCastException if
      // the top view of the layout is not a LinearLayout, after every lookup has already run.
      return new IncludeLongTravelDetailBinding((LinearLayout) rootView, airportTransferLayoutLong,
          imgFromToSD, labelPassenger, labelPassengerCount, layoutOpenTktPaxDetail,
          openTktLongSDShort, openTktTitle, passengerCountLayout, passengerCountTV,
          payableAmountText, rescheduleNote, textBoarding, textCaption, textDropping,
          textOpenTktDest, textOpenTktSource, textPaxGenderDetail, textPaxNameAndCount,
          textTravelsBusType, textTravelsDetails, textTravelsName, travellersList, tripTypeLong,
          tripValidityLong);
    }
    // getResourceName converts the saved int ID into its full package:type/entry name, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view is absent. Nothing here catches it, so
    // it reaches the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
