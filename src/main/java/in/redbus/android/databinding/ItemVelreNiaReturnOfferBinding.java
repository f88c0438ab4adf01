/*
 * Gives typed access to the nine child views of the item_bus_buddy_return_offer layout, whose root
 * is a CardView. inflate creates the layout and calls bind; bind can also wrap a view inflated
 * elsewhere. bind resolves each ID in a fixed order and either returns a fully filled object or
 * throws a NullPointerException naming the first ID it could not find, so a returned instance
 * never holds a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class ItemVelreNiaReturnOfferBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton buttonBookReturnTrip;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final TextView labelReturnTripOffer;

  /**
   * This and textBusOfferValidity0 are two distinct views under the IDs text_bus_offer_validity
   * and text_bus_offer_validity_0, and both must be present.
   */
  @NonNull
  public final TextView textBusOfferValidity;

  @NonNull
  public final TextView textBusOfferValidity0;

  @NonNull
  public final TextView textBusOperator;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Resolved as a plain View, so only its presence is checked, not its type.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Assigns the views bind resolved, in the same order as its parameters; swapping two TextView
   * arguments would compile yet bind the wrong text fields.
   */
  public ItemVelreNiaReturnOfferBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonBookReturnTrip, @NonNull ImageView imageOffer,
      @NonNull TextView labelReturnTripOffer, @NonNull TextView textBusOfferValidity,
      @NonNull TextView textBusOfferValidity0, @NonNull TextView textBusOperator,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonBookReturnTrip = buttonBookReturnTrip;
    this.imageOffer = imageOffer;
    this.labelReturnTripOffer = labelReturnTripOffer;
    this.textBusOfferValidity = textBusOfferValidity;
    this.textBusOfferValidity0 = textBusOfferValidity0;
    this.textBusOperator = textBusOperator;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaReturnOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form always inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaReturnOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is requested, so bind gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_return_offer, parent, false);
    // When this is true the parent is dereferenced, so a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaReturnOfferBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw below can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.button_book_return_trip;
      MaterialButton buttonBookReturnTrip = ((MaterialButton) ViewBindings.findChildViewById(rootView, id));
      if (buttonBookReturnTrip == null) {
        break missingId;
      }

      id = R.id.image_offer;
      ImageView imageOffer = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.label_return_trip_offer;
      TextView labelReturnTripOffer = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelReturnTripOffer == null) {
        break missingId;
      }

      id = R.id.text_bus_offer_validity;
      TextView textBusOfferValidity = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textBusOfferValidity == null) {
        break missingId;
      }

      // Looked up after text_bus_offer_validity, so if both are missing only
      // text_bus_offer_validity is reported.
      id = R.id.text_bus_offer_validity_0;
      TextView textBusOfferValidity0 = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textBusOfferValidity0 == null) {
        break missingId;
      }

      id = R.id.text_bus_operator;
      TextView textBusOperator = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textBusOperator == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting the root to CardView fails with ClassCastException if the layout's root has
      // another type.
      return new ItemVelreNiaReturnOfferBinding((CardView) rootView, buttonBookReturnTrip,
          imageOffer, labelReturnTripOffer, textBusOfferValidity, textBusOfferValidity0,
          textBusOperator, textSubTitle, textTitle, viewDivider);
    }
    // Turns the failing numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
