/*
 * Binds the sl_legend_item layout, a ConstraintLayout root holding an AppCompat seat image and an
 * AppCompat text. Both inflate overloads inflate the layout and pass the root on to bind; bind can
 * also take a root inflated elsewhere. bind looks up the image and then the text, and returns a
 * complete holder only if both are found; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SlLegendItemBinding implements ViewBinding {
  /**
   * rootView is the cast layout root itself, not a looked-up child, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView seatImg;

  @NonNull
  public final AppCompatTextView textLegentType;

  /**
   * The image comes before the text, matching both the field order and the order in which bind
   * finds them.
   */
  public SlLegendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView seatImg, @NonNull AppCompatTextView textLegentType) {
    this.rootView = rootView;
    this.seatImg = seatImg;
    this.textLegentType = textLegentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false, and attaching is done afterwards by addView. This way
    // inflate yields the item's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.sl_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlLegendItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // seat_img is checked first, so when both views are absent the error names seat_img, not
      // text_legentType.
      id = R.id.seat_img;
      AppCompatImageView seatImg = ViewBindings.findChildViewById(rootView, id);
      if (seatImg == null) {
        break missingId;
      }

      id = R.id.text_legentType;
      AppCompatTextView textLegentType = ViewBindings.findChildViewById(rootView, id);
      if (textLegentType == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups. A root of another type throws
      // ClassCastException only once both children have been found.
      return new SlLegendItemBinding((ConstraintLayout) rootView, seatImg, textLegentType);
    }
    // getResourceName maps the saved id to a readable name, so the message shows which of the two
    // children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
