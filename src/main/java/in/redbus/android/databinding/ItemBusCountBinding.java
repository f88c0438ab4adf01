/*
 * Holds typed references to the views of the item_bus_count layout so callers don't have to look
 * them up by ID. Both inflate overloads create the layout and pass its root to bind. bind finds
 * five child views and wraps the filterTagContainer child in a nested FiltersTagviewBinding before
 * building the instance. Every field is final, and getRoot hands back the same root so it can be
 * placed in a screen or list.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.custom_view.CurrencySelectionView;

/**
 * A view binding class for the 'item_bus_count.xml' layout file.
 */
public final class ItemBusCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busCount;

  @NonNull
  public final CurrencySelectionView currencySelectionView;

  @NonNull
  public final View divider0;

  /**
   * This is the nested binding for the filter-tag layout, not a raw view; it is built from the
   * child found under R.id.filterTagContainer.
   */
  @NonNull
  public final FiltersTagviewBinding filterTagContainer;

  @NonNull
  public final FrameLayout frameLayoutSafetyReview;

  public ItemBusCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView busCount,
      @NonNull CurrencySelectionView currencySelectionView, @NonNull View divider0,
      @NonNull FiltersTagviewBinding filterTagContainer,
      @NonNull FrameLayout frameLayoutSafetyReview) {
    this.rootView = rootView;
    this.busCount = busCount;
    this.currencySelectionView = currencySelectionView;
    this.divider0 = divider0;
    this.filterTagContainer = filterTagContainer;
    this.frameLayoutSafetyReview = frameLayoutSafetyReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the XML layout params of the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent without
    // attaching; attaching happens below only when requested, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_bus_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusCountBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, so the code after the block can name it; reaching the return inside means every view
    // was found.
    missingId: {
      id = R.id.busCount;
      TextView busCount = ViewBindings.findChildViewById(rootView, id);
      if (busCount == null) {
        break missingId;
      }

      id = R.id.currencySelectionView;
      CurrencySelectionView currencySelectionView = ViewBindings.findChildViewById(rootView, id);
      if (currencySelectionView == null) {
        break missingId;
      }

      id = R.id.divider_0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.filterTagContainer;
      // The included layout is fetched as a plain View and then passed to
      // FiltersTagviewBinding.bind, whose result is stored instead of the view.
      View filterTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterTagContainer == null) {
        break missingId;
      }
      FiltersTagviewBinding binding_filterTagContainer = FiltersTagviewBinding.bind(filterTagContainer);

      id = R.id.frameLayout_safety_review;
      FrameLayout frameLayoutSafetyReview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSafetyReview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemBusCountBinding((ConstraintLayout) rootView, busCount, currencySelectionView,
          divider0, binding_filterTagContainer, frameLayoutSafetyReview);
    }
    // Example: if divider_0 is absent from the layout, id equals R.id.divider_0 when the block
    // exits, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
