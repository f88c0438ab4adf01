/*
 * Binds layout include_offer_work_view, a ConstraintLayout root holding four images, four texts
 * and a Guideline, to public final fields. The inflate overloads load the layout and pass its root
 * to bind. bind looks up nine children by ID and takes the root itself as includeOfferView, then
 * builds the instance or throws naming the first absent ID. Callers then read the fields and place
 * getRoot in their hierarchy.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeOfferWorkViewBinding implements ViewBinding {
  /**
   * The same object is also passed as includeOfferView, so both fields refer to one
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAccDesc;

  @NonNull
  public final ImageView imgBookDesc;

  @NonNull
  public final ImageView imgCouponDesc;

  @NonNull
  public final ImageView imgShartEdge;

  @NonNull
  public final ConstraintLayout includeOfferView;

  /**
   * A Guideline is a ConstraintLayout helper view, so it is found by ID and bound like the other
   * children.
   */
  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView textAccDesc;

  @NonNull
  public final TextView textBookDesc;

  @NonNull
  public final TextView textCouponDesc;

  @NonNull
  public final TextView textOfferWorkTitle;

  /**
   * Takes all eleven views positionally in field order. The four ImageView and four TextView
   * parameters can be swapped without a compile error, so edits here must match bind.
   */
  public IncludeOfferWorkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAccDesc, @NonNull ImageView imgBookDesc,
      @NonNull ImageView imgCouponDesc, @NonNull ImageView imgShartEdge,
      @NonNull ConstraintLayout includeOfferView, @NonNull Guideline rightGuideline,
      @NonNull TextView textAccDesc, @NonNull TextView textBookDesc,
      @NonNull TextView textCouponDesc, @NonNull TextView textOfferWorkTitle) {
    this.rootView = rootView;
    this.imgAccDesc = imgAccDesc;
    this.imgBookDesc = imgBookDesc;
    this.imgCouponDesc = imgCouponDesc;
    this.imgShartEdge = imgShartEdge;
    this.includeOfferView = includeOfferView;
    this.rightGuideline = rightGuideline;
    this.textAccDesc = textAccDesc;
    this.textBookDesc = textBookDesc;
    this.textCouponDesc = textCouponDesc;
    this.textOfferWorkTitle = textOfferWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOfferWorkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOfferWorkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // addView then attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_offer_work_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOfferWorkViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_acc_desc;
      ImageView imgAccDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgAccDesc == null) {
        break missingId;
      }

      id = R.id.img_book_desc;
      ImageView imgBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgBookDesc == null) {
        break missingId;
      }

      id = R.id.img_coupon_desc;
      ImageView imgCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponDesc == null) {
        break missingId;
      }

      id = R.id.img_shart_edge;
      ImageView imgShartEdge = ViewBindings.findChildViewById(rootView, id);
      if (imgShartEdge == null) {
        break missingId;
      }

      // This value is taken from the root, not looked up, so this step can never break out; it
      // sits in name order among the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the four image lookups.
      ConstraintLayout includeOfferView = (ConstraintLayout) rootView;

      id = R.id.right_guideline;
      // Because the result is assigned to Guideline, a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.text_acc_desc;
      TextView textAccDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAccDesc == null) {
        break missingId;
      }

      id = R.id.text_book_desc;
      TextView textBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (textBookDesc == null) {
        break missingId;
      }

      id = R.id.text_coupon_desc;
      TextView textCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCouponDesc == null) {
        break missingId;
      }

      id = R.id.text_offer_work_title;
      TextView textOfferWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferWorkTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; this cast repeats the earlier one on the same
      // object.
      return new IncludeOfferWorkViewBinding((ConstraintLayout) rootView, imgAccDesc, imgBookDesc,
          imgCouponDesc, imgShartEdge, includeOfferView, rightGuideline, textAccDesc,
          textBookDesc, textCouponDesc, textOfferWorkTitle);
    }
    // id holds the first failed lookup. With all four images and the guideline found but
    // text_acc_desc absent, the right_guideline ID has been overwritten, so the message names
    // text_acc_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
