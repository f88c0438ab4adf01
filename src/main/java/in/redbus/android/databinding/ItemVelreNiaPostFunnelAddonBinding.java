/*
 * Wraps the add-on item layout, whose root is a MaterialCardView, in an object that holds a typed,
 * final reference to each named view in it. Callers can use either inflate method, which both end
 * in bind, or call bind on a view they inflated themselves. bind looks the IDs up in a fixed order
 * and throws at the first one it cannot find. A returned binding therefore always has every child
 * field filled, and the constructor sets each field once.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ItemVelreNiaPostFunnelAddonBinding implements ViewBinding {
  /**
   * The root card returned by getRoot. bind stores this same object in addonCard too.
   */
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton addButton;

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

  @NonNull
  public final EditText dummyView2;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView purchaseLimit;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView viewDetails;

  /**
   * Stores the given views without checking them. Only bind verifies that they are present, so a
   * caller building the object directly must supply the matching views itself.
   */
  public ItemVelreNiaPostFunnelAddonBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton addButton, @NonNull MaterialCardView addonCard,
      @NonNull TextView addonExtraCharges, @NonNull ImageView addonImage,
      @NonNull ImageView addonMinus, @NonNull TextView addonPerCharge,
      @NonNull ImageView addonPlus, @NonNull TextView addonPrice, @NonNull TextView addonQuantity,
      @NonNull TextView addonTag, @NonNull TextView addonTagPersuasion,
      @NonNull TextView addonTitle, @NonNull ConstraintLayout constrainLayoutPfAddon,
      @NonNull EditText dummyView2, @NonNull Guideline guidelineVertical,
      @NonNull TextView purchaseLimit, @NonNull View separator, @NonNull TextView viewDetails) {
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
    this.dummyView2 = dummyView2;
    this.guidelineVertical = guidelineVertical;
    this.purchaseLimit = purchaseLimit;
    this.separator = separator;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card the binding was built from, which is the view a caller places in its
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPostFunnelAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_ attributes are then not turned
    // into layout params until some container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPostFunnelAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params fit that container's type, but always passes false
    // and attaches the view separately below. If attachToParent is true and parent is null, the
    // parent.addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_bus_buddy_post_funnel_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPostFunnelAddonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before searching, so after a failed
    // search breaks out, id names exactly the view that was not found.
    int id;
    // Labelled block that gives one failure exit. Every break skips the return and goes straight
    // to the exception code, so reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.add_button;
      // findChildViewById returns null when no view with this ID is found under rootView, and that
      // null is the only reason this method breaks out.
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The card is the root itself, not a looked-up child, so it needs no null check. The cast
      // throws ClassCastException if the layout root is not a MaterialCardView, and it runs after
      // only the add_button lookup.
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

      id = R.id.dummyView2;
      EditText dummyView2 = ViewBindings.findChildViewById(rootView, id);
      if (dummyView2 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.purchase_limit;
      TextView purchaseLimit = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLimit == null) {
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

      // The root is cast again for the rootView field, so rootView and addonCard refer to one
      // object.
      return new ItemVelreNiaPostFunnelAddonBinding((MaterialCardView) rootView, addButton,
          addonCard, addonExtraCharges, addonImage, addonMinus, addonPerCharge, addonPlus,
          addonPrice, addonQuantity, addonTag, addonTagPersuasion, addonTitle,
          constrainLayoutPfAddon, dummyView2, guidelineVertical, purchaseLimit, separator,
          viewDetails);
    }
    // For example, if add_button and addon_extra_charges are found but addon_image is not, id
    // still holds R.id.addon_image here. The message then ends with that full resource name, in
    // the form package:id/addon_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. Only the first missing ID in lookup order is
    // reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
