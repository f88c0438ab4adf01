/*
 * Holds typed references to the seat legend layout's three RelativeLayout rows and three plain
 * Views, so callers look each one up only once. Both inflate overloads read
 * R.layout.view_sl_legend and pass the root to bind. bind finds the six children by id and builds
 * the binding, or throws an exception naming the first id it cannot find. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewSlLegendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutAvailable;

  @NonNull
  public final RelativeLayout layoutBooked;

  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final View viewAvailable;

  @NonNull
  public final View viewBooked;

  @NonNull
  public final View viewSelected;

  public ViewSlLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutAvailable, @NonNull RelativeLayout layoutBooked,
      @NonNull RelativeLayout layoutSelected, @NonNull View viewAvailable,
      @NonNull View viewBooked, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.layoutAvailable = layoutAvailable;
    this.layoutBooked = layoutBooked;
    this.layoutSelected = layoutSelected;
    this.viewAvailable = viewAvailable;
    this.viewBooked = viewBooked;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // that parent while leaving the actual add to the next step; a true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sl_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlLegendBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if both layoutBooked and viewSelected are absent, the message
    // names layoutBooked, the first one tried.
    missingId: {
      id = R.id.layoutAvailable;
      RelativeLayout layoutAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailable == null) {
        break missingId;
      }

      id = R.id.layoutBooked;
      RelativeLayout layoutBooked = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooked == null) {
        break missingId;
      }

      id = R.id.layoutSelected;
      RelativeLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.viewAvailable;
      View viewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailable == null) {
        break missingId;
      }

      id = R.id.viewBooked;
      View viewBooked = ViewBindings.findChildViewById(rootView, id);
      if (viewBooked == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout; each child's
      // type is enforced by the assignment from the generic lookup, not by the null check.
      return new ViewSlLegendBinding((ConstraintLayout) rootView, layoutAvailable, layoutBooked,
          layoutSelected, viewAvailable, viewBooked, viewSelected);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one;
    // getResourceName turns it into its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
