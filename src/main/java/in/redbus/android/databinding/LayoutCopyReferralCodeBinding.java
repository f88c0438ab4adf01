/*
 * Holds typed references to the views of the copy-referral-code layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up each required child by id. If one is absent it throws,
 * naming that id's resource; otherwise it returns an instance whose fields are all final. The root
 * must be a ConstraintLayout, or the cast in bind fails.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class LayoutCopyReferralCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root once and passes it in both constructor positions, so
   * this field and rootView refer to the same view object.
   */
  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final AppCompatImageView imgCopy;

  @NonNull
  public final AppCompatTextView textCopy;

  @NonNull
  public final AppCompatTextView tvReferCode;

  @NonNull
  public final AppCompatTextView tvReferCodeMsg;

  @NonNull
  public final LinearLayout viewSelect;

  public LayoutCopyReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayout, @NonNull AppCompatImageView imgCopy,
      @NonNull AppCompatTextView textCopy, @NonNull AppCompatTextView tvReferCode,
      @NonNull AppCompatTextView tvReferCodeMsg, @NonNull LinearLayout viewSelect) {
    this.rootView = rootView;
    this.constrainLayout = constrainLayout;
    this.imgCopy = imgCopy;
    this.textCopy = textCopy;
    this.tvReferCode = tvReferCode;
    this.tvReferCodeMsg = tvReferCodeMsg;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root element has no container to take layout params from,
    // and the result is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the new root rather than the parent;
    // a given parent still supplies layout params, and attaching is done by hand below. Passing
    // true for attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_copy_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyReferralCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the first required view not found, in the order listed. The throw below turns that id
    // into the reported name.
    missingId: {
      ConstraintLayout constrainLayout = (ConstraintLayout) rootView;

      id = R.id.img_copy;
      AppCompatImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.text_copy;
      AppCompatTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.tv_refer_code;
      AppCompatTextView tvReferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferCode == null) {
        break missingId;
      }

      id = R.id.tv_refer_code_msg;
      AppCompatTextView tvReferCodeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferCodeMsg == null) {
        break missingId;
      }

      id = R.id.view_select;
      LinearLayout viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new LayoutCopyReferralCodeBinding((ConstraintLayout) rootView, constrainLayout,
          imgCopy, textCopy, tvReferCode, tvReferCodeMsg, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
