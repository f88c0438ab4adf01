/*
 * Binds the two text views of the seat_layout_price_desc_row layout, a LinearLayout row that pairs
 * a description with a price. Both inflate overloads funnel into bind. bind finds desc and then
 * price by id and throws a NullPointerException naming the first one that is absent.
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

public final class SeatLayoutPriceDescRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView price;

  public SeatLayoutPriceDescRowBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.desc = desc;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatLayoutPriceDescRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatLayoutPriceDescRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView leaves attaching to the caller. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_layout_price_desc_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatLayoutPriceDescRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // desc is checked before price, so when both are missing the message names desc.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SeatLayoutPriceDescRowBinding((LinearLayout) rootView, desc, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
