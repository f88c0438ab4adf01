/*
 * Binds the item_bus_buddy_discount_info layout to typed references: inflate builds the view tree
 * and passes its root to bind, which finds the ComposeView and the TextView below that root. The
 * resulting object holds those two views plus the root ConstraintLayout. If either child is
 * absent, bind throws instead of returning a partial binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVelreNiaDiscountInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bpgView;

  @NonNull
  public final TextView textDiscountFareInfo;

  public ItemVelreNiaDiscountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bpgView, @NonNull TextView textDiscountFareInfo) {
    this.rootView = rootView;
    this.bpgView = bpgView;
    this.textDiscountFareInfo = textDiscountFareInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout parameters for the root even though attachToRoot is
    // false. Attaching happens by hand just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaDiscountInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.bpgView;
      ComposeView bpgView = ViewBindings.findChildViewById(rootView, id);
      if (bpgView == null) {
        break missingId;
      }

      id = R.id.text_discount_fare_info;
      TextView textDiscountFareInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountFareInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemVelreNiaDiscountInfoBinding((ConstraintLayout) rootView, bpgView,
          textDiscountFareInfo);
    }
    // Example: for a layout that has bpgView but lacks text_discount_fare_info, id is left as
    // R.id.text_discount_fare_info and the message ends with a name of the form
    // package:id/text_discount_fare_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
