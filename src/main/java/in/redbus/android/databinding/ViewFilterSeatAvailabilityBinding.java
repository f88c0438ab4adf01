/*
 * Binds the view_filter_seat_availability layout. Its root LinearLayout is itself the only named
 * view, so bind checks and casts the root instead of searching for children.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ViewFilterSeatAvailabilityBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout busClassSeatAvail;

  public ViewFilterSeatAvailabilityBinding(LinearLayout rootView,
      LinearLayout busClassSeatAvail) {
    this.rootView = rootView;
    this.busClassSeatAvail = busClassSeatAvail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterSeatAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterSeatAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_seat_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterSeatAvailabilityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // busClassSeatAvail and rootView are the same object. A root that is not a LinearLayout fails
    // here with ClassCastException.
    LinearLayout busClassSeatAvail = (LinearLayout) rootView;

    return new ViewFilterSeatAvailabilityBinding((LinearLayout) rootView, busClassSeatAvail);
  }
}
