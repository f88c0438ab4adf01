/*
 * Gives typed access to fourteen child views under a LinearLayout root: eleven TextViews, one
 * ImageView, one LinearLayout and one RelativeLayout. Callers either inflate the layout,
 * optionally into a parent, or bind a root that already exists. bind resolves every child by id
 * before it calls the constructor. So a binding either holds all fourteen views or is never
 * created. Fields are final and set once, which ties each binding to the one view tree it was made
 * from.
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

public final class IncludeShortTravelDetailBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot. It comes from casting the bind argument, not from
   * a lookup.
   */
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout airportTransferLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imgFromToSD;

  @NonNull
  public final RelativeLayout openTktShortSDShort;

  @NonNull
  public final TextView openTktTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView shortDateOfJourney;

  @NonNull
  public final TextView shortDroppingPointName;

  @NonNull
  public final TextView shortPassengerName;

  @NonNull
  public final TextView shortTravelsName;

  @NonNull
  public final TextView textOpenTktDest;

  @NonNull
  public final TextView textOpenTktSource;

  @NonNull
  public final TextView tripType;

  @NonNull
  public final TextView tripValidity;

  /**
   * Takes the root and the fourteen children in the same order bind finds them. It stores them as
   * given and does no checks. The fields match the layout only when every view comes from the same
   * tree.
   */
  public IncludeShortTravelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airportTransferLayout, @NonNull TextView duration,
      @NonNull ImageView imgFromToSD, @NonNull RelativeLayout openTktShortSDShort,
      @NonNull TextView openTktTitle, @NonNull TextView price,
      @NonNull TextView shortDateOfJourney, @NonNull TextView shortDroppingPointName,
      @NonNull TextView shortPassengerName, @NonNull TextView shortTravelsName,
      @NonNull TextView textOpenTktDest, @NonNull TextView textOpenTktSource,
      @NonNull TextView tripType, @NonNull TextView tripValidity) {
    this.rootView = rootView;
    this.airportTransferLayout = airportTransferLayout;
    this.duration = duration;
    this.imgFromToSD = imgFromToSD;
    this.openTktShortSDShort = openTktShortSDShort;
    this.openTktTitle = openTktTitle;
    this.price = price;
    this.shortDateOfJourney = shortDateOfJourney;
    this.shortDroppingPointName = shortDroppingPointName;
    this.shortPassengerName = shortPassengerName;
    this.shortTravelsName = shortTravelsName;
    this.textOpenTktDest = textOpenTktDest;
    this.textOpenTktSource = textOpenTktSource;
    this.tripType = tripType;
    this.tripValidity = tripValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShortTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShortTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root parent-based layout params without attaching it. The explicit
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_short_travel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShortTravelDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id always holds the last one tried. For example, if
      // airportTransferLayout is found but duration is not, the thrown message names the duration
      // id.
      id = R.id.airportTransferLayout;
      LinearLayout airportTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (airportTransferLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.imgFromToSD;
      ImageView imgFromToSD = ViewBindings.findChildViewById(rootView, id);
      if (imgFromToSD == null) {
        break missingId;
      }

      id = R.id.openTktShortSDShort;
      RelativeLayout openTktShortSDShort = ViewBindings.findChildViewById(rootView, id);
      if (openTktShortSDShort == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase, such as open_tkt_title and tripType, while
      // the fields are camelCase. The R.id constant used in each lookup follows the layout's id,
      // not the field name.
      id = R.id.open_tkt_title;
      TextView openTktTitle = ViewBindings.findChildViewById(rootView, id);
      if (openTktTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.short_date_of_journey;
      TextView shortDateOfJourney = ViewBindings.findChildViewById(rootView, id);
      if (shortDateOfJourney == null) {
        break missingId;
      }

      id = R.id.shortDroppingPointName;
      TextView shortDroppingPointName = ViewBindings.findChildViewById(rootView, id);
      if (shortDroppingPointName == null) {
        break missingId;
      }

      id = R.id.short_passengerName;
      TextView shortPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (shortPassengerName == null) {
        break missingId;
      }

      id = R.id.short_travels_name;
      TextView shortTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (shortTravelsName == null) {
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

      id = R.id.tripType;
      TextView tripType = ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      id = R.id.tripValidity;
      TextView tripValidity = ViewBindings.findChildViewById(rootView, id);
      if (tripValidity == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IncludeShortTravelDetailBinding((LinearLayout) rootView, airportTransferLayout,
          duration, imgFromToSD, openTktShortSDShort, openTktTitle, price, shortDateOfJourney,
          shortDroppingPointName, shortPassengerName, shortTravelsName, textOpenTktDest,
          textOpenTktSource, tripType, tripValidity);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // This NullPointerException is how bind reports an absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
