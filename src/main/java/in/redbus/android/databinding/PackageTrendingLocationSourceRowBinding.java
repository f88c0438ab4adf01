/*
 * Binds the trending-location source row, rooted in a ConstraintLayout, to a source-name label, a
 * price label and an end-arrow image. inflate creates the row and passes its root to bind. bind
 * checks the three IDs in order and returns the binding, or throws naming the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class PackageTrendingLocationSourceRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView endArrow;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sourceName;

  /**
   * The parameters take price before endArrow, an order that differs from the field order. Callers
   * must pass the arguments in this order.
   */
  public PackageTrendingLocationSourceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView price, @NonNull ImageView endArrow, @NonNull TextView sourceName) {
    this.rootView = rootView;
    this.endArrow = endArrow;
    this.price = price;
    this.sourceName = sourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageTrendingLocationSourceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageTrendingLocationSourceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row root itself is returned and bound.
    View root = inflater.inflate(R.layout.package_trending_location_source_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageTrendingLocationSourceRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id holding the ID that was not found.
    missingId: {
      id = R.id.end_arrow;
      ImageView endArrow = ViewBindings.findChildViewById(rootView, id);
      if (endArrow == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      // The arguments are ordered to match the constructor, with price before endArrow. The cast
      // assumes a ConstraintLayout root, and any other root type fails with a ClassCastException.
      return new PackageTrendingLocationSourceRowBinding((ConstraintLayout) rootView, price,
          endArrow, sourceName);
    }
    // For example, if the row has no price view, end_arrow passes and id stays at R.id.price for
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
