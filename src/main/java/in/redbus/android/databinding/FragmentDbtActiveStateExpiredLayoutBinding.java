/*
 * Binds the fragment_dbt_active_state_expired_layout layout, whose root is a ConstraintLayout, to
 * fourteen typed final fields. These hold AppCompat widgets, nested ConstraintLayouts and one
 * ComposeView. The flow matches the active-state binding: the inflate methods inflate without
 * attaching, optionally add the root to a parent, and hand it to bind. bind looks up every child
 * ID and, on the first one missing, throws a NullPointerException naming it. The constructor only
 * stores references, so bind is where the layout is checked.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentDbtActiveStateExpiredLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonPaymentCompleted;

  @NonNull
  public final AppCompatButton buttonRetryPayment;

  @NonNull
  public final ConstraintLayout confirmPaymentLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutExpiredState;

  @NonNull
  public final AppCompatImageView imageVoucherExpired;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView labelHeading;

  @NonNull
  public final AppCompatTextView labelSubheading;

  /**
   * The binding holds only the ComposeView host. Whatever is shown inside it is supplied through
   * the view itself, not through child views of this layout.
   */
  @NonNull
  public final ComposeView myComposable;

  /**
   * Typed AppCompatTextView, so TextView methods apply to it and ImageView methods do not.
   */
  @NonNull
  public final AppCompatTextView notifyInfoIcon;

  @NonNull
  public final ConstraintLayout retryPaymentContainer;

  @NonNull
  public final AppCompatTextView textCompletionText;

  @NonNull
  public final AppCompatTextView textCompletionTime;

  @NonNull
  public final ConstraintLayout timerLayout;

  /**
   * Stores references without checks, in the same order bind passes them. Neighbouring parameters
   * of one type, such as the five ConstraintLayouts, can be swapped without a compile error.
   */
  public FragmentDbtActiveStateExpiredLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPaymentCompleted,
      @NonNull AppCompatButton buttonRetryPayment,
      @NonNull ConstraintLayout confirmPaymentLayout,
      @NonNull ConstraintLayout constraintLayoutExpiredState,
      @NonNull AppCompatImageView imageVoucherExpired, @NonNull AppCompatImageView infoIcon,
      @NonNull AppCompatTextView labelHeading, @NonNull AppCompatTextView labelSubheading,
      @NonNull ComposeView myComposable, @NonNull AppCompatTextView notifyInfoIcon,
      @NonNull ConstraintLayout retryPaymentContainer,
      @NonNull AppCompatTextView textCompletionText,
      @NonNull AppCompatTextView textCompletionTime, @NonNull ConstraintLayout timerLayout) {
    this.rootView = rootView;
    this.buttonPaymentCompleted = buttonPaymentCompleted;
    this.buttonRetryPayment = buttonRetryPayment;
    this.confirmPaymentLayout = confirmPaymentLayout;
    this.constraintLayoutExpiredState = constraintLayoutExpiredState;
    this.imageVoucherExpired = imageVoucherExpired;
    this.infoIcon = infoIcon;
    this.labelHeading = labelHeading;
    this.labelSubheading = labelSubheading;
    this.myComposable = myComposable;
    this.notifyInfoIcon = notifyInfoIcon;
    this.retryPaymentContainer = retryPaymentContainer;
    this.textCompletionText = textCompletionText;
    this.textCompletionTime = textCompletionTime;
    this.timerLayout = timerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDbtActiveStateExpiredLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDbtActiveStateExpiredLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout's own root, which bind needs.
    // Passing parent still gives the root layout params for that container.
    View root = inflater.inflate(R.layout.fragment_dbt_active_state_expired_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDbtActiveStateExpiredLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first one missing has its ID reported.
    int id;
    // Any null lookup breaks out of this block, so the return is reached only when all fourteen
    // views exist; id keeps the failing ID for the message.
    missingId: {
      id = R.id.button_payment_completed;
      AppCompatButton buttonPaymentCompleted = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentCompleted == null) {
        break missingId;
      }

      id = R.id.button_retry_payment;
      AppCompatButton buttonRetryPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryPayment == null) {
        break missingId;
      }

      id = R.id.confirm_payment_layout;
      ConstraintLayout confirmPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentLayout == null) {
        break missingId;
      }

      // IDs such as constraintLayout_expired_state, button_retry_payment and label_heading also
      // appear in the active-state binding. Each binding searches only under its own root, so the
      // shared IDs do not clash.
      id = R.id.constraintLayout_expired_state;
      ConstraintLayout constraintLayoutExpiredState = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutExpiredState == null) {
        break missingId;
      }

      id = R.id.image_voucher_expired;
      AppCompatImageView imageVoucherExpired = ViewBindings.findChildViewById(rootView, id);
      if (imageVoucherExpired == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.label_heading;
      AppCompatTextView labelHeading = ViewBindings.findChildViewById(rootView, id);
      if (labelHeading == null) {
        break missingId;
      }

      id = R.id.label_subheading;
      AppCompatTextView labelSubheading = ViewBindings.findChildViewById(rootView, id);
      if (labelSubheading == null) {
        break missingId;
      }

      id = R.id.my_composable;
      ComposeView myComposable = ViewBindings.findChildViewById(rootView, id);
      if (myComposable == null) {
        break missingId;
      }

      id = R.id.notify_info_icon;
      AppCompatTextView notifyInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyInfoIcon == null) {
        break missingId;
      }

      id = R.id.retry_payment_container;
      ConstraintLayout retryPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryPaymentContainer == null) {
        break missingId;
      }

      // The ID spellings text_completionText and text_completionTime must match the layout
      // exactly, since the R field names follow the resource names.
      id = R.id.text_completionText;
      AppCompatTextView textCompletionText = ViewBindings.findChildViewById(rootView, id);
      if (textCompletionText == null) {
        break missingId;
      }

      id = R.id.text_completionTime;
      AppCompatTextView textCompletionTime = ViewBindings.findChildViewById(rootView, id);
      if (textCompletionTime == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; another root class throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentDbtActiveStateExpiredLayoutBinding((ConstraintLayout) rootView,
          buttonPaymentCompleted, buttonRetryPayment, confirmPaymentLayout,
          constraintLayoutExpiredState, imageVoucherExpired, infoIcon, labelHeading, labelSubheading,
          myComposable, notifyInfoIcon, retryPaymentContainer, textCompletionText,
          textCompletionTime, timerLayout);
    }
    // Example: if every view except timer_layout is found, id still equals R.id.timer_layout, and
    // the message ends with a name of the form package:id/timer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
