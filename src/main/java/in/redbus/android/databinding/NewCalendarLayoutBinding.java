/*
 * Binds a calendar layout whose RelativeLayout root is its only bound view; inflate builds that
 * root and bind wraps it without any child lookups.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class NewCalendarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NewCalendarLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCalendarLayoutBinding bind(@NonNull View rootView) {
    // This is the only check made, since there are no children to look up; a root that is not a
    // RelativeLayout fails with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewCalendarLayoutBinding((RelativeLayout) rootView);
  }
}
