/*
 * Gives typed access to the views of the item_previously_viewed_buses_holder layout. Both inflate
 * overloads build the layout and end in bind, and bind can also wrap a root that already exists.
 * bind looks up the container, the RecyclerView and the divider by id, and returns a binding only
 * when all three are found. The constructor and fields are public, so a binding can also be built
 * from views already at hand.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of item_previously_viewed_buses_holder (the previously viewed buses carousel of the search results). bind() requires the layout's root to be a
 * LinearLayout.
 */
public final class ItemPreviouslyViewedBusesHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout pvbContainer;

  @NonNull
  public final RecyclerView recyclerViewPvb;

  @NonNull
  public final View viewDivider;

  public ItemPreviouslyViewedBusesHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pvbContainer,
      @NonNull RecyclerView recyclerViewPvb,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.pvbContainer = pvbContainer;
    this.recyclerViewPvb = recyclerViewPvb;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviouslyViewedBusesHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviouslyViewedBusesHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving any attaching to the addView below, so the returned view is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_previously_viewed_buses_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order; the first one missing aborts, and the exception names
   * it.
   */
  @NonNull
  public static ItemPreviouslyViewedBusesHolderBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump straight to the error code after the block, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.pvbContainer;
      LinearLayout pvbContainer = ViewBindings.findChildViewById(rootView, id);
      if (pvbContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewPvb;
      RecyclerView recyclerViewPvb = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPvb == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemPreviouslyViewedBusesHolderBinding((LinearLayout) rootView, pvbContainer, recyclerViewPvb, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
