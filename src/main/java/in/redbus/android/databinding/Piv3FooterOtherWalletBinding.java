/*
 * Wraps the piv3_footer_other_wallet layout, whose root ConstraintLayout is exposed twice, as
 * rootView and as clOtherWallet, alongside two images, a LinearLayout container, two text views
 * and a divider. bind treats the root itself as clOtherWallet and looks up the other six children
 * by ID in order, throwing on the first one absent. Piv3FooterUpiAddupiBinding passes its own
 * clOtherWallet child to this bind, so that view must be a ConstraintLayout containing all six
 * children.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3FooterOtherWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is taken from the root in bind, not found by ID.
   */
  @NonNull
  public final ConstraintLayout clOtherWallet;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDots;

  @NonNull
  public final LinearLayout llOtherWalletContainer;

  @NonNull
  public final TextView textSectionDisable;

  @NonNull
  public final TextView tvOtherOption;

  @NonNull
  public final View viewDividerFooter;

  public Piv3FooterOtherWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOtherWallet, @NonNull ImageView ivArrow, @NonNull ImageView ivDots,
      @NonNull LinearLayout llOtherWalletContainer, @NonNull TextView textSectionDisable,
      @NonNull TextView tvOtherOption, @NonNull View viewDividerFooter) {
    this.rootView = rootView;
    this.clOtherWallet = clOtherWallet;
    this.ivArrow = ivArrow;
    this.ivDots = ivDots;
    this.llOtherWalletContainer = llOtherWalletContainer;
    this.textSectionDisable = textSectionDisable;
    this.tvOtherOption = tvOtherOption;
    this.viewDividerFooter = viewDividerFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3FooterOtherWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3FooterOtherWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching; addView below attaches only on
    // request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.piv3_footer_other_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3FooterOtherWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the clOtherWallet view, so no lookup is made and nothing can be missing; a
      // root that is not a ConstraintLayout throws ClassCastException here, before any ID is
      // checked.
      ConstraintLayout clOtherWallet = (ConstraintLayout) rootView;

      // From here each lookup sets id before searching, so a break leaves the failing ID for the
      // message below; if ivDots is missing, the message names ivDots and the later four children
      // are skipped.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDots;
      ImageView ivDots = ViewBindings.findChildViewById(rootView, id);
      if (ivDots == null) {
        break missingId;
      }

      id = R.id.llOtherWalletContainer;
      LinearLayout llOtherWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWalletContainer == null) {
        break missingId;
      }

      id = R.id.text_section_disable;
      TextView textSectionDisable = ViewBindings.findChildViewById(rootView, id);
      if (textSectionDisable == null) {
        break missingId;
      }

      id = R.id.tvOtherOption;
      TextView tvOtherOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherOption == null) {
        break missingId;
      }

      id = R.id.view_divider_footer;
      View viewDividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFooter == null) {
        break missingId;
      }

      // rootView and clOtherWallet are passed the same view, so both fields point to one object.
      return new Piv3FooterOtherWalletBinding((ConstraintLayout) rootView, clOtherWallet, ivArrow,
          ivDots, llOtherWalletContainer, textSectionDisable, tvOtherOption, viewDividerFooter);
    }
    // Maps the failed ID to its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
