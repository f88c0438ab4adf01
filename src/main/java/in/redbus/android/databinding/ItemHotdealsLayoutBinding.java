/*
 * Binds the item_hotdeals_layout layout: a ConstraintLayout root with an offer text and a seat
 * count text. inflate builds the tree and delegates to bind, which validates both children and
 * throws on the first one absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemHotdealsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the single root.
   */
  @NonNull
  public final ConstraintLayout hotDealsHeaderLayout;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView seatCountText;

  /**
   * Takes the two text views first and the root views last. bind calls it in that order, so both
   * must change together.
   */
  public ItemHotdealsLayoutBinding(@NonNull TextView offerText, @NonNull TextView seatCountText,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout hotDealsHeaderLayout) {
    this.rootView = rootView;
    this.hotDealsHeaderLayout = hotDealsHeaderLayout;
    this.offerText = offerText;
    this.seatCountText = seatCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotdealsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotdealsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotdeals_layout, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so the single-argument
    // overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotdealsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      ConstraintLayout hotDealsHeaderLayout = (ConstraintLayout) rootView;

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.seatCountText;
      TextView seatCountText = ViewBindings.findChildViewById(rootView, id);
      if (seatCountText == null) {
        break missingId;
      }

      return new ItemHotdealsLayoutBinding(offerText, seatCountText, (ConstraintLayout) rootView,
          hotDealsHeaderLayout);
    }
    // If offerText is found but seatCountText is not, id holds seatCountText's id at the break.
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
