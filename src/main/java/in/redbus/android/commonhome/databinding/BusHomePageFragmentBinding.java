/*
 * Binds the bus_home_page_fragment layout, exposing its ConstraintLayout root, a RecyclerView and
 * a ProgressBar as final fields. Either inflate overload builds the tree and passes it to bind,
 * which finds the two children by ID in turn and throws a NullPointerException naming the first
 * one missing, so a returned binding has every field set.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.commonhome.R;

public final class BusHomePageFragmentBinding implements ViewBinding {
  @NonNull

  public final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  public BusHomePageFragmentBinding(@NonNull ConstraintLayout rootView,
                @NonNull RecyclerView homeRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView =  rootView;
    this.homeRecyclerView =  homeRecyclerView;
    this.progressBar =  progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.bus_home_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusHomePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, where getResourceName turns the last id
    // set into its full resource name for the message.
    missingId: {
      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new BusHomePageFragmentBinding((ConstraintLayout) rootView, homeRecyclerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
