/*
 * Binds the views of the fragment_voucher_dbt_in_progress layout to typed final fields, so callers
 * reach them without repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and passes them, with the root, to the constructor only
 * when all eleven are found. The first absent child stops the lookup and becomes a
 * NullPointerException naming its resource id, so a layout that drops or renames one of these ids
 * fails at bind time rather than later. Instances hold nothing but these view references.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class FragmentVoucherDbtInProgressBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonViewVoucher;

  @NonNull
  public final ConstraintLayout confirmBookingDetailContainer;

  @NonNull
  public final ConstraintLayout dialogHeaderContainer;

  /**
   * Typed only as View, so any view class carrying the divider id satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView getHelp;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView labelHeading;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView subText;

  @NonNull
  public final AppCompatTextView textDialogHeader;

  /**
   * Only stores references and performs no lookups or checks. bind is the path that guarantees
   * each argument is a real descendant of rootView.
   */
  public FragmentVoucherDbtInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonViewVoucher,
      @NonNull ConstraintLayout confirmBookingDetailContainer,
      @NonNull ConstraintLayout dialogHeaderContainer, @NonNull View divider,
      @NonNull TextView getHelp, @NonNull AppCompatImageView img,
      @NonNull TextView labelHeading, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextView subText, @NonNull AppCompatTextView textDialogHeader) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonViewVoucher = buttonViewVoucher;
    this.confirmBookingDetailContainer = confirmBookingDetailContainer;
    this.dialogHeaderContainer = dialogHeaderContainer;
    this.divider = divider;
    this.getHelp = getHelp;
    this.img = img;
    this.labelHeading = labelHeading;
    this.loadingAnimation = loadingAnimation;
    this.subText = subText;
    this.textDialogHeader = textDialogHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentVoucherDbtInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDbtInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the parent serves only to build layout
    // params and the call returns the layout root itself, not the parent. The explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_voucher_dbt_in_progress, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on one from inflate. Each id is
   * searched among rootView's descendants, and only the first match per id is kept.
   */
  @NonNull
  public static FragmentVoucherDbtInProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the error path with id still holding the
    // failing value. A full pass returns from inside the block, so the lines after it run only on
    // failure.
    missingId: {
      // Lookups run in this order. If both button_close and img were missing, the exception would
      // name button_close, because it is reached first.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_view_voucher;
      AppCompatButton buttonViewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewVoucher == null) {
        break missingId;
      }

      id = R.id.confirmBooking_detailContainer;
      ConstraintLayout confirmBookingDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmBookingDetailContainer == null) {
        break missingId;
      }

      id = R.id.dialog_header_container;
      ConstraintLayout dialogHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.getHelp;
      TextView getHelp = ViewBindings.findChildViewById(rootView, id);
      if (getHelp == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.label_heading;
      TextView labelHeading = ViewBindings.findChildViewById(rootView, id);
      if (labelHeading == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text_dialog_header;
      AppCompatTextView textDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textDialogHeader == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentVoucherDbtInProgressBinding((ConstraintLayout) rootView, buttonClose,
          buttonViewVoucher, confirmBookingDetailContainer, dialogHeaderContainer, divider, getHelp,
          img, labelHeading, loadingAnimation, subText, textDialogHeader);
    }
    // getResourceName turns the numeric id back into its "package:id/name" form. A missing
    // label_heading, for example, is reported by that name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
