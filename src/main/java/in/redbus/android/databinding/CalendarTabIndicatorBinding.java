/*
 * Binds the calendar_tab_indicator layout, a LinearLayout root with one required child, separator.
 * The inflate overloads inflate the layout and then call bind, which throws a NullPointerException
 * naming the id if separator is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CalendarTabIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View separator;

  /**
   * Stores both views without checking them; bind is what guarantees separator exists.
   */
  public CalendarTabIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View separator) {
    this.root = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, goes to bind; addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.calendar_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTabIndicatorBinding bind(@NonNull View rootView) {
    // With only one required child, the id is checked directly and no labelled block is needed to
    // remember which lookup failed.
    View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
    if (separator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.separator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new CalendarTabIndicatorBinding((LinearLayout) rootView, separator);
  }
}
