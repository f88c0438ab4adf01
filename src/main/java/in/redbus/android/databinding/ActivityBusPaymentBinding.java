/*
 * Holds typed references to the bus payment screen's views so callers skip repeated id lookups. An
 * instance comes either from inflate, which builds the activity_bus_payment layout and hands its
 * top view to bind, or from bind called directly on a view already inflated from that layout. bind
 * resolves four children by id and wraps the two included layouts in their own binding classes. It
 * throws if any child is absent, so once the constructor runs every field is set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityBusPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final IncludeOtgGenericBinding otgBanner;

  @NonNull
  public final FrameLayout paymentContainer;

  @NonNull
  public final RbToolbarBinding toolbar;

  public ActivityBusPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout customAppBarLayout, @NonNull IncludeOtgGenericBinding otgBanner,
      @NonNull FrameLayout paymentContainer, @NonNull RbToolbarBinding toolbar) {
    this.rootView = rootView;
    this.customAppBarLayout = customAppBarLayout;
    this.otgBanner = otgBanner;
    this.paymentContainer = paymentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded because LayoutInflater.inflate returns the parent when it
    // attaches, and bind needs the layout's own top view. Passing parent still lets it supply
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bus_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.customAppBarLayout;
      AppBarLayout customAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAppBarLayout == null) {
        break missingId;
      }

      id = R.id.otg_banner;
      View otgBanner = ViewBindings.findChildViewById(rootView, id);
      if (otgBanner == null) {
        break missingId;
      }
      // The found view is wrapped right away, so the field stores the included layout's binding
      // rather than the raw view.
      IncludeOtgGenericBinding binding_otgBanner = IncludeOtgGenericBinding.bind(otgBanner);

      id = R.id.payment_container;
      FrameLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

      // The cast means bind only accepts the top view of a layout whose root is a LinearLayout;
      // any other root type throws ClassCastException.
      return new ActivityBusPaymentBinding((LinearLayout) rootView, customAppBarLayout,
          binding_otgBanner, paymentContainer, binding_toolbar);
    }
    // id still holds the last id tried. For example, if payment_container is absent, the first two
    // lookups passed and the message names payment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
