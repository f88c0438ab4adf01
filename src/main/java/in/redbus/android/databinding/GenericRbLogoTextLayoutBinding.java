/*
 * Binds the generic_rb_logo_text_layout layout, whose CoordinatorLayout root holds five plain
 * views and an included toolbar. Both inflate overloads finish in bind, as elsewhere. Unlike the
 * other children, the toolbar is not stored as a view: its view is handed to
 * RbToolbarBinding.bind, and the nested binding that call returns is kept in the toolbar field.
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

@SuppressWarnings("unused")
public final class GenericRbLogoTextLayoutBinding implements ViewBinding {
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
   * A nested binding, not a view. It is built from the view found under R.id.toolbar, only after
   * the five other children have been found.
   */
  @NonNull
  public final RbToolbarBinding toolbar;

  public GenericRbLogoTextLayoutBinding(@NonNull CoordinatorLayout rootView,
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
  public static GenericRbLogoTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericRbLogoTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_rb_logo_text_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericRbLogoTextLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Checks run in the order complete_payment_text, container, initialStateLayout, or_text,
    // takeToPaymentButton, toolbar; the first missing one is reported.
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
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // bound by RbToolbarBinding.bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to exist. A failure inside this nested bind
      // cannot use the break below, so it surfaces from that call and not from the missingId path.
      RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

      return new GenericRbLogoTextLayoutBinding((CoordinatorLayout) rootView,
          completePaymentText, container, initialStateLayout, orText, takeToPaymentButton,
          binding_toolbar);
    }
    // Reached only through a break, which can happen only before the nested toolbar bind starts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
