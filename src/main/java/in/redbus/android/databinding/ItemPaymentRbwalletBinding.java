/*
 * Holds direct references to the views of the item_payment_rbwallet layout, so callers reach them
 * as typed fields instead of repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root to bind.
 * bind resolves each required child by its resource ID in a fixed order and builds the object only
 * when all of them are present. The first absent ID stops the search and is reported in a
 * NullPointerException. All fields are final, so a binding stays tied to one view tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Instances come from the constructor or from bind. The fields only point into one inflated tree
 * and nothing is copied, so keeping a binding keeps that whole tree reachable.
 */
public final class ItemPaymentRbwalletBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot. bind sets it to the view it was
   * passed, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;
  
  @NonNull
  public final AppCompatImageButton buttonRbwalletExpand;
  
  @NonNull
  public final CheckBox checkboxUseWallet;
  
  /**
   * Refers to the same object as rootView: bind assigns the root itself here rather than looking
   * up a child, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutRbWalletTop;
  
  @NonNull
  public final ConstraintLayout constraintLayoutWalletExpanded;
  
  /**
   * The two guidelines are layout helpers, but bind looks them up and requires them like the
   * visible views, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidePsRbEnd;
  
  @NonNull
  public final Guideline guidePsRbStart;
  
  @NonNull
  public final ImageView imageWallet;
  
  @NonNull
  public final TextView labelCoreCash;
  
  @NonNull
  public final TextView labelPromoCash;
  
  @NonNull
  public final TextView labelTotalCoreCash;
  
  @NonNull
  public final TextView labelTotalPromoCash;
  
  @NonNull
  public final TextView labelTotalUsable;
  
  @NonNull
  public final TextView labelUsableBalance;
  
  @NonNull
  public final TextView labelWallet;
  
  @NonNull
  public final TextView labelWalletBalance;
  
  @NonNull
  public final TextView notePayableMsg;
  
  @NonNull
  public final TextView textCoreCash;
  
  @NonNull
  public final TextView textMaxUsage;
  
  @NonNull
  public final TextView textPromoCash;
  
  @NonNull
  public final TextView textTotalCoreCash;
  
  @NonNull
  public final TextView textTotalPromoCash;
  
  @NonNull
  public final TextView textTotalUsable;
  
  @NonNull
  public final TextView textWalletCheckbox;
  
  @NonNull
  public final View viewDividerPsRbwallet0;
  
  @NonNull
  public final View viewDividerPsRbwallet1;
  
  @NonNull
  public final View viewDividerPsRbwallet2;
  
  @NonNull
  public final TextView walletBalance;
  
  /**
   * Stores each reference as given, with no null or type checks. The non-null guarantee comes from
   * bind, so a caller building a binding directly must supply every view itself.
   */
  public ItemPaymentRbwalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonRbwalletExpand, @NonNull CheckBox checkboxUseWallet,
      @NonNull ConstraintLayout constrainLayoutRbWalletTop,
      @NonNull ConstraintLayout constraintLayoutWalletExpanded,
      @NonNull Guideline guidePsRbEnd, @NonNull Guideline guidePsRbStart,
      @NonNull ImageView imageWallet, @NonNull TextView labelCoreCash,
      @NonNull TextView labelPromoCash, @NonNull TextView labelTotalCoreCash,
      @NonNull TextView labelTotalPromoCash, @NonNull TextView labelTotalUsable,
      @NonNull TextView labelUsableBalance, @NonNull TextView labelWallet,
      @NonNull TextView labelWalletBalance, @NonNull TextView notePayableMsg,
      @NonNull TextView textCoreCash, @NonNull TextView textMaxUsage,
      @NonNull TextView textPromoCash, @NonNull TextView textTotalCoreCash,
      @NonNull TextView textTotalPromoCash, @NonNull TextView textTotalUsable,
      @NonNull TextView textWalletCheckbox, @NonNull View viewDividerPsRbwallet0,
      @NonNull View viewDividerPsRbwallet1, @NonNull View viewDividerPsRbwallet2,
      @NonNull TextView walletBalance) {
    this.rootView = rootView;
    this.buttonRbwalletExpand = buttonRbwalletExpand;
    this.checkboxUseWallet = checkboxUseWallet;
    this.constrainLayoutRbWalletTop = constrainLayoutRbWalletTop;
    this.constraintLayoutWalletExpanded = constraintLayoutWalletExpanded;
    this.guidePsRbEnd = guidePsRbEnd;
    this.guidePsRbStart = guidePsRbStart;
    this.imageWallet = imageWallet;
    this.labelCoreCash = labelCoreCash;
    this.labelPromoCash = labelPromoCash;
    this.labelTotalCoreCash = labelTotalCoreCash;
    this.labelTotalPromoCash = labelTotalPromoCash;
    this.labelTotalUsable = labelTotalUsable;
    this.labelUsableBalance = labelUsableBalance;
    this.labelWallet = labelWallet;
    this.labelWalletBalance = labelWalletBalance;
    this.notePayableMsg = notePayableMsg;
    this.textCoreCash = textCoreCash;
    this.textMaxUsage = textMaxUsage;
    this.textPromoCash = textPromoCash;
    this.textTotalCoreCash = textTotalCoreCash;
    this.textTotalPromoCash = textTotalPromoCash;
    this.textTotalUsable = textTotalUsable;
    this.textWalletCheckbox = textWalletCheckbox;
    this.viewDividerPsRbwallet0 = viewDividerPsRbwallet0;
    this.viewDividerPsRbwallet1 = viewDividerPsRbwallet1;
    this.viewDividerPsRbwallet2 = viewDividerPsRbwallet2;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRbwalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentRbwalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the returned view is the
    // layout root itself rather than the parent. A given parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.item_payment_rbwallet, parent, false);
    // Attaching is done by hand after inflating. A true flag with a null parent throws a
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs one by one in the order below and returns a binding only if every one is found
   * under rootView. For example, if label_promo_cash is absent, labelCoreCash and the earlier
   * views are found, the search stops at label_promo_cash, and no later ID is checked.
   */
  @NonNull
  public static ItemPaymentRbwalletBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names exactly the view that
    // was missing.
    int id;
    // Any break leaves this labeled block, skipping the return and falling through to the
    // exception code after it.
    missingId: {
      id = R.id.button_rbwallet_expand;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the ID. A view of another class with this ID fails with
      // ClassCastException at the assignment.
      AppCompatImageButton buttonRbwalletExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonRbwalletExpand == null) {
        break missingId;
      }

      id = R.id.checkbox_use_wallet;
      CheckBox checkboxUseWallet = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseWallet == null) {
        break missingId;
      }

      // No lookup for this field: the root is cast to ConstraintLayout. A root of another class
      // fails here with ClassCastException instead of the missing-ID exception.
      ConstraintLayout constrainLayoutRbWalletTop = (ConstraintLayout) rootView;

      id = R.id.constraintLayout_wallet_expanded;
      ConstraintLayout constraintLayoutWalletExpanded = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWalletExpanded == null) {
        break missingId;
      }

      id = R.id.guide_ps_rb_end;
      Guideline guidePsRbEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidePsRbEnd == null) {
        break missingId;
      }

      id = R.id.guide_ps_rb_start;
      Guideline guidePsRbStart = ViewBindings.findChildViewById(rootView, id);
      if (guidePsRbStart == null) {
        break missingId;
      }

      id = R.id.image_wallet;
      ImageView imageWallet = ViewBindings.findChildViewById(rootView, id);
      if (imageWallet == null) {
        break missingId;
      }

      id = R.id.label_core_cash;
      TextView labelCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (labelCoreCash == null) {
        break missingId;
      }

      id = R.id.label_promo_cash;
      TextView labelPromoCash = ViewBindings.findChildViewById(rootView, id);
      if (labelPromoCash == null) {
        break missingId;
      }

      id = R.id.label_total_core_cash;
      TextView labelTotalCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalCoreCash == null) {
        break missingId;
      }

      id = R.id.label_total_promo_cash;
      TextView labelTotalPromoCash = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPromoCash == null) {
        break missingId;
      }

      id = R.id.label_total_usable;
      TextView labelTotalUsable = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalUsable == null) {
        break missingId;
      }

      id = R.id.label_usable_balance;
      TextView labelUsableBalance = ViewBindings.findChildViewById(rootView, id);
      if (labelUsableBalance == null) {
        break missingId;
      }

      id = R.id.label_wallet;
      TextView labelWallet = ViewBindings.findChildViewById(rootView, id);
      if (labelWallet == null) {
        break missingId;
      }

      id = R.id.label_wallet_balance;
      TextView labelWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (labelWalletBalance == null) {
        break missingId;
      }

      id = R.id.notePayableMsg;
      TextView notePayableMsg = ViewBindings.findChildViewById(rootView, id);
      if (notePayableMsg == null) {
        break missingId;
      }

      id = R.id.text_core_cash;
      TextView textCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (textCoreCash == null) {
        break missingId;
      }

      id = R.id.text_max_usage;
      TextView textMaxUsage = ViewBindings.findChildViewById(rootView, id);
      if (textMaxUsage == null) {
        break missingId;
      }

      id = R.id.text_promo_cash;
      TextView textPromoCash = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCash == null) {
        break missingId;
      }

      id = R.id.text_total_core_cash;
      TextView textTotalCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCoreCash == null) {
        break missingId;
      }

      id = R.id.text_total_promo_cash;
      TextView textTotalPromoCash = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPromoCash == null) {
        break missingId;
      }

      id = R.id.text_total_usable;
      TextView textTotalUsable = ViewBindings.findChildViewById(rootView, id);
      if (textTotalUsable == null) {
        break missingId;
      }

      id = R.id.text_wallet_checkbox;
      TextView textWalletCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (textWalletCheckbox == null) {
        break missingId;
      }

      id = R.id.view_divider_ps_rbwallet_0;
      View viewDividerPsRbwallet0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerPsRbwallet0 == null) {
        break missingId;
      }

      id = R.id.view_divider_ps_rbwallet_1;
      View viewDividerPsRbwallet1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerPsRbwallet1 == null) {
        break missingId;
      }

      id = R.id.view_divider_ps_rbwallet_2;
      View viewDividerPsRbwallet2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerPsRbwallet2 == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null. The root is cast again for
      // the rootView slot and is also passed as constrainLayoutRbWalletTop.
      return new ItemPaymentRbwalletBinding((ConstraintLayout) rootView, buttonRbwalletExpand,
          checkboxUseWallet, constrainLayoutRbWalletTop, constraintLayoutWalletExpanded,
          guidePsRbEnd, guidePsRbStart, imageWallet, labelCoreCash, labelPromoCash,
          labelTotalCoreCash, labelTotalPromoCash, labelTotalUsable, labelUsableBalance,
          labelWallet, labelWalletBalance, notePayableMsg, textCoreCash, textMaxUsage,
          textPromoCash, textTotalCoreCash, textTotalPromoCash, textTotalUsable,
          textWalletCheckbox, viewDividerPsRbwallet0, viewDividerPsRbwallet1, viewDividerPsRbwallet2,
          walletBalance);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
