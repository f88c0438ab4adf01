/*
 * Keeps typed references to the six required views of the paymentv3_fragment_order_detail layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, so a holder made either
 * way has passed the same checks, and bind can also wrap a view tree that was inflated elsewhere.
 * The fields cover a NestedScrollView, a LinearLayout, a progress bar, an image, a text view and
 * an inner ConstraintLayout. The holder only stores them; callers set visibility, text and
 * listeners on the views directly.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, and it is the same view that was handed to
   * bind.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutPsHideDetails;

  @NonNull
  public final ImageView imageDownArrow;

  @NonNull
  public final LinearLayout linearLayoutBusOrder;

  @NonNull
  public final NestedScrollView nestedScrollBusOrder;

  @NonNull
  public final ProgressBar progressBarPsBusOrderDetailBottom;

  @NonNull
  public final TextView textViewDetails;

  public Paymentv3FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutPsHideDetails, @NonNull ImageView imageDownArrow,
      @NonNull LinearLayout linearLayoutBusOrder, @NonNull NestedScrollView nestedScrollBusOrder,
      @NonNull ProgressBar progressBarPsBusOrderDetailBottom, @NonNull TextView textViewDetails) {
    this.rootView = rootView;
    this.constraintLayoutPsHideDetails = constraintLayoutPsHideDetails;
    this.imageDownArrow = imageDownArrow;
    this.linearLayoutBusOrder = linearLayoutBusOrder;
    this.nestedScrollBusOrder = nestedScrollBusOrder;
    this.progressBarPsBusOrderDetailBottom = progressBarPsBusOrderDetailBottom;
    this.textViewDetails = textViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call and handled by addView below. Because
    // addView runs before bind, a root that then fails bind stays attached to parent. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.paymentv3_fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3FragmentOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. ViewBindings.findChildViewById
    // searches beneath the root's children, never the root itself.
    missingId: {
      id = R.id.constraintLayout_ps_hide_details;
      ConstraintLayout constraintLayoutPsHideDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPsHideDetails == null) {
        break missingId;
      }

      id = R.id.image_down_arrow;
      ImageView imageDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageDownArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout_bus_order;
      LinearLayout linearLayoutBusOrder = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBusOrder == null) {
        break missingId;
      }

      id = R.id.nestedScroll_bus_order;
      NestedScrollView nestedScrollBusOrder = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollBusOrder == null) {
        break missingId;
      }

      id = R.id.progressBar_ps_bus_order_detail_bottom;
      ProgressBar progressBarPsBusOrderDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPsBusOrderDetailBottom == null) {
        break missingId;
      }

      id = R.id.text_view_details;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      return new Paymentv3FragmentOrderDetailBinding((ConstraintLayout) rootView,
          constraintLayoutPsHideDetails, imageDownArrow, linearLayoutBusOrder, nestedScrollBusOrder,
          progressBarPsBusOrderDetailBottom, textViewDetails);
    }
    // Turns the last id tried into its resource name, for example one ending in
    // id/image_down_arrow when that view is missing, so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
