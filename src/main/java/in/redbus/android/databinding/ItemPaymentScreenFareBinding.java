/*
 * Binds the views of the item_payment_screen_fare layout to final fields, so callers reach them
 * without lookups. Both inflate methods end in bind. bind requires a ConstraintLayout root, finds
 * each remaining view by ID in a fixed order, and throws a NullPointerException naming the first
 * ID it cannot find. The barrier is checked like the visible views, so the layout must keep it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Each field refers into one inflated tree, and constrainLayoutOrderBus is the same object as
 * rootView.
 */
public final class ItemPaymentScreenFareBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  
  @NonNull
  public final Barrier barrierPs3;
  
  @NonNull
  public final ConstraintLayout constrainLayoutOrderBus;
  
  @NonNull
  public final ConstraintLayout constraintLayoutPsViewDetails;
  
  @NonNull
  public final ImageView imageDownArrow;
  
  @NonNull
  public final TextView textPay;
  
  @NonNull
  public final TextView textTotalFare;
  
  @NonNull
  public final TextView textViewDetails;
  
  public ItemPaymentScreenFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPs3, @NonNull ConstraintLayout constrainLayoutOrderBus,
      @NonNull ConstraintLayout constraintLayoutPsViewDetails, @NonNull ImageView imageDownArrow,
      @NonNull TextView textPay, @NonNull TextView textTotalFare, @NonNull TextView textViewDetails) {
    this.rootView = rootView;
    this.barrierPs3 = barrierPs3;
    this.constrainLayoutOrderBus = constrainLayoutOrderBus;
    this.constraintLayoutPsViewDetails = constraintLayoutPsViewDetails;
    this.imageDownArrow = imageDownArrow;
    this.textPay = textPay;
    this.textTotalFare = textTotalFare;
    this.textViewDetails = textViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentScreenFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentScreenFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, then adds it to parent
    // by hand when asked. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_payment_screen_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentScreenFareBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If text_pay is absent, for instance, the break happens
    // with id equal to R.id.text_pay, and that name goes into the exception.
    int id;
    missingId: {
      id = R.id.barrier_ps3;
      Barrier barrierPs3 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs3 == null) {
        break missingId;
      }

      // Taken from the root itself by a cast instead of a lookup. It shares the view with
      // rootView, and a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout constrainLayoutOrderBus = (ConstraintLayout) rootView;

      id = R.id.constraintLayout_ps_view_details;
      ConstraintLayout constraintLayoutPsViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPsViewDetails == null) {
        break missingId;
      }

      id = R.id.image_down_arrow;
      ImageView imageDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageDownArrow == null) {
        break missingId;
      }

      id = R.id.text_pay;
      TextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_total_fare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.text_view_details;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view, so the binding never holds a null
      // field.
      return new ItemPaymentScreenFareBinding((ConstraintLayout) rootView, barrierPs3,
          constrainLayoutOrderBus, constraintLayoutPsViewDetails, imageDownArrow, textPay,
          textTotalFare, textViewDetails);
    }
    // Reached only through a break. The resource name of the last ID tried becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
