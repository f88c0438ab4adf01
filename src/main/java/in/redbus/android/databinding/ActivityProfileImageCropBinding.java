/*
 * Gives typed access to the profile image crop screen. inflate creates the layout tree and
 * forwards it to bind. bind requires five child views, including the CropImageView and the
 * rotation controls, and wraps them together with the ConstraintLayout root. A missing view aborts
 * bind with a NullPointerException that names it, so every field of a binding returned by bind is
 * non-null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.mmreviews.cropper.CropImageView;

public final class ActivityProfileImageCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cropBtn;

  @NonNull
  public final CropImageView imageCropView;

  @NonNull
  public final ImageView rotationImgView;

  @NonNull
  public final LinearLayout rotationRelativeLayout;

  @NonNull
  public final TextView rotationTv;

  public ActivityProfileImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cropBtn, @NonNull CropImageView imageCropView,
      @NonNull ImageView rotationImgView, @NonNull LinearLayout rotationRelativeLayout,
      @NonNull TextView rotationTv) {
    this.rootView = rootView;
    this.cropBtn = cropBtn;
    this.imageCropView = imageCropView;
    this.rotationImgView = rotationImgView;
    this.rotationRelativeLayout = rotationRelativeLayout;
    this.rotationTv = rotationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent, if given, only shapes the layout
    // params, and addView below attaches the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileImageCropBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing view breaks out with id still set to it, and
    // the views after it are not searched.
    missingId: {
      id = R.id.crop_btn;
      AppCompatButton cropBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBtn == null) {
        break missingId;
      }

      id = R.id.image_crop_view;
      CropImageView imageCropView = ViewBindings.findChildViewById(rootView, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.id.rotation_img_view;
      ImageView rotationImgView = ViewBindings.findChildViewById(rootView, id);
      if (rotationImgView == null) {
        break missingId;
      }

      id = R.id.rotation_relative_layout;
      LinearLayout rotationRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rotation_tv;
      TextView rotationTv = ViewBindings.findChildViewById(rootView, id);
      if (rotationTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityProfileImageCropBinding((ConstraintLayout) rootView, cropBtn,
          imageCropView, rotationImgView, rotationRelativeLayout, rotationTv);
    }
    // getResourceName turns the numeric id into a readable name for the message; for example, a
    // missing rotation_tv is reported by its resource name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
