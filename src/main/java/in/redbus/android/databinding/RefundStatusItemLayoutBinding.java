/*
 * Binds one refund status entry: inflate builds it from its layout resource, and bind resolves ten
 * required children under a ConstraintLayout root, in field order, into final fields. The children
 * are two dividers typed as plain Views, AppCompat image and text views, and two nested
 * containers, a ConstraintLayout and a LinearLayout. The first lookup that finds nothing ends bind
 * with a NullPointerException naming that id, so no binding is returned with that child missing.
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

public final class RefundStatusItemLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any view type carrying this id.
   */
  @NonNull
  public final View contactUsDivider;

  @NonNull
  public final AppCompatImageView imgRefundStatus;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView because lookups search only
   * within the root.
   */
  @NonNull
  public final ConstraintLayout refundContactInfoDetails;

  @NonNull
  public final LinearLayout refundNeftDetailsLayout;

  @NonNull
  public final View refundStatusDivider;

  @NonNull
  public final AppCompatTextView textContactUsLink;

  @NonNull
  public final AppCompatTextView textContactUsmsg;

  @NonNull
  public final AppCompatTextView textRefundStatusMsg;

  @NonNull
  public final AppCompatTextView textRefundStatusSubMessage;

  @NonNull
  public final AppCompatTextView textRefundStatusTime;

  /**
   * Takes the views in field order; every argument after rootView is a view that bind found by id.
   */
  public RefundStatusItemLayoutBinding(ConstraintLayout rootView,
      View contactUsDivider, AppCompatImageView imgRefundStatus,
      ConstraintLayout refundContactInfoDetails,
      LinearLayout refundNeftDetailsLayout, View refundStatusDivider,
      AppCompatTextView textContactUsLink, AppCompatTextView textContactUsmsg,
      AppCompatTextView textRefundStatusMsg,
      AppCompatTextView textRefundStatusSubMessage,
      AppCompatTextView textRefundStatusTime) {
    this.rootView = rootView;
    this.contactUsDivider = contactUsDivider;
    this.imgRefundStatus = imgRefundStatus;
    this.refundContactInfoDetails = refundContactInfoDetails;
    this.refundNeftDetailsLayout = refundNeftDetailsLayout;
    this.refundStatusDivider = refundStatusDivider;
    this.textContactUsLink = textContactUsLink;
    this.textContactUsmsg = textContactUsmsg;
    this.textRefundStatusMsg = textRefundStatusMsg;
    this.textRefundStatusSubMessage = textRefundStatusSubMessage;
    this.textRefundStatusTime = textRefundStatusTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root, then attaches by hand; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.refund_status_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundStatusItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id; after a break it names the child that was not found.
    int id;
    missingId: {
      // The ids mix cases, such as contactUs_divider and img_refund_Status, and each R.id
      // reference must match the layout's id spelling exactly for its lookup to succeed.
      id = R.id.contactUs_divider;
      View contactUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactUsDivider == null) {
        break missingId;
      }

      id = R.id.img_refund_Status;
      AppCompatImageView imgRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgRefundStatus == null) {
        break missingId;
      }

      id = R.id.refund_contactInfoDetails;
      ConstraintLayout refundContactInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (refundContactInfoDetails == null) {
        break missingId;
      }

      id = R.id.refund_neftDetails_layout;
      LinearLayout refundNeftDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundNeftDetailsLayout == null) {
        break missingId;
      }

      id = R.id.refund_status_divider;
      View refundStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusDivider == null) {
        break missingId;
      }

      id = R.id.text_ContactUs_link;
      AppCompatTextView textContactUsLink = ViewBindings.findChildViewById(rootView, id);
      if (textContactUsLink == null) {
        break missingId;
      }

      id = R.id.text_contactUsmsg;
      AppCompatTextView textContactUsmsg = ViewBindings.findChildViewById(rootView, id);
      if (textContactUsmsg == null) {
        break missingId;
      }

      id = R.id.text_refund_status_msg;
      AppCompatTextView textRefundStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (textRefundStatusMsg == null) {
        break missingId;
      }

      id = R.id.text_refund_status_subMessage;
      AppCompatTextView textRefundStatusSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (textRefundStatusSubMessage == null) {
        break missingId;
      }

      id = R.id.text_refund_status_time;
      AppCompatTextView textRefundStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (textRefundStatusTime == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RefundStatusItemLayoutBinding((ConstraintLayout) rootView, contactUsDivider,
          imgRefundStatus, refundContactInfoDetails, refundNeftDetailsLayout, refundStatusDivider,
          textContactUsLink, textContactUsmsg, textRefundStatusMsg, textRefundStatusSubMessage,
          textRefundStatusTime);
    }
    // Example: for a layout lacking text_refund_status_time, the nine earlier lookups succeed, id
    // holds R.id.text_refund_status_time, and getResourceName supplies its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
