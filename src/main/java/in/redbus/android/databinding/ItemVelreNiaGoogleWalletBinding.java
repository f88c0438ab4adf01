/*
 * Wraps the item_bus_buddy_google_wallet layout so callers reach its root and two child views
 * through final fields. inflate builds the view tree and hands it to bind, or bind is called
 * directly on an existing tree. bind finds each child by id and builds the object once, so the
 * fields never change afterwards. The root itself serves as addToGoogleWalletLayout, so bind
 * searches only for the text and the button.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * ViewBinding for R.layout.item_bus_buddy_google_wallet
 */
public final class ItemVelreNiaGoogleWalletBinding implements ViewBinding {
  /**
   * Holds the same object as addToGoogleWalletLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addToGoogleWalletLayout;

  @NonNull
  public final TextView addToGoogleWalletText;

  @NonNull
  public final ImageView googleWalletButton;

  public ItemVelreNiaGoogleWalletBinding(@NonNull ImageView googleWalletButton,
      @NonNull TextView addToGoogleWalletText, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addToGoogleWalletLayout) {
    this.rootView = rootView;
    this.addToGoogleWalletLayout = addToGoogleWalletLayout;
    this.addToGoogleWalletText = addToGoogleWalletText;
    this.googleWalletButton = googleWalletButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaGoogleWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaGoogleWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bus_buddy_google_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaGoogleWalletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout addToGoogleWalletLayout = (ConstraintLayout) rootView;

      id = R.id.add_to_google_wallet_text;
      TextView addToGoogleWalletText = ViewBindings.findChildViewById(rootView, id);
      if (addToGoogleWalletText == null) {
        break missingId;
      }

      id = R.id.google_wallet_button;
      ImageView googleWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (googleWalletButton == null) {
        break missingId;
      }

      return new ItemVelreNiaGoogleWalletBinding(googleWalletButton, addToGoogleWalletText,
          addToGoogleWalletLayout, addToGoogleWalletLayout);
    }
    // Reached only through a break, with id set to the first id not found; for example, if
    // add_to_google_wallet_text exists but google_wallet_button does not, the message names
    // google_wallet_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
