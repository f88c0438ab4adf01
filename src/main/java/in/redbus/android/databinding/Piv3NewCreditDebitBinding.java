/*
 * Holds typed references to the views of the piv3_new_credit_debit layout: two image views, a
 * LinearLayout container, two text views and a divider, under a ConstraintLayout root. Both
 * inflate overloads build the layout and pass the root to bind. bind looks up the six children in
 * declaration order and returns the binding only when all of them are present. A missing child
 * makes bind throw a NullPointerException naming the first absent id, so later children are not
 * checked. No field here aliases the root.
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

public final class Piv3NewCreditDebitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the given view to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonExpandCollapseSection;

  @NonNull
  public final ImageView imgAddIcon;

  /**
   * Container LinearLayout; the binding exposes it but adds nothing to it.
   */
  @NonNull
  public final LinearLayout llCardsContainer;

  @NonNull
  public final TextView tvSectionMessage;

  @NonNull
  public final TextView tvUseCcDcTitle;

  @NonNull
  public final View viewDivider;

  public Piv3NewCreditDebitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonExpandCollapseSection, @NonNull ImageView imgAddIcon,
      @NonNull LinearLayout llCardsContainer, @NonNull TextView tvSectionMessage,
      @NonNull TextView tvUseCcDcTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonExpandCollapseSection = buttonExpandCollapseSection;
    this.imgAddIcon = imgAddIcon;
    this.llCardsContainer = llCardsContainer;
    this.tvSectionMessage = tvSectionMessage;
    this.tvUseCcDcTitle = tvUseCcDcTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3NewCreditDebitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3NewCreditDebitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater; a true
    // attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.piv3_new_credit_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is also reporting order: if both imgAddIcon and view_divider are absent, only
   * imgAddIcon is named.
   */
  @NonNull
  public static Piv3NewCreditDebitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_expand_collapse_section;
      ImageView buttonExpandCollapseSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandCollapseSection == null) {
        break missingId;
      }

      id = R.id.imgAddIcon;
      ImageView imgAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIcon == null) {
        break missingId;
      }

      id = R.id.llCardsContainer;
      LinearLayout llCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCardsContainer == null) {
        break missingId;
      }

      id = R.id.tvSectionMessage;
      TextView tvSectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionMessage == null) {
        break missingId;
      }

      id = R.id.tv_use_cc_dc_title;
      TextView tvUseCcDcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCcDcTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // ConstraintLayout and is also missing a child reports the missing id rather than a
      // ClassCastException.
      return new Piv3NewCreditDebitBinding((ConstraintLayout) rootView,
          buttonExpandCollapseSection, imgAddIcon, llCardsContainer, tvSectionMessage,
          tvUseCcDcTitle, viewDivider);
    }
    // id is the last value assigned before the break, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
