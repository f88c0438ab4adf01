/*
 * Binds the piv3_footer_upi_addupi layout, a LinearLayout root holding an add container, an image,
 * a divider and a nested section bound through Piv3FooterOtherWalletBinding. bind resolves
 * clAddUpiContainer, then the nested section, whose own bind checks its inner views, then imgAdd
 * and the divider, stopping at the first failure. The root itself doubles as
 * constrainLayoutUpiFooter.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3FooterUpiAddupiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddUpiContainer;

  /**
   * Holds a child binding rather than a view; its getRoot is the view with ID clOtherWallet in
   * this layout, and that section's views are reached through it.
   */
  @NonNull
  public final Piv3FooterOtherWalletBinding clOtherWallet;

  /**
   * Same object as rootView; it is taken from the root in bind, not found by ID.
   */
  @NonNull
  public final LinearLayout constrainLayoutUpiFooter;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final View viewDividerFooter2;

  public Piv3FooterUpiAddupiBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAddUpiContainer,
      @NonNull Piv3FooterOtherWalletBinding clOtherWallet,
      @NonNull LinearLayout constrainLayoutUpiFooter, @NonNull ImageView imgAdd,
      @NonNull View viewDividerFooter2) {
    this.rootView = rootView;
    this.clAddUpiContainer = clAddUpiContainer;
    this.clOtherWallet = clOtherWallet;
    this.constrainLayoutUpiFooter = constrainLayoutUpiFooter;
    this.imgAdd = imgAdd;
    this.viewDividerFooter2 = viewDividerFooter2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3FooterUpiAddupiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3FooterUpiAddupiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piv3_footer_upi_addupi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3FooterUpiAddupiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clAddUpiContainer;
      ConstraintLayout clAddUpiContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddUpiContainer == null) {
        break missingId;
      }

      id = R.id.clOtherWallet;
      View clOtherWallet = ViewBindings.findChildViewById(rootView, id);
      if (clOtherWallet == null) {
        break missingId;
      }
      // A view missing inside the nested section makes the nested bind throw with that inner ID in
      // the message, before imgAdd and the divider here are checked; the nested bind also casts
      // this view to ConstraintLayout.
      Piv3FooterOtherWalletBinding binding_clOtherWallet = Piv3FooterOtherWalletBinding.bind(clOtherWallet);

      // No lookup is needed because the footer view is the root itself; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout constrainLayoutUpiFooter = (LinearLayout) rootView;

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.view_divider_footer_2;
      View viewDividerFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFooter2 == null) {
        break missingId;
      }

      return new Piv3FooterUpiAddupiBinding((LinearLayout) rootView, clAddUpiContainer,
          binding_clOtherWallet, constrainLayoutUpiFooter, imgAdd, viewDividerFooter2);
    }
    // Names the failed lookup by resource name; failures inside the nested section are thrown from
    // its own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
