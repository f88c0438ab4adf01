/*
 * Binds the passengers_layout layout, a LinearLayout root holding one LinearLayout named
 * traveller_container. inflate feeds the inflated root to bind, which requires that one child and
 * throws with its resource name when it is absent.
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

public final class PassengersLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout travellerContainer;

  public PassengersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout travellerContainer) {
    this.rootView = rootView;
    this.travellerContainer = travellerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the view is added to it
    // directly after inflating.
    View root = inflater.inflate(R.layout.passengers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, id always holds R.id.traveller_container when the break is
    // taken.
    missingId: {
      id = R.id.traveller_container;
      LinearLayout travellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (travellerContainer == null) {
        break missingId;
      }

      // Both the root and the child are LinearLayouts; the root is cast, and the child is returned
      // by the typed lookup.
      return new PassengersLayoutBinding((LinearLayout) rootView, travellerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
