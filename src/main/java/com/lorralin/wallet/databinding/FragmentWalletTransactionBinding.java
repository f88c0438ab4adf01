/*
 * Binds the wallet transaction-history screen: a CoordinatorLayout root with a toolbar, a title
 * label, an FAQ button, a RecyclerView for the history, a circular progress indicator, and an
 * error container with its image and text. inflate builds the tree and hands the root to bind,
 * which resolves the eight children by id in a fixed order. Only when all are found does bind
 * construct the binding; otherwise it throws a NullPointerException naming the first id not found.
 * The fields are public and final, so callers read the views straight from the binding instead of
 * looking them up again.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorralin.wallet.R;

public final class FragmentWalletTransactionBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to CoordinatorLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonWalletFaq;

  /**
   * Error container; imageError and textError are looked up from the root as well, not from inside
   * this container, so bind does not check that they are nested in it.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutErrorWalletTransactionHistory;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerViewWalletTransactionHistory;

  @NonNull
  public final TextView textError;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the views as given with no checks; only bind guarantees that none of them is null.
   */
  public FragmentWalletTransactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonWalletFaq,
      @NonNull ConstraintLayout constrainLayoutErrorWalletTransactionHistory,
      @NonNull ImageView imageError, @NonNull TextView labelTitle,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RecyclerView recyclerViewWalletTransactionHistory, @NonNull TextView textError,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonWalletFaq = buttonWalletFaq;
    this.constrainLayoutErrorWalletTransactionHistory = constrainLayoutErrorWalletTransactionHistory;
    this.imageError = imageError;
    this.labelTitle = labelTitle;
    this.progressIndicator = progressIndicator;
    this.recyclerViewWalletTransactionHistory = recyclerViewWalletTransactionHistory;
    this.textError = textError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root that bind needs; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wallet_transaction, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block to the shared error path.
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, if both button_wallet_faq and toolbar are
      // absent, only button_wallet_faq is reported, because it is checked first.
      id = R.id.button_wallet_faq;
      MaterialButton buttonWalletFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonWalletFaq == null) {
        break missingId;
      }

      id = R.id.constrainLayout_error_wallet_transaction_history;
      ConstraintLayout constrainLayoutErrorWalletTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutErrorWalletTransactionHistory == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView_wallet_transaction_history;
      RecyclerView recyclerViewWalletTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWalletTransactionHistory == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field of the binding is non-null.
      return new FragmentWalletTransactionBinding((CoordinatorLayout) rootView, buttonWalletFaq,
          constrainLayoutErrorWalletTransactionHistory, imageError, labelTitle, progressIndicator,
          recyclerViewWalletTransactionHistory, textError, toolbar);
    }
    // id holds the id whose lookup failed; getResourceName gives its package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
