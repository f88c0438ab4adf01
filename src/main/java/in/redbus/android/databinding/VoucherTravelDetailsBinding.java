/*
 * Gives typed access to the voucher_travel_details layout, a CardView holding the journey's labels
 * and values, separators, a bus image and a passenger RecyclerView. Either inflate overload
 * creates the tree and forwards it to bind. bind can also be called alone on a view that was
 * already inflated. bind resolves each required child by ID, one after another; the first ID it
 * does not find ends the lookups with an exception naming it. Otherwise all twenty children and
 * the cast root go into the constructor, and the binding keeps them in final fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VoucherTravelDetailsBinding implements ViewBinding {
  /**
   * The card that getRoot returns; bind fills it by casting the root view rather than by an ID
   * lookup.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView bpLabel;

  @NonNull
  public final TextView bpText;

  @NonNull
  public final ImageView busImage;

  @NonNull
  public final TextView busOperatorText;

  @NonNull
  public final TextView busTypeText;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView details;

  @NonNull
  public final RelativeLayout extraDetailsLayout;

  @NonNull
  public final View extraDetailsSeparater;

  @NonNull
  public final TextView fareLabel;

  @NonNull
  public final View fareSeparater;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final View paxDetailsSeparater;

  /**
   * Only the RecyclerView reference is captured; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView paxList;

  @NonNull
  public final View seperator;

  @NonNull
  public final TextView sourceDestText;

  public VoucherTravelDetailsBinding(@NonNull CardView rootView, @NonNull TextView arrivalLabel,
      @NonNull TextView arrivalText, @NonNull TextView bpLabel, @NonNull TextView bpText,
      @NonNull ImageView busImage, @NonNull TextView busOperatorText,
      @NonNull TextView busTypeText, @NonNull TextView departureLabel,
      @NonNull TextView departureText, @NonNull TextView details,
      @NonNull RelativeLayout extraDetailsLayout, @NonNull View extraDetailsSeparater,
      @NonNull TextView fareLabel, @NonNull View fareSeparater, @NonNull TextView fareText,
      @NonNull TextView orderNumber, @NonNull View paxDetailsSeparater,
      @NonNull RecyclerView paxList, @NonNull View seperator, @NonNull TextView sourceDestText) {
    this.rootView = rootView;
    this.arrivalLabel = arrivalLabel;
    this.arrivalText = arrivalText;
    this.bpLabel = bpLabel;
    this.bpText = bpText;
    this.busImage = busImage;
    this.busOperatorText = busOperatorText;
    this.busTypeText = busTypeText;
    this.departureLabel = departureLabel;
    this.departureText = departureText;
    this.details = details;
    this.extraDetailsLayout = extraDetailsLayout;
    this.extraDetailsSeparater = extraDetailsSeparater;
    this.fareLabel = fareLabel;
    this.fareSeparater = fareSeparater;
    this.fareText = fareText;
    this.orderNumber = orderNumber;
    this.paxDetailsSeparater = paxDetailsSeparater;
    this.paxList = paxList;
    this.seperator = seperator;
    this.sourceDestText = sourceDestText;
  }

  /**
   * Returns the CardView type instead of View, so callers can use card properties without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherTravelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's XML layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherTravelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's own root; attaching is done by hand
    // after inflation, and the parent is still used for layout params.
    View root = inflater.inflate(R.layout.voucher_travel_details, parent, false);
    // Requires a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherTravelDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each miss breaks out of this label, straight past the constructor call, and lands at the
    // resource-name lookup and throw.
    missingId: {
      id = R.id.arrival_label;
      // findChildViewById yields null when no child or descendant has the ID, and it also yields
      // null for every ID if the root is not a ViewGroup, so such a root fails at arrival_label.
      TextView arrivalLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = R.id.arrival_text;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.bp_label;
      TextView bpLabel = ViewBindings.findChildViewById(rootView, id);
      if (bpLabel == null) {
        break missingId;
      }

      id = R.id.bp_text;
      TextView bpText = ViewBindings.findChildViewById(rootView, id);
      if (bpText == null) {
        break missingId;
      }

      // Order decides what is reported. With both arrival and boarding-point views present but
      // busImage absent, id holds R.id.busImage when the break fires, and none of the later IDs
      // are checked.
      id = R.id.busImage;
      ImageView busImage = ViewBindings.findChildViewById(rootView, id);
      if (busImage == null) {
        break missingId;
      }

      id = R.id.bus_operator_text;
      TextView busOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (busOperatorText == null) {
        break missingId;
      }

      id = R.id.bus_type_text;
      TextView busTypeText = ViewBindings.findChildViewById(rootView, id);
      if (busTypeText == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departure_text;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.extra_details_layout;
      RelativeLayout extraDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraDetailsLayout == null) {
        break missingId;
      }

      id = R.id.extra_details_separater;
      View extraDetailsSeparater = ViewBindings.findChildViewById(rootView, id);
      if (extraDetailsSeparater == null) {
        break missingId;
      }

      id = R.id.fare_label;
      TextView fareLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareLabel == null) {
        break missingId;
      }

      id = R.id.fare_separater;
      View fareSeparater = ViewBindings.findChildViewById(rootView, id);
      if (fareSeparater == null) {
        break missingId;
      }

      id = R.id.fare_text;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.pax_details_separater;
      View paxDetailsSeparater = ViewBindings.findChildViewById(rootView, id);
      if (paxDetailsSeparater == null) {
        break missingId;
      }

      id = R.id.pax_list;
      // The lookup result is cast to RecyclerView by the variable's type, so a view of another
      // class under pax_list fails with ClassCastException, not with the missing-view message.
      RecyclerView paxList = ViewBindings.findChildViewById(rootView, id);
      if (paxList == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.source_dest_text;
      TextView sourceDestText = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestText == null) {
        break missingId;
      }

      // Casting the root to CardView requires the layout's root element to be a CardView or a
      // subclass of it; any other root throws ClassCastException here.
      return new VoucherTravelDetailsBinding((CardView) rootView, arrivalLabel, arrivalText,
          bpLabel, bpText, busImage, busOperatorText, busTypeText, departureLabel, departureText,
          details, extraDetailsLayout, extraDetailsSeparater, fareLabel, fareSeparater, fareText,
          orderNumber, paxDetailsSeparater, paxList, seperator, sourceDestText);
    }
    // Runs only after a break, while id still holds the failed lookup's ID; getResourceName
    // formats it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException with the resource name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
