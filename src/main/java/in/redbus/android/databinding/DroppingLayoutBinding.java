/*
 * Binds the dropping_layout layout: a RelativeLayout root with two TextViews, an inner
 * RelativeLayout and a plain View. inflate creates the views and calls bind, which looks up the
 * four children by id and reuses the root as droppingPointView. It returns the binding only when
 * every lookup succeeds; a missing child raises an exception naming its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DroppingLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView droppingAddress;

  @NonNull
  public final RelativeLayout droppingPointLayout;

  /**
   * Set to the root itself in bind, so this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout droppingPointView;

  @NonNull
  public final TextView droppingTime;

  /**
   * Plain View type, so bind accepts any view carrying the dummy_view id.
   */
  @NonNull
  public final View dummyView;

  public DroppingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView droppingAddress, @NonNull RelativeLayout droppingPointLayout,
      @NonNull RelativeLayout droppingPointView, @NonNull TextView droppingTime,
      @NonNull View dummyView) {
    this.rootView = rootView;
    this.droppingAddress = droppingAddress;
    this.droppingPointLayout = droppingPointLayout;
    this.droppingPointView = droppingPointView;
    this.droppingTime = droppingTime;
    this.dummyView = dummyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DroppingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DroppingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attachToRoot false keeps the returned
    // view the layout's root; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dropping_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DroppingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropping_address;
      TextView droppingAddress = ViewBindings.findChildViewById(rootView, id);
      if (droppingAddress == null) {
        break missingId;
      }

      id = R.id.dropping_point_layout;
      RelativeLayout droppingPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (droppingPointLayout == null) {
        break missingId;
      }

      // The root view itself is the dropping point view.
      RelativeLayout droppingPointView = (RelativeLayout) rootView;

      // Ids are checked as dropping_address, dropping_point_layout, dropping_time, dummy_view; the
      // first one not found is the one the exception reports, e.g. dummy_view when only that view
      // is absent.
      id = R.id.dropping_time;
      TextView droppingTime = ViewBindings.findChildViewById(rootView, id);
      if (droppingTime == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      return new DroppingLayoutBinding((RelativeLayout) rootView, droppingAddress,
          droppingPointLayout, droppingPointView, droppingTime, dummyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
