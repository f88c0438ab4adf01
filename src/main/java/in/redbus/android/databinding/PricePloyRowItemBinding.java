/*
 * Holds typed references for one price_ploy_row_item row: a LinearLayout root with a TextView and
 * an AppCompatCheckBox. inflate creates the row and hands it to bind. bind finds the two children
 * by id, the text first, and throws a NullPointerException naming the first one that is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PricePloyRowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView orgpriceitem;

  @NonNull
  public final AppCompatCheckBox priceployitem;

  /**
   * Keeps the three views as given; only bind checks that the children exist.
   */
  public PricePloyRowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView orgpriceitem,
      @NonNull AppCompatCheckBox priceployitem) {
    this.rootView = rootView;
    this.orgpriceitem = orgpriceitem;
    this.priceployitem = priceployitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricePloyRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricePloyRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false prevents attaching, so the returned view is the
    // row root itself.
    View root = inflater.inflate(R.layout.price_ploy_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricePloyRowItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.orgpriceitem;
      TextView orgpriceitem = ViewBindings.findChildViewById(rootView, id);
      // A null here skips the checkbox lookup, so the error names orgpriceitem even if
      // priceployitem is missing too.
      if (orgpriceitem == null) {
        break missingId;
      }

      id = R.id.priceployitem;
      AppCompatCheckBox priceployitem = ViewBindings.findChildViewById(rootView, id);
      if (priceployitem == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException at this cast.
      return new PricePloyRowItemBinding((LinearLayout) rootView, orgpriceitem, priceployitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
