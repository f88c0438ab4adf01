/*
 * Wraps an inflated weekdayitem layout, exposing its FrameLayout root and one TextView as final
 * fields. Both inflate overloads end in bind. bind either looks up the text view by id and builds
 * the binding, or throws an exception that names the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class WeekdayitemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView weekdaytext;

  public WeekdayitemBinding(@NonNull FrameLayout rootView, @NonNull TextView weekdaytext) {
    this.rootView = rootView;
    this.weekdaytext = weekdaytext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekdayitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; parent only supplies layout params here. Attaching
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.weekdayitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekdayitemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block early, skipping the return. The id variable still holds
    // the id whose lookup failed, which the exception message then reports.
    missingId: {
      id = R.id.weekdaytext;
      TextView weekdaytext = ViewBindings.findChildViewById(rootView, id);
      if (weekdaytext == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new WeekdayitemBinding((FrameLayout) rootView, weekdaytext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
