/*
 * Binds the views of booking_policy_layout to typed fields, with a ConstraintLayout as the root.
 * The inflate overloads inflate the layout detached, add it to the parent only on request, and
 * pass the root to bind. bind treats the root itself as the bookingPolicy view and then runs
 * thirteen id lookups in a fixed order. It builds an instance only if all thirteen lookups
 * succeed; the first lookup that fails ends the method with a NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BookingPolicyLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every looked-up field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from an id lookup, so
   * this view can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout bookingPolicy;

  @NonNull
  public final ConstraintLayout refundGuarantee;

  @NonNull
  public final AppCompatCheckBox refundGuaranteeInputCheckBox;

  @NonNull
  public final AppCompatImageView refundableIcon;

  @NonNull
  public final ConstraintLayout refundableTag;

  @NonNull
  public final AppCompatTextView refundableText;

  @NonNull
  public final AppCompatImageView reschedulableIcon;

  @NonNull
  public final ConstraintLayout reschedulableTag;

  @NonNull
  public final AppCompatTextView reschedulableText;

  @NonNull
  public final AppCompatTextView textBookingPolicyInformation;

  @NonNull
  public final AppCompatTextView textBookingPolicylink;

  @NonNull
  public final AppCompatTextView textRefundGuaranteeMsg;

  @NonNull
  public final AppCompatTextView textTicketHeader;

  @NonNull
  public final AppCompatTextView viewBookingPolicy;

  /**
   * Assigns the arguments without checks; only bind verifies that none is null.
   */
  public BookingPolicyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingPolicy, @NonNull ConstraintLayout refundGuarantee,
      @NonNull AppCompatCheckBox refundGuaranteeInputCheckBox,
      @NonNull AppCompatImageView refundableIcon, @NonNull ConstraintLayout refundableTag,
      @NonNull AppCompatTextView refundableText, @NonNull AppCompatImageView reschedulableIcon,
      @NonNull ConstraintLayout reschedulableTag, @NonNull AppCompatTextView reschedulableText,
      @NonNull AppCompatTextView textBookingPolicyInformation,
      @NonNull AppCompatTextView textBookingPolicylink,
      @NonNull AppCompatTextView textRefundGuaranteeMsg, @NonNull AppCompatTextView textTicketHeader,
      @NonNull AppCompatTextView viewBookingPolicy) {
    this.rootView = rootView;
    this.bookingPolicy = bookingPolicy;
    this.refundGuarantee = refundGuarantee;
    this.refundGuaranteeInputCheckBox = refundGuaranteeInputCheckBox;
    this.refundableIcon = refundableIcon;
    this.refundableTag = refundableTag;
    this.refundableText = refundableText;
    this.reschedulableIcon = reschedulableIcon;
    this.reschedulableTag = reschedulableTag;
    this.reschedulableText = reschedulableText;
    this.textBookingPolicyInformation = textBookingPolicyInformation;
    this.textBookingPolicylink = textBookingPolicylink;
    this.textRefundGuaranteeMsg = textRefundGuaranteeMsg;
    this.textTicketHeader = textTicketHeader;
    this.viewBookingPolicy = viewBookingPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static BookingPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the parent only supplies
    // layout params and the view is added exactly once below.
    View root = inflater.inflate(R.layout.booking_policy_layout, parent, false);
    // parent must be non-null whenever this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPolicyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup skip straight to the throw; falling through to the
    // end of the block is impossible because it ends in a return.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first, and id is never set for this field.
      ConstraintLayout bookingPolicy = (ConstraintLayout) rootView;

      id = R.id.refundGuarantee;
      // Each lookup searches only under rootView, so matching ids elsewhere in the window are
      // ignored.
      ConstraintLayout refundGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (refundGuarantee == null) {
        break missingId;
      }

      id = R.id.refundGuarantee_inputCheckBox;
      AppCompatCheckBox refundGuaranteeInputCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (refundGuaranteeInputCheckBox == null) {
        break missingId;
      }

      id = R.id.refundable_icon;
      AppCompatImageView refundableIcon = ViewBindings.findChildViewById(rootView, id);
      if (refundableIcon == null) {
        break missingId;
      }

      id = R.id.refundable_tag;
      ConstraintLayout refundableTag = ViewBindings.findChildViewById(rootView, id);
      if (refundableTag == null) {
        break missingId;
      }

      id = R.id.refundableText;
      AppCompatTextView refundableText = ViewBindings.findChildViewById(rootView, id);
      if (refundableText == null) {
        break missingId;
      }

      id = R.id.reschedulable_icon;
      AppCompatImageView reschedulableIcon = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableIcon == null) {
        break missingId;
      }

      id = R.id.reschedulable_tag;
      ConstraintLayout reschedulableTag = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableTag == null) {
        break missingId;
      }

      id = R.id.reschedulableText;
      AppCompatTextView reschedulableText = ViewBindings.findChildViewById(rootView, id);
      if (reschedulableText == null) {
        break missingId;
      }

      id = R.id.text_bookingPolicyInformation;
      AppCompatTextView textBookingPolicyInformation = ViewBindings.findChildViewById(rootView, id);
      if (textBookingPolicyInformation == null) {
        break missingId;
      }

      // Example: if text_bookingPolicylink is missing, the nine lookups above succeed, id holds
      // R.id.text_bookingPolicylink, and the later lookups never run.
      id = R.id.text_bookingPolicylink;
      AppCompatTextView textBookingPolicylink = ViewBindings.findChildViewById(rootView, id);
      if (textBookingPolicylink == null) {
        break missingId;
      }

      id = R.id.text_refundGuarantee_msg;
      AppCompatTextView textRefundGuaranteeMsg = ViewBindings.findChildViewById(rootView, id);
      if (textRefundGuaranteeMsg == null) {
        break missingId;
      }

      id = R.id.text_ticket_header;
      AppCompatTextView textTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTicketHeader == null) {
        break missingId;
      }

      id = R.id.view_booking_policy;
      AppCompatTextView viewBookingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewBookingPolicy == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside bookingPolicy, so the first two fields of the
      // result refer to the same ConstraintLayout.
      return new BookingPolicyLayoutBinding((ConstraintLayout) rootView, bookingPolicy,
          refundGuarantee, refundGuaranteeInputCheckBox, refundableIcon, refundableTag,
          refundableText, reschedulableIcon, reschedulableTag, reschedulableText,
          textBookingPolicyInformation, textBookingPolicylink, textRefundGuaranteeMsg,
          textTicketHeader, viewBookingPolicy);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null;
    // getResourceName turns it into a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
