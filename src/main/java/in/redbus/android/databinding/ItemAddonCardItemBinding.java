/*
 * Binds the item_addon_card_item layout, a MaterialCardView card, to eighteen child fields plus
 * its root. The inflate methods build the tree and call bind, which looks up seventeen children by
 * id in a fixed order, reuses the root as addonCard, and passes them all to the constructor. The
 * first child not found stops binding with a NullPointerException naming its resource id. A child
 * found with a class that does not match its field fails with ClassCastException instead. The
 * fields are final, so one binding stays tied to the view tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

public final class ItemAddonCardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton addButton;

  /**
   * This is the same object as rootView; it is set from the root cast in bind, not found by id.
   */
  @NonNull
  public final MaterialCardView addonCard;

  @NonNull
  public final TextView addonExtraCharges;

  @NonNull
  public final ImageView addonImage;

  @NonNull
  public final ImageView addonMinus;

  @NonNull
  public final TextView addonPerCharge;

  @NonNull
  public final ImageView addonPlus;

  @NonNull
  public final TextView addonPrice;

  @NonNull
  public final TextView addonQuantity;

  @NonNull
  public final TextView addonTag;

  @NonNull
  public final TextView addonTagPersuasion;

  @NonNull
  public final TextView addonTitle;

  @NonNull
  public final ConstraintLayout constrainLayoutPfAddon;

  /**
   * The guideline is held like the other children, so the layout must contain it or bind fails.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView purchaseLimit;

  @NonNull
  public final TextView ratingReview;

  /**
   * It is typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView viewDetails;

  /**
   * Stores the nineteen arguments without checking them; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public ItemAddonCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton addButton, @NonNull MaterialCardView addonCard,
      @NonNull TextView addonExtraCharges, @NonNull ImageView addonImage,
      @NonNull ImageView addonMinus, @NonNull TextView addonPerCharge,
      @NonNull ImageView addonPlus, @NonNull TextView addonPrice, @NonNull TextView addonQuantity,
      @NonNull TextView addonTag, @NonNull TextView addonTagPersuasion,
      @NonNull TextView addonTitle, @NonNull ConstraintLayout constrainLayoutPfAddon,
      @NonNull Guideline guidelineVertical, @NonNull TextView purchaseLimit,
      @NonNull TextView ratingReview, @NonNull View separator, @NonNull TextView viewDetails) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addonCard = addonCard;
    this.addonExtraCharges = addonExtraCharges;
    this.addonImage = addonImage;
    this.addonMinus = addonMinus;
    this.addonPerCharge = addonPerCharge;
    this.addonPlus = addonPlus;
    this.addonPrice = addonPrice;
    this.addonQuantity = addonQuantity;
    this.addonTag = addonTag;
    this.addonTagPersuasion = addonTagPersuasion;
    this.addonTitle = addonTitle;
    this.constrainLayoutPfAddon = constrainLayoutPfAddon;
    this.guidelineVertical = guidelineVertical;
    this.purchaseLimit = purchaseLimit;
    this.ratingReview = ratingReview;
    this.separator = separator;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the false flag leaves attaching to the next step.
    View root = inflater.inflate(R.layout.item_addon_card_item, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so when several children are missing, only the first one in
   * this order is reported.
   */
  @NonNull
  public static ItemAddonCardItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids here are snake case while the fields are camel case; for example,
      // R.id.add_button fills addButton, so search the layout by the underscore name.
      id = R.id.add_button;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // There is no lookup and no id change here, so a root that is not a MaterialCardView throws
      // ClassCastException, not the missing-view error.
      MaterialCardView addonCard = (MaterialCardView) rootView;

      id = R.id.addon_extra_charges;
      TextView addonExtraCharges = ViewBindings.findChildViewById(rootView, id);
      if (addonExtraCharges == null) {
        break missingId;
      }

      id = R.id.addon_image;
      ImageView addonImage = ViewBindings.findChildViewById(rootView, id);
      if (addonImage == null) {
        break missingId;
      }

      id = R.id.addon_minus;
      ImageView addonMinus = ViewBindings.findChildViewById(rootView, id);
      if (addonMinus == null) {
        break missingId;
      }

      id = R.id.addon_per_charge;
      TextView addonPerCharge = ViewBindings.findChildViewById(rootView, id);
      if (addonPerCharge == null) {
        break missingId;
      }

      id = R.id.addon_plus;
      ImageView addonPlus = ViewBindings.findChildViewById(rootView, id);
      if (addonPlus == null) {
        break missingId;
      }

      id = R.id.addon_price;
      TextView addonPrice = ViewBindings.findChildViewById(rootView, id);
      if (addonPrice == null) {
        break missingId;
      }

      id = R.id.addon_quantity;
      TextView addonQuantity = ViewBindings.findChildViewById(rootView, id);
      if (addonQuantity == null) {
        break missingId;
      }

      id = R.id.addon_tag;
      TextView addonTag = ViewBindings.findChildViewById(rootView, id);
      if (addonTag == null) {
        break missingId;
      }

      id = R.id.addon_tag_persuasion;
      TextView addonTagPersuasion = ViewBindings.findChildViewById(rootView, id);
      if (addonTagPersuasion == null) {
        break missingId;
      }

      id = R.id.addon_title;
      TextView addonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonTitle == null) {
        break missingId;
      }

      id = R.id.constrainLayout_pf_addon;
      ConstraintLayout constrainLayoutPfAddon = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutPfAddon == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      // The result is assigned to a Guideline, so a view with this id of another class throws
      // ClassCastException.
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.purchase_limit;
      TextView purchaseLimit = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLimit == null) {
        break missingId;
      }

      id = R.id.rating_review;
      TextView ratingReview = ViewBindings.findChildViewById(rootView, id);
      if (ratingReview == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.view_details;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // The root is cast again for rootView, so it is the same object as addonCard.
      return new ItemAddonCardItemBinding((MaterialCardView) rootView, addButton, addonCard,
          addonExtraCharges, addonImage, addonMinus, addonPerCharge, addonPlus, addonPrice,
          addonQuantity, addonTag, addonTagPersuasion, addonTitle, constrainLayoutPfAddon,
          guidelineVertical, purchaseLimit, ratingReview, separator, viewDetails);
    }
    // This is reached only through a break; for example, if addon_quantity is absent, id is
    // R.id.addon_quantity, the lookups after it are skipped, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
