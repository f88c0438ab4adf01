/*
 * Wraps the inflated voucher_ticket_reminder layout, whose root is a VoucherTicketReminder, in one
 * object that holds a typed reference to each required child view plus a nested binding for the
 * pay-at-bus card. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing view to bind. Both paths end in bind, which looks up each child by ID in a
 * fixed order. It then either builds the binding or throws with the first ID it could not find.
 * Every reference is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder;

public final class VoucherTicketReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as voucherTicketReminder, because bind casts the
   * single root view once for each field.
   */
  @NonNull
  public final VoucherTicketReminder rootView;

  @NonNull
  public final TextView blurView;

  @NonNull
  public final TextView busOperatorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView leftMargin;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final TextView noSeats;

  /**
   * This is a binding object, not a view: its own fields reach the card's children, and its root
   * is the view found under R.id.payAtBusLayout.
   */
  @NonNull
  public final ItemPersonalizedPayAtBusCardBinding payAtBusLayout;

  @NonNull
  public final RelativeLayout payAtBusVoucher;

  @NonNull
  public final TextView paymentReminderText;

  @NonNull
  public final ImageView paymentTimeout;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sourceDestText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final RelativeLayout voucher;

  @NonNull
  public final TextView voucherIdText;

  @NonNull
  public final TextView voucherNo;

  @NonNull
  public final VoucherTicketReminder voucherTicketReminder;

  /**
   * Stores every argument as given, with no checks; bind is the path that enforces the non-null
   * contract, so a direct caller must supply every view itself.
   */
  public VoucherTicketReminderBinding(@NonNull VoucherTicketReminder rootView,
      @NonNull TextView blurView, @NonNull TextView busOperatorText, @NonNull TextView dateText,
      @NonNull ImageView leftMargin, @NonNull View lineSeparator, @NonNull TextView noSeats,
      @NonNull ItemPersonalizedPayAtBusCardBinding payAtBusLayout,
      @NonNull RelativeLayout payAtBusVoucher, @NonNull TextView paymentReminderText,
      @NonNull ImageView paymentTimeout, @NonNull TextView paymentType, @NonNull TextView priceText,
      @NonNull TextView sourceDestText, @NonNull TextView timeText, @NonNull TextView timerText,
      @NonNull RelativeLayout voucher, @NonNull TextView voucherIdText, @NonNull TextView voucherNo,
      @NonNull VoucherTicketReminder voucherTicketReminder) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.busOperatorText = busOperatorText;
    this.dateText = dateText;
    this.leftMargin = leftMargin;
    this.lineSeparator = lineSeparator;
    this.noSeats = noSeats;
    this.payAtBusLayout = payAtBusLayout;
    this.payAtBusVoucher = payAtBusVoucher;
    this.paymentReminderText = paymentReminderText;
    this.paymentTimeout = paymentTimeout;
    this.paymentType = paymentType;
    this.priceText = priceText;
    this.sourceDestText = sourceDestText;
    this.timeText = timeText;
    this.timerText = timerText;
    this.voucher = voucher;
    this.voucherIdText = voucherIdText;
    this.voucherNo = voucherNo;
    this.voucherTicketReminder = voucherTicketReminder;
  }

  /**
   * Narrows the ViewBinding return type to VoucherTicketReminder, so callers need no cast to use
   * the custom view's own methods.
   */
  @Override
  @NonNull
  public VoucherTicketReminder getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherTicketReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from the XML, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherTicketReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. The parent still supplies layout params, and
    // bind receives the layout's own root rather than the parent the inflater would return on
    // attach.
    View root = inflater.inflate(R.layout.voucher_ticket_reminder, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherTicketReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, past the return, to the throw below; a
    // successful run returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.blur_view;
      // findChildViewById searches the root's children and their descendants and gives null when
      // none has the ID; the result is cast to the declared variable type, so a view of another
      // class would fail with ClassCastException here.
      TextView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If blur_view is found but
      // bus_operator_text is not, id stays R.id.bus_operator_text and only that name is reported,
      // even if later views are also absent.
      id = R.id.bus_operator_text;
      TextView busOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (busOperatorText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.left_margin;
      ImageView leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.line_separator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.no_seats;
      TextView noSeats = ViewBindings.findChildViewById(rootView, id);
      if (noSeats == null) {
        break missingId;
      }

      id = R.id.payAtBusLayout;
      View payAtBusLayout = ViewBindings.findChildViewById(rootView, id);
      if (payAtBusLayout == null) {
        break missingId;
      }
      // The include's root is found as a plain View and handed to the nested bind to resolve the
      // card's children. This runs before payAtBusVoucher is looked up, so the nested binding is
      // built even when a later lookup then fails.
      ItemPersonalizedPayAtBusCardBinding binding_payAtBusLayout = ItemPersonalizedPayAtBusCardBinding.bind(payAtBusLayout);

      id = R.id.payAtBusVoucher;
      RelativeLayout payAtBusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (payAtBusVoucher == null) {
        break missingId;
      }

      id = R.id.payment_reminder_text;
      TextView paymentReminderText = ViewBindings.findChildViewById(rootView, id);
      if (paymentReminderText == null) {
        break missingId;
      }

      id = R.id.payment_timeout;
      ImageView paymentTimeout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTimeout == null) {
        break missingId;
      }

      id = R.id.payment_type;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.source_dest_text;
      TextView sourceDestText = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.voucher;
      RelativeLayout voucher = ViewBindings.findChildViewById(rootView, id);
      if (voucher == null) {
        break missingId;
      }

      id = R.id.voucher_id_text;
      TextView voucherIdText = ViewBindings.findChildViewById(rootView, id);
      if (voucherIdText == null) {
        break missingId;
      }

      id = R.id.voucher_no;
      TextView voucherNo = ViewBindings.findChildViewById(rootView, id);
      if (voucherNo == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly, so rootView must be a
      // VoucherTicketReminder or this throws ClassCastException.
      VoucherTicketReminder voucherTicketReminder = (VoucherTicketReminder) rootView;

      return new VoucherTicketReminderBinding((VoucherTicketReminder) rootView, blurView,
          busOperatorText, dateText, leftMargin, lineSeparator, noSeats, binding_payAtBusLayout,
          payAtBusVoucher, paymentReminderText, paymentTimeout, paymentType, priceText,
          sourceDestText, timeText, timerText, voucher, voucherIdText, voucherNo, voucherTicketReminder);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message; the local may share the label's name because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so code that handles a
    // missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
