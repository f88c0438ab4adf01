/*
 * Binds the activity_passenger_detail_edit layout, whose LinearLayout root is also exposed as
 * passengerDetailRoot. inflate creates the tree and hands the root to bind, which performs no
 * child lookups.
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

public final class ActivityPassengerDetailEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout passengerDetailRoot;

  public ActivityPassengerDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passengerDetailRoot) {
    this.rootView = rootView;
    this.passengerDetailRoot = passengerDetailRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassengerDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassengerDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_passenger_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassengerDetailEditBinding bind(@NonNull View rootView) {
    // The only validation in bind: a null root fails at once with the message rootView, not the
    // missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is this field, so both fields refer to the same view. A root of any other class
    // throws ClassCastException.
    LinearLayout passengerDetailRoot = (LinearLayout) rootView;

    return new ActivityPassengerDetailEditBinding((LinearLayout) rootView, passengerDetailRoot);
  }
}
