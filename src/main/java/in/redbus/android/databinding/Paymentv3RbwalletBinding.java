/*
 * Wraps the paymentv3_rbwallet layout so that callers reach its 20 child views by id through final
 * fields, without calling findViewById themselves. Either inflate overload builds the view tree
 * and passes its root to bind. bind resolves every child by id in a fixed order and then calls the
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. The
 * constructor is reached only after every lookup has returned non-null, so a binding from bind
 * always has all fields set. The binding keeps no state beyond these view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3RbwalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkboxBalance;

  @NonNull
  public final ConstraintLayout clWalletBreakup;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView txtAllowedCoreCash;

  @NonNull
  public final TextView txtAllowedPromoCash;

  @NonNull
  public final TextView txtCoreCash;

  @NonNull
  public final TextView txtMaxUsage;

  @NonNull
  public final TextView txtPromocash;

  @NonNull
  public final TextView txtTotalUsable;

  public Paymentv3RbwalletBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkboxBalance,
      @NonNull ConstraintLayout clWalletBreakup, @NonNull ImageView imageView16,
      @NonNull ImageView imgArrow, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView35, @NonNull TextView textView37,
      @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView43,
      @NonNull TextView txtAllowedCoreCash, @NonNull TextView txtAllowedPromoCash,
      @NonNull TextView txtCoreCash, @NonNull TextView txtMaxUsage, @NonNull TextView txtPromocash,
      @NonNull TextView txtTotalUsable) {
    // Stores the references exactly as given. The @NonNull marks are annotations only, so nothing
    // here checks them; only bind guarantees that every view was found.
    this.rootView = rootView;
    this.chkboxBalance = chkboxBalance;
    this.clWalletBreakup = clWalletBreakup;
    this.imageView16 = imageView16;
    this.imgArrow = imgArrow;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView43 = textView43;
    this.txtAllowedCoreCash = txtAllowedCoreCash;
    this.txtAllowedPromoCash = txtAllowedPromoCash;
    this.txtCoreCash = txtCoreCash;
    this.txtMaxUsage = txtMaxUsage;
    this.txtPromocash = txtPromocash;
    this.txtTotalUsable = txtTotalUsable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3RbwalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from.
    // The caller must supply LayoutParams when it adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3RbwalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create the root's LayoutParams. Attaching is done in
    // the next step instead, because attaching during inflate would return the parent rather than
    // the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.paymentv3_rbwallet, parent, false);
    // If attachToParent is true and parent is null, this reaches addView on null and throws
    // NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3RbwalletBinding bind(@NonNull View rootView) {
    // The first child that cannot be found breaks out with its id for the error message.
    int id;
    // Each step sets id before it searches, so a break out of this block leaves id naming the view
    // that was missing. For example, if imgArrow is absent, the first three lookups succeed, id
    // equals R.id.imgArrow at the break, and the message below names that resource.
    missingId: {
      id = R.id.chkboxBalance;
      // Searches the tree under rootView. A view with this id elsewhere in the window is not
      // found.
      CheckBox chkboxBalance = ViewBindings.findChildViewById(rootView, id);
      if (chkboxBalance == null) {
        break missingId;
      }

      id = R.id.clWalletBreakup;
      ConstraintLayout clWalletBreakup = ViewBindings.findChildViewById(rootView, id);
      if (clWalletBreakup == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.txtAllowedCoreCash;
      TextView txtAllowedCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowedCoreCash == null) {
        break missingId;
      }

      id = R.id.txtAllowedPromoCash;
      TextView txtAllowedPromoCash = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowedPromoCash == null) {
        break missingId;
      }

      id = R.id.txtCoreCash;
      TextView txtCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (txtCoreCash == null) {
        break missingId;
      }

      id = R.id.txtMaxUsage;
      TextView txtMaxUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxUsage == null) {
        break missingId;
      }

      id = R.id.txtPromocash;
      TextView txtPromocash = ViewBindings.findChildViewById(rootView, id);
      if (txtPromocash == null) {
        break missingId;
      }

      id = R.id.txtTotalUsable;
      TextView txtTotalUsable = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalUsable == null) {
        break missingId;
      }

      // The cast happens only after all 20 lookups succeed. A root that is not a ConstraintLayout
      // but has every child therefore fails here with ClassCastException, not with the
      // missing-view error.
      return new Paymentv3RbwalletBinding((ConstraintLayout) rootView, chkboxBalance,
          clWalletBreakup, imageView16, imgArrow, leftMarginGuideline, rightMarginGuideline,
          textView31, textView32, textView33, textView35, textView37, textView38, textView39,
          textView43, txtAllowedCoreCash, txtAllowedPromoCash, txtCoreCash, txtMaxUsage,
          txtPromocash, txtTotalUsable);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // The checks run in declaration order, so when several views are missing only the first is
    // reported. For example, if both chkboxBalance and txtTotalUsable are missing, only
    // chkboxBalance is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
