/*
 * Binds the without_offer_unit_card_item layout to typed fields for its image, tag, detail,
 * validity and conditions. This is the offer card variant with no offer code text and no copy
 * icon. bind is the one place where views are resolved; the inflate overloads only create the tree
 * and forward its root. Either all six child lookups succeed and an instance is built, or a
 * NullPointerException naming the first missing id is thrown.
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

public final class WithoutOfferUnitCardItemBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * Refers to the root card itself, the same object as rootView.
   */
  @NonNull
  public final CardView cardOfferContainer;

  @NonNull
  public final AppCompatTextView conditions;

  @NonNull
  public final LinearLayout iconConditionsContainer;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final AppCompatTextView offerDetail;

  @NonNull
  public final AppCompatTextView offerTag;

  @NonNull
  public final AppCompatTextView offerValidity;

  public WithoutOfferUnitCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardOfferContainer, @NonNull AppCompatTextView conditions,
      @NonNull LinearLayout iconConditionsContainer, @NonNull AppCompatImageView imageOffer,
      @NonNull AppCompatTextView offerDetail, @NonNull AppCompatTextView offerTag,
      @NonNull AppCompatTextView offerValidity) {
    this.rootView = rootView;
    this.cardOfferContainer = cardOfferContainer;
    this.conditions = conditions;
    this.iconConditionsContainer = iconConditionsContainer;
    this.imageOffer = imageOffer;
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
  public static WithoutOfferUnitCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithoutOfferUnitCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but the view is not attached here; attachToParent true adds
    // the view explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.without_offer_unit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithoutOfferUnitCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the exception with id still
    // holding the view just searched for, for example R.id.imageOffer when conditions and
    // iconConditionsContainer exist but imageOffer does not.
    missingId: {
      // Casting the root first means a root that is not a CardView throws ClassCastException
      // before any child is checked.
      CardView cardOfferContainer = (CardView) rootView;

      id = R.id.conditions;
      AppCompatTextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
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

      // rootView is cast again for the first argument, so the root and container fields both get
      // the same card.
      return new WithoutOfferUnitCardItemBinding((CardView) rootView, cardOfferContainer,
          conditions, iconConditionsContainer, imageOffer, offerDetail, offerTag, offerValidity);
    }
    // Builds a readable message from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
