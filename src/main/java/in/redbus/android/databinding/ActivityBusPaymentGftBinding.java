/*
 * Binds the gft payment screen, whose root is a ConstraintLayout holding an app bar, a progress
 * bar, four LinearLayout containers and four included layouts. inflate builds
 * activity_bus_payment_gft and passes its top view to bind, which can also be called directly on
 * such a view. bind finds each of the eleven child ids in turn. For each included layout it passes
 * the found view to that layout's own binding class and stores the result, so those fields expose
 * nested bindings rather than plain views. Any missing id ends binding with an exception that
 * names it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityBusPaymentGftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutGftDetailContainerBinding busDetail;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout descriptionGFTMessage;

  @NonNull
  public final AppBarLayout gftAppBarLayout;

  @NonNull
  public final ProgressBar gftProgressBar;

  @NonNull
  public final LayoutGftToolbarBinding gftToolbar;

  @NonNull
  public final LayoutBookingFailedBinding headerGFTMessage;

  @NonNull
  public final LinearLayout layoutGFTButton;

  @NonNull
  public final LinearLayout layoutGFTFooter;

  @NonNull
  public final LinearLayout layoutGFTMessage;

  @NonNull
  public final LayoutGftSupportHelpBinding layoutsupportHelp;

  public ActivityBusPaymentGftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGftDetailContainerBinding busDetail, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout descriptionGFTMessage, @NonNull AppBarLayout gftAppBarLayout,
      @NonNull ProgressBar gftProgressBar, @NonNull LayoutGftToolbarBinding gftToolbar,
      @NonNull LayoutBookingFailedBinding headerGFTMessage,
      @NonNull LinearLayout layoutGFTButton, @NonNull LinearLayout layoutGFTFooter,
      @NonNull LinearLayout layoutGFTMessage,
      @NonNull LayoutGftSupportHelpBinding layoutsupportHelp) {
    this.rootView = rootView;
    this.busDetail = busDetail;
    this.containerLayout = containerLayout;
    this.descriptionGFTMessage = descriptionGFTMessage;
    this.gftAppBarLayout = gftAppBarLayout;
    this.gftProgressBar = gftProgressBar;
    this.gftToolbar = gftToolbar;
    this.headerGFTMessage = headerGFTMessage;
    this.layoutGFTButton = layoutGFTButton;
    this.layoutGFTFooter = layoutGFTFooter;
    this.layoutGFTMessage = layoutGFTMessage;
    this.layoutsupportHelp = layoutsupportHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusPaymentGftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusPaymentGftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded because the inflater would then return the parent; adding by
    // hand keeps root as the layout's top view. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bus_payment_gft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusPaymentGftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.busDetail;
      // Included layouts are looked up as plain View, because only their own binding class knows
      // their inner views; the next step turns the view into that typed binding.
      View busDetail = ViewBindings.findChildViewById(rootView, id);
      if (busDetail == null) {
        break missingId;
      }
      LayoutGftDetailContainerBinding binding_busDetail = LayoutGftDetailContainerBinding.bind(busDetail);

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.descriptionGFTMessage;
      LinearLayout descriptionGFTMessage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGFTMessage == null) {
        break missingId;
      }

      id = R.id.gftAppBarLayout;
      AppBarLayout gftAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (gftAppBarLayout == null) {
        break missingId;
      }

      id = R.id.gftProgressBar;
      ProgressBar gftProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gftProgressBar == null) {
        break missingId;
      }

      id = R.id.gftToolbar;
      View gftToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gftToolbar == null) {
        break missingId;
      }
      // The toolbar field holds this nested binding, so toolbar widgets are reached through
      // gftToolbar rather than found here.
      LayoutGftToolbarBinding binding_gftToolbar = LayoutGftToolbarBinding.bind(gftToolbar);

      id = R.id.headerGFTMessage;
      View headerGFTMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerGFTMessage == null) {
        break missingId;
      }
      LayoutBookingFailedBinding binding_headerGFTMessage = LayoutBookingFailedBinding.bind(headerGFTMessage);

      id = R.id.layoutGFTButton;
      LinearLayout layoutGFTButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutGFTButton == null) {
        break missingId;
      }

      id = R.id.layoutGFTFooter;
      LinearLayout layoutGFTFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGFTFooter == null) {
        break missingId;
      }

      id = R.id.layoutGFTMessage;
      LinearLayout layoutGFTMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutGFTMessage == null) {
        break missingId;
      }

      // The id layoutsupport_help becomes the field layoutsupportHelp, with the underscore dropped
      // and the next letter capitalised.
      id = R.id.layoutsupport_help;
      View layoutsupportHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutsupportHelp == null) {
        break missingId;
      }
      LayoutGftSupportHelpBinding binding_layoutsupportHelp = LayoutGftSupportHelpBinding.bind(layoutsupportHelp);

      // The root must be a ConstraintLayout or the cast throws. Nested bindings go in the binding_
      // locals, not the raw views found above, matching the constructor's parameter types.
      return new ActivityBusPaymentGftBinding((ConstraintLayout) rootView, binding_busDetail,
          containerLayout, descriptionGFTMessage, gftAppBarLayout, gftProgressBar,
          binding_gftToolbar, binding_headerGFTMessage, layoutGFTButton, layoutGFTFooter,
          layoutGFTMessage, binding_layoutsupportHelp);
    }
    // id still holds the last id tried. For example, if gftToolbar is absent, the six lookups
    // before it passed and the message names gftToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
