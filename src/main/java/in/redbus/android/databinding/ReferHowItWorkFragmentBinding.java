/*
 * Binds the "how it works" layout, a `ConstraintLayout` root with a card, three images and four
 * texts. `inflate` creates the root, optionally adds it to a parent, then delegates to `bind`.
 * `bind` checks required children in order and stops at the first absent one, reporting its
 * resource name in a `NullPointerException`. The root doubles as the `referWorksSheet` field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ReferHowItWorkFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRedbusRefer;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  /**
   * Assigned from the root view itself, so it is the same object as `rootView`.
   */
  @NonNull
  public final ConstraintLayout referWorksSheet;

  @NonNull
  public final AppCompatTextView subTitle1Tv;

  @NonNull
  public final AppCompatTextView subTitle2Tv;

  @NonNull
  public final AppCompatTextView subTitle3Tv;

  @NonNull
  public final AppCompatTextView tvRedbus;

  public ReferHowItWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRedbusRefer, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3,
      @NonNull ConstraintLayout referWorksSheet, @NonNull AppCompatTextView subTitle1Tv,
      @NonNull AppCompatTextView subTitle2Tv, @NonNull AppCompatTextView subTitle3Tv,
      @NonNull AppCompatTextView tvRedbus) {
    this.rootView = rootView;
    this.cvRedbusRefer = cvRedbusRefer;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.referWorksSheet = referWorksSheet;
    this.subTitle1Tv = subTitle1Tv;
    this.subTitle2Tv = subTitle2Tv;
    this.subTitle3Tv = subTitle3Tv;
    this.tvRedbus = tvRedbus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferHowItWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferHowItWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The manual `addView` below does the attaching, and it
    // needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.refer_how_it_work_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferHowItWorkFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // `id` is updated before each lookup, so a `break` leaves it holding the first absent view's
    // id. With `image2` missing, the `image1` lookup passes and the message names `image2`.
    missingId: {
      id = R.id.cv_redbus_refer;
      CardView cvRedbusRefer = ViewBindings.findChildViewById(rootView, id);
      if (cvRedbusRefer == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The cast sits between the lookups. A missing card or image is reported first, but a root
      // that is not a `ConstraintLayout` throws `ClassCastException` here, before the subtitle
      // lookups run.
      ConstraintLayout referWorksSheet = (ConstraintLayout) rootView;

      // Subtitle and text ids are looked up within this root only. Views with the same ids in
      // other layouts do not affect the result.
      id = R.id.sub_title_1_tv;
      AppCompatTextView subTitle1Tv = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1Tv == null) {
        break missingId;
      }

      id = R.id.sub_title_2_tv;
      AppCompatTextView subTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2Tv == null) {
        break missingId;
      }

      id = R.id.sub_title_3_tv;
      AppCompatTextView subTitle3Tv = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3Tv == null) {
        break missingId;
      }

      id = R.id.tv_redbus;
      AppCompatTextView tvRedbus = ViewBindings.findChildViewById(rootView, id);
      if (tvRedbus == null) {
        break missingId;
      }

      // The root is passed twice, once as `rootView` and once as `referWorksSheet`, both referring
      // to the same `ConstraintLayout`.
      return new ReferHowItWorkFragmentBinding((ConstraintLayout) rootView, cvRedbusRefer, image1,
          image2, image3, referWorksSheet, subTitle1Tv, subTitle2Tv, subTitle3Tv, tvRedbus);
    }
    // The numeric id becomes its resource name for the message. The method either returns a fully
    // filled binding or throws; it never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
