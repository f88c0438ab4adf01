/*
 * Binds the open_tkt_intro_bus_frequency_view layout: a title text view and a RecyclerView.
 * inflate produces the view tree and passes it to bind. bind casts the root, then requires the
 * RecyclerView followed by the title, and throws a NullPointerException naming the first missing
 * id. busFreqRootView is the root itself, not a separate child.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OpenTktIntroBusFrequencyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, because bind takes it from the root rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout busFreqRootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView textBusFreqTitle;

  public OpenTktIntroBusFrequencyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout busFreqRootView, @NonNull RecyclerView rvView,
      @NonNull TextView textBusFreqTitle) {
    this.rootView = rootView;
    this.busFreqRootView = busFreqRootView;
    this.rvView = rvView;
    this.textBusFreqTitle = textBusFreqTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktIntroBusFrequencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktIntroBusFrequencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.open_tkt_intro_bus_frequency_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktIntroBusFrequencyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast comes first, so a root of another type fails with ClassCastException before any
      // id is checked.
      ConstraintLayout busFreqRootView = (ConstraintLayout) rootView;

      id = R.id.rv_view;
      // Returns null when no view under the root has rv_view, which leads to the missing-view
      // exception. A view of a different class under that id fails the cast instead.
      RecyclerView rvView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.text_bus_freq_title;
      TextView textBusFreqTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBusFreqTitle == null) {
        break missingId;
      }

      return new OpenTktIntroBusFrequencyViewBinding((ConstraintLayout) rootView,
          busFreqRootView, rvView, textBusFreqTitle);
    }
    // With two lookups, the message names either rv_view or, when only the title is absent,
    // text_bus_freq_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
