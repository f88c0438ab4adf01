/*
 * Binds the with_offer_unit_card_item layout to typed fields: a card that shows an offer's image,
 * tag, detail, validity, conditions and code, with a copy icon. inflate creates the views and
 * passes the root to bind. bind looks up each child by id in a fixed order and throws on the first
 * one missing, so a returned instance has every field set. The root card also serves as
 * cardOfferContainer, so both fields refer to one object.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class WithOfferUnitCardItemBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * The same object as rootView, taken from the root itself rather than found among its children.
   */
  @NonNull
  public final CardView cardOfferContainer;

  @NonNull
  public final AppCompatTextView conditions;

  @NonNull
  public final AppCompatImageView copyOfferCode;

  @NonNull
  public final LinearLayout iconConditionsContainer;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final AppCompatTextView offerCode;

  @NonNull
  public final AppCompatTextView offerDetail;

  @NonNull
  public final AppCompatTextView offerTag;

  @NonNull
  public final AppCompatTextView offerValidity;

  public WithOfferUnitCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardOfferContainer, @NonNull AppCompatTextView conditions,
      @NonNull AppCompatImageView copyOfferCode, @NonNull LinearLayout iconConditionsContainer,
      @NonNull AppCompatImageView imageOffer, @NonNull AppCompatTextView offerCode,
      @NonNull AppCompatTextView offerDetail, @NonNull AppCompatTextView offerTag,
      @NonNull AppCompatTextView offerValidity) {
    this.rootView = rootView;
    this.cardOfferContainer = cardOfferContainer;
    this.conditions = conditions;
    this.copyOfferCode = copyOfferCode;
    this.iconConditionsContainer = iconConditionsContainer;
    this.imageOffer = imageOffer;
    this.offerCode = offerCode;
    this.offerDetail = offerDetail;
    this.offerTag = offerTag;
    this.offerValidity = offerValidity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithOfferUnitCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is left detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithOfferUnitCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the card for that container; the addView
    // below attaches it only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.with_offer_unit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithOfferUnitCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view; if only
    // offerCode is absent, the lookups through imageOffer succeed and id ends as R.id.offerCode.
    missingId: {
      // The root's own id is never looked up, and a root that is not a CardView throws
      // ClassCastException here, before any child is searched.
      CardView cardOfferContainer = (CardView) rootView;

      id = R.id.conditions;
      // findChildViewById returns null rather than throwing when no view with the id exists below
      // rootView, and the null checks depend on that.
      AppCompatTextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.copyOfferCode;
      AppCompatImageView copyOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (copyOfferCode == null) {
        break missingId;
      }

      id = R.id.iconConditionsContainer;
      LinearLayout iconConditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconConditionsContainer == null) {
        break missingId;
      }

      id = R.id.imageOffer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.offerCode;
      AppCompatTextView offerCode = ViewBindings.findChildViewById(rootView, id);
      if (offerCode == null) {
        break missingId;
      }

      id = R.id.offerDetail;
      AppCompatTextView offerDetail = ViewBindings.findChildViewById(rootView, id);
      if (offerDetail == null) {
        break missingId;
      }

      id = R.id.offerTag;
      AppCompatTextView offerTag = ViewBindings.findChildViewById(rootView, id);
      if (offerTag == null) {
        break missingId;
      }

      id = R.id.offerValidity;
      AppCompatTextView offerValidity = ViewBindings.findChildViewById(rootView, id);
      if (offerValidity == null) {
        break missingId;
      }

      return new WithOfferUnitCardItemBinding((CardView) rootView, cardOfferContainer, conditions,
          copyOfferCode, iconConditionsContainer, imageOffer, offerCode, offerDetail, offerTag,
          offerValidity);
    }
    // The message uses the resource name, not the raw integer, to say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
