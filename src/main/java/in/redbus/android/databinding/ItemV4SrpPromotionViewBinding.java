/*
 * Binds the search-results promotion item, whose root is the custom SRPPromoBottomCFView, and
 * exposes its card, description area, drop-down and promo images, optional description, a
 * ConstraintLayout Group, title text and divider. bind makes eight child lookups in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The root is stored twice,
 * as rootView and srpPromoView, and getRoot returns it with its custom type so callers need no
 * cast.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.fragment.SRPPromoBottomCFView;

public final class ItemV4SrpPromotionViewBinding implements ViewBinding {
  /**
   * Same instance as srpPromoView; the return type of getRoot comes from this field.
   */
  @NonNull
  public final SRPPromoBottomCFView rootView;

  @NonNull
  public final CardView cardCfPromoView;

  @NonNull
  public final LinearLayout descriptionView;

  @NonNull
  public final ImageView imageDropDown;

  @NonNull
  public final ImageView imagePromo;

  @NonNull
  public final TextView optionalDesc;

  /**
   * A ConstraintLayout Group drives the visibility of the views it references rather than
   * containing them, yet bind looks it up like any other child.
   */
  @NonNull
  public final Group promoExpandedGroup;

  @NonNull
  public final SRPPromoBottomCFView srpPromoView;

  @NonNull
  public final TextView textPromoTitle;

  /**
   * Typed as plain View, so any widget carrying id view_divider passes the lookup.
   */
  @NonNull
  public final View viewDivider;

  public ItemV4SrpPromotionViewBinding(@NonNull SRPPromoBottomCFView rootView,
      @NonNull CardView cardCfPromoView, @NonNull LinearLayout descriptionView,
      @NonNull ImageView imageDropDown, @NonNull ImageView imagePromo,
      @NonNull TextView optionalDesc, @NonNull Group promoExpandedGroup,
      @NonNull SRPPromoBottomCFView srpPromoView, @NonNull TextView textPromoTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardCfPromoView = cardCfPromoView;
    this.descriptionView = descriptionView;
    this.imageDropDown = imageDropDown;
    this.imagePromo = imagePromo;
    this.optionalDesc = optionalDesc;
    this.promoExpandedGroup = promoExpandedGroup;
    this.srpPromoView = srpPromoView;
    this.textPromoTitle = textPromoTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public SRPPromoBottomCFView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemV4SrpPromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemV4SrpPromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps bind working on the inflated root
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.item_v4_srp_promotion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemV4SrpPromotionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. For example,
    // a layout with the card, description, drop-down and promo image but no optional_desc breaks
    // at the fifth check with id equal to R.id.optional_desc.
    missingId: {
      id = R.id.card_cf_promo_view;
      CardView cardCfPromoView = ViewBindings.findChildViewById(rootView, id);
      if (cardCfPromoView == null) {
        break missingId;
      }

      id = R.id.description_view;
      LinearLayout descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.image_drop_down;
      ImageView imageDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imageDropDown == null) {
        break missingId;
      }

      id = R.id.image_promo;
      ImageView imagePromo = ViewBindings.findChildViewById(rootView, id);
      if (imagePromo == null) {
        break missingId;
      }

      id = R.id.optional_desc;
      TextView optionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (optionalDesc == null) {
        break missingId;
      }

      id = R.id.promo_expanded_group;
      Group promoExpandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoExpandedGroup == null) {
        break missingId;
      }

      // This cast sits after six lookups, so a root of another type that also lacks one of those
      // ids reports the missing id instead of throwing ClassCastException.
      SRPPromoBottomCFView srpPromoView = (SRPPromoBottomCFView) rootView;

      id = R.id.text_promo_title;
      TextView textPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromoTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The inline cast and srpPromoView are the same root object, filling both rootView and
      // srpPromoView.
      return new ItemV4SrpPromotionViewBinding((SRPPromoBottomCFView) rootView, cardCfPromoView,
          descriptionView, imageDropDown, imagePromo, optionalDesc, promoExpandedGroup,
          srpPromoView, textPromoTitle, viewDivider);
    }
    // getResourceName gives the readable name of the id that stopped the search, used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
