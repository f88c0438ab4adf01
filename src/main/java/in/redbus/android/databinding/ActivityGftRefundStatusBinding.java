/*
 * Gives typed access to the activity_gft_refund_status layout: a ConstraintLayout root with a
 * progress bar, an app bar, refund text views and containers. inflate builds the tree without
 * attaching it, optionally adds it to a parent, then hands it to bind. bind looks up each child in
 * a fixed order and stops at the first missing one with a NullPointerException that names its id.
 * The toolbar child is wrapped in its own LayoutGftToolbarBinding, which this binding keeps as a
 * field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityGftRefundStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppBarLayout refundAppBarLayout;

  @NonNull
  public final AppCompatTextView refundAvailMsg;

  /**
   * refundInfo and refundStatusContainer are child ConstraintLayouts, separate from rootView,
   * which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout refundInfo;

  @NonNull
  public final ConstraintLayout refundStatusContainer;

  @NonNull
  public final LinearLayout refundStatusLayout;

  /**
   * This is a LayoutGftToolbarBinding built from the view under R.id.refundToolbar, not that
   * view itself.
   */
  @NonNull
  public final LayoutGftToolbarBinding refundToolbar;

  @NonNull
  public final AppCompatTextView textRefundStatus;

  @NonNull
  public final AppCompatTextView totalRefundableText;

  @NonNull
  public final AppCompatTextView totalRefundableValue;

  /**
   * Stores its arguments unchecked. refundToolbar arrives already bound, so building this object
   * performs no lookups.
   */
  public ActivityGftRefundStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppBarLayout refundAppBarLayout,
      @NonNull AppCompatTextView refundAvailMsg, @NonNull ConstraintLayout refundInfo,
      @NonNull ConstraintLayout refundStatusContainer, @NonNull LinearLayout refundStatusLayout,
      @NonNull LayoutGftToolbarBinding refundToolbar,
      @NonNull AppCompatTextView textRefundStatus,
      @NonNull AppCompatTextView totalRefundableText,
      @NonNull AppCompatTextView totalRefundableValue) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.refundAppBarLayout = refundAppBarLayout;
    this.refundAvailMsg = refundAvailMsg;
    this.refundInfo = refundInfo;
    this.refundStatusContainer = refundStatusContainer;
    this.refundStatusLayout = refundStatusLayout;
    this.refundToolbar = refundToolbar;
    this.textRefundStatus = textRefundStatus;
    this.totalRefundableText = totalRefundableText;
    this.totalRefundableValue = totalRefundableValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGftRefundStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same pattern as the other bindings: attachToRoot is always false, and parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityGftRefundStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gft_refund_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGftRefundStatusBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refundAppBarLayout;
      AppBarLayout refundAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundAppBarLayout == null) {
        break missingId;
      }

      id = R.id.refundAvailMsg;
      AppCompatTextView refundAvailMsg = ViewBindings.findChildViewById(rootView, id);
      if (refundAvailMsg == null) {
        break missingId;
      }

      id = R.id.refundInfo;
      ConstraintLayout refundInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundInfo == null) {
        break missingId;
      }

      id = R.id.refundStatusContainer;
      ConstraintLayout refundStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusContainer == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, for example refund_status_layout and
      // text_refund_status, while field names are camelCase either way. Search the layout by the
      // id used in each lookup.
      id = R.id.refund_status_layout;
      LinearLayout refundStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusLayout == null) {
        break missingId;
      }

      id = R.id.refundToolbar;
      // Found as a plain View with no cast, since only the nested binding is kept. Its null check
      // runs before the nested bind, so a missing toolbar is reported under refundToolbar itself.
      View refundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (refundToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws propagates
      // straight out of this method without passing through the missing-id path below.
      LayoutGftToolbarBinding binding_refundToolbar = LayoutGftToolbarBinding.bind(refundToolbar);

      id = R.id.text_refund_status;
      AppCompatTextView textRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRefundStatus == null) {
        break missingId;
      }

      id = R.id.totalRefundableText;
      AppCompatTextView totalRefundableText = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundableText == null) {
        break missingId;
      }

      id = R.id.totalRefundableValue;
      AppCompatTextView totalRefundableValue = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundableValue == null) {
        break missingId;
      }

      // binding_refundToolbar, not the raw toolbar View, fills the refundToolbar slot. The
      // ConstraintLayout cast on rootView runs last.
      return new ActivityGftRefundStatusBinding((ConstraintLayout) rootView, progressBar,
          refundAppBarLayout, refundAvailMsg, refundInfo, refundStatusContainer,
          refundStatusLayout, binding_refundToolbar, textRefundStatus, totalRefundableText,
          totalRefundableValue);
    }
    // id still holds whichever lookup failed, because each step sets id before searching. For
    // example, if only totalRefundableValue is absent, the message names
    // R.id.totalRefundableValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
