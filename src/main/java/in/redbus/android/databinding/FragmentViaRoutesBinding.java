/*
 * Binds the fragment_via_routes layout, a NestedScrollView root holding one TextView, so callers
 * get both views as typed final fields; inflate builds the tree and bind resolves the single child
 * by ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentViaRoutesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView viaRoutes;

  public FragmentViaRoutesBinding(@NonNull NestedScrollView rootView, @NonNull TextView viaRoutes) {
    this.rootView = rootView;
    this.viaRoutes = viaRoutes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViaRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViaRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent set, addView below does it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_via_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViaRoutesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no via_routes view exists below the root, the code after the block throws
      // NullPointerException whose message ends in the resource name, such as "Missing required
      // view with ID: <package>:id/via_routes".
      id = R.id.via_routes;
      TextView viaRoutes = ViewBindings.findChildViewById(rootView, id);
      if (viaRoutes == null) {
        break missingId;
      }

      return new FragmentViaRoutesBinding((NestedScrollView) rootView, viaRoutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
