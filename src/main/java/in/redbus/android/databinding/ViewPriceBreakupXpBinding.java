/*
 * Binds the view_price_breakup_xp layout to typed fields. The layout has a LinearLayout root, five
 * RelativeLayouts and ten TextViews, named in label and Amount pairs. inflate creates the tree and
 * hands it to bind, and bind can also be called on an existing tree. bind looks up fifteen
 * children by id and throws on the first missing one, naming it. layoutExpandPrice is never looked
 * up: bind passes the root itself, so root and layoutExpandPrice always refer to the same
 * LinearLayout, and any change made through one shows through the other.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ViewPriceBreakupXpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout layoutBaseFare;

  @NonNull
  public final RelativeLayout layoutCoreWallet;

  /**
   * In every binding made by bind, this holds the root view itself rather than a separately found
   * child.
   */
  @NonNull
  public final LinearLayout layoutExpandPrice;

  @NonNull
  public final RelativeLayout layoutOfferDiscount;

  @NonNull
  public final RelativeLayout layoutOfferWallet;

  @NonNull
  public final RelativeLayout layoutTaxFee;

  @NonNull
  public final TextView textBaseFare;

  @NonNull
  public final TextView textBaseFareAmount;

  @NonNull
  public final TextView textCoreWallet;

  @NonNull
  public final TextView textCoreWalletAmount;

  @NonNull
  public final TextView textOfferDiscount;

  @NonNull
  public final TextView textOfferDiscountAmount;

  @NonNull
  public final TextView textOfferWallet;

  @NonNull
  public final TextView textOfferWalletAmount;

  @NonNull
  public final TextView textTaxFee;

  @NonNull
  public final TextView textTaxFeeAmount;

  /**
   * bind passes arguments by position in this order and supplies the root twice: first as root,
   * then as layoutExpandPrice. Reordering parameters means reordering that call too.
   */
  public ViewPriceBreakupXpBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout layoutBaseFare, @NonNull RelativeLayout layoutCoreWallet,
      @NonNull LinearLayout layoutExpandPrice, @NonNull RelativeLayout layoutOfferDiscount,
      @NonNull RelativeLayout layoutOfferWallet, @NonNull RelativeLayout layoutTaxFee,
      @NonNull TextView textBaseFare, @NonNull TextView textBaseFareAmount,
      @NonNull TextView textCoreWallet, @NonNull TextView textCoreWalletAmount,
      @NonNull TextView textOfferDiscount, @NonNull TextView textOfferDiscountAmount,
      @NonNull TextView textOfferWallet, @NonNull TextView textOfferWalletAmount,
      @NonNull TextView textTaxFee, @NonNull TextView textTaxFeeAmount) {
    this.root = root;
    this.layoutBaseFare = layoutBaseFare;
    this.layoutCoreWallet = layoutCoreWallet;
    this.layoutExpandPrice = layoutExpandPrice;
    this.layoutOfferDiscount = layoutOfferDiscount;
    this.layoutOfferWallet = layoutOfferWallet;
    this.layoutTaxFee = layoutTaxFee;
    this.textBaseFare = textBaseFare;
    this.textBaseFareAmount = textBaseFareAmount;
    this.textCoreWallet = textCoreWallet;
    this.textCoreWalletAmount = textCoreWalletAmount;
    this.textOfferDiscount = textOfferDiscount;
    this.textOfferDiscountAmount = textOfferDiscountAmount;
    this.textOfferWallet = textOfferWallet;
    this.textOfferWalletAmount = textOfferWalletAmount;
    this.textTaxFee = textTaxFee;
    this.textTaxFeeAmount = textTaxFeeAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPriceBreakupXpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are resolved for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBreakupXpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps the returned view equal to the layout root.
    // Adding it to the parent is done only in the branch below.
    View root = inflater.inflate(R.layout.view_price_breakup_xp, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceBreakupXpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // When several children are missing, the lookup order decides which id is reported: the
    // earliest in this sequence. For example, with both layoutTaxFee and textTaxFeeAmount absent,
    // the message names layoutTaxFee.
    missingId: {
      id = R.id.layoutBaseFare;
      RelativeLayout layoutBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseFare == null) {
        break missingId;
      }

      id = R.id.layoutCoreWallet;
      RelativeLayout layoutCoreWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoreWallet == null) {
        break missingId;
      }

      // This cast needs no id and sits between lookups. If the root is not a LinearLayout, it
      // throws ClassCastException rather than the missing-view exception. This local later fills
      // layoutExpandPrice.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.layoutOfferDiscount;
      RelativeLayout layoutOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferDiscount == null) {
        break missingId;
      }

      id = R.id.layoutOfferWallet;
      RelativeLayout layoutOfferWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferWallet == null) {
        break missingId;
      }

      id = R.id.layoutTaxFee;
      RelativeLayout layoutTaxFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxFee == null) {
        break missingId;
      }

      id = R.id.textBaseFare;
      TextView textBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (textBaseFare == null) {
        break missingId;
      }

      id = R.id.textBaseFareAmount;
      TextView textBaseFareAmount = ViewBindings.findChildViewById(rootView, id);
      if (textBaseFareAmount == null) {
        break missingId;
      }

      id = R.id.textCoreWallet;
      TextView textCoreWallet = ViewBindings.findChildViewById(rootView, id);
      if (textCoreWallet == null) {
        break missingId;
      }

      id = R.id.textCoreWalletAmount;
      TextView textCoreWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCoreWalletAmount == null) {
        break missingId;
      }

      id = R.id.textOfferDiscount;
      TextView textOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDiscount == null) {
        break missingId;
      }

      id = R.id.textOfferDiscountAmount;
      TextView textOfferDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDiscountAmount == null) {
        break missingId;
      }

      id = R.id.textOfferWallet;
      TextView textOfferWallet = ViewBindings.findChildViewById(rootView, id);
      if (textOfferWallet == null) {
        break missingId;
      }

      id = R.id.textOfferWalletAmount;
      TextView textOfferWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferWalletAmount == null) {
        break missingId;
      }

      id = R.id.textTaxFee;
      TextView textTaxFee = ViewBindings.findChildViewById(rootView, id);
      if (textTaxFee == null) {
        break missingId;
      }

      id = R.id.textTaxFeeAmount;
      TextView textTaxFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTaxFeeAmount == null) {
        break missingId;
      }

      // The first argument and the fourth (root) are the same object, cast twice from rootView.
      return new ViewPriceBreakupXpBinding((LinearLayout) rootView, layoutBaseFare, layoutCoreWallet,
          root, layoutOfferDiscount, layoutOfferWallet, layoutTaxFee, textBaseFare,
          textBaseFareAmount, textCoreWallet, textCoreWalletAmount, textOfferDiscount,
          textOfferDiscountAmount, textOfferWallet, textOfferWalletAmount, textTaxFee,
          textTaxFeeAmount);
    }
    // Converts the id left by the break into its resource name, so the message shows the layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
