/*
 * Binds the fragment_fare_breakup layout, a FrameLayout root with one LinearLayout holder. The
 * inflate overloads inflate the layout and pass the result to bind, which requires the holder to
 * be present and throws otherwise.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentFareBreakupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout subFareBreakUpHolder;

  public FragmentFareBreakupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout subFareBreakUpHolder) {
    this.rootView = rootView;
    this.subFareBreakUpHolder = subFareBreakUpHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; the root is added to it only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fare_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, the only id that can be reported missing is
   * subFareBreakUpHolder.
   */
  @NonNull
  public static FragmentFareBreakupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.subFareBreakUpHolder;
      LinearLayout subFareBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (subFareBreakUpHolder == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FragmentFareBreakupBinding((FrameLayout) rootView, subFareBreakUpHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
