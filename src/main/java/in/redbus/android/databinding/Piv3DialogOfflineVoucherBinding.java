/*
 * Gives dialog code typed access to the piv3_dialog_offline_voucher layout: a pay button, close
 * and logo images, two guidelines and five text views, plus the ConstraintLayout root. A binding
 * comes either from inflate, which always inflates unattached and then may add the root to a
 * parent, or from bind, for a root inflated elsewhere. bind checks the ten children one at a time
 * and builds the binding only when all are present. The first absent ID ends the lookup and is
 * reported in a NullPointerException, and the constructor sets the final fields once.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogOfflineVoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  /**
   * Typed as AppCompatImageView, so if the view under this ID were of another class, the
   * assignment in bind would fail with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOfflineVoucherLogo;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatTextView tvInstructionMsg;

  @NonNull
  public final AppCompatTextView tvOfflineDurationTime;

  @NonNull
  public final AppCompatTextView tvOfflineDurationTimeLabel;

  @NonNull
  public final AppCompatTextView tvOfflineVoucherName;

  @NonNull
  public final AppCompatTextView tvPayWith;

  /**
   * Accepts any references without checking them; only bind ensures they are non-null and come
   * from one view tree.
   */
  public Piv3DialogOfflineVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPayNow, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivOfflineVoucherLogo,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull AppCompatTextView tvInstructionMsg,
      @NonNull AppCompatTextView tvOfflineDurationTime,
      @NonNull AppCompatTextView tvOfflineDurationTimeLabel,
      @NonNull AppCompatTextView tvOfflineVoucherName, @NonNull AppCompatTextView tvPayWith) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.ivClose = ivClose;
    this.ivOfflineVoucherLogo = ivOfflineVoucherLogo;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.tvInstructionMsg = tvInstructionMsg;
    this.tvOfflineDurationTime = tvOfflineDurationTime;
    this.tvOfflineDurationTimeLabel = tvOfflineDurationTimeLabel;
    this.tvOfflineVoucherName = tvOfflineVoucherName;
    this.tvPayWith = tvPayWith;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogOfflineVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogOfflineVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so this method controls attaching itself. A
    // null parent is fine here and only causes a failure when attachToParent is true.
    View root = inflater.inflate(R.layout.piv3_dialog_offline_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogOfflineVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // A break out of this labeled block skips the constructor call and drops to the error path,
    // with id holding the lookup that failed.
    missingId: {
      id = R.id.btnPayNow;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOfflineVoucherLogo;
      AppCompatImageView ivOfflineVoucherLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineVoucherLogo == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.tvInstructionMsg;
      AppCompatTextView tvInstructionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionMsg == null) {
        break missingId;
      }

      id = R.id.tvOfflineDurationTime;
      AppCompatTextView tvOfflineDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineDurationTime == null) {
        break missingId;
      }

      id = R.id.tvOfflineDurationTimeLabel;
      AppCompatTextView tvOfflineDurationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineDurationTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvOfflineVoucherName;
      AppCompatTextView tvOfflineVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineVoucherName == null) {
        break missingId;
      }

      id = R.id.tvPayWith;
      AppCompatTextView tvPayWith = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the binding is complete; the root cast
      // requires the layout's top view to be a ConstraintLayout.
      return new Piv3DialogOfflineVoucherBinding((ConstraintLayout) rootView, btnPayNow, ivClose,
          ivOfflineVoucherLogo, leftMarginGuideline, rightMarginGuideline, tvInstructionMsg,
          tvOfflineDurationTime, tvOfflineDurationTimeLabel, tvOfflineVoucherName, tvPayWith);
    }
    // For example, if only tvOfflineDurationTimeLabel is missing, the seven lookups before it
    // succeed, tvOfflineVoucherName and tvPayWith are never checked, and the message carries the
    // label's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
