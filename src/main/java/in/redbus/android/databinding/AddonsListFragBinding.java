/*
 * Binds the add-on list fragment layout, which holds one RecyclerView with the id addonsAdapter
 * inside a ConstraintLayout root. inflate builds R.layout.addons_list_frag and hands its root to
 * bind, which checks that single child before building the holder.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonsListFragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a RecyclerView view, not an adapter object.
   */
  @NonNull
  public final RecyclerView addonsAdapter;

  public AddonsListFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addonsAdapter) {
    this.rootView = rootView;
    this.addonsAdapter = addonsAdapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addons_list_frag, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsListFragBinding bind(@NonNull View rootView) {
    // With only one required child no labeled block is needed. A null result throws at once with
    // that id's resource name.
    int id = R.id.addonsAdapter;
    RecyclerView addonsAdapter = ViewBindings.findChildViewById(rootView, id);
    if (addonsAdapter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new AddonsListFragBinding((ConstraintLayout) rootView, addonsAdapter);
  }
}
