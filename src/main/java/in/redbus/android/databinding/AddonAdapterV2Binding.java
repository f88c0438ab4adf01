/*
 * Binds the addon_adapter_v2 layout, a ConstraintLayout card for one add-on with an image, several
 * texts, a border view and a nested add/remove control. inflate produces the view tree and hands
 * it to bind. bind searches twelve children by id, binds the addButtonContainer child through
 * AddonAddContainerBinding, and takes addOnView from the root itself. The first absent child
 * aborts binding with a NullPointerException that names its id, so an instance built by bind holds
 * every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonAdapterV2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Nested binding of the add control. Its addButton, subButton and addonCount come from
   * AddonAddContainerBinding.bind, run on the addButtonContainer child.
   */
  @NonNull
  public final AddonAddContainerBinding addButtonContainer;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout addOnView;

  @NonNull
  public final ConstraintLayout addonCard;

  @NonNull
  public final TextView addonPrice;

  /**
   * Declared only as View, so bind accepts a view of any class carrying the borderAddon id.
   */
  @NonNull
  public final View borderAddon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView imageNudge;

  @NonNull
  public final TextView purchaseLimit;

  @NonNull
  public final TextView subTitile;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAddon;

  @NonNull
  public final TextView viewDetails;

  /**
   * Takes fourteen views in field order. bind passes the root twice, once as rootView and once as
   * addOnView.
   */
  public AddonAdapterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AddonAddContainerBinding addButtonContainer,
      @NonNull ConstraintLayout addOnView, @NonNull ConstraintLayout addonCard,
      @NonNull TextView addonPrice, @NonNull View borderAddon, @NonNull ImageView image,
      @NonNull CardView imageCard, @NonNull TextView imageNudge, @NonNull TextView purchaseLimit,
      @NonNull TextView subTitile, @NonNull TextView title, @NonNull TextView titleAddon,
      @NonNull TextView viewDetails) {
    this.rootView = rootView;
    this.addButtonContainer = addButtonContainer;
    this.addOnView = addOnView;
    this.addonCard = addonCard;
    this.addonPrice = addonPrice;
    this.borderAddon = borderAddon;
    this.image = image;
    this.imageCard = imageCard;
    this.imageNudge = imageNudge;
    this.purchaseLimit = purchaseLimit;
    this.subTitile = subTitile;
    this.title = title;
    this.titleAddon = titleAddon;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonAdapterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonAdapterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only lends layout params. Attaching happens through the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.addon_adapter_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonAdapterV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the fixed order below. id is overwritten before each one, so at any break it
    // names the view that was not found.
    missingId: {
      id = R.id.addButtonContainer;
      View addButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addButtonContainer == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. A child missing inside the add control
      // throws from AddonAddContainerBinding.bind with that inner id, ahead of any missing view of
      // this card.
      AddonAddContainerBinding binding_addButtonContainer = AddonAddContainerBinding.bind(addButtonContainer);

      // A root that is not a ConstraintLayout fails here with ClassCastException, before addonCard
      // and the later views are searched.
      final ConstraintLayout addOnView = (ConstraintLayout) rootView;

      id = R.id.addonCard;
      ConstraintLayout addonCard = ViewBindings.findChildViewById(rootView, id);
      if (addonCard == null) {
        break missingId;
      }

      id = R.id.addonPrice;
      TextView addonPrice = ViewBindings.findChildViewById(rootView, id);
      if (addonPrice == null) {
        break missingId;
      }

      id = R.id.borderAddon;
      View borderAddon = ViewBindings.findChildViewById(rootView, id);
      if (borderAddon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageNudge;
      TextView imageNudge = ViewBindings.findChildViewById(rootView, id);
      if (imageNudge == null) {
        break missingId;
      }

      // The id entry is purchase_limit while the field is purchaseLimit, so the exception message
      // would show purchase_limit.
      id = R.id.purchase_limit;
      TextView purchaseLimit = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLimit == null) {
        break missingId;
      }

      id = R.id.subTitile;
      TextView subTitile = ViewBindings.findChildViewById(rootView, id);
      if (subTitile == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAddon;
      TextView titleAddon = ViewBindings.findChildViewById(rootView, id);
      if (titleAddon == null) {
        break missingId;
      }

      id = R.id.viewDetails;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // The root is passed twice here, as rootView and as addOnView, so callers see two fields for
      // one view.
      return new AddonAdapterV2Binding((ConstraintLayout) rootView, binding_addButtonContainer,
          addOnView, addonCard, addonPrice, borderAddon, image, imageCard, imageNudge,
          purchaseLimit, subTitile, title, titleAddon, viewDetails);
    }
    // Example: with titleAddon absent but every earlier view present, id holds R.id.titleAddon and
    // viewDetails is never searched. The message then names the titleAddon resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
