/*
 * Binds the payment_applink_redirection_activity layout, with a CoordinatorLayout root, to its
 * text views, container, initial-state layout, button and an included toolbar. bind checks each id
 * in turn; the toolbar is found as a plain View and then wrapped by RbToolbarBinding.bind, so the
 * toolbar's own children are bound through that class. The resulting instance exposes the nested
 * binding rather than the raw toolbar view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PaymentApplinkRedirectionActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView completePaymentText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout initialStateLayout;

  @NonNull
  public final TextView orText;

  @NonNull
  public final Button takeToPaymentButton;

  /**
   * Holds a nested binding instead of a View, so toolbar widgets are reached as toolbar.<field>
   * and the toolbar root is reached through toolbar.getRoot().
   */
  @NonNull
  public final RbToolbarBinding toolbar;

  public PaymentApplinkRedirectionActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView completePaymentText, @NonNull FrameLayout container,
      @NonNull RelativeLayout initialStateLayout, @NonNull TextView orText,
      @NonNull Button takeToPaymentButton, @NonNull RbToolbarBinding toolbar) {
    this.rootView = rootView;
    this.completePaymentText = completePaymentText;
    this.container = container;
    this.initialStateLayout = initialStateLayout;
    this.orText = orText;
    this.takeToPaymentButton = takeToPaymentButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentApplinkRedirectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentApplinkRedirectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and, when requested, attaches afterwards with addView, so the
    // returned binding's root is always this layout's CoordinatorLayout.
    View root = inflater.inflate(R.layout.payment_applink_redirection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentApplinkRedirectionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order; for example, if both or_text and toolbar are missing, only
    // or_text is reported.
    missingId: {
      id = R.id.complete_payment_text;
      TextView completePaymentText = ViewBindings.findChildViewById(rootView, id);
      if (completePaymentText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.initialStateLayout;
      RelativeLayout initialStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialStateLayout == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.takeToPaymentButton;
      Button takeToPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (takeToPaymentButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed only as View because the toolbar id belongs to an included layout, whose concrete
      // root type is handled by RbToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found. Any failure inside RbToolbarBinding.bind
      // happens outside this labelled block and so is not reported through the message below.
      RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

      // The cast requires that the inflated root is a CoordinatorLayout.
      return new PaymentApplinkRedirectionActivityBinding((CoordinatorLayout) rootView,
          completePaymentText, container, initialStateLayout, orText, takeToPaymentButton,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
