/*
 * Binds the bottom-sheet layout whose root is a `ConstraintLayout` with a close icon, a divider,
 * three images, three subtitles and a title. It is used standalone through `inflate` or nested
 * through `bind` on an already inflated view. `bind` checks required children in a fixed order and
 * throws `NullPointerException` naming the first absent id. When nested, that exception surfaces
 * from the outer binding's `bind` call.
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

public final class ReferEarnBottomsheetFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child, so `bottomSheet` and `rootView` are
   * always the same object.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView closeSheet;

  /**
   * Kept as a plain `View`, so any view type with this id satisfies the check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView subTitle1Tv;

  @NonNull
  public final TextView subTitle2Tv;

  @NonNull
  public final TextView subTitle3Tv;

  @NonNull
  public final TextView titleTv;

  public ReferEarnBottomsheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ImageView closeSheet, @NonNull View divider,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull TextView subTitle1Tv, @NonNull TextView subTitle2Tv,
      @NonNull TextView subTitle3Tv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.closeSheet = closeSheet;
    this.divider = divider;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.subTitle1Tv = subTitle1Tv;
    this.subTitle2Tv = subTitle2Tv;
    this.subTitle3Tv = subTitle3Tv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferEarnBottomsheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferEarnBottomsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens through `addView` below, which
    // needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.refer_earn_bottomsheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferEarnBottomsheetFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails with
      // `ClassCastException` even if children are also missing, and never reaches the missing-id
      // message.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // From here, each lookup stores its id first. A null result breaks out with `id` naming that
      // view; for example, with `close_sheet` present but `divider` absent, the message names
      // `divider`.
      id = R.id.close_sheet;
      ImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeSheet == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.sub_title_1_tv;
      TextView subTitle1Tv = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1Tv == null) {
        break missingId;
      }

      id = R.id.sub_title_2_tv;
      TextView subTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2Tv == null) {
        break missingId;
      }

      id = R.id.sub_title_3_tv;
      TextView subTitle3Tv = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3Tv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The first two arguments are the same object, filling both `rootView` and `bottomSheet`.
      return new ReferEarnBottomsheetFragmentBinding((ConstraintLayout) rootView, bottomSheet,
          closeSheet, divider, image1, image2, image3, subTitle1Tv, subTitle2Tv, subTitle3Tv,
          titleTv);
    }
    // Reached only by a `break`, so `id` always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
