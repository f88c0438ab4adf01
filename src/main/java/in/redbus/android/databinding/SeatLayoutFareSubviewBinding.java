/*
 * Binds the seat layout fare sub-view, a linear-layout root with three text views for a total
 * price, a detail text and a seat text. The inflate overloads load the layout and call bind, which
 * requires all three children and fails on the first one missing. The result holds only final
 * references.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatLayoutFareSubviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView vipPriceDetail;

  @NonNull
  public final TextView vipSeats;

  public SeatLayoutFareSubviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView totalPrice, @NonNull TextView vipPriceDetail, @NonNull TextView vipSeats) {
    this.rootView = rootView;
    this.totalPrice = totalPrice;
    this.vipPriceDetail = vipPriceDetail;
    this.vipSeats = vipSeats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatLayoutFareSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are derived from a container for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatLayoutFareSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching follows below when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_layout_fare_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatLayoutFareSubviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vip_price_detail;
      TextView vipPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceDetail == null) {
        break missingId;
      }

      id = R.id.vip_seats;
      TextView vipSeats = ViewBindings.findChildViewById(rootView, id);
      if (vipSeats == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type is.
      return new SeatLayoutFareSubviewBinding((LinearLayout) rootView, totalPrice, vipPriceDetail,
          vipSeats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
