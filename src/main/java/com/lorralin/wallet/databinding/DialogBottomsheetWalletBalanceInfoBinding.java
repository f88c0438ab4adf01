/*
 * Binds the balance-info bottom-sheet layout: a ConstraintLayout root holding a close button and
 * title and description text views for offer cash and your cash. Both inflate overloads end in
 * bind, which resolves the five children by id and stores them in public final fields for the
 * caller to fill in and wire up. If any child is absent, bind throws a NullPointerException naming
 * the first missing id, so every instance that is returned has all five views.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.wallet.R;

public final class DialogBottomsheetWalletBalanceInfoBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to ConstraintLayout, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final TextView textDescriptionOfferCash;

  @NonNull
  public final TextView textDescriptionYourCash;

  @NonNull
  public final TextView textTitleOfferCash;

  @NonNull
  public final TextView textTitleYourCash;

  /**
   * Stores the views as given without checking them; the null checks happen only in bind, so code
   * that calls this directly must pass resolved views.
   */
  public DialogBottomsheetWalletBalanceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull TextView textDescriptionOfferCash,
      @NonNull TextView textDescriptionYourCash, @NonNull TextView textTitleOfferCash,
      @NonNull TextView textTitleYourCash) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textDescriptionOfferCash = textDescriptionOfferCash;
    this.textDescriptionYourCash = textDescriptionYourCash;
    this.textTitleOfferCash = textTitleOfferCash;
    this.textTitleYourCash = textTitleYourCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; with attachToRoot false the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_bottomsheet_wallet_balance_info, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetWalletBalanceInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block to the shared error path.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; for example, if both button_close
      // and text_title_your_cash are absent, the error names only button_close.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.text_description_offer_cash;
      TextView textDescriptionOfferCash = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionOfferCash == null) {
        break missingId;
      }

      id = R.id.text_description_your_cash;
      TextView textDescriptionYourCash = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionYourCash == null) {
        break missingId;
      }

      id = R.id.text_title_offer_cash;
      TextView textTitleOfferCash = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOfferCash == null) {
        break missingId;
      }

      id = R.id.text_title_your_cash;
      TextView textTitleYourCash = ViewBindings.findChildViewById(rootView, id);
      if (textTitleYourCash == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field of the new binding is null.
      return new DialogBottomsheetWalletBalanceInfoBinding((ConstraintLayout) rootView, buttonClose,
          textDescriptionOfferCash, textDescriptionYourCash, textTitleOfferCash, textTitleYourCash);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
