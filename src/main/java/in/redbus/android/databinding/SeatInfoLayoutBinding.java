/*
 * Binds the seat info layout, a linear-layout root holding a grid, a list and a separator view.
 * The inflate overloads load the layout and defer to bind, which looks up the three children in
 * order and fails on the first one absent. bind also works on a tree inflated elsewhere.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView infoGridview;

  @NonNull
  public final ListView mobileList;

  /**
   * Kept as a plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View seperatorView;

  public SeatInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull GridView infoGridview,
      @NonNull ListView mobileList, @NonNull View seperatorView) {
    this.rootView = rootView;
    this.infoGridview = infoGridview;
    this.mobileList = mobileList;
    this.seperatorView = seperatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided by the flag below, not by the inflater, and requires a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.seat_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.info_gridview;
      GridView infoGridview = ViewBindings.findChildViewById(rootView, id);
      if (infoGridview == null) {
        break missingId;
      }

      id = R.id.mobile_list;
      ListView mobileList = ViewBindings.findChildViewById(rootView, id);
      if (mobileList == null) {
        break missingId;
      }

      id = R.id.seperator_view;
      View seperatorView = ViewBindings.findChildViewById(rootView, id);
      if (seperatorView == null) {
        break missingId;
      }

      return new SeatInfoLayoutBinding((LinearLayout) rootView, infoGridview, mobileList,
          seperatorView);
    }
    // Names the missing child by its resource name; for instance, if the list is absent the
    // message ends with id/mobile_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
