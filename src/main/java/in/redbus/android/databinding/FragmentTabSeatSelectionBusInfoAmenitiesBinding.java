/*
 * Binds the amenities tab layout, which has a list and a text view for the empty case, under a
 * FrameLayout root. inflate builds the tree and passes it to bind. bind requires both children and
 * throws a NullPointerException naming the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Layout of list of amenities in bus info window for bus operator selected on seat layout screen
 */
public final class FragmentTabSeatSelectionBusInfoAmenitiesBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to FrameLayout.
   */
  public final FrameLayout rootView;

  /**
   * Recycler View for amenities
   */
  @NonNull
  public final RecyclerView amenitiesList;

  /**
   * Required TextView looked up under zero_view; bind fails if the layout lacks it.
   */
  @NonNull
  public final TextView zeroView;

  public FragmentTabSeatSelectionBusInfoAmenitiesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView amenitiesList, @NonNull TextView zeroView) {
    this.rootView = rootView;
    this.amenitiesList = amenitiesList;
    this.zeroView = zeroView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSeatSelectionBusInfoAmenitiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSeatSelectionBusInfoAmenitiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tab_seat_selection_bus_info_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSeatSelectionBusInfoAmenitiesBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before zero_view, so when both are missing the message names
    // amenities_list.
    missingId: {
      id = R.id.amenities_list;
      RecyclerView amenitiesList = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesList == null) {
        break missingId;
      }

      id = R.id.zero_view;
      TextView zeroView = ViewBindings.findChildViewById(rootView, id);
      if (zeroView == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the FrameLayout cast happens here.
      return new FragmentTabSeatSelectionBusInfoAmenitiesBinding((FrameLayout) rootView,
          amenitiesList, zeroView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
