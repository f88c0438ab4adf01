/*
 * Keeps direct references to the twelve views of the payment failure screen. Besides the root,
 * these are a retry button, six texts for status and failure reasons, two status images and two
 * nested RelativeLayouts. inflate builds activity_bus_payment_failure and passes its top view to
 * bind; bind can also be called on a view already inflated from that layout. bind checks the
 * eleven child ids one after another and stops at the first one missing, so a constructed instance
 * never has an absent field. No child here is an included layout, so each field holds the found
 * view itself.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityBusPaymentFailureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView failureMessage;

  @NonNull
  public final TextView failureMessageSubtitle;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final ImageView ticketPayStatus;

  @NonNull
  public final TextView ticketPaymentFailReason;

  @NonNull
  public final ImageView userPayStatus;

  @NonNull
  public final TextView userPaymentFailReason;

  @NonNull
  public final TextView userPaymentFailReasonBold;

  @NonNull
  public final RelativeLayout wftWrapper;

  public ActivityBusPaymentFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView failureMessage, @NonNull TextView failureMessageSubtitle,
      @NonNull Button retryBtn, @NonNull RelativeLayout rootLayout,
      @NonNull TextView statusMessage, @NonNull ImageView ticketPayStatus,
      @NonNull TextView ticketPaymentFailReason, @NonNull ImageView userPayStatus,
      @NonNull TextView userPaymentFailReason, @NonNull TextView userPaymentFailReasonBold,
      @NonNull RelativeLayout wftWrapper) {
    this.rootView = rootView;
    this.failureMessage = failureMessage;
    this.failureMessageSubtitle = failureMessageSubtitle;
    this.retryBtn = retryBtn;
    this.rootLayout = rootLayout;
    this.statusMessage = statusMessage;
    this.ticketPayStatus = ticketPayStatus;
    this.ticketPaymentFailReason = ticketPaymentFailReason;
    this.userPayStatus = userPayStatus;
    this.userPaymentFailReason = userPaymentFailReason;
    this.userPaymentFailReasonBold = userPaymentFailReasonBold;
    this.wftWrapper = wftWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusPaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusPaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's top view rather than the parent;
    // attaching is then done by hand. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bus_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusPaymentFailureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order. If both retry_btn and wft_wrapper are absent, only retry_btn
      // is reported, because the block exits at the first failure.
      id = R.id.failure_message;
      TextView failureMessage = ViewBindings.findChildViewById(rootView, id);
      if (failureMessage == null) {
        break missingId;
      }

      id = R.id.failure_message_subtitle;
      TextView failureMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (failureMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      // findChildViewById is generic and takes its type from this variable, so a view with this id
      // but of a class other than Button fails the cast at assignment.
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.ticket_pay_status;
      ImageView ticketPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketPayStatus == null) {
        break missingId;
      }

      id = R.id.ticket_payment_fail_reason;
      TextView ticketPaymentFailReason = ViewBindings.findChildViewById(rootView, id);
      if (ticketPaymentFailReason == null) {
        break missingId;
      }

      id = R.id.user_pay_status;
      ImageView userPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (userPayStatus == null) {
        break missingId;
      }

      id = R.id.user_payment_fail_reason;
      TextView userPaymentFailReason = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentFailReason == null) {
        break missingId;
      }

      id = R.id.user_payment_fail_reason_bold;
      TextView userPaymentFailReasonBold = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentFailReasonBold == null) {
        break missingId;
      }

      id = R.id.wft_wrapper;
      RelativeLayout wftWrapper = ViewBindings.findChildViewById(rootView, id);
      if (wftWrapper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The argument order must match
      // the constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new ActivityBusPaymentFailureBinding((RelativeLayout) rootView, failureMessage,
          failureMessageSubtitle, retryBtn, rootLayout, statusMessage, ticketPayStatus,
          ticketPaymentFailReason, userPayStatus, userPaymentFailReason, userPaymentFailReasonBold,
          wftWrapper);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // points at the exact layout id, for example the one for user_pay_status if that lookup was
    // the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
