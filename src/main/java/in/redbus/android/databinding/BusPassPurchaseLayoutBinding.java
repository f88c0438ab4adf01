/*
 * Gives typed access to the bus_pass_purchase_layout tree: a ConstraintLayout root, a RecyclerView
 * and a title TextView. inflate builds the tree and hands it to bind. bind checks the two children
 * by id and throws on the first one that is absent. The root itself also fills
 * busPassPurchaseRootLayout.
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
import in.redbus.android.R;

public final class BusPassPurchaseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout busPassPurchaseRootLayout;

  @NonNull
  public final RecyclerView busPassPurchaseRv;

  @NonNull
  public final TextView titleTv;

  public BusPassPurchaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout busPassPurchaseRootLayout, @NonNull RecyclerView busPassPurchaseRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.busPassPurchaseRootLayout = busPassPurchaseRootLayout;
    this.busPassPurchaseRv = busPassPurchaseRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPassPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPassPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_pass_purchase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPassPurchaseLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout busPassPurchaseRootLayout = (ConstraintLayout) rootView;

      id = R.id.bus_pass_purchase_rv;
      // The generic result is cast to RecyclerView, so a view of another class with this id throws
      // ClassCastException.
      RecyclerView busPassPurchaseRv = ViewBindings.findChildViewById(rootView, id);
      if (busPassPurchaseRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new BusPassPurchaseLayoutBinding((ConstraintLayout) rootView,
          busPassPurchaseRootLayout, busPassPurchaseRv, titleTv);
    }
    // id holds the lookup that failed, for example R.id.title_tv when only the title is missing,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
