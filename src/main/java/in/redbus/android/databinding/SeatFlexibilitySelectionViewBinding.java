/*
 * Binds the seat flexibility selection layout: a constraint-layout root with buttons, an FAQ block
 * and three included sub-layouts, each wrapped in its own binding. The inflate overloads load the
 * layout and pass it to bind. bind looks up every child in a fixed order and hands each included
 * sub-layout to that nested binding's own bind, so a failure inside one of them surfaces from the
 * nested class rather than from here. The resulting object holds only final references and exposes
 * the root through getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatFlexibilitySelectionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final LinearLayout custInfoFAQ;

  /**
   * A binding for an included sub-layout rather than a plain view; its own fields reach into that
   * sub-tree.
   */
  @NonNull
  public final OpenTktCustInfoTestimonialsViewBinding custInfoTestimonials;

  @NonNull
  public final TextView faqHead;

  /**
   * A ConstraintLayout Group, which applies visibility and similar changes to the views it
   * references rather than containing them.
   */
  @NonNull
  public final Group faqLayout;

  @NonNull
  public final SeatSelectionOtHeaderViewBinding headerView;

  @NonNull
  public final SeatSelectionNormalHeaderViewBinding includeSeatSelectionNormalHeaderView;

  @NonNull
  public final LinearLayout openTktRootContainer;

  @NonNull
  public final ConstraintLayout otView;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  public SeatFlexibilitySelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnExpand,
      @NonNull LinearLayout custInfoFAQ,
      @NonNull OpenTktCustInfoTestimonialsViewBinding custInfoTestimonials,
      @NonNull TextView faqHead, @NonNull Group faqLayout,
      @NonNull SeatSelectionOtHeaderViewBinding headerView,
      @NonNull SeatSelectionNormalHeaderViewBinding includeSeatSelectionNormalHeaderView,
      @NonNull LinearLayout openTktRootContainer, @NonNull ConstraintLayout otView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnExpand = btnExpand;
    this.custInfoFAQ = custInfoFAQ;
    this.custInfoTestimonials = custInfoTestimonials;
    this.faqHead = faqHead;
    this.faqLayout = faqLayout;
    this.headerView = headerView;
    this.includeSeatSelectionNormalHeaderView = includeSeatSelectionNormalHeaderView;
    this.openTktRootContainer = openTktRootContainer;
    this.otView = otView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatFlexibilitySelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatFlexibilitySelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately below, so the
    // same root is bound either way.
    View root = inflater.inflate(R.layout.seat_flexibility_selection_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatFlexibilitySelectionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.custInfoFAQ;
      LinearLayout custInfoFAQ = ViewBindings.findChildViewById(rootView, id);
      if (custInfoFAQ == null) {
        break missingId;
      }

      id = R.id.custInfoTestimonials;
      // Found as a plain View because it is the root of an included layout, which is then handed
      // to the nested binding.
      View custInfoTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (custInfoTestimonials == null) {
        break missingId;
      }
      // The nested bind runs its own checks on this sub-tree. A child missing there raises that
      // class's error with that class's id, before the remaining lookups here are tried.
      OpenTktCustInfoTestimonialsViewBinding binding_custInfoTestimonials = OpenTktCustInfoTestimonialsViewBinding.bind(custInfoTestimonials);

      id = R.id.faqHead;
      TextView faqHead = ViewBindings.findChildViewById(rootView, id);
      if (faqHead == null) {
        break missingId;
      }

      id = R.id.faq_layout;
      Group faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Same pattern as the testimonials block: the included header's root is located here and its
      // contents are checked by its own binding.
      SeatSelectionOtHeaderViewBinding binding_headerView = SeatSelectionOtHeaderViewBinding.bind(headerView);

      id = R.id.include_seat_selection_normal_header_view;
      View includeSeatSelectionNormalHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatSelectionNormalHeaderView == null) {
        break missingId;
      }
      // Both header bindings are required, so the layout must contain both included headers for
      // bind to succeed.
      SeatSelectionNormalHeaderViewBinding binding_includeSeatSelectionNormalHeaderView = SeatSelectionNormalHeaderViewBinding.bind(includeSeatSelectionNormalHeaderView);

      id = R.id.open_tkt_root_container;
      LinearLayout openTktRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (openTktRootContainer == null) {
        break missingId;
      }

      id = R.id.ot_view;
      ConstraintLayout otView = ViewBindings.findChildViewById(rootView, id);
      if (otView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children have been found. A root
      // of another type therefore fails with a ClassCastException rather than with the
      // missing-view error.
      return new SeatFlexibilitySelectionViewBinding((ConstraintLayout) rootView, btnContinue,
          btnExpand, custInfoFAQ, binding_custInfoTestimonials, faqHead, faqLayout,
          binding_headerView, binding_includeSeatSelectionNormalHeaderView, openTktRootContainer,
          otView, viewDivider);
    }
    // Reports the first absent child by resource name. Lookups after it are never attempted, so
    // only one missing view is named per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
