/*
 * Binds the wallet_item layout, a RelativeLayout holding a checkbox, an icon and two text fields
 * for one wallet option. Both inflate overloads create the view and forward it to bind. bind looks
 * up the four children in order and returns a binding with final references to them. If one is
 * missing, it throws with that ID's resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class WalletItemBinding implements ViewBinding {
  /**
   * The RelativeLayout that getRoot returns; bind obtains it by casting, not by ID lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only the reference is held; this class neither reads nor sets the checked state or any
   * listener.
   */
  @NonNull
  public final CheckBox useWalletCheckbox;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView walletPromotionText;

  @NonNull
  public final TextView walletTitle;

  public WalletItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox useWalletCheckbox, @NonNull ImageView walletIcon,
      @NonNull TextView walletPromotionText, @NonNull TextView walletTitle) {
    this.rootView = rootView;
    this.useWalletCheckbox = useWalletCheckbox;
    this.walletIcon = walletIcon;
    this.walletPromotionText = walletPromotionText;
    this.walletTitle = walletTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the item root; attachment, when requested, happens
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // The first lookup: a root that is not a ViewGroup gives null here, so such a root is
      // reported as missing use_wallet_checkbox.
      id = R.id.use_wallet_checkbox;
      CheckBox useWalletCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useWalletCheckbox == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_promotion_text;
      TextView walletPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (walletPromotionText == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new WalletItemBinding((RelativeLayout) rootView, useWalletCheckbox, walletIcon,
          walletPromotionText, walletTitle);
    }
    // Reached only through a break; the resolved name is appended to the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
